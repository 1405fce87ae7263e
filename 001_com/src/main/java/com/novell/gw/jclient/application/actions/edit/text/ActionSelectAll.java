/*
 * Selects everything in whichever model the frame last reported, either a JTextComponent or a
 * SelectAllAble control. One frame-level listener sets the model to the ItemListTable of a
 * selected item list view, or to null for any other list component. Another sets it to the data of
 * an ILTREE_FOCUS_GAINED event. checkEnabled adds SelectAllAble models to the inherited check, and
 * performAction calls the matching selectAll.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.components.SelectAllAble;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListViewPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 *
 * Select all text.
 *
 */
public class ActionSelectAll extends EditAction {
	
    /**
     * Creates a new action
     *
     * @param parentActionList the main actionlist of this action
     */
    public ActionSelectAll(ActionList parentActionList) {
        super(parentActionList, ActionKey.SELECT_ALL, StringResources.ACTION_SELECT_ALL, ImageResources.ACT_SELECT_ALL);
        this.setToolTipText(StringResources.DESCRIPTION_SELECT_ALL);
        // A with the platform modifier from OS.getMetaKey.
        this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, OS.getMetaKey()));
    }

    @Override
    protected void registerListeners() {
        // The inherited listeners are registered first. The two below listen on the frame level,
        // so events raised anywhere in that frame reach this action.
        super.registerListeners();
        
        Level frameLevel = getController().getFrameLevel();
        
        AppEventListenerDescriptor listener = new AppEventListenerDescriptor(
                    frameLevel, Commands.ITEM_LIST_VIEW_SELECTED,
                    new ITEM_LIST_VIEW_SELECTED_Listener());

        this.addListenerDescriptor(listener);
       
        AppEventListenerDescriptor selectAllFocusGainedListener = new AppEventListenerDescriptor(
                frameLevel,Commands.ILTREE_FOCUS_GAINED,
                new SELECTALLABLE_FOCUSE_GAINED_Listener());

        this.addListenerDescriptor(selectAllFocusGainedListener);
    }

    /**
     * Takes the event data as the model without checking its type. Whether the action can then act
     * on it depends on checkEnabled and performAction.
     */
    private class SELECTALLABLE_FOCUSE_GAINED_Listener extends AppEventListener {
    	@Override
    	public void handle(AppEvent event) {
    		ActionSelectAll.this.setMVCModel(event.getData());
    	}
    }
    
    private class ITEM_LIST_VIEW_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            ItemListViewPanel itemListViewPanel = (ItemListViewPanel) event.getData();
            
            // Only an ItemListTable becomes the model. Any other list component sets the model to
            // null, so the previous table does not stay the target.
            if (itemListViewPanel.getItemListComponent() instanceof ItemListTable) {
            	ActionSelectAll.this.setMVCModel(itemListViewPanel.getItemListComponent());
            }
            else {
            	ActionSelectAll.this.setMVCModel(null);
            }
        }
    }
    
    @Override
    protected boolean checkEnabled ( ) {
    	// Keeps the inherited check and also accepts SelectAllAble models, so either kind enables
    	// the action.
    	return super.checkEnabled( ) || this.getMVCModel() instanceof SelectAllAble;
    }
    
    protected void performAction(ActionEvent actionEvent) {
    	if (!isValid()) {
    		return;
    	}
        Object model = this.getMVCModel();
               
        // JTextComponent is tested first, so a model of both kinds uses its JTextComponent
        // selectAll; a model of neither kind is left alone.
        if (model instanceof JTextComponent) {
        	((JTextComponent)model).selectAll();        	
        } else if ( model instanceof SelectAllAble ) {
        	((SelectAllAble)model).selectAll();
        }
    }
    
}
