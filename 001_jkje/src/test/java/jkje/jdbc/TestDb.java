package jkje.jdbc;

import jkje.app.Registry;

/**
 * Signs on to the test database named by the build's system properties, as the sign-on pane does.
 */
public class TestDb {

	/**
	 * Read once at class load. If the password property is unset, connect throws at toCharArray.
	 */
	public static final String URL = System.getProperty("jkje.db.url");
	public static final String USER = System.getProperty("jkje.db.user");
	public static final String PASSWORD = System.getProperty("jkje.db.password");

	public static SimplePersistence connect() {
		// Registry is filled before getInstance, as the sign-on pane does.
		Registry.setJDBC_URL(URL);
		Registry.setJDBC_DRIVER("org.mariadb.jdbc.Driver");
		Registry.setDbms("mariadb");
		Registry.setUserid(USER);
		return SimplePersistence.getInstance(USER, PASSWORD.toCharArray());
	}

	/**
	 * Tables ORDERS (ID, STATUS) and ORDER_STATUS (STATUS, MEANING), which xml/ColumnHelp.xml
	 * names, in the database that the prefix points at.
	 */
	public static void orders() {
		// Connects anew, so any earlier connection is closed first.
		connect();
		Registry.setDBPrefix("jkje");
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS ORDERS");
		SimplePersistence.executeUpdate("CREATE TABLE ORDERS (ID INT, STATUS INT)");
		SimplePersistence.executeUpdate("INSERT INTO ORDERS VALUES (10, 1), (11, 2)");
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS ORDER_STATUS");
		SimplePersistence.executeUpdate("CREATE TABLE ORDER_STATUS (STATUS INT, MEANING VARCHAR(20))");
		SimplePersistence.executeUpdate("INSERT INTO ORDER_STATUS VALUES (1, 'OPEN'), (2, 'SHIPPED')");
	}
}
