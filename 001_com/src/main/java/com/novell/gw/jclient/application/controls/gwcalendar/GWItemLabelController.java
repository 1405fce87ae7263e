/*
 * Routes commands to an item label view by ID: three IDs replace the view's model, one refreshes
 * the label and one clears its selection, and those last two cast the view to GWItemLabel. IDs not
 * matched are ignored.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import org.apache.log4j.Logger;

/** Controller that updates an item label view in response to commands. */
class GWItemLabelController extends AbstractMVCController {
  private static Logger logger = Logger.getLogger(GWItemLabelController.class);

  public GWItemLabelController(MVCView view) {
    super(view);
  }

  protected void doCommand(Command event) {
    if(event.isEqualsID(110)) {
      // The command object must be an ItemDescription here, and the view gets the item it wraps,
      // while IDs 770 and 100 pass the object on unchanged.
      ItemDescription item = (ItemDescription) event.getCommandObject();
      getMVCView().setMVCModel(item.getItem());
    }
    else if(event.isEqualsID(770)) {
      getMVCView().setMVCModel(event.getCommandObject());
    }
    else if(event.isEqualsID(4010)) {
      ((GWItemLabel) getMVCView()).refreshView();
    }
    else if(event.isEqualsID(100)) {
      getMVCView().setMVCModel(event.getCommandObject());
    }
    else if(event.isEqualsID(1210)) {
      ((GWItemLabel) getMVCView()).setSelected(false);
    }
  }
}
