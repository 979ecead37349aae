/*
 * Starts a thread that sleeps for 1.5 seconds and a Timer that watches it, then checks that the
 * progress dialog is showing with a bar above zero partway through, and that after the timer ends
 * its wait flag is cleared and no JDialog is left showing.
 */
package jkje.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

/**
 * The progress dialog shows its bar while the watched thread runs and closes when it ends.
 */
class TimerTest {

	@Test
	void barShowsWhileTheThreadRunsAndClosesAfter() throws Exception {
		Thread work = new Thread(() -> {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
			}
		});
		work.start();
		Timer timer = new Timer(work);
		// The wait flag is set before start and is expected to be false once the timer has
		// finished.
		timer.putWait(true);
		timer.start();
		// 700 ms falls inside the 1.5 s sleep, so the dialog should still be up.
		Thread.sleep(700);
		assertTrue(timer.jd.isShowing());
		// The bar is the first child of the first component in the content pane.
		JProgressBar bar = (JProgressBar) ((java.awt.Container) timer.jd.getContentPane().getComponent(0)).getComponent(0);
		assertTrue(bar.getValue() > 0);
		timer.join(5000);
		assertFalse(timer.getWait());
		assertFalse(timer.jd.isShowing());
		for (Window w : Window.getWindows())
			assertFalse(w instanceof JDialog && w.isShowing());
	}
}
