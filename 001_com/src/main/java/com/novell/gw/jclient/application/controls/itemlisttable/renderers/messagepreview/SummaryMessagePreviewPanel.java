/*
 * Replaces the per-column first row with two fixed labels that show summary values 0 and 1. Each
 * is half the width of the first non-empty column, followed by the same summary lines as the
 * parent panel.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers.messagepreview;

import com.novell.gw.jclient.application.controls.itemlisttable.level07.ItemListTableColumnModel_Level07;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;

import java.awt.Color;

import javax.swing.JLabel;

public class SummaryMessagePreviewPanel extends MessagePreviewPanel {

    /**
     * Also the number of summary indexes read for the first row: 0 and 1.
     */
    private static final int FIRST_LINE_LABELS_COUNT = 2;

    @Override
    public void rebuild () {
        removeAll();
        if (getTable() == null || getMessage() == null) {
            return;
        }
        Color msgBodyColor = TableRendererUtils.getCellColor(getMessage(), isSelected(), true, true, -1, getTable());

        ItemListTableColumnModel_Level07 columnModel = getTable().getColumnModel();
        // Only the column right after the empty columns sets the width; no border insets are
        // subtracted here.
        int summaryWidth = columnModel.getColumn(columnModel.getEmptyColumnsCount()).getWidth();
        for (int columnIndex = 0; columnIndex < FIRST_LINE_LABELS_COUNT; columnIndex++) {
            JLabel label = getLabel(columnIndex);
            label.setForeground(msgBodyColor);
            TableRendererUtils.applyFontAndRenderingHints(label, getTable(), getMessage());
            label.setText(TableRendererUtils.getSummaryValue(getMessage(), columnIndex, getTable().getFolder(),
                getTable().getViewDisplaySettings()));
            // Two labels share the width, minus 2 each. For example, a 300-pixel column gives two
            // labels of 148.
            setWidth(summaryWidth / 2 - 2, label);
            add(label);
        }
        buildLastLines(summaryWidth, msgBodyColor);
    }

}
