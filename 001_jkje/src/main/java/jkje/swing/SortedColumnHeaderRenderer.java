package jkje.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of MyJTable. columnSelected sorts the model by a column, ascending first and
 * the other way on a repeat click; the sorted column's header shows the direction.
 */
public class SortedColumnHeaderRenderer implements TableCellRenderer {

	private final SortedTableModel model;
	private final MultiLineHeaderRenderer delegate;
	/**
	 * -1 until the first click, so no header shows a direction.
	 */
	private int sortColumn = -1;
	private boolean ascending;

	public SortedColumnHeaderRenderer(SortedTableModel model, MultiLineHeaderRenderer delegate) {
		this.model = model;
		this.delegate = delegate;
	}

	/**
	 * A new query drops the model's sort, so the next click on the column sorts ascending again.
	 */
	public void columnSelected(int column) {
		// Another column, or the same one once the model's indexValues is null, starts ascending.
		ascending = (column == sortColumn && model.indexValues != null) ? !ascending : true;
		sortColumn = column;
		model.sortRows(column, ascending);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The arrow shows only while the model holds a sort for this column.
		if (column == sortColumn && model.indexValues != null)
			value = value + (ascending ? " \u25B2" : " \u25BC");
		return delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
