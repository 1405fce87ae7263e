/*
 * Deletes whatever the current selection model holds: one item, several items or a selection
 * across folders. A selection of none of these gets a warning dialog instead. For a single item
 * shown in an open-item window, the next item can be opened once the delete succeeds. The
 * accelerator is the configured delete key with no modifier. It is bound here only while the
 * selection cannot be emptied, and ActionEmptyItem binds the same key in the opposite case. The
 * toolbar shows a popup that pairs this action with delete-and-empty.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public class ActionDeleteItem extends ActionDeleteOrEmptyItem { 

    /**
     * Lets subclasses pass their own key, name and icon; unlike the frame constructor, it sets no
     * tooltip.
     */
    public ActionDeleteItem(ActionList actionList, ActionKey actionKey, String name, Icon icon) {
        super(actionList, actionKey, name, icon);
    }

    public ActionDeleteItem(ApplicationFrameActionList actionList) {
        this(actionList, ActionKey.DELETE_ITEM, StringResources.ACTION_DELETE, ImageResources.ICON_ACT_DELETE);
        setToolTipText(StringResources.DESCRIPTION_DELETE);
    }

    protected void performAction(ActionEvent evt) {

        // The selection kinds are tested in a fixed order (single item, then multiple items, then
        // multiple folders), so the first match decides the path.
        if (isSingleItemModel()) {
            // These are read before the delete so that the next item, list and user id all come
            // from the selection as it was before removal.
            AbstractItem aboutToDelete = getItem();
            AbstractItem nextToOpen = getNextItem();
            IItemList itemList = getItemList();
            String userGuid = getUserGuid();
            boolean doReadNext = hasOpenNext();
            // The next item opens only when this call reports a deletion and read-next applies;
            // either condition false leaves the window as is.
            boolean isDeleted = MessageUtils.delete(itemList, aboutToDelete, getActionList().getOwnerComponent());

            if(isDeleted && doReadNext) {

                openItem(itemList, nextToOpen, userGuid);
            }
        } else if (isMultipleItemsModel()) {
            IItemList itemList;
            itemList = getItemList();
            MessageUtils.delete(getItems(), itemList, getActionList().getOwnerComponent());
        } else if (isMultipleFoldersModel()) {
            IItemList itemList;
            itemList = getItemList();
            // Folder-spanning selections go straight to the engine with the list alone; no owner
            // component is passed, unlike the item branches.
            GWEngineUtils.deleteItems(itemList);
        } else {
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
                StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT,
                JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * The key code comes from the general options and is paired with modifier 0, so a configured
     * key K binds as plain K.
     */
    protected KeyStroke getCustomAccelerator() {
        int key = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
        return KeyStroke.getKeyStroke(key, 0);
    }

    /**
     * When the selection can be emptied, the custom key is dropped here, while ActionEmptyItem
     * keeps it in exactly that case. At any moment only one of the two actions gets the configured
     * key.
     */
    protected void applyAccelerator(KeyStroke value, KeyStroke customValue) {
        if (canEmpty()) {
            customValue = null; 
        }
        super.applyAccelerator(value, customValue);
    }

    /**
     * Single items ask the item itself; item or folder multi-selections ask the list. With no
     * selection, the action stays disabled.
     */
    protected boolean checkEnableOnSelect() {
        boolean enable = false;

        if (isSingleItemModel()) {
            enable = getItem().canDelete();
        } else if (isMultipleItemsModel() || isMultipleFoldersModel()) {
            enable = getItemList().canDeleteSelectedItems();
        }
        return enable;
    }

    /**
     * Enablement is recomputed for the newly selected folder before the inherited handling runs.
     */
    protected void handle_FOLDER_SELECTED(AppEvent event) {

        setEnabled(checkEnableOnSelect());
        super.handle_FOLDER_SELECTED(event);
    }

    /**
     * The popup lists this action first, then a separator, then the delete-and-empty action
     * fetched from the same action list under its own label.
     */
    public JComponent getToolBarComponent() {

        ListPopupPane popupPane = new ListPopupPane(this, ""); 
        popupPane.addAction(this); 
        popupPane.addSeparator();
        AppAction emptyAction = getActionList().getAction(ActionKey.DELETE_AND_EMPTY_ITEM);
        popupPane.addAction(emptyAction, StringResources.DELETE_AND_EMPTY); 

        return popupPane;
    }

    public boolean showWithText() {
        return false;
    }

    /**
     * Read-next needs both the user's data-store setting to be true and the owning component to be
     * a FrameOpen. From the main list window, the next item never opens.
     */
    protected boolean hasOpenNext() {

        Component component = getActionList().getOwnerComponent();
        boolean isOwnerOpenFrame = (component instanceof FrameOpen);
        boolean doReadNext = ((Boolean)GWCommandManager.getInstance( EngineCommandManager.getUserGuid())
            .getDataStoreSettings().getReadNextOnDelete().getValue()).booleanValue() && isOwnerOpenFrame;
        return doReadNext;
    }

    private static void openItem(IItemList itemList, AbstractItem nextToOpen, String userGuid) {

        // Does nothing when there is no next item or no user id, so deleting the last item leaves
        // nothing opened.
        if (nextToOpen!=null && userGuid!=null) {
            MessageUtils.openItem(itemList, nextToOpen, userGuid);
        }
    }
}
