package jkje.swing;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button like a toolbar button
 */
public class JFloatButton extends JButton implements MouseListener, FocusListener {

  private Color floatColor;

  /** Same constructors as for super class */

  public JFloatButton() {
    this(null, null);
  }

  public JFloatButton(Icon icn) {
    this(null, icn);
  }

  public JFloatButton(String txt) {
    this(txt, null);
  }

  public JFloatButton(String txt, Icon icn) {
    super(txt, icn);

    // Add mouse and focus listeners for animation
    setOpaque(true);
    // The button listens to its own events so hover and focus both drive the highlight.
    addMouseListener(this);
    addFocusListener(this);
  }

  /** Sets color used for mouse over */

  public void setFloatColor(Color c) {
    floatColor = c;
  }

  /** Returns color used for mouse over */

  public Color getFloatColor() {
    return floatColor;
  }

  /** Animation is only used while the button is enabled */

  public void setEnabled(boolean e) {
    super.setEnabled(e);
  }

  public void addNotify() {
    super.addNotify();
    if (floatColor == null) {
      // With no color set, hovering changes nothing but the border, because the parent background
      // is used; addNotify guarantees a parent exists here.
      floatColor = getParent().getBackground();
    }
    // Starts unhighlighted, with no border or opaque fill, so it looks flat until hovered.
    setFloatedOver(false);
  }

  /** Changes button's appearance */

  public void setFloatedOver(boolean fo) {
    // A disabled button is always drawn flat, even on hover or focus.
    if (!isEnabled()) fo = false;
    if (fo) {
      setBackground(floatColor);
    } else {
      // getParent is needed here, so calling this before the button is added to a container throws
      // NullPointerException.
      setBackground(getParent().getBackground());
    }
    // Opacity and border follow the highlight, so only the hovered or focused state shows a fill
    // and outline.
    setOpaque(fo);
    setBorderPainted(fo);
    repaint();
  }

  // MouseListener implementation

  public void mouseEntered(MouseEvent e) {
    setFloatedOver(true);
  }

  public void mouseExited(MouseEvent e) {
    setFloatedOver(false);
  }

  public void mousePressed(MouseEvent e) { }
  public void mouseReleased(MouseEvent e) { }
  public void mouseClicked(MouseEvent e) { }

  // FocusListener implementation

  public void focusGained(FocusEvent e) {
    setFloatedOver(true);
  }

  public void focusLost(FocusEvent e) {
    setFloatedOver(false);
  }
}
