/*
 * Moves the current selection into the tasklist through the item list. It is enabled only when the
 * list allows that move. The enabled and selected states are copied to every menu item and toolbar
 * button the action hands out, by collecting those buttons in a ButtonList.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.components.ButtonList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * Action to move an item to the checklist
 */
public class ActionMoveToTasklist extends AbstractMultipleItemsAction
{
    /**
     * This holds every menu item and toolbar button created for this action, so state changes
     * reach all of them.
     */
    private ButtonList buttonList = new ButtonList();

    public ActionMoveToTasklist(ActionList actionList)
    {
        super(
                actionList,
                ActionKey.MOVE_TO_TASKLIST,
                StringResources.MOVE_TO_TASKLIST_FOLDER,
                ImageResources.MOVE_TO_TASKLIST);
        setDescription(StringResources.MOVE_THE_SELECTED_ITEMS_TO_THE_TASKLIST_FOLDER);
        setToolTipText(StringResources.MOVE_TO_TASKLIST_FOLDER);
    }

    @Override
    protected boolean checkEnableOnSelect()
    {
        // Without an item list the action is disabled. Otherwise the list alone decides.
        return hasItemList() && getItemList().canMoveSelectionToChecklist();
    }

    public void actionPerformed(ActionEvent event)
    {
        // The whole current selection is moved, not only a single item.
        getItemList().moveSelectionToChecklist();
    }

    public void setEnabled(boolean newValue)
    {
        super.setEnabled(newValue);
        // If a superclass constructor calls this override, the field is still null, because field
        // initializers run only after super returns. Hence the null check.
        if (buttonList != null)
        {
            buttonList.setEnabled(newValue);
        }
    }

    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        if (buttonList != null)
        {
            // Same null guard as setEnabled, for the same construction-order reason.
            buttonList.setSelected(selected);
        }
    }

    public JMenuItem getMenuItem()
    {
        JMenuItem item = super.getMenuItem();
        // Each new menu item is registered so later enabled and selected changes reach it.
        buttonList.add(item);
        return item;
    }

    public JComponent getToolBarComponent()
    {
        JComponent component = super.getToolBarComponent();
        // Only button components can be tracked. Any other component is returned without being
        // registered.
        if (component instanceof AbstractButton)
        {
            buttonList.add((AbstractButton) component);
        }
        return component;
    }
}
