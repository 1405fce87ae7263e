/*
 * Renders a table row, from its second column on, as one panel: a flow of labels that repeat each
 * column's text at that column's width, with up to two summary lines stacked underneath. Each
 * render reads the table item and deleted flag held by the base class, refills the reused labels,
 * sizes them from the table header's column model, and colors them through
 * GWTableCellRendererUtils. A folder shows only its name, in a label as wide as column 1. An item
 * fills one label per column and may show summary values 2 and 3 below.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.Colors;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWTableCellRendererUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class ColumnsRowPreviewRenderer extends
        AbstractPanelBasedTableCellRenderer  {

    private static Logger logger = Logger
            .getLogger(ColumnsRowPreviewRenderer.class);

    /**
     * Top line of labels, one per drawn column. It is a CustomizablePanel, so a font or tool tip
     * set on it reaches every label in it.
     */
    private JComponent pnlInfo = new CustomizablePanel();

    /**
     * Panel below the top line for the summary lines, backed by a fixed pool of three labels that
     * addLabel reuses by index instead of creating new ones.
     */
    private JPanel pnlAdd = new OrientablePanel();
    private JLabel[] arrAddLabels = new JLabel[] { new OrientableLabel(),
            new OrientableLabel(), new OrientableLabel() };

    /**
     * Puts the column labels on the leading side and the summary panel underneath; the FlowLayout
     * has no horizontal gap and a one-pixel vertical gap, so the labels sit edge to edge like the
     * table columns.
     */
    public ColumnsRowPreviewRenderer(ItemListTable itemListTable) {
        super(itemListTable);
        table = itemListTable;

        pnlAdd.setLayout(new BorderLayout());
        pnlInfo.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 1));

        setLayout(new BorderLayout());
        setOpaque(false);
        pnlAdd.setOpaque(true);
        pnlInfo.setOpaque(true);
        add(pnlInfo, BorderLayout.BEFORE_LINE_BEGINS);
        add(pnlAdd, BorderLayout.AFTER_LAST_LINE);
    }

    /**
     * Texts shown in pnlAdd during the current render, keyed 0, 1 and so on in the order they were
     * added; cleared at the start of every render.
     */
    private Map<Integer,String> labels = new TreeMap<Integer,String>();

    /**
     * Shows txt on pooled label id in pnlAdd and returns true, or returns false when txt is null,
     * blank or already shown in this render. The first label added goes at the top of pnlAdd and
     * the next at the bottom, so two lines stack in order.
     */
    private boolean addLabel(int id, String txt) {
        
        boolean canAdd = txt != null && txt.trim().length() > 0;
        if( canAdd && labels.containsValue(txt) ) {
            return false;
        }
        
        if ( canAdd ) {
            JLabel l = arrAddLabels[id];
            l.setText(txt);
            l.setHorizontalAlignment(OrientableLabel.LEADING);
            l.setOpaque(true);
            GWTableCellRendererUtils.setFontsAndToolTips( null, table, imapDeleted, l );
            pnlAdd.add(l, getLabelCount() < 1 ? BorderLayout.BEFORE_FIRST_LINE
                    : BorderLayout.AFTER_LAST_LINE);
            // The key is the count before the insertion, so the first text gets 0 and the second
            // gets 1.
            labels.put( getLabelCount(), txt );
            
            return true;
        }
        
        return false;
    }
    
    public int getLabelCount(){
        return labels.size();
    }

    /**
     * Returns the label at index id in pnlInfo with its text set to val. If that index does not
     * exist yet, new opaque labels are appended until it does; for example, id 3 with two labels
     * present adds two more.
     */
    private JLabel getMainLabel(int id, String val) {
        while (id >= pnlInfo.getComponentCount()) {
            JLabel lbl = new OrientableLabel();
            lbl.setOpaque(true);
            pnlInfo.add(lbl);
        }

        JLabel lbl = (JLabel) pnlInfo.getComponent(id);

        lbl.setText(val);
        return lbl;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // Only column 1 and later may use this renderer; the width sums below count column 0 as
        // space already taken.
        if (column == 0) {
            throw new IllegalStateException(
                    "this renderer must not be used for first column");
        }
        // The summary panel is rebuilt on every call because the same renderer instance serves
        // every row.
        labels.clear();
        pnlAdd.removeAll();
        // Colors are treated as selected only when the row is selected and the table also has
        // focus.
        Colors colors = GWTableCellRendererUtils.getCellColors(
                tableItem, table, isSelected && table.hasFocus(), true, row);

        if (tableItem instanceof AbstractFolder) {
            AbstractFolder abstractFolder = (AbstractFolder) tableItem;

            // Labels left over from an earlier item row are blanked from index 1 on, because a
            // folder fills only the first.
            int n = pnlInfo.getComponentCount();
            for( int i = 1; i < n; i++ ){
                JLabel lbl = (JLabel) pnlInfo.getComponent(i);
                lbl.setText("");
            }
            
            String lblValue = abstractFolder.getName();
            JLabel column1 = getMainLabel( 0, lblValue );
            
            // The folder name label gets the width of column 1 and the table's row height.
            TableColumn tc = this.table.getTableHeader().getColumnModel().getColumn(1);
            
            GWTableCellRendererUtils.setFontsAndToolTips( tableItem, table, imapDeleted, column1 );

            int width = tc.getWidth();
            Dimension sz = new Dimension( width, this.table.getRowHeight() );
            column1.setPreferredSize(sz);
            column1.setSize(sz);
            
            pnlAdd.setVisible(false);
        } else if (tableItem instanceof AbstractItem) {
            AbstractItem item = (AbstractItem) tableItem;
            
            TableColumnModel colModel = this.table.getTableHeader().getColumnModel();
            
            int columnCount = colModel.getColumnCount();
            // Starts with the width of column 0, which this renderer does not draw, so sumWidth
            // measures the row up to the current column; it stays 0 when the column model is
            // empty.
            int sumWidth = columnCount>0?colModel.getColumn(0).getWidth():0;
            for( int i = 1; i < columnCount; i++ ){
                
                // Label i-1 shows the model value of column i, so column 1 maps to label 0; a null
                // model value throws NullPointerException at toString.
                JLabel column1 = getMainLabel( i-1, this.table.getModel().getValueAt(row, i).toString() );
                
                TableColumn tc = colModel.getColumn(i);
                
                // the last column only gets the width that is left over
                int width;
                if(  i < columnCount-1 ){
                    width = tc.getWidth();
                    sumWidth += width;
                    
                }else{
                    // Example: widths 40, 100 and 120 give a total of 260; after column 1,
                    // sumWidth is 140, so the last column gets min(120, 260 - 140) = 120.
                    int fixedWidth = colModel.getTotalColumnWidth();
                    fixedWidth -= sumWidth;
                    
                    width = Math.min(tc.getWidth(), fixedWidth);
                    sumWidth += width;
                    
                }
                Dimension sz = new Dimension( width, this.table.getRowHeight() );
                column1.setPreferredSize(sz);
                column1.setSize(sz);
            }

            
            
            // Blanks the labels past the last drawn column, which an earlier row with more columns
            // may have filled; index columnCount-1 is the first label not filled above.
            int n = pnlInfo.getComponentCount();
            for( int i = columnCount-1; i < n; i++ ){
                JLabel lbl = (JLabel) pnlInfo.getComponent(i);
                lbl.setText("");
            }
            
            // h counts the summary lines actually added, from 0 to 2.
            int h = 0;

            IViewDisplaySettings displaySettings = APIWrapperManager.getPanelDisplaySettings(
                this.table.getModel().getDisplaySettings());
            // Summary values 2 and 3 go to pooled labels 0 and 1; a blank or repeated value is
            // skipped and not counted.
            for (int i = 2; i < 4; i++) {
                boolean added = addLabel(i - 2,
                        item.getSummaryValue(i, displaySettings));
                if( added ) {
                    h++;
                }
            }
            // pnlAdd is shown only when at least one summary line was added.
            if ( h > 0 ) {
                new Dimension( sumWidth, h * this.table.getSingleRowHeight() );
                pnlAdd.setVisible(true);
            } else {
                pnlAdd.setVisible(false);
            }

            // Applied to pnlInfo, whose setFont and setToolTipText pass the values down to every
            // label in the top line.
            GWTableCellRendererUtils.setFontsAndToolTips( item, table, imapDeleted, pnlInfo );
        }

        // These colors apply to every kind of table item; one that is neither a folder nor an item
        // gets only these colors and keeps the labels from the previous render.
        Color bkClr = colors.getBackgroundColor();
        Color frClr = colors.getForegroundColor();

        pnlInfo.setBackground(bkClr);
        pnlInfo.setForeground(frClr);

        pnlAdd.setBackground(bkClr);
        pnlAdd.setForeground(frClr);

        int n = pnlInfo.getComponentCount();
        for (int i = 0; i < n; i++) {
            pnlInfo.getComponent(i).setForeground(frClr);
            pnlInfo.getComponent(i).setBackground(bkClr);
        }

        // On selected rows the summary lines take the row's own colors, and the panel gets a
        // border one shade darker than its background.
        if (isSelected) {
            int n1 = pnlAdd.getComponentCount();
            for (int i = 0; i < n1; i++) {
                pnlAdd.getComponent(i).setForeground(frClr);
                pnlAdd.getComponent(i).setBackground(bkClr);
            }

            setBorder(BorderFactory.createLineBorder(getBackground().darker()));

        } else {
            // On unselected rows a summary line uses DEFAULT_SUMMARY as its text color when the
            // row background equals the table background, and the row foreground otherwise.
            int n1 = pnlAdd.getComponentCount();
            for (int i = 0; i < n1; i++) {
                Component c = pnlAdd.getComponent(i);
                c.setBackground(bkClr);
                c.setForeground( bkClr.equals(this.table.getBackground() )? ItemListTable.DEFAULT_SUMMARY:frClr );
            }

            setBorder(null);
        }

        // Returns the same panel for every cell; the table paints it before the next call refills
        // it.
        return this;
    }

    // panel that passes font and tool tip on to its labels
    static class CustomizablePanel extends OrientablePanel {
        /**
         * Sets the font on each JLabel child first and then on the panel; a label added later gets
         * it only on the next call.
         */
        public void setFont(Font font) {
            int n = getComponentCount();
            for (int i = 0; i < n; i++) {
                Component c = getComponent(i);
                if (c != null && c instanceof JLabel) {
                    c.setFont(font);
                }
            }
            super.setFont(font);
        }
        
        /**
         * Gives every JLabel child the same tool tip, then the panel itself.
         */
        public void setToolTipText(String text){
            int n = getComponentCount();
            for (int i = 0; i < n; i++) {
                Component c = getComponent(i);
                if (c != null && c instanceof JLabel) {
                    ((JLabel)c).setToolTipText(text);
                }
            }
            super.setToolTipText(text);
        }
        
    }

}
