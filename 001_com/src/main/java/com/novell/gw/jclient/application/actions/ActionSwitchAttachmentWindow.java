/*
 * Toggles the attachment list's visibility, saves the choice under the ATTACHLIST_VISIBLE option
 * and announces ACTION_SWITCH_ATTACHMENT_WINDOW. The menu item and every toolbar button handed out
 * go into one ButtonList, so a switch updates all their selected states together. In the main
 * application frame the action is enabled only while the quick viewer is visible; in other frames
 * it is always enabled.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public class ActionSwitchAttachmentWindow extends AbstractSwitchViewAction
{
    /**
     * Holds the menu item and each toolbar button so their selected states can be set as a group.
     */
    protected ButtonList buttons;

    public ActionSwitchAttachmentWindow(ActionList actionList)
    {
        super(actionList, ActionKey.SWITCH_ATTACHMENT_WINDOW, StringResources.ATTACHMENT_WINDOW);

        setIcon(ImageResources.ICON_ATTACHMENT_WINDOW);
        setType(ActionType.CHECKABLE);

        if (getFrame() instanceof GWMainAppFrame)
        {
            setEnabled(isQuickViewerVisible());
        }
        else
        {
            setEnabled(true);
        }

        menuItem = OS.createMenuItem(this);
        buttons = new ButtonList(false);

        setSelected();

        buttons.add(menuItem);
    }

    /**
     * Applies the stored ATTACHLIST_VISIBLE flag, which defaults to true when unset, to the
     * buttons now in the list.
     */
    protected void setSelected()
    {
        boolean visible = ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", true);
        buttons.setSelected(visible);
    }

    public JComponent getToolBarComponent()
    {
        // Each call adds another button to the list, so every toolbar that asks for a component
        // stays in step.
        AbstractButton button = (AbstractButton)super.getToolBarComponent();
        buttons.add(button);

        return button;
    }

    protected void performAction(ActionEvent e)
    {
        // The new state comes from the clicked component's own selection, so the event source must
        // be an AbstractButton.
        performSwitch(((AbstractButton)e.getSource()).isSelected());
    }

    /**
     * Public entry point for setting visibility directly: it syncs the buttons, saves the option,
     * then sends the command.
     */
    public void performSwitch(boolean visible)
    {
        buttons.setSelected(visible);

        ApplicationOptions.getInstance().put("ATTACHLIST_VISIBLE", visible);

        Command command = new Command(Commands.ACTION_SWITCH_ATTACHMENT_WINDOW);
        getActionList().processCommand(command);
    }

    public boolean showWithText()
    {
        return false;
    }
}
