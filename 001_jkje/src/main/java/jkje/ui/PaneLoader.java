package jkje.ui;

import java.lang.reflect.Constructor;

import javax.swing.JPanel;

import jkje.app.Registry;
import jkje.utils.Utils;

/**
 * Pane Loader
 */
public class PaneLoader {
	public void vcInit() {

	}

	/**
	 * Fixed capacity shared by panel, hash_vals and usage; slots are never freed, so panelCnt only
	 * grows.
	 */
	final static int ARRAY_MAX = 150;

	public final static int STATUS_ERROR = 0;
	public final static int STATUS_OK = 1;

	/**
	 * Slot x in panel, hash_vals and usage describes the same cached instance.
	 */
	private Object panel[] = new Object[ARRAY_MAX];
	private int hash_vals[] = new int[ARRAY_MAX]; /* Hash values */
	private int panelCnt = 0;
	private boolean usage[] = new boolean[ARRAY_MAX];

	/**
	 * get a Pane
	 * 
	 * @param panel_name
	 * @param status
	 *            array,status array of paneLoader
	 * @param type_cast
	 *            Class object
	 * @return pnl
	 * @throws Exception
	 */
	public synchronized Object getPanel(String panel_name, int status[], Class type_cast) throws Exception {
		// A bare class name is qualified with the default package, so "Foo" and "pkg.Foo" share
		// one cache entry.
		if (panel_name.indexOf('.') < 0)
			panel_name = getDefaultPackage() + "." + panel_name;

		int hash_val = Utils.stringHash(panel_name);

		Utils.log("Attempting to load screen [" + panel_name + "].", 3);

		int x;
		// Reuses a cached instance only when it is a JPanel not currently in use; any other type
		// is always created anew.
		for (x = 0; x < panelCnt; x++)
			if (hash_val == hash_vals[x] && panel[x] != null && (panel[x] instanceof JPanel) && !usage[x]) {
				status[0] = STATUS_OK;
				usage[x] = true;
				return panel[x];
			}

		/* Correct length of static array is required. */
		if (x >= ARRAY_MAX - 1) {
			Utils.log("Attempt to load too many classes; " + "internal limit = " + ARRAY_MAX, 0);
			status[0] = STATUS_ERROR;
			throw new Exception("Attempt to load too many Panes.");
		}

		// Class loading and construction errors propagate as exceptions without setting status.
		Class cl = Class.forName(panel_name);
		Object nu = cl.newInstance();

		if (type_cast != null) {
			// A wrong type is discarded uncached and reported through status, not an exception.
			if (!type_cast.isInstance(nu)) {
				status[0] = STATUS_ERROR;
				return null;
			}
		}

		// The new slot starts marked in use; releasePanel must be called before the instance can
		// be reused.
		usage[x] = true;
		panel[x] = nu;
		hash_vals[x] = hash_val;
		panelCnt++;
		status[0] = STATUS_OK;
		return panel[x];
	}

	/**
	 * get a Pane instance with arguments passed by parameters
	 * 
	 * @param panel_name
	 * @param status
	 *            : array, Status array of paneloader
	 * @param type_cast
	 * @param argsClass
	 *            : Array, type of arguments need to pass
	 * @param args
	 *            : array, arguments need to pass
	 * @return pnl
	 * @throws Exception
	 */
	public synchronized Object getPanel(String panel_name, int status[], Class type_cast, Class[] argsClass,
			Object[] args) throws Exception {
		if (panel_name.indexOf('.') < 0)
			panel_name = getDefaultPackage() + "." + panel_name;

		int hash_val = Utils.stringHash(panel_name);

		Utils.log("Attempting to load screen [" + panel_name + "].", 3);

		int x;
		// Same cache lookup as the no-argument overload; cached panels are returned regardless of
		// the given constructor arguments.
		for (x = 0; x < panelCnt; x++)
			if (hash_val == hash_vals[x] && panel[x] != null && (panel[x] instanceof JPanel) && !usage[x]) {
				status[0] = STATUS_OK;
				usage[x] = true;
				return panel[x];
			}

		/* Correct length of static array is required. */
		if (x >= ARRAY_MAX - 1) {
			Utils.log("Attempt to load too many classes; " + "internal limit = " + ARRAY_MAX, 0);
			status[0] = STATUS_ERROR;
			throw new Exception("Attempt to load too many Panes.");
		}

		Object nu = null;

		Class cl = Class.forName(panel_name);
		// Either array being null falls back to the no-argument constructor.
		if ((argsClass == null) || (args == null)) {
			nu = cl.newInstance();
		} else {

			Constructor argsConstructor = cl.getConstructor(argsClass);
			nu = argsConstructor.newInstance(args);
		}

		if (type_cast != null) {
			if (!type_cast.isInstance(nu)) {
				status[0] = STATUS_ERROR;
				return null;
			}
		}

		usage[x] = true;
		panel[x] = nu;
		hash_vals[x] = hash_val;
		panelCnt++;
		status[0] = STATUS_OK;
		return panel[x];
	}

	/**
	 * pre-load a Pane
	 * 
	 * @param panel_name
	 * @throws Exception
	 */
	public void preLoad(String panel_name) throws Exception {
		// Unlike getPanel, bare names here get a ".forms" sub-package, so the two hash to
		// different cache keys.
		if (panel_name.indexOf('.') < 0) {
			panel_name = getDefaultPackage() + ".forms." + panel_name;
		}
		// No capacity check here; filling all 150 slots causes an index exception.
		int x = panelCnt;
		int hash_val = Utils.stringHash(panel_name);

		Utils.log("Attempting to pre-load screen [" + panel_name + "].", 0);

		Class cl = Class.forName(panel_name);

		// Pre-loaded slots keep usage false, so getPanel can hand them out right away.
		panel[x] = cl.newInstance();
		hash_vals[x] = hash_val;
		panelCnt++;
	}

	/**
	 * refresh a Panel with new panel instance
	 * 
	 * @param paneInstance
	 * @param PanelName
	 */
	public void refreshPanel(Object paneInstance, String PanelName) {
		// The name is hashed as given, without default-package qualification.
		int hash_val = Utils.stringHash(PanelName);

		// Replaces every idle JPanel entry with this name, not just the first.
		for (int x = 0; x < panelCnt; x++)
			if (hash_val == hash_vals[x] && panel[x] != null && (panel[x] instanceof JPanel) && !usage[x]) {
				panel[x] = paneInstance;
			}
	}

	/**
	 * Signal that this instance is no longer needed in use with this pan.
	 */
	public void releasePanel(Object qp) {
		// Matches by identity; unknown objects and non-JPanel instances are ignored.
		for (int x = 0; x < panelCnt; x++)
			if (qp == panel[x] && qp instanceof JPanel) {
				usage[x] = false;
				return;
			} // if
	} // releasePanel

	public String getDefaultPackage() {
		return Registry.getDefaultPackage();
	}

} /* end PaneLoader */
