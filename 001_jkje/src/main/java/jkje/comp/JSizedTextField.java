/*
 * An AWT text field that can cap how many characters are typed, using the Event-based keyDown
 * hook. Once the text reaches the limit, further key presses are dropped, except Delete, backspace
 * and tab. A size of zero means no limit; zero is the default, and negative sizes are clamped to
 * it.
 */
package jkje.comp;

import java.awt.Event;
import java.awt.TextField;

// TextField whose constructors can put a limit
// on the number of characters allowed in it


public class JSizedTextField extends TextField {
    private int  size = 0;

    public JSizedTextField (){
        super("");
    }

    public JSizedTextField (int columns, int size){
        super(columns);

        this.size = Math.max(size, 0);
    }

    public JSizedTextField (String text){
        super(text);
    }

    public JSizedTextField (String text, int columns){
        super(text, columns);
    }

    public JSizedTextField (String text, int columns, int size) {
        super(text, columns);

        this.size = Math.max(size, 0);
    }

    /**
     * Returning true marks the key as handled, so the character is not inserted; false lets it
     * through. Codes 8 and 9 are backspace and tab. Example: with size 5 and text "abcde", typing
     * 'f' returns true, while backspace returns false. Only typed keys are checked, so setText can
     * store longer text.
     */
    public boolean keyDown(Event evt, int key) {

        if (evt.id == Event.KEY_PRESS && size > 0) {

            String textVal = ((TextField)evt.target).getText();

            if (textVal.length() >= size)  {
                if (key == Event.DELETE || key == 8 || key == 9) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    protected String parmString() {

        String str = super.paramString();

        if (size !=0) {
            str += ",size=" + size;
        }

        return str;
    }
}
