/*
 * Base for actions on sent items, such as retracting or deleting them. performAction chooses by
 * selection shape: a single sent item goes to processItem, several items go to processItems, and
 * no selection shows a warning dialog. The action is enabled only when the selected items are sent
 * and can be deleted.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.Application;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public abstract class AbstractSentItemAction extends AbstractMultipleItemsAction {

    protected AbstractSentItemAction(ActionList project, ActionKey key, String name, Icon icon, String toolTipText){
    	super(project, key, name);
    	setIcon(icon);
    	setToolTipText(toolTipText);
    }
	
    protected void performAction(ActionEvent ae){
    	if(isSingleItemModel()){
    		// A single item that is not a sent item is silently ignored.
    		if(getItem().isSentItem()){
    			processItem();
    		}
    	}else if(isMultipleItemsModel()){
    		processItems();
    	}else{
    		JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),
    				StringResources.NO_ITEM_IS_SELECTED,
					StringResources.GROUPWISE_CLIENT,
					JOptionPane.WARNING_MESSAGE
    		);
    	}
    }
    
    abstract protected void processItems();
    abstract protected void processItem();
    
    protected void deleteItem(int option){
	    // Frames for the selected items are disabled before deletion, and the option is passed on
	    // unchanged.
	    Application.disableFrames(getItems());
	    GWEngineUtils.deleteSentItem(getItemList(), getItem(), option);
	}

	protected void deleteItems(int option){
	    Application.disableFrames(getItems());
	    // Deletes whatever the item list has selected, not a list passed in.
	    GWEngineUtils.deleteSentItems(getItemList(), option);
	}
	
    protected boolean checkEnableOnSelect(){

    	if(isSingleItemModel()){
    		AbstractItem item = getItem();
    		return item.isSentItem() && item.canDelete();
    	}else if(isMultipleItemsModel()){
	    	List<AbstractItem> items = getItems();
	    	// For several items, GWEngineUtils must report them all as sent and the item list must
	    	// allow deleting its selection.
	    	return GWEngineUtils.isItemsSent(items) && getItemList().canDeleteSelectedItems();
	    }else{
	    	return false;
	    }
    }
    
} // class AbstractSentItemAction
