package jkje.utils;

/**
 * This is actually not sub-classed from java.awt.KeyEvent...it
 * models a subset of that event description class.
 * Description: This is a data object for processing a key board event.
 */

public class SystemKeyEvent {

    /**
     * Shared type tag for key notifications.
     */
    public static Mint SYSTEM_KEY_PRESSED = new Mint();

    /**
     * The object that is sending the message
     */
    private Object source = null;

    /**
     * The keycode of the key pressed...
     */
    private int key = 0;

    private int modifiers = 0;

    private int id = 0;

    /**
     * Constructor
     */
    public SystemKeyEvent() {
        this(null,0,0,0);
    }

    /**
     * Constructor
     */
    public SystemKeyEvent(Object src, int ky, int mod, int i) {
        source = src;
        key = ky;
        modifiers = mod;
        id = i;
    }

    /**
     * Get key code
     */
    public int getKey() {
        return key;
    }

    public void setKey(int ky) {
        key = ky;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object src) {
        source = src;
    }

    public int getModifiers() {
        return modifiers;
    }

    public void setModifiers(int mod) {
        modifiers = mod;
    }

    public int getID() {
        return id;
    }

    public void setID(int i) {
        id = i;
    }
}
