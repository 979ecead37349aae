package jkje.swing;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Table header whose tool tip is the one given for the column under the mouse.
 */
public class JTableHeaderToolTips extends JTableHeader {

	/**
	 * Null until setToolTips; each entry is the tip of the view column at that position.
	 */
	String[] toolTips;

	public JTableHeaderToolTips(TableColumnModel model) {
		super(model);
	}

	public void setToolTips(String[] toolTips) {
		this.toolTips = toolTips;
	}

	public String getToolTipText(MouseEvent e) {
		int col = columnAtPoint(e.getPoint());
		// Off any column (-1), with no tips set, or past the array's end, no tip is shown.
		if (toolTips == null || col < 0 || col >= toolTips.length)
			return null;
		return toolTips[col];
	}
}
