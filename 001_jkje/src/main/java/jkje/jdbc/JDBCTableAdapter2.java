/*
 * Fills a read-only Swing DefaultTableModel from JDBC query results. It borrows its connection and
 * statement from the SimplePersistence2 singleton, or gets them from setJDBC. executeQuery runs a
 * getRows overload, which replaces columnNames and metaData, reads each row into a Vector, and
 * then hands rows and labels to the table. Failures are reported by dialog or console and make
 * getRows return null. Only the vendor code is kept, in sqlCode.
 */
package jkje.jdbc;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import jkje.app.Registry;

public class JDBCTableAdapter2 
extends DefaultTableModel 
{

    
    Connection connection;

    Statement statement;

    ResultSet resultSet;

    SimplePersistence2 sp;

    Class[] columnTypes = new Class[0];

    /**
     * Metadata of the last executed query, reused by setDataVector(Vector) to label columns; null
     * before any query.
     */
    ResultSetMetaData metaData;

    Vector columnNames = null;

    String columnHeader = null;

    /**
     * Never reset on success, so it keeps the code of the most recent failure until another
     * failure overwrites it.
     */
    private int sqlCode = 0;

     String url = Registry.getJDBC_URL(); 

    /**
     * If SimplePersistence2 gives no instance, the fields stay null, and getRows(String) returns
     * null until setJDBC is called.
     */
    public JDBCTableAdapter2() 
    {
        super();
	/*
	 Use SimplePersistence2 to open database
	*/
	sp = SimplePersistence2.getSimplePersistence2();
	if (sp != null)
	{
	    if (connection == null)
	    {
		connection = sp.getConnection();
                statement = sp.getStatement();
            }
        }
    }

    /**
     * Loads the driver by name, then replaces connection and statement. A missing driver leaves
     * both unchanged. A SQL failure stores its code in sqlCode. Both failures show a dialog and
     * print to standard error.
     */
    public void setJDBC (String url, String driverName, String user, String passwd)
    {
        try
	{
            Class.forName( driverName );
            connection = DriverManager.getConnection( url,user, passwd );
            statement = connection.createStatement();
        }
	catch ( ClassNotFoundException ex )
	{
                JOptionPane.showMessageDialog(Registry.getCurrContainer(),"Class Not Found Exception " + ex.getMessage(),"Information",JOptionPane.ERROR_MESSAGE);
            System.err.println( "Cannot find the database driver classes." );
            System.err.println( ex );
	}
	catch (SQLException ex)
        {
            sqlCode=ex.getErrorCode();
		JOptionPane.showMessageDialog(Registry.getCurrContainer(),"SQL Exception " + ex.getMessage(),"Information",JOptionPane.ERROR_MESSAGE);
            System.err.println( "Cannot connect to this database." );
            System.err.println( ex );
	}
   }
    
    /**
     * The empty setColumnHeadings hook runs between loading rows and filling the table, so the
     * query's labels are the headings.
     */
    public synchronized void executeQuery ( String query, String headerId)
    {
        Vector rows = new Vector();
        rows = getRows( query );
        setColumnHeadings( headerId );

        super.setDataVector( rows, columnNames );
        
    }

    public synchronized void executeQuery ( String query)
    {
        Vector rows = new Vector();
        rows = getRows( query );

        super.setDataVector( rows, columnNames );
        
    }

    public synchronized void executeQuery ( String query, Object key)
    {
        Vector rows = new Vector();
        rows = getRows( query, key);

        super.setDataVector( rows, columnNames );
       
    }

    /**
     * Binds the fields declared by key's class, in getDeclaredFields order, to parameters 1, 2,
     * and so on. For example, with fields returned as id then name, id fills the first ? and name
     * the second. key must be non-null, and inherited fields are not bound.
     */
    public synchronized Vector getRows ( String query, Object key)
    {
	Class objectClass = key.getClass();
	Field f[] = objectClass.getDeclaredFields();
	Object o[] = new Object[f.length];
	PreparedStatement pstmt = null;
	try
	{
		pstmt = connection.prepareStatement(query);
	}
	catch (SQLException e)
        	{
		JOptionPane.showMessageDialog(Registry.getCurrContainer(),"prepreStatement SQL Exception " + e.getMessage(),"Information",JOptionPane.ERROR_MESSAGE);
		sqlCode=e.getErrorCode();
		}
	if (pstmt == null)
	{
		return( null );
	}
	// An unreadable field is reported and bound as null. A failed bind is reported, and execution
	// continues anyway.
	for (int i=0; i < o.length;i++)
	{
		Object v = null;
		try 
		{
			v = f[i].get(key);
		}
		catch (IllegalAccessException e)
		{
                    JOptionPane.showMessageDialog(Registry.getCurrContainer(),
                            "get object illegalAccess Exception " + e.getMessage(),
                    "Information",JOptionPane.ERROR_MESSAGE);
		}
		try
		{
			pstmt.setObject(i+1,v);
		}
		catch (SQLException e)
		{
		sqlCode=e.getErrorCode();
                    JOptionPane.showMessageDialog(Registry.getCurrContainer(),
                    "SetObject SQL Exception " + e.getMessage() +
                    "\n " + query + " " + v, "Information",JOptionPane.ERROR_MESSAGE);
			}
    } 
        Vector rows = new Vector();
        try
        {
            resultSet = pstmt.executeQuery();
            metaData = resultSet.getMetaData();
            int numberOfColumns = metaData.getColumnCount();
            // Labels are rebuilt per query so they match this result's columns; column+1 converts
            // to JDBC's 1-based indexes.
            columnNames = new Vector();
            for( int column = 0; column < numberOfColumns; column++ )
            {
		columnNames.addElement( metaData.getColumnLabel(column+1) );
            }             
            while( resultSet.next() )
            {
                Vector newRow = new Vector();
                for ( int i = 1; i <= columnNames.size(); i++ )
                    newRow.addElement( resultSet.getObject( i ) );
                  rows.addElement( newRow );
            }
        }
        catch( SQLException ex1 )
        {
		sqlCode=ex1.getErrorCode();
		JOptionPane.showMessageDialog(Registry.getCurrContainer(),"JDBCTableAdapter SQL Exception " + ex1.getMessage() +
        	"\n sql=" + query +
        	"\n sql code=" + ex1.getErrorCode() + "\n sql state=" + ex1.getSQLState(),"Information",JOptionPane.ERROR_MESSAGE);
                System.err.println( "JDBCTableAdapter SQL Exception " + ex1.getMessage() +
                "\n sql=" + query +
                "\n sql code=" + ex1.getErrorCode() + "\n sql state=" + ex1.getSQLState());
         // Returns null after reporting; the finally block still closes the prepared statement.
         return( null );
            
       
	} 
    catch (OutOfMemoryError ex1)
            {
                System.out.println("out of memory ex1="+ex1.getMessage());
                JOptionPane.showMessageDialog(Registry.getCurrContainer(),"Out of memory exception ","Information",JOptionPane.ERROR_MESSAGE);
                return( null );
	}
    finally
    {
        try
        {
            pstmt.close();
        }
        catch (SQLException e)
        {
            System.out.println("close statement error="+e.getMessage());
        }
    }
    // Closing the statement already closed its result set under JDBC; a second close has no
    // effect.
    try
		{
            resultSet.close();
        }
        catch (SQLException e)
        	{
		sqlCode=e.getErrorCode();
		System.out.println("close resultset error="+e.getMessage());
			}

        return rows;

}
    /**
     * Runs plain SQL on the shared statement, which under JDBC closes its previous result set.
     * Returns an empty Vector when no rows match. Returns null when there is no connection or
     * statement, or the query fails. SQL errors only go to standard error.
     */
    public synchronized Vector getRows ( String query)
    {
        Vector rows = new Vector();
	if ( connection != null && statement != null )
        {
	        try
                 {
                resultSet = statement.executeQuery( query );
                metaData = resultSet.getMetaData();
                int numberOfColumns = metaData.getColumnCount();
                columnNames = new Vector();
                for( int column = 0; column < numberOfColumns; column++ )
                {
			columnNames.addElement( metaData.getColumnLabel(column+1) );
			int t = column+1;
                }
                    while( resultSet.next() )
                    {
			Vector newRow = new Vector();
			for ( int i = 1; i <= columnNames.size(); i++ )
			newRow.addElement( resultSet.getObject( i ) );
			  rows.addElement( newRow );
			}
		}
		catch( SQLException ex1 )
                    {
                         sqlCode=ex1.getErrorCode();
		System.err.println( "JDBCTableAdapter SQL Exception " + ex1.getMessage() +
                    "\n sql=" + query +
                    "\n sql code=" + ex1.getErrorCode() + "\n sql state=" + ex1.getSQLState());
                    return( null );
                    }
                catch (OutOfMemoryError ex1)
                        {
                            System.out.println("out of memory ex1="+ex1.getMessage());
                    JOptionPane.showMessageDialog(Registry.getCurrContainer(),"Out of memory exception ","Information",JOptionPane.ERROR_MESSAGE);
			return(null);
		}
                // A close failure updates sqlCode but the rows read are still returned.
                try
                {
                   resultSet.close();
		}
		catch (SQLException e)
		{
		sqlCode=e.getErrorCode();
		}
            }
        else
		{

        	    System.err.println( "There is no database to execute the query." );
             return( null );
		}
        return rows;

    }
/**
 * Yields the first row's Vector of values, or null if the query failed or matched nothing.
 */
public Object getObject( String sql )
	{
	Vector v = new Vector();
	Enumeration e1 = null;
	v = getRows( sql );
	Object o = null;
	if ( v != null )
	{
		e1 = v.elements();
		o = e1.hasMoreElements() ? e1.nextElement() : null;
    }
    return(o);
   }


    public Vector getColumnNames()
    {
        return( columnNames );
    }

    public ResultSetMetaData getResultSetMetaData()
    {
    return(metaData);
	}

    public void setColumnHeadings( String id )
    {
    }

    /**
     * Closes result set, statement and connection in order; an exception stops the remaining
     * closes.
     */
    public void close() throws SQLException
    {
        System.out.println("Closing db connection");
        resultSet.close();
        statement.close();
        connection.close();
    }

        // Implement table cell tests.
        public	boolean isCellEditable(int row, int column)
	{
          return (false);
        }

    public void addRow(Vector rowData)
        {
        super.addRow(rowData);
        }

		public Vector getDataVector()
		{
            return(super.getDataVector());
        }

        /**
         * Column labels come from the last query's metadata, so rowData must match that layout. An
         * unreadable count leaves zero columns, and an unreadable label is skipped.
         */
        public void setDataVector(Vector rowData)
        {
		int numberOfColumns=0;
		columnNames = new Vector();
	   try {
            numberOfColumns = metaData.getColumnCount();
		}
			catch(SQLException e)
			{
	  sqlCode=e.getErrorCode();
 			JOptionPane.showMessageDialog(Registry.getCurrContainer(),"SQL Exception " + e.getMessage(),"Information",JOptionPane.ERROR_MESSAGE);

			}
           for( int column = 0; column < numberOfColumns; column++ )
           {
		try
		{
           		 columnNames.addElement( metaData.getColumnLabel(column+1) );
            	 }
		catch(SQLException e)
		{
	  sqlCode=e.getErrorCode();
 			JOptionPane.showMessageDialog(Registry.getCurrContainer(),"SQL Exception " + e.getMessage(),"Information",JOptionPane.ERROR_MESSAGE);
			}
		}
            super.setDataVector(rowData,columnNames);
        }

public void insertRow(int row, Vector rowData, Object obj)
{
	}
public int getSqlCode()
{
return(sqlCode);
}
private void jbInit() throws Exception
{
}
    }
