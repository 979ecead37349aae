package jkje.jdbc;

import jkje.app.Registry;

/**
 * Signs on to the test database named by the build's system properties, as the sign-on pane does.
 */
public class TestDb {

	public static final String URL = System.getProperty("jkje.db.url");
	public static final String USER = System.getProperty("jkje.db.user");
	public static final String PASSWORD = System.getProperty("jkje.db.password");

	public static SimplePersistence connect() {
		Registry.setJDBC_URL(URL);
		Registry.setJDBC_DRIVER("org.mariadb.jdbc.Driver");
		Registry.setDbms("mariadb");
		Registry.setUserid(USER);
		return SimplePersistence.getInstance(USER, PASSWORD.toCharArray());
	}
}
