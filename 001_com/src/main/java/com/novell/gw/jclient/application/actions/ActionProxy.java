/*
 * Opens the proxy dialog from a menu item and mirrors the proxy state on that item. The item is
 * checked when a proxy data store is installed and cleared when the client switches online. The
 * three frame-level listeners registered in registerListeners share the buttons list with
 * getMenuItem, so every menu item handed out is toggled together. The action is enabled only while
 * the storage mode reported by STORE_MODE_CHANGED is normal.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.dialogs.proxy.ProxyDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionProxy extends AppAction
{
    /**
     * Holds each menu item created by getMenuItem so one selection change reaches all of them; no
     * toolbar button is added here.
     */
    private ButtonList buttons;
    
    public ActionProxy (ApplicationFrameActionList frameActionList)
    {
        super(frameActionList, ActionKey.PROXY, StringResources.ACTION_PROXY, ImageResources.ICON_STORAGE_SWITCH);
        this.buttons = new ButtonList();
        setToolTipText(StringResources.DESCRIPTION_PROXY);
    }
    
    protected void performAction (ActionEvent e) 
    {
        // The dialog is parented to the view that owns this action list, and the cast requires
        // that view to be an ApplicationFrame.
        ProxyDialog   dialog = new ProxyDialog((ApplicationFrame)getActionList().getMVCView());

        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // dispose runs once setVisible returns; a new dialog is built on every invocation.
        dialog.dispose();
    }
    
    public JMenuItem getMenuItem() 
    {
        JMenuItem menuItem = OS.createMenuItem(this);
        this.buttons.add(menuItem);
        return menuItem;
    }

    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_EventListener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_ONLINE_PERFORMED, new ACTION_SWITCH_ONLINE_PERFORMED_EventListener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));
    }
    
    private class PROXY_DATA_STORE_INSTALLED_EventListener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            buttons.setSelected(true);
        }
    }
    
    private class ACTION_SWITCH_ONLINE_PERFORMED_EventListener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            buttons.setSelected(false);
        }
    }
    
    private class STORE_MODE_CHANGED_Listener extends AppEventListener 
    {
        public void handle (AppEvent event) 
        {
            // Event data must be a StorageMode, and any other type fails the cast.
            StorageMode storeMode = (StorageMode)event.getData();
            setEnabled(storeMode.isNormal());
        }
    }
}
