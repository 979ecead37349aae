package jkje;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Waits, off the event thread, for a window that a modal dialog or a message box opens.
 */
public class TestWindows {

	/** The first showing window of the type, waited for up to ten seconds. */
	public static <T extends Window> T showing(Class<T> type) throws Exception {
		// 200 tries of 50 ms give the ten-second limit. The sleep comes first, so even a window
		// already showing is found only after 50 ms.
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
		}
		// fail throws, so this return value is never used.
		return fail("no " + type.getSimpleName());
	}

	/** The text of the message box that shows up; the box is then closed. */
	public static String message() throws Exception {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					Object text = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
					// Disposed on the event thread and waited for, so the next search cannot find
					// this box again. invokeAndWait throws when called on the event thread itself.
					SwingUtilities.invokeAndWait(w::dispose);
					return text.toString();
				}
		}
		return fail("no message box");
	}
}
