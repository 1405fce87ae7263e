/*
 * Deletes and empties the selected folders or items in one step, picking the engine call by which
 * selection model the base class reports. When a folder branch reports a deletion, the controller
 * gets FOLDER_DELETED and then FOLDER_SELECTED for whatever folder the tree has selected at that
 * point. The shortcut is the configured item-delete key plus Shift. A global listener reapplies it
 * to the action and to every menu item handed out so far whenever that key changes.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class ActionDeleteAndEmptyItem extends AbstractMultipleItemsAction
{
    /**
     * This holds the menu items created by getMenuItem as weak keys, so menus that are thrown away
     * can still be collected. Each value is only a Boolean.TRUE marker.
     */
    private WeakHashMap menuItems = new WeakHashMap();

    /** Constructor */
    public ActionDeleteAndEmptyItem(ApplicationFrameActionList theAppActionList)
    {
        super(theAppActionList, ActionKey.DELETE_AND_EMPTY_ITEM, StringResources.DELETE_AND_EMPTY);

        // Registering at the global level means a delete-key change made anywhere updates this
        // action.
        this.addListenerDescriptor(new AppEventListenerDescriptor(LevelManager.getInstance().getGlobalLevel(),
                Commands.ITEM_DELETE_KEY_CHANGED,
                new ITEM_DELETE_KEY_CHANGED_listener()));
        setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(),
                                              KeyEvent.SHIFT_DOWN_MASK));
    }

    /**
     * {@inheritDoc}
     */
@Override
    protected void performAction(ActionEvent e)
    {
        // Only the two folder branches can set this flag, so item-only deletions never send the
        // folder commands below.
        boolean isDeletedFolder = false;

        // The checks run in order and the first matching model wins, so a folder selection never
        // reaches the item branches.
        if (this.isSingleFolderModel())
        {
            isDeletedFolder = GWEngineUtils.deleteAndEmptyFolder(getItemList(),getFolder());
        }
        else if (this.isMultipleFoldersModel())
        {
            isDeletedFolder = GWEngineUtils.deleteAndEmptyItems(getItemList());
        }
        else if (this.isSingleItemModel())
        {
            MessageUtils.deleteAndEmpty(this.getItemList(),this.getItem());
        }
        else if (this.isMultipleItemsModel())
        {
            Application.disableFrames(this.getItems());
            // The result is ignored here, so a multiple-item deletion never triggers the folder
            // commands.
            GWEngineUtils.deleteAndEmptyItems(getItemList());
        }
        else
        {
            // Reached only when none of the four models matches; the user gets a warning and
            // nothing is deleted.
            JOptionPane.showMessageDialog(this.getActionList().getOwnerComponent(),
                                          StringResources.NO_ITEM_IS_SELECTED,
                                          StringResources.GROUPWISE_CLIENT,
                                          JOptionPane.WARNING_MESSAGE);

        }

        if (isDeletedFolder)
        {
            // The cast assumes the controller's view is the main frame. The tree's selection is
            // read only after FOLDER_DELETED has been processed, so FOLDER_SELECTED carries the
            // selection as it stands after the deletion.
            MainGWFoldersTree tree = ((GWMainAppFrame)getController().getMVCView()).getFoldersTree();

            Command c = new Command(Commands.FOLDER_DELETED);
            getController().processCommand(c);

            c = new Command(Commands.FOLDER_SELECTED, tree.getSelectedFolder());
            getController().processCommand(c);
        }
    }

    /**
     * {@inheritDoc}
     */
@Override
    protected boolean checkEnableOnSelect()
    {
        // Folder selections and multiple-item selections ask the item list, while a single item
        // asks the item itself; any other model stays disabled.
        if (this.isSingleFolderModel() || this.isMultipleFoldersModel())
        	return this.getItemList().canDeleteAndEmptySelectedItems();
        else
            if (this.isSingleItemModel())
                return this.getItem().canDeleteAndEmpty();
            else
                if (this.isMultipleItemsModel())
                    return this.getItemList().canDeleteAndEmptySelectedItems();

        return false;
    }

    /**
     * {@inheritDoc}
     */
@Override
    public JMenuItem getMenuItem()
    {
        JMenuItem item = OS.createMenuItem(this);
        // Each menu item is recorded so that its own accelerator can be updated when the delete
        // key changes.
        menuItems.put(item, Boolean.TRUE);
        return item;
    }

    private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener
    {

        @Override
        public void handle(AppEvent theEvent)
        {
            // The key is read again from the options on each event, so the new shortcut is always
            // the current configured key with Shift.
            ActionDeleteAndEmptyItem.this.setAccelerator(KeyStroke.getKeyStroke(OptionManager.
                    getInstance().getGeneralOptions().getItemDeleteKey(),
                    KeyEvent.SHIFT_DOWN_MASK));

            // Iterating the weak map's key set visits only menu items that have not yet been
            // collected.
            for (Object o : ActionDeleteAndEmptyItem.this.menuItems.keySet())
            {
                JMenuItem menuItem = (JMenuItem)o;
                menuItem.setAccelerator(KeyStroke.getKeyStroke(OptionManager.
                        getInstance().getGeneralOptions().getItemDeleteKey(),
                        KeyEvent.SHIFT_DOWN_MASK));

            }

        }

    }

}
