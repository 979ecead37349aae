/*
 * Declares the contract for data-entry fields: editable and mandatory flags, a default text, error
 * and temporary-warning messages, setting or resetting text, and a help context ID.
 */
package jkje.comp;

public interface DataEntry {


	public  boolean  isEditable();

	public  void     setEditable(boolean b);

	public  boolean  isMandatory();

	public  void     setMandatory(boolean b);

	public  void     setDefaultText(String text);

	public  String   getDefaultText();

	public  boolean  hasError();

	public  void     setError(String err);

	public  void     setTempWarning(String msg);

	public  void     setText(String s);

	public  void     resetText(String s);

	public  String   getText();

	public  void     setHelpContextID(String hid);

	public  String   getHelpContextID();
}
