package jkje.utils;

/**
 * This object is an object wrapper for a small integer.  The object should be
 * compared to the enclosed value using an equals (Mint mint) method the object
 * provides, not via the equals method provided by JAVA (which compares
 * objects, not objects contents...which, given the pointer mechanism, it must).
 * The receiving class wanting to have a set of object types allows the sending
 * class to specify the object types by sharing access to this object
 * through some instantiated public variables.  If one wishes to set
 * up a series of numbers of value 0, 1, 2, etc., you must provide one
 * instance for each value required and match the instance with the
 * object to be tested.  Create instances using the following method:
 * Mint oneValue = new Mint(); // -1 by default
 * <P>
 * EXAMPLE:
 * <br>
 * After you construct the object, you can wrap the integer around it via
 *
 * someMint.setVal(someInteger);
 *
 */

public class Mint {
    /**
     * Every new Mint holds -1. Two Mints that were never given a value therefore compare equal
     * through equals(Mint), even though they are different objects.
     */
    private int val = -1;

    /**
     * Get value held by this object
     */
    public int getVal() {
        return val;
    }

    /**
     * Set value held in object
     */
    public void setVal(int v) {
        val =  v;
    }

    /**
     * This overloads equals rather than overriding equals(Object), so collections and Object-typed
     * callers still compare by identity. It throws a NullPointerException if m is null.
     */
    public boolean equals(Mint m) {
        return m.getVal() == val;
    }
}
