package jkje.utils;

/**
 * HelpEvent indicates that some type of operation occurred requiring
 * access to the help system.
 */
public class HelpEvent {

    /**
     * Shared type tag used to tell help events apart. Compare it with Mint.equals, because its
     * value starts at -1 like every other Mint.
     */
    public static Mint HELP_INVOKED = new Mint();

    /**
     * The object that is sending the message
     */
    private Object source = null;

    /**
     * The help file to open
     */
    private String helpFile = "";

    /**
     * The context id into the help file
     */
    private String contextID = "";

    /**
     * Constructor
     */
    public HelpEvent(Object src, String hf, String cid) {
        // Stores the values as given; null is not checked or replaced.
        source = src;
        helpFile = hf;
        contextID = cid;
    }

    /**
     * Constructor
     */
    public HelpEvent() {
        // The empty strings mean that no help file and no context are set.
        this(null, "", "");
    }

    /**
     * Identify the source object for this event
     */
    public Object getSource() {
        return source;
    }

    public void setSource(Object o) {
        this.source = o;
    }

    /**
     * Identify the help file to be opened
     */
    public String getHelpFile() {
        return helpFile;
    }

    public void setHelpFile(String s) {
        helpFile = s;
    }

    /*
       Set the context ID...the location in the help file
       You can set the context ID if the help file has
       subsections of information identifyable by the context ID.
    */
    public void setContextID(String s) {
        contextID = s;
    }

    /*
       Return the context ID if any...return blank/null if there is none.
       The destinations should check the help file voor the context ID.
    */
    public String getContextID() {
        return contextID;
    }
}
