package jkje.swing.beans;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.plaf.TextUI;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.PlainDocument;

import jkje.swing.SystemVars;
import jkje.utils.ColourMap;
import jkje.utils.Datcon;
import jkje.utils.EventBroker;
import jkje.utils.Message;
import jkje.utils.Notification;
import jkje.utils.Utils;

/**
 * This is a control based on the Swing <code>JTextField</code> control.
 * 
 * 
 */
public class JTextField extends javax.swing.JTextField implements JDataEntry,FocusListener,KeyListener
{
	
  /**Field type values for setFieldType()
	*/
	public static final int TYPE_TEXT					=0;
	public static final int TYPE_ALPHA					=1;
	public static final int TYPE_SIGNED_NUMERIC		=2;
	public static final int TYPE_UNSIGNED_NUMERIC	=3;
	/**
	 * Same value as TYPE_UNSIGNED_NUMERIC, so both names select the same filtering and checks.
	 */
	public static final int TYPE_NUMERIC				=3;
	
	public static final int TYPE_UPPER_CASE			=4;
	public static final int TYPE_LOWER_CASE			=8;
	public static final int TYPE_ANY_CASE				=0;
	
	public static final int TYPE_UPPER					=4;
	public static final int TYPE_LOWER					=8;
	
	public static final int TYPE_DATE_DDMMYYYY		=11; /** Date evaluation**/
	public static final int TYPE_DATE_YYYYMMDD		=12; /** Date evaluation**/
	public static final int TYPE_DATE_DDMMYY			=13; /** Date evaluation**/
	public static final int TYPE_DATE_YYMMDD			=14; /** Date evaluation**/
	public static final int TYPE_DATE_DDMMMYYYY		=15; /** Date evaluation**/
	public static final int TYPE_PHONE					=19; /** Phone  evaluation**/
	public static final int TYPE_CARD					=16; /** Credit card  evaluation**/
	public static final int TYPE_GENDER				=17; /** Gender  evaluation**/
	public static final int TYPE_HEX					=18; /** Hex  evaluation**/
	
	protected static final char DATE_SEPARATOR = '-';
	
	/** Flag used to indicate if the field currently has focus.
		* State is maintained by Focus events
	*/
	private boolean hasFocus;
	
	/**Keeps the original text for reset
	*/
	private String original = "";
	
	/**This is the border before the control has an error drawn around it. 
	 * It is used in the setError() method.
	*/
	private Border origBorder;
	private Border defaultBorder;
	private Border errorBorder;
	private Border protBorder;
	
	
	/**
	 * Creates a new text field.
	 */
	public JTextField() {
		super();
		// The verifier runs checkLocalErrs() when focus is about to leave, so a field with a local
		// error keeps the focus.
		TextFieldVerifier inputVerifier = new TextFieldVerifier(this);
		setInputVerifier(inputVerifier);
		addFocusListener(this);
		addKeyListener(this);
		setFieldType(TYPE_TEXT);
		// The column count also caps the text length, because ModelRestrictions refuses inserts
		// past getColumns().
		setColumns(256);
	}

  /**
   * This also runs from the superclass constructor, before this class's field initialisers have
   * run. At that point original is still null, so setFieldColours() falls into its catch and uses
   * the normal colours.
   */
  public void updateUI(){
		super.updateUI();
		setFieldColours();
		if (insCaret == null && ovrCaret == null)
			createEditFieldCarets();
		
		//this forces the editfield to select the correct caret 
		//and hide/show it
		blinkRate = getCaret().getBlinkRate();
		// Always starts on the insert caret. setOverwriteMode() swaps it on focus if the global
		// overwrite flag differs from lastOverwrite.
		setCaret(insCaret);
		//
		if (origBorder==null) origBorder = getBorder();
		
		Insets i = getMargin();
		// The vertical padding follows the margin, and the horizontal padding is fixed at 2 pixels
		// on each side.
		Border marginBorder = BorderFactory.createEmptyBorder(i.top,2,i.bottom,2);
		defaultBorder = BorderFactory.createCompoundBorder(origBorder,marginBorder);//E.g Raised inner
		//Create the error border
		Border outsideErrorBorder = 
			  BorderFactory.createEtchedBorder(SystemVars.po_error.getBackground() ,SystemVars.po_error.getBackground().darker());
		errorBorder = BorderFactory.createCompoundBorder(outsideErrorBorder,marginBorder);
		protBorder = BorderFactory.createCompoundBorder( BorderFactory.createLineBorder(SystemVars.po_protected.getForeground())
													,marginBorder); 
		// Protected fields are drawn transparent, with only the protected line border.
		setOpaque(!isProtected);
		if (isProtected)
			setBorder(protBorder);
		else 
			setBorder(errLevel!=ERR_NONE?errorBorder:defaultBorder);
		
  }

	protected Document createDefaultModel()
	{
		// Every document gets ModelRestrictions, so filtering and the length cap apply to
		// setText() and paste as well as typing.
		return  new ModelRestrictions(this);
	}
	
	/**Values for restricting input via setRange()
	 */
	private int minValue = -1;
	private int maxValue = -1;
	
	/** Decimal places applicable for numeric field
	  * types only
	 */
	private int decimalPlaces = 0;
	
	/** Does the field have to contain data?
	*/
	private boolean mandatory;
	
/**contains the help context id so that this field can jump to the correct help page.*/
	private String helpContextID;
	
/**contains the default value for the field.*/
	private String defaultText;
	
	protected boolean isProtected;
	
	/** Sets help information for the control
	 * 
	 * @param h is a string that uniquely identifies a particular topic. E.g. "AdvSearch.txt"
	*/
	public void setHelpContextID(String h) {helpContextID = h;}
	
	/** Returns help identifier for a particular help topic.
	 */
	public String getHelpContextID() {return helpContextID;}
	
	/** Sets a flag to indicate if data entry is mandatory for the control
	 * @param m if true data entry is mandatory, otherwise it is not.
	*/
	public void setMandatory(boolean m) {mandatory=m;}
	
	/** Returns a boolean to indicate if data entry is mandatory for the control*/
	public boolean isMandatory() {return mandatory;}
	
	/** Sets the default field value.
	*/
	public void setDefaultText(String d) {defaultText = d;}
	
	/** Returns default field value (see setDefaultText())
	*/
	public String getDefaultText() {
		return defaultText;
	}
	
	/**
	* Field type values.
	*/
	private int fieldType;
	
	
	/** Sets the type of data entry expected by the control and
	 * automatically creates the tool tip text
	 * 
	 * @param ft is one of the TYPE_ values
	*/
	public void setFieldType(int ft) {
		fieldType = ft;
		setToolTipText(); //set tool tip text
	}
	
	/** Returns field type (TYPE_ values).
	 * @see #setFieldType
	*/
	public int getFieldType() {return fieldType;}
	
	/** Sets number of decimal places for TYPE_NUMERIC field
	*/
	public void setDecimalPlaces(int dp) {decimalPlaces = dp;}
	
	
	/** Gets number of decimal places for TYPE_NUMERIC field
	*/
	public int getDecimalPlaces() {return decimalPlaces;}
	
	/** Returns true if the control is currently not protected (isProtected() == false)
	 */
	public boolean isEditable() {return !isProtected;}			
	
	/** See JTextComponent.setEditable()
	 */
	public void setEditable(boolean edit) {
		// isProtected must be updated before the border and colours are chosen, since both read
		// it.
		super.setEditable(edit);
		isProtected = !edit;
		setOpaque(edit);
		//
		if (isProtected)
			setBorder(protBorder);
		else 
			setBorder(errLevel!=ERR_NONE?errorBorder:defaultBorder);	
		setFieldColours();	
	}
	
	/** Returns true if the control is protected.
	*/
	public boolean isProtected() {return isProtected;}
			
		public void setToolTipText()
		{
			switch (fieldType)
			{
				// Only these two types get a tool tip; any other type leaves the existing tool tip
				// unchanged.
				case TYPE_GENDER:
					super.setToolTipText("F for Female, M for Male");
					break;
					
				case TYPE_DATE_DDMMYYYY:
					super.setToolTipText("Date format: DDMMYYYY e.g 15122003");
					break;
			}
		}

	/** Sets the protection level for the control. Protected fields are similar to disabled
	 * fields.
	* @deprecated use setEditable() instead
		* @param prot is true if the control is to be protected, false otherwise.
	*/
	public void setProtected(boolean prot)  {
		setEditable(!prot);
	}
	
	/** See setRange()
	*/
	public int getMaxValue() {return maxValue;}
	
	/** See setRange()
	*/
	public void setMaxValue(int i) {maxValue = i;}
	public int getMinValue() {return minValue;}
	public void setMinValue(int i) {minValue = i;}
	
	/** Ensures that the value of the edit field is between min and max.
	 * If the value is outside the range an error message is displayed 
	 * in the status line text and the field is highlighted in the current 
	 * highlight colour.
	 * To remove a minimum or maximum exception the value passed to the relevant
	 * parameter should be -1.
	* @param min is the lowest allowable number.
	* @param max is the greatest allowable number.
	*/
	public void setRange(int min, int max) {
		minValue = min;
		maxValue = max;
	}

	/** Returns a <code>pair</code> of 
	 * numbers correspondng to the range set by setRange()
	 * @return int[] i where the index 0 is the minimum and index 1 is the
	 * maximum.
	*/
	public int[] getRange() {
		int i[] = new int[2];
		i[0]	= minValue;
		i[1]	= maxValue;
		return i;
	}

	boolean useLocalBackgroundColor=false;
	public void setUseLocalBackgroundColor(boolean b)
	{
		useLocalBackgroundColor=b;
	}
	public boolean getUseLocalBackGroundColor()
	{
		return useLocalBackgroundColor;
	}

	/*******************************
	 * Overwrite mode support.
	 */
	private int blinkRate = 0;//Caret blink rate. Shared by both carets!
	private boolean lastOverwrite = false;//The last overwrite mode setting
	private Caret insCaret;//The insert mode caret
	private Caret ovrCaret;//The overwrite mode caret

	/** Sets up the insert and overwrite caret.*/
  public void createEditFieldCarets(){
		insCaret = 
			new DefaultCaret(){
				public void focusGained(FocusEvent e){
					if (getComponent() == null) return;//Paranoid.
					super.focusGained(e);
				}
			};
		
		ovrCaret = 
			new DefaultCaret(){
				public void focusGained(FocusEvent e){
					if (getComponent() == null) return;//Paranoid.
					super.focusGained(e);
				}
				protected void damage(Rectangle r) {
					int wdt = getCW();
					if (r != null) {
						// The block is widened by one pixel on each side so the whole overwrite
						// caret is erased when it moves.
						getComponent().repaint(r.x-1, r.y-1, wdt+2, r.height+2);
					}
				}
				public void paint(Graphics g) {
					if (isVisible()) {
						try {
							int wdt = getCW();
							JTextComponent c = getComponent();
							TextUI mapper = c.getUI();
							// modelToView can throw BadLocationException if the dot is past the
							// text; the catch below then skips painting for that frame.
							Rectangle r = mapper.modelToView(c, getDot());
							g.setColor
							(SystemVars.po_highlight.getBackground());
							g.fillRect(r.x, r.y+1, wdt, r.height-2);		
							if (getDot() < c.getText().length()){
								g.setColor(SystemVars.po_highlight.getForeground());	
								// The covered character is redrawn in the highlight foreground so
								// it stays readable on top of the filled block.
								g.drawString(""+c.getText().charAt(getDot()),r.x,r.y+r.height-g.getFontMetrics().getMaxDescent());
							}
						} catch (BadLocationException e) {
							//Ignore
						}
					}
				}
				//The carets width should be that of character it sits over.
				//If there is no character, then the width should be that
				//of two spaces.
				public int getCW(){
					// For example, at the end of the text the caret is twice the width of ' ';
					// over 'W' it is the width of 'W'.
					JTextComponent c = getComponent();
					FontMetrics fm = c.getGraphics().getFontMetrics();
					if (getDot() >= c.getText().length())
						return(2 * fm.charWidth(' '));
					char chr = c.getText().charAt(getDot());
					return(fm.charWidth(chr));
				}
			};
	}	
  /** Obtains the SystemVars caret type and assigns
   * the correct caret, based on the overwrite indicator.
   * Called from focusGained().
   */
	public void setOverwriteMode(){	
		// Compares against the global overwrite flag, so the caret is only replaced when that
		// setting changed since the last focus.
		if (lastOverwrite == SystemVars.po_overWrite) return;//No change!
		lastOverwrite = SystemVars.po_overWrite;//It is set!
		// The caret position is saved before the caret is replaced and restored afterwards.
		int cp = getCaretPosition();
		Caret car = (lastOverwrite)? ovrCaret : insCaret;
		setCaret(car);
		repaint();
		// Both carets share one blink rate, taken from the look-and-feel caret in updateUI().
		car.setBlinkRate(blinkRate);
		car.setVisible(true);
		setCaretPosition(cp);
	}	

	private String message = "";
	private Message jMsg = new Message(this,"",Message.PANEL_WIDE,6);
	
	/**This is the current message level of the control (see setError())
	*/
	private int errLevel = ERR_NONE;
	
	
	/**Removes the Enter key binding from the shared text field keymap.
	 */
	static{
		// Creating an instance here runs during class initialisation. The keymap is shared, so
		// removing Enter affects every field that uses it.
		JTextField f = new JTextField();
		KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0);
		Keymap map = f.getKeymap();
		map.removeKeyStrokeBinding(enter);
	}
	
	
	/** Takes the current text as the original text and clears error messages. 
	 * Function is called when form is to be reset.
	*/
	public void reset()
	{
			// The current text becomes the baseline, so setFieldColours() shows the normal rather
			// than the changed colours.
			original = getText();
			clearMsg();
	}
	
	public void resetText(String txt)
	{
		original = txt;
		setText(txt);
		clearMsg();
	}
	
	/** Returns true if the control has an error assigned to it */
	public boolean hasError() {return errLevel != ERR_NONE;}

	/** Sets the error for the control. A default error level of 4 is assigned to <code>err</code>.
	 * To reset the error level to the default level (0) pass a null message.
	* @param err is an empty string or a string
	*/
	public void setError(String err) {setError(err,ERR_EXTERNAL);}	


	/** Returns the error assigned to the control. */
	public String getError()
	{
		return message;
	}	

	/** Calls setError() with a warning error level (1).
	 * @param warn is the warning displayed.
	 */
	public void setTempWarning(String warn) {setError(warn,ERR_TEMP_WARNING);}	

	/**Clear Message
	 */
	public void clearMsg()
	{
			errLevel = ERR_NONE;
			message = "";
			dispMsg(message);
			// Restores the plain border even on a protected field.
			setBorder(defaultBorder);
			setFieldColours();
	}

	private void dispMsg(String msg)
	{
			jMsg.setMessage(msg);
			EventBroker.notify(new Notification(jMsg,Message.NOTIFY_MSG,false));
	}


	public void setErrorLevel(int level) {errLevel=level;}
	public int getErrorLevel() {return errLevel;}

	/** Sets the error for the control. <code>msg</code> is not assigned to the control if
	 * the current error level is greater than <code>level</code>.
	* @param msg is a reference to the current error message.
		* @param level indicates the level of the error. A high value indicates a more 
		* important message than a lower value. 
	*/
	
	public void setError(String msg, int level)
	{
			// A lower level never replaces a higher one; an equal level does. For example, with
			// level 4 set, a warning (1) is ignored. A null message only clears when its level is
			// at least the current one.
			if (level < errLevel) return;
			if (msg == null) {clearMsg(); return;}
			
			errLevel = level;
			message = msg;
			dispMsg(message);
			// A warning (level 1) changes only the colours and leaves the border as it is.
			if (errLevel != ERR_TEMP_WARNING)
				setBorder(errorBorder);
			setFieldColours();
	}
	
	/** Returns true if the current error level of the control is the warning level (1)
	 *
	* @see hasError
	* @see setTempWarning
	*/
	public boolean hasTempWarning()
	{
		return  (errLevel == ERR_TEMP_WARNING);
	}
	
	/**Refuses invalid characters. Also, does a beep if a character is refused.
	*/
	public static class ModelRestrictions extends PlainDocument
	{
		private final JTextField textField;
		
		/**
		 * Creates a new document model for the given field. 
		 */
		public ModelRestrictions(JTextField field) {
			super();
			textField = field;
		}
		
		public void remove(int offs, int len) throws BadLocationException
		{
			// Any deletion dismisses the current error or warning.
			super.remove(offs,len);
			textField.clearMsg();
		}
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			String ret = null;
			char[] b;
			// filterKey() may rewrite characters in place (case and date separators), so b is
			// inserted rather than str.
			b = str.toCharArray();
			// One refused character rejects the whole insert, so a pasted string is taken entirely
			// or not at all.
			for (int i=0; i<b.length; i++)
				if (!textField.filterKey(b,i))
				{
					Utils.beep(); 
					return;
				}
			
			// In overwrite mode with no selection, the character at the offset is removed first.
			// This happens before the length check, so a full field still accepts a typed
			// replacement.
			if (SystemVars.po_overWrite) 
				if (textField.getSelectionStart() == textField.getSelectionEnd())
					if (offs < getLength()) remove(offs,1);
			// Example: with 5 columns and 4 characters present, inserting "ab" is refused with a
			// beep.
			if ((getLength() + b.length) > textField.getColumns()) 
			{Utils.beep();	return;}
			super.insertString(offs, new String(b), a);
			//
			textField.clearMsg();
			// Auto-skip moves focus only when the field has just been filled and the caret sits at
			// the end.
			if ((getLength() == textField.getColumns())
					&& (SystemVars.po_autoSkip)
					&& (textField.getCaretPosition() == textField.getColumns())
					&& textField.hasFocus())
			{
				FocusManager.getCurrentManager().focusNextComponent(textField);
			}
		}
	}

	/** Called from PlainDocument to restrict input based on the edit field type.
	*/
	public boolean filterKey(char[] chr,int pos)
	{
		
		// Only printable ASCII (codes 32 to 126) is accepted, for every type.
		if (!isVisibleKey(chr[pos])) return(false); //filter non-visible
		switch (fieldType)
		{
			case TYPE_ALPHA:
				return isAlphaKey(chr[pos]);
				
			// Falls through: unsigned fields refuse signs, then share the signed numeric checks.
			case TYPE_NUMERIC:
				if (isSignKey(chr[pos])) return false;//no unsigned integers
			case TYPE_SIGNED_NUMERIC:
				if (!isNumericKey(chr[pos])) return(false);
 			
				//Discard second decimal point or one when places is 0
				if (	isDecimalKey(chr[pos]) && 
								(decimalPlaces == 0 
							||	getText().indexOf('.')>=0))
						return false;//No double decimals or Whole Numbers
			break;
			
			case TYPE_UPPER_CASE:
				chr[pos] = Character.toUpperCase(chr[pos]);
				return true;
				
			case TYPE_ALPHA + TYPE_UPPER_CASE:
				chr[pos] = Character.toUpperCase(chr[pos]);
				return isAlphaKey(chr[pos]);
				
			case TYPE_LOWER_CASE: 
				chr[pos] = Character.toLowerCase(chr[pos]);
				return true;
			
			case TYPE_ALPHA + TYPE_LOWER_CASE:
				chr[pos] = Character.toLowerCase(chr[pos]);
				return isAlphaKey(chr[pos]);
				
			case TYPE_DATE_DDMMYYYY:
			case TYPE_DATE_YYYYMMDD:
			case TYPE_DATE_DDMMYY:
			case TYPE_DATE_YYMMDD:
				if (!isDateKey(chr[pos])) return(false);
				if (isDateSepKey(chr[pos]))
				{
					//Allow at most 2 date separators
					if (getText().indexOf(DATE_SEPARATOR)>=0 
						&& (getText().indexOf(DATE_SEPARATOR) < 0 
						|| getText().lastIndexOf(DATE_SEPARATOR) 
						!= getText().indexOf(DATE_SEPARATOR))) return(false);
					// Every accepted separator is stored as '-', whatever was typed.
					chr[pos] = DATE_SEPARATOR; 	//make all separators -
					return true;
				}
				
				break;
			case TYPE_PHONE:
				if (	!isNumberKey(chr[pos]) 
					&&	!isBracketKey(chr[pos])
					&&	!isSignKey(chr[pos])
					&&	!isSpaceKey(chr[pos])
				)
					return(false);
				break;
					
			case TYPE_CARD:
				if (	!isNumberKey(chr[pos]) 
					&&	!isSpaceKey(chr[pos])
				)
					return(false);
				break;

			case TYPE_GENDER:
				chr[pos] = Character.toUpperCase(chr[pos]);
				return isGenderKey(chr[pos]);
				
			case TYPE_HEX:
				chr[pos] = Character.toUpperCase(chr[pos]);
				if (	(chr[pos] >= 'A' && chr[pos] <= 'F')
					||		(chr[pos] >= '0' && chr[pos] <= '9')
				)
					return true;
				return false;
			
		}
		// Types without a case, including TYPE_TEXT, accept any printable character.
		return true;
		
	}
	
	//
	// Common functions 
	//
	public static boolean isGenderKey(char chr)
	{
		// A space is accepted so the field can be blanked one character at a time.
		if (chr =='F' || chr == 'M' || chr == ' ') return true;
		return false;
	}
	public static boolean isVisibleKey(char chr)
	{
		return	(chr > 31
		&& 		chr < 127 );
	}
	public static boolean contains(String txt, char[] chri)
	{
		for (int i=0; i<chri.length;i++)
		if (txt.indexOf(chri[i])>=0) return true;
		return false;
	}

	public static boolean isBracketKey(char chr)
	{
		return (chr == '(' || chr == ')');
	}
	public static boolean isSpaceKey(char chr)
	{
		return (chr == ' ');
	}	
	public static boolean isAlphaKey(char chr)
	{
		return (chr >= 'a' && chr <= 'z')
		||		 (chr >= 'A' && chr <= 'Z')
		||		 (isSpaceKey(chr))
		;
	}	
	public static boolean isNumberKey(char chr)
	{
		return chr >= '0' && chr <= '9';
	}
	public static boolean isNumericKey(char chr)
	{
		return isNumberKey(chr)
		||	isCommaKey(chr)
		||	isSignKey(chr)
		||	isDecimalKey(chr)
		||	isSpaceKey(chr);
	}
	public static boolean isCommaKey(char chr)
	{
		return chr == (','); //should do system mapping of chars
	}
	public static boolean isSignKey(char chr)
	{
		return (	
				chr == ('+')
			||	chr == ('-') 
		);
	}
	public static boolean isDecimalKey(char chr)
	{
		return chr == ('.'); //should do system mapping of chars
	}
	public static boolean isDateSepKey(char chr)
	{
		
		return (	chr == ('\\')
				||	chr == ('/')
				||	chr == ('-')
			);
	}
	public static boolean isDateKey(char chr)
	{
		return (isNumberKey(chr) || isDateSepKey(chr)); 
	}

	/** Set the colours of the control based on various states for the control.
	*/
	private void setFieldColours() 
	{
		try
		{
			// Protected fields return early and ignore the error and changed states.
			if (isProtected) 
			{
				setColourMap(SystemVars.po_protected);
				setSelectedTextColor(SystemVars.po_protected.getForeground());
				if (!useLocalBackgroundColor ) setSelectionColor(SystemVars.po_protected.getBackground());
				return;
			}

			setSelectedTextColor(SystemVars.po_highlight.getForeground());
			if (!useLocalBackgroundColor ) setSelectionColor(SystemVars.po_highlight.getBackground());
			
			// Trimmed text is compared, so added leading or trailing spaces do not count as a
			// change.
			if (getText().trim().equals(original.trim()))
				setColourMap(SystemVars.po_normal);
			else 
				setColourMap(SystemVars.po_changed);
						
			// An error or warning overrides only the foreground; the background still reflects
			// changed or unchanged text.
			if (errLevel != ERR_NONE)
				setForeground(SystemVars.po_error.getForeground());
				
		}
		catch (Exception ex)
		{
			// Any failure while choosing colours falls back to the normal colour map.
			setColourMap(SystemVars.po_normal);
		}		
		repaint();
	}

	private void setColourMap(ColourMap cc)
	{
		if (cc == null) return;
			// Each colour is set only when it differs, which avoids needless property changes and
			// repaints.
			if (!cc.getForeground().equals(getForeground()))  setForeground(cc.getForeground());
			if (!cc.getBackground().equals(getBackground())
			&& !useLocalBackgroundColor)
				setBackground(cc.getBackground());
	}

	// Focus methods
	public boolean isFocusTraversable() 
	{
		// Protected fields are skipped during focus traversal.
		if (isProtected) 
			return false; 
		else 
			return true;
	}

	public void focusLost(FocusEvent e) {
		hasFocus = false;
		// When focus leaves, a warning is discarded, while an error is kept and only its status
		// text is blanked. focusGained() shows it again.
		if (errLevel != ERR_NONE)
		{
			if (errLevel == ERR_TEMP_WARNING) 
				clearMsg(); 
			else 
				dispMsg("");
		}
	}
	
	/* Overwrite mode is set here, since some keys can change focus
	 * from field to field without the field having lost focus.
 	 * e.g tab keys.
	 */
	public void focusGained(FocusEvent e) {
		hasFocus = true;
		if (errLevel != ERR_NONE) dispMsg(message);
		setOverwriteMode();
	}
	/** Returns true if this control currently has focus */
	public boolean hasFocus() {return hasFocus;}
	
	/** Sets the focus flag for this control */
	public void setFocus(boolean f) {hasFocus = f;}
	
	//End of focus methods
	
	
	/** Paints the control.
	*/
	public void paint(Graphics g)
	{
		super.paint(g);
	}
	
	/** Performs local validation on the control. If errors are found the control is recolored
	 * and true is returned, otherwise false is returned.
	*/
	public boolean checkLocalErrs()
	{
		getText();

		// Text made only of spaces counts as empty for the mandatory check.
		if (mandatory && 
				(
					(	getText().trim().equals("")
					||	getText().trim() == null 
					)
				)
			)
		{
				setError("Field is mandatory",ERR_LOCAL);
				return true;
		}
		
		switch (fieldType)
		{
			case TYPE_NUMERIC:
			case TYPE_SIGNED_NUMERIC:
				if (checkRange())
					return true;
				if (checkDecimal())
					return true;
				break;
			case TYPE_DATE_DDMMYYYY:
			case TYPE_DATE_YYYYMMDD:
			case TYPE_DATE_DDMMYY:
			case TYPE_DATE_YYMMDD:
			case TYPE_DATE_DDMMMYYYY:
			{
				int status;
				// A positive status from Datcon.checkDate means the date is valid. Negative codes
				// -1 to -5 map to the messages below, and any other status adds no error.
				if ((status = Datcon.checkDate(this.getText(),fieldType)) > 0)
					break;
				
				switch (status)
				{
					case -1:
							setError("Invalid year in Date field",ERR_LOCAL);
							return true;
					case -2:
							setError("Invalid month in Date field",ERR_LOCAL);
							return true;
					case -3:
							setError("Invalid day in Date field",ERR_LOCAL);
							return true;
					case -4:
							setError("Invalid character in Date field",ERR_LOCAL);
							return true;
					case -5:
							setError("Invalid Date format",ERR_LOCAL);
							return true;
						
				}
				
				break;
			}
				
		}
		return false;
	}
	
	private boolean checkRange()
	{
		// -1 turns off that bound. For example, min 1 and max -1 checks only the lower bound. Once
		// either bound is set, empty text fails.
		if (maxValue == -1 && minValue == -1) return false;
		java.math.BigDecimal i;
		try
		{
			// Commas and a trailing sign, which the filter allows, are read as a number.
			String text = getText().trim().replaceAll(",", "");
			if (text.endsWith("-") || text.endsWith("+"))
				text = text.charAt(text.length() - 1) + text.substring(0, text.length() - 1);
			i = new java.math.BigDecimal(text);
		}
		catch (NumberFormatException ex) {
			setError("Invalid range (" + minValue + "-" + maxValue + ")",ERR_LOCAL);
			return true;
		}

		if (maxValue != -1 && i.doubleValue() > maxValue)
		{
				setError("Invalid range (" + i + " > " + maxValue + ")",ERR_LOCAL);
				return true;
		}
		else if (minValue != -1 && i.doubleValue() < minValue)
		{
				setError("Invalid range (" + i + " < " + minValue + ")",ERR_LOCAL);
				return true;
		}
		return false;
	}

	/**
	 * <p>Checks the number format of the field.
	 * Rules applied:
	 * <ol>
	 * <li>A comma cannot be the first character or follow the decimal point,
	 * and consecutive commas must be 4 positions apart.</li>
	 * <li>A <code>field</code> entry can have one sign at either the beginning or
	 * end of the field.</li>
	 * <li>No more characters may follow the decimal point than the number of allowable decimal places.</li>
	 * <li>An entry cannot contain a white space between other characters.</li>
	 * </ol>
	 * </p>
	 * @return true if an invalid number is found, otherwise false
	*/
	private boolean checkDecimal()
	{
		// Check number format
		int counter = 0, x,dcounter = 0;
		char chr;
		boolean decimal_found = false, sign_found = false, char_found=false, trailing_space_found=false;
		
		for (x=0; x<getText().length(); x++)
		{
			chr = getText().charAt(x);
			if (chr==' ') 
			{
				if (char_found) //char and then a space followed by other chars
					trailing_space_found = true;
				continue;
			}
			else if (trailing_space_found) //char,space and then char
			{
				setError("Invalid Numeric Format",ERR_LOCAL);
				return true;
			}
			char_found=true;
			
			// dcounter holds the index of the previous comma. In "1,234,567" the commas are at 1
			// and 5, which are 4 apart as required.
			if (isCommaKey(chr)) 
			{
				if (decimal_found || x==0)
				{
					setError("Invalid use of ',' symbol.",ERR_LOCAL);
					return true;
				}
				else if (dcounter > 0 && (x - dcounter) != 4)
				{
					setError("Invalid use of ',' symbol.",ERR_LOCAL);
					return true;
				}
				dcounter = x;
			}
			
			if (isDecimalKey(chr))
				decimal_found = true;
			else 
			{
				if (isSignKey(chr))
				{
					// A sign is allowed once, and only as the first or last character.
					if (sign_found || (x != 0 && x != getText().length()-1))
					{
						setError("Invalid use of " + chr + " sign.",ERR_LOCAL);
						return true;
					}
					sign_found = true;
				}
				// Counts characters after the decimal point. With 2 decimal places, "1.234" fails
				// on the '4'.
				if (decimal_found)
				{
					counter++;
					if (counter > decimalPlaces)
					{
						setError("Number allowed only " + decimalPlaces + " decimal places",ERR_LOCAL);
						return true;
					}
				}
			}
		}
		return false;
		
	}
	
	public void keyPressed(KeyEvent e)
	{
	}
	public void keyTyped(KeyEvent e){}
	public void keyReleased(KeyEvent e){} 
	
	static
	class TextFieldVerifier extends InputVerifier{
		
		private final JTextField textField;
		
		TextFieldVerifier(JTextField field) {
			textField = field;
		}
				
		public boolean verify(JComponent input) {
			// Inverted, because checkLocalErrs() returns true when an error is found.
			return !textField.checkLocalErrs();
		}

	}

}
