/*
 * Updates the attachment view's model from commands: a selection command carrying an item
 * description loads that item, and three other command IDs clear the model to null. Unlisted IDs
 * are ignored.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import org.apache.log4j.Logger;

class AttachmentQuickViewController extends AbstractMVCController {
    private static Logger logger = Logger.getLogger(AttachmentQuickViewController.class);

    //Constructor
    public AttachmentQuickViewController(AttachmentView amlView){
        super(amlView);
    }

    protected void doCommand(Command command){
        if (command.isEqualsID(110)) {
            ItemDescription selItemDesc = null;
            // A wrong type, including a null command object, fails the instanceof test and throws.
            if (!(command.getCommandObject() instanceof ItemDescription))
                throw new IllegalArgumentException("Bad command object");
            selItemDesc = (ItemDescription) command.getCommandObject();
            AbstractItem gwItem = selItemDesc.getItem();
            // Returns early when the view already shows this item, so the model is not set again.
            if (gwItem.equals(((AttachmentView)getMVCView()).getItem())){
                return;
            }
            setMVCModel(gwItem);

        }
        else if (command.isEqualsID(100)) {
            setMVCModel (null);
        }
        else if (command.isEqualsID(1090)) {
            setMVCModel (null);
        }
        else if (command.isEqualsID(960)) {
            setMVCModel (null);
        }
    }

}
