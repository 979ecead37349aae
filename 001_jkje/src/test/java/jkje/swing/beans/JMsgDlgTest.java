/*
 * Runs JMsgDlg's moving worm between setWorming(true) and setWorming(false). The first test never
 * shows the dialog and collects any exception thrown on another thread through the default
 * handler. The second test shows the dialog and swaps in a RepaintManager that records repaint
 * requests made from threads other than the test thread and the event thread. Both tests restore
 * the replaced global in finally, so later tests get the usual handler and manager.
 */
package jkje.swing.beans;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The message dialog's worm moves on the event thread, and turns at the right edge whether the
 * dialog shows or not.
 */
class JMsgDlgTest {

	@Test
	void wormTurnsAtTheRightEdgeBeforeTheDialogShows() throws Exception {
		List<Throwable> thrown = new ArrayList<>();
		// Exceptions thrown on timer or other threads never reach the test thread, so a default
		// handler collects them and the list must stay empty.
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		try {
			// The dialog is never made visible in this test, so its pane has no real width for the
			// worm to cross.
			JMsgDlg dlg = new JMsgDlg("Worm");
			SwingUtilities.invokeAndWait(() -> dlg.setWorming(true));
			// From -20 the worm passes the empty pane's right edge after 21 steps of 100 ms.
			Thread.sleep(3000);
			SwingUtilities.invokeAndWait(() -> dlg.setWorming(false));
			assertEquals(List.of(), thrown);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(old);
		}
	}

	@Test
	void wormPaintsOnlyOnTheEventThread() throws Exception {
		Thread test = Thread.currentThread();
		List<String> offThread = new ArrayList<>();
		RepaintManager old = RepaintManager.currentManager((JComponent) null);
		JMsgDlg dlg = new JMsgDlg("Worm");
		dlg.setSize(300, 100);
		SwingUtilities.invokeAndWait(() -> dlg.setVisible(true));
		// The manager is installed after the dialog is shown, so only repaints caused by the worm
		// are checked.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public synchronized void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				// Repaints asked for from the test thread or the event thread are allowed; any
				// other thread's name is recorded.
				if (Thread.currentThread() != test && !SwingUtilities.isEventDispatchThread())
					offThread.add(Thread.currentThread().getName());
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		try {
			SwingUtilities.invokeAndWait(() -> dlg.setWorming(true));
			Thread.sleep(1000);
			SwingUtilities.invokeAndWait(() -> dlg.setWorming(false));
			assertEquals(List.of(), offThread);
		} finally {
			RepaintManager.setCurrentManager(old);
			SwingUtilities.invokeAndWait(dlg::dispose);
		}
	}
}
