package jkje.tools;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.table.TableModel;

import jkje.jdbc.SimplePersistence;
import jkje.swing.MyJTable;

/**
 * Static helpers of the dialogs that work on a database through the shared SimplePersistence
 * connection.
 */
public class Tools
{
	/**
	 * Copies one row of a table into the table name, so SQL on the same connection can read it:
	 * runs drop (a failure, as when the table is absent, is ignored), create, then insert with the
	 * row's cells as parameters. In the statements #tblName stands for name, #columns for the
	 * table's column names, each VARCHAR(254), and #values for one ? a column.
	 */
	public static void MyJTableToGTT(MyJTable table, int row, String name, String drop,
			String create, String insert) throws SQLException
	{
		TableModel model = table.getModel();
		StringBuffer columns = new StringBuffer();
		StringBuffer values = new StringBuffer();
		for (int i = 0; i < model.getColumnCount(); i++)
		{
			columns.append((i > 0 ? ", " : "") + model.getColumnName(i).trim().toUpperCase() + " VARCHAR(254)");
			values.append(i > 0 ? ", ?" : "?");
		}
		String[] sql = { drop, create, insert };
		for (int i = 0; i < sql.length; i++)
			sql[i] = sql[i].replace("#tblName", name).replace("#columns", columns).replace("#values", values);
		SimplePersistence.executeUpdate(sql[0]);
		SimplePersistence.execSql(sql[1]);
		PreparedStatement pstmt = SimplePersistence.getConnection().prepareStatement(sql[2]);
		for (int i = 0; i < model.getColumnCount(); i++)
			pstmt.setObject(i + 1, model.getValueAt(row, i));
		pstmt.executeUpdate();
		pstmt.close();
	}
}
