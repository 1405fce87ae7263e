/*
 * Checkable action that toggles whether the selected items appear in the checklist. With an
 * item-list model it works on the whole selection through IItemList, and otherwise on the single
 * current item. Its selected and enabled state is pushed onto every menu item and toolbar button
 * it hands out, all held in one ButtonList. That state is refreshed from the items in
 * checkEnableOnSelect and from the folder's view mode when a folder opens.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class ActionShowInChecklist extends AbstractMultipleItemsAction {

    /**
     * Groups the menu and toolbar buttons created for this action so that setSelected and
     * setEnabled update them together.
     */
    private ButtonList buttons;

    public ActionShowInChecklist(ApplicationFrameActionList afal) {
        super(afal, ActionKey.SHOW_IN_CHECKLIST, StringResources.SHOW_IN_TASKLIST, ImageResources.SHOW_IN_TASKLIST);
        setType(AppAction.ActionType.CHECKABLE);

        buttons = new ButtonList(false);
    }

    @Override
    protected void performAction(ActionEvent e) {
        if (hasItems()) {
            Boolean newValue = null;

            // The list path takes priority when a list is present. Either way the new value is the
            // inverse of the current state, so items already in the checklist are taken out, and
            // the check mark then follows the new value.
            if (hasItemList()) {
                IItemList mi = getItemList();
                newValue = !mi.isSelectionInChecklist();
                mi.showSelectionInChecklist(newValue);
            }
            else {
                newValue = !getItem().isInChecklist();
                getItem().showInChecklist(newValue);
            }

            setSelected(newValue);
        }
        else {
            // With nothing selected, the user gets a warning dialog instead of a toggle.
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED,
                    StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
        }
    }

    @Override
    public JMenuItem getMenuItem() {
        JMenuItem item = super.getMenuItem();
        buttons.add(item);
        return item;
    }

    @Override
    public JComponent getToolBarComponent() {
        JComponent c = super.getToolBarComponent();
        // Only AbstractButton components can join the group; any other toolbar component is
        // returned without being tracked.
        if (c instanceof AbstractButton) {
            buttons.add((AbstractButton) c);
        }

        return c;
    }

    @Override
    protected void handle_OPEN_FOLDER(AppEvent appEvent) {
        super.handle_OPEN_FOLDER(appEvent);

        AbstractFolder folder = (AbstractFolder) appEvent.getData();
        assert folder != null;
        // view mode 8 leaves the state unchanged, view mode 7 disables the action
        if (folder.getDisplaySettings().getViewMode() != 8) {
            setEnabled(folder.getDisplaySettings().getViewMode() != 7);
        }
    }

    @Override
    public void setSelected(boolean b) {
        super.setSelected(b);
        // The null check covers calls made before the constructor assigns buttons, such as calls
        // from the superclass constructor.
        if (buttons != null)
            buttons.setSelected(b);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // The same null guard as setSelected, for calls made before buttons is assigned.
        if (buttons != null)
            buttons.setEnabled(b);
    }

    protected boolean checkEnableOnSelect() {
        // Both flags stay false when there are no items, so the action ends up disabled and
        // unchecked.
        boolean enable = false;
        boolean isChecklist = false;

        boolean isItemModel = hasItemList();

        if (hasItems()) {
            if (isItemModel) {

                IItemList mi = getItemList();
                enable = mi.canShowSelectionInChecklist();
                isChecklist = mi.isSelectionInChecklist();
            }
            else {
                AbstractItem item = getItem();
                enable = item.canShowInChecklist();
                isChecklist = item.isInChecklist();
            }
        }

        // Updates the check mark as a side effect, so every selection change also corrects the
        // buttons' checked state.
        setSelected(isChecklist);

        return enable;
    }
}
