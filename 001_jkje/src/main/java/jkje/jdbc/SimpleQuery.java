/*
 * Reads single column values from the first row of an SQL query run through a SimplePersistence
 * instance, returning null when there is no value.
 */
package jkje.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

public class SimpleQuery {

  private String sql;
  private SimplePersistence sp  = null;
  private boolean rowSelected = false;
  private ResultSet rs   = null;

  public SimpleQuery(SimplePersistence sp) {
    this.sp = sp;
  }

  public SimpleQuery(SimplePersistence sp,String sql) {
    this(sp);
    this.sql = sql;
  }

  public void setSql(String sql) {
    rowSelected = false;
    this.sql = sql;
  }

  public String getSql() {
    return this.sql;
  }

  public Object[] getColumns(int[] columns) {
    Object[] o = new Object[columns.length];
    for (int i=0;i<columns.length;i++)
      o[i] = getColumn(columns[i]);
    return o;
  }


  /**
   * Each call runs sql again through sp.selectRow and reads the 1-based column of the first row.
   * Query or read failures are printed or ignored, and they leave null. getColumns therefore runs
   * the query once per requested column.
   */
  public Object getColumn(int column) {
    Object o = null;
    try {
      rs = sp.selectRow(sql);
      rowSelected = true;
    }
		 
    catch (SQLException e) {
        
      System.out.println("sql="+sql+" sqlcode="+sp.getSqlcode());
	}

    catch (IllegalAccessException il) {}

    if (rs != null) {
      try {
        if (rs.next()) {
          try { 
            o =  rs.getObject(column);
          }								
          catch (SQLException e) {
            System.out.println("2 sql="+sql+" slqcode="+e.getErrorCode()+" sqlstate="+e.getSQLState() + 
              " sqlmessage="+e.getMessage());
	  }
          catch (Exception e2) {}
        }
        rs.close();
      }
      catch (SQLException er) {}
    }

    return o;
  }

}
