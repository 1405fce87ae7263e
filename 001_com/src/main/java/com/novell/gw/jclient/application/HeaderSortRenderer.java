/*
 * Adds a sort-direction icon to HeaderRenderer: an ascending or descending icon in the column
 * marked as sorted, and a blank sort icon in every other column. The marked column and the
 * direction are kept in two fields and are changed by setSorted, setPressed and setClear. A
 * sortColumn of -1 matches no column, so every header then shows the blank icon.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;

public class HeaderSortRenderer extends HeaderRenderer {
    public static final int NONE = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;

    private int sortColumn = -1;
    private boolean isAscending = true;

    public HeaderSortRenderer(Dimension size) {
        super(size);
    }

    /**
     * The superclass returns this instance, so the cast always holds and the icon set here
     * replaces the blank one set in the constructor.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {

        HeaderRenderer renderer = (HeaderRenderer) super.
                getTableCellRendererComponent(table, value,
                        isSelected, hasFocus, row, column);

        if (column == sortColumn) {
            if (isAscending) {
                renderer.setIcon(IconsFactory.getAscendingSortIcon());
            } else {
                renderer.setIcon(IconsFactory.getDescendingSortIcon());
            }
        } else {
            renderer.setIcon( IconsFactory.getBlankSortIcon());
        }

        return renderer;
    }

    public void setSorted(int column, boolean orderIsAscending) {
        sortColumn = column;
        isAscending = orderIsAscending;
    }

    /**
     * This has the same effect as setSorted.
     */
    public void setPressed(int column, boolean orderIsAscending) {
        sortColumn = column;
        isAscending = orderIsAscending;
    }

    /**
     * Resets to no sorted column with ascending order, so every header shows the blank icon.
     */
    public void setClear() {
        sortColumn = -1;
        isAscending = true;
    }
}
