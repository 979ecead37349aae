package jkje.print;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.ScrollPane;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

import javax.swing.JPanel;

/*
 * Prints a Container on a single page. Pass an instance to
 * PrinterJob.setPageable() to print the container.
 */

public class ComponentPrinter implements Printable, Pageable {

	protected Component[] components;
	protected PageFormat pageFormat;
	protected Container container;
	protected ScrollPane sp;
	JPanel testContainer = null;

	/*
	 * Create a new ComponentPrinter. It is passed a Container and a pageFormat.
	 * It retains a reference to the Container and to the components it holds.
	 */
	public ComponentPrinter(Container c, PageFormat pf) {
		container = c;
		// The component array is captured once here, so components added to or removed from the
		// container later are not reflected in it.
		components = c.getComponents();
		pageFormat = pf;
	}

	/*
	 * Render the specified page. The page being rendered is specified by the
	 * 'index' int. Only the first page exists.
	 */
	public int print(Graphics g, PageFormat pf, int index) {
		Dimension size = container.getSize();
		int positionX = 0;
		int positionY = 0;

		if (index == 0) {
			// Shifts the origin to the imageable area so the container is not drawn into the
			// unprintable margin; the fractional part of the offset is dropped by the int cast.
			g.translate((int) pf.getImageableX(), (int) pf.getImageableY());
			// Clips to the container's current size at the new origin; anything larger than the
			// page is cut off rather than split across pages.
			g.clipRect(positionX, positionY, size.width, size.height);
			container.print(g);
			return Printable.PAGE_EXISTS;
		}
		// Any index other than zero ends the job, matching the single page reported by
		// getNumberOfPages.
		return Printable.NO_SUCH_PAGE;
	}

	/*
	 * Returns the number of pages that this ComponentPrinter can print, which
	 * is always one.
	 */
	public int getNumberOfPages() {
		return 1;
	}

	// sets the scroll pane associated with the printed container
	public void setScrollPane(ScrollPane sc) {
		sp = sc;
	}

	/*
	 * This method accepts an integer, specifying the page that is to be
	 * rendered. As this 'Printable' renders all pages this function only
	 * returns a reference to itself.
	 */
	public Printable getPrintable(int index) {
		// The same instance serves every index, since print itself rejects pages other than zero.
		return this;
	}

	/*
	 * Returns the PageFormat for the specified page. This will be the same
	 * value that was passed to the constructor for every page.
	 */
	public PageFormat getPageFormat(int index) {
		return pageFormat;
	}

	public Container getContainer() {
		return container;
	}

}
