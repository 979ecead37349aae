/*
 * Serializable bean holding three text lines, each with a preset default and a getter and setter,
 * plus a template string.
 */
package jkje.swing.beans;

import java.io.Serializable;

public class TestFormBean implements Serializable{

	/**
	 * Public constant naming this bean.
	 */
	public static final String RECEIPT_BEAN_NAME = "TestFormBean";
	/** String with bogus value */
	private String testline1="test line 1";
	private String testline2="test line 2";
	private String testline3="test lin 3";
	/**
	 * Starts as null; only setTemplate assigns it.
	 */
	private String template;
	
	
	public String getTestline1() {
		return testline1;
	}
	public void setTestline1(String testline1) {
		this.testline1 = testline1;
	}
	public String getTestline2() {
		return testline2;
	}
	public void setTestline2(String testline2) {
		this.testline2 = testline2;
	}
	public String getTestline3() {
		return testline3;
	}
	public void setTestline3(String testline3) {
		this.testline3 = testline3;
	}
	
	
	public void setTemplate(String template) {
		this.template = template;
	}
	
	
}
