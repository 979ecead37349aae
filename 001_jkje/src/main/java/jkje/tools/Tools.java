package jkje.tools;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.table.TableModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import jkje.jdbc.SimplePersistence;
import jkje.swing.MyJTable;

/**
 * Static helpers of the dialogs: lookups in the XML files under xml/ and work on a database
 * through the shared SimplePersistence connection.
 */
public class Tools
{
	/**
	 * The first element named name in the XML file, null when there is none. External entities
	 * are not loaded.
	 */
	static Element getElement(String file, String name) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		// With both kinds of external entity off, a DOCTYPE cannot pull other files into the
		// parse.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Element root = factory.newDocumentBuilder().parse(new File(file)).getDocumentElement();
		// Only elements below the root are searched, never the root itself; item(0) is null when
		// none match.
		return (Element) root.getElementsByTagName(name).item(0);
	}

	/**
	 * The values of list listName for group (a DBMS name or "Default") in the XML file: the text of
	 * each child element of the group's listName element. Null when there is none.
	 */
	public static Vector getList(String listName, String group, String file) throws Exception
	{
		Element g = getElement(file, group);
		// Only the first listName element inside the group counts.
		NodeList lists = (g == null) ? null : g.getElementsByTagName(listName);
		if (lists == null || lists.getLength() == 0)
			return null;
		Vector v = new Vector();
		NodeList items = lists.item(0).getChildNodes();
		// Text and comment nodes between the items are skipped.
		for (int i = 0; i < items.getLength(); i++)
			if (items.item(i) instanceof Element)
				v.addElement(items.item(i).getTextContent().trim());
		return v;
	}

	/**
	 * The text of the sql child of entry id under the element named dbms in the XML file, "" when
	 * there is none.
	 */
	public static Object getSql(String dbms, String id, String file) throws Exception
	{
		Element d = getElement(file, dbms);
		NodeList entries = (d == null) ? null : d.getElementsByTagName(id);
		if (entries == null || entries.getLength() == 0)
			return "";
		// Only the first id element and its first sql element are read.
		NodeList sql = ((Element) entries.item(0)).getElementsByTagName("sql");
		return (sql.getLength() == 0) ? "" : sql.item(0).getTextContent().trim();
	}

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
			// Names are trimmed and upper-cased: columns "id" and " Name" give "ID VARCHAR(254),
			// NAME VARCHAR(254)", and #values "?, ?".
			columns.append((i > 0 ? ", " : "") + model.getColumnName(i).trim().toUpperCase() + " VARCHAR(254)");
			values.append(i > 0 ? ", ?" : "?");
		}
		String[] sql = { drop, create, insert };
		for (int i = 0; i < sql.length; i++)
			sql[i] = sql[i].replace("#tblName", name).replace("#columns", columns).replace("#values", values);
		// Drop goes first so that create after it meets no table of that name.
		SimplePersistence.executeUpdate(sql[0]);
		SimplePersistence.execSql(sql[1]);
		PreparedStatement pstmt = SimplePersistence.getConnection().prepareStatement(sql[2]);
		// Parameters are 1-based, so column i is parameter i + 1; cells go in as the model holds
		// them.
		for (int i = 0; i < model.getColumnCount(); i++)
			pstmt.setObject(i + 1, model.getValueAt(row, i));
		pstmt.executeUpdate();
		pstmt.close();
	}

	/**
	 * Starts a program with its arguments as they are, spaces included, and returns without
	 * waiting. A program that cannot be started is reported on the console.
	 */
	public static void execCmd(String[] cmd)
	{
		try
		{
			// The array form runs no shell, so each element is one argument; the program's output
			// is not read.
			Runtime.getRuntime().exec(cmd);
		}
		catch (IOException e)
		{
			// Only a failure to start is caught; the program's exit status is never checked.
			System.out.println("cannot run " + String.join(" ", cmd) + ": " + e.getMessage());
		}
	}
}
