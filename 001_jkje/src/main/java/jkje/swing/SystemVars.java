/*
 * Holds application-wide settings as public static fields: the JDBC connection URL and driver
 * class name, seven ColourMap colour pairs named for display states, three flags and one integer.
 * None of them is final, so any code can reassign them and every reader sees the change.
 */
package jkje.swing;

import java.awt.Color;

import jkje.utils.ColourMap;

public class SystemVars
{

  public static String JDBCurl = "jdbc:odbc:MyHome";
  public static String JDBCdriver = "sun.jdbc.odbc.JdbcOdbcDriver";
  public static ColourMap
      po_dialog = new ColourMap(Color.black, Color.lightGray),
      po_message = new ColourMap(Color.blue.darker(), Color.lightGray),
      po_normal = new ColourMap(Color.black, Color.white),
      po_highlight = new ColourMap(Color.white, Color.blue),
      po_changed = new ColourMap(Color.black, Color.cyan),
      po_error = new ColourMap(Color.red, Color.red),
      po_protected = new ColourMap(Color.blue.darker(), Color.lightGray);

  public static boolean po_autoSkip = true;
  public static boolean po_overWrite = false;
  public static boolean po_lengthMarker = false;
  public static int po_LAF = 2;

}
