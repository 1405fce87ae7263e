/*
 * Renders a table header cell with its text centred and a blank icon placed to the right of the
 * text, separated by TEXT_GAP pixels. The preferred and minimum size are both fixed to the size
 * given to the constructor. On every call, colours and font are copied from the table's header
 * when one exists, and a null value is shown as empty text.
 */
package com.novell.gw.jclient.application;

import com.syreren.utils.BlankIcon;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public class HeaderRenderer extends DefaultTableCellRenderer {
    protected static final int TEXT_GAP = 6;

    public HeaderRenderer(Dimension size) {
        super();
        setIconTextGap(TEXT_GAP);
        setHorizontalTextPosition(SwingConstants.LEFT);
        setHorizontalAlignment(SwingConstants.CENTER);
        setIcon(new BlankIcon());
        setPreferredSize(size);
        setMinimumSize(size);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    /**
     * Returns this same instance for every cell, so its settings stay in effect only until the
     * next call.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                setForeground(header.getForeground());
                setBackground(header.getBackground());
                setFont(header.getFont());
            }
        }
        setText((value == null) ? "" : value.toString());

        return this;
    }
}
