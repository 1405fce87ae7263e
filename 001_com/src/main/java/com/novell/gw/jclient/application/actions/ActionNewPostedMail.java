package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Composes a new posted mail item in the folder held as this action's model, then opens it.
 */
public class ActionNewPostedMail extends ActionNewPostedItem
{
  private static Logger logger = Logger.getLogger(ActionNewPostedMail.class);

  /**
   *  Constructor
   *  
   *  @param actionList of this action
   */
  public ActionNewPostedMail(ActionList actionList)
  {
    // Delegates first, so the archive and access checks in the three-argument constructor run
    // before the icon and tooltip are set.
    this(actionList, ActionKey.NEW_POSTED_MAIL, StringResources.POSTED_MAIL);
    setIcon(ImageResources.ICON_NEW_POSTED_MAIL);    
    setToolTipText(StringResources.DESCRIPTION_NEW_POSTEDMAIL);
  }
  
  /**
   * Constructor
   * 
   * @param actionList
   *          the action list to be attached to
   * @param actionKey
   *          the unique identifier for the action
   * @param name
   *          the name of the action
   */
  public ActionNewPostedMail(ActionList actionList, ActionKey actionKey, String name)
  {
    super(actionList, actionKey, name);
    // Always disabled in an archive store, whatever access rights the data store reports.
    boolean enabled = !GWCommandManager.getInstance(getUserGuid()).isArchive();
    // checkAccess runs inside the constructor, so an override must not rely on subclass fields,
    // which are not yet initialized.
    setEnabled(enabled && checkAccess());
  }

  /**
   * Checks whether mail items may be created in the current data store.
   */
  protected boolean checkAccess()
  {
    return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
        .checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.MAIL, 0);
  }
  
  /** (non-Javadoc)
   * @see com.syreren.Action#performAction(java.awt.event.ActionEvent)
   */
  protected void performAction(ActionEvent e)
  {
    try
    {
      // Reset in the finally block, so the cursor is restored after success, a suppressed failure
      // or a reported error.
      MessageUtils.showBusyCursor(true);
      // The model must be an AbstractFolder; any other model type fails the cast, and that
      // exception is not caught here.
      MailItem newMailItem = (MailItem) GWCommandManager.getInstance(getUserGuid()).composeNewItem(MailItem.class, true, (AbstractFolder)getMVCModel());
      doOpenItem(newMailItem);
    }
    catch (ItemNotCreatedException ex)
    {
      // it's ok to suppress the exception - no further actions wanted
    }
    catch (GWCommandException ex) 
    {
      logger.error(ex, ex);
      ErrorDialog.processGWException(ex);
    }
    finally 
    {
      MessageUtils.showBusyCursor(false);
    }
  }
}
