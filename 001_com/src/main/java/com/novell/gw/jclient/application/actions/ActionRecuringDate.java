/*
 * Radio-type action that opens a day picker for recurring start dates and reports the chosen days
 * with START_DAYS_CHANGED. startDays comes from the superclass, and the action counts as selected
 * when it holds more than one day. Menu items and toolbar buttons are collected in buttons so
 * their selection follows setSelected.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.mvc.Command;
import com.syreren.utils.Day;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.autodate.AutoDateDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class ActionRecuringDate extends AbstractStartDatesAction
{
    public ActionRecuringDate(ApplicationFrameActionList appFrameActionList)
    {
        super(appFrameActionList, ActionKey.RECURING_DATE, StringResources.ACTION_RECURING_DATE);
        setType(AppAction.ActionType.RADIO);
        this.buttons = new ButtonList(false);
        setSelected(false);
    }

    protected void performAction(ActionEvent e)
    {
        AutoDateDialog dialog = new AutoDateDialog(((JFrame) getController().getMVCView()));
        // A single start day is not treated as a recurring set, so the dialog opens empty; two or
        // more days are passed in as the preselection.
        dialog.setSelectedDays((startDays.length > 1) ? this.startDays : new Day[0]);
        
        dialog.pack();
        
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);

        if (dialog.isOkActionProcessed())
        {
            Day[] days = dialog.getSelectedDays();
            getController().processCommand(new Command(Commands.START_DAYS_CHANGED, days));
        }
        else
        {
            // On cancel no command is sent, and the selection is recomputed from the unchanged
            // start days.
            checkSelection();
        }
        
        dialog.dispose();
    }

    public JMenuItem getMenuItem()
    {
        JMenuItem menuItem = OS.createMenuItem(this);
        this.buttons.add(menuItem);
        return menuItem;
    }

    public JComponent getToolBarComponent()
    {
        AbstractButton toolBarButton = (AbstractButton) super.getToolBarComponent();
        this.buttons.add(toolBarButton);

        return toolBarButton;
    }

    public void setSelected(boolean isSelected)
    {
        // Buttons are updated before the action's own state.
        this.buttons.setSelected(isSelected);
        super.setSelected(isSelected);
    }

    protected void checkSelection()
    {
        // Three start days select the action, while a single day clears it.
        setSelected(startDays.length > 1);
    }
    
    private ButtonList buttons;    
}
