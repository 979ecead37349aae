/*
 * Holds shared AWT colour constants as public static final fields. The class has no methods or
 * state, so callers read the fields directly.
 */
package jkje.ui;

import java.awt.Color;

public class ColourScheme
{

	public static final Color COL_DARK = new Color(171, 176, 197);

	public static final Color COL_LIGHT = new Color(197, 203, 216);
	/**
	 * COL_3 and COL_HIGHLIGHTED have the same RGB value but are separate Color objects.
	 */
	public static final Color COL_3 = new Color(234, 234, 234);
	public static final Color COL_HIGHLIGHTED = new Color(234, 234, 234);
	public static final Color COL_UNCONFIRMED = new Color(213,236,247);
	public static final Color COL_TABLE = new Color(210,218,232);
	public static final Color COL_SELECTION = new Color(135,147,248);
	public static final Color COL_BUTTON = new Color(210,216,232);
	
	
}
