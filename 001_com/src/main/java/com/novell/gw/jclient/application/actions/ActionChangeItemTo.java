/*
 * Provides the general change-item-to command. It is enabled only when the current item can become
 * at least one of five types. Performing it opens a ChangeToManageDialog for the current item,
 * with the owning frame and this action's controller.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.dialogs.ChangeToManageDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * <p>Title: ActionChangeItemTo </p>
 * <p>Description: Action to change the item to another item</p>
 * 
 */

public class ActionChangeItemTo extends AbstractActionChangeItemTo {
	public ActionChangeItemTo(ApplicationFrameActionList owner) {
		super(owner, ActionKey.CHANGE_ITEM_TO, StringResources.CHANGE_ITEM_TO, ItemType.ANY);
		setIcon(ImageResources.ACT_CHANGETO);
	}
	
	/**
	 * Both parts must hold. The first is either a compose frame, or a single selected item that
	 * can be deleted and emptied. The second is that the native item can change to mail, note,
	 * phone, appointment or task. For example, a single deletable item that can only become a note
	 * still enables the action.
	 */
	protected boolean checkEnableOnSelect() { 
		return (onFrameCompose || (isSingleItemModel() &&
				   getItem().canDeleteAndEmpty()))
			       && (getItem().getNativeItem().canChangeTo(ItemType.MAIL) ||
			           getItem().getNativeItem().canChangeTo(ItemType.NOTE) ||
			           getItem().getNativeItem().canChangeTo(ItemType.PHONE) ||
			           getItem().getNativeItem().canChangeTo(ItemType.APPT) ||
			           getItem().getNativeItem().canChangeTo(ItemType.TODO));
	} 
   
    protected void performAction(ActionEvent e) {
        
        MVCController controller = getController();
        
        // The cast requires the action list's owner component to be an ApplicationFrame.
        ChangeToManageDialog changeToManage = 
            new ChangeToManageDialog(getItem(), (ApplicationFrame)getActionList().getOwnerComponent(), controller);
        changeToManage.setVisible(true);
       
        
    }

}
