/*
 * Draws each list entry as a text field showing the string, using the list's selection colors when
 * selected and alternating row shades otherwise.
 */
package jkje.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

public class JListCellRenderer extends JTextField implements ListCellRenderer
{
    public JListCellRenderer() {
	super();
	this.setFont( new Font( "Arial", 0, 12 ) );
    }

    public Component getListCellRendererComponent(
        JList list, Object value, // value to display
        int index, // cell index
        boolean isSelected, // is the cell selected
        boolean cellHasFocus) // the list and the cell have the focus
    {
        // A null entry yields no component.
        if( value == null )
            return( null );

        if( isSelected ) {
            setForeground(list.getSelectionForeground());
            super.setBackground(list.getSelectionBackground());
        }
        else {
            setForeground(list.getForeground());
            // Even indexes get the (245, 255, 255) background and odd ones white. One instance
            // serves every cell, so each call sets both colors again.
            if( index % 2 == 0 )
                super.setBackground( new Color( 245, 255, 255) );
            else
                super.setBackground( Color.white );
        }
        // Entries must be Strings or the cast fails.
        super.setText( (String) value );
        return this;
    }
}
