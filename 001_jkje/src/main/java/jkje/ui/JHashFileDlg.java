/*
 * A modal Swing dialog that appends a digest of chosen fields to each non-empty line of a
 * delimited text file. The user gives input and output paths, either typed or picked with file
 * choosers, plus a one-character delimiter, optional 1-based column numbers and a digest
 * algorithm. Run checks that the first three are filled in and starts an Exporter thread. Exporter
 * reads its options straight from the dialog's fields and writes each line with its Base64 digest
 * appended. It reports progress and the outcome through the shared progress bar and status label,
 * and disables Run while it works so two runs do not overlap.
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import javax.swing.table.AbstractTableModel;

import jkje.app.Registry;

/**
 * The widgets are fields created with the instance before any constructor body runs, which is why
 * jbInit can use fields declared further down; jbInit only styles, wires and places them.
 */
public class JHashFileDlg extends JDialog {

  /**
   * Table handed in by the second constructor; it stays null for the other constructors.
   */
  JTable table = null;
  /**
   * Status line shared with Exporter, which writes validation errors, the wait message and the
   * final result here.
   */
  JLabel jLabel5 = new JLabel();
  /**
   * Progress bar driven by Exporter: its range runs from 0 to the input file's length, and it is
   * advanced by the number of characters read.
   */
  JProgressBar jProgressBar1 = new JProgressBar();

/**
 * The owner frame comes from Registry; an exception from jbInit is printed, and the dialog is
 * still created.
 */
public JHashFileDlg() {
    super(Registry.getParentFrame());
    try  {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same as the no-argument constructor, but also keeps the given table in the table field.
   */
  public JHashFileDlg(JTable t)
  {
      super(Registry.getParentFrame());
      table = t;
      try  {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  public JHashFileDlg(JFrame parent)
  {
      super(parent);
  }

  /**
   * Lays everything out on one GridBagLayout. Rows 0 to 4 hold the input path, output path,
   * delimiter, column list and digest method. Row 5 holds the Run and Exit panel, row 6 the status
   * label, row 7 the progress bar and row 8 jLabel4.
   */
  private void jbInit() throws Exception {

    // Modal, so showing the dialog blocks its caller until the dialog is closed.
    super.setModal(true);

    this.getContentPane().setLayout(gridBagLayout1);
    this.setTitle("Create Hash key for client name and address");
    this.setLocation(10,10);
    this.setSize(500,300);
    this.getContentPane().setBackground(Color.white);
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setFont(new Font("Arial",Font.PLAIN,12));
    this.setResizable(false);
    jLabel1.setBackground(new Color(208, 219, 247));
    jLabel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
    jLabel1.setOpaque(true);
    jLabel1.setText("Input File Name:");
    jLabel3.setBackground(new Color(208, 219, 247));
    jLabel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jLabel3.setOpaque(true);
    jLabel3.setText("Output File Name:");
    jButton1.setBackground(new Color(0, 105, 255));
    jButton1.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton1.setForeground(Color.white);
    jButton1.setBorder(BorderFactory.createRaisedBevelBorder());
    jButton1.setPreferredSize(new Dimension(71, 21));
    jButton1.setText("Browse");
    // This Browse sits beside the output field in row 1 and fills jTextField3, not the input path.
    jButton1.addActionListener(new JHashFileDlg_jButton1_actionAdapter(this));
    jPanel1.setBackground(Color.white);
    jPanel1.setBorder(null);
    jPanel1.setMinimumSize(new Dimension(10, 51));
    jPanel1.setPreferredSize(new Dimension(10, 51));
    jPanel1.setLayout(gridBagLayout2);
    jButton2.setBackground(new Color(0, 105, 255));
    jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton2.setForeground(Color.white);
    jButton2.setBorder(border8);
    jButton2.setMaximumSize(new Dimension(61, 31));
    jButton2.setMinimumSize(new Dimension(61, 31));
    jButton2.setPreferredSize(new Dimension(61, 31));
    jButton2.setText("Run");
    jButton2.addActionListener(new JHashFileDlg_jButton2_actionAdapter(this));
    jPanel2.setBackground(new Color(197, 203, 216));
    jPanel2.setLayout(gridBagLayout3);
    jPanel2.add(jProgressBar1,  new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jLabel4.setBackground(new Color(197, 203, 216));
    jPanel3.setLayout(gridBagLayout4);
    jPanel3.setBackground(Color.white);
    jPanel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jButton3.setBackground(new Color(0, 105, 255));
    jButton3.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
    jButton3.setForeground(Color.white);

    jButton3.setBorder(border9);
    jButton3.setMaximumSize(new Dimension(61, 19));
    jButton3.setMinimumSize(new Dimension(61, 19));
    jButton3.setPreferredSize(new Dimension(61, 19));
    jButton3.setText("Exit");
    jButton3.addActionListener(new JHashFileDlg_jButton3_actionAdapter(this));
    jTextField1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jButton4.setBackground(new Color(0, 105, 255));
    jButton4.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
    jButton4.setForeground(Color.white);
    jButton4.setBorder(BorderFactory.createRaisedBevelBorder());
    jButton4.setPreferredSize(new Dimension(71, 21));
    jButton4.setText("Browse");
    jButton4.addActionListener(new JHashFileDlg_jButton4_actionAdapter(this));
    jLabel2.setBackground(new Color(208, 219, 247));
    jLabel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jLabel2.setOpaque(true);
    jLabel2.setText("Delimiter");
    jTextField4.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    // Default delimiter; Exporter uses only the first character of this text.
    jTextField4.setText("*");
    jLabel6.setBackground(new Color(208, 219, 247));
    jLabel6.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jLabel6.setOpaque(true);
    jLabel6.setText("Digest Method");
    // MD5 is the only listed choice, but the box is editable, so any name
    // MessageDigest.getInstance accepts can be typed; an unknown name yields an empty hash.
    jComboBox1.addItem(new String("MD5"));
    jComboBox1.addActionListener(new JHashFileDlg_jComboBox1_actionAdapter(this));
    jComboBox1.setEditable(true);
    jLabel7.setBackground(new Color(208, 219, 247));
    jLabel7.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jLabel7.setOpaque(true);
    jLabel7.setText("Columns to hash");
    jTextField5.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
    jTextField5.setToolTipText("key in column number separated by comma or leave it blank for all columns");
    jPanel3.add(jLabel5,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton2,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jButton3,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    this.getContentPane().add(jTextField5,  new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.getContentPane().add(jLabel7,  new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    this.getContentPane().add(jComboBox1,  new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    this.getContentPane().add(jLabel6,  new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    this.getContentPane().add(jTextField3,  new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    this.getContentPane().add(jLabel4,  new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.getContentPane().add(jLabel1,  new GridBagConstraints(0, 0, 1, 1, 0.1, 0.1
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    this.getContentPane().add(jTextField1,  new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    this.getContentPane().add(jPanel2,  new GridBagConstraints(0, 7, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    this.getContentPane().add(jLabel3,  new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    this.getContentPane().add(jLabel2,  new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
    this.getContentPane().add(jPanel1,  new GridBagConstraints(0, 5, 3, 1, 0.1, 0.1
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // The large right inset keeps the delimiter field short.
    this.getContentPane().add(jTextField4,  new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 104), 0, 0));
    // Input-side Browse in row 0, wired to jButton4_actionPerformed.
    this.getContentPane().add(jButton4,  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    this.getContentPane().add(jButton1,  new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
    this.getContentPane().add(jPanel3,  new GridBagConstraints(0, 6, 3, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

  }
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel jLabel1 = new JLabel();
  JTextField jTextField1 = new JTextField();
  JTextField jTextField2 = new JTextField();
  JLabel jLabel3 = new JLabel();
  JTextField jTextField3 = new JTextField();
  JButton jButton1 = new JButton();
  Border border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
  JPanel jPanel1 = new JPanel();
  JButton jButton2 = new JButton();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
  Border border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  Border border4 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
  JPanel jPanel2 = new JPanel();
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
   * Lets the user pick the output path. A cancelled chooser returns null and leaves the field
   * unchanged. The JDialog made here is never shown and only serves as the chooser's parent.
   */
  public void jButton1_actionPerformed(ActionEvent e) {
      JDialog jf = new JDialog(this);
      jf.setSize(400, 600);
      JFileChooser jFileChooser1 = new JFileChooser();
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);

      jFileChooser1.setDialogTitle("Select a file");
      jFileChooser1.showOpenDialog(jf);
      File selectedFile = jFileChooser1.getSelectedFile();
      if (selectedFile != null) {
          jTextField3.setText(selectedFile.getPath());
      }
  }

  /**
   * Checks the input path, output path and delimiter in that order and stops at the first blank
   * one with an error box. It then hands the trimmed paths to a new Exporter thread and returns at
   * once. Exporter reads the delimiter, columns and method from the dialog itself when it runs.
   */
  public void jButton2_actionPerformed(ActionEvent e) {

      if (jTextField1.getText().trim().length() < 1)
      {
          JOptionPane.showMessageDialog(this,"Please specify input file name","Message",
                    JOptionPane.ERROR_MESSAGE
                  );
          return;
      }

      if (jTextField3.getText().trim().length() < 1)
      {
          JOptionPane.showMessageDialog(this,"Please specify output file name","Message",
                    JOptionPane.ERROR_MESSAGE
                  );
          return;
      }
      if (jTextField4.getText().trim().length() < 1)
      {
          JOptionPane.showMessageDialog(this,"Please specify delimitor(e.g *)","Message",
                    JOptionPane.ERROR_MESSAGE
                  );
          return;
      }

    Exporter exporter = new Exporter(this,jTextField1.getText().trim(),jTextField3.getText().trim());
          exporter.setPriority(Thread.MAX_PRIORITY);
          exporter.start();
  }

  /**
   * Hides and releases the dialog; nothing here stops an Exporter that is still running.
   */
  public void jButton3_actionPerformed(ActionEvent e) {
        this.setVisible(false);
        this.dispose();
  }

  /**
   * Shows the dialog standalone; because it is modal, setVisible returns only after it is closed.
   */
  public static void main (String args[])
  {
      JHashFileDlg JHashFileDlg1 = new JHashFileDlg();
      JHashFileDlg1.setVisible(true);
  }

  /**
   * Fixed two-column model. getColumnClass reports the class of the cell in row 0, String and then
   * Boolean, so a JTable would draw the second column as check boxes.
   */
  static AbstractTableModel model = new AbstractTableModel() {
	Object[][] data = {
		    {"Hot & Spicy", Boolean.FALSE},
		    {"Cheese", Boolean.FALSE},
		    {"Ham", Boolean.FALSE},
		    {"New Yorker", Boolean.FALSE},
		    {"Vegetarian", Boolean.FALSE},
	};

	String[] columnNames = {
	    "Pizza",
	    "Ordered?"
    };

            public int getRowCount() {
		return data.length;
	    }

	    public int getColumnCount() {
		return data[0].length;
	    }

	    public Object getValueAt(int row, int col) {
		return data[row][col];
	    }

	    public String getColumnName(int column) {
		return columnNames[column];
	    }

	    public Class getColumnClass(int column) {
		return (data[0][column]).getClass();
	    }
  };

  JButton jButton4 = new JButton();
  JLabel jLabel2 = new JLabel();
  JTextField jTextField4 = new JTextField();
  JLabel jLabel6 = new JLabel();
  JComboBox jComboBox1 = new JComboBox();
  JLabel jLabel7 = new JLabel();
  JTextField jTextField5 = new JTextField();

  public void jComboBox1_actionPerformed(ActionEvent e) {

  }

  /**
   * Picks the input file into jTextField1, using the same chooser steps as
   * jButton1_actionPerformed.
   */
  public void jButton4_actionPerformed(ActionEvent e) {
      JDialog jf = new JDialog(this);
      jf.setSize(400, 600);
      JFileChooser jFileChooser1 = new JFileChooser();
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);

      jFileChooser1.setDialogTitle("Select an input file");
      jFileChooser1.showOpenDialog(jf);
      File selectedFile = jFileChooser1.getSelectedFile();
      if (selectedFile != null) {
          jTextField1.setText(selectedFile.getPath());
      }
  }

  /**
   * Worker thread for one hashing run. It keeps the dialog so it can read options from it and
   * write status to it, and being static it holds no implicit outer reference.
   */
  static class Exporter extends Thread {

        String inFileName = "";
        String outFileName = "";
        private final JHashFileDlg dialog;

       	 Exporter(JHashFileDlg dlg,String i,String o)
         {
          dialog = dlg;
          inFileName = i;
          outFileName = o;
         }

          public void run()
          {
            // A missing input file is reported before Run is disabled or any file is created.
            File inFile = new File(inFileName);
            if (!inFile.exists())
            {
              dialog.jLabel5.setText("File " + inFile.getAbsoluteFile() + " not found");
             return;
            }
            File outFile = new File(outFileName);
            dialog.jLabel5.setText("Please wait....hashing file ");
            dialog.jButton2.setEnabled(false);

            //Get the columns to look at
            String cols = dialog.jTextField5.getText().trim();
            StringTokenizer st2 = new StringTokenizer(cols,",");
            // One slot more than the token count; only indices 0 to maxJ are read later.
            int col[] = new int[st2.countTokens() + 1];
            int j = -1;
            while (st2.hasMoreElements())
            {
              String e1 = (String) st2.nextElement();
              ++j;
              // Blanks around an entry are allowed; a non-numeric entry is reported before any
              // file is opened, and Run works again.
              try {
                col[j] = new Integer(e1.trim()).intValue();
              } catch (NumberFormatException nfe) {
                dialog.jLabel5.setText("Invalid column " + e1);
                dialog.jButton2.setEnabled(true);
                return;
              }
            }
            // maxJ stays -1 when the list is blank, which the line loop treats as hashing all
            // fields.
            int maxJ = j;
            dialog.jProgressBar1.setBackground(new Color(197, 203, 216));
            dialog.jProgressBar1.setForeground(Color.orange);
            dialog.jProgressBar1.setBorder(null);
            dialog.jProgressBar1.setBorderPainted(false);
            // Progress maximum; the bar is set to this value once all lines have been read.
            int len = (int) (inFile.length());
            FileOutputStream fo = null;
            BufferedReader br = null;
            PrintWriter printWriter=null;
            String line = "";
            try
            {
              br = new BufferedReader(new FileReader(inFile));
              fo = new FileOutputStream(outFile);
              // Auto-flush is on, so each println reaches the file immediately.
              printWriter = new PrintWriter(fo,true);
              line = br.readLine();
              if (line == null)
              {
                dialog.jLabel5.setText("Empty file");
                return;
              }
              dialog.jProgressBar1.setMinimum(0);
              dialog.jProgressBar1.setMaximum(len);
              dialog.jProgressBar1.setValue(0);
              int i =  line.length();
              // Takes the first character of the untrimmed text, so a leading space would become
              // the delimiter even though the check in Run trims it.
              String del = dialog.jTextField4.getText().substring(0,1);
              while (line != null)
              {

                i = i + line.length();
                dialog.jProgressBar1.setValue(i);
                // Each delimiter ends a field, so an empty field keeps the column numbers of the
                // later fields.
                String[] st = line.split(java.util.regex.Pattern.quote(del), -1);
                String digestStr = "";
                // Read again for every line, so changing the box during a run affects the lines
                // that follow.
                String method = (String) dialog.jComboBox1.getSelectedItem();
                int k = -1;
                // Walks the fields in line order and appends each wanted one, so the digest input
                // follows the file's order, not the list's. For example, fields a, b, c with
                // columns "3,1" give "ac". A column listed twice is appended twice, and numbers
                // outside 1 to the field count match nothing.
                while (k + 1 < st.length)
                {
                  ++k;
                  String e1 = st[k];
                  // With a blank list, fields a, b, c give "abc".
                  if (maxJ == -1) // use all columns
                  {
                    digestStr += e1;
                  }
                  for (int m=0; m < maxJ+1; m++)
                  {
                    if (col[m] == k + 1)
                      digestStr += e1;
                  }
                }
                String hash = "";
                // When no field matches, the hash stays empty, so with "," the line "a,b" and
                // column 5 becomes "a,b,,".
                if (digestStr.length() > 0)
                  hash = digest(digestStr,method);
                // Empty lines are left out of the output.
                if (line.length() > 0)
                {
                  // A line already ending in the delimiter is not given a second one; e.g. with
                  // "," the line "a,b," becomes "a,b,HASH,".
                  if (line.substring(line.length()-1,line.length()).equals(del))
                    printWriter.println(line + hash + del);
                  else
                    printWriter.println(line + del + hash + del);

                }
                line = br.readLine();
              }
              dialog.jProgressBar1.setValue(len);
              dialog.jLabel5.setText("file has been hashed and saved in " + outFile.getAbsoluteFile());
            }
            catch (FileNotFoundException e)
            {
              dialog.jLabel5.setText("File not found");
            }
            catch (IOException io)
            {
                dialog.jLabel5.setText("IO Exception");
            }
            // Reached after success or after a caught IO error, and re-enables Run.
            dialog.jButton2.setEnabled(true);
            if (printWriter != null)
              printWriter.close();
         }

        /**
         * Hashes the platform-default-charset bytes of str with the named algorithm and returns
         * the result as Base64. Any failure, such as an unknown algorithm, is swallowed and gives
         * "". Feeding the bytes one at a time gives the same digest as a single update. An MD5
         * digest is 16 bytes, which encodes to 24 characters on one line.
         */
        public String digest(String str,String method)
        {
          String ss = "";
          try
          {
	    MessageDigest md = MessageDigest.getInstance(method);
	    byte[] theBytes = str.getBytes();
	    for(int i = 0 ; i < theBytes.length ; ++i) {
		 md.update(theBytes[i]);
	    }

	    byte[] theDigest = md.digest();
            // Base64 in lines of 76 characters, so a digest over 57 bytes spans two lines.
	      ss = Base64.getMimeEncoder(76, System.lineSeparator().getBytes()).encodeToString(theDigest);
          }
          catch (Exception e){}
          return ss;
        }

   }

/**
 * Forwards clicks on the output-side Browse button to jButton1_actionPerformed.
 */
class JHashFileDlg_jButton1_actionAdapter implements ActionListener {
  private JHashFileDlg adaptee;
  JHashFileDlg_jButton1_actionAdapter(JHashFileDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.jButton1_actionPerformed(e);
  }
}
}
