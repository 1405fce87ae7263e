/*
 * Controller for the options page pane. It subscribes to the OPTIONS_SHOW_PAGE command at the
 * frame level and turns each such event into a page switch on its OptionsViewPane. The event
 * carries the target page ID as its data, and the switch goes through showPage, so unsaved edits
 * on the current page can prompt the user first.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

//=============================================================================
// CLASS:
//=============================================================================
class OptionsPaneController extends MVCController
{
    //=========================================================================
    // PUBLIC METHODS:
    //=========================================================================
    public OptionsPaneController(
        MVCView theMVCView,
        MVCController theParentController)
    {
      super(
        theMVCView,
        theParentController);
    }

    protected void initListeners()
    {
      // Uses the frame level from the base controller as the scope for the listener registration
      // below.
      Level frameLevel = getFrameLevel();
      OPTIONS_SHOW_PAGE_listener show_page_listener = new OPTIONS_SHOW_PAGE_listener();
      addListenerDescriptor(
          new AppEventListenerDescriptor(
                  frameLevel,
                  Commands.OPTIONS_SHOW_PAGE,
                  show_page_listener));
    }

    private OptionsViewPane getPane()
    {
      // The cast holds because OptionsViewPane passes itself as the view when it creates this
      // controller.
      return (OptionsViewPane) getMVCView();
    }

    //=========================================================================
    // INNER CLASS:
    //=========================================================================
    private class OPTIONS_SHOW_PAGE_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
          // The event data must be a String page ID registered in the pane; data of any other type
          // throws ClassCastException here.
          getPane().showPage((String) event.getData());
        }
    }
}
