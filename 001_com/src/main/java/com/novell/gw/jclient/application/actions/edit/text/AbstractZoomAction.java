package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.AbstractGWItemAction;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;

import javax.swing.Icon;

public abstract class AbstractZoomAction extends AbstractGWItemAction {
  
  // ----------------------------------------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------------------------------------

  protected AbstractZoomAction(ActionList actionList,ActionKey actionKey,String name,Icon icon) {
    super(actionList,actionKey,name,icon);
  }

  // ----------------------------------------------------------------------------------------------------------
  // GWAbstractAction /overwritten/
  // ----------------------------------------------------------------------------------------------------------

  protected boolean checkEnableOnSelect() {
    // A null model or any model that is not an ISelectedItemsInfo disables the action; otherwise
    // it is enabled only while that info reports items.
    return mvcModel!=null && mvcModel instanceof ISelectedItemsInfo && ((ISelectedItemsInfo)mvcModel).hasItems();
  }

  /**
   * Returns false for every zoom action unless a subclass overrides it.
   */
  public boolean showWithText() {
    return false;
  }
}
