package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Provides access to functionality for creating a new Resource.
 */
public class ActionNewResource extends AbstractNewABItem
{
  /**
   * Constructor
   * 
   * @param actionList of this action
   */
  public ActionNewResource(ActionList actionList)
  {
    // contactType is assigned only after the super constructor returns, so the base constructor
    // cannot rely on it being RESOURCE.
    super(actionList, ActionKey.NEW_RESOURCE, StringResources.NEW_RESOURCE, ImageResources.ICON_ADDRESS_BOOK_RESOURSE);
    setToolTipText(StringResources.DESCRIPTION_NEW_RESOURCE);
    contactType = ContactType.RESOURCE;
  }
}
