package jkje.jdbc;

/**
 * Key of a Customer row. REGION is no column of the table, so it adds no condition.
 */
public class CustomerKey {
	public String REGION = "north";
	/**
	 * The one field naming a CUSTOMER column, so the key's only condition.
	 */
	public Integer ID;

	CustomerKey(int id) {
		ID = new Integer(id);
	}
}
