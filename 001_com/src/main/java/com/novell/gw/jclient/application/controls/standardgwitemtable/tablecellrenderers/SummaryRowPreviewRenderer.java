/*
 * Renders a table row as a summary: summary value 0 in the center and value 1 at the line end,
 * with up to two more summary lines in a panel underneath. Each render reads the table item held
 * by the base class and fills the labels by its kind (folder, item, wrapper around a native
 * object, or anything else), then colors the labels and sets their fonts. For items, the
 * renderer's size is computed from the labels' preferred sizes. Summary values use display
 * settings taken from the owning table's model.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.Colors;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWTableCellRendererUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class SummaryRowPreviewRenderer extends
        AbstractPanelBasedTableCellRenderer {

    private static Logger logger = Logger
            .getLogger(SummaryRowPreviewRenderer.class);

    /**
     * Top-line labels: lblName fills the center and lblFrom the line end.
     */
    public JLabel lblName;
    public JLabel lblFrom;

    /**
     * Holds the extra summary lines; emptied at the start of each render.
     */
    private JPanel pnlAdd;

    public SummaryRowPreviewRenderer(ItemListTable itemListTable) {
        super(itemListTable);
        lblName = new OrientableLabel();
        lblFrom = new OrientableLabel();
        pnlAdd = new OrientablePanel();

        pnlAdd.setLayout(new BorderLayout());

        setLayout(new BorderLayout());
        setOpaque(true);
        pnlAdd.setOpaque(true);

        add(lblName, BorderLayout.CENTER);
        add(lblFrom, BorderLayout.AFTER_LINE_ENDS );
        add(pnlAdd, BorderLayout.AFTER_LAST_LINE);
    }

    /**
     * Texts added to pnlAdd during this render, keyed by insertion order from 0; used to skip
     * repeats.
     */
    private Map<Integer,String> labels = new TreeMap<Integer,String>();

    /**
     * Adds a new label for txt unless it is null, blank or already shown; the first goes at the
     * top of pnlAdd and later ones at the bottom. Unlike ColumnsRowPreviewRenderer, it creates a
     * new label each time.
     */
    private void addLabel(String txt) {
        if (txt != null && txt.trim().length() > 0
                && !labels.containsValue(txt)) {
            OrientableLabel newLabel = new OrientableLabel(txt,
                    SwingConstants.LEADING);
            GWTableCellRendererUtils.setFontsAndToolTips( tableItem, table, imapDeleted, newLabel );
            pnlAdd.add(newLabel, getLabelCount() < 1 ? BorderLayout.BEFORE_FIRST_LINE
                    : BorderLayout.AFTER_LAST_LINE);

            labels.put( getLabelCount(), txt );
        }
    }

    public int getLabelCount(){
        return labels.size();
    }

    public Component getTableCellRendererComponent(JTable table
            , Object value, boolean isSelected, boolean hasFocus
            , int row, int column) {

        labels.clear();
        pnlAdd.removeAll();

        // Colors are treated as selected only when the row is selected and the table has focus.
        Colors colors = GWTableCellRendererUtils
                .getCellColors( tableItem, table
                , isSelected && table.hasFocus(), true, row );

        // Display settings come from this renderer's own table model, not from the JTable
        // argument.
        IViewDisplaySettings displaySettings = APIWrapperManager.getPanelDisplaySettings(
                this.table.getModel().getDisplaySettings());
        if (tableItem instanceof AbstractFolder) {
            AbstractFolder abstractFolder = (AbstractFolder) tableItem;
            // A folder shows only its name, with an empty second label and no extra lines.
            lblName.setText(abstractFolder.getName());
            lblFrom.setText("");
        } else if (tableItem instanceof AbstractItem) {
            AbstractItem item = (AbstractItem) tableItem;
            lblName.setText(item.getSummaryValue(0, displaySettings));
            lblFrom.setText(item.getSummaryValue(1, displaySettings));

            // Summary values 2 and 3 become extra lines; a blank or repeated value is skipped.
            int n = 4;
            for (int i = 2; i < n; i++) {
                addLabel(item.getSummaryValue(i, displaySettings));
            }

            Dimension d1 = lblName.getPreferredSize();
            Dimension d2 = lblFrom.getPreferredSize();

            // Example: name preferred 120x16, from preferred 80x16, pnlAdd preferred height 32 gives 200x48.
            setSize(d1.width + d2.width, d1.height + pnlAdd.getPreferredSize().height);

            // The preferred size matches the size set above: width is name plus from, and height
            // is name plus the extra lines.
            setPreferredSize(new Dimension(d1.width + d2.width, d1.height
                    + pnlAdd.getPreferredSize().height));
        } else if(tableItem instanceof UnknownTableItem){
            UnknownTableItem item = (UnknownTableItem)tableItem;
            IItem nativeObject = item.getNativeObject();  
            // A message gets its summary values through its own folder. A null native object clears
            // both labels.
            if( nativeObject instanceof IMessage ){
                IMessage msg = (IMessage) nativeObject;
                lblName.setText( msg.getSummaryValue( 0, msg.getFolder(), displaySettings ) );
                lblFrom.setText( msg.getSummaryValue( 1, msg.getFolder(), displaySettings ) );
            }else if(nativeObject != null){
                // A native object that is not a message shows its class and the table item's type.
                lblName.setText( nativeObject.getClass().toString() );
                lblFrom.setText( tableItem.getType() );
                
            }else{
                lblName.setText("");
                lblFrom.setText("");
            }
        } else {
            lblName.setText( tableItem.getClass().toString());
            lblFrom.setText( tableItem.getType() );
        }

        Color clBack = colors.getBackgroundColor();
        Color clFore = colors.getForegroundColor();

        setBackground(clBack);
        setForeground(clFore);

        pnlAdd.setBackground(clBack);
        pnlAdd.setForeground(clFore);

        // On selected rows every direct child and every extra line takes the row's colors, with a
        // border one shade darker plus one pixel of padding at top and bottom.
        if (isSelected) {

            int n = getComponentCount();
            for (int i = 0; i < n; i++) {
                getComponent(i).setForeground(clFore);
                getComponent(i).setBackground(clBack);
            }

            n = pnlAdd.getComponentCount();
            for (int i = 0; i < n; i++) {
                pnlAdd.getComponent(i).setForeground(clFore);
                pnlAdd.getComponent(i).setBackground(clBack);
            }

            setBorder(BorderFactory.createCompoundBorder(BorderFactory
                    .createLineBorder(getBackground().darker()),
                    BorderFactory.createEmptyBorder(1, 0, 1, 0)));

        } else {
            // On unselected rows the top labels are made opaque, so their own background color is
            // painted.
            lblName.setOpaque(true);
            lblFrom.setOpaque(true);

            lblName.setBackground(clBack);
            lblFrom.setBackground(clBack);

            lblName.setForeground(clFore);
            lblFrom.setForeground(clFore);

            // For folder rows the foreground color is logged at debug level.
            if (tableItem instanceof AbstractFolder) {
                logger.debug("frClr: " + clFore);
            }

            int n1 = pnlAdd.getComponentCount();
            for (int i = 0; i < n1; i++) {
                Component c = pnlAdd.getComponent(i);
                c.setBackground(clBack);
                // An extra line uses DEFAULT_SUMMARY text when the row background matches the
                // table background, and the row foreground otherwise.
                c.setForeground(clBack.equals(this.table.getBackground() ) 
                        ? ItemListTable.DEFAULT_SUMMARY : clFore );
            }

            // Keeps one pixel of space above and below, as the selected border does, but draws no
            // line.
            setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        }

        // Fonts and tool tips for the top labels are set last, after the colors.
        GWTableCellRendererUtils.setFontsAndToolTips( tableItem, table, imapDeleted, lblName );
        GWTableCellRendererUtils.setFontsAndToolTips( tableItem, table, imapDeleted, lblFrom );
        
        return this;
    }

}
