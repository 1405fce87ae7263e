/*
 * Saves the current recipient list as a contact group in an address book. Recipient-list events
 * keep the list as this action's MVC model and set enablement. Directory-selection events choose
 * the target book, and a read-only choice falls back to the frequent-contacts book. The toolbar
 * component is a popup pane holding one ActionSaveGroupTo per writable address book. Each of those
 * inner subclasses reads the outer action's recipient list but keeps its own fixed book. Every
 * listener acts only when this action list's view is not an address selector dialog, or is the
 * most recently created one. This means that, among several open selector dialogs, only the newest
 * reacts.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GroupContactDetailsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ActionSaveGroup extends AppAction {

  private static Logger logger = Logger.getLogger(ActionSaveGroup.class);
  /**
   * The target book; null until a directory is selected, and replaced with the frequent-contacts
   * book when the action runs while it is still null.
   */
  private AbstractAddressBook addressBook;
  /**
   * Holds the per-book sub-actions built by getToolBarComponent, which also adds them to the pane.
   */
  private List subActions = new ArrayList();

  public ActionSaveGroup(ActionList actionList) {

    super(actionList, ActionKey.SAVE_GROUP, StringResources.SAVE_GROUP, ImageResources.ICON_ADDRESS_BOOK_GROUP);
    // The action starts disabled and is only turned on once a recipient list event arrives.
    this.setEnabled(false);
  }


  protected void performAction(ActionEvent e) {

    Window applicationFrame = (Window)getActionList().getMVCView();
    FrequentContactsAddressBook frequentContactsAB = EngineCommandManager.getFrequentContactsAddressBook();
    // A null target falls back to the frequent-contacts book, and that book is stored in the
    // field, so later runs reuse it.
    if(addressBook == null){
    	addressBook = frequentContactsAB;
    }
    
    ContactType contactType = ContactType.GROUP;
    // The factory is asked for the GROUP type, and the cast depends on it returning a
    // GroupContactDetailsDialog for that type.
    GroupContactDetailsDialog groupDialog = (GroupContactDetailsDialog)ContactDetailsDialog.createContactDetailsDialog(applicationFrame, addressBook, contactType);
    // The model is the recipient list stored by the entry-changed listener and trimmed by the
    // remove listener.
    List myList = (List)getMVCModel();
    groupDialog.addRecipients(myList);
    groupDialog.showMe();
  }


  protected void registerListeners() {
    // The three recipient-list listeners use the frame level. The directory listener below uses
    // the action list's own level.
    Level level = this.getController().getFrameLevel();
    // 260: entry changed, 250: list empty, 390: entry removed, 360: directory selected
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.RECIPIENTS_LIST_ENTRY_CHANGED, new RECIPIENTS_LIST_ENTRY_CHANGED_Listener()));
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.RECIPIENTS_LIST_EMPTY, new RECIPIENTS_LIST_EMPTY_Listener()));
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, new REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener()));
    Level level1 = getActionList().getLevel();
    addListenerDescriptor(new AppEventListenerDescriptor(level1, Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener()));
  }


  private void setAddressBook(AbstractAddressBook model) {
    addressBook = model;
  }

  public AbstractAddressBook getAddressBook() {
    return addressBook;
  }

  /**
   * For example, with three books of which one is read-only, the pane gets two sub-actions
   * labelled with the writable books' names. Each one is enabled, has no small icon and is bound
   * to its book.
   */
  public JComponent getToolBarComponent() {
    ListPopupPane buttonPane = new ListPopupPane(this);
    // One sub action per writable address book to save the group into
    List directories = EngineCommandManager.getAddressBooks();
    for (Iterator iter = directories.iterator(); iter.hasNext();) {
      AbstractAddressBook directory = (AbstractAddressBook) iter.next();
      if (!directory.isReadOnly()) {
        // The sub-action is an inner instance, so it shares this action's recipient list through
        // the getMVCModel override in ActionSaveGroupTo.
        ActionSaveGroup action1 = new ActionSaveGroupTo(getActionList());
        action1.putValue(Action.SMALL_ICON, null);
        action1.setEnabled(true);
        action1.setAddressBook(directory);
        subActions.add(action1);
      }
    }

    for (Iterator iter = subActions.iterator(); iter.hasNext();) {
      ActionSaveGroup action1 = (ActionSaveGroup) iter.next();
      buttonPane.addAction(action1, action1.getAddressBook().getName());
    }
    return buttonPane;
  }

  /**
   * The target is only changed by the active selector dialog or by a non-dialog view. A read-only
   * selection such as a system book becomes the frequent-contacts book, while a null model is
   * stored as null.
   */
  protected void handle_DIRECTORY_SELECTED(AbstractAddressBook model) {
    if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) ||
      (getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())) {
      if (model != null && model.isReadOnly()) {
        addressBook = EngineCommandManager.getFrequentContactsAddressBook();
      }
      else {
        addressBook = model;
      }
    }
  }

  private class RECIPIENTS_LIST_ENTRY_CHANGED_Listener extends AppEventListener {
    public void handle(AppEvent event) {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) ||
        (getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())) {

        Object data = event.getData();
        // The event data replaces the model, which performAction later treats as a List of
        // recipients.
        ActionSaveGroup.this.setMVCModel(data);
        ActionSaveGroup.this.setEnabled(true);
      }
    }
  }

  private class RECIPIENTS_LIST_EMPTY_Listener extends AppEventListener {
    public void handle(AppEvent event) {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) ||
        (getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())) {
        // An empty recipient list disables saving.
        ActionSaveGroup.this.setEnabled(false);
      }
    }
  }

  private class REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener extends AppEventListener {
    public void handle(AppEvent event) {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) ||
        (getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())) {
        // The removed contacts are taken out of the stored model list in place, so a list must
        // already have been set by an entry-changed event.
        List removedContacts = (List) event.getData();
        List list = (List) ActionSaveGroup.this.getMVCModel();
        list.removeAll(removedContacts);
        // The action is re-enabled after a removal whatever the number of entries left; emptying
        // is signalled separately by the empty event.
        ActionSaveGroup.this.setEnabled(true);
      }
    }
  }

  private class DIRECTORY_SELECTED_Listener extends AppEventListener {
    public void handle(AppEvent event) {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) ||
        (getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())) {
        Object model = event.getData();
        // The event data is cast to AbstractAddressBook before the overridable handler runs, so
        // subclasses can ignore the selection.
        ActionSaveGroup.this.handle_DIRECTORY_SELECTED((AbstractAddressBook) model);
      }
    }
  }

  /**
   * A per-book sub-action created for the popup pane in getToolBarComponent.
   */
  private class ActionSaveGroupTo extends ActionSaveGroup {

    public Object getMVCModel() {
      // The outer action's model is returned, so every sub-action saves the same recipients the
      // outer listeners maintain.
      return ActionSaveGroup.this.getMVCModel();
    }

    public JComponent getToolBarComponent() {
      // A plain action button is returned rather than another popup pane.
      return createActionButton();
    }

    public ActionSaveGroupTo(ActionList actionList) {
      super(actionList);
    }

    /**
     * Left empty so that directory selection never retargets a sub-action away from the book it
     * was built for.
     */
    protected void handle_DIRECTORY_SELECTED(AbstractAddressBook model) {
    }
  }

}
