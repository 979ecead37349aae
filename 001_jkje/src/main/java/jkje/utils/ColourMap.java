/*
 * Holds a changeable foreground and background Color pair, black on white by default, which
 * callers read and replace through the getters and setters.
 */
package jkje.utils;

import java.awt.Color;

public class ColourMap {

    private Color foreground;
    private Color background;

    public ColourMap() {
        this(Color.black,Color.white);
    }

    public ColourMap(Color fore, Color back) {
      foreground = fore;
      background = back;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color fore) {
        foreground = fore;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color back) {
        background = back;
    }

    /**
     * Returns a new ColourMap that holds the same two Color references.
     */
    public Object clone() {
        return new ColourMap(foreground,background);
    }

}
