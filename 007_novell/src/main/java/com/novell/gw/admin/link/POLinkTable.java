/*
 * Shows the post office links as a three-column table: post office, managed domain and link
 * protocol. Rows come from the vector given to the FocusItemTable superclass, and POLinkTableModel
 * reads each row back through getRecordAt. Only one row can be selected at a time. The post office
 * column uses a renderer that reports the focused row's record to the enclosing frame. The other
 * two columns use a renderer that only sets the font and colours.
 */
package com.novell.gw.admin.link;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

//------------------------------------------------------------------------------
//                    Definition of the POLinkTable class.
//------------------------------------------------------------------------------
public class POLinkTable extends FocusItemTable {

    /**
     * These column indexes are shared by the constructor's renderer setup and the model's
     * getValueAt switch, so colHdrs must list its headers in the same order.
     */
    static final int PO_COL   = 0;  // name
    static final int DOM_COL  = 1;  // managed domain
    static final int LINK_COL = 2;  // to destination domain

    /**
     * The header strings are looked up once, when the class is initialized, and getColumnCount
     * takes its column count from this array's length.
     */
    private static final String[] colHdrs = {
        Resource.getLinkString("lsPostOffice"),
        Resource.getLinkString("lsDomain"),
        Resource.getLinkString("lsLink"),
    };

    // Constructor
    public POLinkTable(myJInternalFrame ifrm, Vector v) {

        super(ifrm, v);
        // The model keeps a reference to this table and reads every row through its getVector and
        // getRecordAt, so it holds no rows of its own.
        setModel(new POLinkTableModel(this));
        DefaultListSelectionModel s = new DefaultListSelectionModel();
        s.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setSelectionModel(s);

        setShowHorizontalLines(false);
        setRowHeight(19);

        // The loop takes column i from the column model for each header, so it relies on all three
        // columns existing once the model has been set.
        for (int i = 0; i < colHdrs.length; i++) {
            TableColumn col = getColumnModel().getColumn(i);
            // cosmetics
            switch(i) {
                case PO_COL: {
                    // The post office and domain columns are capped at 120 pixels, and the link
                    // column takes whatever width remains.
                    col.setMaxWidth(120);
                    // Only the post office column gets the renderer that reports focus to the
                    // frame.
                    col.setCellRenderer(new myCellRenderer(this));
                }
                break;
                case DOM_COL: {
                    col.setMaxWidth(120);
                    col.setCellRenderer(new myTableCellRenderer(this));
                }
                break;
                case LINK_COL: {
                    col.setCellRenderer(new myTableCellRenderer(this));
                }
                break;
            }
        }

        // 320 by 175 pixels is the size this table asks its enclosing scroll pane to show.
        int pw = 320;
        int ph = 175;
        setPreferredScrollableViewportSize(new Dimension(pw, ph));
    }

    static class POLinkTableModel extends AbstractTableModel {
        private final POLinkTable this$0;


        POLinkTableModel(POLinkTable this$0) {
            this.this$0 = this$0;
        }

		public int getColumnCount() {
            return colHdrs.length;
        }

        public int getRowCount() {
            Vector v = this$0.getVector();
            // A null vector is treated as an empty table, giving zero rows rather than an
            // exception.
            if (v == null) {
                return 0;
            }

            return v.size();
        }

        public String getColumnName(int col) { return colHdrs[col]; }

        public Object getValueAt(int row, int col) {
            POLinkRecord prec = (POLinkRecord)this$0.getRecordAt(row);
            // If getRecordAt returns null, every column in that row shows an empty cell.
            if (prec == null) return null;
            switch(col) {
                case POLinkTable.PO_COL:
                // The post office column returns the record itself, not a string, because
                // myCellRenderer casts this value to LinkRecord.
                return prec;
                case POLinkTable.DOM_COL:
                return prec.getDomainName();
                case POLinkTable.LINK_COL:
                return prec.getProtocolString();
            }
            // Any column index outside the three constants gives an empty cell.
            return null;
        }
    }

    // inner class used as cell Renderer
    static class myTableCellRenderer extends DefaultTableCellRenderer {
        private final POLinkTable this$0;

        myTableCellRenderer(POLinkTable this$0) {
            this.this$0 = this$0;
        }

        public java.awt.Component getTableCellRendererComponent(
                                        JTable t, Object value,
                                        boolean isSelected, boolean hasFocus,
                                        int row, int column) {

            // The base renderer runs first and sets the text and default look; the font and
            // colours below then override it.
            Component c =
                super.getTableCellRendererComponent(t, value, isSelected,
                                                        hasFocus, row, column);
            c.setFont(TwoIconCellRenderer.normalFont);

            // used when there are icons
            ((JLabel)c).setVerticalTextPosition(JLabel.BOTTOM);

            // The base renderer reuses one component for every cell, so both branches set colours
            // on each call. Without the else branch, a selected row's colours would carry over
            // into cells painted after it.
            if (hasFocus || isSelected) {
                c.setBackground(TwoIconCellRenderer.focusBackground);
                c.setForeground(TwoIconCellRenderer.focusForeground);
            } else {
                c.setBackground(TwoIconCellRenderer.defaultBackground);
                c.setForeground(TwoIconCellRenderer.defaultForeground);
            }
            return c;
        }
    }

    // inner class used as cell Renderer
    static class myCellRenderer extends TwoIconCellRenderer {
        private final POLinkTable this$0;

        myCellRenderer(POLinkTable this$0) {
            this.this$0 = this$0;
        }
        public java.awt.Component getTableCellRendererComponent(
                                        JTable t, Object value,
                                        boolean isSelected, boolean hasFocus,
                                        int row, int column) {

            Component c =
                super.getTableCellRendererComponent(t, value, isSelected,
                                                        hasFocus, row, column);
            // Whenever the focused cell is painted, the frame is told which record has focus and
            // in which table. The cast works because the post office column holds the record
            // object.
            if (hasFocus) {
                myJInternalFrame ifrm = this$0.getJIF();
                ifrm.setFocusItem((LinkRecord)value, t);
            }
            return c;
        }
    }

} // end of POLinkTable class
