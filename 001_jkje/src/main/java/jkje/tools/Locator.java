package jkje.tools;

import java.awt.Component;
import java.awt.Toolkit;

/**
* Tool for locating components
*/
public class Locator {

    /** The flags for {@link #move} */
    public static final int CENTERED_ON_SCREEN = 0;
    public static final int CENTERED_ON_TOP_LEVEL_PARENT = 1;
    public static final int POPPED_UP_ON_PARENT = 2;

    private static final int OFF_X = 20;
    private static final int OFF_Y = 10;

    // ========================================================================
    // Routines
    // ========================================================================

    /**
    * Place a child panel in one of three different places depending on the flag
    * settings
    * @param source The Source Component
    * @param target The Child Component
    * @param parent The Parent Component
    * @param type {@link #POPPED_UP_ON_PARENT}, {@link #CENTERED_ON_SCREEN} or
    *        {@link #CENTERED_ON_TOP_LEVEL_PARENT}
    */
    public static void move(Component source, Component target,
                            Component parent, int type) {
        switch (type) {
        case CENTERED_ON_SCREEN:
            // Centres on the full screen size; if the source is larger than the screen, the result
            // goes negative.
            source.setLocation(
                (int)(Toolkit.getDefaultToolkit().getScreenSize().width -
                    source.getSize().width) / 2,
                (int)(Toolkit.getDefaultToolkit().getScreenSize().height -
                    source.getSize().height) / 2);
            break;
        case CENTERED_ON_TOP_LEVEL_PARENT:
            // walk up to the outermost visible ancestor of the parent
            Component cmp = parent;
            // Climbs only while the next ancestor is visible, so a hidden frame stops the walk one
            // level below it.
            while (cmp.getParent() != null &&
                    cmp.getParent().isVisible()) {
                cmp = cmp.getParent();
            }
            // getLocation is relative to the parent of cmp, which matches screen coordinates only
            // when cmp is top level.
            int x = cmp.getLocation().x;
            int y = cmp.getLocation().y;
            int w = cmp.getSize().width;
            int h = cmp.getSize().height;
            source.setLocation(x + (w - source.getSize().width) / 2,
                               y + (h - source.getSize().height) / 2);
            break;
        case POPPED_UP_ON_PARENT:
            // Both target and parent must be showing, because getLocationOnScreen is used; the
            // result is relative to parent.
            int tx = target.getLocationOnScreen().x;
            int ty = target.getLocationOnScreen().y;
            int tw = target.getSize().width;
            int th = target.getSize().height;
            int px = parent.getLocationOnScreen().x;
            int py = parent.getLocationOnScreen().y;
            int pw = parent.getSize().width;
            int ph = parent.getSize().height;
            int cw = source.getSize().width;
            int ch = source.getSize().height;
            int posy;
            int posx;
            // Vertical order of preference: below the target, then above it, then flush with the
            // parent's bottom, then centred on the target. For example, with ty=100, th=20,
            // OFF_Y=10 and py=50, a popup placed below gets posy=80.
            if (ty + th + ch + OFF_Y < py + ph) { posy = ty + th + OFF_Y - py; }
            else if (ch + OFF_Y < ty - py) { posy = ty - ch - py - OFF_Y; }
            else if (ch < ph) { posy = ph - ch; }
            else { posy = ty - (ch - th) / 2 - py; }
            // Horizontal order of preference: right of the target's left edge, then to its left,
            // then flush right, then centred on the target.
            if (tx + cw + OFF_X < px + pw){ posx = tx - px + OFF_X; }
            else if (cw + OFF_X < tx - px) { posx = tx - cw - px - OFF_X; }
            else if (cw < pw) { posx = pw - cw; }
            else { posx = tx - (cw - tw) / 2 - px; }
            source.setLocation(posx, posy);
            break;
        }
    }
}
