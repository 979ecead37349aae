/*
 * A modal dialog loads a fixed-length record file, laid out by a COBOL copybook, into a database
 * table, or shows its records. Next and Previous page through the panes kept in savePane: the
 * first form, the copybook field pane and the sign-on pane. On the last pane, Next becomes Load.
 * Load and View Data File each start a FileLoader thread that reads records of the copybook's
 * length and keeps those matching the record id. It formats the selected fields and either inserts
 * them with a prepared statement or appends them to data and columnNames, which DataTableModel
 * shows. The isLoad, isCancelLoad, cancelLoad and waitQuery flags let the buttons tell a running
 * loader from an idle one and stop it between records.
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
import java.sql.PreparedStatement;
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
import jkje.jdbc.SimplePersistence;
import jkje.utils.EBCDIC;

public class JFile2Table
    extends JDialog {
  /**
   * The source table for Converter, which writes its title, column names and rows to a text file;
   * set by the JTable constructor.
   */
  JTable table = null;
  JLabel jLabel5 = new JLabel();
  /**
   * The copybook pane's selection table; FileLoader reads the field name from column 1, a
   * record-id value from column 2 and a Boolean "selected" from column 3.
   */
  JTable whereTable = null;

  public JFile2Table() {
    super(Registry.getParentFrame());
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public JFile2Table(JTable t) {
    super(Registry.getParentFrame());
    table = t;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public JFile2Table(JFrame parent) {
    super(parent);

  }

  /**
   * The content pane stacks four rows: jFixPane holds the current wizard pane, jPanel1 the
   * buttons, jPanel2 the progress bar and jPanel3 the status label. jFirstPane rows 1 to 4 hold
   * the database name, table name, data file and copybook, each with its Create or Browse control
   * in column 2.
   */
  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.setModal(true);
    getContentPane().setLayout(gridBagLayout1);
    this.setTitle("Load a data file to a database table");
    this.setLocation(10, 10);
    this.setSize(500, 500);
    getContentPane().setBackground(Color.white);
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
    jButton1.setPreferredSize(new Dimension(71, 21));
    jButton1.setText("Browse");
    jButton1.addActionListener(new JFile2Table_jButton1_actionAdapter(this));
    jFixPane.setBackground(Color.white);
    jFixPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jFixPane.setMinimumSize(new Dimension(10, 51));
    jFixPane.setPreferredSize(new Dimension(10, 51));
    jFixPane.setLayout(gridBagLayout2);
    jFirstPane.setBackground(Color.white);
    jFirstPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jFirstPane.setMinimumSize(new Dimension(10, 51));
    jFirstPane.setPreferredSize(new Dimension(10, 51));
    jFirstPane.setLayout(gridBagLayout2);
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
    jButton2.addActionListener(new JFile2Table_jButton2_actionAdapter(this));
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
    jButton3.addActionListener(new JFile2Table_jButton3_actionAdapter(this));
    jTextField1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jButton4.setBackground(new Color(0, 105, 255));
    jButton4.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton4.setForeground(Color.white);
    jButton4.setBorder(border8);
    jButton4.setPreferredSize(new Dimension(71, 19));
    jButton4.setText("Previous");
    jButton4.addActionListener(new JFile2Table_jButton4_actionAdapter(this));
    jButton4.setVisible(true);
    jButton5.setBackground(new Color(0, 105, 255));
    jButton5.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton5.setForeground(Color.white);
    jButton5.setBorder(BorderFactory.createRaisedBevelBorder());
    jButton5.setPreferredSize(new Dimension(71, 21));
    jButton5.setText("Browse");
    jButton5.addActionListener(new jkje.ui.JFile2Table_jButton5_actionAdapter(this));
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
    jButton6.addItemListener(new JFile2Table_jButton6_itemAdapter(this));
    jButton6.addActionListener(new JFile2Table_jButton6_actionAdapter(this));
    jButton7.setBackground(new Color(0, 105, 255));
    jButton7.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton7.setForeground(new Color(255, 255, 255));
    jButton7.setText("Create DB");
    jButton7.addItemListener(new JFile2Table_jButton7_itemAdapter(this));
    jButton7.addActionListener(new JFile2Table_jButton7_actionAdapter(this));
    jButton8.setBackground(new Color(0, 105, 255));
    jButton8.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton8.setForeground(Color.white);
    jButton8.setBorder(border8);
    jButton8.setMaximumSize(new Dimension(91, 19));
    jButton8.setMinimumSize(new Dimension(91, 19));
    jButton8.setPreferredSize(new Dimension(91, 19));
    jButton8.setText("View Data File");
    jButton8.addActionListener(new JFile2Table_jButton8_actionAdapter(this));
    jPanel1.add(jButton2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                                 , GridBagConstraints.CENTER,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton3, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                                                 , GridBagConstraints.CENTER,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton8, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0));

    jPanel1.add(jButton4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                 , GridBagConstraints.CENTER,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jTextField3, new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0
                                                       , GridBagConstraints.CENTER,
                                                       GridBagConstraints.HORIZONTAL,
                                                       new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel6, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.1
                                                   , GridBagConstraints.CENTER,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jTextField2, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                                                       , GridBagConstraints.CENTER,
                                                       GridBagConstraints.HORIZONTAL,
                                                       new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel4, new GridBagConstraints(0, 7, 2, 1, 1.0, 1.0
                                                   , GridBagConstraints.CENTER,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jLabel3, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                                                   , GridBagConstraints.CENTER,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jLabel2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                                                   , GridBagConstraints.CENTER,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jLabel1, new GridBagConstraints(0, 2, 1, 1, 0.1, 0.1
                                                   , GridBagConstraints.CENTER,
                                                   GridBagConstraints.HORIZONTAL,
                                                   new Insets(0, 10, 0, 0), 0, 0));
    jFirstPane.add(jTextField1, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                                                       , GridBagConstraints.CENTER,
                                                       GridBagConstraints.HORIZONTAL,
                                                       new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jTextField4, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                                       , GridBagConstraints.CENTER,
                                                       GridBagConstraints.HORIZONTAL,
                                                       new Insets(0, 0, 0, 0), 0, 0));
    // Added at index 0, so jFixPane's single child is always component 0, which Next and Previous
    // take out and replace.
    jFixPane.add(jFirstPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                    , GridBagConstraints.CENTER,
                                                    GridBagConstraints.BOTH,
                                                    new Insets(0, 0, 0, 0), 0, 0), 0);
    getContentPane().add(jFixPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.BOTH,
        new Insets(0, 0, 0, 0), 0, 0), 0);
    jFirstPane.add(jButton7, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                                                    , GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton5, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                                                    , GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton6, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                                                    , GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(0, 0, 0, 0), 0, 0));
    jFirstPane.add(jButton1, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                                                    , GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabel5, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                , GridBagConstraints.CENTER,
                                                GridBagConstraints.HORIZONTAL,
                                                new Insets(0, 0, 0, 1), 0, 0));
    getContentPane().add(jPanel2, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.BOTH
        ,
        new Insets(0, 0, 0, 0), 0, 0));
    getContentPane().add(jPanel3, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.HORIZONTAL
        ,
        new Insets(0, 0, 0, 0), 0, 0));
    getContentPane().add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        , GridBagConstraints.SOUTHEAST,
        GridBagConstraints.
        BOTH
        , new Insets(0, 0, 0, 0), 0, 0));
    // Slot 0 keeps the first form so Previous can bring it back; slots 1 and 2 are filled lazily
    // by copybookPane and by Next.
    savePane[0] = jFirstPane;

  }

  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField2 = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField jTextField3 = new JTextField();
  JButton jButton1 = new JButton();
  JPanel jPanel1 = new JPanel();
  JPanel jFirstPane = new JPanel();
  JPanel jFixPane = new JPanel();
  JSignOnDbPane jSignOnDbPane = null;

  JSelectCopybookFldPane jSelectCopybookFldPane = null;
  /**
   * Index in savePane of the pane shown in jFixPane, from 0 to MAX - 1.
   */
  int pos = 0;
  int MAX = 3;
  JPanel savePane[] = new JPanel[MAX];
  JButton jButton2 = new JButton();
  JButton jButton8 = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
      Color.white,
      Color.white,
      new Color(103, 101, 98),
      new Color(148, 145, 140));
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
  Border border7 = BorderFactory.createEtchedBorder(Color.white,
      new Color(137, 142, 151));
  JPanel jPanel3 = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JButton jButton3 = new JButton();
  Border border8 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
      Color.white,
      Color.white,
      new Color(95, 99, 105),
      new Color(137, 142, 151));
  Border border9 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
      Color.white,
      Color.white,
      new Color(95, 99, 105),
      new Color(137, 142, 151));

  /**
   * Fills the copybook path. A fresh chooser is used each time, so a cancelled choice leaves null
   * and the field is kept.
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
   * Closes the dialog; when run from main, setVisible then returns and the program exits.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
    this.setVisible(false);
    this.dispose();
  }

  public static void main(String[] args) {
    JFile2Table JFile2Table1 = new JFile2Table();
    // The dialog is modal, so setVisible returns when it closes.
    JFile2Table1.setVisible(true);
    System.exit(0);
  }

  JButton jButton4 = new JButton();
  JButton jButton5 = new JButton();
  JLabel jLabel6 = new JLabel();
  JTextField jTextField4 = new JTextField();
  JCheckBox jButton6 = new JCheckBox();
  JCheckBox jButton7 = new JCheckBox();

  /**
   * Only warns when no copybook is given; the tick itself reaches isNewTable through
   * jButton6_itemStateChanged, which FileLoader reads when Load starts.
   */
  public void jButton6_actionPerformed(ActionEvent e) {
    if (jTextField3.getText().trim().length() < 1) {
      JOptionPane.showMessageDialog(this , "Please specify copybook" ,
                                    "Message" , JOptionPane.ERROR_MESSAGE);
      return;
    }
  }

  /**
   * The statement Load runs for Create Table: table tbl with one column per field of v, '-'
   * turned to '_', numbers as decimal of their digits, COMP-1/COMP-2 as double, the rest as
   * varchar of their length (a group's length for a group).
   */
  String getCreateTable(String tbl, Vector v) {
    // Columns follow the order of v, which FileLoader builds from the selected copybook fields,
    // and its insert binds values in that order.
    Enumeration en = v.elements();
    String createTable = "create table if not exists " +
        tbl + " (";
    String sep = "";
    while (en.hasMoreElements()) {
      CopyBookNode cp = (CopyBookNode) en.nextElement();
      String fn = cp.FIELD_NAME;
      fn = fn.replace('-', '_');
      int ft = cp.FIELD_TYPE;
      // The default applies to alphanumeric fields: CUST-NAME of length 20 gives "CUST_NAME
      // varchar(20)".
      String type = "varchar(" + (cp.FIELD_LENGTH + cp.FIELD_GROUP_LEN) + ")";
      if (ft == CobolCopyBook.TYPE_9 || ft == CobolCopyBook.TYPE_COMP || ft == CobolCopyBook.TYPE_COMP3) {
        // A field with FIELD_INTEGER_PART 5 and FIELD_DECIMAL 2 gives decimal(7,2): the precision
        // counts all digits, the scale only the fraction.
        type = "decimal(" + (cp.FIELD_INTEGER_PART + cp.FIELD_DECIMAL) + "," + cp.FIELD_DECIMAL + ")";
      }
      if (ft == CobolCopyBook.TYPE_COMP1 || ft == CobolCopyBook.TYPE_COMP2) {
        type = "double";
      }
      // sep is empty for the first column, so two fields give "create table if not exists db.t (A
      // varchar(3), B decimal(7,2))".
      createTable = createTable + sep + fn + " " + type;
      sep = ", ";
    }
    createTable = createTable + ")";
    return createTable;
  }

  public void jButton7_actionPerformed(ActionEvent e) {
  }

  /**
   * Next, and Load on the last pane. The first form's fields are checked only when leaving pane 0.
   * Later panes are built just before they are first shown, and the shown pane is saved back into
   * savePane before the swap so its entries survive paging.
   */
  public void jButton2_actionPerformed(ActionEvent e) {
    if (pos == 0) {
      if (jTextField4.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this , "Please specify database name" ,
                                      "Message" , JOptionPane.ERROR_MESSAGE);
        return;
      }
      if (jTextField1.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this , "Please specify table name" ,
                                      "Message" , JOptionPane.ERROR_MESSAGE);
        return;
      }

      if (jTextField1.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this , "Please specify table name" ,
                                      "Message" , JOptionPane.ERROR_MESSAGE);
        return;
      }

      if (jTextField2.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this , "Please specify data file name" ,
                                      "Message" , JOptionPane.ERROR_MESSAGE);
        return;
      }

      if (jTextField3.getText().trim().length() < 1) {
        JOptionPane.showMessageDialog(this , "Please specify copybook" ,
                                      "Message" , JOptionPane.ERROR_MESSAGE);
        return;
      }

    }

    // pos never passes MAX - 1, so the panes use slots 0 to 2; on the last one Next reads Load.
    if (pos >= MAX - 1) {
      load();
      return;
    }

    if (pos == 2) {

    }
    // The sign-on pane is made once, when leaving pane 1, so the database connection it sets up is
    // ready before Load runs on pane 2.
    if (pos == 1) {
      if (jSignOnDbPane == null) {
        jSignOnDbPane = new JSignOnDbPane();
        savePane[2] = jSignOnDbPane;
      }

    }
    // Built before the swap so savePane[1] is filled by the time pos becomes 1; when View Data
    // File built it earlier, this does nothing.
    if (pos == 0) {
      copybookPane();
    }
    // Stores the pane actually shown, so the pane object, with its edits, is the one redisplayed
    // later.
    savePane[pos] = (JPanel) jFixPane.getComponent(0);
    jFixPane.remove(0);
    pos++;
    savePane[pos].setVisible(true);
    jFixPane.add(savePane[pos], new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
    jFixPane.validate();
    jFixPane.repaint();
    // Reaching pane 2 turns Next into Load, and the next press goes to load().
    if (pos == MAX - 1) {
      jButton2.setText("Load");

    }
    else {
      jButton2.setText("Next");

    }

  }

  /**
   * Previous always resets the Next label, even on pane 0 where it has nothing to go back to. From
   * pane 2 this makes the button read Next again, while pos stays at 1 so the next press moves
   * forward.
   */
  public void jButton4_actionPerformed(ActionEvent e) {
    jButton2.setText("Next");
    if (pos <= 0) {
      return;
    }
    savePane[pos] = (JPanel) jFixPane.getComponent(0);
    jFixPane.remove(0);
    pos--;
    jFixPane.add(savePane[pos], new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
    jFixPane.validate();
    jFixPane.repaint();
    savePane[pos].setVisible(true);
    getContentPane().validate();
    getContentPane().repaint();
  }
  /**
   * The loader started last, by Load or by View Data File.
   */
  Thread loader = null;

  /**
   * Builds the copybook's field pane once, for Next and View Data File. Changing the copybook path
   * afterwards rebuilds neither this pane nor whereTable, which FileLoader reads.
   */
  void copybookPane() {
    if (jSelectCopybookFldPane == null && jTextField3.getText().length() > 0) {
      jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(jTextField3.
          getText().trim()));
      // Shares the pane's table, so later edits to its cells are what FileLoader reads when the
      // thread starts.
      whereTable = jSelectCopybookFldPane.whereTable;
      savePane[1] = jSelectCopybookFldPane;
    }
  }

  /**
   * Load: a FileLoader creates the database and the table when their boxes are ticked, on the
   * connection that the sign-on page made, and inserts the records. Pressed while it runs, it
   * asks the loader to stop between records, as View Data File does.
   */
  void load() {
    // isLoad is false only while a FileLoader runs, so a second press becomes a cancel request
    // rather than a second loader.
    if (!isLoad) {
      jLabel5.setText("Please wait..Loading is being cancelled");
      putCancelLoad(true);
      return;
    }
    // Cleared first so a cancel from a previous run cannot stop this one on its first record.
    putCancelLoad(false);
    putWait(true);
    FileLoader tableLoader = new FileLoader(this, jTextField2.getText().trim());
    // Qualifies the table with the database name: database "sales" and table "orders" give
    // "sales.orders", used by the create and insert statements.
    tableLoader.table = jTextField4.getText().trim() + "." + jTextField1.getText().trim();
    loader = tableLoader;
    loader.start();
  }

  /**
   * View Data File runs a FileLoader with a null table, so records are formatted into data and
   * shown in a table view instead of inserted. Pressed while a loader runs, it asks the loader to
   * stop.
   */
  public void jButton8_actionPerformed(ActionEvent e) {

    if (jTextField2.getText().trim().length() < 1) {
      JOptionPane.showMessageDialog(this , "Please specify data file name" ,
                                    "Message" , JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The loader sets isCancelLoad as soon as it runs, so this message covers only the moment
    // between putWait(true) and the thread's first steps; afterwards the isLoad test below
    // applies.
    if (getWait() == true && isCancelLoad == false) {
      JOptionPane.showMessageDialog(this ,
                                    "Try loading submission file later, the program is currently busy" ,
                                    "Information" , JOptionPane.ERROR_MESSAGE);
      return;
    }
    if (isLoad) {
      putCancelLoad(false);
      String s = jTextField2.getText().trim();
      if (s.equals("")) {
        return;
      }
      // Builds the copybook pane if it is still missing, since the loader reads whereTable.
      copybookPane();
      putWait(true);
      loader = new FileLoader(this , s);
      // The thread's priority is raised above the event thread's default.
      loader.setPriority(Thread.MAX_PRIORITY);
      loader.start();
    }
    else {
      jLabel5.setText("Please wait..Loading is being cancelled");
      // Previous stays off until the loader's finally block turns it back on, so panes are not
      // swapped while the cancel takes effect.
      jButton4.setEnabled(false);
      putCancelLoad(true);
    }
  }

  private void test(String file) {
    try {
      FileInputStream file_input = new FileInputStream(file);
      DataInputStream data_in = new DataInputStream(file_input);
      byte buffer[] = new byte[1];
      byte signedByte;
      int c = -1;
      int unsignedByte = 0;
      int asciiCode = 0;

      try {
        while (true) {
          signedByte = data_in.readByte();
          unsignedByte = signedByte;
          if (signedByte < 0) {
            unsignedByte = signedByte + 256;
          }

          asciiCode = EBCDIC.translateByteToASCII(unsignedByte);
          if (asciiCode == 10) {
            System.out.println("new line found at " + c);
          }
          if (asciiCode == 13) {
            System.out.println("carriage return found at " + c);
          }
          c++;
          if (c % 295 == 0) {
            System.out.println("");
          }
          buffer[0] = (byte) asciiCode;
          System.out.print(new String(buffer));
          if (c > 7000) {
            break;
          }
        }
      }
      catch (EOFException eof) {
        System.out.println("End of File");
      }
      data_in.close();
    }
    catch (Exception e) {
    }
  }

  /**
   * Set false by FileLoader.run while a load is in progress and true again when it ends; the Load
   * and View buttons switch to cancelling on false.
   */
  boolean isLoad = true;
  /**
   * True while a loader runs, so View Data File does not report "busy" for a load it can cancel.
   */
  boolean isCancelLoad = false;
  /**
   * Cancel request, set from the event thread and polled by the loader after each record.
   */
  private boolean cancelLoad = false;
  /**
   * True from the moment a load is requested until the loader finishes.
   */
  private boolean waitQuery = false;

  /**
   * These accessors lock the dialog, so a value written on the event thread is seen by the loader
   * thread.
   */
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

  boolean isNewDB = false;

  /**
   * isNewDB follows the Create DB box; when set, Load runs "create database if not exists" with
   * the database name first.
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
   * When true, Load creates the table from the selected fields with getCreateTable before
   * inserting.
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
   * Fills the data file path, as jButton1_actionPerformed does for the copybook.
   */
  public void jButton5_actionPerformed(ActionEvent e) {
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
  /**
   * The formatted values of every kept record, row after row; with 3 columns, record r holds
   * elements 3r to 3r + 2.
   */
  protected Vector data = new Vector();
  /**
   * Set by FileLoader from the first kept record, or to one "unformattted column" when no copybook
   * is given.
   */
  String[] columnNames = null;

  /**
   * The model reads data and columnNames each time it is asked, so it shows what the last loader
   * left there.
   */
  public AbstractTableModel createModel1() {
    return new DataTableModel(this);
  }



  static class FileLoader
      extends Thread {

    /**
     * The current record as text, or null once the file is used up.
     */
    String ln = "";
    String s = "";
    boolean eof = false;
    MappedArea ma = new MappedArea();
    String startDate = "";
    String endDate = "";
    /**
     * Records read, whether or not they matched the record id; reading stops at 1230.
     */
    int nrLines = 0;
    /**
     * Length of the data file in bytes, used as the progress bar's maximum.
     */
    long fileLen;
    File file;
    AbstractTableModel model = null;
    /** The table Load inserts into; null when View Data File shows the records. */
    String table = null;
    private final jkje.ui.JFile2Table dialog;

    FileLoader(jkje.ui.JFile2Table dialog, String f) {
      this.dialog = dialog;
      s = f;     
      
      File file = new File(f) ;
      fileLen = file.length();
    }

    /**
     * Picks the copybook fields to load: each non-null, non-FILLER field that some whereTable row
     * names in column 1 with column 3 true, in copybook order. On the way it takes the record-id
     * field and value from the first row whose column 2 is not empty and whose column 1 names the
     * current field. run repeats this selection inline.
     */
    public Vector getSelectedFields(File f) {

      // obtain selected fields......................
      CobolCopyBookMap cbm = new CobolCopyBookMap(f);
      Vector cn = cbm.getCopyBookFields();
      Enumeration e3 = cn.elements();
      Vector cn2 = new Vector();
      CopyBookNode recIDName = null;
      String recIDValue = "";
      boolean found = false;

      while (e3.hasMoreElements()) {
        CopyBookNode cn3 = (CopyBookNode) e3.nextElement();
        if (cn3 == null) continue;
        String s2 = cn3.FIELD_NAME;
        if (s2.equals("FILLER")) continue;
          // find RECID only record to select formatted records
        for (int row = 0; row < dialog.whereTable.getRowCount(); row++) {
          String c2 = (String) dialog.whereTable.getValueAt(row, 2);
          if (!found && c2.length() > 0 && s2.equals(dialog.whereTable.getValueAt(row, 1))) {
            recIDName = cn3;
            recIDValue = c2.trim();
            found = true;
          }

          String s = (String) dialog.whereTable.getValueAt(row, 1);
          if (s.length() == 0)continue;
          Boolean tt = (Boolean) dialog.whereTable.getValueAt(row, 3);
          boolean t = tt.booleanValue();
          if (s.equals(s2) && t) {
            cn2.add(cn3);
            break;
          }
        } ;
      }
      return cn2;
    }

    /**
     * Loads or shows the file: it sets up the progress bar, selects fields, prepares the database
     * when table is set, then reads records until end of file, a cancel request or 1230 records.
     * Each record is formatted and inserted or added to data. The finally block resets the flags
     * whatever happens.
     */
    public void run() {

      try {
        // Clears the previous run's values so the table model sees only this file.
        dialog.data.removeAllElements();
        dialog.jLabel5.setText("Please wait....Loading file " + s);
        // These two settings switch the Load and View buttons to cancelling for as long as the
        // thread runs.
        dialog.isLoad = false;
        dialog.isCancelLoad = true;
        dialog.jPanel2.setVisible(true);
        dialog.jPanel2.removeAll();
        JProgressBar progress = new JProgressBar();
        progress.setMinimum(0) ;
        progress.setMaximum((int)fileLen) ;
        progress.setForeground(Color.orange) ;
        dialog.jPanel2.add(progress,
                           new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
            , GridBagConstraints.CENTER,
            GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
        dialog.jPanel2.validate();
        dialog.jPanel2.repaint();
        File f = null ;
        // With no copybook, f stays null and the records are later shown unformatted, one string
        // per record.
        if ( dialog.jTextField3.getText().trim().length() > 0) 
        	 f = new File(dialog.jTextField3.getText().trim());
        CobolCopyBookMap cobolCopyBookmap = new CobolCopyBookMap(f);
        // Every read takes exactly this many bytes, so the file is treated as fixed-length records
        // with no separators.
        int recLen = cobolCopyBookmap.getRecordLength();

        // obtain selected fields......................
        CobolCopyBookMap cbm = new CobolCopyBookMap(f);
        Vector cn = cbm.getCopyBookFields();
        Enumeration e3 = cn.elements();
        Vector cn2 = new Vector();
        CopyBookNode recIDName = null;
        String recIDValue = "";
        boolean found = false;

        // Same selection as getSelectedFields, giving cn2 and the record-id field and value for
        // EBCDICFileRecordLayout.
        while (e3.hasMoreElements()) {
          CopyBookNode cn3 = (CopyBookNode) e3.nextElement();
          if (cn3 == null) continue;
          String s2 = cn3.FIELD_NAME;
          if (s2.equals("FILLER")) continue;
          // find RECID only record to select formatted records
          for (int row = 0; row < dialog.whereTable.getRowCount(); row++) {
            String c2 = (String) dialog.whereTable.getValueAt(row, 2);
            // The first non-empty column-2 cell names the record-id field in its column 1; found
            // keeps later cells from replacing it.
            if (!found && c2.length() > 0 && s2.equals(dialog.whereTable.getValueAt(row, 1))) {
              recIDName = cn3;
              recIDValue = c2.trim();
              found = true;
            }

            String s = (String) dialog.whereTable.getValueAt(row, 1);
            if (s.length() == 0)continue;
            Boolean tt = (Boolean) dialog.whereTable.getValueAt(row, 3);
            boolean t = tt.booleanValue();
            if (s.equals(s2) && t) {
              cn2.add(cn3);
              break;
            }
          } ;
        }
        PreparedStatement insert = null;
        int inserted = 0;
        // Only Load sets table; for it, the database and table are created first if their boxes
        // are ticked, through the connection SimplePersistence holds.
        if (table != null) {
          if (dialog.isNewDB) {
            SimplePersistence.execSql("create database if not exists " + dialog.jTextField4.getText().trim());
          }
          if (dialog.isNewTable) {
            SimplePersistence.execSql(dialog.getCreateTable(table, cn2));
          }
          String marks = "";
          // One marker per selected field: three fields give "?, ?, ?".
          for (int k = 0; k < cn2.size(); k++) {
            marks = marks + (k > 0 ? ", ?" : "?");
          }
          // No column list is given, so the table's columns must line up in order and count with
          // the values bound from each formatted record.
          insert = SimplePersistence.getConnection().prepareStatement("insert into " + table + " values (" + marks + ")");
        }
        BufferedReader reader = new BufferedReader(new FileReader(this.s));
        File file = new File(s);
        FileInputStream file_input = new FileInputStream(file);
        DataInputStream data_in = new DataInputStream(file_input);
        int offset = 0;
        // Reused for every record; getRawLine overwrites them in place and the formatter reads
        // bytes directly.
        byte bytes[] = new byte[recLen];
        int ubytes[] = new int[recLen];

        // A file shorter than one record yields null here, so nothing is read and the bar jumps to
        // full.
        ln = getRawLine(data_in, recLen, ubytes, bytes);
        Vector errs = null;
        if (ln == null) {
          eof = true;
          progress.setValue(progress.getMaximum()) ;
        }
        else {
          ln.toUpperCase();
        }
        int count = 0;
        int j = -1 ;
        // The loop ends on end of file, on the cancel test at the end of each pass, or after 1230
        // records.
        while ( !eof && nrLines <1230) {
          nrLines++;
          // Adds the record string's length, which includes the two characters getRawLine appends;
          // the bar is set to its maximum at end of file.
          progress.setValue(progress.getValue() + ln.length()) ;           
          if ( ln.length() > 0) {            
          // Without a copybook every record is kept whole as one value in a single column, and the
          // names are set on the first record.
          if (f == null) {
        	 if ( ++count == 1) {
             	dialog.columnNames = new String[1] ;
             	dialog.columnNames[0] = "unformattted column" ;
        		dialog.jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        	 }
        	 j++;
         	 dialog.data.addElement(ln);
             } else {
          // A layout is built for each record from the record-id value and field, and the selected
          // fields.
          EBCDICFileRecordLayout EBCDICFile = new EBCDICFileRecordLayout(EBCDICFileRecordLayout.FILE_TYPE_BIN,
              recIDValue, recIDName,
              cn2);
          // Records whose record-id field does not hold recIDValue are skipped, though still
          // counted in nrLines.
          if (EBCDICFile.isRecordID(bytes)) {           
          Vector v = EBCDICFile.format(bytes);          
          count++;
          Enumeration e = v.elements();
          int i = -1 ;    
          j++;
          while (e.hasMoreElements()) {
            ma = (MappedArea) e.nextElement();
            i++ ;
            // columnNames is built once, on the first field of the first kept record, and sized by
            // that record's field count. Every later kept record must format to the same number of
            // fields, or index i overruns the array and the flat data vector falls out of step
            // with DataTableModel's row arithmetic.
            if ( count == 1 && i == 0) dialog.columnNames = new String[v.size()] ;
            dialog.columnNames[i] = ma.FIELD_NAME ;
            String s = ""; 
            // When inserting, value i fills marker i + 1, and nothing is added to data, so a Load
            // leaves nothing to view.
            if (insert != null) insert.setObject(i + 1, ma.FIELD_VALUE);
            else
          	dialog.data.addElement(ma.FIELD_VALUE);
          }        
          // Each kept record is inserted by itself as soon as it is formatted; the affected counts
          // are summed for the status text.
          if (insert != null) inserted += insert.executeUpdate();
          }
         }
          }
         ln = getRawLine(data_in, recLen, ubytes, bytes);
          if (ln == null) {
              eof = true;
              progress.setValue(progress.getMaximum()) ;
            }
              else {
                ln.toUpperCase();
              }
          // Checked once per record, so a cancel takes effect only after the current record is
          // done.
          if ( dialog.getCancelLoad()) eof = true ;
        }
        dialog.jLabel5.setText("");
        if ( dialog.getCancelLoad()) {
          dialog.jLabel5.setText("Loading file " + s + " cancelled by the user") ;
        } else {
        dialog.jLabel5.setText("Loading file " + s + " completed");
        }        
        if (table != null) {
          insert.close();
          // The status gains the counts, for example "Loading file d.dat completed: 10 records
          // read, 8 inserted into sales.orders".
          dialog.jLabel5.setText(dialog.jLabel5.getText() + ": " + nrLines + " records read, " + inserted + " inserted into " + table);
        }
        dialog.jPanel2.setVisible(false);
        String query = "";
        dialog.isLoad = true;
        dialog.isCancelLoad = false;
        dialog.putWait(false);
        // A Load stops here, and the finally block still resets the flags; only View goes on to
        // show the table.
        if (table != null) return;
        dialog.jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The model is set only after reading ends, so the view shows the finished data and
        // columnNames.
        model  = dialog.createModel1() ;     
        dialog.jTable1.setModel(model);
        JTableViewDlg jtv = new JTableViewDlg(dialog.jTable1) ;
        jtv.setSize(500,500);
        jtv.setVisible(true) ;       
      }
      catch (FileNotFoundException ex) {
        JOptionPane.showMessageDialog(dialog, "File " + s + " not found",
                                      "Error", JOptionPane.ERROR_MESSAGE);
      }
      catch (IOException io) {
    	  JOptionPane.showMessageDialog(dialog, "File " + s + " encountered file exception " + io.getMessage(),
                  "Error", JOptionPane.ERROR_MESSAGE);
      }
      catch (Exception ex) {
          JOptionPane.showMessageDialog(dialog, "File " + s + " encountered file exception " + ex.getMessage(),
                  "Error", JOptionPane.ERROR_MESSAGE);
      }
      finally {
        // After an error too, the View and Load buttons start a new load, and Previous, which a
        // cancel turns off, works again.
        dialog.isLoad = true;
        dialog.isCancelLoad = false;
        dialog.putWait(false);
        dialog.jButton4.setEnabled(true);
      }
    }

    // Reads one fixed-length record; returns null at end of file.
    public String getRawLine(DataInputStream ds, int len, int ubytes[],
                             byte bytes[]) {
      String str = "";
      int r = 0;
      int unsignedByte = 0 ;
      int i = -1;
      while (i < len - 1) {
        try {
          i++;
          unsignedByte = ds.readUnsignedByte();
        	ubytes[i] = unsignedByte ;
            bytes[i] = (byte)ubytes[i] ;
          // When a record's first two bytes are 240 and 242, its byte values are printed to
          // standard output, space-separated, and the line is ended after the record.
          if ( i > 0 && ubytes[0] == 240 && ubytes[1] == 242) {
           if ( i == 1) System.out.print(ubytes[0] + " ") ;        	 
           System.out.print(unsignedByte + " ") ;
          }
        }
        catch (EOFException e) {
          return null;
        }
        catch (Exception e) {
          System.out.println("read bytes exception:" + e.getMessage() +
                             " i=" + i);
        }
      }
      if ( ubytes[0] == 240 && ubytes[1] == 242)
    	  System.out.println("") ;
      str = new String(bytes) ;
      str = str + '\n' + '\t';
      return str;
    }

    /**
     * Reads len bytes like getRawLine, but translates each one to ASCII with
     * EBCDIC.translateByteToASCII. Bytes 0 and 0xFF (read as -1) become 0. It never returns null:
     * at end of file the error is printed and the rest of the string stays zero.
     */
    public String getLine(DataInputStream ds, int len, byte bytes[]) {
      byte barray[] = new byte[len];
      int unsignedByte = 0,
          asciiCode = 0;
      String str = "";
      int r = 0;
      byte signedByte = 0;
      int i = -1;
      while (i < len - 1) {
        try {
          i++;
          signedByte = ds.readByte();
          if (signedByte == -1 || signedByte == 0) {
            bytes[i] = 0;
            unsignedByte = 0;
          }
          else {
            bytes[i] = signedByte;
            unsignedByte = signedByte;
          }
          if (unsignedByte < 0) {
            unsignedByte = unsignedByte + 256;
          }
          if (unsignedByte == 0) {
            barray[i] = 0;
            continue;
          }
          asciiCode = EBCDIC.translateByteToASCII(unsignedByte);
          barray[i] = (byte) asciiCode;
        }
        catch (Exception e) {
          System.out.println("read bytes exception:" + e.getMessage() +
                             " i=" + i);
        }
      }
      str = new String(barray) ;
      str = str + '\n' + '\t';
      return str;
    }

    static class MyWindowAdapter
        extends WindowAdapter {
      private final FileLoader loader;

      MyWindowAdapter(FileLoader loader) {
        this.loader = loader;
      }

      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    }
  }
  JTable jTable1 = new JTable() ;
  /**
   * Writes the table field's contents to a text file. The first line is jTextField1's text, then
   * the column names, then each row. Every value is followed by the first character of
   * jTextField2's text, which must not be empty or substring throws.
   */
  static class Converter extends Thread {
    String fileName = "";
    private final jkje.ui.JFile2Table dialog;

    Converter(jkje.ui.JFile2Table dialog, String s) {
      this.dialog = dialog;
      fileName = s;
    }

    public void run() {
      File file = new File(fileName);
      dialog.jPanel2.removeAll();
      dialog.jLabel5.setText("Please wait....convert text file to table " +
                             file.getAbsoluteFile());
      JProgressBar jProgressBar1 = new JProgressBar();

      jProgressBar1.setBackground(new Color(197, 203, 216));
      jProgressBar1.setForeground(Color.orange);
      jProgressBar1.setBorder(null);
      jProgressBar1.setBorderPainted(false);
      dialog.jPanel2.add(jProgressBar1,
                         new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
          , GridBagConstraints.CENTER,
          GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      jProgressBar1.setMinimum(0);
      // The maximum is the row count plus 2 for the two heading lines; after row i is written the
      // bar shows i + 3.
      jProgressBar1.setMaximum(dialog.table.getRowCount() + 2);

      PrintWriter printWriter = null;

      FileOutputStream fo = null;
      try {
        fo = new FileOutputStream(file);
      }
      catch (FileNotFoundException e) {
        JOptionPane.showMessageDialog(dialog, "File " + file.getAbsoluteFile() + " cannot be created",
                                      "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      catch (IOException io) {
      }
      // The writer flushes on each println, so the lines written so far reach the file as the
      // thread goes.
      printWriter = new PrintWriter(fo, true);
      String line = dialog.jTextField1.getText().trim();
      printWriter.println(line);
      jProgressBar1.setValue(1);
      line = "";
      for (int i = 0; i < dialog.table.getColumnCount(); i++) {
        line = line + dialog.table.getColumnName(i);
        line += dialog.jTextField2.getText().trim().substring(0, 1);
      }
      printWriter.println(line);
      jProgressBar1.setValue(2);
      for (int i = 0; i < dialog.table.getRowCount(); i++) {
        line = "";
        jProgressBar1.setValue(i);
        for (int j = 0; j < dialog.table.getColumnCount(); j++) {
          line = line + dialog.table.getValueAt(i, j);
          line += dialog.jTextField2.getText().trim().substring(0, 1);
        }
        printWriter.println(line);
        jProgressBar1.setValue(i + 3);
      }
      dialog.jLabel5.setText("text file converted to table sucessfully ");
      printWriter.close();
    }
  }

  /**
   * Passes the copybook Browse button's clicks to jButton1_actionPerformed.
   */
  class JFile2Table_jButton1_actionAdapter
      implements ActionListener {
    private JFile2Table adaptee;

    JFile2Table_jButton1_actionAdapter(JFile2Table adaptee) {
      this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
      adaptee.jButton1_actionPerformed(e);
    }
  }
}
