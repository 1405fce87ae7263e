/*
 * Renders a group row as bold light-gray text, with a one-pixel light-gray line along the bottom,
 * showing the value's string form.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public class GroupLabelRowRenderer extends
        AbstractLabelBasedTableCellRenderer  {

    public GroupLabelRowRenderer(){
        setBorder( BorderFactory.createMatteBorder(0, 0, 1, 0, Color.lightGray )  );
        // Style 1 is Font.BOLD.
        Font f = getFont().deriveFont( 1 );
        setFont( f );
        setForeground( Color.lightGray );
    }
    

    public Component getTableCellRendererComponent( JTable table,
            Object value,
            boolean isSelected, boolean hasFocus, int row, int column
            ) {
        
        
        // A null value shows the cell position instead; for example, row 3 column 0 gives
        // [3,0]NULL GROUP.
        setText( value==null?
                "["+row+','+column+']'+"NULL GROUP":value.toString() );
        
        return this;
    }

}
