/*
 * Writes the rows of a JTable as an HTML report file and opens that file in a browser. The
 * six-argument constructor does all the work. It shows a column-selection dialog, and if OK is
 * pressed it copies the chosen columns, the layout (viewType) and the row range (rangeType) into
 * fields. It then opens the file and calls putHeader, printRow for each row in range, and
 * putTrailer, in that order, before starting the browser. Those three methods share the open
 * writer and the dialog's choices, so putHeader must run first and putTrailer, which closes the
 * writer, must run last.
 */
package jkje.utils;

import java.io.File;
import java.io.IOException;

import javax.swing.JTable;

import jkje.ui.JSelectColumnDlg;

public class HTMLDisplay {

    JTable table;
    String title;
    File dir;
    String reportFileName;

    /**
     * Opened only by the six-argument constructor and closed by putTrailer. After the no-argument
     * constructor it stays null, so putHeader, printRow and putTrailer cannot be used on such an
     * object.
     */
    private java.io.FileWriter output;

    public HTMLDisplay() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Row to print when rangeType is 1. The field keeps the caller's value even when it is -1;
     * only the constructor's parameter is changed to 0.
     */
    private int cRow=0;
    private String tblName = "";
    /**
     * 1 prints each record as a "ROW n" heading followed by one label/value line per selected
     * column; 2 prints a header row of column names, then one table row per record.
     */
    int viewType;
    /**
     * 1 prints the single row cRow, 2 prints every table row, and 3 prints the fromRow..toRow
     * range read from the dialog.
     */
    int rangeType;
    int fromRow=0;
    int toRow=0;
    int percent = 50;
    /**
     * Each entry's index 0 is the column name used in the header and index 1 is Boolean.TRUE when
     * the column is selected. printRow looks entries up by table column index, so there must be at
     * least as many entries as table columns, in the same order.
     */
    Object[][] columnData;
    public boolean SYSTEM_EXIT = false;

    public HTMLDisplay(String title, File dir, String file, String tblName, JTable table,  int cRow) {
        this.title = title;
        this.table = table;
        this.reportFileName = file;
        this.dir = dir;
        this.cRow = cRow;
        this.tblName = tblName;

        JSelectColumnDlg jsd = new JSelectColumnDlg(table);

        // The field still holds its initial false here, because nothing can set it before the
        // constructor runs.
        jsd.SYSTEM_EXIT = SYSTEM_EXIT;

        jsd.setSize(500,600);
        jsd.setVisible(true);

        boolean okPressed = jsd.getOkPressed();
        // A cancelled dialog returns before any directory or file is touched.
        if (!okPressed) return;

        // This changes the parameter, not the field, so printRow(cRow) below prints row 0 for a
        // caller's -1.
        if (cRow == -1) {
            cRow = 0;
        }

        columnData = jsd.getColumnData();
        viewType = jsd.getViewType();
        rangeType = jsd.getRangeType();
        if (rangeType == 3) {
            fromRow = jsd.getFromValue();
            toRow = jsd.getToValue();
        }

        // width share of each selected column
        int count = 0;
        for(int i=0; i<columnData.length; i++) {
            if (columnData[i][1].equals(Boolean.TRUE)) {
                count++;
            }
        }
        // With 3 selected columns, percent is 100/3 = 33. With none selected, count becomes 100
        // and percent 1, which avoids a division by zero.
        if (count == 0)
            count = 100;

        percent = 100/count;
        // mkdir creates only the last directory level. If a parent is missing, the FileWriter
        // below fails and the report is skipped.
        if (!dir.exists())
            dir.mkdir();

        // The browser command below is given the same path.
        String fullPath = dir.getAbsolutePath() + "/" + file;

        // If opening fails, no report is written.
        try {
            output = new java.io.FileWriter(fullPath);
        }
        catch ( IOException ioe ) {
            ioe.printStackTrace();
            return;
        }


        putHeader(title);     // set up conditions


        if (rangeType == 1) {
            printRow(cRow);
        }

        if (rangeType == 2) {
            for(int i=0; i<table.getRowCount(); i++) {
                printRow(i);
            }
        }

        if (rangeType == 3) {
            // toRow is treated as 1-based and inclusive. For example, from 2 to 5 prints indices 1
            // to 4. A to-row past the end stops at the last row.
            if (toRow > table.getRowCount())
                toRow = table.getRowCount();

            // fromRow is also 1-based, so a fromRow of 0 would start at index -1.
            for(int i=(fromRow-1); i<toRow; i++) {
               printRow(i);
            }
        }

        if (rangeType == 3) {
        }

        putTrailer();     // tie up loose ends

        // An empty or missing browser setting falls back to a fixed executable path.
        String browser = jkje.app.Registry.getBrowser();

        if (browser == null || browser.equals("") )
             browser = "C:\\Program Files\\internet explorer\\iexplore.exe ";

        // The browser and the path are passed as two arguments, so spaces in either are kept.
        jkje.tools.Tools.execCmd(new String[] {browser.trim(), fullPath});
    }


    /**
     * Writes the stylesheet whose class names printRow uses, then the title, the logo, a centred
     * tblName heading and the opening table tag. Write errors are printed and the method goes on.
     */
    public void putHeader(String title) {
        try {
            output.write("<html>" + "\n");
            output.write("<STYLE TYPE=\"TEXT/CSS\">" + "\n");
            output.write("{" + "\n");
            output.write("FONT-SIZE: 12PX;" + "\n");
            output.write("COLOR: #000066;" + "\n");
            output.write("FONT-FAMILY: ARIAL;" + "\n");
            output.write("BACKGROUD-COLOR:WHITE"+ "\n");
            output.write("}"+ "\n");
            output.write(".FORMHEADING"+ "\n");
            output.write("{"+ "\n");
            output.write("MARGIN-TOP: 6PX;" + "\n");
            output.write("FONT-WEIGHT: BOLD;" + "\n");
            output.write("FONT-SIZE: 12PX;" + "\n");
            output.write("MARGIN-BOTTOM: 2PX;" + "\n");
            output.write("WIDTH: 100%;" + "\n");
            output.write("COLOR: #003366;" + "\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF" + "\n");
            output.write("}" + "\n");
            output.write(".FORMSECTIONHEADING"+ "\n");
            output.write("{" + "\n");
            output.write("MARGIN-TOP: 10PX;" + "\n");
            output.write("FONT-WEIGHT: BOLD;" + "\n");
            output.write("FONT-SIZE: 12PX;" + "\n");
            output.write("WIDTH: 100%;" + "\n");
            output.write("COLOR: WHITE;" + "\n");
            output.write("BACKGROUND-COLOR:#000066;"+ "\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF" + "\n");
            output.write("}" + "\n");
            output.write(".FORMFIELDLABEL" + "\n");
            output.write("{" + "\n");
            output.write("PADDING-RIGHT: 0PX;" + "\n");
            output.write("PADDING-LEFT: 5PX;" + "\n");
            output.write("FONT-WEIGHT: BOLD;" + "\n");
            output.write("FONT-SIZE: 10PX;" + "\n");
            output.write("PADDING-BOTTOM:0PX;"+ "\n");
            output.write("MARGIN: 2PX;" + "\n");
            output.write("COLOR: #000066;" + "\n");
            output.write("PADDING-TOP: 0PX;" + "\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF;" + "\n");
            output.write("BACKGROUND-COLOR: #D0DDE0"+ "\n");
            output.write("}" + "\n");
            output.write(".FORMFIELD" + "\n");
            output.write("{" + "\n");
            output.write("PADDING-RIGHT: 0PX;" + "\n");
            output.write("PADDING-LEFT: 5PX;" + "\n");
            output.write("FONT-WEIGHT: BOLD;" + "\n");
            output.write("FONT-SIZE: 10PX;" + "\n");
            output.write("PADDING-BOTTOM:0PX;"+ "\n");
            output.write("MARGIN: 2PX;" + "\n");
            output.write("COLOR: #000066;" + "\n");
            output.write("PADDING-TOP: 0PX;" + "\n");
            output.write("FONT-FAMILY: ARIAL, HELVETICA, SANX-SERIF;" + "\n");
            output.write("BACKGROUND-COLOR: #FFFFFF"+ "\n");
            output.write("}" + "\n");


            output.write("</style" + "\n");
            output.write("<head>" + "\n");
            output.write("<title>" + title + "</title>" + "\n");
            output.write("</head>" + "\n");
            output.write("<adv:form>" + "\n");

            output.write("<HR>"+"\n");

            // With no logo setting, the image source is the literal text coLogo1.
            String coLogo1 = jkje.app.Registry.getCoLogoDir();

            if (coLogo1 != null) {
               output.write("<IMG SRC=\"" +  coLogo1+ "\">");
            }
            else {
               output.write("<IMG SRC=\"" +  "coLogo1"+ "\">");
            }

            output.write("<H1 CLASS=\"FORMHEADING\" ALIGN=\"CENTER\">" + tblName  + "</H1>" + "\n");
            output.write("<HR>" + "\n");

            output.write("<table>" + "\n");


            // In the column-per-cell layout the header row lists only the selected columns, each
            // with the same percent width as the data cells below it.
            if (viewType == 2) {
                output.write("<tr>" + "\n");
                for(int i=0; i<columnData.length; i++) {
                    if (columnData[i][1].equals(Boolean.TRUE)) {
                        output.write("<TD width=\""+ percent +"%" + "\">" + "<DIV CLASS=\"FORMSECTIONHEADING\">" +
                        escape(columnData[i][0]) + "</DIV>" + "\n");
                    }
                }
                output.write("</tr>" + "\n");
            }


        }
        catch ( IOException ioe ) {
            System.out.println( "Error writing to output file." );
        }
    }


    /**
     * Closes the table, form and html tags and then the writer. Any later write hits a closed
     * writer and only prints the error message.
     */
    public void putTrailer() {
        try {

            output.write("</table>" + "\n");
            output.write("</ADV:FORM>" + "\n");
            output.write("</html>" + "\n");
            output.close();
        } catch ( IOException ioe ) {
             System.out.println( "Error writing to output file." );
        }
    }


    /**
     * row is a 0-based table row index. In layout 1 the record becomes several table rows; in
     * layout 2 it becomes a single row.
     */
    public void printRow(int row) {

          try {
             if (viewType == 1) {
                output.write( "<tr>" + "\n");

                // Heading numbers are 1-based, so index 0 is shown as ROW 1.
                int t = row+1;

                output.write("<td colspan=2 class=\"FORMSECTIONHEADING\">ROW "+ t +"</td>"+ "\n");
                output.write( "</tr>" + "\n");
             }

             if (viewType == 2) {
                output.write( "<tr>" + "\n");
             }
          }catch ( IOException ioe ) {
             System.out.println( "Error writing to output file." );
          }

          // Each column's write has its own try, so a failed write is reported and the loop still
          // goes on with the next column.
          for(int j=0; j<table.getColumnCount(); j++) {
             try {

                  if (columnData[j][1].equals(Boolean.TRUE)) {
                       if (viewType == 1) {
                           output.write( "<tr>" + "\n");
                           output.write("<TD WIDTH=\"50%" + "\" CLASS=\"FORMFIELDLABEL\">" + escape(table.getColumnName(j)) + "</TD>" + "\n");
                           output.write("<TD WIDTH=\"50%" + "\" CLASS=\"FORMFIELD\">" +  escape(table.getValueAt(row,j )) + "</TD>" + "\n");
                           output.write( "</tr>" + "\n");
                       }
                       else {
                          output.write("<TD WIDTH=\""+ percent + "%" + "\" CLASS=\"FORMFIELD\">" +  escape(table.getValueAt(row,j )) + "</TD>" + "\n");
                       }
                  }
             }catch ( IOException ioe ) {
                 System.out.println( "Error writing to output file." );
             }
         }


         try {
              if (viewType == 1) {
              }

              if (viewType == 2) {
                  output.write("</tr>" + "\n");
              }

         }catch ( IOException ioe ) {
                 System.out.println( "Error writing to output file." );

         }

    }


    public static void main(String[] args) {
    }




    private void jbInit() throws Exception {
    }

    /**
     * The text of a cell or a name with the characters that HTML reads as markup written as
     * entities, so the report shows them as they are.
     */
    static String escape(Object value) {
        // "&" is replaced first. Otherwise the "&" inside entities added for "<", ">" and quotes
        // would be escaped again, turning "<" into "&amp;lt;". A null value prints as the text
        // null.
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
    }
}
