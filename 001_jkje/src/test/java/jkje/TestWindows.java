package jkje;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Window;

/**
 * Waits, off the event thread, for a window that a modal dialog or a message box opens.
 */
public class TestWindows {

	/** The first showing window of the type, waited for up to ten seconds. */
	public static <T extends Window> T showing(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
		}
		return fail("no " + type.getSimpleName());
	}
}
