package jkje.utils;

/**
 * Carries an event object and a Mint type tag to Interested listeners. expectReceipt says whether
 * the sender wants a Receipt back.
 */
public class Notification {
    private Object eventObject;
    private boolean expectReceipt;
    private Mint noteType;

    /**
     * nt should be one of the shared static Mints, such as Message.NOTIFY_MSG, so that receivers
     * can match the type.
     */
    public Notification(Object src, Mint nt, boolean rec) {
        eventObject = src;
        noteType = nt;
        expectReceipt = rec;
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
     * Set whether a receipt is expected for this notification
     */
    public void setReceiptExpected(boolean rec) {
        expectReceipt = rec;
    }

    /**
     * Is a receipt expected for this notification?
     */
    public boolean isReceiptExpected() {
        return expectReceipt;
    }

    //============================

    /**
     * Retrieve the code for this type of event
     */
    public Mint getType() {
        return noteType;
    }

    //============================

    /**
     * Set the code for this type of event
     */
    public void setType(Mint nt) {
        noteType = nt;
    }
}
