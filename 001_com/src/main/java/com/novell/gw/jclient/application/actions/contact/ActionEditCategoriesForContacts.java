/*
 * Opens the category edit dialog for the selected contacts, passing the window that owns the
 * action list's component, the controller, the contacts' item list and the contacts as an array;
 * it is enabled only when the selection model supplies both contacts and an item list.
 */
package com.novell.gw.jclient.application.actions.contact;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.categories.CategoriesEditDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionEditCategoriesForContacts extends AbstractContactAction
{
  public ActionEditCategoriesForContacts(ActionList actionList)
  {
    super(actionList, ActionKey.EDIT_CATEGORIES_FOR_CONTACTS, StringResources.MORE_D);
  }
  
  @Override
  protected void performAction(ActionEvent ev)
  {
    CategoriesEditDialog.show(ControlsUtils.getWindowForComponent(this.getActionList().getOwnerComponent()), 
                              getController(), 
                              getItemList(), 
                              getContacts().toArray(new IContact[getContacts().size()]));
  }


  protected boolean checkEnableOnSelect()
  {
    return hasContacts() && hasItemList();
  }
  
}
