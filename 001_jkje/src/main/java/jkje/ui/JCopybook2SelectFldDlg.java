/*
 * A modal Swing dialog that steps the user through panes kept in savePane: a copybook chooser, a
 * field pane built from that copybook where record id values are typed against fields, and a
 * closing message pane. Next and Previous swap the single child of jFixPane and track the shown
 * index in pos. Done is enabled only on the last pane. It turns the field pane's where model into
 * one row of five values and appends it to, or replaces it in, the caller's tableData, then
 * notifies tableModel. system_exit is true only for the no-argument constructor, which main uses,
 * so only that standalone form ends the JVM when closed. main sends stdout to a per-user log file
 * unless its first argument is "std".
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import jkje.utils.EBCDIC;

/**
 * Select the fields of a copybook record and the values of the record id.
 * Click the Done button to save the selections as field, value pairs
 * in the caller's table.
 */

public  class JCopybook2SelectFldDlg extends JDialog {

  private static final long serialVersionUID = 1L;
  /**
   * Notified through fireTableDataChanged after Done changes tableData; stays null unless the
   * three-argument constructor supplied it.
   */
  AbstractTableModel tableModel = null;
  private JList rowHeaders = null;
  /**
   * Index in tableData that Done overwrites; -1 makes Done append a new row instead.
   */
  int row = 0;
  Vector tableData;

  JLabel  jLabel5 = new JLabel();
  JLabel  jLabel6 = new JLabel();
  JLabel  jLabel10 = new JLabel("Copyright 2008-2009 Sample Corp.  All Rights Reserved");
  /**
   * Field/value model shared with the field pane. If it is already set when the first field pane
   * is built, it is passed in so that pane starts from it; a changed copybook replaces it with the
   * new pane's own model.
   */
  public AbstractTableModel  whereModel = null;

  /**
   * Set by main to the absolute path of the log file that stdout is redirected to.
   */
  static String logFile = "";

  /**
   * Trimmed copybook path used to build the current field pane; Next compares the text field with
   * it to decide whether to rebuild.
   */
  String copybook = "";
  /**
   * When true, closing the window or pressing Exit calls System.exit, so only the standalone entry
   * point should leave it set.
   */
  boolean system_exit = true;
  /**Construct a standalone dialog that exits the program when closed */
  public JCopybook2SelectFldDlg() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Used to add or edit one row of a caller's table: row -1 appends on Done, any other value must
   * be a valid index into tableData because it is replaced in place.
   */
  public JCopybook2SelectFldDlg(AbstractTableModel t, Vector tableData, int row) {
	    this.row = row;
	    this.tableData = tableData;
        this.tableModel = t;	  
	    this.system_exit = false;
	    try {
	      jbInit();
	    }
	    catch(Exception ex) {
	      ex.printStackTrace();
	    }
    }
  
  
  /**Construct a dialog with a parent frame; closing it does not end the program. */
  public JCopybook2SelectFldDlg(JFrame parent) {
	  // Parent frame owns the dialog; system_exit is cleared so closing returns to the caller
	  // instead of ending the JVM.
	  super(parent);
	  this.system_exit = false;
	  try {
	    jbInit();
	  }
	  catch(Exception ex) {
	    ex.printStackTrace();
	  }
  }

  /**
   * The list is refreshed with updateUI after Done so row headers follow rows added to the
   * caller's table.
   */
  public void setRowHeaders(JList rh) {
	  this.rowHeaders = rh;
  }
  /**
   * Builds every control and places jFirstPane as component 0 of jFixPane. Next and Previous
   * always remove and insert at index 0, so jFixPane must hold exactly one child. The delimiter,
   * input file and output file rows are created but hidden. Each call adds listeners again, so it
   * runs once per instance, from the constructors.
   */
  private void jbInit() throws Exception {
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        if(system_exit) System.exit(0);
      }
    } );
   // Being modal, setVisible(true) blocks the caller until Done or Exit disposes the dialog, so
   // the caller can read tableData right after showing it.
   setModal(true);
   getContentPane().setLayout(gridBagLayout1);
   this.setTitle("JCopybook2SelectFldDlg: Record Fields and Record Id Selection");
   this.setLocation(10, 10);
   this.setSize(500,500);
   this.getContentPane().setBackground(Color.white);
   this.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
    this.setResizable(true);
   jLabel1.setBackground(new Color(208, 219, 247));
   jLabel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
   jLabel1.setOpaque(true);
   jLabel1.setToolTipText("");
   jLabel1.setText("Delimiter:");
   jLabel1.setVisible(false);
   jLabel2.setBackground(new Color(208, 219, 247));
   jLabel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
   jLabel2.setOpaque(true);
   jLabel2.setToolTipText("null");
   jLabel2.setText("Input MVS Binary File:");
   jLabel2.setVisible(false);
   jTextField2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
   jTextField2.setText("");
    jTextField2.setVisible(false);
   jLabel3.setBackground(new Color(208, 219, 247));
   jLabel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
   jLabel3.setOpaque(true);
   jLabel3.setText("Copybook:");
   jButton1.setBackground(new Color(0, 105, 255));
   jButton1.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
   jButton1.setForeground(Color.white);
    jButton1.setBorder(BorderFactory.createRaisedBevelBorder());
   jButton1.setPreferredSize(new Dimension(71, 21));
   jButton1.setText("Browse");
   jButton1.addActionListener(new JCopybook2SelectFldDlg_jButton1_actionAdapter(this));
   jFixPane.setBackground(Color.white);
   jFixPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
   jFixPane.setLayout(gridBagLayout2);
   jFirstPane.setBackground(Color.white);
   jFirstPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
   jFirstPane.setMinimumSize(new Dimension(10, 51));
   jFirstPane.setPreferredSize(new Dimension(10, 51));
   jFirstPane.setLayout(gridBagLayout2);
    // This local border2 shadows the field of the same name; it wraps the etched border1 in a
    // title that tells the user the order of steps.
    Border border2 = new TitledBorder(border1,
         "Specify a copybook, click next and use 'Add to List' to enter each required record id");
    jFirstPane.setBorder(border2);
   jPanel1.setBackground(Color.white);
   jPanel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
   jPanel1.setBorder(border7);
   jPanel1.setMinimumSize(new Dimension(10, 51));
   jPanel1.setPreferredSize(new Dimension(10, 51));
   jPanel1.setLayout(gridBagLayout2);
   jButton2.setBackground(new Color(0, 105, 255));
   jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
   jButton2.setForeground(Color.white);
   jButton2.setBorder(border8);
   jButton2.setMaximumSize(new Dimension(61, 19));
   jButton2.setMinimumSize(new Dimension(61, 19));
   jButton2.setPreferredSize(new Dimension(61, 19));
   jButton2.setText("Next");
   jButton2.addActionListener(new JCopybook2SelectFldDlg_jButton2_actionAdapter(this));
   jLabel4.setBackground(new Color(197, 203, 216));
   jPanel3.setLayout(gridBagLayout4);
   jPanel3.setBackground(Color.white);
   jButton3.setBackground(new Color(0, 105, 255));
   jButton3.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
   jButton3.setForeground(Color.white);
   jButton3.setBorder(border9);
   jButton3.setMaximumSize(new Dimension(61, 19));
   jButton3.setMinimumSize(new Dimension(61, 19));
   jButton3.setPreferredSize(new Dimension(61, 19));
   jButton3.setText("Exit");
   jButton3.addActionListener(new JCopybook2SelectFldDlg_jButton3_actionAdapter(this));
   jTextField1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField1.setVisible(false);
   jTextField3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
   jButton4.setBackground(new Color(0, 105, 255));
   jButton4.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
   jButton4.setForeground(Color.white);
   jButton4.setBorder(border8);
   jButton4.setPreferredSize(new Dimension(71, 19));
   jButton4.setText("Previous");
   jButton4.addActionListener(new JCopybook2SelectFldDlg_jButton4_actionAdapter(this));
   jButton4.setVisible(true);
   jButton5.setBackground(new Color(0, 105, 255));
   jButton5.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
   jButton5.setForeground(Color.white);
   jButton5.setBorder(BorderFactory.createRaisedBevelBorder());
   jButton5.setPreferredSize(new Dimension(71, 21));
   jButton5.setText("Browse");
   jButton5.setVisible(false);
   jButton5.addActionListener(new JCopybook2SelectFldDlg_jButton5_actionAdapter(this));
   jLabel6.setBackground(new Color(208, 219, 247));
   jLabel6.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
   jLabel6.setOpaque(true);
   jLabel6.setToolTipText("");
   jLabel6.setText("Output file name:");
   jLabel6.setVisible(false);
   jTextField4.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField4.setEditable(true);
   jTextField4.setText("");
   jTextField4.setVisible(false);
   jButton7.setBackground(new Color(0, 105, 255));
   jButton7.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
   jButton7.setForeground(new Color(255, 255, 255));
   jButton7.setText("Browse");
   jButton7.addItemListener(new JCopybook2SelectFldDlg_jButton7_itemAdapter(this));
   jButton7.addActionListener(new JCopybook2SelectFldDlg_jButton7_actionAdapter(this));
   jButton7.setVisible(false);
   jButton8.setBackground(new Color(0, 105, 255));
   jButton8.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
   jButton8.setForeground(Color.white);
   jButton8.setBorder(border8);
   jButton8.setMaximumSize(new Dimension(91, 19));
   jButton8.setMinimumSize(new Dimension(91, 19));
   jButton8.setPreferredSize(new Dimension(91, 19));
   jButton8.setText("Done");
   // Done starts disabled and is enabled only when Next reaches the last pane, which guarantees
   // that jSelectCopybookFldPane exists when Done runs.
   jButton8.setEnabled(false);
   jButton8.addActionListener(new JCopybook2SelectFldDlg_jButton8_actionAdapter(this));

   jPanel1.add(jButton2,   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
   jPanel1.add(jButton3,   new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton8,   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
             ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

   jPanel1.add(jButton4,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel4, new GridBagConstraints(0, 7, 2, 1, 1.0, 1.0
             ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    // The explicit index 0 puts the first pane where Next later fetches it with getComponent(0).
    jFixPane.add(jFirstPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
   this.getContentPane().add(jFixPane,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
   jPanel3.add(jLabel5,    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
         ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));
    jPanel3.add(jLabel10,    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
             ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));

    getContentPane().add(jPanel3,  new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
   this.getContentPane().add(jPanel1,  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
   jFirstPane.add(jTextField2,    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
   jFirstPane.add(jButton5,   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel3,     new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jLabel2,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jTextField3,     new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton1,     new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel6,     new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jTextField4,      new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton7,     new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel1,     new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jTextField1,      new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    // Slot 0 keeps the copybook pane so Previous can put it back after Next has removed it from
    // jFixPane.
    savePane[0] = jFirstPane;

  }
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField2 = new JTextField();
  JLabel jLabel3 = new JLabel();
  public JTextField jTextField3 = new JTextField();
  JButton jButton1 = new JButton();
  JPanel jPanel1 = new JPanel();
  JPanel jFirstPane = new JPanel();
  JPanel jFixPane = new JPanel();
  JPanel jMsgPane = new JPanel();
  JScrollPane jScrollPane = new JScrollPane();
  JTextArea jTextPane2 = null; JSignOnDbPane jSignOnDbPane = null;
  JSelectCopybookFldPane jSelectCopybookFldPane = null;
  /**
   * pos is the index of the shown pane, from 0 to MAX-1. With MAX 3 the slots hold the copybook
   * pane, the field pane and the message pane.
   */
  int pos = 0; int MAX = 3;
  JPanel savePane[] = new JPanel[MAX];
  JButton jButton2 = new JButton();
  JButton jButton8 = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
  Border border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  Border border1 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  Border border5 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  JLabel jLabel4 = new JLabel();
  Border border6 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  Border border7 = BorderFactory.createEtchedBorder(Color.white,new Color(137, 142, 151));
  JPanel jPanel3 = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JButton jButton3 = new JButton();
  Border border8 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(95, 99, 105),new Color(137, 142, 151));
  Border border9 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(95, 99, 105),new Color(137, 142, 151));

  /**
   * Browse for the copybook. The chooser starts in the directory typed in the hidden input file
   * field. The extra JDialog only serves as the chooser's parent and is never shown. The path
   * field changes only when the chooser returns a file.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
    JDialog jf = new JDialog(this);
    jf.setSize(400, 600);
    javax.swing.JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
    jFileChooser1.setCurrentDirectory(new File(jTextField2.getText().trim()));
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jFileChooser1.setDialogTitle("Select a copybook");
    jFileChooser1.showOpenDialog(jf);
    File selectedFile = jFileChooser1.getSelectedFile();
    if ( selectedFile != null ) {
       jTextField3.setText(selectedFile.getPath());
    }
  }

  /**
   * Exit: when a loader thread is set and still alive, the shared cancel flag is raised before
   * closing. No table data is written, and the JVM ends only in standalone mode.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
    if ( loader != null ) {
    if ( loader.isAlive() ) putCancelLoad(true);
    }
    setVisible(false); dispose();
    if(system_exit) System.exit(0);
  }

  /**
   * Standalone start. The logs directory is resolved against the working directory and created if
   * absent. The log file is named after the user.name property, and FileOutputStream overwrites
   * any earlier log of the same name.
   */
  public static void main(String[] args) {
    File logsDir = new File("logs");
        System.out.println("logsDir absolute path "+logsDir.getAbsolutePath());
        if ( !logsDir.exists() ) {
          logsDir.mkdir(); // create logs directory
        }
        String userName = System.getProperty("user.name");
        String outFileName = logsDir.getAbsolutePath()+"/"+ userName+".out.log";
        logFile = outFileName;
        System.out.println("log file="+outFileName);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(outFileName);
        } catch (Exception x) {
            System.out.println("Error encountered\n"+x.getClass().getName()+": "+x.getMessage());
        }
     // output goes to the log file unless the first argument is "std"
     if ( args.length == 0 || args[0].equals(null)) {
    	  // With no arguments, all later System.out output goes to the log file with autoflush on.
    	  System.setOut(new PrintStream(outStream, true));
      }else {
    	  // Only the exact argument "std" keeps output on the console; any other first argument
    	  // still redirects to the log.
    	  if ( !args[0].equals("std")) {
    	 System.setOut(new PrintStream(outStream, true));
    	 }else {
    		 System.out.println("arg[0] is test, set out to std ");
    	 } 
     }
    // The no-argument constructor leaves system_exit true, so closing this dialog ends the
    // program.
    JCopybook2SelectFldDlg dialog = new JCopybook2SelectFldDlg();
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.setVisible(true);
  }

  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  JLabel jLabel7 = new JLabel();
  JTextField jTextField4 = new JTextField();
  JButton jButton7 = new JButton();

  /**
   * Browse for an output file, following the same pattern as the copybook Browse; its button and
   * field are hidden by jbInit.
   */
  public void jButton7_actionPerformed(ActionEvent e) {
    JDialog jf = new JDialog(this);
    jf.setSize(400, 600);
    javax.swing.JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
    jFileChooser1.setCurrentDirectory(new File(jTextField2.getText().trim()));
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jFileChooser1.setDialogTitle("Select an output file");
    jFileChooser1.showOpenDialog(jf);
    File selectedFile = jFileChooser1.getSelectedFile();
    if ( selectedFile != null ) {
       jTextField4.setText(selectedFile.getPath());
    }
  }

  /**
   * Next. On the first pane it requires a non-blank copybook path and builds the field pane once,
   * rebuilding it only when the trimmed path has changed. When leaving slot 1 it lazily builds the
   * message pane. It then stores the shown component back into savePane[pos], removes it,
   * increments pos and shows the next slot. For example, from pos 0 it moves to 1 with Next on and
   * Done off, and from pos 1 it moves to 2 with Next off and Done on.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
    if ( pos == 0 ) {
    	// A blank or whitespace-only path stops here with an error, so the code below never builds
    	// a pane from an empty file name.
    	if ( jTextField3.getText().trim().length() < 1 ) {
    		JOptionPane.showMessageDialog(this,"Please specify copybook filename", "Message",JOptionPane.ERROR_MESSAGE);
    		return;
    	}
    }
    if ( pos == 0 ) {
    	if ( jSelectCopybookFldPane == null ) {
    		if ( jTextField3.getText().length() > 0 ) {
    			 copybook = jTextField3.getText().trim();
		    		// When whereModel is still null, the new pane's model is adopted. Otherwise
		    		// the existing model is handed to the pane so earlier entries carry into it.
		    		if ( whereModel == null ) {
		    		  jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(jTextField3.getText().trim()));
		    		  whereModel = jSelectCopybookFldPane.whereModel;
		    		}else {
		   		       jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(jTextField3.getText().trim()),whereModel); 			
		    		}
		    		savePane[1] = jSelectCopybookFldPane;
    		    }
    	   }else {
    	   // reload the fields if the copybook has changed
    	   String s = jTextField3.getText().trim();
    	   // A different copybook discards the old pane and its model, so values typed for the
    	   // previous copybook are not kept.
    	   if ( !s.equals(copybook) ) {
    	      copybook = jTextField3.getText().trim();
    		  jSelectCopybookFldPane = null;
	    	  jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(jTextField3.getText().trim()));
	    	  whereModel = jSelectCopybookFldPane.whereModel;
	    	  savePane[1] = jSelectCopybookFldPane;
    	   }
    	}
    }
   // MAX-2 is 1, so this runs when leaving the field pane. The message pane is created once and
   // reused on later visits.
   if ( pos==(MAX-2) ) {
      if ( jTextPane2 == null ) {
        jTextPane2 = new JTextArea();
        String noteTxt = "\n\nPlease note:\nIf record id, for example is ABC, just enter ABC\nDO NOT enter 'ABC' or ='ABC' or =ABC";
        jTextPane2.setText("Click DONE button to return");
        jTextPane2.append(noteTxt);
        jTextPane2.setEditable(false);
        jScrollPane = new JScrollPane();
        jScrollPane.getViewport().add(jTextPane2);
        jMsgPane = new JPanel();
        jTextPane2.setBackground(Color.white);
        jMsgPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jMsgPane.setBorder(border7);
        jMsgPane.setLayout(gridBagLayout2);
        Border border2 = new TitledBorder(border1,
           "Message");
        jMsgPane.setBorder(border2);
        jMsgPane.add(jScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
        savePane[MAX-1] = jMsgPane;
      }else {
        savePane[MAX-1] = jMsgPane;
      }
   }
    // Saving the shown component before removing it keeps savePane in step with what was actually
    // displayed in that slot.
    savePane[pos] = (JPanel)jFixPane.getComponent(0);
    jFixPane.remove(0);
    pos++;
    jButton4.setEnabled(true);
    jButton8.setEnabled(true);
    // Done is enabled only on the last pane (pos 2 with MAX 3); on any earlier pane Next stays on
    // and Done is turned off.
    if ( pos==(MAX-1)) {
         jButton2.setEnabled(false);
         jButton8.setEnabled(true);
    }else {
    	 jButton2.setEnabled(true);
    	 jButton8.setEnabled(false);
    }
    savePane[pos].setVisible(true);
    jFixPane.add(savePane[pos], new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
    // validate and repaint are needed after the remove and add, otherwise the layout keeps showing
    // the old pane.
    jFixPane.validate();jFixPane.repaint();
  }

  /**
   * Previous. It always re-enables Next and does nothing more on the first pane. Otherwise it
   * swaps back one slot, disables itself when pos reaches 0, and disables Done because the last
   * pane is no longer shown.
   */
  public void jButton4_actionPerformed(ActionEvent e) {
    jButton2.setText("Next");jButton2.setEnabled(true);
    if (pos <=0) return;
    savePane[pos] = (JPanel)jFixPane.getComponent(0);
    jFixPane.remove(0);
    pos--;
    if ( pos==0 )jButton4.setEnabled(false); else jButton4.setEnabled(true);
    jFixPane.add(savePane[pos], new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
    jFixPane.validate();
    jFixPane.repaint();savePane[pos].setVisible(true);
    jButton8.setEnabled(false);
    getContentPane().validate();
    getContentPane().repaint();
  }

  /**
   * Background thread checked by Exit; Exit only looks at it when it is non-null.
   */
  Thread loader = null;
  
  /**
   * This relies on Next having created jSelectCopybookFldPane. That is guaranteed because Done is
   * enabled only once pos has reached the last pane. tableData and tableModel are set only by the
   * three-argument constructor; without them Done only closes the dialog.
   */
  public void jButton8_actionPerformed(ActionEvent e) {
      // Row layout: selected flag true, copybook path, the where model itself, comma-joined field
      // names, and comma-joined values, in that column order.
      Vector aRow = new Vector();
      // checkbox
      aRow.addElement(new Boolean(true));
      // copybook
      aRow.addElement(jTextField3.getText().trim());
      AbstractTableModel model = jSelectCopybookFldPane.whereModel;
      aRow.addElement(model);
      String fld = "";String val = ""; String del="";
      // Column 1 holds the field name and column 2 the entered value, and both are cast to String,
      // so column 2 must not be null. Only rows with a non-empty value are kept, and the separator
      // is empty before the first kept pair. For example, rows (A,"x"), (B,""), (C,"y") give fld
      // "A,C" and val "x,y".
      for(int i=0;i<model.getRowCount();i++){
         String s2 = (String) model.getValueAt(i,2);
         String s1 = (String) model.getValueAt(i, 1);
         if ( s2.length()>0 ) {
            fld = fld + del + s1;
            val = val + del + s2 ;
            del = ",";
         }
       }
      aRow.addElement(fld);
      aRow.addElement(val);
  	  // Without tableData, which only the three-argument constructor sets, nothing is stored and
  	  // Done just closes the dialog.
  	  if ( tableData != null && row == -1 )  
  	     tableData.addElement(aRow);
  	  else if ( tableData != null )
  	     tableData.setElementAt(aRow, row);
     // The whole table is reported as changed because a row may have been appended or replaced.
     if (tableModel != null) tableModel.fireTableDataChanged();
     if(rowHeaders!=null) rowHeaders.updateUI();
     
     setVisible(false);
     dispose();
  }

  /**
   * Prints up to about 7000 bytes of a file as text. Each byte is read signed and shifted into
   * 0..255, so -16 becomes 240, before EBCDIC.translateByteToASCII converts it. Line feeds and
   * carriage returns are reported by counter, and a blank line is printed every 295 bytes.
   */
  private void test(String file) {
  	try {
  FileInputStream file_input = new FileInputStream(file);
  DataInputStream data_in = new DataInputStream(file_input );
  byte[] bs = new byte[1];
  int c = -1;int ii = 0; int iii = 0;
  try {
    while(true) {
      byte i_data = data_in.readByte();
      ii = (int) i_data;if ( ii < 0 ) ii = ii+256;
      iii = EBCDIC.translateByteToASCII(ii);
      if ( iii == 10 )System.out.println("new line found at "+c);
      if ( iii == 13 )System.out.println("carriage return found at "+c);
      c++;
      if ( c % 295 == 0) System.out.println("");
      bs[0] = (byte) iii;
      System.out.print(new String(bs));
     // c starts at -1 and becomes n-1 after the nth byte, so the loop stops once 7002 bytes have
     // been printed, unless end of file comes first. Any exception other than EOF ends the method
     // without output.
     if (c >7000) break;
    }
  } catch ( EOFException eof ) {
    System.out.println("End of File");
  }
  data_in.close();
	}catch(Exception e) {}
  }

  boolean isLoad = false;
  boolean isCancelLoad = false;
  private boolean cancelLoad = false;
  private boolean waitQuery = false;
  /**
   * The synchronized getters and setters make the wait, cancel and load flags read consistently
   * between the Swing thread and a loader thread.
   */
  synchronized boolean getWait() { return waitQuery; }
  synchronized void putWait(boolean wq) {  waitQuery = wq ; }

  synchronized boolean getCancelLoad() { return cancelLoad; }
  synchronized void putCancelLoad(boolean t) {  cancelLoad = t; }

  synchronized boolean getIsLoad() { return isLoad; }
  synchronized void putIsLoad(boolean t) {  isLoad = t; }

  boolean isNewDB = false;
  /**
   * Item events on the output Browse button set or clear isNewDB on selection and deselection;
   * other state changes leave it as is.
   */
  public void jButton7_itemStateChanged(ItemEvent e) {
    if ( e.getStateChange() == ItemEvent.DESELECTED )isNewDB = false;
    if ( e.getStateChange() == ItemEvent.SELECTED )isNewDB = true;
  }

  /**
   * Browse for an input file. Unlike the other Browse handlers it sets no starting directory, and
   * it fills the hidden input field only when a file is returned.
   */
  public void jButton5_actionPerformed(ActionEvent e) {
    JDialog jf = new JDialog(this);
    jf.setSize(400, 600);
    javax.swing.JFileChooser jFileChooser1 = new javax.swing.JFileChooser();
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jFileChooser1.setDialogTitle("Select an input file");
    jFileChooser1.showOpenDialog(jf);
    File selectedFile = jFileChooser1.getSelectedFile();
    if ( selectedFile != null ) {
       jTextField2.setText(selectedFile.getPath());
    }
  }

  // table model data, stored row by row
  protected Vector data = new Vector();
  /**
   * Must be set before the model from createModel1 is used, because the column count is taken from
   * its length.
   */
  String[] columnNames = null;
    // Table model backed by data and columnNames

   public AbstractTableModel createModel1()
    {
      // data is read row-major. Row count is data.size() divided by the column count using integer
      // division, so 7 elements with 3 columns give 2 rows and the trailing element is not shown.
      // Cell (1,2) with 3 columns reads element 1*3+2 = 5. setValueAt ignores its arguments, so
      // content changes only through data.
      AbstractTableModel model = new AbstractTableModel() {
        public int getRowCount() { return data.size() / getColumnCount(); }

        public Class getColumnClass(int column) { return String.class; }

        public int getColumnCount() { return columnNames.length; }

        public String getColumnName(int column) {  return columnNames[column]; }

        public Object getValueAt(int rowIndex, int columnIndex) { return data.elementAt(rowIndex * getColumnCount() + columnIndex); }

        public void setValueAt(Object aValue, int rowIndex, int columnIndex) { }

        public boolean isCellEditable(int row, int column) { return true; }
      };
      return  model;
    }

/**
 * Forwards a click on the copybook Browse button to jButton1_actionPerformed of the dialog it was
 * created with.
 */
class JCopybook2SelectFldDlg_jButton1_actionAdapter implements ActionListener {
  private JCopybook2SelectFldDlg adaptee;

  JCopybook2SelectFldDlg_jButton1_actionAdapter(JCopybook2SelectFldDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
}
