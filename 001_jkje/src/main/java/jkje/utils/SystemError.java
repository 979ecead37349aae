/*
 * Holds an error message with a severity code such as ERROR_FATAL, ERROR_RECOVERABLE or
 * ERROR_WARNING. The message-only constructor defaults to fatal, and SYSTEM_ERROR is a shared Mint
 * tag for this event kind.
 */
package jkje.utils;

public class SystemError {
    public static Mint SYSTEM_ERROR = new Mint();

    public static final int
        ERROR_FATAL=0,
        ERROR_RECOVERABLE = 1,
        ERROR_WARNING = 2;

    private int type;
    private String msg;

    public SystemError(int tp, String s) {
        type = tp;
        msg = s;
    }

    public SystemError(String s) {
        this(ERROR_FATAL,s);
    }

    public void setMessage(String s) {
        msg = s;
    }

    public String getMessage() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int t) {
        type = t;
    }
}
