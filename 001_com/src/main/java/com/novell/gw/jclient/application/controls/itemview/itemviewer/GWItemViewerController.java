/*
 * Routes numeric commands for the item viewer to GWItemViewer and keeps the shared "HTML Text" and
 * "Plain Text" actions enabled and selected in line with what is displayed. doCommand picks a
 * branch by command ID. Branches that clear the viewer call turnOff, and showing an item calls
 * updatePlainHTML, which needs the viewer's currentItem to be set.
 */
package com.novell.gw.jclient.application.controls.itemview.itemviewer;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

public class GWItemViewerController extends AbstractMVCController {

    /**
     * Back-reference to the viewer this controller drives; set once in the constructor.
     */
    GWItemViewer itemViewer;
    
    public GWItemViewerController(GWItemViewer itemViewer) {
		super();
		this.itemViewer = itemViewer;
	}

    protected void doCommand(Command command) {
        if (command.isEqualsID(130)) {
            
            Object attach = 
                command.getCommandObject();
            
            itemViewer.setAttachment(attach);
            
            // An embedded item has its own body, so the view actions are refreshed from it; a file
            // attachment preview has no HTML or plain choice, so both are switched off.
            if (attach instanceof AbstractItem) {
                updatePlainHTML();
            } else {
                turnOff();
            }
            
        } else if (command.isEqualsID(110)) {
            ItemDescription itemDescription = (ItemDescription) command.getCommandObject();
            AbstractItem item = itemDescription.getItem();
            
            // Reloads only for a different item, or for drafts and personal items even when it is
            // the same one; reselecting the same ordinary item keeps any embedded navigation in
            // place.
            if (!item.equals(itemViewer.getContainerItem()) || item.isDraft() || item.isPersonal()) {
                itemViewer.setItem(item, true);
                itemViewer.clearItemStack();
                itemViewer.hideEmbededParent();
            }
        } else if (command.isEqualsID(100)) {
            // Clears the viewer and disables both view actions.
            itemViewer.setItem(null, true);
            turnOff();
            
        } else if (command.isEqualsID(1090)) {
            itemViewer.setItem(null, true);
            itemViewer.hideEmbededParent();
            
            turnOff();
            
        } else if (command.isEqualsID(960)) {
        	itemViewer.setItem(null, true);
        	turnOff();        	
        	
        } else if (command.isEqualsID(2700)) {
    		// Switches the body and then marks the matching action selected; the actions are
    		// looked up by the same names used in updatePlainHTML.
    		itemViewer.setupPlainTextView();

    		((ActionPlainText) getActionList().getAction("Plain Text")).setSelected(true);
        } else if (command.isEqualsID(2800)) {
		    itemViewer.setupHTMLView();
    		
		    ((ActionHTMLText) getActionList().getAction("HTML Text")).setSelected(true);
        } else if (command.isEqualsID(6020)) {
            itemViewer.setShowAttachments();
        } else if (command.isEqualsID(7010)) {
            itemViewer.setHideSystemAttachments();
        } else if (command.isEqualsID(6050)) {
            // The command object must be an AbstractItem, or the cast throws ClassCastException.
            itemViewer.setEmbededMessage((AbstractItem) command.getCommandObject());
        } else if (command.isEqualsID(136)) {
		    itemViewer.openParentMessage();
		}
    }

    
	/**
	 * For an HTML item both actions are enabled and the selection follows the content viewer's
	 * mode. For a plain item, HTML is disabled and unselected and plain text is selected.
	 */
	public void updatePlainHTML() {
		// update plainTextBtn and HTMLBtn
		// views should always be applied by hand, though
		
		// enable HTMLBtn and plainTextBtn in viewer
		if (itemViewer.getCurrentItem().isHTMLMessage()) {
			ActionHTMLText HTMLAction = (ActionHTMLText) getActionList().getAction("HTML Text");
			HTMLAction.setEnabled(true);
			ActionPlainText plainTextAction = (ActionPlainText) getActionList().getAction("Plain Text");			
			plainTextAction.setEnabled(true);
			
			// view mode 3 is HTML
			if (itemViewer.getViewMode() == 3) {
				HTMLAction.setSelected(true);
			}
			else {
				plainTextAction.setSelected(true);
			}		
		}
		// disable HTMLBtn and select plainTextBtn in viewer
		else {
			ActionHTMLText HTMLAction = (ActionHTMLText) getActionList().getAction("HTML Text");
			HTMLAction.setEnabled(false);
			ActionPlainText plainTextAction = (ActionPlainText) getActionList().getAction("Plain Text");			
			plainTextAction.setEnabled(true);
						
			HTMLAction.setSelected(false);
			plainTextAction.setSelected(true);
		}
	}

	/**
	 * Leaves both view actions unselected and disabled, used when no message body is displayed.
	 */
	private void turnOff() {

		ActionHTMLText HTMLAction = (ActionHTMLText) getActionList().getAction("HTML Text");
		HTMLAction.setSelected(false);
		HTMLAction.setEnabled(false);
		
		ActionPlainText plainTextAction = (ActionPlainText) getActionList().getAction("Plain Text");			
		plainTextAction.setSelected(false);
		plainTextAction.setEnabled(false);
	}
	
}
