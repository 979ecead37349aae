package jkje.swing.beans;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jkje.utils.EventBroker;
import jkje.utils.Interested;
import jkje.utils.Mint;
import jkje.utils.Notification;
import jkje.utils.Receipt;

/**
 * A class that simulates some of the support given to JStandardFrame but
 * in a dialog.  Also serves as a parent class for the later
 */
public class JUpdateDialog extends JDialog implements Interested {

	/** The mint for our ui change notes */
	public static Mint UI_CHANGED = new Mint();
	
	// ========================================================================
	// Routines
	// ========================================================================
	
	protected static Notification uiChangeNote = new Notification(null, UI_CHANGED, false);
	
	/** ctor */
	public JUpdateDialog(Frame owner) {
		// Every constructor registers this dialog with the broker for UI_CHANGED notes, so each
		// instance reacts to notifyUIChange without further setup.
		super(owner);
		updateListen();
	}
	
	/** ctor */
	public JUpdateDialog(Frame owner, boolean modal) {
		super(owner, modal);
		updateListen();
	}
	
	/** ctor */
	public JUpdateDialog(Frame owner, String title) {
		super(owner, title);
		updateListen();
	}
	
	/** ctor */
	public JUpdateDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		updateListen();
	}
	
	/** ctor */
	public JUpdateDialog(String title) {
		// No owner is passed here, so the dialog gets the default owner chosen by JDialog.
		this.setTitle(title);
		updateListen();
	}
	
	/** ctor */
	public JUpdateDialog() {
		updateListen();
	}
	
	/**
	 * Register to listen for note changes, this is automatically done in the ctor
	 */
	public void updateListen() {
		// Calling this again registers the same dialog once more, depending on how the broker
		// handles duplicates.
		EventBroker.registerInterest(this, UI_CHANGED);
	}
	
	/** 
	 * Notify everyone that the UI has changed, please use this whenever you
	 * load up a new ui ... will propably get called in the main() of your
	 * application when you load the ui where setVisible is called.  Don't just
	 * call updateUI on these components individually.  This operation
	 * on its own wont do anything.  You have to redefine updateUI to make it work.
	 *
	 * By redefining updateUI in this file, and in classes that derive from it, and in
	 * a few other key components, you should be making the UI repainting as flawless as possible
	 */
	public static void notifyUIChange() {
		// The same shared notification object is sent on every call; it has no source and is built
		// with the flag false.
		EventBroker.notify(uiChangeNote);
	}
	
	/**
	 * The main notification receiver for this class
	 */
	public Receipt notificationOccurred(Notification nt) {
		// Any other notification type is ignored; the reply is always null.
		if (nt.getType().equals(UI_CHANGED)) {
			// The subclass hook runs before Swing refreshes the look and feel of the whole
			// component tree of this dialog.
			updateUI();
			SwingUtilities.updateComponentTreeUI(this);
		}
		return null;
	}
	
	/**
	 * Override this method to get nice UI changing 
	 */
	public void updateUI() {}
}
