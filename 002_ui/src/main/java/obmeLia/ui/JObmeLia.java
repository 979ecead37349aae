/*
 * A modal Swing wizard that converts a fixed-length EBCDIC binary file into a delimited text file,
 * guided by a COBOL copybook. The user walks through three pages held in savePane and swapped in
 * and out of jFixPane: file names and delimiter, then per-field choices in a copybook field pane
 * whose table model is whereModel, then a message log. The Load button starts a FileLoader thread,
 * which reads records of the copybook's length, keeps those matching the chosen record ids, and
 * writes the included fields with a header line. The event thread and the loader share the load
 * and cancel flags only through synchronized accessors; in embedded mode the Done button writes
 * the settings back into a caller's table row instead of loading.
 */
package obmeLia.ui;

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
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

import jkje.io.CobolCopyBookMap;
import jkje.io.CopyBookNode;
import jkje.io.EBCDICFileRecordLayout;
import jkje.io.MappedArea;
import jkje.ui.JSelectCopybookFldPane;
import jkje.ui.JSignOnDbPane;
import jkje.utils.EBCDIC;

/**
 * Runs either standalone, where closing or Exit ends the JVM, or embedded, where the second
 * constructor makes Done store the settings into the caller's table data. The current wizard page
 * is always the single child at index 0 of jFixPane.
 */
public class JObmeLia extends JDialog {
    /**
     * Caller's table model in embedded mode; Done fires its change events after writing tableData.
     */
    AbstractTableModel tableModel = null;
    /**
     * Index in tableData that Done overwrites, or -1 to append a new row instead.
     */
    int row = 0;
    /**
     * Caller's rows; each row Done writes is a Vector of input path, copybook path, output path,
     * delimiter and the field-selection model, in that order.
     */
    Vector tableData;
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel10 = new JLabel("Copyright 2010-2011 Example Software Co.  All Rights Reserved");

    /**
     * Field-selection model shared with the copybook pane; the loader reads column 1 as field
     * name, column 2 as record-id value and column 3 as a Boolean include flag.
     */
    public AbstractTableModel whereModel = null;
    /**
     * Set by main to the path of the per-user log file that System.out may be redirected to.
     */
    static String logFile = "";
    /**
     * Copybook path the current field pane was built from, so that Next can tell when the user has
     * changed it.
     */
    String copybook = "";
    /**
     * True only in embedded mode; switches the Load button to Done and changes the message text.
     */
    boolean bypassLoad = false;
    /**
     * Controls whether closing the window or pressing Exit also calls System.exit.
     */
    boolean system_exit = true;

    /**
     * Standalone constructor; keeps system_exit true, so closing the dialog terminates the
     * application.
     */
    public JObmeLia() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Embedded constructor; the fields are assigned before jbInit runs, because jbInit reads
     * bypassLoad to label the button Done rather than Load.
     */
    public JObmeLia(AbstractTableModel t, Vector tableData, int row) {
        this.row = row;
        this.tableData = tableData;
        tableModel = t;
        bypassLoad = true;
        system_exit = false;

        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only sets the owner frame; it does not call jbInit, so no components are built or laid out
     * by this constructor.
     */
    public JObmeLia(JFrame parent) {
        super(parent);
    }

    /**
     * Builds and lays out every component; the component fields are created by their initializers,
     * which run before any constructor body, so they exist here.
     */
    private void jbInit() throws Exception {
        // In standalone mode the window's close box ends the JVM rather than just hiding the modal
        // dialog.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    if (system_exit) {
                        System.exit(0);
                    }
                }
            });
        setModal(true);
        // The content pane has three rows: the page holder jFixPane at row 0 taking all extra
        // height, the button row at row 1 and the status panel at row 3.
        this.getContentPane().setLayout(gridBagLayout1);
        this.setTitle("Load a MVS binary data file to a CSV file (Trial Version)");
        this.setLocation(10, 10);
        this.setSize(500, 500);
        this.getContentPane().setBackground(Color.white);
        this.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        this.setResizable(true);
        jLabel1.setBackground(new Color(208, 219, 247));
        jLabel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel1.setOpaque(true);
        jLabel1.setToolTipText("");
        jLabel1.setText("Delimiter:");
        jLabel2.setBackground(new Color(208, 219, 247));
        jLabel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jLabel2.setOpaque(true);
        jLabel2.setToolTipText("null");
        jLabel2.setText("Input MVS Binary File:");
        jTextField2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jTextField2.setText("");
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
        jButton1.addActionListener(new JObmeLia_jButton1_actionAdapter(this));
        jFixPane.setBackground(Color.white);
        jFixPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jFixPane.setLayout(gridBagLayout2);
        jFirstPane.setBackground(Color.white);
        jFirstPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jFirstPane.setMinimumSize(new Dimension(10, 51));
        jFirstPane.setPreferredSize(new Dimension(10, 51));
        jFirstPane.setLayout(gridBagLayout2);
        Border border2 = new TitledBorder(border1, "Load a MVS binary data file to a CSV file");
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
        jButton2.addActionListener(new JObmeLia_jButton2_actionAdapter(this));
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
        jButton3.addActionListener(new JObmeLia_jButton3_actionAdapter(this));
        jTextField1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jTextField3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jButton4.setBackground(new Color(0, 105, 255));
        jButton4.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        jButton4.setForeground(Color.white);
        jButton4.setBorder(border8);
        jButton4.setPreferredSize(new Dimension(71, 19));
        jButton4.setText("Previous");
        jButton4.addActionListener(new JObmeLia_jButton4_actionAdapter(this));
        jButton4.setVisible(true);
        jButton5.setBackground(new Color(0, 105, 255));
        jButton5.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jButton5.setForeground(Color.white);
        jButton5.setBorder(BorderFactory.createRaisedBevelBorder());
        jButton5.setPreferredSize(new Dimension(71, 21));
        jButton5.setText("Browse");
        jButton5.addActionListener(new JObmeLia_jButton5_actionAdapter(this));
        jLabel6.setBackground(new Color(208, 219, 247));
        jLabel6.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        jLabel6.setOpaque(true);
        jLabel6.setToolTipText("");
        jLabel6.setText("Output file name:");
        jTextField4.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jTextField4.setEditable(true);
        jTextField4.setText("");
        jButton7.setBackground(new Color(0, 105, 255));
        jButton7.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jButton7.setForeground(new Color(255, 255, 255));
        jButton7.setText("Browse");
        jButton7.addItemListener(new JObmeLia_jButton7_itemAdapter(this));
        jButton7.addActionListener(new JObmeLia_jButton7_actionAdapter(this));
        jButton8.setBackground(new Color(0, 105, 255));
        jButton8.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
        jButton8.setForeground(Color.white);
        jButton8.setBorder(border8);
        jButton8.setMaximumSize(new Dimension(91, 19));
        jButton8.setMinimumSize(new Dimension(91, 19));
        jButton8.setPreferredSize(new Dimension(91, 19));

        // The label is chosen once here, so bypassLoad must already be set when jbInit runs.
        if (bypassLoad) {
            jButton8.setText("Done");
        } else {
            jButton8.setText("Load");
        }

        // Load starts disabled; Next enables it only on the last page, where the message area the
        // loader writes to exists.
        jButton8.setEnabled(false);
        jButton8.addActionListener(new JObmeLia_jButton8_actionAdapter(this));
        // Button row order, left to right: Previous (0), Next (1), Load/Done (2), Exit (3).
        jPanel1.add(jButton2,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jButton3,
            new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jButton8,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jPanel1.add(jButton4,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        jFirstPane.add(jLabel4,
            new GridBagConstraints(0, 7, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Index 0 matters: Next and Previous swap pages by taking jFixPane.getComponent(0) and
        // removing index 0.
        jFixPane.add(jFirstPane,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0),
            0);
        this.getContentPane().add(jFixPane,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0),
            0);
        // jLabel5 is the status line the loader updates with progress and completion text.
        jPanel3.add(jLabel5,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));
        jPanel3.add(jLabel10,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 0, 0));
        this.getContentPane().add(jPanel3,
            new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        this.getContentPane().add(jPanel1,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHEAST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // First page grid: row 0 input file, row 1 copybook, row 2 output file, row 3 delimiter;
        // column 1 holds the text fields and column 2 the Browse buttons.
        jFirstPane.add(jTextField2,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jFirstPane.add(jButton5,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jFirstPane.add(jLabel3,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        jFirstPane.add(jLabel2,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        jFirstPane.add(jTextField3,
            new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jFirstPane.add(jButton1,
            new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jFirstPane.add(jLabel6,
            new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        jFirstPane.add(jTextField4,
            new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        jFirstPane.add(jButton7,
            new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        jFirstPane.add(jLabel1,
            new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
        jFirstPane.add(jTextField1,
            new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Registers the first page so Previous can restore it after the user moves on.
        savePane[0] = jFirstPane;
    }

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel jLabel1 = new JLabel();
    public JTextField jTextField1 = new JTextField();
    JLabel jLabel2 = new JLabel();
    public JTextField jTextField2 = new JTextField();
    JLabel jLabel3 = new JLabel();
    public JTextField jTextField3 = new JTextField();
    JButton jButton1 = new JButton();
    JPanel jPanel1 = new JPanel();
    JPanel jFirstPane = new JPanel();
    JPanel jFixPane = new JPanel();
    JPanel jMsgPane = new JPanel();
    JScrollPane jScrollPane = new JScrollPane();
    JTextArea jTextPane2 = null;
    JSignOnDbPane jSignOnDbPane = null;
    JSelectCopybookFldPane jSelectCopybookFldPane = null;
    /**
     * Index of the wizard page currently shown, from 0 to MAX - 1.
     */
    int pos = 0;
    /**
     * Number of wizard pages: 0 is the file page, 1 the copybook field pane, 2 the message pane.
     */
    int MAX = 3;
    /**
     * Page objects kept while off screen; slot 1 and slot 2 are filled lazily by Next.
     */
    JPanel[] savePane = new JPanel[MAX];
    JButton jButton2 = new JButton();
    JButton jButton8 = new JButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
            Color.white, Color.white, new Color(103, 101, 98),
            new Color(148, 145, 140));
    Border border3 = BorderFactory.createEtchedBorder(Color.white,
            new Color(148, 145, 140));
    Border border1 = BorderFactory.createEtchedBorder(Color.white,
            new Color(148, 145, 140));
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
            Color.white, Color.white, new Color(95, 99, 105),
            new Color(137, 142, 151));
    Border border9 = BorderFactory.createBevelBorder(BevelBorder.RAISED,
            Color.white, Color.white, new Color(95, 99, 105),
            new Color(137, 142, 151));

    /**
     * Copybook Browse; the chooser starts from the path typed in the input-file field and, when a
     * file comes back, its path fills the copybook field.
     */
    public void jButton1_actionPerformed(ActionEvent e) {
        JDialog jf = new JDialog(this);
        jf.setSize(400, 600);

        JFileChooser jFileChooser1 = new JFileChooser();
        jFileChooser1.setCurrentDirectory(new File(jTextField2.getText().trim()));
        jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFileChooser1.setDialogTitle("Select a copybook");
        jFileChooser1.showOpenDialog(jf);

        File selectedFile = jFileChooser1.getSelectedFile();

        if (selectedFile != null) {
            jTextField3.setText(selectedFile.getPath());
        }
    }

    /**
     * Exit; a running loader is only asked to stop through the cancel flag, which it checks once
     * per record, so it may keep running briefly after the dialog is disposed.
     */
    public void jButton3_actionPerformed(ActionEvent e) {
        if ((loader != null) && loader.isAlive()) {
            putCancelLoad(true);
        }

        setVisible(false);
        dispose();

        // Only standalone mode ends the JVM; in embedded mode control returns to the caller that
        // opened this modal dialog.
        if (system_exit) {
            System.exit(0);
        }
    }

    /**
    * Main method
    */
    public static void main(String[] args) {
        // The logs directory is relative to the working directory, so the log location depends on
        // where the program is launched.
        File logsDir = new File("logs");
        System.out.println("logsDir absolute path " + logsDir.getAbsolutePath());

        if (!logsDir.exists()) {
            logsDir.mkdir();
        }

        String userName = System.getProperty("user.name");
        // One log per OS user, e.g. user "ann" gives logs/ann.out.log; opening it with
        // FileOutputStream truncates any previous content.
        String outFileName = logsDir.getAbsolutePath() + "/" + userName +
            ".out.log";
        logFile = outFileName;
        System.out.println("log file=" + outFileName);

        FileOutputStream outStream = null;

        try {
            outStream = new FileOutputStream(outFileName);
        } catch (Exception x) {
            System.out.println("Error encountered" + "\n" +
                x.getClass().getName() + ": " + x.getMessage());
        }

        // With no argument or with "std" output stays on the console; any other first argument
        // redirects System.out to the log file with auto-flush on.
        if (args.length == 0) {
            System.out.println("arg[0] is test, set out to std ");
        } else if (args[0].equals(null)) {
            System.setOut(new PrintStream(outStream, true));
        } else if (!args[0].equals("std")) {
            System.setOut(new PrintStream(outStream, true));
        } else {
            System.out.println("arg[0] is test, set out to std ");
        }

        // The default constructor is used, so this instance is in standalone mode and closing it
        // exits the JVM.
        JObmeLia JObmeLia1 = new JObmeLia();
        JObmeLia1.setDefaultCloseOperation(JObmeLia.DISPOSE_ON_CLOSE);
        JObmeLia1.setVisible(true);
    }

    JButton jButton4 = new JButton();
    JButton jButton5 = new JButton();
    JLabel jLabel7 = new JLabel();
    public JTextField jTextField4 = new JTextField();
    JButton jButton7 = new JButton();

    /**
     * Output-file Browse; it uses an open dialog, so the chooser picks a file path for the output
     * field and starts from the input-file path.
     */
    public void jButton7_actionPerformed(ActionEvent e) {
        JDialog jf = new JDialog(this);
        jf.setSize(400, 600);

        JFileChooser jFileChooser1 = new JFileChooser();
        jFileChooser1.setCurrentDirectory(new File(jTextField2.getText().trim()));
        jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFileChooser1.setDialogTitle("Select an output file");
        jFileChooser1.showOpenDialog(jf);

        File selectedFile = jFileChooser1.getSelectedFile();

        if (selectedFile != null) {
            jTextField4.setText(selectedFile.getPath());
        }
    }

    /**
     * Next: validates the first page, builds or reuses the field pane and message pane as needed,
     * then swaps the next page into jFixPane.
     */
    public void jButton2_actionPerformed(ActionEvent e) {
        // All four first-page fields must be non-blank after trimming before leaving page 0; the
        // first empty one found is reported and nothing moves.
        if (pos == 0) {
            if (jTextField2.getText().trim().length() < 1) {
                JOptionPane.showMessageDialog(this, "Please specify input file name",
                    "Message", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (jTextField3.getText().trim().length() < 1) {
                JOptionPane.showMessageDialog(this,
                    "Please specify the associated copybook", "Message",
                    JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (jTextField4.getText().trim().length() < 1) {
                JOptionPane.showMessageDialog(this, "Please specify output file name",
                    "Message", JOptionPane.ERROR_MESSAGE);
                return;
            }

            if (jTextField1.getText().trim().length() < 1) {
                JOptionPane.showMessageDialog(this, "Please specify delimiter",
                    "Message", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        if (pos == 0) {
            // First visit to page 1: a model already present in whereModel (e.g. assigned by a
            // caller) is handed to the new pane so earlier selections carry over.
            if (jSelectCopybookFldPane == null) {
                if (jTextField3.getText().length() > 0) {
                    copybook = jTextField3.getText().trim();

                    if (whereModel == null) {
                        jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(
                                    jTextField3.getText().trim()));
                        whereModel = jSelectCopybookFldPane.whereModel;
                        // Column 3 is the include flag, so row 0's field starts excluded from the
                        // output.
                        whereModel.setValueAt(Boolean.FALSE, 0, 3); // first field not included in the output
                    } else {
                        jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(
                                    jTextField3.getText().trim()), whereModel);
                    }

                    savePane[1] = jSelectCopybookFldPane;
                }
            } else {
                // On later visits the pane is rebuilt only when the copybook path differs from the
                // one recorded in copybook; a rebuild replaces whereModel and drops earlier
                // selections.
                String s = jTextField3.getText().trim();

                if (!s.equals(copybook)) {
                    copybook = jTextField3.getText().trim();
                    jSelectCopybookFldPane = null;
                    jSelectCopybookFldPane = new JSelectCopybookFldPane(new File(
                                jTextField3.getText().trim()));
                    whereModel = jSelectCopybookFldPane.whereModel;
                    savePane[1] = jSelectCopybookFldPane;
                }
            }
        }

        // Page 1 to page 2: the message pane is built only once and reused, so its log text
        // survives going back and forth.
        if (pos == (MAX - 2)) {
            if (jTextPane2 == null) {
                jTextPane2 = new JTextArea();

                String noteTxt = "\n\nPlease note:\n" +
                    "If record id, for example is ABC, just enter ABC\n" +
                    "DO NOT enter 'ABC' or ='ABC' or =ABC";

                if (bypassLoad) {
                    jTextPane2.setText("Click DONE button to return");
                } else {
                    jTextPane2.setText("Click Save button to start");
                }

                jTextPane2.append(noteTxt);
                jTextPane2.setEditable(false);
                jScrollPane = new JScrollPane();
                jScrollPane.getViewport().add(jTextPane2);
                jMsgPane = new JPanel();
                jTextPane2.setBackground(Color.white);
                jMsgPane.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
                jMsgPane.setBorder(border7);
                jMsgPane.setLayout(gridBagLayout2);

                Border border = new TitledBorder(border1, "Message");
                jMsgPane.setBorder(border);
                jMsgPane.add(jScrollPane,
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0), 0);
                // jMsgPane must land in the last slot because the loader appends its progress to
                // jTextPane2 inside it.
                savePane[MAX - 1] = jMsgPane;
            } else {
                savePane[MAX - 1] = jMsgPane;
            }
        }

        // Saves whatever page is on screen, then removes it so the next page can take index 0.
        savePane[pos] = (JPanel) jFixPane.getComponent(0);
        jFixPane.remove(0);

        // Load is enabled only when pos reaches the last page; on any earlier page the else branch
        // disables it again.
        pos++;
        jButton4.setEnabled(true);
        jButton8.setEnabled(true);

        if (pos == (MAX - 1)) {
            jButton2.setEnabled(false);
            jButton8.setEnabled(true);
        } else {
            jButton2.setEnabled(true);
            jButton8.setEnabled(false);
        }

        // validate and repaint are needed after swapping children of a visible container or the
        // old page stays drawn.
        savePane[pos].setVisible(true);
        jFixPane.add(savePane[pos],
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
        jFixPane.validate();
        jFixPane.repaint();
    }

    /**
     * Previous: mirrors Next without any checks; it restores the saved page, disables Previous on
     * page 0 and always disables Load.
     */
    public void jButton4_actionPerformed(ActionEvent e) {
        jButton2.setText("Next");
        jButton2.setEnabled(true);

        // On the first page there is nothing to go back to, but the Next button state is still
        // reset above.
        if (pos <= 0) {
            return;
        }

        savePane[pos] = (JPanel) jFixPane.getComponent(0);
        jFixPane.remove(0);

        pos--;

        if (pos == 0) {
            jButton4.setEnabled(false);
        } else {
            jButton4.setEnabled(true);
        }

        jFixPane.add(savePane[pos],
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0), 0);
        jFixPane.validate();
        jFixPane.repaint();
        savePane[pos].setVisible(true);
        // Load is disabled because every page before the last one is not where loading may start.
        jButton8.setEnabled(false);

        this.getContentPane().validate();
        this.getContentPane().repaint();
    }

    /**
     * Most recent FileLoader thread; it stays set after finishing, so callers test isAlive rather
     * than null.
     */
    Thread loader = null;

    /**
     * Load/Done handler; in embedded mode it stores the settings, otherwise the same button starts
     * a load, requests cancellation of a running one, or refuses while a cancel is still in
     * progress.
     */
    public void jButton8_actionPerformed(ActionEvent e) {
        // Embedded path; jSelectCopybookFldPane is non-null here because Done is only enabled
        // after Next has passed page 0 with a copybook given.
        if (bypassLoad) {
            Vector aRow = new Vector();
            aRow.addElement(jTextField2.getText().trim());
            aRow.addElement(jTextField3.getText().trim());
            aRow.addElement(jTextField4.getText().trim());
            aRow.addElement(jTextField1.getText().trim());

            AbstractTableModel model = jSelectCopybookFldPane.whereModel;
            aRow.addElement(model);

            // row -1 appends, e.g. a new entry; any other value replaces that existing row index
            // in tableData.
            if (row == -1) {
                tableData.addElement(aRow);
            } else {
                tableData.setElementAt(aRow, row);
            }

            // Structure is refired too so the caller's table re-reads its columns as well as its
            // rows.
            tableModel.fireTableDataChanged();
            tableModel.fireTableStructureChanged();

            setVisible(false);
            dispose();

            return;
        }

        if (jTextField2.getText().trim().length() < 1) {
            JOptionPane.showMessageDialog(this, "Please specify data file name",
                "Message", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // isLoad is set by the loader itself, so a second press while it runs turns into a cancel
        // request and the label returns to Load.
        if (getIsLoad()) {
            JOptionPane.showMessageDialog(this, "Cancel loading file...",
                "Information", JOptionPane.ERROR_MESSAGE);

            putCancelLoad(true);
            putIsLoad(false);
            jButton8.setText("Load");
            return;
        }

        // cancelLoad can only be true after a cancel request, which needs a loader to have
        // existed, so loader is non-null whenever the second test runs.
        if (getCancelLoad() && loader.isAlive()) {
            JOptionPane.showMessageDialog(this,
                "Loading file is being cancelled, please wait..", "Information",
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        String s = jTextField2.getText().trim();

        if (s.equals("")) {
            return;
        }

        // The thread reads the page-1 selections and other fields from this dialog when it runs,
        // not when constructed.
        loader = new FileLoader(this, s);
        loader.setPriority(Thread.MAX_PRIORITY);
        jButton8.setText("Cancel Load");

        // jTextPane2 exists here because Load is only enabled on the message page, which creates
        // it.
        jTextPane2.append("\nStart Loading Table..");
        loader.start();
    }

    /**
     * Dumps up to about 7002 bytes of a file to standard output, translating each byte through the
     * EBCDIC table, reporting line-feed and carriage-return positions, and breaking the output
     * every 295 bytes.
     */
    private void test(String file) {
        try {
            FileInputStream file_input = new FileInputStream(file);
            DataInputStream data_in = new DataInputStream(file_input);
            byte[] bs = new byte[1];

            int c = -1;
            byte i_data;
            int ii = 0;
            int iii = 0;

            try {
                do {
                    i_data = data_in.readByte();
                    // readByte returns a signed value; adding 256 to negatives gives the 0 to 255
                    // index the translator takes, e.g. -63 becomes 193.
                    ii = i_data;

                    if (i_data < 0) {
                        ii = i_data + 256;
                    }

                    iii = EBCDIC.translateByteToASCII(ii);

                    // The reported position is c before it is incremented, so the first byte
                    // reports -1.
                    if (iii == 10) {
                        System.out.println("new line found at " + c);
                    }

                    if (iii == 13) {
                        System.out.println("carriage return found at " + c);
                    }

                    c++;

                    // c is 0 after the first byte, so a blank line is printed before byte 1 and
                    // then every 295 bytes.
                    if ((c % 295) == 0) {
                        System.out.println("");
                    }

                    bs[0] = (byte) iii;
                    System.out.print(new String(bs));
                } while (c <= 7000);
            } catch (EOFException eof) {
                System.out.println("End of File");
            }

            data_in.close();
        } catch (Exception e) {
        }
    }

    /**
     * Load and cancel flags, read by the event thread and written by the loader; always accessed
     * through the synchronized getters and putters below.
     */
    boolean isLoad = false;
    boolean isCancelLoad = false;

    private boolean cancelLoad = false;
    private boolean waitQuery = false;

    /**
     * Synchronized accessors give each thread a current view of the shared flags across the event
     * thread and the loader thread.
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

    synchronized boolean getIsLoad() {
        return isLoad;
    }

    synchronized void putIsLoad(boolean t) {
        isLoad = t;
    }

    boolean isNewDB = false;

    /**
     * Tracks the output Browse button's item state in isNewDB: SELECTED sets it, DESELECTED clears
     * it, other state changes leave it alone.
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
     * Input-file Browse; unlike the other two it starts in the chooser's default directory.
     */
    public void jButton5_actionPerformed(ActionEvent e) {
        JDialog jf = new JDialog(this);
        jf.setSize(400, 600);

        JFileChooser jFileChooser1 = new JFileChooser();
        jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
        jFileChooser1.setDialogTitle("Select an input file");
        jFileChooser1.showOpenDialog(jf);

        File selectedFile = jFileChooser1.getSelectedFile();

        if (selectedFile != null) {
            jTextField2.setText(selectedFile.getPath());
        }
    }

    /**
     * Flat row-major storage for the model built by createModel1; columnNames must be assigned
     * before that model is queried.
     */
    protected Vector data = new Vector();
    String[] columnNames = null;

    /**
     * Builds an editable all-String table model over the flat data vector, with each row occupying
     * columnNames.length consecutive elements.
     */
    public AbstractTableModel createModel1() {
        AbstractTableModel model = new AbstractTableModel() {
                // Integer division drops a partial trailing row, e.g. 7 values with 3 columns give
                // 2 rows and the seventh value is not shown.
                public int getRowCount() {
                    return (data.size()) / getColumnCount();
                }

                public Class getColumnClass(int column) {
                    return String.class;
                }

                public int getColumnCount() {
                    return columnNames.length;
                }

                public String getColumnName(int column) {
                    return columnNames[column];
                }

                // Cell index is row times column count plus column, e.g. row 2, column 1 with 3
                // columns reads element 7.
                public Object getValueAt(int rowIndex, int columnIndex) {
                    return data.elementAt((rowIndex * getColumnCount()) +
                        columnIndex);
                }

                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    data.setElementAt(aValue,
                        (rowIndex * columnNames.length) + columnIndex);
                }

                public boolean isCellEditable(int row, int column) {
                    return true;
                }
            };

        return model;
    }

    /**
     * Forwards Browse clicks for the copybook field to the dialog's handler; each button has an
     * adapter of this form.
     */
    class JObmeLia_jButton1_actionAdapter implements ActionListener {
        private JObmeLia adaptee;

        JObmeLia_jButton1_actionAdapter(JObmeLia adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.jButton1_actionPerformed(e);
        }
    }

    JTable jTable1 = new JTable();

    /**
     * Background conversion thread; it reads the copybook, derives record-id filters and output
     * fields from whereModel, then converts one fixed-length record at a time until end of file,
     * cancellation or 100 written records.
     */
    static class FileLoader extends Thread {
        String ln;
        String s;
        boolean eof;
        private final JObmeLia dialog;

        MappedArea ma;

        String startDate;

        String endDate;

        int nrLines;
        int nrConverted;
        int nrErrors;
        long fileLen;
        File file;
        AbstractTableModel model;

        /**
         * Only records the input path and its length; the copybook, output path and delimiter are
         * read from the dialog when run starts.
         */
        FileLoader(JObmeLia dialog, String f) {
            this.dialog = dialog;
            ln = "";
            s = "";
            eof = false;
            ma = new MappedArea();

            startDate = "";
            endDate = "";
            nrLines = 0;
            nrConverted = 0;
            nrErrors = 0;
            model = null;

            s = f;

            File file = new File(f);
            fileLen = file.length();
        }

        /**
         * Everything, including the final flag and button reset in finally, runs on this thread,
         * so the dialog's load state is cleared however the run ends.
         */
        public void run() {
            try {
                String txt = "\nPlease wait....Processing file " + s + " ....";
                dialog.jLabel5.setText(txt);
                dialog.jTextPane2.append(txt);
                dialog.jButton8.setEnabled(true);

                // Set here rather than before start, so the Load button reads as a cancel only
                // once the thread is actually running.
                dialog.putIsLoad(true);

                File f = null;
                File f2 = null;

                if (dialog.jTextField3.getText().trim().length() > 0) {
                    f = new File(dialog.jTextField3.getText().trim());
                }

                if (dialog.jTextField4.getText().trim().length() > 0) {
                    f2 = new File(dialog.jTextField4.getText().trim());
                }

                // The delimiter is trimmed, so it must contain a non-space character, e.g. "," or
                // "|".
                String del = dialog.jTextField1.getText().trim();

                // The copybook is parsed twice: the first map gives the record length that sets
                // the read size, the second supplies the field list.
                CobolCopyBookMap cobolCopyBookmap = new CobolCopyBookMap(f);
                int recLen = cobolCopyBookmap.getRecordLength();

                CobolCopyBookMap cbm = new CobolCopyBookMap(f);

                // Collects the copybook nodes whose fields are included in the output, in copybook
                // order.
                Vector idFields = new Vector();
                Vector copyBookFields = cbm.getCopyBookFields();
                Enumeration fieldEnum = copyBookFields.elements();

                // Record-id matches fill these two arrays in step; a twenty-first match overflows
                // them and ends the run through the generic error dialog.
                CopyBookNode[] recIDNames = new CopyBookNode[20]; // max number of record id
                String[] recIDValues = new String[20];
                CopyBookNode node;

                String hd = "";

                // found is true if there is fields used to identify record id
                boolean found = false;

                // Index of the last filled record-id slot, so the first match goes to slot 0.
                int b = -1;
                boolean isRecordID = false;

                txt = "\n    Record Id selected as below:\n";
                dialog.jTextPane2.append(txt);

                // For each copybook field (null and FILLER skipped), scans the selection rows for
                // a record-id value and for an include flag naming that field.
                while (fieldEnum.hasMoreElements()) {
                    node = (CopyBookNode) fieldEnum.nextElement();

                    if (node == null) {
                        continue;
                    }

                    String fieldName = node.FIELD_NAME;

                    if (fieldName.equals("FILLER")) {
                        continue; // skip FILLER field
                    }

                    for (int whereRow = 0;
                            whereRow < dialog.whereModel.getRowCount();
                            whereRow++) {
                        // get the record id field to identify different record type
                        String idValue = (String) dialog.whereModel.getValueAt(whereRow,
                                2); // record id column
                        String idField = (String) dialog.whereModel.getValueAt(whereRow,
                                1); // field

                        if (idValue.length() > 0) {
                            // record id found
                            if (idField.equals(fieldName)) {
                                // A field named in a row with a non-empty record-id value becomes
                                // a filter: records are kept only when this field holds that
                                // value.
                                b++;
                                recIDNames[b] = node;
                                recIDValues[b] = idValue.trim();
                                found = true;
                                isRecordID = true;

                                dialog.jTextPane2.append("        " + fieldName + " is " + idValue + "\n");
                            }
                        }

                        // Column 1 is read again here for the include test; a row with an empty
                        // field name is skipped.
                        String whereField = (String) dialog.whereModel.getValueAt(whereRow,
                                1);

                        if (whereField.length() != 0) {
                            Boolean flag = (Boolean) dialog.whereModel.getValueAt(whereRow,
                                    3);
                            boolean include = flag.booleanValue();

                            // An included field adds its name and the delimiter to the header,
                            // e.g. AMT with "," adds "AMT,", so the header ends with a trailing
                            // delimiter.
                            if (whereField.equals(fieldName) && include) {
                                hd = hd + whereField + del;
                                idFields.add(node);

                                // Leaving the row scan here means rows after the first included
                                // match are not checked for this field.
                                break;
                            }
                        }
                    }
                }

                if (!isRecordID) {
                    dialog.jTextPane2.append("        No record Ids are nominated\n");
                }

                // Output is opened from the output-file field and truncated; the header line is
                // written first, before any record.
                BufferedReader ins = new BufferedReader(new FileReader(s));

                File file = new File(s);
                FileInputStream file_input = new FileInputStream(file);
                DataInputStream data_in = new DataInputStream(new BufferedInputStream(file_input));
                FileOutputStream file_output = new FileOutputStream(f2);
                DataOutputStream data_out = new DataOutputStream(new BufferedOutputStream(file_output));
                hd = hd + '\n';
                data_out.writeBytes(hd);

                // One shared buffer pair sized to the copybook record length; getRawLine
                // overwrites it for each record, and the conversion reads the bytes from it.
                byte[] bytes = new byte[recLen];
                int[] ubytes = new int[recLen];

                // The first record is read before the loop so an empty or too-short file ends with
                // no data lines.
                ln = getRawLine(data_in, recLen, ubytes, bytes);

                if (ln == null) {
                    eof = true;
                } else {
                    ln.toUpperCase();
                }

                int i = 0;
                int count = 0;
                int j = -1;

                // Each pass handles the record already in the buffer, then reads the next one and
                // decides whether to stop.
                while (!eof) {
                    nrLines++;
                    dialog.jLabel5.setText("Number of records processed: " + nrLines);

                    // An empty string marks an all-blank record or a read error; it is counted in
                    // nrLines but not converted.
                    if (ln.length() > 0) {
                        // A layout object is built per record from the record-id filters and the
                        // output fields gathered above.
                        EBCDICFileRecordLayout EBCDICFile = new EBCDICFileRecordLayout(EBCDICFileRecordLayout.FILE_TYPE_BIN,
                                recIDValues, recIDNames, idFields);

                        // Records not matching the record-id filters are skipped silently and not
                        // counted as errors.
                        if (EBCDICFile.isRecordIDs(bytes)) {
                            Vector v = EBCDICFile.format(bytes);
                            count++;
                            Enumeration e = v.elements();
                            i = -1;
                            j++;

                            String outline = "";

                            // Each field value is followed by the delimiter, e.g. values 12 and AB
                            // with "," give "12,AB," and then a newline.
                            while (e.hasMoreElements()) {
                                ma = (MappedArea) e.nextElement();
                                i++;
                                outline = outline + ma.FIELD_VALUE + del;
                            }

                            // writeBytes keeps only the low byte of each character, so the text is
                            // written one byte per character.
                            outline = outline + '\n';
                            data_out.writeBytes(outline);

                            nrConverted++;
                        }
                    }

                    ln = getRawLine(data_in, recLen, ubytes, bytes);

                    // The test follows the read, so the run ends once 100 records have been
                    // written.
                    if (nrConverted > 99) {
                        eof = true;
                    }

                    if (ln == null) {
                        eof = true;
                    }

                    // The cancel flag set by Load or Exit is checked once per record, so
                    // cancellation takes effect after the current record.
                    if (dialog.getCancelLoad()) {
                        eof = true;
                    }
                } // end while not eof

                // Closing flushes the buffered output; on an exception this line is skipped and
                // the error dialog is shown instead.
                data_out.close();
                dialog.jLabel5.setText("");

                if (dialog.getCancelLoad()) {
                    dialog.jLabel5.setText("Loading file " + s +
                        " cancelled by the user");
                    txt = "\n    Loading is cancelled by user";
                    dialog.jTextPane2.append(txt);
                    txt = "\n    Total records read: " + nrLines + "\n" +
                        "    Total records inserted: " + nrConverted + "\n" +
                        "    Total records in error: " + nrErrors;
                    dialog.jTextPane2.append(txt);

                    System.out.println("Loading is cancelled by user");
                    System.out.println("Total records read: " + nrLines);
                    System.out.println("Total records loaded: " + nrConverted);
                    System.out.println("Total records in error: " + nrErrors);
                } else {
                    txt = "\nFile loaded successfully";
                    dialog.jTextPane2.append(txt);
                    txt = "\nTotal records read: " + nrLines + "\n" +
                        "Total records inserted: " + nrConverted + "\n" +
                        "Total records in error: " + nrErrors;
                    dialog.jTextPane2.append(txt);

                    System.out.println("    File loaded successfully");
                    System.out.println("    Total records read: " + nrLines);
                    System.out.println("    Total records inserted: " + nrConverted);
                    System.out.println("    Total records in error: " + nrErrors);
                }

                dialog.jLabel5.setText("Task completed");
            } catch (FileNotFoundException ex) {
                JOptionPane.showMessageDialog(dialog,
                    "File " + s + " not found", "Error", JOptionPane.ERROR_MESSAGE);
            } catch (IOException io) {
                JOptionPane.showMessageDialog(dialog,
                    "File " + s + " encountered file exception " + io.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(dialog,
                    "File " + s + " encountered file exception " + ex.getMessage(),
                    "Error", JOptionPane.ERROR_MESSAGE);
            } finally {
                // Resetting both flags lets the next Load press start a new run instead of being
                // treated as a cancel.
                dialog.putIsLoad(false);
                dialog.putCancelLoad(false);
                dialog.jButton8.setText("Load");
            }
        }

        /**
         * Reads exactly len unsigned bytes into ubytes and bytes; returns null at end of file
         * (dropping a trailing partial record), an empty string for an all-blank record or a read
         * error, and otherwise a non-empty string whose only use by run is the emptiness test.
         */
        public String getRawLine(DataInputStream ds, int len, int[] ubytes,
            byte[] bytes) {
            String str = "";

            int i_data2 = 0;
            // Starts at -1 because the loop increments before reading, so positions 0 to len - 1
            // are filled.
            int i = -1;
            boolean isBlank = true;

            while (i < (len - 1)) {
                try {
                    i++;
                    i_data2 = ds.readUnsignedByte();

                    if (i_data2 != 64) { // hex 40 for ebcdic blank
                        isBlank = false; // non-blank found
                    }

                    // ubytes keeps the 0 to 255 value for error dumps; bytes gets the same bits as
                    // signed bytes for the record layout.
                    ubytes[i] = i_data2;
                    bytes[i] = (byte) ubytes[i];
                } catch (EOFException e) {
                    return null;
                } catch (Exception ef) {
                    // A non-EOF read failure counts as an error record and dumps the bytes read so
                    // far, i.e. positions 0 to i - 1.
                    nrErrors++;
                    System.out.println(nrLines + " record in error: " +
                        "read bytes exception:" + ef.getMessage() +
                        " i=" + i + " i_data2=" + i_data2 + " len=" + len);

                    System.out.print("  error rec content: ");

                    for (int k = 0; k < i; k++) {
                        System.out.print(ubytes[k] + " ");
                    }

                    System.out.println("");

                    return "";
                }
            }

            // A record is blank only when every one of its len bytes is 0x40.
            if (isBlank) { // skip blank line because it's not a valid record
                str = "";
            } else {
                str = new String(bytes);
                str = str + '\n' + '\t'; // append new line and tab
            }

            return str;
        }

        /**
         * Reads len bytes, copies them into bytes with 0x00 and 0xFF both stored as 0, and returns
         * the EBCDIC-translated text followed by a newline and a tab.
         */
        public String getLine(DataInputStream ds, int len, byte[] bytes) {
            byte[] bytes2 = new byte[len];
            int ii = 0;
            int iii = 0;

            String str = "";

            byte i_data = 0;
            int i = -1;

            // A read exception is logged and the loop still advances, leaving that position 0 in
            // the translated buffer and its slot in bytes unchanged.
            while (i < (len - 1)) {
                try {
                    i++;
                    i_data = ds.readByte();

                    // readByte gives 0xFF as -1, so this test maps both 0x00 and 0xFF to zero.
                    if ((i_data != -1) && (i_data != 0)) {
                        bytes[i] = i_data;
                        ii = i_data;
                    } else {
                        bytes[i] = 0;
                        ii = 0;
                    }

                    // Non-zero negatives are shifted into 0 to 255 before translation, e.g. -63
                    // becomes 193.
                    if (ii < 0) {
                        ii = ii + 256;
                    }

                    // Zero bytes skip translation.
                    if (ii == 0) {
                        bytes2[i] = 0;
                    } else {
                        iii = EBCDIC.translateByteToASCII(ii);
                        bytes2[i] = (byte) iii;
                    }
                } catch (Exception e) {
                    System.out.println("read bytes exception:" + e.getMessage() +
                        " i=" + i);
                }
            }

            // Zero bytes stay 0 in the translated text, so positions that were 0x00 or 0xFF become
            // NUL characters.
            str = new String(bytes2);
            str = str + '\n' + '\t'; // append new line and tab

            return str;
        }
    }
}
