/*
 * Checkable toggle that switches between the user's own store and the backup by performing other
 * actions from the same action list. Frame-level events for store mode changes, proxy data store
 * installation and switching online drive its enabled and selected state. Menu items it hands out
 * are collected in a ButtonList so their check marks follow the action's selection.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionOpenBackup extends AppAction
{
  /**
   * Filled by getMenuItem; setSelected forwards every selection change to these menu items.
   */
  private ButtonList buttons = new ButtonList();

  public ActionOpenBackup(ActionList actionList)
  {
    super(actionList, ActionKey.OPEN_BACKUP, StringResources.OPEN_BACKUP);
    setType(ActionType.CHECKABLE);
  }

  @Override
  protected void performAction(ActionEvent e)
  {
    // STORE_MODE_CHANGED keeps the selection equal to storeMode.isBackup(). When selected,
    // performing goes back to the user store; otherwise it switches to backup storage.
    if(this.isSelected())
      getActionList().performAction(ActionKey.SHOW_USER_STORE);
    else
      getActionList().performAction(ActionKey.SWITCH_BACKUP_STORAGE);
    
    // keep the selection state of the attached buttons in sync
    setSelected(isSelected());
  }

  /**
   * Listen for various changes in the user's available stores
   */
  @Override
  protected void registerListeners()
  {
    // The three listeners share the frame level of this action's controller.
    Level level = this.getController().getFrameLevel();

    this.addListenerDescriptor(new AppEventListenerDescriptor(level,
        Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_EventListener()));
    this.addListenerDescriptor(new AppEventListenerDescriptor(level,
        Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_EventListener()));
    this.addListenerDescriptor(new AppEventListenerDescriptor(level,
        Commands.ACTION_SWITCH_ONLINE_PERFORMED, new ACTION_SWITCH_ONLINE_PERFORMED_EventListener()));
  }

  @Override
  public JMenuItem getMenuItem()
  {
    JMenuItem menuItem = super.getMenuItem();
    buttons.add(menuItem);
    // keep the selection state of the attached buttons in sync
    setSelected(isSelected());
    return menuItem;
  }

  public void setSelected(boolean b)
  {
    super.setSelected(b);
    // buttons is assigned only after the AppAction constructor returns, so a setSelected call made
    // from that constructor would see null here.
    if (buttons != null)
    {
      if (buttons.size() > 0)
        buttons.setSelected(b);
    }
  }

  private class STORE_MODE_CHANGED_EventListener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      // disabled while the archive store is shown

      StorageMode storeMode = (StorageMode) event.getData();
      ActionOpenBackup.this.setEnabled(!storeMode.isArchive());
      // The selection is set to match the new mode, so the next press of the toggle picks the
      // opposite switch.
      ActionOpenBackup.this.setSelected(storeMode.isBackup());
    }
  }

  private class PROXY_DATA_STORE_INSTALLED_EventListener extends AppEventListener
  {

    public void handle(AppEvent event)
    {
      // immediately disable the action
      ActionOpenBackup.this.setEnabled(false);
    }

  }

  private class ACTION_SWITCH_ONLINE_PERFORMED_EventListener extends AppEventListener
  {
    /**
     * Re-enables regardless of which store is currently shown.
     */
    public void handle(AppEvent event)
    {
      // if we change to online this action can be enabled again
      ActionOpenBackup.this.setEnabled(true);
    }

  }
}
