/*
 * Provides a checkable action that turns message preview on or off in an item list view. Attaching
 * a view through setMVCModel copies the view's current preview setting into the check mark. Firing
 * the action takes the clicked button's selected state, stores it in the view's display settings
 * and refreshes the view. With no view attached, the action does nothing.
 */
package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;

public class ActionToggleMessagePreview extends AbstractViewAction
{
    public ActionToggleMessagePreview(ActionList actionList)
    {
        super(actionList, ActionKey.TOGGLE_MESSAGE_PREVIEW, StringResources.MESSAGE_PREVIEW);
        setType(AppAction.ActionType.CHECKABLE);
    }
    
    
    @Override
    protected void performAction(ActionEvent actionEvent)
    {
        ItemListView view = getMVCModel();
        
        if (view != null)
        {
            // The event source is cast to AbstractButton, so this action expects to be fired from
            // a toggle-style component.
            boolean isSelected = ((AbstractButton) actionEvent.getSource()).isSelected();
            view.getViewDisplaySettings().setMsgPreview(isSelected);
            view.refresh();
        }
    }
    
    
    @Override
    public JMenuItem getMenuItem()
    {
        JMenuItem item = OS.createMenuItem(this);
        // Menu items made after the check state changes start out matching it.
        item.setSelected(isSelected());
        
        return item;
    }
    
    
    @Override
    public void setMVCModel(ItemListView view)
    {
        super.setMVCModel(view);
        // Runs after the super call so the check mark reflects the view just set, not the previous
        // one.
        updateMessagePreview();
    }
    
    
    private void updateMessagePreview()
    {
        ItemListView view = getMVCModel();
        
        if (view != null)
        {
            // Copies the setting into the check mark only; the view itself is left unchanged.
            setSelected(view.getViewDisplaySettings().getMsgPreview());
        }
    }
    
    
}
