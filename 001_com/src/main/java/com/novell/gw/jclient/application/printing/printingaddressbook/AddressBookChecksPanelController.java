/*
 * Connects the address book checks panel to application events. At frame level it listens for the
 * printing item changed command and hands each event's data to the view's setMVCModel, which
 * enables or disables the panel's controls by print type.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class AddressBookChecksPanelController extends MVCController {
  private static Logger logger = Logger.getLogger(AddressBookChecksPanelController.class);

  public AddressBookChecksPanelController(MVCView view, MVCController parentController) {
    super(view,parentController);
  }

  protected void initListeners() {
    Level frameLevel = getFrameLevel();

    PRINTING_ITEM_CHANGED_listener p_i_c_listener = new PRINTING_ITEM_CHANGED_listener();
    // 300: printing item changed event id
    addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PRINTING_ITEM_CHANGED,p_i_c_listener));
    
  }
  
  private class PRINTING_ITEM_CHANGED_listener extends AppEventListener{
    public void handle(AppEvent event) {
      // Event data is passed through unchanged; the view acts only on Integer values.
      getMVCView().setMVCModel(event.getData());
    }
  }
}
