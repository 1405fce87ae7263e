/*
 * Table cell editor for the check-image column that reuses one CheckImagesColumnPanel for every
 * row. Starting an edit loads the row's item into the panel and colours it. For an AbstractItem it
 * also runs the table's "Complete" action on that item straight away. getCellEditorValue reports
 * the panel's check box state.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.apache.log4j.Logger;

public class CheckImagesPanelEditor extends AbstractCellEditor implements TableCellEditor
{
    private static Logger logger = Logger.getLogger(CheckImagesPanelEditor.class);

    private CheckImagesColumnPanel renderer;

    public CheckImagesPanelEditor(IItemList itemList)
    {
        renderer = new CheckImagesColumnPanel(ItemListTableUtils.IMAGES_COLUMN_COUNT, true, itemList);
    }

    public Component getTableCellEditorComponent(JTable table,
                                                     Object value,
                                                     boolean isSelected,
                                                     int row,
                                                     int column)
    {
        ItemListTableModel model = (ItemListTableModel)table.getModel();
    TableItem item = model.getItemAt(row);
    renderer.setItem(item);

    // Colours are computed as for a selected cell, but only the foreground is used; the background
    // comes from the table's selection colour.
    Colors colors = GWTableCellRendererUtils.getCellColors(item, table, isSelected, true, row);

    renderer.setBackground(table.getSelectionBackground());
    renderer.setForeground(colors.getForegroundColor());

    if(item instanceof AbstractItem)
    {
        AbstractItem theItem = (AbstractItem)item;
        ItemListTable t = (ItemListTable)table;
        ActionComplete action = (ActionComplete) t.getController().getActionList().
                                                       getAction("Complete");
        if(action != null) {
            // The action works on whatever its model names, so the model is replaced with this
            // item before it runs. If there is no "Complete" action, nothing is done.
            action.setMVCModel(new SelectedItemsInfoImpl(t.getItemList(), theItem));
            action.actionPerformed(null);
        }

    }

    return renderer;
    }

    public boolean isCellEditable(EventObject e) {
        if(e instanceof MouseEvent) {
            // Mouse edits start only left of the check box's preferred width: with a width of 20,
            // a press at x = 15 starts an edit and one at x = 25 does not. Other events fall back
            // to the default rule.
            return (((MouseEvent)e).getX() < renderer.getCBPrefferedSize().
                    getWidth());
    }

        return super.isCellEditable(e);
    }

    public Object getCellEditorValue() {
        if(renderer != null) {
            return renderer.isSelected();
    }

        return Boolean.FALSE;
    }
}
