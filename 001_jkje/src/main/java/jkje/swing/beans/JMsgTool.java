package jkje.swing.beans;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * This panel represents a component drawn at the bottom of a JMsgDlg.
 * This object simply sizes itself to its preferred size which directly
 * controls how the messaging panel arranges.
 */
public abstract class JMsgTool extends JPanel
{
	/* ===============================================
		methods
	   =============================================== */

	/**
	 * Re-implemented to answer the current size as the
	 * preferred size.
	 */
	public Dimension getPreferredSize()
	{
		// Preferred size equals the current size, so a tool must be given a size before it is
		// added. A tool that was never sized gets zero width in the strip.
		return getSize();
	}

	/** 
	 * Called when the tool is added to a dialog. */
	public void  installTool(JUpdateDialog parent) {
	}

	/**
	 * Called when the tool is removed from a dialog.
	 */
	public void uninstallTool(JUpdateDialog parent)
	{
	}
}
