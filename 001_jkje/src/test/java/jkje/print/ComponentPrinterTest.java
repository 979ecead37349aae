package jkje.print;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The printer is a device, so the page is drawn into an image: page 0 shows the component inside
 * the imageable area, and there is no page 1.
 */
class ComponentPrinterTest {

	@Test
	void pageZeroDrawsTheComponentAtTheMargin() {
		JPanel panel = new JPanel();
		panel.setBackground(Color.red);
		panel.add(new JLabel("Customer report"));
		panel.setSize(200, 100);
		PageFormat pf = new PageFormat();
		ComponentPrinter printer = new ComponentPrinter(panel, pf);
		// A new TYPE_INT_RGB image starts all black, so any pixel the printer leaves unpainted
		// reads back as black.
		BufferedImage page = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		assertEquals(Printable.PAGE_EXISTS, printer.print(g, pf, 0));
		int x = (int) pf.getImageableX(), y = (int) pf.getImageableY();
		assertEquals(Color.red.getRGB(), page.getRGB(x + 1, y + 1));
		// The pixel just above and left of the margin stays black, so nothing is drawn outside the
		// imageable area.
		assertEquals(Color.black.getRGB(), page.getRGB(x - 1, y - 1));
		// One pixel past the panel's 200 by 100 corner, counted from the margin, also stays black.
		assertEquals(Color.black.getRGB(), page.getRGB(x + 201, y + 101));
		assertEquals(1, printer.getNumberOfPages());
		assertEquals(Printable.NO_SUCH_PAGE, printer.print(g, pf, 1));
	}
}
