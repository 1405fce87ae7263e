/*
 * Base for find actions that follow which searchable component is current and which one last had a
 * successful search. A SEARCHABLE_COMPONENT_SELECTED event stores its data as the MVC model. A
 * TEXT_SEARCH_PERFORMED event whose data equals that model records it as textOwner and then
 * re-evaluates enablement through checkEnabled, which subclasses override to compare textOwner
 * with the current model. textOwner and searchResultIndex are protected so subclasses share them.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import javax.swing.Icon;

public abstract class AbstractFindAction extends EditAction {
  /**
   * Set only by the search-performed listener, and only to the model that was current when the
   * search event arrived; it is never cleared here.
   */
  protected Object textOwner;
  protected int searchResultIndex = -1;

  protected AbstractFindAction(ActionList actionList, ActionKey actionKey,String name) {
    super(actionList,actionKey, name);
  }
  
  protected AbstractFindAction(ActionList actionList, ActionKey actionKey, String name, Icon icon) {
    super(actionList,actionKey, name, icon);
  }

// ----------------------------------------------------------------------------------------------------------
// GWAbstractAction /overwritten/ internal methods
// ----------------------------------------------------------------------------------------------------------
  
  protected void registerListeners() {
    super.registerListeners();

    Level level = getController().getFrameLevel();

    // searchable component selected / text search performed events
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.SEARCHABLE_COMPONENT_SELECTED, new SEARCHABLE_COMPONENT_SELECTED_Listener()));
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.TEXT_SEARCH_PERFORMED, new TEXT_SEARCH_PERFORMED_Listener()));
  }  

	// ----------------------------------------------------------------------------------------------------------
  // Listeners
  // ----------------------------------------------------------------------------------------------------------
  
	private class SEARCHABLE_COMPONENT_SELECTED_Listener extends AppEventListener {
    public SEARCHABLE_COMPONENT_SELECTED_Listener() {
      super();
    }

    public void handle(AppEvent event) {
      // The event data becomes the model whatever its type, so a subclass overriding setMVCModel
      // sees every selection change.
      setMVCModel(event.getData());
    }
  }
  
  private class TEXT_SEARCH_PERFORMED_Listener extends AppEventListener {
    public TEXT_SEARCH_PERFORMED_Listener() {
      super();
    }

    public void handle(AppEvent event) {
      Object owner=getMVCModel();
      // Events for another component are ignored, so a search in one pane does not enable Find
      // Next or Previous for a different pane; null event data simply fails the equals test.
      if(owner!=null && owner.equals(event.getData())){
        textOwner = owner;
        setEnabled(checkEnabled());
      }
    }
  }
}
