/*
 * A modal wizard dialog collects a database name, table name, data file and COBOL copybook, and
 * can load the binary data file for viewing as a table. Next and Previous swap one of three panels
 * held in savePane into jFixPane, and pos tracks which page is shown. The copybook field page is
 * built from the copybook the first time it is needed; its whereTable says which fields to keep
 * and which value marks a wanted record. View Data File starts a FileLoader thread that reads
 * fixed-length records sized by the copybook, decodes the chosen fields into the shared data
 * vector and columnNames, and opens a JTableViewDlg over a model from createModel1. The Swing
 * handlers and the loader coordinate through the synchronized waitQuery and cancelLoad flags plus
 * isLoad and isCancelLoad, so a second click cancels a running load.
 */
package jkje.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import jkje.app.Registry;
import jkje.io.CobolCopyBook;
import jkje.io.CobolCopyBookMap;
import jkje.io.CopyBookNode;
import jkje.io.EBCDICFileRecordLayout;
import jkje.io.MappedArea;
import jkje.utils.EBCDIC;

/**
 * Widgets are fields with initializers, and Java runs those before a constructor body continues
 * past super(), so jbInit always finds them created. Converter is a separate thread that writes a
 * JTable's header and rows out as delimited text.
 */
public class JText2Table extends JDialog {

  /**
   * Source table for Converter; only the JText2Table(JTable) constructor sets it, so it stays null
   * with the other two constructors.
   */
  JTable table = null;
  /**
   * Status line in jPanel3; the button handlers and both worker threads write progress, cancel and
   * completion messages here.
   */
  JLabel jLabel5 = new JLabel();
  /**
   * Taken from the field-selection page when that page is built. FileLoader reads column 1 as a
   * copybook field name, column 2 as a record-id value and column 3 as a Boolean "selected" flag.
   */
  JTable whereTable = null;

  /**
   * The owner frame comes from Registry; any exception from jbInit is printed and the dialog is
   * still constructed, possibly half laid out.
   */
  public JText2Table() {
    super(Registry.getParentFrame());
    try {
      jbInit();

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same as the default constructor, but keeps t so Converter can export it.
   */
  public JText2Table(JTable t) {
    super(Registry.getParentFrame());
    table = t;
    try {
      jbInit();

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Same as the default constructor, but with an explicit owner frame.
   */
  public JText2Table(JFrame parent) {
    super(parent);
    try {
      jbInit();

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Content pane rows: 0 is jFixPane (the page holder, given all extra height), 1 the button row,
   * 2 the progress area, 3 the status label. On the first page column 0 holds labels, column 1
   * text fields and column 2 buttons or check boxes; rows 1 to 4 are database, table, data file
   * and copybook.
   */
  private void jbInit() throws Exception {

    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setModal(true);
    this.getContentPane().setLayout(gridBagLayout1);
    this.setTitle("Load a data file to a database table");
    this.setLocation(new Point(10, 10));
    this.setSize(new Dimension(500, 500));
    this.getContentPane().setBackground(Color.white);
    this.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
    this.setResizable(true);
    jLabel1.setBackground(new Color(208, 219, 247));
    jLabel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
    jLabel1.setOpaque(true);
    jLabel1.setToolTipText("");
    jLabel1.setText("Table Name");
    jLabel2.setBackground(new Color(208, 219, 247));
    jLabel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jLabel2.setOpaque(true);
    jLabel2.setText("Data File");
    jTextField2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField2.setText("");
    jLabel3.setBackground(new Color(208, 219, 247));
    jLabel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jLabel3.setOpaque(true);
    jLabel3.setText("Copybook");
    jButton1.setBackground(new Color(0, 105, 255));
    jButton1.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton1.setForeground(Color.white);
    jButton1.setBorder(BorderFactory.createRaisedBevelBorder());
    jButton1.setPreferredSize(new java.awt.Dimension(71, 21));
    jButton1.setText("Browse");
    jButton1.addActionListener(new JText2Table_jButton1_actionAdapter(this));
    jFixPane.setBackground(Color.white);
    jFixPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jFixPane.setMinimumSize(new Dimension(10, 51));
    jFixPane.setPreferredSize(new Dimension(10, 51));
    // jFixPane, jFirstPane and jPanel1 share gridBagLayout2; GridBagLayout stores constraints per
    // component, so the three panels' children keep separate constraints.
    jFixPane.setLayout(gridBagLayout2);
    jFirstPane.setBackground(Color.white);
    jFirstPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jFirstPane.setMinimumSize(new Dimension(10, 51));
    jFirstPane.setPreferredSize(new Dimension(10, 51));
    jFirstPane.setLayout(gridBagLayout2);
    // This local border2 shadows the field of the same name; the titled border wraps the etched
    // border1.
    Border border2 = new TitledBorder(border1,
                               "Load file to database (based on copybook definition)");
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
    jButton2.addActionListener(new JText2Table_jButton2_actionAdapter(this));
    jPanel2.setBackground(Color.white);
    jPanel2.setLayout(gridBagLayout3);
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
    jButton3.addActionListener(new JText2Table_jButton3_actionAdapter(this));
    jTextField1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jButton4.setBackground(new Color(0, 105, 255));
    jButton4.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton4.setForeground(Color.white);
    jButton4.setBorder(border8);
    jButton4.setPreferredSize(new Dimension(71, 19));
    jButton4.setText("Previous");
    jButton4.addActionListener(new JText2Table_jButton4_actionAdapter(this));
    jButton4.setVisible(true);
    jButton5.setBackground(new Color(0, 105, 255));
    jButton5.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton5.setForeground(Color.white);
    jButton5.setBorder(BorderFactory.createRaisedBevelBorder());
    jButton5.setPreferredSize(new java.awt.Dimension(71, 21));
    jButton5.setText("Browse");
    jButton5.addActionListener(new JText2Table_jButton5_actionAdapter(this));
    jLabel6.setBackground(new Color(208, 219, 247));
    jLabel6.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
    jLabel6.setOpaque(true);
    jLabel6.setToolTipText("");
    jLabel6.setText("Data Base name");
    jTextField4.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField4.setEditable(true);
    jTextField4.setText("");
    jButton6.setBackground(new Color(0, 105, 255));
    jButton6.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton6.setForeground(new Color(255, 255, 255));
    jButton6.setText("Create Table");
    // jButton6 and jButton7 are check boxes. The item listener keeps isNewTable or isNewDB in step
    // with the tick, while the action listener runs the matching action method.
    jButton6.addItemListener(new JText2Table_jButton6_itemAdapter(this));
    jButton6.addActionListener(new JText2Table_jButton6_actionAdapter(this));
    jButton7.setBackground(new Color(0, 105, 255));
    jButton7.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton7.setForeground(new Color(255, 255, 255));
    jButton7.setText("Create DB");
    jButton7.addItemListener(new JText2Table_jButton7_itemAdapter(this));
    jButton7.addActionListener(new JText2Table_jButton7_actionAdapter(this));
    jButton8.setBackground(new Color(0, 105, 255));
    jButton8.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton8.setForeground(Color.white);
    jButton8.setBorder(border8);
    jButton8.setMaximumSize(new Dimension(91, 19));
    jButton8.setMinimumSize(new Dimension(91, 19));
    jButton8.setPreferredSize(new Dimension(91, 19));
    jButton8.setText("View Data File");
    jButton8.addActionListener(new JText2Table_jButton8_actionAdapter(this));
    // Display order follows gridx, not insertion order: Previous (0), Next (1), View Data File
    // (2), Exit (3).
    jPanel1.add(jButton2,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.
                                       BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton3,
                new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.
                                       BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton8,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.
                                       BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton4,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.
                                       BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jTextField3,
                   new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel6,
                   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.1
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jTextField2,
                   new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel4,
                   new GridBagConstraints(0, 7, 2, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel3,
                   new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jLabel2,
                   new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jLabel1,
                   new GridBagConstraints(0, 2, 1, 1, 0.1, 0.1
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jTextField1,
                   new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jTextField4,
                   new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    // jFixPane always holds exactly one page, at child index 0; Next and Previous rely on
    // getComponent(0) and remove(0) to swap it.
    jFixPane.add(jFirstPane,
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH,
                                        new Insets(0, 0, 0, 0), 0, 0), 0);
    // Weight 1.0 in both directions lets the page area take the space left over by the
    // fixed-height rows below it.
    this.getContentPane().add(jFixPane,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0), 0);
    jFirstPane.add(jButton7,
                   new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton5,
                   new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton6,
                   new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton1,
                   new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.
                                          HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabel5,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                       , GridBagConstraints.CENTER,
                                       GridBagConstraints.
                                       HORIZONTAL,
                                       new Insets(0, 0, 0, 1), 0, 0));
    this.getContentPane().add(jPanel2,
                              new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));
    this.getContentPane().add(jPanel3,
                              new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.
        HORIZONTAL,
        new Insets(0, 0, 0, 0), 0, 0));
    // SOUTHEAST anchor has no visible effect here because fill BOTH stretches the button row
    // across its cell.
    this.getContentPane().add(jPanel1,
                              new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        , GridBagConstraints.SOUTHEAST,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));

    // Page 0 exists from the start; slots 1 and 2 stay null until Next or View Data File creates
    // those pages.
    savePane[0] = jFirstPane;
  }

  /**
   * Layout of the content pane itself.
   */
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  /**
   * Table name field; jTextField2 holds the data file path, jTextField3 the copybook path, and
   * jTextField4 the database name.
   */
  JTextField jTextField1 = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField2 = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField jTextField3 = new JTextField();
  JButton jButton1 = new JButton();
  JPanel jPanel1 = new JPanel();
  JPanel jFirstPane = new JPanel();
  JPanel jFixPane = new JPanel();
  /**
   * Sign-on page for slot 2, created the first time Next leaves page 1.
   */
  JSignOnDbPane jSignOnDbPane = null;
  /**
   * Field-selection page for slot 1, built from the copybook file by Next on page 0 or by View
   * Data File.
   */
  JSelectCopybookFldPane jSelectCopybookFldPane = null;
  /**
   * Index into savePane of the page now shown in jFixPane, kept between 0 and MAX - 1.
   */
  int pos = 0;
  int MAX = 3;
  /**
   * Sized from MAX, which works because MAX's initializer appears above this one and runs first;
   * with MAX 3 the slots are first page, field page, sign-on page.
   */
  JPanel[] savePane = new JPanel[MAX];
  JButton jButton2 = new JButton();
  JButton jButton8 = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
      Color.
      white,
      Color.white,
      new Color(
          103, 101, 98),
      new Color(148,
                145, 140));
  Border border3 = BorderFactory.createEtchedBorder(Color.white,
      new Color(148, 145, 140));
  Border border1 = BorderFactory.createEtchedBorder(Color.white,
      new Color(148, 145, 140));
  JPanel jPanel2 = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  Border border5 = BorderFactory.createEtchedBorder(Color.white,
      new Color(148, 145, 140));
  JLabel jLabel4 = new JLabel();
  Border border6 = BorderFactory.createEtchedBorder(Color.white,
      new Color(148, 145, 140));
  /**
   * Etched border drawn around the button row jPanel1.
   */
  Border border7 = BorderFactory.createEtchedBorder(Color.white,
      new Color(137, 142, 151));
  JPanel jPanel3 = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JButton jButton3 = new JButton();
  /**
   * Raised bevel shared by Previous, Next and View Data File; border9 is an identical bevel used
   * for Exit.
   */
  Border border8 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
      Color.
      white,
      Color.white,
      new Color(
          95, 99, 105),
      new Color(137,
                142, 151));
  Border border9 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
      Color.
      white,
      Color.white,
      new Color(
          95, 99, 105),
      new Color(137,
                142, 151));

  /**
   * Browse for the copybook. The chooser is parented to a throwaway JDialog; the copybook field
   * changes only when getSelectedFile returns a file.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
    JDialog jf = new JDialog(this);
    jf.setSize(400, 600);
    JFileChooser jFileChooser1 = new JFileChooser();
    jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
    jFileChooser1.setDialogTitle("Select a copybook");
    jFileChooser1.showOpenDialog(jf);
    File selectedFile = jFileChooser1.getSelectedFile();
    if (selectedFile != null) {
      jTextField3.setText(selectedFile.getPath());
    }
  }

  /**
   * Exit hides and disposes the dialog; a running FileLoader is not told to stop.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
    this.setVisible(false);
    dispose();
  }

  /**
   * Starts JFile2Table, the later form of this dialog.
   */
  public static void main(String[] args) {
    JFile2Table.main(args);
  }

  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  JLabel jLabel6 = new JLabel();
  JTextField jTextField4 = new JTextField();
  /**
   * Create Table and Create DB are check boxes whose state reaches isNewTable and isNewDB through
   * item events.
   */
  JCheckBox jButton6 = new JCheckBox();
  JCheckBox jButton7 = new JCheckBox();

  /**
   * Refuses to run without a copybook path, then parses the copybook with
   * CobolCopyBook.getCopyBookNode and walks the returned nodes.
   */
  public void jButton6_actionPerformed(ActionEvent e) {
    if (jTextField3.getText().trim().length() < 1) {
      JOptionPane.showMessageDialog(this,
                                    "Please specify copybook", "Message",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    CobolCopyBook cobolCopyBook = new CobolCopyBook();
    Vector values = cobolCopyBook.getCopyBookNode(jTextField3.getText().trim());
    Enumeration en = values.elements();
    Object[][] copyBookData = new Object[values.size()][7];
    String createTable = "create table if not exists " +
        jTextField3.getText().trim() + " (";
    while (en.hasMoreElements()) {
      CopyBookNode cp = (CopyBookNode) en.nextElement();
      String fn = cp.FIELD_NAME;
      // COBOL names use hyphens, which SQL does not allow in unquoted identifiers; replacing them
      // turns CUST-ID into CUST_ID.
      fn = fn.replace('-', '_');
      int ft = cp.FIELD_TYPE;

    }

    createTable = createTable + ")";

  }

  public void jButton7_actionPerformed(ActionEvent e) {
  }

  /**
   * Next. On page 0 it checks database, table, data file and copybook in that order, after
   * trimming, so a field of only spaces counts as empty; the first empty one shows an error and
   * stops the step.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
    if (pos == 0) {
      if (jTextField4.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this,
                                      "Please specify database name", "Message",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (jTextField1.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this,
                                      "Please specify table name", "Message",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (jTextField1.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this,
                                      "Please specify table name", "Message",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (jTextField2.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this,
                                      "Please specify data file name",
                                      "Message",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (jTextField3.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this,
                                      "Please specify copybook", "Message",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      }

    }

    // On the last page, pos 2 with MAX 3, the method returns here, so pos never passes MAX - 1.
    if (pos >= MAX - 1) {
      return;
    }

    // Built once and cached in slot 2, so going back and forward again reuses the same instance
    // and keeps what was typed into it.
    if (pos == 1 && jSignOnDbPane == null) {
      jSignOnDbPane = new JSignOnDbPane();
      savePane[2] = jSignOnDbPane;
    }
    // Built once from the copybook when leaving page 0. Capturing its whereTable here gives
    // FileLoader its field and record-id choices; the untrimmed length test is backed by the
    // trimmed check above.
    if (pos == 0 && jSelectCopybookFldPane == null &&
        jTextField3.getText().length() > 0) {
      jSelectCopybookFldPane = new
          JSelectCopybookFldPane(new
                                 File(jTextField3.getText().trim()));
      whereTable = jSelectCopybookFldPane.whereTable;
      savePane[1] = jSelectCopybookFldPane;
    }

    // The shown panel is stored back into its slot before removal, so the same instance, with the
    // user's edits, returns on Previous.
    savePane[pos] = (JPanel) jFixPane.getComponent(0);
    jFixPane.remove(0);
    pos++;
    savePane[pos].setVisible(true);
    jFixPane.add(savePane[pos],
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.
                                        BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
    // validate and repaint are needed after changing the children of a visible container, or the
    // old page stays on screen.
    jFixPane.validate();
    jFixPane.repaint();
    // With MAX 3, reaching pos 1 labels the button "Next" and reaching pos 2 labels it "Load".
    if (pos == MAX - 1) {
      jButton2.setText("Load");
    }
    else {
      jButton2.setText("Next");
    }

  }

  /**
   * Previous. The label is reset to "Next" before the pos check, so it is reset even on page 0,
   * where nothing else happens.
   */
  public void jButton4_actionPerformed(ActionEvent e) {
    jButton2.setText("Next");
    if (pos <= 0) {
      return;
    }
    // Mirrors Next: save the shown panel, step pos back, and re-add the earlier panel at child
    // index 0.
    savePane[pos] = (JPanel) jFixPane.getComponent(0);
    jFixPane.remove(0);
    pos--;
    jFixPane.add(savePane[pos],
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                        , GridBagConstraints.CENTER,
                                        GridBagConstraints.
                                        BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
    jFixPane.validate();
    jFixPane.repaint();
    savePane[pos].setVisible(true);
    // The whole content pane is revalidated too, because the button label may have changed width.
    this.getContentPane().validate();
    this.getContentPane().repaint();

  }

  /**
   * The last FileLoader started; replaced on every new load.
   */
  Thread loader = null;

  /**
   * View Data File doubles as a cancel button. isLoad is true while idle, so a click starts a
   * load; a running loader sets it false, so the next click asks that load to stop.
   */
  public void jButton8_actionPerformed(ActionEvent e) {
    if (jTextField2.getText().trim().length() < 1) {
      JOptionPane.showMessageDialog(this,
                                    "Please specify data file name", "Message",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    // waitQuery is set before the loader starts and cleared in its finally block, and the loader
    // sets isCancelLoad true once it runs. This guard therefore blocks only clicks between start()
    // and that moment; later clicks fall through to the cancel branch.
    if (getWait() && !isCancelLoad) {
      JOptionPane.showMessageDialog(this,
                                    "Try loading submission file later, the program is currently busy",
                                    "Information",
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (isLoad) {
      // Clears a cancel request left over from an earlier load, or the new loader would stop after
      // its first record.
      putCancelLoad(false);
      String s = jTextField2.getText().trim();
      if (s.equals("")) {
        return;
      }
      // Viewing before Next makes the field page that FileLoader reads, as Next does.
      if (jSelectCopybookFldPane == null && jTextField3.getText().length() > 0) {
        jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(jTextField3.getText().trim()));
        whereTable = jSelectCopybookFldPane.whereTable;
        savePane[1] = jSelectCopybookFldPane;
      }
      // Marked busy before start(), so a second click cannot launch a second loader before the
      // first one has run.
      putWait(true);
      loader = new FileLoader(this, s);
      loader.setPriority(Thread.MAX_PRIORITY);
      loader.start();
    }
    else {
      // Previous is disabled until the loader's finally block enables it again; the loader checks
      // the cancel flag once per record.
      jLabel5.setText("Please wait..Loading is being cancelled");
      jButton4.setEnabled(false);
      putCancelLoad(true);
    }
  }

  /**
   * Dumps the start of a file to standard output after EBCDIC-to-ASCII translation. It reports
   * translated LF (10) and CR (13) bytes, starts a new output line every 295 bytes, and stops at
   * end of file or once charCount passes 7000; other exceptions are swallowed.
   */
  private void test(String file) {
    FileInputStream fileInput;
    DataInputStream dataIn;
    try {
      fileInput = new FileInputStream(file);
      dataIn = new DataInputStream(fileInput);
      byte[] charBuf = new byte[1];
      byte rawByte;
      int charCount = -1;
      int unsignedByte = 0;
      int asciiByte = 0;

      try {
        while (true) {
          rawByte = dataIn.readByte();
          // Java bytes are signed; adding 256 maps -128..-1 to 128..255, so a byte read as -63
          // becomes 193 before the table lookup.
          unsignedByte = (int) rawByte;
          if (unsignedByte < 0) {
            unsignedByte = (int) unsignedByte + 256;
          }

          asciiByte = EBCDIC.translateByteToASCII(unsignedByte);
          if (asciiByte == 10) {
            // charCount is incremented only after these reports, so the byte at index n is
            // reported as n - 1.
            System.out.println("new line found at " + charCount);
          }
          if (asciiByte == 13) {
            System.out.println("carriage return found at " + charCount);
          }

          charCount++;
          if ( (charCount % 295) == 0) {
            System.out.println("");
          }
          charBuf[0] = (byte) asciiByte;
          System.out.print(new String(charBuf));
          if (charCount > 7000) {
            break;
          }
        }
      }
      catch (EOFException eof) {
        System.out.println("End of File");
      }
      dataIn.close();

    }
    catch (Exception e) {}
  }

  /**
   * isLoad is true while no load is running. isCancelLoad is set true by a running loader and lets
   * View Data File clicks reach the cancel branch.
   */
  boolean isLoad = true;
  boolean isCancelLoad = false;
  /**
   * These two are only touched through the synchronized accessors below, which lock on the dialog,
   * so writes from the loader thread are seen by the Swing handlers.
   */
  private boolean cancelLoad = false;
  private boolean waitQuery = false;

  synchronized boolean getWait() {
    return waitQuery;
  }

  synchronized void putWait(boolean wq) {
    waitQuery = wq;
  }

  synchronized boolean getCancelLoad() {
    return cancelLoad;
  }

  synchronized void putCancelLoad(boolean t) {
    cancelLoad = t;
  }

  /**
   * Mirrors the Create DB check box; set from item events rather than read from the box.
   */
  boolean isNewDB = false;

  /**
   * Only SELECTED and DESELECTED events exist for a check box, so exactly one branch runs per
   * event.
   */
  public void jButton7_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.DESELECTED) {
      isNewDB = false;
    }
    if (e.getStateChange() == ItemEvent.SELECTED) {
      isNewDB = true;
    }

  }

  /**
   * Mirrors the Create Table check box in the same way.
   */
  boolean isNewTable = false;

  public void jButton6_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.DESELECTED) {
      isNewTable = false;
    }
    if (e.getStateChange() == ItemEvent.SELECTED) {
      isNewTable = true;
    }
  }

  /**
   * Browse for the data file; works like the copybook chooser, but fills jTextField2.
   */
  public void jButton5_actionPerformed(ActionEvent e) {
    {
      JDialog jf = new JDialog(this);
      jf.setSize(400, 600);
      JFileChooser jFileChooser1 = new JFileChooser();
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
      jFileChooser1.setDialogTitle("Select a data file");
      jFileChooser1.showOpenDialog(jf);
      File selectedFile = jFileChooser1.getSelectedFile();
      if (selectedFile != null) {
        jTextField2.setText(selectedFile.getPath());
      }
    }

  }

  /**
   * <code>Converter</code> class is used to make
   * the conversion in new thread
   */
  static class Converter extends Thread {
    /**
     * Path of the text file to write; it is created or truncated.
     */
    String fileName = "";
    private final JText2Table owner;

    Converter(JText2Table jText2Table, String s) {
      owner = jText2Table;
      fileName = s;
    }

    /**
     * Replaces whatever jPanel2 shows with a new progress bar, then writes the table name line, a
     * header line and one line per row. The first character of the data-file field follows every
     * cell, including the last: with columns A and B and a field starting with ',' the header is
     * "A,B,".
     */
    public void run() {
      File file = new File(fileName);
      owner.jPanel2.removeAll();

      owner.jLabel5.setText("Please wait....convert text file to table " +
                      file.getAbsoluteFile());

      JProgressBar jProgressBar1 = new JProgressBar();
      jProgressBar1.setBackground(new Color(197, 203, 216));
      jProgressBar1.setForeground(Color.orange);
      jProgressBar1.setBorder(null);
      jProgressBar1.setBorderPainted(false);
      owner.jPanel2.add(jProgressBar1,
                  new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
                                         , GridBagConstraints.CENTER,
                                         GridBagConstraints.HORIZONTAL,
                                         new Insets(0, 0, 0, 0), 0, 0));
      jProgressBar1.setMinimum(0);
      jProgressBar1.setMaximum(owner.table.getRowCount() + 2); // 2 neccessary to see progress beyond start

      String line = "";
      PrintWriter printWriter = null;
      FileOutputStream fo = null;
      try {
        fo = new FileOutputStream(file);
      }
      catch (java.io.FileNotFoundException fnfe) {
      }
      catch (java.io.IOException io) {
      }
      // Autoflush is on, so each println is flushed to the file as it is written.
      printWriter = new PrintWriter(fo, true);
      line = owner.jTextField1.getText().trim();
      printWriter.println(line);

      // The header steps take the bar to 1 and 2; row i then moves it to i + 3, so the last row (i
      // = rows - 1) reaches the maximum of rows + 2.
      jProgressBar1.setValue(1);
      line = "";
      for (int i = 0; i < owner.table.getColumnCount(); i++) {
        line = line + owner.table.getColumnName(i);
        line = line + owner.jTextField2.getText().trim().substring(0, 1);

      }
      printWriter.println(line);
      jProgressBar1.setValue(2);

      for (int i = 0; i < owner.table.getRowCount(); i++) {
        line = "";

        jProgressBar1.setValue(i);

        for (int j = 0; j < owner.table.getColumnCount(); j++) {
          line = line + owner.table.getValueAt(i, j);
          line = line + owner.jTextField2.getText().trim().substring(0, 1);
        }

        printWriter.println(line);
        jProgressBar1.setValue(i + 3);

      }
      owner.jLabel5.setText("text file converted to table sucessfully ");

      // Closing the PrintWriter also closes the underlying FileOutputStream.
      printWriter.close();

    }

  } //class Converter

  /**
   * Cells of the last load, flattened row by row: with 3 columns, cell (row 2, column 1) sits at
   * index 2 * 3 + 1 = 7. FileLoader fills it and columnNames; the model below reads both.
   */
  protected Vector data = new Vector();
  String[] columnNames = null;

  /**
   * Returns a fresh model that reads data and columnNames live, so it reflects whatever the last
   * load stored. The row count uses integer division: 7 cells over 3 columns give 2 rows, and the
   * leftover cell is not shown.
   */
  public AbstractTableModel createModel1() {
    AbstractTableModel model = new AbstractTableModel() {

      public int getRowCount() {
        return data.size() / getColumnCount();
      }

      // Every column reports String.
      public Class getColumnClass(int column) {
        return String.class;
      }

      public int getColumnCount() {
        return columnNames.length;
      }

      public String getColumnName(int column) {
        return columnNames[column];
      }

      public Object getValueAt(int rowIndex, int columnIndex) {

        return data.elementAt(rowIndex * getColumnCount() +
                              columnIndex);
      }

      public void setValueAt(Object aValue, int rowIndex, int columnIndex){


      }

      public boolean isCellEditable(int row, int column) {

        return true;
      }
    };
    return model;
  }

  /**
   * Table that each load attaches its new model to and hands to JTableViewDlg; the same instance
   * is reused across loads.
   */
  JTable jTable1 = new JTable();

  /**
   * <code>FileLoader</code> class is used to load file
   * in new thread so that user can cancel loading if need be
   */
  static class FileLoader extends Thread {
    String ln = "";
    String s = "";
    boolean eof = false;
    /**
     * Reused for each decoded field of the current record.
     */
    MappedArea ma = new MappedArea();
    String startDate = "";
    String endDate = "";
    int nrLines = 0;
    /**
     * File size, taken in the constructor and used as the progress-bar maximum.
     */
    long fileLen;
    File file;
    AbstractTableModel model = null;
    private final JText2Table owner;

    FileLoader(JText2Table jText2Table, String f) {
      owner = jText2Table;
      s = f;
      File file = new File(f);
      fileLen = file.length();
    }

    /**
     * Runs in five phases: reset the shared state, map the copybook, choose fields and the record
     * id from whereTable, read and decode records, and then show the result. The finally block
     * restores the idle flags on every path.
     */
    public void run() {

      try {

        // Drops the cells of any previous load before adding new ones.
        owner.data.removeAllElements();
        owner.jLabel5.setText("Please wait....Loading file " + s);
        // Switches View Data File into its cancel role for the length of this run.
        owner.isLoad = false;
        owner.isCancelLoad = true;

        owner.jPanel2.setVisible(true);
        owner.jPanel2.removeAll();
        JProgressBar progress = new JProgressBar();
        progress.setMinimum(0);
        // Each record advances the bar by the length of the string getRawLine returns, which is
        // the record text plus two appended characters.
        progress.setMaximum( (int) fileLen);
        progress.setForeground(Color.orange);
        owner.jPanel2.add(progress,
                    new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 0, 0), 0, 0));
        owner.jPanel2.validate();
        owner.jPanel2.repaint();

        File f = null;
        // f stays null when no copybook is given; the read loop then takes the unformatted branch
        // and stores whole records.
        if (owner.jTextField3.getText().trim().length() > 0) {
          f = new File(owner.jTextField3.getText().trim());
        }
        CobolCopyBookMap cobolCopyBookmap = new CobolCopyBookMap(f);

        // Every read pulls exactly recLen bytes, so the data file is treated as back-to-back
        // records of the copybook's length.
        int recLen = cobolCopyBookmap.getRecordLength();
        CobolCopyBookMap cbm = new CobolCopyBookMap(f);
        Vector cn = cbm.getCopyBookFields();
        Enumeration e3 = cn.elements();
        Vector cn2 = new Vector();
        CopyBookNode recIDName = null;
        String recIDValue = "";
        boolean found = false;
        // Keeps each non-FILLER field that some whereTable row names in column 1 and ticks in
        // column 3; break stops it being added twice. With rows (CUST-ID, "A", true) and (NAME,
        // "", false), CUST-ID becomes the record-id field with value A and is kept, while NAME is
        // dropped.
        while (e3.hasMoreElements()) {
          CopyBookNode cn3 = (CopyBookNode) e3.nextElement();
          if (cn3 == null) continue;
          String fieldName = cn3.FIELD_NAME;
          if (fieldName.equals("FILLER")) continue;
          for (int row = 0; row < owner.whereTable.getRowCount(); row++) {
            // The casts expect column 2 to hold a String and column 3 a Boolean; any other cell
            // type throws and ends the load in the generic catch.
            String recIdCell = (String) owner.whereTable.getValueAt(row, 2);
            // The first row with a non-empty column 2 supplies the record-id value and, in its
            // column 1, the record-id field; found stops later rows from replacing it.
            if (found == false && recIdCell.length() > 0 &&
                fieldName.equals(owner.whereTable.getValueAt(row, 1))) {
              recIDName = cn3;
              recIDValue = recIdCell.trim();
              found = true;
            }
            String colName = (String) owner.whereTable.getValueAt(row, 1);
            // Rows without a field name take part only in the record-id test above.
            if (colName.length() == 0) continue;
            Boolean tt = (Boolean) owner.whereTable.getValueAt(row, 3);
            boolean selected = tt.booleanValue();
            if (colName.equals(fieldName) && selected) { // select field matching condition

              cn2.add(cn3);
              break;
            }

          }

        }

        new BufferedReader(new FileReader(s));

        File file = new File(s);
        // Records are read as raw bytes; the DataInputStream only supplies readByte.
        FileInputStream file_input = new FileInputStream(file);
        DataInputStream data_in = new DataInputStream(file_input);
        int offset = 0;
        // One buffer serves every record: getRawLine overwrites it and the record layout parses
        // it, so both always see the same record.
        byte[] bytes = new byte[recLen];

        // Priming read; null here means the file is shorter than one full record and the loop
        // never runs.
        ln = getRawLine(data_in, recLen, bytes);
        Vector errs = null;

        if (ln == null) {
          eof = true;
          progress.setValue(progress.getMaximum());
        }
        else {
          ln.toUpperCase();
        }
        int count = 0;
        int j = -1;
        // Stops after 230 records, at end of file or on a cancel, whichever comes first; records
        // rejected by the record-id test still count toward the 230.
        while (!eof && nrLines < 230) {
          nrLines++;
          System.out.println("ln(" + nrLines + ")=" + ln);
          progress.setValue(progress.getValue() + ln.length());
          if (ln.length() > 0) {
            // Without a copybook the first record sets up a single column name, and every
            // non-empty record becomes one cell.
            if (f == null) {
              if (++count == 1 ) {
                owner.columnNames = new String[1];
                owner.columnNames[0] = "unformattted column";
                owner.jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
              }
              j++;

              owner.data.addElement(ln);
            }
            else {
              // A layout is built for each record from the record-id value, the record-id field
              // and the kept fields; isRecordID decides whether this record is wanted, and format
              // yields one MappedArea per kept field.
              EBCDICFileRecordLayout EBCDICFile = new EBCDICFileRecordLayout(EBCDICFileRecordLayout.
                  FILE_TYPE_BIN, recIDValue, recIDName, cn2);
              if (EBCDICFile.isRecordID(bytes)) {
                Vector values = EBCDICFile.format(bytes);
                count++;
                Enumeration e = values.elements();
                int i = -1;
                j++;
                // The column names come from the first kept record; every kept record adds its
                // cells.
                if (count == 1) owner.columnNames = new String[values.size()];
                  while (e.hasMoreElements()) {
                     ma = (MappedArea) e.nextElement();
                     i++;
                     owner.columnNames[i]=ma.FIELD_NAME;


                     String s = "";
                    // Appends exactly one cell per field, in field order, which keeps data
                    // row-major for createModel1.
                    setFieldValue(ma, owner.data,bytes);

 	              }
              }
            }
          }
          // The next record is read before the cancel check, so a cancel takes effect after the
          // record in hand.
          ln = getRawLine(data_in, recLen, bytes); //read a line

          if (ln == null) {
            eof = true;
            progress.setValue(progress.getMaximum());
          }
          else {
            ln.toUpperCase();
          }

          if (owner.getCancelLoad()) { // stop loading if user wishes to cancel
            eof = true;
          }

        }

        owner.jLabel5.setText("");
        if (owner.getCancelLoad()) {
          owner.jLabel5.setText("Loading file " + s + " cancelled by the user");
        }
        else {
          owner.jLabel5.setText("Loading file " + s + " completed");
        }

        // Hides the progress area once reading stops, whether it finished or was cancelled.
        owner.jPanel2.setVisible(false);
        {

          String query = "";
          // Flags return to idle before the result window opens; the finally block sets them again
          // on every exit path.
          owner.isLoad = true;
          owner.isCancelLoad = false;
          owner.putWait(false);
          owner.jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
          // A new model is built for each load and attached to the shared jTable1.
          model = owner.createModel1();
          owner.jTable1.setModel(model);
          JTableViewDlg jtv = new JTableViewDlg(owner.jTable1);
          jtv.setSize(500, 500);
          jtv.setVisible(true);
        }

      }
      catch (FileNotFoundException ex) {
        JOptionPane.showMessageDialog(owner,
                                      "File " + s + " not found", "Error",
                                      JOptionPane.ERROR_MESSAGE);

      }
      catch (IOException io) {
        JOptionPane.showMessageDialog(owner,
                                      "File " + s +
                                      " encountered file exception " +
                                      io.getMessage(), "Error",
                                      JOptionPane.ERROR_MESSAGE);
      }
      catch (Exception ex) {
        JOptionPane.showMessageDialog(owner,
                                      "File " + s +
                                      " encountered file exception " +
                                      ex.getMessage(), "Error",
                                      JOptionPane.ERROR_MESSAGE);

      }
      finally {
        // After an error or a cancel too, View Data File starts a new load and Previous works.
        owner.isLoad = true;
        owner.isCancelLoad = false;
        owner.putWait(false);
        owner.jButton4.setEnabled(true);
      }

    }

    /**
     * Appends one cell for ma, chosen by field type. FIELD_COL is used as a zero-based offset into
     * the record, so a field at column 10 of length 3 covers rawBytes[10] to rawBytes[12].
     */
    public void setFieldValue(MappedArea ma , Vector data, byte [] rawBytes) {
      String s = "";
      if (ma.FIELD_TYPE == CobolCopyBook.TYPE_COMP3 ) { // COMP-3 (packed decimal)
         String s2 = "";
	     int unsigned = 0;
	     int j = -1;
         // Copies just the field's bytes into their own array before translating them as packed
         // decimal.
         byte [] bytes = new byte[ma.FIELD_LENGTH];
	     for (int i=ma.FIELD_COL; i < ma.FIELD_COL + ma.FIELD_LENGTH; i++) {
		   j++;
           bytes[j] = rawBytes[i];
         }
	     s2 = s2 + EBCDIC.translateTYPE_COMP3 (bytes);
         data.addElement(s2);
      }
	  else if (ma.FIELD_TYPE == CobolCopyBook.TYPE_COMP ) { //use COMP
	    String hex = "";
	    int r=0;
  		for (int i=ma.FIELD_COL; i < ma.FIELD_COL + ma.FIELD_LENGTH; i++) {
          if (rawBytes[i] < 0)
          r = 256 + rawBytes[i];
          else
          r = rawBytes[i];

          // The length comes from the signed value, so only bytes 0 to 15 give one digit and get a
          // leading "0"; negative bytes become r of 128 to 255, which already has two digits.
          int len = Integer.toHexString ((int)rawBytes[i]).length();
          System.out.println("r=" + r);
          if (len == 1)
   		     hex = hex + "0" + Integer.toHexString(r);
          else
            hex = hex + Integer.toHexString(r);
          System.out.println("s2=" + hex);
        }
        Integer val = new Integer(0);

        // valueOf throws when the hex exceeds Integer.MAX_VALUE, as with "ffffffff" from four 0xFF
        // bytes; val then stays 0 and the cell reads "0".
        try  {
           val = Integer.valueOf(hex,16);
        } catch (Exception e) {}
        s = val.toString();
        System.out.println("s=" + s);
        data.addElement(s);
	  }
      else {
        data.addElement(ma.FIELD_VALUE);
      }
    }

    /**
     * Reads exactly len bytes into the caller's array, which the record layout then parses, so the
     * returned string and bytes describe the same record. The end of the file returns null.
     */
    public String getRawLine(DataInputStream ds, int len, byte[] bytes) {
      String result = "";
      int unsigned = 0;
      byte rawByte = 0;
      int i = -1;
      // i starts at -1 and is incremented first, so the loop fills indices 0 to len - 1.
      while (i < len - 1) {
        try {
          i++;
          rawByte = ds.readByte();
          if (rawByte == (byte) 0x0) {

            bytes[i] = (byte) 0x00;
          }
          else {
         	bytes[i] = rawByte;
          }

        }
        catch (EOFException e) {
          // End of file, even in the middle of a record, returns null, so a trailing partial
          // record is never shown.
          return null;
        }
        catch (Exception e) {
          // Another read failure is caught per byte and only logged. That slot keeps what the
          // previous record left there and the loop goes on.
          System.out.println("read bytes exception:" + e.getMessage() + " i=" + i);

        }
      }
      // Built with the platform's default charset; the string is only printed and measured, while
      // the bytes array is what gets parsed.
      result= new String(bytes);
      result = result + '\n' + '\t';
      return result;

    }

    /**
     * Reads len bytes like getRawLine, but bytes keeps the record while the returned string is
     * built from the EBCDIC-to-ASCII translation. Zero bytes, and 0xFF stored as zero here, skip
     * translation and stay 0x00; a read failure is only logged.
     */
    public String getLine(DataInputStream ds, int len, byte[] bytes) {
      byte[] asciiBytes = new byte[len];
      int unsignedByte = 0;
      int asciiByte = 0;
      String result = "";
      int unsigned = 0;
      byte rawByte = 0;
      int i = -1;
      while (i < len - 1) {
        try {
          i++;
          rawByte = ds.readByte();
          // (byte) -1 is 0xFF, so both 0x00 and 0xFF are stored as zero.
          if (rawByte == (byte) -1 || rawByte == (byte) 0x0) {

            bytes[i] = (byte) 0x00;
            unsignedByte = 0;
          }
          else {
            unsignedByte = (int) rawByte;
            bytes[i] = rawByte;

          }
          // After the branch above only bytes 0x80 to 0xFE are negative here; adding 256 gives
          // their unsigned value, for example -2 becomes 254.
          if (unsignedByte < 0) {
            unsignedByte = (int) unsignedByte + 256;
          }

          if (unsignedByte == 0) {
            asciiBytes[i] = (byte) 0x0;
            continue;
          }
          else {
            asciiByte = EBCDIC.translateByteToASCII(unsignedByte);

            asciiBytes[i] = (byte) asciiByte;
          }

        }
        catch (Exception e) {
          System.out.println("read bytes exception:" + e.getMessage() + " i=" + i);

        }
      }
      result= new String(asciiBytes);
      result = result + '\n' + '\t';
      return result;

    }

  } //FileLoader

  /**
   * An inner class, so it belongs to one dialog instance; it forwards the Browse click to
   * jButton1_actionPerformed, and the other buttons are wired through adapters named the same way.
   */
  class JText2Table_jButton1_actionAdapter implements ActionListener {
    private JText2Table adaptee;

    JText2Table_jButton1_actionAdapter(JText2Table adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }
}
