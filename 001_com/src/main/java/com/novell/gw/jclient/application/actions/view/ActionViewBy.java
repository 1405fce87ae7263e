/*
 * Supplies a toolbar "view by" button that shows its icon without text. The button opens a popup
 * holding the menu items of five view-mode actions, which are looked up by key in the shared
 * action list. Those items share one ButtonGroup, so only one of them can be selected at a time.
 * The action's own performAction is empty, and it reports view mode 0.
 */
package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.customizedbutton.ToolBarColorPopupButton;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class ActionViewBy extends ActionSetViewMode
{
    
    /**
     * Replaced on each getToolBarComponent call, so it always holds the group of the most recently
     * built button.
     */
    private ButtonGroup buttonGroup = new ButtonGroup();
    
    
    public ActionViewBy(ActionList actionList)
    {
        super(actionList, ActionKey.VIEW_BY, StringResources.VIEW_BY);
        setIcon(ImageResources.VIEW_BY);
        
        // NORMAL type, so this action carries no check mark; the selectable entries are the
        // view-mode actions in its popup.
        setType(AppAction.ActionType.NORMAL);
    }
    
    
    @Override
    public boolean showWithText()
    {
        return false;
    }
    
    
    @Override
    public int getViewMode()
    {
        return 0;
    }
    
    
    /**
     * Left empty, since a view mode is chosen through the other actions' menu items in the popup.
     */
    @Override
    protected void performAction(ActionEvent event)
    {
    }
    
    
    private void addAction(ActionKey viewActionKey, ToolBarColorPopupButton viewByButton)
    {
        // Adding the item to both the group and the popup ties selection in the popup to the
        // group, so choosing one entry clears the others.
        JMenuItem menuItem = getActionList().getAction(viewActionKey).getMenuItem();
        buttonGroup.add(menuItem);
        viewByButton.add(menuItem);
    }
    
    
    @Override
    public JComponent getToolBarComponent()
    {
        ToolBarColorPopupButton btnViewBy = new ToolBarColorPopupButton(this);
        // Each button gets a new group, so entries in separate buttons do not clear each other.
        buttonGroup = new ButtonGroup();
        
        // Popup entries appear in the order of these calls.
        addAction(ActionKey.SET_VIEW_MODE_DETAILS, btnViewBy);
        addAction(ActionKey.SET_VIEW_MODE_CONVERSATION, btnViewBy);
        addAction(ActionKey.SET_VIEW_MODE_PANELS, btnViewBy);
        addAction(ActionKey.SET_VIEW_MODE_CALENDAR, btnViewBy);
        addAction(ActionKey.SET_VIEW_MODE_CHECKLIST, btnViewBy);
        
        return btnViewBy;
    }
    
}
