/*
 * Turns the fields of a COBOL copybook into the columns of a JTable, lets the user pick columns in
 * a dialog, and writes an HTML layout of the chosen fields that is then opened in a browser. The
 * second constructor drives the whole flow. It loads the CopyBook entries into data, which the
 * table model reads for its column count and headings. It then reads the dialog's settings into
 * the shared fields. putHeader, printRow and putTrailer write, in that order, through the one
 * output writer, which putTrailer closes. viewType 1 gives a vertical label/value layout and
 * viewType 2 a horizontal one with a heading row.
 */
package jkje.utils;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import jkje.app.Registry;
import jkje.io.CobolCopyBook;
import jkje.io.CopyBook;
import jkje.tools.Tools;
import jkje.ui.JSelectColumnDlg;


/** Lets the user choose copybook columns and writes them out as an HTML table. */

public class CopybookDisplay {

  AbstractTableModel    tableModel ;           // table model for the COBOL record
  JTable                table ;                // edit table
  String                title ;                // panel title


  /**
   * Created in the constructor and closed by putTrailer, so the writing methods only work between
   * those two points.
   */
  private FileWriter output;
  /**
   * Used both as the base of the report file name and as the page's H1 heading.
   */
  private String             tblName="";

  int                   viewType ;             // one row or multi-rows
  int                   rangeType ;            // all, to percentage or from row to row
  int                   fromRow=0;             // used if range by row
  int                   toRow=0;               // used if range by row
  /**
   * Set to 100 divided by the number of chosen columns, using integer division, and used as each
   * cell's width in the horizontal layout.
   */
  int                   percent=50;            // width percentage of each chosen column
  /**
   * Row i holds the column's heading text at [0] and its chosen flag as a Boolean at [1]. printRow
   * indexes it by table column, so it needs one row per column.
   */
  Object[][]            columnData ;           // table column data (cols chosen etc)

  Vector                copybook;
  /**
   * Holds the same entries as copybook, in the same order, so the table model can reach a field by
   * its column index.
   */
  CopyBook[]          data;



  /** Constructor
   *
   */
    public CopybookDisplay() {
        // jbInit does nothing, so this constructor leaves output, table and data null and cannot
        // write a report.
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Opens the column chooser modally, reads back its settings and writes the report.
     */
    public CopybookDisplay(String title, String copybookNamePath, String tblName){

          CobolCopyBook cobolCopyBook = new CobolCopyBook(copybookNamePath);
          this.title = title ;
          this.tblName=tblName;

          copybook = cobolCopyBook.getCobolCopyBook();

          // The array is sized to the vector, so every copybook entry becomes exactly one table
          // column.
          data = new CopyBook[copybook.size()];

          Enumeration en = copybook.elements();
          // j starts at -1 and is increased before each store, so the first entry lands at index
          // 0.
          int j=-1;
          while(en.hasMoreElements()){
              j++;
              data[j]=(CopyBook)(CopyBook)en.nextElement();
          }

          // The model reads data for its columns, so data must be filled before this call.
          table = new JTable(createTableModel());
          table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
          table.setColumnSelectionAllowed(false);
          table.setRowSelectionAllowed(false);

          // The dialog gets its column list from this table.
          JSelectColumnDlg jsd = new JSelectColumnDlg(table);

          jsd.setSize(500,600);
          jsd.setVisible(true);

          boolean okPressed=jsd.getOkPressed();
          // Cancelling returns here, before any file is created or the browser is started.
          if (!okPressed) return;

          columnData = jsd.getColumnData();
          viewType   = jsd.getViewType();
          rangeType  = jsd.getRangeType();
          // The from and to rows are only fetched for range type 3; otherwise they stay 0.
          if (rangeType == 3){
              fromRow = jsd.getFromValue();
              toRow = jsd.getToValue();
          }


          // Counts the columns whose flag is Boolean true. With no choice, count becomes 100,
          // which avoids dividing by zero and gives 1%. With 4 columns chosen, percent is 100/4 =
          // 25.
          int count=0;
          for(int i=0;i<columnData.length;i++){
              if (columnData[i][1].equals(Boolean.valueOf(true))) count++;
          }
          if (count==0) count=100;
          percent=100/count;

          // The report goes to <tblName>.html and opens in the browser of Registry. The layout
          // table has no rows of its own, so the current row shows each chosen field with an
          // empty value; horizontally the header line lists the chosen fields.
          java.io.File report = new java.io.File(tblName + ".html");
          // If the file cannot be opened, the stack trace is printed and nothing else runs, so the
          // browser is not started.
          try {
              output = new FileWriter(report);
          } catch(IOException ioe){ioe.printStackTrace(); return;}
          putHeader(title);
          // Only range type 1 writes a row, and the model's only values are empty strings. Other
          // range types give a page with headings only.
          if (rangeType == 1) printRow(0);
          putTrailer();
          // Starts the browser path from Registry, trimmed, with the report's absolute path as its
          // argument.
          Tools.execCmd(new String[] {Registry.getBrowser().trim(), report.getAbsolutePath()});
    }



    /**
     * Writes the style block, title, optional logo, heading and opening table tag. The whole body
     * sits in one try, so an IOException skips the rest of the header.
     */
    public void putHeader(String title){
        try {
            output.write("<html>"+"\n");
            output.write("<STYLE TYPE=\"TEXT/CSS\">"+"\n");
            output.write("{"+"\n");
            output.write("FONT-SIZE: 12PX;"+"\n");
            output.write("COLOR: #000066;"+"\n");
            output.write("FONT-FAMILY: ARIAL;"+"\n");
            output.write("BACKGROUD-COLOR:WHITE"+"\n");
            output.write("}"+"\n");
            output.write(".FORMHEADING"+"\n");
            output.write("{"+"\n");
            output.write("MARGIN-TOP: 6PX;"+"\n");
            output.write("FONT-WEIGHT: BOLD;"+"\n");
            output.write("FONT-SIZE: 12PX;"+"\n");
            output.write("MARGIN-BOTTOM: 2PX;"+"\n");
            output.write("WIDTH: 100%;"+"\n");
            output.write("COLOR: #003366;"+"\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF"+"\n");
            output.write("}"+"\n");
            output.write(".FORMSECTIONHEADING"+"\n");
            output.write("{"+"\n");
            output.write("MARGIN-TOP: 10PX;"+"\n");
            output.write("FONT-WEIGHT: BOLD;"+"\n");
            output.write("FONT-SIZE: 12PX;"+"\n");
            output.write("WIDTH: 100%;"+"\n");
            output.write("COLOR: WHITE;"+"\n");
            output.write("BACKGROUND-COLOR:#000066;"+"\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF"+"\n");
            output.write("}"+"\n");
            output.write(".FORMFIELDLABEL"+"\n");
            output.write("{"+"\n");
            output.write("PADDING-RIGHT: 0PX;"+"\n");
            output.write("PADDING-LEFT: 5PX;"+"\n");
            output.write("FONT-WEIGHT: BOLD;"+"\n");
            output.write("FONT-SIZE: 10PX;"+"\n");
            output.write("PADDING-BOTTOM:0PX;"+"\n");
            output.write("MARGIN: 2PX;"+"\n");
            output.write("COLOR: #000066;"+"\n");
            output.write("PADDING-TOP: 0PX;"+"\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF;"+"\n");
            output.write("BACKGROUND-COLOR: #D0DDE0"+"\n");
            output.write("}"+"\n");
            output.write(".FORMFIELD"+"\n");
            output.write("{"+"\n");
            output.write("PADDING-RIGHT: 0PX;"+"\n");
            output.write("PADDING-LEFT: 5PX;"+"\n");
            output.write("FONT-WEIGHT: BOLD;"+"\n");
            output.write("FONT-SIZE: 10PX;"+"\n");
            output.write("PADDING-BOTTOM:0PX;"+"\n");
            output.write("MARGIN: 2PX;"+"\n");
            output.write("COLOR: #000066;"+"\n");
            output.write("PADDING-TOP: 0PX;"+"\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF;"+"\n");
            output.write("BACKGROUND-COLOR: #FFFFFF"+"\n");
            output.write("}"+"\n");
            output.write("</style>"+"\n");
            output.write("<head>"+"\n");
            output.write("<title>"+title+"</title>"+"\n");
            output.write("</head>"+"\n");
            output.write("<adv:form>"+"\n");
            output.write("<HR>"+"\n");

            String coLogo1=Registry.getCoLogoDir();
            // A logo image is written only when Registry gives a non-null directory.
            if (coLogo1!=null) {
                output.write("<IMG SRC=\""+coLogo1+"\">");
            }
            output.write("<H1 CLASS=\"FORMHEADING\" ALIGN=\"CENTER\">"+tblName+"</H1>"+"\n");
            output.write("<HR>"+"\n");
            output.write("<table>"+"\n");


            // The horizontal layout gets one heading row, with a cell of percent width for each
            // chosen column.
            if (viewType==2){
                output.write("<tr>"+"\n");

                for(int i=0;i<columnData.length;i++)
                    if (columnData[i][1].equals(Boolean.valueOf(true)))
                        output.write("<TD width=\""+percent+"%\"><DIV CLASS=\"FORMSECTIONHEADING\">"+columnData[i][0]+"</DIV>"+"\n");
                output.write("</tr>"+"\n");
            }
        } catch(IOException ioe){System.out.println("Error writing to output file.");}
    }

    /**
     * Closes the table, form and page, then the writer. A failed write jumps past close.
     */
    public void putTrailer(){
        try {
          output.write("</table>"+"\n");
          output.write("</ADV:FORM>"+"\n");

          output.write("</html>"+"\n");
          output.close();
        }catch(IOException ioe){System.out.println("Error writing to output file.");}
    }

    /**
     * In the vertical layout a banner shows row + 1, so row 0 is labelled ROW 1. Each chosen field
     * then gets its own two-cell row split 50/50. In the horizontal layout every chosen field adds
     * one cell to a single row.
     */
    public void printRow(int  row){
        try {
            if (viewType==1){
                output.write("<tr>"+"\n");
                int t=row+1;
                output.write("<td colspan=2 class=\"FORMSECTIONHEADING\">ROW "+t+"</td>"+"\n");
                output.write("</tr>"+"\n");
            }

            if (viewType==2){
                output.write("<tr>"+"\n");
            }

        } catch(IOException ioe){System.out.println("Error writing to output file.");}
        // The loop runs to the table's column count, which equals data.length. Each column has its
        // own try, so a failed write loses only that column.
        for(int j = 0 ; j<table.getColumnCount(); j++){
            try {
                if(columnData[j][1].equals(Boolean.valueOf(true))){
                    if (viewType==1){
                        output.write("<tr>"+"\n");
                        output.write("<TD WIDTH=\"50%\" CLASS=\"FORMFIELDLABEL\">"+table.getColumnName(j)+"</TD>"+"\n");
                        output.write("<TD WIDTH=\"50%\" CLASS=\"FORMFIELD\">"+table.getValueAt(row,j)+"</TD>"+"\n");
                        output.write("</tr>"+"\n");
                    }else{
                        output.write("<TD WIDTH=\""+percent+"%\" CLASS=\"FORMFIELD\">"+table.getValueAt(row,j)+"</TD>"+"\n");
                    }
                }
            } catch(IOException ioe){System.out.println("Error writing to output file.");}
        }
        try {
            if (viewType==1){
            }
            // Only the horizontal layout leaves a row open; the vertical rows are already closed
            // for each field.
            if (viewType==2){
                output.write("</tr>"+"\n");
            }

        } catch(IOException ioe){System.out.println("Error writing to output file.");}
    }

    /**
     * Builds a model with no rows and a column for each CopyBook in data. It is kept in tableModel
     * and also returned for the JTable.
     */
    public AbstractTableModel createTableModel(){
      tableModel = new AbstractTableModel(){

        public int getRowCount(){
            return 0;
        }

        public int getColumnCount(){
            return data.length;
        }

        // FIELD_TYPE 2, 3 and 4 map to DIGIT, COMP and COMP-3; any other value shows as X. For a
        // field A of type 3 and length 4 that is not redefined, fr stays empty and the result is
        // "A ( Type=COMP Len=4)".
        public String getColumnName(int column) {
            String ft="X";
            if (2==data[column].FIELD_TYPE) ft="DIGIT";
            if (3==data[column].FIELD_TYPE)  ft="COMP";
            if (4==data[column].FIELD_TYPE)  ft="COMP-3";
            String fr="";
            if (data[column].REDEFINED) fr="redefines "+data[column].REDEFINED_NAME;
            int flen=data[column].FIELD_LENGTH;
            return data[column].FIELD_NAME+" ("+fr+" Type="+ft+" Len="+flen+")";
        }


        // Edits are discarded, since the model stores no values.
        public void setValueAt(Object value, int row, int col){

        }

        // Every cell reads as an empty string, which is why the report's value cells are blank.
        public Object getValueAt(int row, int col){
            return "";
        }

        // Only column 1 reports itself editable, though the model has no rows to edit.
        public boolean isCellEditable(int row, int column) {

            if (column==1) return true;
            return false;
        }


      };
      return tableModel;
    }

    /**
     * Runs the full flow with fixed arguments, so the report is written to bd1.html in the working
     * directory.
     */
    public static void main( String[] args ){
        CopybookDisplay copybookDisplay = new CopybookDisplay("test","nswwbd1","bd1");
    }
    private void jbInit() throws Exception {
    }
}
