package jkje.swing.beans;

import jkje.comp.DataEntry;

/**
 * A general interface for objects that represent an entry
 * field in a form. Key features are supporting error messages
 * and the concept of mandatory fields. When a field is mandatory,
 * it can not be left blank. A field is mandatory and in error state,
 * if it is left blank.
 *
 * A field can acquire errors from outside via the setError() method.
 * The isProtected() method is a decision helper in that esp.
 * mandatory fields in error state should not be cleared if they are protected.
 */
public interface JDataEntry extends DataEntry
{
	/** 
	 * No error. */
	static public final int ERR_NONE = 0;

	/**
	 * A temporary warning condition is being displayed.
	 */
	static public final int ERR_TEMP_WARNING = 1;

	/** 
	 * A local error has been detected. */
	static public final int ERR_LOCAL = 2;

	/** 
	 * Some external code has detected an error. */
	static public final int ERR_EXTERNAL = 4;

	/** 
	 * Check if the display has a TEMPORARY warning */
	public boolean hasTempWarning();

	/** 
	 * Answer true if the field content is editable by the operator. 
	 */
	public boolean isEditable();

	/** 
	 * Controls wheter or not the field is editable by the operator. 
	 * @param editable true for editable. 
	 */
	public void setEditable(boolean editable);

	/** 
	 * Answers true if the field is mandatory (ie cannot be blank). 
	 */
	public boolean isMandatory();

	/** 
	 * Controls wheter or not the field is mandatory. 
	 * @param mandatory true for mandatory. 
	 */
	public void setMandatory(boolean mandatory);

	/**
	 * Set the initial text content of the field.
	 */
	public void setDefaultText(String str);

	/**
	 * Get the initial text content of the field.
	 */
	public String getDefaultText();

	/**
	 * Answer true if the field is in error. 
	 */
	public boolean hasError();

	/**
	 * Set error condition on the field.
	 */
	public void setError(String msg);

	/**
	 * Answer the error message.
	 */
	public String getError();

	/**
	 * Set temporary warning on the field.
	 * @param msg The warning text.
	 */
	public void setTempWarning(String msg);

	/**
	 * Set the text content of the field. See also setDefaultText().
	 */
	public void setText(String str);


	/**
	 * Reset the text content of the field.
	 *
	 * @see #reset()
	 */
	public void resetText(String str);

	/**
	 * Get the text content of the field.
	 */
	public String getText();

	/**
	 * Set the help context ID of the field, used to match a topic
	 * in a help system.
	 */
	public void setHelpContextID(String name);

	/**
	 * Answer the help context ID of the field.
	 */
	public String getHelpContextID();

	/** 
	 * Set the internal data to null. */
	public void reset();

	/**
	 * Answer wheter or not this field is protected in the sense
	 * that it should not be cleared by the form if the form is
	 * reset due to a mandatory value in error being equal to blank.
	 */
	public boolean isProtected();

	/**
	 * Control whether the field content is deemed to be protected.
	 */
	public void setProtected(boolean protection);

	/**
	 * Enable or disable field from user attempts to write.
	 */
	public void setEnabled(boolean b);

	/**
	 * Answers true if field is enabled.
	 */
	public boolean isEnabled();

	/** 
	 * Set the error level. */
	public void setErrorLevel(int level);

	/** 
	 * Retrieve level. This is one of the ERR_ */
	public int getErrorLevel();

	/** 
	 * Control both the error message and the level. */
	public void setError(String msg,int level);
}
