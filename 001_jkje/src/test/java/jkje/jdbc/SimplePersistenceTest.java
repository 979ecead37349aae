/*
 * Needs the database named by TestDb's system properties. Before each test it signs on, recreates
 * CUSTOMER with ID as primary key and inserts SMITH (1) and JONES (2). Most calls are static and
 * share the connection made by getInstance, so each test relies on the sign-on in table(). Row
 * objects name the table and supply column values. Key objects supply WHERE columns, and a null
 * key falls back to the table's primary key.
 */
package jkje.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.ResultSet;
import java.util.Vector;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Database access against the test server: rows of an object's class, SQL, batches and the
 * query adapter.
 */
class SimplePersistenceTest {

	/**
	 * The instance is used only for the batch calls and SimpleQuery.
	 */
	SimplePersistence sp;

	@BeforeEach
	void table() {
		sp = TestDb.connect();
		assertNotNull(SimplePersistence.getConnection());
		SimplePersistence.executeUpdate("DROP TABLE IF EXISTS CUSTOMER");
		// executeUpdate yields JDBC update counts (0 for this DDL, 4 for the later UPDATE), while
		// insertRow, updateRow and deleteRow return 0 on success.
		assertEquals(0, SimplePersistence.executeUpdate(
				"CREATE TABLE CUSTOMER (ID INT PRIMARY KEY, NAME VARCHAR(20), BALANCE DOUBLE)"));
		assertEquals(0, SimplePersistence.insertRow(new Customer(1, "SMITH", 12.5)));
		assertEquals(0, SimplePersistence.insertRow(new Customer(2, "JONES", -3)));
	}

	Customer select(Object key) throws Exception {
		// The row object names the table and, with a null key, supplies the primary-key value ID
		// 2; exactly one row must come back before getObjectFromRow builds the Customer.
		ResultSet rs = SimplePersistence.selectRow(new Customer(2, null, 0), key);
		assertTrue(rs.next());
		Customer c = (Customer) SimplePersistence.getObjectFromRow(rs, Customer.class);
		assertFalse(rs.next());
		return c;
	}

	@Test
	void insertSelectUpdateDelete() throws Exception {
		assertEquals("JONES", select(new CustomerKey(2)).NAME);
		assertEquals(0, SimplePersistence.updateRow(new Customer(2, "BROWN", 7), new CustomerKey(2)));
		Customer c = select(new CustomerKey(2));
		assertEquals("BROWN", c.NAME);
		assertEquals(7.0, c.BALANCE.doubleValue());
		assertEquals(0, SimplePersistence.deleteRow(new Customer(1, null, 0), new CustomerKey(1)));
		// With row 1 deleted only BROWN remains, so the first column of the first row is BROWN.
		assertEquals("BROWN", new SimpleQuery(sp, "SELECT NAME FROM CUSTOMER").getColumn(1));
	}

	@Test
	void withoutAKeyObjectTheTablesKeyIsUsed() throws Exception {
		assertEquals("JONES", select(null).NAME);
		assertEquals(0, SimplePersistence.updateRow(new Customer(2, "BROWN", 7), null));
		assertEquals("BROWN", select(null).NAME);
		assertEquals(0, SimplePersistence.deleteRow(new Customer(1, null, 0), null));
		assertEquals("BROWN", new SimpleQuery(sp, "SELECT NAME FROM CUSTOMER").getColumn(1));
		// Without a primary key a null key leaves no WHERE columns: the update returns SQL_ERROR
		// and selectRow returns null.
		SimplePersistence.executeUpdate("ALTER TABLE CUSTOMER DROP PRIMARY KEY");
		assertEquals(SimplePersistence.SQL_ERROR, SimplePersistence.updateRow(new Customer(2, "GREEN", 1), null));
		assertNull(SimplePersistence.selectRow(new Customer(2, null, 0), null));
	}

	@Test
	void signingOnAgainClosesTheOldConnection() throws Exception {
		java.sql.Connection old = SimplePersistence.getConnection();
		TestDb.connect();
		// Signing on again must close the connection captured here and hold a new open one.
		assertTrue(old.isClosed());
		assertFalse(SimplePersistence.getConnection().isClosed());
	}

	@Test
	void secondAccessClassBindsTheKeysColumnsInOrder() throws Exception {
		SimplePersistence2.getInstance(TestDb.USER, TestDb.PASSWORD.toCharArray());
		ResultSet rs = SimplePersistence2.selectRow(new Customer(2, null, 0), new CustomerKey(2));
		assertTrue(rs.next());
		assertEquals("JONES", rs.getString("NAME"));
		CustomerKey key = new CustomerKey(1);
		// With REGION null the delete of row 1 still succeeds, and a null key gives -1 and leaves
		// JONES as the only row.
		key.REGION = null;
		assertEquals(0, SimplePersistence2.deleteRow(new Customer(1, null, 0), key));
		assertEquals(-1, SimplePersistence2.deleteRow(new Customer(2, null, 0), null));
		assertEquals("JONES", new SimpleQuery(sp, "SELECT NAME FROM CUSTOMER").getColumn(1));
	}

	@Test
	void sqlAndBatch() {
		assertEquals(0, SimplePersistence.execQuery("SELECT * FROM CUSTOMER"));
		assertNotEquals(0, SimplePersistence.execQuery("SELECT * FROM NO_SUCH_TABLE"));
		sp.clearBatch();
		sp.addBatch("INSERT INTO CUSTOMER VALUES (3, 'A', 1)");
		sp.addBatch("INSERT INTO CUSTOMER VALUES (4, 'B', 2)");
		// Each batched insert reports one row, so the table holds four rows, as the UPDATE count
		// confirms.
		assertArrayEquals(new int[] { 1, 1 }, sp.executeBatch());
		assertEquals(4, SimplePersistence.executeUpdate("UPDATE CUSTOMER SET BALANCE = 0"));
	}

	@Test
	void adapterQueriesWithAndWithoutAKey() {
		JDBCTableAdapter a = new JDBCTableAdapter();
		a.executeQuery("SELECT ID, NAME FROM CUSTOMER ORDER BY ID");
		assertEquals(2, a.getRowCount());
		assertEquals("NAME", a.getColumnName(1));
		assertEquals("JONES", a.getValueAt(1, 1));
		// The placeholders take the key's fields in order, REGION "north" then ID 1, so NAME <>
		// 'north' AND ID = 1 leaves only SMITH.
		a.executeQuery("SELECT NAME FROM CUSTOMER WHERE NAME <> ? AND ID = ?", new CustomerKey(1));
		assertEquals(1, a.getRowCount());
		assertEquals("SMITH", a.getValueAt(0, 0));
		// A failed query gives null rows and a non-zero code; the next good query resets the code
		// to 0 and the message to empty.
		assertNull(a.getRows("SELECT * FROM NO_SUCH_TABLE"));
		assertNotEquals(0, a.getSqlCode());
		a.executeQuery("SELECT NAME FROM CUSTOMER");
		assertEquals(0, a.getSqlCode());
		assertEquals("", a.getErrMsg());
	}
}
