/*
 * Maps plain Java objects onto database rows through JDBC reflection: a class's simple name
 * becomes the table and its declared fields become the columns. All state is static, one shared
 * Connection and Statement plus the code, SQLState and message of the last error, which most
 * operations clear and then fill from any SQLException they catch while also showing it in a Swing
 * dialog. getInstance or setConnection must run first; until a connection exists the row methods
 * return -1 or null. Key columns for update, select and delete come from a key object's non-null
 * fields or, when no key object is passed, from the database's primary key metadata for the
 * upper-cased class name. Raw SQL can also run through the shared Statement, its batch or a
 * prepared statement.
 */
package jkje.jdbc;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import jkje.app.Registry;

/*
 * Handles all SQL operations
 */

public class SimplePersistence2 {
    /**
     * Created on the first getInstance call; every other field is static, so the object itself
     * carries no state of its own.
     */
    private static SimplePersistence2 instance; //Singleton

    /**
     * Position of the column-name column in the result of DatabaseMetaData.getPrimaryKeys;
     * getKeyFieldNames reads that position with the literal 4.
     */
    static final int COLUMN_NAME = 4;
    /**
     * OK is 0, the value the row methods return when every step succeeded.
     */
    static final int OK = 0; // function succeeded
    static final int SQL_ERROR = -1;
    /**
     * Returned when reflection cannot read a field of the object; SQL failures return the driver's
     * own error code instead.
     */
    static final int ACCESS_ERROR = -2;
    /**
     * Read from the Registry when the class loads and read again by every setConnection, so a
     * changed Registry value takes effect on the next connect.
     */
    static String url = Registry.getJDBC_URL();	//JDBC url
    private static String uid;
    /**
     * Shared by every caller; null means no usable connection, which the row methods check before
     * building any SQL.
     */
    private static Connection connect = null;
    /**
     * Created with each connection and used by the batch methods, executeUpdate and execQuery.
     */
    private static Statement stmt = null;
    /**
     * Last-error state: most operations reset these three at their start and fill them from the
     * SQLException they catch, so callers read them right after the call they care about.
     */
    private static int sqlcode = 0;
    private static String sqlstate = "";
    private static String errMsg = "";
    /**
     * Parent component for the error dialogs; setConnection does not use it and asks the Registry
     * for the current container instead.
     */
    static JComponent container;
    /**
     * Credentials the no-argument getInstance passes on; the password stays a char array until
     * setConnection builds a String from it.
     */
    static char[] mySQLpw = {' '};	//defaults used by getInstance()
    static String mySQLuid = "";


    /*
     * Get this singleton
     */
    public static synchronized SimplePersistence2 getInstance() {
        // Because the two-argument form reconnects on every call after the first, this also drops
        // a connection opened with other credentials and reconnects with the defaults.
        return getInstance(mySQLuid, mySQLpw); // use the defaults
    }

    /**
     * Get this singleton passing MySQL uid and password
     * @return SimplePersistence2 - this singleton
     */

    public static synchronized SimplePersistence2 getInstance(String uid, char[] pw) {
        // The first call builds the connection. Every later call closes the shared connection
        // and reconnects with the given credentials.
        if (instance == null) {
            instance = new SimplePersistence2(uid, pw);
        } else {
            close();
            setConnection(uid, pw);
        }
        return instance;
    }

    /*
     * Private constructor (singleton). Called only once by the getInstance method
     * Load the JDBC driver, then establish a connection to MySQL
     * @param uid String- MySQL user id
     * @param pw char[] - MySQL password
     */
    private SimplePersistence2(String uid, char[] pw) {
        // The driver is loaded only here, once per run; later reconnects rely on it already being
        // registered with DriverManager.
        loadDriver();
        // Does nothing while connect is null, which is the usual case; it matters only when
        // setConnection was called directly before the first getInstance.
        close();
        setConnection(uid, pw);
    }

    /**
     * Returns null until getInstance has run once; unlike getInstance it never connects.
     */
    public static SimplePersistence2 getSimplePersistence2() {
        return instance;
    }

    /**
     * Load the JDBC driver
     */
    public static void loadDriver() {
        // Get the name of the JDBC driver to load from the Registry
        String driver = Registry.getJDBC_DRIVER();
        System.out.println("driver=" + driver);
        // Load the JDBC driver
        try {
            // Loading a JDBC driver class runs its static initializer, which registers it with
            // DriverManager; the created instance is not kept. Failures are only printed, so a
            // missing driver shows up later as the connection error in setConnection.
            Class.forName(driver).newInstance();
        } catch (ClassNotFoundException e) {
            System.out.println("Class not found " + e.getMessage());
        } catch (IllegalAccessException e) {
            System.out.println("illegalAccessException " + e.getMessage());

        } catch (InstantiationException e) {
            System.out.println("InstantiationException " + e.getMessage());
        }
    }

    /**
     * Set the jdbc connection to the DBMS
     * @param uid String - user id
     * @param pw char[] - password
     */
    public static void setConnection(String uid, char[] pw) {
        // The credentials are used only for this call and are not stored; the error fields are
        // cleared so that a successful connect leaves them at their reset values.
        url = Registry.getJDBC_URL();
        System.out.println("setconnection using url=" + url);
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";

        // Cleared first so that a failed attempt leaves connect null and the row methods refuse to
        // run instead of using the previous connection.
        connect = null;
        try {
            // The char array is copied into a String because DriverManager takes the password as a
            // String.
            connect = DriverManager.getConnection(url, uid, new String(pw));
            stmt = connect.createStatement();
        } catch (SQLException e) { //could not connect
            //display a window to the user
            Registry.getCurrContainer();
            // The dialog blocks until the user dismisses it; only then is the error recorded in
            // the shared fields.
            JOptionPane.showMessageDialog(Registry.getCurrContainer(),
                    "Set connection SQL Exception " + e.getMessage() + "\n Error code="
                    + e.getErrorCode() + " SQLState=" + e.getSQLState() + "\nThe possible causes are:"
                    + "\nDB2 is not running" + "\nYour user id or password is invalid" + "\nYou don't have authority to access DB2", "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println("SQLException a01 " + e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            System.out.println("SQLcode a01 " + sqlcode);
            System.out.println("SQLState a01 " + sqlstate);
            connect = null;
        }
    }

    /**
     * Get connection for use in establishing Statements other than standard
     */
    public static Connection getConnection() {
        // May be null after a failed connect; callers that build their own statements on it must
        // check.
        return connect;
    }

    /*
     * Set the container that other objects need for the display that is created
     * on an error condition
     * @param JComponent - the component (JPanel) that will contain any message display
     */

    public static void setContainer(JComponent c) {
        container = c;
    }

    /**
     * These getters report the outcome of the most recent operation that recorded one; after a
     * success they hold the reset values 0 and "".
     */
    public static int getSqlcode() {
        return sqlcode;
    }

    public static String getSqlstate() {
        return sqlstate;
    }

    public static String getErrMsg() {
        return errMsg;
    }

    /**
     * Closes the shared connection and clears the error fields; a close failure is shown and
     * recorded. Callers that reconnect follow this with setConnection, which replaces the field.
     */
    public static void close() {
        // With no connection the error fields keep their previous values, since the reset below is
        // skipped.
        if (connect == null) { //no connection
            return;
        }
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";
        if (connect != null) {
            try {
                connect.close();
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(container, "Close connection SQL Exception " + e.getMessage()
                        + " Error code=" + e.getErrorCode() + " SQLState=" + e.getSQLState(), "Information", JOptionPane.ERROR_MESSAGE);

                System.out.println("close connect SQLException " + e.getMessage());
                sqlcode = e.getErrorCode();
                sqlstate = e.getSQLState();
                errMsg = e.getMessage();
            }
        }
    }

    /**
     * Returns the statement related to this connection
     */
    public Statement getStatement() {
        // Instance method over the shared static Statement, the same one the batch methods and
        // executeUpdate use.
        return stmt;
    }

    /** Inserts a row in a table
     *  The object provided is the row to be inserted in the table
     * @param object   Object  The object to be inserted in the table
     */
    static public int insertRow(Object object)
    {
        // -1 here means no connection; in that case the error fields are not touched.
        if (connect == null) {
            return -1;
        }
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";
        int i = 0;
        Object value = null;
        // The table name is the simple class name as written, not upper-cased, unlike in selectRow
        // and deleteRow.
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        // Every declared field becomes a column, in the order getDeclaredFields reports them,
        // static fields included.
        Field[] fields = objectClass.getDeclaredFields();
        StringBuffer columnNames = new StringBuffer();
        StringBuffer columnValues = new StringBuffer();
        for (i = 0; i < fields.length; i++) {
            columnNames.append((i == 0 ? "" : ", ") + fields[i].getName()); //build column list
            columnValues.append((i == 0 ? "" : ", ") + "?");//build column values list
        }

        // Example: a class jkje.x.Item with fields id and name gives "INSERT INTO Item (id, name)
        // VALUES (?, ?)".
        String sql = "INSERT INTO " + className + " (" + columnNames + ")"
                + " VALUES (" + columnValues + ")";
        PreparedStatement pstmt = null;
        try {
            pstmt = connect.prepareStatement(sql);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "insert row SQL Exception "
                    + e.getMessage() + "\n " + sql, "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println("insert row prep stmt err a02" + e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            return e.getErrorCode();
        }
        // Values are bound by field position, so placeholder i + 1 receives field i; a null field
        // value is passed to setObject as null.
        for (i = 0; i < fields.length; i++) {
            value = null;
            try {
                // A field that reflection cannot read stops the insert with ACCESS_ERROR; no
                // dialog is shown and the error fields are not set.
                value = fields[i].get(object);
            } catch (IllegalAccessException e3) {
                return ACCESS_ERROR;
            }
            try {
                pstmt.setObject(i + 1, value);
            } catch (SQLException e2) {
                JOptionPane.showMessageDialog(container, "SetObject SQL Exception " + e2.getMessage() + "\n " + sql
                        + " " + value, "Information", JOptionPane.ERROR_MESSAGE);
                sqlcode = e2.getErrorCode();
                sqlstate = e2.getSQLState();
                errMsg = e2.getMessage();
                return e2.getErrorCode();
            }
        }
        try {
            // The row count is discarded; success is reported only as 0.
            pstmt.executeUpdate();
        } catch (SQLException ex3) {
            JOptionPane.showMessageDialog(container, "executeUpdate SQL Exception "
                    + ex3.getMessage() + "\n " + sql, "Information", JOptionPane.ERROR_MESSAGE);

            System.out.println("SimplePersistence insert row exec upd err " + ex3.getMessage());
            sqlcode = ex3.getErrorCode();
            sqlstate = ex3.getSQLState();
            errMsg = ex3.getMessage();
            return ex3.getErrorCode();
        }
        try {
            pstmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "close SQL Exception " + e.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println("SimplePersistence inser row close err " + e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            return e.getErrorCode();
        }
        // Reached only when prepare, every bind, execute and close all succeeded.
        return 0;
    }

    /**
     * Updates a row
     * The object provided is the new value of the row
     */
    static public int updateRow(Object object, Object keyObject)
    {
        // Returns -1 without a connection and also when no key columns are found, so the caller
        // sees the two cases alike.
        if (connect == null) {
            return -1;
        }
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";
        int i = 0;
        Object value = null;
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        Field[] fields = objectClass.getDeclaredFields();
        StringBuffer valClause = new StringBuffer();
        StringBuffer keyClause = new StringBuffer();
        Vector valValues = new Vector();
        Vector keyValues = new Vector();
        String fieldName;
        Object valueX;
        Hashtable keyFields;
        // Without a key object the table's primary key columns from the metadata decide the WHERE
        // clause; with one, only its field names are used, because the WHERE values below come
        // from object and not from keyObject.
        if (keyObject == null) {
            keyFields = getKeyFieldNames(className.toUpperCase()); // get the keys for the table/class

        } else {
            keyFields = getKeyFieldNames(keyObject);//get the fieldnames from the keyObject
        }
        if (keyFields == null) {
            return -1;
        }
        for (i = 0; i < fields.length; i++) {
            value = null;
            try {
                value = fields[i].get(object);
            } catch (IllegalAccessException ex) {
                System.out.println(ex.getMessage());
                return -2;//ACCESS_ERROR;
            }
            // Upper-casing makes the names match the upper-cased keys in keyFields; the SQL also
            // uses the upper-cased names.
            fieldName = fields[i].getName().toUpperCase();
            valueX = keyFields.get(fieldName);
            // A key field appears twice: in the WHERE clause and, like every field, in the SET
            // list.
            if (valueX != null) {
                keyClause.append((keyClause.length() == 0 ? "" : " AND ") + fieldName + " = ?");
                keyValues.addElement(value);
            }
            valClause.append((valClause.length() == 0 ? "" : ", ") + fieldName + " = ?");
            valValues.addElement(value);
        }

        // Example: fields id and name with key ID give "UPDATE Item SET ID = ?, NAME = ? WHERE ID
        // = ?", bound as id, name, id in that order.
        String sql = "UPDATE " + className + " SET " + valClause + " WHERE " + keyClause;
        PreparedStatement pstmt = null;

        try {
            pstmt = connect.prepareStatement(sql);
        } catch (SQLException s) {
            JOptionPane.showMessageDialog(container, "prepareStatement SQL Exception " + s.getMessage() + "\n " + sql, "Information", JOptionPane.ERROR_MESSAGE);
            sqlcode = s.getErrorCode();
            sqlstate = s.getSQLState();
            errMsg = s.getMessage();
            System.out.println(s.getMessage());
            System.out.println(s.getErrorCode());
            return s.getErrorCode();
        }
        // SET values are bound first and key values after them, matching their order in the SQL;
        // index keeps counting across both loops.
        int index = 1;	//parameter index
        Enumeration values = valValues.elements();
        Object obj = null;
        while (values.hasMoreElements()) {
            try {
                obj = values.nextElement();
                pstmt.setObject(index++, obj);
            } catch (SQLException ex2) {
                JOptionPane.showMessageDialog(container, "setObject SQL Exception " + ex2.getMessage() + "\n " + values, "Information", JOptionPane.ERROR_MESSAGE);
                sqlcode = ex2.getErrorCode();
                sqlstate = ex2.getSQLState();
                errMsg = ex2.getMessage();
                return ex2.getErrorCode();
            }
        }
        values = keyValues.elements();
        while (values.hasMoreElements()) {
            try {
                obj = values.nextElement();
                pstmt.setObject(index++, obj);
            } catch (SQLException ex2) {
                JOptionPane.showMessageDialog(container, "setObject SQL Exception " + ex2.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
                System.out.println(ex2.getMessage());
                sqlcode = ex2.getErrorCode();
                sqlstate = ex2.getSQLState();
                errMsg = ex2.getMessage();
                return ex2.getErrorCode();
            }
        }
        try {
            pstmt.executeUpdate();
        } catch (SQLException ex3) {
            JOptionPane.showMessageDialog(container, "executeUpdate SQL Exception " + ex3.getMessage() + "\n " + sql, "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println("upd sql exception " + ex3.getMessage());
            sqlcode = ex3.getErrorCode();
            sqlstate = ex3.getSQLState();
            errMsg = ex3.getMessage();
            System.out.println(ex3.getErrorCode());
            System.out.println(ex3.getSQLState());
            return ex3.getErrorCode();
        }
        try {
            pstmt.close();
        } catch (SQLException ex4) {
            JOptionPane.showMessageDialog(container, "psttmt close SQL Exception " + ex4.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            sqlcode = ex4.getErrorCode();
            sqlstate = ex4.getSQLState();
            errMsg = ex4.getMessage();
            return ex4.getErrorCode();
        }
        return 0;
    }

    /** Return a resultset for the given SQL select statement
     * @param sql   String  The SQL statement to execute
     */
    public static ResultSet selectRow(String sql) throws SQLException, IllegalAccessException {
        // Null also comes back after a failed prepare or execute, which, unlike this case, records
        // the error in the shared fields.
        if (connect == null) {
            return null;
        }
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";
        PreparedStatement pstmt = null;
        try {
            // The SQL is prepared exactly as given with no parameters bound, so it must carry its
            // own values.
            pstmt = connect.prepareStatement(sql);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "prepareStatement SQL Exception " + e.getMessage() + "\n " + sql, "Information", JOptionPane.ERROR_MESSAGE);
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            System.out.println("select row prep stmt err " + e.getMessage() + " " + sql);
            return null;
        }
        ResultSet rs = null;
        try {
            rs = pstmt.executeQuery();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "executeQuery SQL Exception " + e.getMessage() + "\n " + sql, "Information", JOptionPane.ERROR_MESSAGE);
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            System.out.println("executeQuery 1 SQLException " + e.getMessage());
            return null;
        }
        // The caller owns the ResultSet; its PreparedStatement is left open, as closing a
        // statement also closes its result set under JDBC rules.
        return rs;
    }

    /** Return a resultset based on the keyobject passed as a parameter
     *  The non-null fields of the key object determine which fields/values
     *    participate in the selection
     * @param object     The Object that contains the table/class name
     * @param keyObject  The Object that contains the key field names
     * 			and their values
     */
    public static ResultSet selectRow(Object object, Object keyObject) throws SQLException, IllegalAccessException {
        if (connect == null) {
            return null;
        }
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        Field[] fields = objectClass.getDeclaredFields();
        StringBuffer selClause = new StringBuffer();
        Vector selValues = new Vector();
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";
        Hashtable keyFields;
        if (keyObject == null) {
            keyFields = getKeyFieldNames(className.toUpperCase()); // get the keys for the table/class
        } else {
            keyFields = getKeyFieldNames(keyObject);//get the fieldnames from the keyObject
        }
        if (keyFields == null) {
            return null;
        }
        // Unlike insertRow and updateRow, the table name is upper-cased here.
        StringBuffer sql = new StringBuffer("SELECT * FROM " + className.toUpperCase());
        // values is filled in placeholder order, so values[n] is bound at n + 1. A key whose name
        // matches no field of the object adds no placeholder.
        Object[] values = new Object[keyFields.size()];
        int n = 0;
        String fieldName;
        Object valuex;
        boolean useAnd = false;
        Enumeration fieldList = keyFields.keys();
        // keyFields.keys() is walked once, taking exactly size() names; Hashtable gives no fixed
        // order, but each condition and its value are added together, so placeholders and values
        // stay paired.
        for (int i = 0; i < keyFields.size(); i++) {
            fieldName = (String) fieldList.nextElement();
            valuex = keyFields.get(fieldName);
            // Keys from metadata carry "" rather than null, so they pass this test and are bound
            // with the object's value.
            if (valuex != null) {
                for (int j = 0; j < fields.length; j++) {
                    if (fieldName.equalsIgnoreCase(fields[j].getName())) {
                        // Example: a key object with id=7 and name null gives keyFields {ID=7}, so
                        // the SQL becomes "SELECT * FROM ITEM WHERE ID =?" with 7 bound at
                        // position 1.
                        sql.append((useAnd ? " AND " : " WHERE ") + fieldName + " =?");
                        useAnd = true;
                        // With a key object its own value is used; without one the matching field
                        // of object supplies it. Field.get may throw IllegalAccessException, which
                        // this method passes on to the caller.
                        values[n++] = (keyObject == null) ? fields[j].get(object) : valuex;
                        break;
                    }
                }
            }
        }
        PreparedStatement pstmt = null;
        try {
            pstmt = connect.prepareStatement(sql.toString());
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "preparedStatement SQL Exception " + e.getMessage() + "\n " + sql.toString(), "Information", JOptionPane.ERROR_MESSAGE);
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            System.out.println("SQLException " + e.getMessage());
            return null;
        }
        // Only the first n slots are filled and null slots are skipped. A setObject failure here
        // is thrown to the caller as SQLException, with no dialog and no error fields set.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                pstmt.setObject(i + 1, values[i]);
            }
        }
        ResultSet rs = null;
        try {
            rs = pstmt.executeQuery();
        } catch (SQLException e1) {
            System.out.println("select SQLException " + e1.getMessage());
            JOptionPane.showMessageDialog(container, "executeQuery 2 SQL Exception sqlstate=" + e1.getSQLState() + " sqlcode="
                    + e1.getErrorCode() + " " + e1.getMessage() + "\n " + sql.toString(), "Information", JOptionPane.ERROR_MESSAGE);
            sqlcode = e1.getErrorCode();
            sqlstate = e1.getSQLState();
            errMsg = e1.getMessage();
            return null;
        }
        // The ResultSet and its statement belong to the caller, as in selectRow(String).
        return rs;
    }

    /** Delete a row
     *  The fields of the key object identify the row to be deleted
     */
    public static int deleteRow(Object object, Object keyObject) {
        if (connect == null) {
            return -1;
        }
        Class objectClass = object.getClass();
        String fullName = objectClass.getName();
        String className = fullName.substring(fullName.lastIndexOf('.') + 1);
        Field[] fields = objectClass.getDeclaredFields();
        StringBuffer selClause = new StringBuffer();
        Vector selValues = new Vector();
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";
        Hashtable keyFields;
        if (keyObject == null) {
            keyFields = getKeyFieldNames(className.toUpperCase()); // get the keys for the table/class
        } else {
            keyFields = getKeyFieldNames(keyObject);//get the fieldnames from the keyObject
        }
        if (keyFields == null) {
            return -1;
        }
        // WHERE is written up front, so each matched key adds its condition, with AND only between
        // conditions.
        StringBuffer sql = new StringBuffer("DELETE FROM " + className.toUpperCase() + " WHERE ");
        Object[] values = new Object[keyFields.size()];
        String fieldName;
        Object valuex;
        boolean useAnd = false;
        Enumeration fieldList = keyFields.keys();
        // values is filled in placeholder order. Without a key object the key columns come from
        // the table and their values from the object.
        int n = 0;
        // Keys from either source are used here whatever their value; a key whose name matches no
        // field of object adds nothing.
        for (int i = 0; i < keyFields.size(); i++) {
            fieldName = (String) fieldList.nextElement();
            for (int j = 0; j < fields.length; j++) {
                if (fieldName.equalsIgnoreCase(fields[j].getName())) {
                    sql.append((useAnd ? " AND " : "") + fieldName + " = ?");
                    useAnd = true;
                    sql.toString();
                    try {
                        // Unlike updateRow, with a key object the value comes from the key object
                        // itself. Example: key object id=7 against class Item gives "DELETE FROM
                        // ITEM WHERE ID = ?" bound to 7.
                        valuex = (keyObject == null) ? fields[j].get(object) : keyFields.get(fieldName);
                    } catch (IllegalAccessException ex1) {
                        JOptionPane.showMessageDialog(container, "SQL Exception " + ex1.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
                        System.out.println(ex1.getMessage());
                        return ACCESS_ERROR;
                    }

                    values[n++] = valuex;
                    break;
                }
            }
        }
        PreparedStatement pstmt = null;
        try {
            pstmt = connect.prepareStatement(sql.toString());
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "prepreStatement SQL Exception " + e.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            return e.getErrorCode();
        }
        // Slots are bound by position and null slots are skipped.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                try {
                    pstmt.setObject(i + 1, values[i]);
                } catch (SQLException e1) {
                    JOptionPane.showMessageDialog(container, "setObject SQL Exception " + e1.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);

                    System.out.println(e1.getMessage());
                    sqlcode = e1.getErrorCode();
                    sqlstate = e1.getSQLState();
                    errMsg = e1.getMessage();
                    return e1.getErrorCode();
                }
            }
        }
        try {
            pstmt.executeUpdate();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "executeUpdate SQL Exception " + e.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
            return e.getErrorCode();
        }
        try {
            // A failure to close the statement is shown and recorded, but 0 is still returned,
            // because the delete has already run.
            pstmt.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "close SQL Exception " + e.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
        }
        return 0;
    }

    /** Returns a Hashtable containing the primary key field names and blank values.
     * @param table  String  The name of the table
     */
    protected static Hashtable getKeyFieldNames(String table) {
        // The values are "" markers; callers use the key set, and selectRow needs the values to be
        // non-null for a key to count.
        Hashtable results = new Hashtable();
        DatabaseMetaData dmd = null;
        if (connect == null) {
            return null;
        }
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";
        try {
            dmd = connect.getMetaData();
        } catch (SQLException e4) {
            JOptionPane.showMessageDialog(container, "getMetaData SQL Exception " + e4.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e4.getMessage());
            sqlcode = e4.getErrorCode();
            sqlstate = e4.getSQLState();
            errMsg = e4.getMessage();
        }
        String catalog = null;
        String schema = null;
        try {
            // The catalog is passed only when the database supports catalogs in table definitions;
            // the schema is taken to be the connected user's name.
            catalog = (dmd.supportsCatalogsInTableDefinitions() ? connect.getCatalog() : null);
            schema = (dmd.supportsSchemasInTableDefinitions() ? dmd.getUserName() : null);
        } catch (SQLException e5) {
            JOptionPane.showMessageDialog(container, "getMetaData SQL Exception " + e5.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e5.getMessage());
            sqlcode = e5.getErrorCode();
            sqlstate = e5.getSQLState();
            errMsg = e5.getMessage();
            return null;
        }
        ResultSet rset = null;
        // Without schema support no lookup is made and null is returned, which the row methods
        // treat as having no keys.
        if (schema == null) {
            return null;
        }
        try {
            // The table name must match as the database stores it; callers pass the class name
            // upper-cased.
            rset = dmd.getPrimaryKeys(catalog, schema, table);
        } catch (SQLException e5) {
            JOptionPane.showMessageDialog(container, "getPrimaryKeys SQL Exception " + e5.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e5.getMessage());
            sqlcode = e5.getErrorCode();
            sqlstate = e5.getSQLState();
            errMsg = e5.getMessage();
        }
        boolean found = false;
        try {
            while (rset.next()) {
                found = true;
                // Column 4 of getPrimaryKeys is the column name; it is upper-cased to match the
                // upper-cased field names it is compared with. A composite key gives one entry per
                // column.
                results.put(rset.getString(4).toUpperCase(), "");
            }
        } catch (SQLException e5) {
            JOptionPane.showMessageDialog(container, "rset.next SQL Exception " + e5.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e5.getMessage());
            sqlcode = e5.getErrorCode();
            sqlstate = e5.getSQLState();
            errMsg = e5.getMessage();
            return null;
        }
        try {
            rset.close();
        } catch (SQLException e5) {
            JOptionPane.showMessageDialog(container, "rset.close SQL Exception " + e5.getMessage(), "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println(e5.getMessage());
            sqlcode = e5.getErrorCode();
            sqlstate = e5.getSQLState();
            errMsg = e5.getMessage();
            return null;
        }
        // A table without a primary key gives null rather than an empty table, so callers stop
        // before building SQL.
        if (found) {
            return results;
        } else {
            return null;
        }
    }

    /** Returns a Hashtable mapping the upper-cased names of the keyobject's
     *  non-null fields to their values.
     * @param Object - contains the fields and values for the selection
     */
    protected static Hashtable getKeyFieldNames(Object keyObject) {
        Hashtable results = new Hashtable();
        int i;
        Object value;
        Field[] keyFields;
        Class keyObjectClass = keyObject.getClass();
        String keyFullName = keyObjectClass.getName();
        sqlcode = 0;
        sqlstate = "";
        errMsg = "";

        // the simple class name is computed but not used
        int strt = -1;
        int strt1 = -1;
        int strt2 = -1;
        strt1 = keyFullName.lastIndexOf('$');
        // '.' is searched only when there is no '$'; for "a.b.Outer$Key" strt1 is the index of
        // '$'. Only a top-level class in the default package has neither, and that case returns
        // null.
        if (strt1 == -1) {
            strt2 = keyFullName.lastIndexOf('.');
        }
        if (strt2 == -1 && strt1 == -1) {
            return null;
        }
        strt = (strt1 > strt2 ? strt1 : strt2);
        keyFullName.substring(strt + 1);

        // Fields are read by reflection; a field that cannot be read is skipped instead of failing
        // the call.
        keyFields = keyObjectClass.getDeclaredFields();
        for (i = 0; i < keyFields.length; i++) {
            try {
                value = keyFields[i].get(keyObject);

            } catch (IllegalAccessException a) {
                System.out.println("illegalaccessException " + a.getMessage());
                continue;
            }

            // Null fields are left out and take no part in the selection; primitive fields are
            // boxed and never null, so an int field holding 0 still becomes a key. Example: id=7,
            // name=null gives {ID=7}.
            if (value != null) {
                results.put(keyFields[i].getName().toUpperCase(), value);
            }
        }
        // The table is empty when every field is null or unreadable; selectRow then builds a
        // SELECT with no WHERE clause.
        return results;
    }

    /**
     * Works on the shared stmt, so a batch belongs to the current connection; reconnecting creates
     * a new Statement without the queued batch. Returns 0 or the driver's error code.
     */
    public int clearBatch() {
        sqlcode = 0;
        errMsg = "";
        try {
            stmt.clearBatch();
        } catch (SQLException e) {
            System.out.println("clearBatch sql exception " + e.getMessage());
            sqlstate = e.getSQLState();
            sqlcode = e.getErrorCode();
            errMsg = e.getMessage();
        }
        return sqlcode;
    }

    /**
     * Queues one SQL string; nothing runs until executeBatch.
     */
    public int addBatch(String sql) {
        sqlcode = 0;
        errMsg = "";
        try {
            stmt.addBatch(sql);
        } catch (SQLException e) {
            System.out.println("addBatch sql exception " + e.getMessage());
            sqlstate = e.getSQLState();
            sqlcode = e.getErrorCode();
            errMsg = e.getMessage();
        }
        return sqlcode;
    }

    /**
     * Returns the driver's per-statement update counts, or null on failure; the error fields are
     * not cleared first, so they are meaningful only when null comes back.
     */
    public int[] executeBatch() {
        int[] results = null;
        try {
            results = stmt.executeBatch();
        } catch (SQLException e) {
            System.out.println("executeBatch sql exception " + e.getMessage());
            sqlstate = e.getSQLState();
            sqlcode = e.getErrorCode();
            errMsg = e.getMessage();
        }
        return results;
    }

    /**
     * Returns null when preparation fails; execPreparedStatement accepts that null and returns -1.
     * The caller binds parameters and closes the statement.
     */
    public PreparedStatement createPreparedStatement(String sql) {
        PreparedStatement pstmt = null;
        try {
            pstmt = connect.prepareStatement(sql);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(container, "SQL Exception " + e.getMessage() + "\n " + sql, "Information", JOptionPane.ERROR_MESSAGE);
            System.out.println("sql err " + sql + " " + e.getMessage());
            sqlcode = e.getErrorCode();
            sqlstate = e.getSQLState();
            errMsg = e.getMessage();
        }
        return pstmt;

    }

    /**
     * Returns 0 on success, otherwise the driver's error code; the error fields are not reset
     * first.
     */
    public static int execPreparedStatement(PreparedStatement pstmt) {
        if (pstmt == null) {
            return -1;
        }
        try {
            pstmt.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("SimplePersistence exec preparedStatement err " + ex.getMessage());
            sqlcode = ex.getErrorCode();
            sqlstate = ex.getSQLState();
            errMsg = ex.getMessage();
            return ex.getErrorCode();
        }
        return 0;
    }

    /**
     * Returns the driver's update count on success; on failure it returns the driver's error code,
     * with the details in the error fields.
     */
    public static int executeUpdate(String sql) {
        int r = 0;
        errMsg = "";
        sqlcode = 0;
        sqlstate = "";

        try {
            r = stmt.executeUpdate(sql);
        } catch (SQLException ex) {
            System.out.println("SimplePersistence executeUpdate err " + sql + " " + ex.getMessage());
            sqlcode = ex.getErrorCode();
            sqlstate = ex.getSQLState();
            errMsg = ex.getMessage();
            return ex.getErrorCode();
        }
        return r;
    }

    /**
     * The query's result set is neither returned nor kept; the caller gets only 0 or the driver's
     * error code.
     */
    public static int execQuery(String sql) {

        try {
            stmt.executeQuery(sql);
        } catch (SQLException ex) {
            System.out.println("SimplePersistence exec query err " + sql + " " + ex.getMessage());
            sqlcode = ex.getErrorCode();
            sqlstate = ex.getSQLState();
            errMsg = ex.getMessage();
            return ex.getErrorCode();
        }
        return 0;
    }

}
