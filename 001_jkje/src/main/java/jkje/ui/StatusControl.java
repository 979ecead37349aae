/*
 * Shows a pane's status as a label icon. Both setStatus overloads record the last status and the
 * enabled flag, so resetStatus can redraw the same status when only the enabled state changes.
 */
package jkje.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * status control
 */
public class StatusControl extends JLabel {
	private boolean lastEnabled = false;
	private PaneStatus lastStatus = PaneStatus.UNVISITED;

	/**
	 * Set the status for display on this control.
	 * 
	 * @param status
	 */
	public void setStatus(PaneStatus status, boolean enabled) {
		if (enabled) {
			this.setStatus(status);
		} else {
			lastEnabled = false;
			lastStatus = status;
			// When disabled, an unvisited pane shows no icon and any other status shows imgCircle.
			if (status == PaneStatus.UNVISITED) {
				this.setIcon(null);
			} else {
				this.setIcon(imgCircle);
			}
			this.repaint();
		}
	}

	/**
	 * Set the status for display on this control.
	 * 
	 * @param status
	 */
	public void setStatus(PaneStatus status) {
		lastEnabled = true;
		lastStatus = status;
		// A null status matches no branch and leaves the previous icon in place.
		if (status == PaneStatus.UNVISITED) {
			this.setIcon(null);
		} else if (status == PaneStatus.VISITED) {
			this.setIcon(imgYellow);
		} else if (status == PaneStatus.INVALID) {
			this.setIcon(imgRed);
		} else if (status == PaneStatus.VALID) {
			this.setIcon(imgGreen);
		}
		this.repaint();
	}

	public void resetStatus(boolean enabled) {
		// Redraws only when the flag differs from the one last recorded; for example, disabling
		// after setStatus(VALID) replaces imgGreen with imgCircle.
		if (enabled != lastEnabled) {
			this.setStatus(lastStatus, enabled);
		}
	}

	static ImageIcon imgGrey = new ImageIcon("mypolisy/ui/diamond_gy.gif");
	static ImageIcon imgCircle = new ImageIcon("mypolisy/ui/circle_gy");
	static ImageIcon imgYellow = new ImageIcon("mypolisy/ui/diamond.gif");
	static ImageIcon imgRed = new ImageIcon("mypolisy/ui/diamond_rd.gif");
	static ImageIcon imgGreen = new ImageIcon("mypolisy/ui/diamond_grn.gif");

} // StatusControl
