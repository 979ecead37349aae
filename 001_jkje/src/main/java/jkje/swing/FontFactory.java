/*
 * Caches Font objects so each repeated request for the same logical name, style and size returns
 * one shared instance. getFont validates all three arguments, then maps the size through sizeMap
 * to a block in fontInfo. Each block is a Font[5][4] grid indexed by getNameIdx and getStyleIdx.
 * Blocks and fonts are created on first request and kept for the life of the class.
 */
package jkje.swing;

import java.awt.Font;
import java.util.Vector;

public class FontFactory {

  public static final String FONT_SERIF = "Serif";
  public static final String FONT_SANSSERIF = "SansSerif";
  public static final String FONT_MONOSPACED = "Monospaced";
  public static final String FONT_DIALOG = "Dialog";
  public static final String FONT_DIALOGINPUT = "DialogInput";

  /**
   * These aliases hold the same strings as the logical names, so they share cache slots.
   */
  public static final String FONT_TIMESROMAN = "Serif";
  public static final String FONT_HELVETICA = "SansSerif";
  public static final String FONT_COURIER = "Monospaced";

  private static final byte NO_MAP = -1;

  /**
   * One Font[5][4] block per distinct size, in order of first request.
   */
  private static Vector fontInfo = new Vector();
  /**
   * sizeMap[size-1] holds the index of that size's block in fontInfo; at most 100 blocks exist, so
   * the index fits in a byte.
   */
  private static byte[] sizeMap = new byte[100];

  static {
    // Mark every size as not yet mapped.
    for (int i=0; i<100; sizeMap[i++] = NO_MAP);
  }

  
  public static Font getFont(String name, int style, int size) {
    int nIdx = getNameIdx(name), sIdx = getStyleIdx(style);

    // Names:           Serif, SansSerif, Monospaced,
    //                  Dialog, DialogInput
    // Styles:          plain, bold, italic, bold italic
    // Size:            1-100
    if (nIdx == -1) throw new IllegalArgumentException(
      "FontFactory: Invalid font name.");
    if (sIdx == -1) 
      throw new IllegalArgumentException("FontFactory: Invalid font style.");
    if ((size <= 0) || (size > 100)) throw new IllegalArgumentException(
      "FontFactory: Allowed font size range 1-100.");

    // Example: if size 12 is the first size ever asked for, sizeMap[11] becomes 0 and block 0 is
    // added; a later new size 20 sets sizeMap[19] to 1.
    if (sizeMap[size-1] == NO_MAP) {
        sizeMap[size-1] = (byte)fontInfo.size();
        fontInfo.addElement(new Font[5][4]);

    }

    Font cBlock[][] = (Font[][])fontInfo.elementAt(sizeMap[size-1]);
    // Example: "Serif" in BOLD finds slot [0][1], and the font is built on the first request only.
    if (cBlock[nIdx][sIdx] == null)
      cBlock[nIdx][sIdx] = new Font(name,style,size);

    return cBlock[nIdx][sIdx];
  }

  /**
   * Matching is exact and case-sensitive; a null name throws NullPointerException from equals.
   */
  private static int getNameIdx(String name) {
    if (name.equals("Serif")) return 0;
    if (name.equals("SansSerif")) return 1;
    if (name.equals("Monospaced")) return 2;
    if (name.equals("Dialog")) return 3;
    if (name.equals("DialogInput")) return 4;
    return -1;
  }

  private static int getStyleIdx(int style) {
    switch (style) {
      case Font.PLAIN:  return 0;
      case Font.BOLD:  return 1;
      case Font.ITALIC: return 2;
      case Font.BOLD | Font.ITALIC: return 3;
      default: return -1;
    }
  }

}
