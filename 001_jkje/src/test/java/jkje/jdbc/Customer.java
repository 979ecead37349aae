package jkje.jdbc;

/**
 * A row of table CUSTOMER: SimplePersistence maps the class name to the table and the public
 * fields to its columns.
 */
public class Customer {
	public Integer ID;
	public String NAME;
	public Double BALANCE;

	public Customer() {
	}

	/**
	 * NAME may be passed null. ID and BALANCE come from primitives, so they are never null here.
	 */
	Customer(int id, String name, double balance) {
		ID = new Integer(id);
		NAME = name;
		BALANCE = new Double(balance);
	}
}
