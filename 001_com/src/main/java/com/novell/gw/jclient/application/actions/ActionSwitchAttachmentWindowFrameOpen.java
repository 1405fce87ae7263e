/*
 * Attachment-window toggle for an opened item. Every menu item it hands out is kept in an
 * insertion-ordered set, and the action's selected state is mirrored onto them. performAction
 * flips the current state and posts ACTION_SWITCH_ATTACHMENT_WINDOW with the new visibility,
 * tagging the controller's MVC view as SOURCE, then records the new state. When the action has
 * items, checkEnableOnSelect takes the state from MessageUtils for the current item's native item.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JMenuItem;

public class ActionSwitchAttachmentWindowFrameOpen extends AbstractGWItemAction
{
    /**
     * A set, so the same menu item instance is tracked once even if returned twice.
     */
    private final Set<JMenuItem> menuItems = new LinkedHashSet<JMenuItem>();

    public ActionSwitchAttachmentWindowFrameOpen(ActionList actionList)
    {
        super(actionList, ActionKey.SWITCH_ATTACHMENT_WINDOW, StringResources.ATTACHMENT_WINDOW);
        setIcon(ImageResources.ICON_ATTACHMENT_WINDOW);
        setType(ActionType.CHECKABLE);
    }

    public void setSelected(boolean isSelected)
    {
        for (JMenuItem item: menuItems)
        {
            item.setSelected(isSelected);
        }
        super.setSelected(isSelected);
    }

    protected void performAction(ActionEvent e)
    {
        // The new state is the inverse of the current one: if the action is selected (shown),
        // visible becomes false.
        boolean visible = !isSelected();

        Command command = new Command(Commands.ACTION_SWITCH_ATTACHMENT_WINDOW, Boolean.valueOf(visible));
        command.setAttribute(AttributeKey.SOURCE, getController().getMVCView());

        getActionList().processCommand(command);
        // The selection is updated only after the command has been processed.
        setSelected(visible);
    }

    public JMenuItem getMenuItem()
    {
        JMenuItem menuItem = super.getMenuItem();
        menuItems.add(menuItem);
        return menuItem;
    }

    protected boolean checkEnableOnSelect()
    {
        if (hasItems())
        {
            setSelected(MessageUtils.showAttachmentWindow(true, getItem().getNativeItem()));
        }
        // Reports enabled whether or not there are items.
        return true;
    }
}
