/*
 * Shows a progress dialog while another thread runs. The constructors taking a thread build and
 * show a JDialog owned by Registry.getParentFrame(). run() then adds a progress bar and steps it
 * every 100 ms until the watched thread dies or the wait flag is cleared, and finally disposes the
 * dialog. The flag starts false, so callers must call putWait(true) before starting this thread,
 * or the loop never runs.
 */
package jkje.utils;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import jkje.app.Registry;

public class Timer extends Thread
{
	/**
	 * The watched thread; run() polls isAlive() on it and clears it once it has ended.
	 */
	Thread thread = null;
	JDialog jd;
	Color color = Color.orange;
	int min=0;
	int max=100;
	private JComponent status = new JPanel();
	JLabel jLabel1 = new JLabel();

    public Timer()
    {
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public Timer(Thread th)
    {
		this.thread = th;
        jd = new JDialog(Registry.getParentFrame());
		jd.setLayout( new GridBagLayout());
		jd.getContentPane().add(status,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		jd.setSize(400,100);		
		jd.setVisible(true);
	}
	
    public Timer(Thread th,Color color)
    {
        // The chained constructor shows the dialog before the colour is stored; the colour is only
        // read later, in run().
        this(th);
		this.color = color;
	}

    public Timer(Thread th,Color color,int min,int max)
    {
        this(th);
		this.color = color;
		this.min = min;
		this.max = max;
	}

	public void run()
    {
		JProgressBar progress = new JProgressBar();
		progress.setMinimum(this.min);
		progress.setMaximum(this.max);
		progress.setForeground(this.color);
		status.add(progress);
		status.revalidate();
		int i=0;
		// The flag is tested first, so a putWait(false) from another thread ends the loop on the
		// next 100 ms tick even while the watched thread is still alive.
		while ( this.getWait() && this.thread.isAlive() )
        {
			++i;
			try
            {
				Timer.sleep(100);
			}
            catch(InterruptedException e)
            {
			}
			// Makes the bar cycle, e.g. with min 0 and max 100, i reaches 101, resets to 0, then
			// climbs again.
			if (i>max) i=min;
			progress.setValue(i);
		}
		// Only a finished thread clears the flag here; when the loop ended through putWait(false),
		// the flag is already false.
		if (!this.thread.isAlive())
        {
			this.putWait(false);
			this.thread=null;
		}
		progress.setValue(max);
		jLabel1.setText("query executed ");
		status.setVisible(false);
		jd.dispose();
	}

    private boolean waitQuery = false;

	/**
	 * Synchronized together with putWait, so a change made on another thread is seen by the loop
	 * in run().
	 */
	public synchronized boolean getWait()
    {
		return this.waitQuery;
	}

	public synchronized void putWait(boolean b)
    {
		this.waitQuery = b;
	}

    public static void main(String[] args)
    {
	}

    private void jbInit() throws Exception
    {
    }
}
