/*
 * Describes the custom JTextField control to JavaBeans introspection: a bean descriptor for the
 * class, one icon image for every requested icon kind, and a fixed list of property descriptors
 * built through the shared property helper. If any single descriptor cannot be built, the whole
 * list is dropped in favour of the superclass result.
 */
package jkje.swing.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Support for JTextField as a Bean.
 * 
 */
public class JTextFieldBeanInfo extends SimpleBeanInfo {
	
	
	
	public Image getIcon(int kind) {
			switch (kind) {
			case BeanInfo.ICON_COLOR_16x16:
			case BeanInfo.ICON_MONO_16x16:
			case BeanInfo.ICON_COLOR_32x32:
			case BeanInfo.ICON_MONO_32x32:
			default:
					// Every icon kind, including unknown ones, falls through to this one image
					// resource, loaded relative to this class.
					return loadImage("JEditField.gif");
			}
	}
	
	public BeanDescriptor getBeanDescriptor() {
	 return new BeanDescriptor (JTextField.class);
	}
	public static PropertyDescriptor property(String name, String desc)
																			throws IntrospectionException {
		// The two-argument constructor looks up the standard is/get and set accessors for name on
		// JTextField and throws IntrospectionException if either is missing.
		PropertyDescriptor p = new PropertyDescriptor (name, JTextField.class);
		p.setShortDescription (desc);
		return p;
 	}
	
	public PropertyDescriptor[] getPropertyDescriptors () {
	try {
		PropertyDescriptor props[] = {
			property ("fieldType", "Type of field"),
			property ("text",  "Text inside control"),
			property ("enabled",  "Grayed out status"),
			property ("columns",  "Maximum number of characters"),
			property ("decimalPlaces",   "Number of decimal places"),
			property ("protected",   "Protected status"),
			property ("mandatory",   "Field MUST be filled in"),
			property ("minValue",   "Minimum value"),
			property ("maxValue",   "Maximum value"),
			property ("defaultText",   "Default text"),		
			property ("helpContextID",   "Help context ID")
		};
		return props;
	}
	catch (IntrospectionException e) {
		// One failing descriptor discards the whole array; the inherited SimpleBeanInfo result is
		// null, which leaves introspection to find properties by reflection.
		System.out.println ("Introspection failure: " + e);
		return super.getPropertyDescriptors ();
	 }
	}
}
