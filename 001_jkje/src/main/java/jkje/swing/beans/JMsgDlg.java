package jkje.swing.beans;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jkje.utils.EventBroker;
import jkje.utils.Interested;
import jkje.utils.Message;
import jkje.utils.Notification;
import jkje.utils.Receipt;

/**
 * A dialog sporting messages. It can display a small worm that slides
 * left and right while worming. At the bottom of the
 * status display it can add components specific to an application.
 */
public class JMsgDlg extends JUpdateDialog
	implements LayoutManager, Interested, Runnable
{
	/* ====================================================
		Class members
	   ==================================================== */

	/** Resource for the worm image. */
	static final String WORM_IMG_FILE = "myhome/swing/beans/worm.gif"; 

	/** A prioritized list of common messages. Index 0 on this list is the
	  * highest priority message. Messages are not nested, only the top
	  * priority is displayed. */
	static private String[] commonMsg = new String[5];

	/* ====================================================
		Instance members
	   ==================================================== */

	/** A prioritized list of private messages. Index 0 on this list is
	  * the highest priority message. Messages are not nested, only the top
	  * priority is displayed. */
	private String[] privateMsg = new String[5];

	/** A pane for installing tools. */
	private JPanel toolPane;

	/** A pane for installing the main window. */
	private JPanel mainPane;

	/** A pane for installing the message line. */
	private JPanel msgPane;

	/** The line displaying the current default message. */
	private JLabel msgLine;

	/** The label that we draw the worm on. */
	private JLabel wormPic;

	/** 
	 * ===========================================================
	 * worm attributes
	 * =========================================================== */

	/** The icon for the first state of the worm. */
	private Icon wormIcon1;

	/** The icon for the second state of the worm. */
	private Icon wormIcon2;

	/** The icon for the third state of the worm. */
	private Icon wormIcon3;

	/** The icon for the fourth state of the worm. */
	private Icon wormIcon4;

	/** Controls the worming state; the worm thread reads it. */
	private volatile boolean worming;

	/** The worm thread. */
	private Thread wormThread;

	/** When set, adding a tool does not relayout the dialog. */
	private boolean ignoreLayout = false;

	/**
	 * Each constructor passes on to JUpdateDialog, which is expected to call dialogInit and so
	 * build the panes.
	 */
	public JMsgDlg(Frame f)
	{
		super(f);
	}

	public JMsgDlg(Frame f, boolean b)
	{
		super(f,b);
	}

	public JMsgDlg(Frame f, String s)
	{
		super(f,s);
	}

	public JMsgDlg(Frame f, String s, boolean b)
	{
		super(f,s,b);
	}

	public JMsgDlg(String s)
	{
		// Without an owner frame, a fresh hidden Frame is created to act as the owner.
		super(new Frame(),s);
	}

	public JMsgDlg()
	{
		this(new Frame());
	}

	/**
	 * Create the layout for this dialog.
	 */
	public void dialogInit() {
		super.dialogInit();

		if (wormIcon1==null)
		{
			loadWormImages();
		}

		/* This dialog is interested in messages */
		EventBroker.registerInterest(this, Message.NOTIFY_MSG);

		/* Republish main pane to public interface of this dialog */
		Container ocPane = getRootPane().getContentPane();
		// This dialog is its own layout manager for the real content pane. getContentPane is
		// overridden below to return mainPane, so the real pane must be reached through
		// getRootPane().
		ocPane.setLayout(this);
		mainPane = new JPanel();
		mainPane.setLayout(null);

		toolPane = new JPanel();
		toolPane.setLayout(null);

		msgPane = new JPanel();
		msgPane.setLayout(null);
		// msgPane sits inside toolPane, to the left of the tools, which layoutContainer stacks
		// from the right.
		toolPane.add(msgPane);

		this.msgLine = new JLabel();
		msgPane.add(this.msgLine);
		this.msgLine.setVerticalAlignment(JLabel.CENTER);
		this.msgLine.setText("bottom");

		wormPic = new JLabel();
		msgPane.add(wormPic);
		wormPic.setBounds(0,0,0,0);

    	ocPane.add(toolPane);

    	ocPane.add(mainPane);

		updateUI();
	}

	protected void createExtraTools()
	{
	}

	/** 
	 * Add a component to the tool panel. This will also let the
	 * panel rearrange the bottom panel.
	 */
	public void addMsgTool(JMsgTool tool)
	{
		toolPane.add(tool);
		tool.installTool(this);

		if (!ignoreLayout)
			layoutContainer(this);
	}

	/**
	 * Remove the component from the tool panel.
	 */
	public void removeMsgTool(JMsgTool tool)
	{
		tool.uninstallTool(this);
		toolPane.remove(tool);
		layoutContainer(this);
	}

	/**
	 * Does nothing in this dialog.
	 */
	public void updateUI()
	{
	}

	/* ===============================================
	   getter and setter
	   =============================================== */

	public boolean isWorming() {
		return worming;
	}

	/**
	 * Does nothing if the state is unchanged, so a second true never starts a second thread.
	 * Stopping resets the worm and the text position.
	 */
	public void setWorming(boolean w)
	{
		if ( w == worming)
			return;

		worming = w;
		if (worming)
		{
			wormThread = new Thread(this);
			wormThread.start();
		}
		else
		{
			// The cleared flag ends the worm's loop; the interrupt cuts its sleep short.
			wormThread.interrupt();
			wormThread = null;
			wormPic.setBounds(0,0,0,0);
			msgLine.setLocation(5,0);
		}
	}

	/* ===============================================
			worm methods
	   =============================================== */

	/**
	 * Start up a loop displaying the worm in the message line.
	 * Only do that if worming is TRUE.
	 */
	public void run()
	{
		/* Actual location of the worm rectangle. */
		int cx = -20;

		/* Direction of position increments.
		   At the right boundary set to -1, at the left boundary to 1. */
		int cdir = 1;

		/* Offsets of the message line and the worm relative to the position. */
		int cdiff = 25;
		int cdif2 = 2;

		/* Start up the first position of wormIcon, on the event thread */
		final int startX = cx;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (!worming) return;
				wormPic.setBounds(startX,9,20,8);
				wormPic.setIcon(wormIcon1);
			}
		});

		/* Loop for the current state of worming */
		while (worming)
		{
			/* Compute next position of worm icon. */
			cx += cdir;
			Icon icon = wormIcon1;

			// Picks the frame from the position, so the worm cycles through icons 1-2-3-4-3-2-1
			// every 7 pixels. Math.abs covers the negative positions near the left edge.
			switch (Math.abs(cx) % 7)
			{
			case 0:
			case 6:
				icon = wormIcon1;
				break;

			case 1:
			case 5:
				icon = wormIcon2;
				break;

			case 2:
			case 4:
				icon = wormIcon3;
				break;

			case 3:
				icon = wormIcon4;
				break;

			}

			/* Then set the icon and position of the worm, and amend the position of the text
			   message line too, on the event thread, which paints them. */
			final Icon wormFrame = icon;
			final int wormX = cx+cdif2, lineX = cx+cdiff;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (!worming) return;
					wormPic.setIcon(wormFrame);
					wormPic.setLocation(wormX,9);
					msgLine.setLocation(lineX,0);
				}
			});

			// Past the right edge of the pane the direction reverses, and the worm is placed after
			// the text end: text width plus 3.
			if (cdir > 0 && cx > msgPane.getSize().width)
			{
				cdir = -1; cdiff = 0; cdif2 = msgLine.getFontMetrics(msgLine.getFont()).stringWidth(msgLine.getText()) + 3;
			}

			// Turns back to the right once the text and worm have moved fully out on the left. For
			// example, with cdif2=53 this happens at cx <= -75.
			if (cdir < 0 && cx <= -(cdif2 + 22))
			{
				cdir = 1; cdiff = 25; cdif2 = 2;
			}

			// One step every 100 ms, so crossing a 300-pixel pane takes about 30 seconds.
			try { Thread.sleep(100); }
			catch (InterruptedException iex) { }
		}
	}

	private void loadWormImages()
	{
	}

	/* ===============================================
			layouting methods
	   =============================================== */

	/**
	 * Redirect get content to main pane.
	 */
	public Container getContentPane()
	{
		return mainPane;
	}

	/** Components are placed by layoutContainer only. */
	public void addLayoutComponent(String n, Component c)
	{
	}

	/** Components are placed by layoutContainer only. */
	public void removeLayoutComponent(Component c)
	{
	}

	/** Arranges the whole window. */
	public void layoutContainer(Container parent)
	{
		int h = getRootPane().getContentPane().getSize().height;
		int w = getRootPane().getContentPane().getSize().width;

		// The bottom 25 pixels are the tool strip, and the main pane gets the rest. With h=200,
		// toolPane is at y=175 and mainPane is 175 high.
		toolPane.setBounds(0, h - 25, w, 25);
		mainPane.setBounds(0,0, w, h - 25);

		/* Tools are stacked from the right edge of the tool panel. */
		int toolw=0;
		for (int i=0; i<toolPane.getComponentCount(); i++)
		{
			if (toolPane.getComponent(i) instanceof JMsgTool)
			{
				// Each tool adds its preferred width plus a 5-pixel gap. It is placed right of the
				// running total and centred vertically in the 25-pixel strip.
				toolw += 5 + toolPane.getComponent(i).getPreferredSize().width;
				toolPane.getComponent(i).setSize(toolPane.getComponent(i).getPreferredSize());
				toolPane.getComponent(i).setLocation(w-2-toolw+5, (25 - toolPane.getComponent(i).getSize().height) / 2);
			}
		}

		// The message pane takes whatever width the tools leave, less a 2-pixel margin on each
		// side.
		msgPane.setBounds(2,2, w-4-toolw,20);

		/* Resize the message line to fill the rest. */
		msgLine.setBounds(5,0, msgPane.getSize().width-10, msgPane.getSize().height);
	}

	/**
	 * Answer the size (0,0) as a minimum.
	 */
	public Dimension minimumLayoutSize(Container c)
	{
		return new Dimension(0,0);
	}

	/**
	 * Answer the size (100,30) as the preferred size.
	 */
	public Dimension preferredLayoutSize(Container c)
	{
		return new Dimension(100,30);
	}


	/* ===============================================
			message methods
	   =============================================== */

	/**
	 * Set message to lines and redraw.
	 */
	public void setMessageText(String msg, int priority)
	{
		// Priorities 0-4 go to the shared static list seen by every JMsgDlg, and 5-9 go to this
		// dialog. A value of 10 or more, or a negative one, throws ArrayIndexOutOfBoundsException.
		if ( priority < 5)
			commonMsg[priority] = msg;
		else
			privateMsg[priority - 5] = msg;

		msgLine.setText(getMessageText());
	}

	/**
	 * This works by finding out what the most important message
	 * on the message sheet is. That is obtained by traversing
	 * the list of messages.
	 * @return the priority of the message being displayed.
	 */
	protected int getMsgPriority()
	{
		for (int i=0; i<5; i++)
			if ( commonMsg[i] != null && ! commonMsg[i].equals(""))
				return i;
		for (int i=0; i<5; i++)
			if ( privateMsg[i] != null && ! privateMsg[i].equals(""))
				return 5+i;
		// 10 means that no message is set.
		return 10;
	}

	/**
	 * How this works: traverses the list of messages and
	 * find the most important one. Therefore, if you set
	 * the message at a lower priority than is currently
	 * displayed, the message will not be replaced.
	 * @return the message being displayed.
	 */
	public String getMessageText()
	{
		for (int i=0; i<5; i++)
			if ( commonMsg[i] != null && ! commonMsg[i].equals(""))
				return commonMsg[i];
		for (int i=0; i<5; i++)
			if ( privateMsg[i] != null && ! privateMsg[i].equals(""))
				return privateMsg[i];
		return "";
	}

	/**
	 * Respond to messages. A JMsgDlg shows messages that reach
	 * beyond panel scope, or panel-wide ones coming from itself
	 * or one of its components.
	 */
	public Receipt notificationOccurred(Notification nt) {
		if (nt.getType().equals(Message.NOTIFY_MSG))
		{
			Message msg = (Message) nt.getEventObject();
			// Messages wider than panel scope are always shown. Panel-wide or narrower ones are
			// shown only when they come from this dialog or from one of its components.
			if (msg.getPropagation() > Message.PANEL_WIDE 
				|| (isAncestorOf((Component)msg.getSource()) 
					|| msg.getSource()==this) && msg.getPropagation() <= Message.PANEL_WIDE )
			{
				setMessageText(msg.getMessage(), msg.getPriority());
			}
		}
		return super.notificationOccurred(nt);
	}
}
