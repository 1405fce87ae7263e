/*
 * Lays out a message preview in rows: one label per field column, each as wide as its table
 * column, then up to two summary lines that span the summed width. setData stores the table
 * (weakly), the message, the selection and the column count, and then calls rebuild. rebuild
 * clears and re-adds all children on each call. The first-row labels are cached in firstLineLabels
 * and reused across calls, so only their text, colour, font and width change.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers.messagepreview;

import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.level08.ItemListTable_Level08;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.RenderingLabel;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

public class MessagePreviewPanel extends OrientablePanel {

    protected List<JLabel> firstLineLabels = new ArrayList<JLabel>();

    protected JLabel secondLineLabel = new RenderingLabel();
    protected JLabel thirdLineLabel = new RenderingLabel();

    private IMessage message;
    /**
     * Held weakly so that this panel does not keep the table from being collected; getTable
     * returns null once it is gone.
     */
    private WeakReference<ItemListTable_Level08> table;
    /**
     * Only updated when setData gets a non-null table, so it keeps its last value when the table
     * is cleared.
     */
    private int columnCount = 0;
    private boolean isSelected = false;

    public MessagePreviewPanel() {
        super();
        // Leading alignment with no gaps places labels end to end, and FlowLayout starts a new row
        // once the panel's width is filled.
        FlowLayout layout = new FlowLayout(FlowLayout.LEADING, 0, 0);
        this.setLayout(layout);
    }

    /**
     * Changes only the width. The preferred size matters because FlowLayout sizes each child by
     * it, and the maximum and current sizes are set to match.
     */
    protected void setWidth (int width, JLabel label) {
        label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
        label.setMaximumSize(new Dimension(width, label.getMaximumSize().height));
        label.setSize(new Dimension(width, label.getHeight()));
    }

    public void rebuild () {
        // Clearing before the null check means a missing table or message leaves an empty panel
        // rather than stale labels.
        removeAll();
        if (getTable() == null || message == null) {
            return;
        }
        Color msgBodyColor = TableRendererUtils.getCellColor(message, isSelected, true, true, -1, getTable());

        int summaryWidth = 0;
        for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
            // Field columns start after the table's empty columns. For example, with 2 empty
            // columns, field 0 reads table column 2.
            int tableColumn = columnIndex + getTable().getColumnModel().getEmptyColumnsCount();
            JLabel label = getLabel(columnIndex);
            label.setForeground(msgBodyColor);
            TableRendererUtils.applyFontAndRenderingHints(label, getTable(), message);
            label.setText(TableRendererUtils.getString(message, getTable(), tableColumn));
            int fieldWidth = getTable().getColumnModel().getColumn(tableColumn).getWidth();
            Border border = getBorder();
            // The first field loses the left inset and the last field loses the right inset. With
            // widths 100 and 80 and insets of 3 on each side, this gives 97 + 77 = 174, which is
            // the width inside the border.
            if(border != null) {
            	if(columnIndex == 0) 
            		fieldWidth -= border.getBorderInsets(this).left;
            	if(columnIndex == columnCount - 1)
            		fieldWidth -= border.getBorderInsets(this).right;
            }
            summaryWidth += fieldWidth;
            setWidth(fieldWidth, label);
            add(label);
        }
        // The summary lines use the same total width as the first row, so they line up under it.
        buildLastLines(summaryWidth, msgBodyColor);
    }

    protected void buildLastLines(int summaryWidth, Color msgBodyColor) {
        String[] texts = TableRendererUtils.getSummaryValues(getMessage(), getTable().getFolder(), 
            getTable().getViewDisplaySettings(), getTable(), summaryWidth);
        // Only the first two texts are used; with an empty array, no summary line is added.
        if (texts.length > 0) {
            secondLineLabel.setText(texts[0]);
            buildLine(secondLineLabel, summaryWidth, msgBodyColor);
        }
        if (texts.length > 1) {
            thirdLineLabel.setText(texts[1]);
            buildLine(thirdLineLabel, summaryWidth, msgBodyColor);
        }
    }

    private void buildLine (JLabel label, int summaryWidth, Color msgBodyColor) {
        // Selected rows use the body colour; unselected rows show the summary lines in gray.
        if (isSelected) {
            label.setForeground(msgBodyColor);
        } else {
            label.setForeground(Color.GRAY);
        }
        TableRendererUtils.applyFontAndRenderingHints(label, getTable(), message);
        setWidth(summaryWidth, label);
        add(label);
    }

    /**
     * New labels are inserted at columnIndex, which works only when columnIndex equals the list's
     * size, so indexes must be requested in order from 0, as rebuild does. Each new label gets 1
     * pixel of empty space on the left and right.
     */
    public JLabel getLabel (int columnIndex) {
        if (columnIndex >= firstLineLabels.size()) {
            RenderingLabel label = new RenderingLabel();
            label.setBorder (BorderFactory.createEmptyBorder(0, 1, 0, 1));
            firstLineLabels.add (columnIndex, label);
        }
        return firstLineLabels.get(columnIndex);
    }

    public void setData (ItemListTable_Level08 table, IMessage message, boolean isSelected) {
        setTable(table);
        this.message = message;
        this.isSelected = isSelected;
        if (table != null) {
            columnCount = table.getColumnModel().getColumnsFieldInfos().length;
        }
        rebuild();
    }

    public IMessage getMessage () {
        return message;
    }

    /**
     * Unlike setData, this does not rebuild, so the labels show the old message until rebuild is
     * called.
     */
    public void setMessage (IMessage message) {
        this.message = message;
    }

    public ItemListTable_Level08 getTable () {
        return table == null ? null : table.get();
    }

    public void setTable (ItemListTable_Level08 table) {
        this.table = table == null ? null : new WeakReference<ItemListTable_Level08>(table);
    }

    public boolean isSelected () {
        return isSelected;
    }

}
