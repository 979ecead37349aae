package jkje.utils;

/**
 * Receipt
*/

public class Receipt {
    /**
     * Answer to a Notification. It echoes the source and, when set, the type.
     */
    private Object eventObject;
    private Mint noteType;


    /**
     * Leaves the type null, so check getType() before calling equals on it.
     */
    public Receipt(Object src) {
        eventObject = src;
        noteType = null;
    }

    public Receipt(Object src, Mint nt) {
        eventObject = src;
        noteType = nt;
    }

    /**
     * Describe event
     */
    public Object getEventObject() {
        return eventObject;
    }

    /**
     * Describe event
     */
    public void setEventObject(Object src) {
        eventObject = src;
    }

    // ===========================

    /**
     * Retrieve the mint value of the event type for this notification
     */
    public Mint getType() {
        return noteType;
    }

    //============================

    /**
     * Set the event type for this notification
     */
    public void setType(Mint nt) {
        noteType = nt;
    }
}
