/*
 * Table model for check lists. Column 0 holds check-image panels, which are editable for items
 * already in a check list. The list's "Add to checklist" dummy row is shown as a placeholder item
 * and panel: getItemAt swaps that row for a new AddToCheckListTableItem, and getValueAt and
 * getImageColumnValue both go through it. The model can also find the dummy row and the last open
 * task above the first completed one.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class CheckListTableModel extends ItemListTableModel
{
    private static Logger logger = Logger.getLogger(CheckListTableModel.class);

    public CheckListTableModel (MVCController theController)
    {
        super(theController);
    }

    protected CheckListTableModel(AbstractFolder theFolder, MVCController theController)
    {
        super(theFolder, theController);
    }

    protected CheckListTableModel(AbstractFolder theFolder, MVCController theController, DisplaySettings customDisplaySettings)
    {
        super(theFolder, theController, customDisplaySettings);
    }

    public IMessage getLastUncompletedTask() {
        IMessage message = null;
        // Scans rows from the top and stops at the first completed AbstractItem, so the result is
        // the last incomplete item above it. For open, open, done, open it returns the second
        // row's message. Rows that are not AbstractItem are skipped, and the result is null when
        // none qualify.
        for (int i = 0; i < getRowCount(); i++) {
            TableItem item = getItemAt(i);
            if (item instanceof AbstractItem) {
                AbstractItem abstractItem = (AbstractItem) item;
                if (abstractItem.getNativeItem().isCompleted()) {
                    break;
                } else {
                    message = abstractItem.getNativeItem();
                }
            }
        }
        return message;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Only column 0 of an item already in a check list is made editable here; every other cell
        // follows the parent rule.
        if (columnIndex == 0 && (getItemAt(rowIndex) instanceof AbstractItem) &&
            ((AbstractItem) getItemAt(rowIndex)).isInChecklist())
        {
                return true;
        }

        return super.isCellEditable(rowIndex, columnIndex);
    }

    public Class getColumnClass(int columnIndex) {
      if (columnIndex == 0) {
        return com.novell.gw.jclient.application.controls.standardgwitemtable.CheckImagesColumnPanel.class;
      }

      return super.getColumnClass(columnIndex);
    }

    /**
     *
     * @return -1 if there is no dummy "Add to checklist" item in the list
     */
    public int getChecklistDummyItemIndex()
    {
        int result = -1;
        if (folder instanceof CheckListFolder || itemList == null)
        {   // no dummy "Add to checklist" item is possible in checklist folder
            return result;
        }

        int size = itemList.getSize();
        for (int i = 0; i < size; i++)
        {
            IItem nativeItem = itemList.getItemAt(i);
            // Only the first IMessage in the list is examined. The method returns its index if it
            // is the dummy item and -1 otherwise, without looking further.
            if (nativeItem instanceof IMessage)
            {
                if (((IMessage) nativeItem).isChecklistDummyItem())
                {
                    result = i;
                }

                return result;
            }
        }

        return result;
    }

    @Override
    protected int getImageColumnWidth() {
        return 82;
    }

    public Object getValueAt(int rowIndex, int theColumnIndex) {
        TableItem theItem = getItemAt(rowIndex);
        // The dummy row yields new placeholder objects on each call: an AddToCheckListColumnPanel
        // for column 0 and an AddToCheckListTableItem for every other column.
        if (theItem instanceof AddToCheckListTableItem)
        {
            if (theColumnIndex == 0)
            {
                return new AddToCheckListColumnPanel();
            }
            else
            {
                return new AddToCheckListTableItem();
            }
        }
        return super.getValueAt(rowIndex, theColumnIndex);
    }

    public TableItem getItemAt(int rowIndex) {
        TableItem tmp = super.getItemAt(rowIndex);
        // A new placeholder is created on each call, so results for the dummy row are never the
        // same object twice.
        if ((tmp instanceof AbstractItem) && ((AbstractItem) tmp).isChecklistDummyItem())
        {
            tmp = new AddToCheckListTableItem();
        }

        return tmp;
    }

    protected Object getImageColumnValue(TableItem theItem, int rowIndex) {
        boolean isInChecklist = false;
        // The passed item is replaced by getItemAt(rowIndex), so the dummy row is already its
        // placeholder before the checks below.
        theItem = getItemAt(rowIndex);
        if (theItem instanceof AbstractItem) {
            isInChecklist = ((AbstractItem) theItem).isInChecklist();
        }

        // The expanding panel needs a native object and an item list to compute indentation and
        // handle expand clicks; otherwise the plain check-image panel is used.
        if (theItem != null && theItem.getNativeObject() != null && getItemList() != null)
        {   // threaded rendering with expand/collapse support
            return new CheckImagesExpanedColumnPanel(ItemListTableUtils.IMAGES_COLUMN_COUNT, isInChecklist, theItem, getItemList());
        }
        else
        {
            return new CheckImagesColumnPanel(ItemListTableUtils.IMAGES_COLUMN_COUNT, isInChecklist, theItem, itemList);
        }
    }
}
