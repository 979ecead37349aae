package jkje.utils;

public class Message {
    /**
     * Shared type tag for message notifications.
     */
    public static Mint NOTIFY_MSG = new Mint();

    /**
     * Values for propagation. These are public and not final, so they can be changed at runtime;
     * pass the constants instead of literal numbers.
     */
    public static int COMPONENT_WIDE = 0;
    public static int PANEL_WIDE = 1;
    public static int SYSTEM_WIDE = 2;

    /**
     * The message to display
     */
    private String message = "";

    /**
     * Propagation:
     * displayable only on its source component
     * displayable on all components of the panel
     * displayable anywhere
    */
    private int propagation = COMPONENT_WIDE;

    /*
    Priority of the message.
    */
    private int priority = 5;

    private Object source = null;

    /**
     * Constructor
     */
    public Message() {
        this(null, "", COMPONENT_WIDE, 5);
    }

    //==================================

    public Message(Object src) {
        this(src, "", COMPONENT_WIDE, 5);
    }

    //==================================

    public Message(Object src, String msg) {
        this(src, msg, COMPONENT_WIDE, 5);
    }

    //==================================

    public Message( String msg, int prior) {
        // Uses no source, keeping the given priority.
        this(null, msg, COMPONENT_WIDE, prior);
    }

    //==================================

    public Message(Object src, String msg, int prior) {
        this(src, msg, COMPONENT_WIDE, prior);
    }

    //==================================

    public Message(Object src, String msg, int prop, int prior) {
        source = src;
        message = msg;
        propagation = prop;
        priority = prior;
    }

    //==================================

    public void setPriority(int p) {
        priority = p;
    }

    //==================================

    public int getPriority() {
        return priority;
    }

    //=================================

    public String getMessage() {
        return message;
    }

    //==================================

    public void setMessage(String msg) {
        message =  msg;
    }

     //====================================
    /**
     * Propagate message to
     *      Message.COMPONENT_WIDE (only this component receives)
     *      Message.PANEL_WIDE (all components in this panel receive)
     *      Message.SYSTEM_WIDE (components anywhere may receive)
     */
    //=====================================

    public void setPropagation(int prop) {
        this.propagation = prop;
    }

    public int getPropagation() {
        return propagation;
    }

    //==========================================

    public Object getSource() {
        return source;
    }

    //==========================================

    public void setSource(Object src) {
        source = src;
    }

}
