/*
 * Builds a modal dialog that writes the rows of a given JTable to a delimited text file. The user
 * enters a title line, a one-character delimiter and a file path, either typed or picked with
 * Browse. Export checks these inputs and then starts an Exporter thread. That thread reads the
 * table and the dialog's fields directly and reports progress in the status label. Closing the
 * window or pressing Exit ends the whole application when system_exit is true. Small adapter
 * classes route button clicks to the handler methods, and a static sample model lets main run the
 * dialog on its own.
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

import jkje.app.Registry;
import jkje.swing.MyJTable;

//------------------------------------------------------------------------------
//  This dialog box is attache to table where table can be exported to a
//       delimited file
//
//------------------------------------------------------------------------------
public class JExportDlg extends JDialog {
   /**
    * Table whose model is exported; the no-argument constructor leaves it null, and Export then
    * reports an error.
    */
   JTable table = null;
   /**
    * Status line at the bottom of the dialog; the Exporter thread overwrites it with progress and
    * result messages.
    */
   JLabel jLabel5 = new JLabel();
   /**
    * When true, closing the window or pressing Exit calls System.exit, which ends the whole JVM
    * rather than just this dialog; pass false to keep the application running.
    */
   public boolean system_exit = true;
   /**
    * Builds the full dialog without a table, so it can be shown but an export attempt stops at the
    * null-table check.
    */
   public JExportDlg() {

      super(Registry.getParentFrame());
      try  {

         jbInit();
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }
   /**
    * The owner comes from the Registry; because jbInit makes the dialog modal and shows it, this
    * constructor does not return until the dialog is hidden.
    */
   public JExportDlg(JTable t, boolean exit_yn) {
      super (Registry.getParentFrame());
      table = t;
      system_exit = exit_yn;
      try  {

         jbInit();
      }
      catch(Exception ex) {
         ex.printStackTrace();
      }
   }
   /**
    * Shorthand that keeps the default of exiting the application on close.
    */
   public JExportDlg(JTable t) {
      this(t, true);
   }
   public JExportDlg(JFrame parent) {

      super(parent);
   }

   private void jbInit() throws Exception  {

      // This listener only handles ending the application; with system_exit false, closing falls
      // back to JDialog's default close operation, which hides the window.
      this.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            if (system_exit)
               System.exit(0);
         }
      });
      // Modal, so the setVisible(true) at the end of this method blocks its caller until the user
      // closes or hides the dialog.
      this.setModal(true);
      this.getContentPane().setLayout(gridBagLayout1);
      this.setTitle("Export table to a dataset");
      this.setLocation(10, 10);
      this.setSize(500, 300);
      this.getContentPane().setBackground(Color.white);
      this.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
      this.setResizable(true);
      jLabel1.setBackground(new Color(208, 219, 247));
      jLabel1.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
      jLabel1.setOpaque(true);
      jLabel1.setText("Title");
      jLabel2.setBackground(new Color(208, 219, 247));
      jLabel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jLabel2.setOpaque(true);
      jLabel2.setText("Delimited char:");
      jTextField2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      // Default delimiter; Export accepts any single character here that is not a letter or a
      // digit.
      jTextField2.setText("~");
      jLabel3.setBackground(new Color(208, 219, 247));
      jLabel3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jLabel3.setOpaque(true);
      jLabel3.setText("File Name:");
      jButton1.setBackground(new Color(0, 105, 255));
      jButton1.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
      jButton1.setForeground(Color.white);
      jButton1.setBorder(BorderFactory.createRaisedBevelBorder());
      jButton1.setPreferredSize(new Dimension(71, 21));
      jButton1.setText("Browse");
      jButton1.addActionListener(new JExportDlg_jButton1_actionAdapter(this));
      jPanel1.setBackground(Color.white);
      jPanel1.setBorder(border7);
      jPanel1.setMinimumSize(new Dimension(10, 51));
      jPanel1.setPreferredSize(new Dimension(10, 51));
      jPanel1.setLayout(gridBagLayout2);
      jPanel4.setBackground(Color.white);
      jPanel4.setBorder(border7);
      jPanel4.setMinimumSize(new Dimension(10, 51));
      jPanel4.setPreferredSize(new Dimension(10, 51));
      jPanel4.setLayout(gridBagLayout2);
      jButton2.setBackground(new Color(0, 105, 255));
      jButton2.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
      jButton2.setForeground(Color.white);
      jButton2.setBorder(border8);
      jButton2.setMaximumSize(new Dimension(61, 31));
      jButton2.setMinimumSize(new Dimension(61, 31));
      jButton2.setPreferredSize(new Dimension(61, 31));
      jButton2.setText("Export");
      jButton2.addActionListener(new JExportDlg_jButton2_actionAdapter(this));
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
      jButton3.addActionListener(new JExportDlg_jButton3_actionAdapter(this));
      jTextField1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jTextField3.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
      jLabel5.setText("Click Export button to start loading");

      // Button row: Export at grid column 0 and Exit at column 1.
      jPanel1.add(jButton2, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      jPanel1.add(jButton3, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      // Form grid: column 0 holds the labels, column 1 the text fields, and column 2 only the
      // Browse button on the file-name row.
      jPanel4.add(jLabel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
      jPanel4.add(jLabel3, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
      // Empty label in row 5, spanning two columns with full weight, so leftover height goes to
      // this row and the form rows stay packed above it.
      jPanel4.add(jLabel4, new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      jPanel4.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
      jPanel4.add(jTextField1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // The large right inset keeps the delimiter field short compared with the other text fields.
      jPanel4.add(jTextField2, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 187), 0, 0));
      jPanel4.add(jTextField3, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
      jPanel4.add(jButton1, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // Vertical weights of 1.0, 0.1 and 0.1 give the form panel most of any extra height, so the
      // button and status rows stay near their preferred size.
      getContentPane().add(jPanel4, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      getContentPane().add(jPanel1, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.1
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      getContentPane().add(jPanel3, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.1
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      jPanel3.add(jLabel5, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // Must stay the final step: because the dialog is modal, anything after it runs only once
      // the dialog has been closed.
      setVisible(true);
   }

   GridBagLayout gridBagLayout1 = new GridBagLayout();
   JLabel jLabel1 = new JLabel();
   JTextField jTextField1 = new JTextField();
   JLabel jLabel2 = new JLabel();
   JTextField jTextField2 = new JTextField();
   JLabel jLabel3 = new JLabel();
   JTextField jTextField3 = new JTextField();
   JButton jButton1 = new JButton();
   Border border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
   JPanel jPanel1 = new JPanel();
   JPanel jPanel4 = new JPanel();
   JButton jButton2 = new JButton();
   GridBagLayout gridBagLayout2 = new GridBagLayout();
   Border border2 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98),new Color(148, 145, 140));
   Border border3 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
   Border border4 = BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140));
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

//------------------------------------------------------------------------------
// This is where user select a file to be created , table data will be copied to
//  this file
//------------------------------------------------------------------------------


   public void jButton1_actionPerformed(ActionEvent e) {

      // Throwaway dialog used only as the chooser's parent; it is never made visible itself.
      JDialog jf = new JDialog (this) ;
      jf.setSize(400,600);
      JFileChooser jFileChooser1=new javax.swing.JFileChooser();
      jFileChooser1.setFileSelectionMode(JFileChooser.FILES_ONLY);
      jFileChooser1.setDialogTitle("Select a file");
      // Blocks until the chooser closes; the returned option is ignored, and the chooser's
      // selection decides what happens.
      jFileChooser1.showOpenDialog(jf);
      File selectedFile = jFileChooser1.getSelectedFile();
      // Only a non-null selection replaces the path; otherwise the field keeps its previous text.
      if (selectedFile != null)
         jTextField3.setText(selectedFile.getPath());
   }

//------------------------------------------------------------------------------
// This is where the table will be exported to the dataset
//------------------------------------------------------------------------------

   public void jButton2_actionPerformed(ActionEvent e) {


      // Checks run in order and each one returns at its first failure: a file name is present, the
      // trimmed delimiter is exactly one character, the delimiter is not a letter or digit, and a
      // table is present.
      if (jTextField3.getText().trim().length() < 1) {
         JOptionPane.showMessageDialog(this,
            "Please specify file name",
            "Message",
            JOptionPane.ERROR_MESSAGE);
         return;
      }
      if (jTextField2.getText().trim().length() != 1) {
         JOptionPane.showMessageDialog(this,
            "Delimited char must be only 1 character long",
            "Message",
            JOptionPane.ERROR_MESSAGE);
         return;
      }
      // Upper-casing lets one range test reject both cases: "a" becomes "A" and is refused, while
      // "~" or "," is unchanged and passes.
      char[] c = jTextField2.getText().toUpperCase().toCharArray();
      if ((c[0] >= 'A' && c[0] <= 'Z') || (c[0] >= '0' && c[0] <= '9'))  {
         JOptionPane.showMessageDialog(this,
            "Invalid delimited character",
            "Message",
            JOptionPane.ERROR_MESSAGE);
         return;
      }
      // The dialog made without a table has nothing to export.
      if (table == null) {
         JOptionPane.showMessageDialog(this,
            "No table to export",
            "Message",
            JOptionPane.ERROR_MESSAGE);
         return;
      }


//-------------------------------------------------------
//   Create seperate thread , this way user can click exit
// button to quit while data is being processed
//------------------------------------------------------
      File file = new File(jTextField3.getText().trim());
      // Only the trimmed path is passed in; the thread reads the title, delimiter and table from
      // the dialog itself when it runs.
      Exporter exporter = new Exporter(this, jTextField3.getText().trim());
      exporter.setPriority(Thread.MAX_PRIORITY);
      exporter.start();


   }

//-------------------------------------------------------------------------------
//   Just exit the dialog , if system exit variable  is set to true , make sure you
// exit the application
//-------------------------------------------------------------------------------

   public void jButton3_actionPerformed(ActionEvent e) {
      // Hides and disposes the dialog before any System.exit; with system_exit true, that exit
      // also stops an export still in progress.
      setVisible(false);
      dispose();
      if (system_exit)
         System.exit(0);
   }
//---------------------------------------------------------
//   Example to create a table and call jExportDilaog
//---------------------------------------------------------
   public static void main(String[] args) {
      // Sample table backed by the static model, so the dialog can be tried on its own; it keeps
      // the exit-on-close default.
      MyJTable t = new MyJTable();
      t.setModel(model);
      JExportDlg jexportdlg = new JExportDlg(t);
      jexportdlg.setVisible(true);
   }

//---------------------------------------------------------
//  to run stand alone program
//---------------------------------------------------------
   static AbstractTableModel model = new AbstractTableModel() {
      // Five sample rows, each a name and a Boolean flag; every row has two entries, which
      // getColumnCount relies on when it measures row 0.
      Object[][] data = { {"Hot & Spicy", Boolean.FALSE},
        {"Cheese", Boolean.FALSE},
        {"Ham", Boolean.FALSE},
        {"New Yorker", Boolean.FALSE},
        {"Vegetarian", Boolean.FALSE}
      };

      String[] columnNames = { "Pizza", "Ordered?"};

      public int getRowCount() { return data.length; }
      public int getColumnCount() {return data[0].length;}
      public Object getValueAt(int row, int col) {return data[row][col];}
      public String getColumnName(int columnIndex) {return columnNames[columnIndex];}

      // Each column's type is taken from its row-0 value, so column 0 reports String and column 1
      // reports Boolean.
      public Class getColumnClass(int columnIndex) {return data[0][columnIndex].getClass();}
   };

//-------------------------------------------------------------------------------
// This class writes the table data to the file.
//
//-------------------------------------------------------------------------------

   static class Exporter extends  Thread {
      /**
       * Target path, already trimmed by the Export handler.
       */
      String fileName;
      /**
       * Dialog whose table, title field, delimiter field and status label this thread reads and
       * writes.
       */
      private final JExportDlg dialog;

      Exporter(JExportDlg dlg, String s) {
         dialog = dlg;
         fileName = "";
         fileName = s;
      }

//  function called by the thread to write the table to the file.
      public void run() {

         File file = new File(fileName);
         // getAbsoluteFile resolves a relative name against the working directory, so "out.txt" is
         // shown as a full path.
         dialog.jLabel5.setText("Please wait....saving file " + file.getAbsoluteFile());

// open the file
         PrintWriter printWriter = null;
         FileOutputStream  fo = null;
         // FileOutputStream creates or truncates the file; if the path cannot be opened, for
         // example because it names a directory or a folder that does not exist, the status label
         // says so and the thread ends without writing.
         try { fo = new FileOutputStream(file);}
         catch (FileNotFoundException e) {
            dialog.jLabel5.setText("File " + file.getAbsoluteFile() + " cannot be created");
            return;
         }
         catch (IOException io) {}
         // Auto-flush is on, so each println writes its line to the file right away.
         printWriter = new PrintWriter(fo,true);

         // The first output line is the trimmed title text, and it is written even when empty.
         String line = dialog.jTextField1.getText().trim();
         printWriter.println(line);
         line = "";
// write the field name
         for (int i = 0; i < dialog.table.getColumnCount(); i++) {
            line = line + dialog.table.getColumnName(i);
            // The delimiter is read from its text field again each time; validation has already
            // made its trimmed form exactly one character.
            line = line + dialog.jTextField2.getText().trim().substring(0, 1);
         }
         printWriter.println(line);

         // One output line per table row, for example "Cheese~false~" for the sample row holding
         // Boolean.FALSE.
         for (int i = 0; i < dialog.table.getRowCount(); i++) {
            line = "";
            // The status shows a 1-based running count, so after the last row it equals
            // getRowCount.
            dialog.jLabel5.setText("Number of records processed: " + (i + 1));
// write the data
            for (int j = 0; j < dialog.table.getColumnCount(); j++) {
               // String concatenation writes each cell as its toString text, and a null cell as
               // the word "null".
               line = line + dialog.table.getValueAt(i ,j);

               line = line + dialog.jTextField2.getText().trim().substring(0, 1);
            }
            printWriter.println(line);
         }
         // Reached only when the file was opened; close also closes the underlying
         // FileOutputStream.
         dialog.jLabel5.setText("table saved sucessfully to  " + file.getAbsoluteFile());
         printWriter.close();

      }
   }

   /**
    * Sends Browse clicks, registered in jbInit, to jButton1_actionPerformed of the dialog it was
    * built with.
    */
   class JExportDlg_jButton1_actionAdapter implements ActionListener {
      private JExportDlg adaptee;

      JExportDlg_jButton1_actionAdapter(JExportDlg adaptee) {
         this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent e) {
         adaptee.jButton1_actionPerformed(e);
      }
   }
}
