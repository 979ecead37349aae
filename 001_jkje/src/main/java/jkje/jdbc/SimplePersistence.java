package jkje.jdbc;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import jkje.app.Registry;

/** Class SimplePersistence is a "lite" version of a persistence service that uses JDBC to
 *	handle basic storage and retrieval functions for Java objects.
 *	<br><br>
 * Uses preparedStatements to store java Objects to the database. Each declared
 * field of the java object is stored into a column of a database table that uses the same name
 * as the fields and the class name. Objects are created using a constructor which
 * accepts an empty argument list.<br>
 * Key fields are defined by a separate object whose fields have the same
 * names as the key fields.
 * <br>
 *
 */
public class SimplePersistence
{
	private static SimplePersistence instance;
    static final int COLUMN_NAME = 4;		// column number of field name from metadata
    //
    // These codes returned to calling application
    //
    static final int OK = 0;				// process completed normally
    static final int SQL_ERROR = -1;		// no connection or statement available
    static final int ACCESS_ERROR = -2;		// IllegalAccessException
    //
    static String url = Registry.getJDBC_URL();
    private static String uid;
    private static Connection connect = null;
    private static Statement stmt = null;
	private static int sqlcode = 0;
	private static String sqlstate = "";
	private static String errMsg = "";
    static JComponent container;
    static char[] mySQLpw = {' '};
    static String mySQLuid = "";
    static String sqlMessage = "";


	public synchronized static SimplePersistence getInstance()
	{
		return getInstance(mySQLuid, mySQLpw);
	}


	public synchronized static SimplePersistence getInstance(String uid, char[] pw)
	{
		// A single shared instance is kept; later calls do not rebuild it but close the old
		// connection and reconnect with the given credentials.
		if(instance == null)
		{
			instance = new SimplePersistence(uid, pw);
		} else
		{
			close();
			setConnection(uid, pw);
		}
		return instance;
	}


	private SimplePersistence(String uid, char[] pw)
	{
		loadDriver();
        // close is a no-op on first construction because connect starts null.
        close();
        setConnection(uid, pw);
	}


    public static SimplePersistence getSimplePersistence()
    {
        return instance;
    }


	/** loads the JDBC driver
	 *
	 */
	public static void loadDriver()
	{
        String driver = Registry.getJDBC_DRIVER();
		System.out.println("driver=" + driver);
		try
		{
			// Loading the class lets the driver register itself with DriverManager; failures are
			// only printed, so a bad driver name shows up later as a connection error.
			Class.forName(driver).newInstance();
		}
		catch (ClassNotFoundException e)
		{
			System.out.println("Class not found " + e.getMessage());
		}
		catch (IllegalAccessException e)
		{
			System.out.println("illegalAccessException " + e.getMessage());
		}
		catch (InstantiationException e)
		{
			System.out.println("InstantiationException " + e.getMessage());
		}
	}


	/** Establishes the connection.
	 *
	 */
    public static void setConnection(String uid, char[] pw)
    {
        url = Registry.getJDBC_URL();
        System.out.println("setconnection using url=" + url);
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
		// Cleared first so that on failure getConnection returns null and every method's connect
		// == null guard trips.
		connect = null;
        try
        {
            // The char[] password is turned into a String because DriverManager takes Strings.
            connect = DriverManager.getConnection(url, uid, new String(pw));
            // stmt is only replaced on success; after a failed reconnect the old statement is
            // still referenced.
            stmt = connect.createStatement();
        }
        catch(SQLException e)
        {
            Registry.getCurrContainer();
			JOptionPane.showMessageDialog(Registry.getCurrContainer(),
                    "Set connection SQL Exception " + e.getMessage() +
						  "\n Error code=" + e.getErrorCode() + " SQLState=" + e.getSQLState() +
						  "\nThe possible causes are:" +
						  "\nDB2 is not running" +
						  "\nYour user id or password is invalid" +
						  "\nYou don't have authority to access DB2",
						  "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println("SQLException a01 " + e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			System.out.println("SQLcode a01 " + sqlcode);
			System.out.println("SQLState a01 " + sqlstate);
			connect = null;
        }
    }


	/** gets the connection.
	 *
	 */
	public static Connection getConnection()
	{
		return connect;
	}


	/** set the JComponent in which messages should be displayed
	 *
	 */
	public static void setContainer(JComponent c)
	{
		container = c;
	}


	/** returns the value of sqlcode for the last connection or other SQL
	 * statement. 0 means success, < 0 is an SQL error, >0 is a warning
	 *
	 */
	public static int getSqlcode()
	{
		return sqlcode;
	}


	/** returns the value of sqlstate for the last connection or other SQL
	 * statement.
	 *
	 */
	public static String getSqlstate()
	{
		return sqlstate;
	}


	/** returns the last error, exception or warning message
	 *
	 */
	public static String getErrMsg()
	{
		return errMsg;
	}


    public static void close()
    {
		// The connect field is not reset after closing, so later calls still see a non-null,
		// closed connection.
		if(connect == null)
		{
			return;
		}
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
		if(connect != null)
		{
			try
			{
				connect.close();
			} catch(SQLException e)
			{
				JOptionPane.showMessageDialog(container,
						  "Close connection SQL Exception " + e.getMessage() +
									" Error code=" + e.getErrorCode() + " SQLState=" + e.getSQLState(),
									"Information", JOptionPane.ERROR_MESSAGE);
				System.out.println("close connect SQLException " + e.getMessage());
				sqlcode = e.getErrorCode();
				sqlstate = e.getSQLState();
				errMsg = e.getMessage();
			}
		}
    }


	public Statement getStatement()
	{
		return stmt;
	}


    public static int insertRow(Object object)
    {
		if(connect == null)
		{
			return SQL_ERROR;
		}
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        Field[] fields = objectClass.getDeclaredFields();
		StringBuffer columnNames = new StringBuffer();
        StringBuffer columnValues = new StringBuffer();
        // construct a vector of column names and values for sql string and modify the sql
        // to include question marks for each column being set
        for(int i=0; i<fields.length; i++)
        {
            // Column names come from every declared field in declaration order, and parameters are
            // bound in the same order below, so placeholder i+1 always holds fields[i].
            columnNames.append((i == 0 ? "" : ", ") + fields[i].getName());   // column names
            columnValues.append((i == 0 ? "" : ", ") + "?");            // values go through preparedStatement
        }
		// The table name is the simple class name; for a nested class it keeps the Outer$Inner
		// form.
		String sql = "INSERT INTO " + className + " (" + columnNames + ")" +
						     " VALUES (" + columnValues + ")";
        PreparedStatement pstmt = null;
		try
		{
			pstmt = connect.prepareStatement(sql);
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "insert row SQL Exception " + e.getMessage() + "\n " + sql,
								"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println("insert row prep stmt err a02" + e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return e.getErrorCode();
		}
		Object value = null;
        for(int i=0; i<fields.length; i++)
		{
			try
			{
				// Non-public fields throw IllegalAccessException here, since setAccessible is
				// never called.
				value = fields[i].get(object);	// value inserted in the field
	        } catch(IllegalAccessException e)
			{
				// The prepared statement is left open on this early return, as it is on every
				// error return below.
				return ACCESS_ERROR;
            }
			try
			{
				// setObject receives the boxed value; a null value is passed as is and handling of
				// untyped nulls depends on the driver.
				pstmt.setObject(i+1, value);
			} catch(SQLException e)
			{
				JOptionPane.showMessageDialog(container,
                          "SetObject SQL Exception " + e.getMessage() + "\n " + sql + " " + value,
                          "Information", JOptionPane.ERROR_MESSAGE);
				sqlcode = e.getErrorCode();
				sqlstate = e.getSQLState();
				errMsg = e.getMessage();
				return e.getErrorCode();
			}
		}
	    try
		{
           pstmt.executeUpdate();
        } catch(SQLException ex)
		{
			JOptionPane.showMessageDialog(container,
                    "executeUpdate SQL Exception " + ex.getMessage() + "\n " + sql,
                    "Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(
						"SimplePersistence insert row exec upd err "+ ex.getMessage());
			sqlcode = ex.getErrorCode();
			sqlstate = ex.getSQLState();
			errMsg = ex.getMessage();
			return ex.getErrorCode();
        }
		try
		{
			pstmt.close();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
					"close SQL Exception " + e.getMessage(),
					"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(
						"SimplePersistence inser row close err " + e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return e.getErrorCode();
		}
        return OK;
    }

/** updates the row in the table indicated by the key object.
 * @param object java object used to set data values
 * @param keyObject java object used to define the primary key. This can be null for this method
 *	and any method that uses an object for key fields. Using null causes the method to query
 *  the database to find the primary key field(s) for the table.
 *
 */
	public static int updateRow(Object object, Object keyObject)
	{
		if(connect == null)
		{
			return SQL_ERROR;
		}
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        Field[] fields = objectClass.getDeclaredFields();
		StringBuffer valClause = new StringBuffer();
		StringBuffer keyClause = new StringBuffer();
		Vector valValues = new Vector();
		Vector keyValues = new Vector();
		Hashtable keyFields = null;
		/** get the field names of the key. */
		if(keyObject == null)
		{
			// The table name passed to the metadata lookup is the upper-cased simple class name;
			// databases that store names in another case will report no keys.
			keyFields = SimplePersistence.getKeyFieldNames(className.toUpperCase());
		} else
		{
			keyFields = SimplePersistence.getKeyFieldNames(keyObject);
		}
		if(keyFields == null)
		{
			return SQL_ERROR;
		}
		Object value = null;
        for(int i=0; i<fields.length; i++)
		{
			value = null;
			try
			{
				value = fields[i].get(object);
	        } catch(IllegalAccessException e)
			{
				System.out.println(e.getMessage());
				return ACCESS_ERROR;
            }
			String fieldName = fields[i].getName().toUpperCase();
			// A key column is written both into the SET list and into the WHERE list, so its value
			// is bound twice; the SET placeholders are bound first, then the WHERE ones, matching
			// their order in the SQL text.
			if(keyFields.get(fieldName) != null)
			{
				keyClause.append((keyClause.length() == 0 ? "" : " AND ") + fieldName + " = ?");     // column names
				keyValues.addElement(value);
			}
			valClause.append((valClause.length() == 0 ? "" : ", ") + fieldName + " = ?");     // column names
			valValues.addElement(value);
		}	// end for each field
		/*** construct WHERE part from key object ***/
		String sql = "UPDATE " + className + " SET " + valClause + " WHERE " + keyClause;
        PreparedStatement pstmt = null;
		try
		{
			pstmt = connect.prepareStatement(sql);
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "prepareStatement SQL Exception " + e.getMessage() + "\n " + sql,
					"Information", JOptionPane.ERROR_MESSAGE);
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			System.out.println(e.getMessage());
			System.out.println(e.getErrorCode());
			return e.getErrorCode();
		}
		// JDBC parameter indexes start at 1 and continue across both lists, so the key values
		// follow the last SET value.
		int index = 1;
		Enumeration values = valValues.elements();
		Object obj = null;
		while(values.hasMoreElements())
		{
			try
			{
				obj = values.nextElement();
				pstmt.setObject(index++, obj);
			} catch(SQLException e)
			{
				JOptionPane.showMessageDialog(container,
                    "setObject SQL Exception " + e.getMessage() + "\n " + values,
						"Information", JOptionPane.ERROR_MESSAGE);
				sqlcode = e.getErrorCode();
				sqlstate = e.getSQLState();
				errMsg = e.getMessage();
				return e.getErrorCode();
			}
		}
		values = keyValues.elements();
		while(values.hasMoreElements())
		{
			try
			{
				obj = values.nextElement();
				pstmt.setObject(index++, obj);
			} catch(SQLException e)
			{
				JOptionPane.showMessageDialog(container,
							"setObject SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
				System.out.println(e.getMessage());
				sqlcode = e.getErrorCode();
				sqlstate = e.getSQLState();
				errMsg = e.getMessage();
				return e.getErrorCode();
			}
		}
		try
		{
			pstmt.executeUpdate();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "executeUpdate SQL Exception " + e.getMessage() + "\n " + sql,
					"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println("upd sql exception " + e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			System.out.println(e.getErrorCode());
			System.out.println(e.getSQLState());
			return e.getErrorCode();
		}
		try
		{
			pstmt.close();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
					"psttmt close SQL Exception " + e.getMessage(),
					"Information", JOptionPane.ERROR_MESSAGE);
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return e.getErrorCode();
		}
		return OK;
	}


	/** executes and returns the result set of a query using the sql string.
	 *
	 */
	public static ResultSet selectRow(String sql) throws SQLException, IllegalAccessException
	{
		if(connect == null)
		{
			return null;
		}
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
		try
		{
			pstmt = connect.prepareStatement(sql);
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "prepareStatement SQL Exception " + e.getMessage() + "\n " + sql,
						"Information", JOptionPane.ERROR_MESSAGE);
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			System.out.println("select row prep stmt err " + e.getMessage() + " " + sql);
			return rs;
		}
// Now do the operation by executing the preparedStatement
		try
		{
			rs = pstmt.executeQuery();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "executeQuery SQL Exception " + e.getMessage() + "\n " + sql,
						"Information", JOptionPane.ERROR_MESSAGE);
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			System.out.println("executeQuery 1 SQLException " + e.getMessage());
			rs = null;
		}
        return rs;
	}


	/** returns a resultset from running a query using values from an Object and its
	 * Class to write the WHERE statement and the Object for the key.
	 * Returns null if the resultset could not be created
     *
     * @param  object  java object
     * @param  keyObject  java object that is the key for this query;
     * @return  resultSet value
     */
    public static ResultSet selectRow(Object object, Object keyObject) throws SQLException, IllegalAccessException
    {
	if(connect == null)
    	{
    		return null;
	    }
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        Field[] fields = objectClass.getDeclaredFields();
        StringBuffer wherePart = new StringBuffer();
        Vector values = new Vector();
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
		Hashtable keyFields = null;
		/** get the field names and field values from the key. The keyObject can be
		 * null so query the database to find the key field(s).
		 */
		if(keyObject == null)
		{
			keyFields = getKeyFieldNames(className.toUpperCase());
		} else
		{
			keyFields = getKeyFieldNames(keyObject);
		}
		if(keyFields == null)
		{
			return null;
		}
		StringBuffer sql = new StringBuffer("SELECT * FROM " + className.toUpperCase());
		Object[] vals = new Object[keyFields.size()];
		Object value;
		String fieldName;
		boolean andStatement = false;
		Enumeration enumer = keyFields.keys();
		// Hashtable key order is unspecified, so the WHERE order follows enumeration order;
		// vals is filled in placeholder order, so vals[n] is bound at n+1. Without a key object
		// the key columns come from the table and their values from the object.
		int n = 0;
		for(int i=0; i<keyFields.size(); i++)  // for each field with a key value
		{
			fieldName = (String)enumer.nextElement();
			value = keyFields.get(fieldName);
			if(value != null)
			{
				// see if name matches a column name in table
				for(int j=0; j<fields.length; j++)
				{
					if(fieldName.equalsIgnoreCase(fields[j].getName()))
					{
						// The field name is written straight into the SQL; only values go through
						// placeholders.
						sql.append((andStatement ? " AND " : " WHERE ") + fieldName + " =?");	//use question marks since using prepared statement
						andStatement = true;
						vals[n++] = (keyObject == null) ? fields[j].get(object) : value;
						break;												//get out, gotta find the next one.
					}
				}
			}
		}
// Now do the operation by executing the preparedStatement
        PreparedStatement pstmt = null;
		try
		{
			pstmt = connect.prepareStatement(sql.toString());
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "preparedStatement SQL Exception " + e.getMessage() + "\n " + sql.toString(),
						"Information", JOptionPane.ERROR_MESSAGE);
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			System.out.println("SQLException " + e.getMessage());
			return null;
		}
		// A SQLException here propagates to the caller.
		for(int i=0; i<vals.length; i++)
		{
			if(vals[i] != null)
			{
				pstmt.setObject(i+1, vals[i]);
			}
		}
        ResultSet rs = null;
		try
		{
			rs = pstmt.executeQuery();
		} catch(SQLException e)
		{
			System.out.println("select SQLException " + e.getMessage());
			JOptionPane.showMessageDialog(container,
                    "executeQuery 2 SQL Exception sqlstate=" +
                          e.getSQLState() + " sqlcode=" + e.getErrorCode() + " " + e.getMessage() + "\n " + sql.toString(),
						"Information", JOptionPane.ERROR_MESSAGE);
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			rs = null;
		}
        return rs;
    }


	/** deletes from the table the row indicated by the key object.
	 *
	 */
	public static int deleteRow(Object object, Object keyObject)
	{
		if(connect == null)
		{
			return SQL_ERROR;
		}
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        Field[] fields = objectClass.getDeclaredFields();
        StringBuffer wherePart = new StringBuffer();
        Vector values = new Vector();
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
		Hashtable keyFields = null;
		/** get the field names and field values from the key. The keyObject can be
		 * null so query the database to find the key field(s).
		 */
		if(keyObject == null)
		{
			keyFields = getKeyFieldNames(className.toUpperCase());
		} else
		{
			keyFields = getKeyFieldNames(keyObject);
		}
		if(keyFields == null)
		{
			return SQL_ERROR;
		}
		StringBuffer sql = new StringBuffer("DELETE FROM " + className.toUpperCase() + " WHERE ");
		Object[] vals = new Object[keyFields.size()];
		Object value;
		String fieldName;
		boolean andStatement = false;
		Enumeration enumer = keyFields.keys();
		// vals is filled in placeholder order. Without a key object the key columns come from
		// the table and their values from the object.
		int n = 0;
		for(int i=0; i<keyFields.size(); i++)  // for each field in the key
		{
			fieldName = (String)enumer.nextElement();
			// see if name matches a column name in table
			for(int j=0; j<fields.length; j++)
			{
				if(fieldName.equalsIgnoreCase(fields[j].getName()))
				{
					// The first matching condition gets no AND since WHERE was already appended;
					// if none match, the statement ends in "WHERE " and prepare fails.
					sql.append((andStatement ? " AND " : "") + fieldName + " = ?"); // use question marks since using preparedStatement
					andStatement = true;
					sql.toString();
					try
					{
						value = (keyObject == null) ? fields[j].get(object) : keyFields.get(fieldName);
					} catch(IllegalAccessException e)
					{
						JOptionPane.showMessageDialog(container,
								"SQL Exception " + e.getMessage(),
								"Information", JOptionPane.ERROR_MESSAGE);
						System.out.println(e.getMessage());
						return ACCESS_ERROR;
					}
					vals[n++] = value;         // value from key object for the prepared statement
					break;												//get out, gotta find the next one.
				}
			}
		}
// Now do the operation by executing the preparedStatement
        PreparedStatement pstmt = null;
		try
		{
			pstmt = connect.prepareStatement(sql.toString());
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "prepreStatement SQL Exception " + e.getMessage(),
						"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return e.getErrorCode();
		}
		for(int i=0; i<vals.length; i++)
		{
			if(vals[i] != null)
			{
				try
				{
					pstmt.setObject(i+1, vals[i]);
				} catch(SQLException e)
				{
					JOptionPane.showMessageDialog(container,
                            "setObject SQL Exception " + e.getMessage(),
								"Information", JOptionPane.ERROR_MESSAGE);
					System.out.println(e.getMessage());
					sqlcode = e.getErrorCode();
					sqlstate = e.getSQLState();
					errMsg = e.getMessage();
					return e.getErrorCode();
				}
			}
		}
		try
		{
			pstmt.executeUpdate();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "executeUpdate SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return e.getErrorCode();
		}
        try
        {
            pstmt.close();
        } catch(SQLException e)
        {
			JOptionPane.showMessageDialog(container,
                    "close SQL Exception " + e.getMessage(),
								"Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
        }
		return OK;
	}


	/** returns a Hashtable of uppercase key field names keys and empty string values.
	 * Returns null if there are no keys.
	 *
	 */
	protected static Hashtable getKeyFieldNames(String table)
	{
		Hashtable results = new Hashtable();
		DatabaseMetaData dmd = null;
		if(connect == null)
		{
			return null;
		}
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
		try
		{
			dmd = connect.getMetaData();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "getMetaData SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
		}
		String catalog = null;
		String schema = null;
		try
		{
			// Catalog and schema are passed only when the database uses them in table definitions;
			// the schema is taken as the connected user name.
			catalog = dmd.
					supportsCatalogsInTableDefinitions() ? connect.getCatalog() : null;
			schema = dmd.
					supportsSchemasInTableDefinitions() ? dmd.getUserName() : null;
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "getMetaData SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return null;
		}
		ResultSet rset = null;
		// Without schema support the schema stays null, which the lookup takes as not narrowed.
		try
		{
			rset = dmd.getPrimaryKeys(catalog, schema, table);
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "getPrimaryKeys SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
		}
		boolean found = false;
		try
		{
			// rset stays null if getPrimaryKeys failed above, so this line would then throw
			// NullPointerException; dmd is likewise null at line 802 if getMetaData failed.
			while(rset.next())
			{
				found = true;
				// Column 4 of the getPrimaryKeys and getColumns result sets is COLUMN_NAME; values
				// are empty strings because only the key set is used.
				results.put(rset.getString(COLUMN_NAME).toUpperCase(), "");
			}
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "rset.next SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return null;
		}
		try
		{
			rset.close();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "rset.close SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			errMsg = e.getMessage();
			return null;
		}
		return (found == true) ? results : null;
	}

/** returns a Hashtable of uppercase column names (keys), empty string values.
 * @param table name of table
 * @return Hashtable of column names
 *
 */
	public static Hashtable getColumnNames(String table)
	{
		Hashtable results = new Hashtable();
		DatabaseMetaData dmd = null;
		if(connect == null)
		{
			return null;
		}
		sqlcode = 0;
		sqlstate = "";
		try
		{
			dmd = connect.getMetaData();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "getMetaData SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			sqlMessage = e.getMessage();
		}
		String catalog = null;
		String schema = null;
		try
		{
			catalog = dmd.
					supportsCatalogsInTableDefinitions() ? connect.getCatalog() : null;
			schema = dmd.
					supportsSchemasInTableDefinitions() ? dmd.getUserName() : null;
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "getMetaData SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			sqlMessage = e.getMessage();
			return null;
		}
		ResultSet rset = null;
		try
		{
			rset = dmd.getColumns(catalog, schema, table, "%");
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "getPrimaryKeys SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			sqlMessage = e.getMessage();
		}
		boolean found = false;
		try
		{
			// rset stays null if getColumns failed above, so this line would then throw
			// NullPointerException.
			while(rset.next())
			{
				found = true;
				System.out.println("rset meta column name " + rset.getString(COLUMN_NAME).toUpperCase());
				results.put(rset.getString(COLUMN_NAME).toUpperCase(), "");
			}
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "rset.next SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			sqlMessage = e.getMessage();
			return null;
		}
		try
		{
			rset.close();
		} catch(SQLException e)
		{
			JOptionPane.showMessageDialog(container,
                    "rset.close SQL Exception " + e.getMessage(),
							"Information", JOptionPane.ERROR_MESSAGE);
			System.out.println(e.getMessage());
			sqlcode = e.getErrorCode();
			sqlstate = e.getSQLState();
			sqlMessage = e.getMessage();
			return null;
		}
		return (found == true) ? results : null;
	}


	/** returns uppercase key field names as keys & values from fields of key object as values.
	 * Fields with null values are skipped. Returns null if the class name of the key object
	 * contains neither a dot nor a $.
	 *
	 */
	protected static Hashtable getKeyFieldNames(Object keyObject)
	{
		Hashtable results = new Hashtable();

		// need to get class of key object because fields will be for that class not
		// ones with same names in the object
		Class keyObjectClass = keyObject.getClass();
		String keyFullName = keyObjectClass.getName();
		sqlcode = 0;
		sqlstate = "";
		errMsg = "";
		//
		// get last dot or $ in full name.
		int strt = -1;
		int strt1 = -1;
		int strt2 = -1;
		// Nested classes are cut at the last $, otherwise at the last dot; a name with neither
		// returns null, and callers that then call keyFields.size() or get() will throw
		// NullPointerException.
		strt1 = keyFullName.lastIndexOf('$');
		if(strt1 == -1)
		{
			strt2 = keyFullName.lastIndexOf('.');
		}
		if(strt2 == -1 && strt1 == -1)
		{
			return null;						// dot or $ MUST be present and before classname
		}
		strt = (strt1 > strt2) ? strt1 : strt2;
		String keyClassName = keyFullName.substring(strt + 1);
		Field[] keyFields = keyObjectClass.getDeclaredFields();	// should have 1 or more key fields
		Object value;
		for(int i=0; i<keyFields.length; i++)
		{
			try
			{
				value = keyFields[i].get(keyObject);
				// Null-valued key fields are left out, so only the key fields that are set
				// contribute to a WHERE clause; Hashtable also cannot store a null value.
				if(value != null)
				{
					// Names are upper-cased so they can be matched case-insensitively against
					// column or field names by the callers.
					results.put(keyFields[i].getName().toUpperCase(), value);
				}
			}
			catch ( IllegalAccessException e )
			{
				System.out.println("illegalaccessException " + e.getMessage());
			}
		}
		return results;
	}


    /** clears any SQL statements added to batch
     * @return SQLCODE
     */
    public int clearBatch()
    {
        sqlcode = 0;
        errMsg = "";
        try
        {
            // stmt is null if no connection was ever made, which throws NullPointerException
            // rather than returning a code.
            stmt.clearBatch();
        }
        catch( SQLException e )
        {
            System.out.println("clearBatch sql exception " + e.getMessage());
            sqlstate = e.getSQLState();
            sqlcode = e.getErrorCode();
            errMsg = e.getMessage();
        }
        return sqlcode;
    }


    /** adds a SQL statement to the batch
     * @param sql SQL string
     * @return SQLCODE
     */
    public int addBatch(String sql)
    {
        sqlcode = 0;
        errMsg = "";
        try
        {
            stmt.addBatch(sql);
        }
        catch( SQLException e )
        {
            System.out.println("addBatch sql exception " + e.getMessage());
            sqlstate = e.getSQLState();
            sqlcode = e.getErrorCode();
            errMsg = e.getMessage();
        }
        return sqlcode;
    }


    /** executes the batch
     */
    public int[] executeBatch()
    {
        int[] results = null;
        try
        {
            // On failure results stay null and the batch is not cleared.
            results = stmt.executeBatch();
        }
        catch( SQLException e )
        {
            System.out.println("executeBatch sql exception " + e.getMessage());
            sqlstate = e.getSQLState();
            sqlcode = e.getErrorCode();
            errMsg = e.getMessage();
        }
        return results;
    }


    /** returns a PreparedStatement object. Returns a null object if error creating occurs
     * @param sql SQL string
     */
    public PreparedStatement createPreparedStatement(String sql)
    {
        PreparedStatement pstmt = null;
        try
        {
            // connect must be non-null here; there is no guard as in the static row methods.
            pstmt = connect.prepareStatement(sql);
        }
        catch(SQLException e)
        {
            JOptionPane.showMessageDialog(container,
                    "SQL Exception " + e.getMessage() + "\n " + sql,
                    "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println("sql err " + sql + " " + e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
        }

        return pstmt;
    }


    /** executes a PreparedStatement object created with a call to method createPreparedStatement
     * @param pstmt PreparedStatement object created with a call to createPreparedStatement()
     * @return code sqlcode form PreparedStatement.executeUpdate call.
     */
    public static int execPreparedStatement( PreparedStatement pstmt)
    {
        if(pstmt == null)
        {
            return SQL_ERROR;
        }
        try
        {
            // The caller keeps ownership of pstmt; it is not closed here.
            pstmt.executeUpdate();
        }
        catch(SQLException ex)
        {
            System.out.println("SimplePersistence exec preparedStatement err "+ ex.getMessage());
            sqlcode = ex.getErrorCode();
            sqlstate = ex.getSQLState();
            errMsg = ex.getMessage();
            return ex.getErrorCode();
        }
        return 0;
    }

	public static int executeUpdate(String sql)
	{
		int r = 0;
		errMsg = "";
		sqlcode = 0;
		sqlstate = "";
		try
		{
			// Returns the update count on success and the driver error code on failure, so a zero
			// error code from a failing driver reads as zero rows.
			r = stmt.executeUpdate(sql);
		} catch(SQLException ex)
		{
			System.out.println("SimplePersistence executeUpdate err "+ sql + " " + ex.getMessage());
			sqlcode = ex.getErrorCode();
			sqlstate = ex.getSQLState();
			errMsg = ex.getMessage();
			return ex.getErrorCode();
		}
		return r;
	}

    /** executes some SQL using a preparedStatement
     * @param sql SQL string
     * @throws SQLException use if there are errors that need to be handled and displayed by a different object
     * @return code from executeUpdate method
     */
    public static int execSql(String sql) throws SQLException
    {
        PreparedStatement pstmt = null;

        pstmt = connect.prepareStatement(sql);
        // A null connection throws NullPointerException.
        try
        {
            return pstmt.executeUpdate();
        } finally
        {
            pstmt.close();
        }
    }


    /** executes a query, returns 0 for success and an sql code if there are errors. This is not
     * used to return a result set.
     * @param sql SQL string
     * @return code from executeQuery method
     */
    public static int execQuery(String sql)
    {
        try
        {
            // The result set is discarded; only success or the error code is reported.
            stmt.executeQuery(sql);
        }
        catch(SQLException ex)
        {
            System.out.println("SimplePersistence exec query err " + sql + " " + ex.getMessage());
            sqlcode = ex.getErrorCode();
            sqlstate = ex.getSQLState();
            errMsg = ex.getMessage();
            return ex.getErrorCode();
        }
        return OK;
    }


    /** returns a java Object by using the fields of the ResultSet. Uses field names of the
     * objectClass to extract field values from rset that use the same field names
     * @param rset ResultSet
     * @param objectClass Class to create an object instance from method
     * @return object java object with field populated from table columns (ResultSet)
     * @throws Exception couldn't create or write to object
     */
    public static Object getObjectFromRow(ResultSet rset, Class objectClass) throws Exception
    {
        Class fieldClass = null;
        Class[] classes = new Class[0];
        Object[] args = new Object[0];

        // The class must expose a public no-argument constructor; getConstructor throws
        // NoSuchMethodException otherwise, and the object is built before the connection check, so
        // construction failures surface even with no connection.
        Constructor construct = objectClass.getConstructor(classes);
        Object objectInstance = construct.newInstance(args);

        Field[] fields = objectClass.getDeclaredFields();

        Object value = null;
        int index;

        // With no connection the freshly built instance is discarded and null is returned, so
        // callers must treat null as "not connected", not as "no row".
        if(connect == null)
        {
            return null;
        }
        sqlcode = 0;
        sqlstate = "";

        for(int i=0; i<fields.length; i++)
        {
            // findColumn throws SQLException when the field has no matching column, so every
            // declared field of objectClass, including static ones, must exist in the result set
            // or the whole call fails; the index > 0 test below never sees a missing column.
            index = rset.findColumn(fields[i].getName());
            fieldClass = fields[i].getType();
            if(index > 0)
            {
                    // Primitive fields are read with the typed getters, which return 0 for SQL
                    // NULL, so a null column becomes zero in a primitive field rather than causing
                    // the set below to fail.
                    if(fieldClass.equals(Double.TYPE))
                    {
                        value = new Double(rset.getDouble(index));
                    }
                    else
                    {
                        if(fieldClass.equals(Float.TYPE))
                        {
                            value = new Float(rset.getFloat(index));
                        }
                        else
                        {
                            if(fieldClass.equals(Long.TYPE))
                            {
                                value = new Long(rset.getLong(index));
                            }
                            else
                            {
                                if(fieldClass.equals(Short.TYPE))
                                {
                                    value = new Short(rset.getShort(index));
                                }
                                else
                                {
                                    if(fieldClass.equals(Integer.TYPE))
                                    {
                                        value = new Integer(rset.getInt(index));
                                    }
                                    else
                                    {
                                        if(fieldClass.equals(Byte.TYPE))
                                        {
                                            value = new Byte(rset.getByte(index));
                                        }
                                        else
                                        {
                                            if(fieldClass.isArray() &&
                                               fieldClass.equals(byte[].class)
                                            )
                                            {
                                                value = rset.getBytes(index);
                                                rset.getBytes(index);
                                            }
                                            else
                                            {
                                                // get objects below here
                                                if(rset.getObject(index) instanceof Object)
                                                {
                                                    try
                                                    {
                                                        value = rset.getObject(index);
                                                    }
                                                    catch(SQLException e)
                                                    {
                                                        System.out.println("getObject " + index + " " + "failed with" + e.getMessage());
                                                        JOptionPane.showMessageDialog(container,
                                                                    "rset.getObject SQL Exception " + e.getMessage(),
                                                                        "Information", JOptionPane.ERROR_MESSAGE);
                                                        sqlcode = e.getErrorCode();
                                                        sqlstate = e.getSQLState();
                                                        sqlMessage = e.getMessage();
                                                    }
                                                }
                                                else
                                                {
                                                    value = null;
                                                }
                                           }
                                        }
                                    }
                                }
                            }
                        }
                    }
                // The conversion cascade below runs on the value read above; a Timestamp is kept
                // as is.
                if(value instanceof java.sql.Timestamp)
                {
                    value = (Timestamp)value;
                }
                else
                {
                    if(value instanceof java.sql.Date)
                    {
                        // A DATE column read into a Timestamp field is widened to midnight, for
                        // example "2001-02-03" becomes "2001-02-03 00:00:00.00" before
                        // Timestamp.valueOf parses it.
                        if(fieldClass.getName().equals("java.sql.Timestamp"))
                        {
                            String dateStr = ((java.sql.Date)value).toString();
                            if(dateStr.length() <= 10)
                            {
                                dateStr = dateStr + " " + "00" + ":" + "00" + ":" + "00" + "." + "00";
                            }
                            value = Timestamp.valueOf(dateStr);
                        }
                        else
                        {
                            value = (java.sql.Date)value;
                        }
                    }
                    else
                    {
                        // Numeric column values, often returned by drivers as BigDecimal or
                        // another Number subtype, are narrowed to the boxed wrapper type of the
                        // field; narrowing uses Number's xxxValue methods, so out-of-range values
                        // wrap or lose precision without any error.
                        if(value instanceof java.lang.Number)
                        {
                            Number num = (Number)value;
                            if(fieldClass.equals(Byte.class))
                            {
                                value = (Byte) new Byte(num.byteValue());
                            }
                            else
                            {
                                if(fieldClass.equals(Short.class))
                                {
                                    value = (Short) new Short(num.shortValue());
                                }
                                else
                                {
                                    if(fieldClass.equals(Integer.class))
                                    {
                                        value = (Integer) new Integer(num.intValue());
                                    }
                                    else
                                    {
                                        if(fieldClass.equals(Long.class))
                                        {
                                            value = (Long) new Long(num.longValue());
                                        }
                                        else
                                        {
                                            if(fieldClass.equals(Float.class))
                                            {
                                                value = (Float) new Float(num.floatValue());
                                            }
                                            else
                                            {
                                                if(fieldClass.equals(Double.class))
                                                {
                                                    value = (Double) new Double(num.doubleValue());
                                                }
                                                else
                                                {
                                                    if(fieldClass.getName().equals(Blob.class))
                                                    {
                                                                value = ((Blob)value).getBytes(1, 20);
                                                    }
                                                }
                                            }
                                      }
                                    }
                                }
                            }
                        }
                    }
                }
                // Field.set throws IllegalArgumentException if value does not fit the field type,
                // and IllegalAccessException for inaccessible fields; both propagate out as
                // Exception.
                fields[i].set(objectInstance, value);
           }
        }
        return objectInstance;
    }

}
