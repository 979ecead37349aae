package jkje.tools;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Vector;

import jkje.utils.ColourMap;
import jkje.utils.Utils;

public abstract class PersistentOptions {

	// ========================================================================
	// Data
	// ========================================================================

	private static BufferedWriter bOut;
	private static BufferedReader bIn;

	// ========================================================================
	// Routines
	// ========================================================================

	/**
	* Make something appear like an encrypted thing
	* @param in String to encrypt
	* @param chk A checksum in the return array
	* @return The encrypted string
	*/
	public static String encrypt(String in, int[] chk) {
		// Each character is shifted by (i%13)-3, so position 0 moves by -3 and position 3 is
		// unchanged; one checksum character, cd%256, is appended.
		StringBuffer stb = new StringBuffer(in);
		int cd = 0;
		for (int i = 0; i < stb.length(); i++) {
			char od = stb.charAt(i);
			stb.setCharAt(i, (char)(od + (i%13) - 3));
			cd += (od % 22) * stb.charAt(i) % 22;
		}
		stb.append((char)(cd % 256));
		in = stb.toString();
		// The checksum is added to chk[0] and accumulates over calls; a null or empty array skips
		// this.
		if (chk != null && chk.length > 0) chk[0] += cd; 
		return stb.toString();
	}

	/**
	* Try to turn something that has been obfuscated back to normal
	* @param in Encrypted string
	* @param chk A checksum in the return array
	* @return The decrypted string
	*/
	public static String decrypt(String in, int[] chk) {
		StringBuffer stb = new StringBuffer(in);
		int cd = 0;
		// The last character is the stored checksum, so it is left out of the shift. An empty
		// input fails on the final index.
		for (int i = 0; i < stb.length() - 1; i++) {
			char od = stb.charAt(i);
			stb.setCharAt(i, (char)(od - (i%13) + 3));
			cd += (od % 22) * stb.charAt(i) % 22;
		}
		// Unlike encrypt, chk must be non-null with at least one element.
		chk[0] += cd;
		// A checksum mismatch returns an empty string instead of the text.
		if ((char)(cd % 256) != stb.charAt(stb.length() - 1)) return ("");
		return stb.toString().substring(0, stb.length() - 1);
	}

	/**
	* Set a value of a field from a string
	* @param fld The class field
	* @param value String representation of the value
	*/
	public static void setField(Field fld, String value) throws IllegalAccessException {
		// Only static fields work, since null is passed as the instance. The type checks are
		// independent ifs, so at most one matches.
		if (fld.getType().equals(String.class)) fld.set(null, value);
		if (fld.getType().equals(boolean.class)) fld.setBoolean(null, new Boolean(value).booleanValue());
		// A value that cannot be parsed leaves the int field unchanged.
		if (fld.getType().equals(int.class)) { try { fld.setInt(null, Integer.parseInt(value)); } catch (Exception ex) {} }
		// Colour values are stored as "fgRGB,bgRGB"; the ColourMap must already exist, because it
		// is changed in place rather than replaced.
		if (fld.getType().equals(ColourMap.class)) {
			((ColourMap)fld.get(null)).setForeground(new Color(Integer.parseInt(value.substring(0, value.indexOf(",")))));
			((ColourMap)fld.get(null)).setBackground(new Color(Integer.parseInt(value.substring(value.indexOf(",") + 1))));
		}
	}

	/**
	* Read in the set of options
	* @param cls Class containing the options, only public settable fields are checked
	*/
	public static void readOptions(Class cls) {
		int[] chkSum = {0};
		try {
			Field[] fList = cls.getFields();
			String localFile = null;
			String remoteFile = null;
			for (int i = 0; i < fList.length; i++) {
				if (fList[i].getName().equals("o_localFile")) {
					if (System.getProperty("fx.prefdir") != null)
						localFile = System.getProperty("fx.prefdir");
					else
						localFile = System.getProperty("user.home");
					if (localFile.charAt(localFile.length() - 1) != File.separatorChar) localFile += File.separatorChar;
					localFile += (String)fList[i].get(null);
				}
				if (fList[i].getName().equals("o_remoteFile")) {
					remoteFile = (String)fList[i].get(null);
				}
			}
			// Both o_localFile and o_remoteFile fields are needed, even when the local file
			// exists.
			if (localFile == null) return;
			if (remoteFile == null) return;
			try {
				bIn = new BufferedReader (new FileReader (localFile));
			} catch (Exception ex) {
				try {
					// The remote URL is the code base with remoteFile appended as text.
					URL uCon = new URL(Utils.getContext().getCodeBase() + remoteFile);
					InputStream iStream = uCon.openStream();
					bIn = new BufferedReader(new InputStreamReader(iStream));
				} catch (Exception ex1) {
					return;
				}
			}
			for (int i = 0; i < fList.length; i++) {
				// Option fields are named po<modifiers>_<id>; an "x" in the modifiers marks an
				// encrypted line. Lines are read in field order, so the file order must match
				// getFields order.
				if (!fList[i].getName().startsWith("po") || fList[i].getName().indexOf("_") < 0) continue;
				String modifiers = fList[i].getName().substring(fList[i].getName().indexOf("po") + 2, fList[i].getName().indexOf("_"));
				String value = bIn.readLine();
				// The stored ID is only split off and decrypted; it is never compared with the
				// field name.
				String ID = value.substring(0, value.indexOf("="));
				value = value.substring(value.indexOf("=") + 1);
				if (modifiers.indexOf("x") >= 0) {
					ID = PersistentOptions.decrypt(ID, chkSum);
					value = PersistentOptions.decrypt(value, chkSum);
				}
				setField(fList[i], value);
			}
			// The checksum line exists only if some field was encrypted; the field-count term must
			// match writeOptions exactly.
			if (chkSum[0] != 0) {
				chkSum[0] += fList.length*1347;
				String sIn  = bIn.readLine();
				int chk = -1;
				try {
					chk = Integer.parseInt(sIn.substring(sIn.indexOf("chk") + 3));
				} catch (Exception ex) {}
				// When the checksum does not match, every field is overwritten with "zyx": String
				// fields take that text, booleans become false, ints stay as they are, and
				// ColourMap fields make the parse fail, which ends the read.
				if (chkSum[0] != chk)
					for (int i = 0; i < fList.length; i++) setField(fList[i], "zyx");
			}
			bIn.close();
		} catch (Exception ex) { return; }
		return;
	}

	/**
	* Write out a set of persistent options
	* @param cls Class containing the options, only public settable fields are checked
	*/
	public static void writeOptions(Class cls) {
		int[] chkSum = {0};
		try {
			Field[] fList = cls.getFields();
			String localFile = null;
			for (int i = 0; i < fList.length; i++) {
				if (fList[i].getName().equals("o_localFile")) {
					if (System.getProperty("fx.prefdir") != null)
						localFile = System.getProperty("fx.prefdir");
					else
						localFile = System.getProperty("user.home");
					if (localFile.charAt(localFile.length() - 1) != File.separatorChar) localFile += File.separatorChar;
					localFile += (String)fList[i].get(null);
				}
			}
			if (localFile == null) return;
			// The file is overwritten; an exception leaves it partly written, and the writer is closed.
			bOut = new BufferedWriter (new FileWriter (localFile));
			for (int i = 0; i < fList.length; i++) {
				if (!fList[i].getName().startsWith("po") || fList[i].getName().indexOf("_") < 0) continue;
				String modifiers = fList[i].getName().substring(fList[i].getName().indexOf("po") + 2, fList[i].getName().indexOf("_"));
				String ID = fList[i].getName().substring(fList[i].getName().indexOf("_") + 1);
				String value = "";
				// The value stays "" for unsupported types and for a null String.
				if (fList[i].getType().equals(String.class) && fList[i].get(null) != null) value = (String)fList[i].get(null);
				if (fList[i].getType().equals(boolean.class)) value = new Boolean(fList[i].getBoolean(null)).toString();
				if (fList[i].getType().equals(int.class)) value = new Integer(fList[i].getInt(null)).toString();
				if (fList[i].getType().equals(ColourMap.class)) {
					value = new StringBuffer().append(((ColourMap)fList[i].get(null)).getForeground().getRGB())
						.append(",").append(((ColourMap)fList[i].get(null)).getBackground().getRGB()).toString();
				}
				if (modifiers.indexOf("x") >= 0) {
					ID = encrypt(ID, chkSum);
					value = encrypt(value, chkSum);
				}
				bOut.write(ID);
				bOut.write("=");
				bOut.write(value);
				bOut.newLine();
				bOut.flush();
			}
			if (chkSum[0] != 0) {
				// 1347 times the count of all public fields, not just option fields, is added so
				// the checksum matches what readOptions adds.
				chkSum[0] += fList.length*1347;
				bOut.write("chk");
				bOut.write(Integer.toString(chkSum[0]));
				bOut.newLine();
				bOut.flush();
			}
			bOut.close();
		} catch (Exception ex) {
			try { if (bOut != null) bOut.close(); } catch (Exception cx) {}
			return;
		}
	}

	/**
	* Method to read the options into a panel.
	* The panel components must correspond to the fields in cls. It is still best to call readOptions
	*/
	public static void readPanelOptions(Class cls, Panel ePane) {
		Method[] mList = cls.getDeclaredMethods();
		for (int i = 0; i < mList.length; i++) {
			// A static pm_readPanelOptions method on cls takes over completely when it can be
			// invoked. An empty Class array is passed as the argument list.
			if (mList[i].getName().equals("pm_readPanelOptions")) {
				try {
					mList[i].invoke(null, new Class[0]);
					return;
				} catch (Exception ex) {}
			}
		}
		Component[] comp = ePane.getComponents();
		readOptions(cls);
		Field[] fList = getOptionFields(cls);
		int fpos = 0;
		// Components are matched to the option fields by order and type: each Checkbox takes the
		// next boolean field, each TextField the next String or int field. If fields run out, the
		// index error is swallowed.
		for (int i = 0; i < comp.length; i++) {
			try {
				if (comp[i] instanceof Checkbox) {
					while (!fList[fpos].getType().equals(boolean.class)) fpos++;
					((Checkbox)comp[i]).setState(fList[fpos].getBoolean(null));
					fpos++;
				}
				if (comp[i] instanceof TextField) {
					while (!fList[fpos].getType().equals(String.class) &&
						!fList[fpos].getType().equals(int.class)) fpos++;
					if (fList[fpos].getType().equals(String.class))
						((TextField)comp[i]).setText((String)fList[fpos].get(null));
					if (fList[fpos].getType().equals(int.class))
						((TextField)comp[i]).setText(new Integer(fList[fpos].getInt(null)).toString());
					fpos++;
				}
			} catch (Exception ex){}
		}
		return;
	}

	/**
	* Method to write the options from a panel into the options set.
	* The panel components must correspond to the fields in cls. It will do the write in the method
	*/
	public static void writePanelOptions(Class cls, Panel ePane) {
		Method[] mList = cls.getDeclaredMethods();
		for (int i = 0; i < mList.length; i++) {
			if (mList[i].getName().equals("pm_writePanelOptions")) {
				try {
					mList[i].invoke(null, new Class[0]);
					return;
				} catch (Exception ex) {	}
			}
		}
		Component[] comp = ePane.getComponents();
		Field[] fList = getOptionFields(cls);
		int fpos = 0;
		for (int i = 0; i < comp.length; i++) {
			try {
				if (comp[i] instanceof Checkbox) {
					while (!fList[fpos].getType().equals(boolean.class)) fpos++;
					fList[fpos].setBoolean(null, ((Checkbox)comp[i]).getState());
					fpos++;
				}
				if (comp[i] instanceof TextField) {
					while (!fList[fpos].getType().equals(String.class) &&
						!fList[fpos].getType().equals(int.class)) fpos++;
					if (fList[fpos].getType().equals(String.class))
						fList[fpos].set(null, ((TextField)comp[i]).getText());
					// A number that does not parse leaves the option as it was.
					if (fList[fpos].getType().equals(int.class))
						try { fList[fpos].setInt(null, Integer.parseInt(((TextField)comp[i]).getText())); } catch (NumberFormatException nx) {}
					fpos++;
				}
			} catch (Exception ex) {}
		}
		writeOptions(cls);
		return;
	}

	/**
	* The po<modifiers>_<id> option fields of cls in getFields order, the ones the editor panel shows
	*/
	static Field[] getOptionFields(Class cls) {
		Vector v = new Vector();
		Field[] fList = cls.getFields();
		for (int i = 0; i < fList.length; i++)
			if (fList[i].getName().startsWith("po") && fList[i].getName().indexOf("_") >= 0) v.addElement(fList[i]);
		Field[] oList = new Field[v.size()];
		v.copyInto(oList);
		return oList;
	}

	/**
	* Make a panel with text fields or checkboxes as appropriate
	*/
	public static Panel getEditorPanel(Class cls) {
		return getEditorPanel(cls,400,300);
	}

	/**
	* Make a panel with text fields or checkboxes as appropriate of a certain size
	*/
	public static Panel getEditorPanel(Class cls, int width, int height) {
		Field[] fList = cls.getFields();
		for (int i = 0; i < fList.length; i++) {
			// A static o_editorPanel field, if present, is returned instead of building a panel.
			if (fList[i].getName().equals("o_editorPanel")) {
				try { return(Panel)fList[i].get(null); } catch (Exception ex) {}
			}
		}
		Panel rPane = new Panel();
		rPane.setLayout(null);
		rPane.setSize(width,height);
		rPane.setBackground(Color.lightGray);
		int xpos = 5;
		int ypos = 5;
		for (int i = 0; i < fList.length; i++) {
			// Fields of other types still take up a 25-pixel row.
			if (!fList[i].getName().startsWith("po") || fList[i].getName().indexOf("_") < 0) continue;
			fList[i].getName().substring(fList[i].getName().indexOf("po") + 2, fList[i].getName().indexOf("_"));
			String ID = fList[i].getName().substring(fList[i].getName().indexOf("_") + 1);
			if (fList[i].getType().equals(String.class) || fList[i].getType().equals(int.class)) {
				Label lbl = new Label(ID);
				rPane.add(lbl);
				lbl.setBounds(xpos,ypos,100,15);
				TextField edit = new TextField();
				rPane.add(edit);
				edit.setBounds(xpos+110,ypos,100,20);
			}
			if (fList[i].getType().equals(boolean.class)) {
				Checkbox chk = new Checkbox(ID);
				rPane.add(chk);
				chk.setBounds(xpos,ypos,210,20);
			}
			ypos+=25;
			// The layout wraps into 220-pixel columns and stops adding fields once the column
			// start passes the panel width.
			if (ypos > rPane.getSize().height) {
				ypos=5;
				xpos+=220;
				if (xpos > rPane.getSize().width) return rPane;
			}
		}
		return rPane;
	}
}
