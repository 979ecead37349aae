/*
 * Presents the rows of a JDBCTableAdapter in an optional sorted order and forwards reads, writes
 * and row changes to it. For any objects passed in, it mirrors row inserts, updates and deletes
 * into SimplePersistence. indexValues maps each view row to a source row and is null while
 * unsorted, when view and source rows are the same. Queries and clearSort drop the mapping,
 * sortRows builds it, and addRow and removeRow keep it in step as rows come and go. Each change
 * ends in refreshViews so that attached tables reread data and columns, and reading or writing
 * cells needs a source model set first.
 */
package jkje.swing;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import jkje.jdbc.JDBCTableAdapter;
import jkje.jdbc.SimplePersistence;

/**
 * This is a wrapper class takes a JDBCTableAdapter and
 * makes sorted queries on it.
 **/
public class SortedTableModel
    extends DefaultTableModel
{

  protected JDBCTableAdapter sourceModel;
  /**
   * Entry i is the source row shown at view row i; its length matches the source row count.
   */
  protected int indexValues[];
  protected SimplePersistence sp;

  public SortedTableModel()
  {
    super();
    // The SimplePersistence instance comes from its static accessor, and only the overloads that
    // take objects use it.
    sp = SimplePersistence.getSimplePersistence();
  }

  public SortedTableModel(JDBCTableAdapter model)
  {
    super();
    sourceModel = model;
    sp = SimplePersistence.getSimplePersistence();
  }

  public void setModel(JDBCTableAdapter model)
  {
    if (model == null)
    {
      sourceModel = null;
      return;
    }
    sourceModel = (JDBCTableAdapter) model;
  }

  public int executeQuery(String query, String hid)
  {
    sourceModel.executeQuery(query, hid);
    // The old mapping would point at rows of the previous result, so it is dropped before the
    // views refresh.
    this.indexValues = null;
    refreshViews();
    this.errMsg = sourceModel.getErrMsg();
    return sourceModel.getSqlCode();
  }

  public int executeQuery(String query)
  {
    sourceModel.executeQuery(query);
    this.indexValues = null;
    refreshViews();
    this.errMsg = sourceModel.getErrMsg();
    return sourceModel.getSqlCode();
  }

  private String errMsg;

  public int getSqlCode()
  {
    return sourceModel.getSqlCode();
  }

  public String getErrMsg()
  {
    return sourceModel.getErrMsg();
  }

  public int executeQuery(String query, Object obj)
  {
    sourceModel.executeQuery(query, obj);
    this.indexValues = null;
    refreshViews();
    this.errMsg = sourceModel.getErrMsg();
    return sourceModel.getSqlCode();
  }

  public int getRowCount()
  {
    if (sourceModel == null)
      return 0;
    return sourceModel.getRowCount();
  }

  public int getColumnCount()
  {
    if (sourceModel == null)
      return 0;
    return sourceModel.getColumnCount();
  }

  public Object getValueAt(int row, int column)
  {
    // getSourceIndex is called only when a mapping exists, since it returns -1 when there is none.
    if (indexValues != null)
      row = getSourceIndex(row);

    // A row or column past the end of the source gives null instead of an exception; negative
    // indexes are passed through unchanged.
    if (row >= sourceModel.getRowCount())
      return null;
    if (column >= sourceModel.getColumnCount())
      return null;

    return sourceModel.getValueAt(row, column);
  }

  public void setValueAt(Object value, int row, int column)
  {
    if (indexValues != null)
      row = getSourceIndex(row);
    sourceModel.setValueAt(value, row, column);
  }

  public boolean isCellEditable(int row, int column)
  {
    return sourceModel.isCellEditable(row, column);
  }

  public String getColumnName(int column)
  {
    return sourceModel.getColumnName(column);
  }

  public Class getColumnClass(int column)
  {
    return sourceModel.getColumnClass(column);
  }

  public ResultSetMetaData getResultSetMetaData()
  {
    return sourceModel.getResultSetMetaData();
  }

  public int getSourceIndex(int index)
  {
    if (indexValues != null)
      return indexValues[index];
    return -1;
  }

  /**
   * Builds the mapping from the chosen column's source values. Example: values B, A, C in rows 0,
   * 1, 2 sort to A(1), B(0), C(2); ascending fills indexValues from the front as [1, 0, 2], and
   * descending fills it from the back as [2, 0, 1]. Each value must be Comparable with the others
   * in the column.
   */
  public void sortRows(int column, boolean ascending)
  {
    TreeSet sortedList = new TreeSet();
    int count = getRowCount();
    for (int i = 0; i < count; ++i)
    {
      SortedItemHolder holder = new SortedItemHolder(sourceModel.getValueAt(i,
          column), i);
      sortedList.add(holder);
    }
    indexValues = new int[count];
    Iterator iterator = sortedList.iterator();
    int index = ascending ? 0 : count - 1;
    while (iterator.hasNext())
    {
      SortedItemHolder holder = (SortedItemHolder) iterator.next();
      indexValues[index] = holder.position;
      index += ascending ? 1 : -1;
    }
    refreshViews();
  }

  public void clearSort()
  {
    indexValues = null;
    refreshViews();
  }

  /**
   * Adds the row to the table, then inserts each non-null object through SimplePersistence; obj
   * itself must not be null.
   */
  public void addRow(Vector rowData, Object obj[])
  {
    addRow(rowData);
    for (int i = 0; i < obj.length; i++)
    {
      if (obj[i] != null)
        sp.insertRow(obj[i]);
    }
  }

  public void addRow(Vector rowData)
  {
    sourceModel.addRow(rowData);
    // The new row is taken to be the last one; when sorted, the mapping shows it last too, and
    // setValueAt sends that index through it.
    int r = getRowCount() - 1;
    // A source that is still empty after addRow leaves nothing to fill.
    if (r == -1)
      return;
    if (indexValues != null)
    {
      indexValues = java.util.Arrays.copyOf(indexValues, r + 1);
      indexValues[r] = r;
    }
    for (int i = 0; i < rowData.size(); i++)
    {
      setValueAt(rowData.elementAt(i), r, i);
    }
    refreshViews();
  }

  public void updateRow(int row, Vector rowData, Object obj, Object key)
  {
    Object objs[] =
        {obj};
    Object keys[] =
        {key};
    updateRow(row, rowData, objs, keys);
  }

  /**
   * Writes the cells first, then for each non-null object looks up its stored row by the matching
   * key and updates it when found or inserts it when not. key must have at least as many entries
   * as obj.
   */
  public void updateRow(int row, Vector rowData, Object obj[], Object key[])
  {
    ResultSet rs = null;
    updateRow(row, rowData);
    for (int i = 0; i < obj.length; i++)
    {
      if (obj[i] != null)
      {
        rs = null;
        try
        {
          // A SQLException here is only printed and an IllegalAccessException is shown in a
          // dialog; either leaves rs null.
          rs = sp.selectRow(obj[i], key[i]);
        }
        catch (SQLException e)
        {
          System.out.println("SQLException " + e.getMessage());
        }
        catch (IllegalAccessException e)
        {
          JOptionPane.showMessageDialog(null,
                                        "Illegal Access Exception " +
                                        e.getMessage(),
                                        "Information", JOptionPane.ERROR_MESSAGE);
        }
        try
        {
          // A failed lookup neither updates nor inserts.
          if (rs == null)
            continue;
          if (rs.next())
            sp.updateRow(obj[i], key[i]);
          else
            sp.insertRow(obj[i]);
        }
        catch (SQLException e)
        {
          JOptionPane.showMessageDialog(null,
                                        "SQL Exception " + e.getMessage(),
                                        "Information",
                                        JOptionPane.ERROR_MESSAGE);
        }
      }
    }
  }

  /**
   * When sorted, the view row is mapped to its source row, and the mapping drops it.
   */
  public void removeRow(int row)
  {
    if (indexValues != null)
    {
      // Source rows after the removed one move up by one, so mapping entries above it drop by one.
      // Example: with [2, 0, 1], removing view row 1 (source 0) leaves [2, 1], which becomes [1,
      // 0].
      int source = indexValues[row];
      int[] values = new int[indexValues.length - 1];
      for (int i = 0, j = 0; i < indexValues.length; i++)
        if (i != row)
          values[j++] = indexValues[i] > source ? indexValues[i] - 1 : indexValues[i];
      indexValues = values;
      row = source;
    }
    sourceModel.removeRow(row);
    refreshViews();
  }

  /**
   * Removes the table row, then for each non-null object deletes its stored row when the key
   * lookup returned a result set, and closes that result set afterwards.
   */
  public void removeRow(int row, Object obj[], Object key[])
  {
    removeRow(row);
    ResultSet rs = null;
    for (int i = 0; i < obj.length; i++)
    {
      if (obj[i] != null)
      {
        try
        {
          rs = sp.selectRow(obj[i], key[i]);
        }
        catch (SQLException e)
        {
          JOptionPane.showMessageDialog(null,
                                        "SQL Exception " + e.getMessage(),
                                        "Information",
                                        JOptionPane.ERROR_MESSAGE);
          System.out.println("SQLException " + e.getMessage());
        }
        catch (IllegalAccessException e)
        {}
        int r = 0;
        if (rs != null)
          r = sp.deleteRow(obj[i], key[i]);
      }
      try
      {
        if (rs != null)
          rs.close();
      }
      catch (SQLException e1)
      {}
    }

  }

  public void removeRow(int row, Object obj, Object key)
  {
    Object objs[] =
        {obj};
    Object keys[] =
        {key};
    removeRow(row, objs, keys);
  }

  public void refreshRow(int row, Vector rowData)
  {
    updateRow(row, rowData);
  }

  public void refreshRow(int row, Vector rowData, boolean isRefreshData)
  {
    updateRow(row, rowData, isRefreshData);
  }

  /**
   * Fires a data change through the three-argument overload, then fires again with a structure
   * change in refreshViews.
   */
  public void updateRow(int row, Vector rowData)
  {
    updateRow(row, rowData, true);
    refreshViews();
  }

  public void updateRow(int row, Vector rowData, boolean isRefreshData)
  {
    // Element i goes to column i of the view row, and setValueAt maps that row to its source row
    // when sorted.
    for (int i = 0; i < rowData.size(); i++)
    {
      setValueAt(rowData.elementAt(i), row, i);
    }
    if (isRefreshData)
      fireTableDataChanged();
  }

  public Vector getDataVector()
  {
    // Returns the source's rows in source order, not sorted order.
    return sourceModel.getDataVector();
  }

  public void setDataVector(Vector rowData)
  {
    sourceModel.setDataVector(rowData);
  }

  public void refreshViews()
  {
    fireTableDataChanged();
    // The structure change also tells tables that the columns may have changed, which a new query
    // can cause.
    super.fireTableStructureChanged();
  }

  class SortedItemHolder
      implements Comparable
  {
    public final Object value;
    public final int position;

    public SortedItemHolder(Object value, int position)
    {
      this.value = value;
      this.position = position;
    }

    /**
     * Nulls sort before every value. Ties on value fall back to the original row position. The
     * result is never 0 between different rows, which keeps duplicate values in the sorted set.
     */
    public int compareTo(Object parm)
    {
      SortedItemHolder holder = (SortedItemHolder) parm;
      Comparable comp = (Comparable) value;
      // A null ranks below any value: null against a value gives 0 - 1 = -1, the reverse gives 1,
      // and two nulls give 0 and fall through to the position check.
      int result = (value == null || holder.value == null)
          ? (value == null ? 0 : 1) - (holder.value == null ? 0 : 1)
          : comp.compareTo(holder.value);
      if (result == 0)
      {
        result = position < holder.position ? -1 : 1;
      }
      return result;
    }

    public int hashCode()
    {
      return position;
    }

    /**
     * Equal only for the same position and the identical value reference; the TreeSet orders
     * holders with compareTo, not with this.
     */
    public boolean equals(Object comp)
    {
      if (comp instanceof SortedItemHolder)
      {
        SortedItemHolder other = (SortedItemHolder) comp;
        if (position == other.position && value == other.value)
        {
          return true;
        }
      }
      return false;
    }
  }

}
