/*
 * Checkable toggle, bound to the meta key plus Q, that shows or hides the quick viewer. Visibility
 * is stored in the open folder's display settings when that folder applies quick viewer settings
 * per folder, and otherwise in the user's global appearance settings. performAction flips the
 * stored flag, updates every registered menu and toolbar button, then issues commands to show or
 * hide the viewer and switch its toolbar. Listeners track the open folder, resync the check mark
 * when folder settings change, and disable the action during toolbar customization.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ActionQuickViewer extends AbstractMainFrameAction
{
    /**
     * Collects the menu item and toolbar button so setSelected keeps both check states in step.
     */
    protected ButtonList buttons = new ButtonList();
    /**
     * Last folder delivered by OPEN_FOLDER; while it is null the global settings apply.
     */
    private AbstractFolder folder;
    
    public ActionQuickViewer (ApplicationFrameActionList appFrameActionList)
    {
        super(appFrameActionList, ActionKey.QUICKVIEWER, StringResources.ACTION_QUICKVIEWER, ImageResources.ICON_QUICKVIEWER);
        setToolTipText(StringResources.DISPLAY_OR_HIDE_QUICK_VIEWER);
        setType(AppAction.ActionType.CHECKABLE);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, OS.getMetaKey()));
        // No folder is open at construction, so this reads the global appearance setting.
        setSelected(isQuickViewerVisible());
    }
    
    protected boolean isQuickViewerVisible()
    {
        // isQuickViewerApplyPerFolder already tests folder for null, so this branch runs only once
        // a folder is set.
        if (isQuickViewerApplyPerFolder())
        {
            return folder.getDisplaySettings().isQuickViewerVisible();
        }
        else
        {
            return GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isQuickViewerVisible();
        }
    }
    
    protected boolean isQuickViewerApplyPerFolder()
    {
        return folder != null && folder.getDisplaySettings().isQuickViewerApplyPerFolder();
    }
    
    protected void performAction(ActionEvent event)
    {
        // The new state is the inverse of the current check state: a checked action, with the
        // viewer shown, yields false and hides the viewer.
        boolean selected = ! isSelected();
        if (isQuickViewerApplyPerFolder())
        {
            folder.getDisplaySettings().setQuickViewerVisible(selected);
        }
        else
        {
            EngineCommandManager.getInstance(getUserGuid()).getAppearanceSettings().setQuickViewerVisible(selected);
        }
        setSelected(selected);
        // The command carries the new visibility as a Boolean, true to show and false to hide.
        getController().processCommand(new Command(Commands.ACTION_SHOW_HIDE_QUICKVIEWER, Boolean.valueOf(selected)));
        getController().processCommand(new Command(Commands.ACTION_SWITCH_QV_TOOLBAR));
    }
    
    @Override
    public JMenuItem getMenuItem()
    {
        JMenuItem menuItem = super.getMenuItem();
        buttons.add(menuItem);
        return menuItem;
    }

    @Override
    public JComponent getToolBarComponent()
    {
        AbstractButton toolBarButton = (AbstractButton) super.getToolBarComponent();
        buttons.add(toolBarButton);

        return toolBarButton;
    }

    protected void registerListeners()
    {
        Level level = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_FOLDER, new OPEN_FOLDER_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.START_TOOL_BAR_CUSTOMIZATION_MODE, new START_TOOL_BAR_CUSTOMIZATION_MODE_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FINISH_TOOL_BAR_CUSTOMIZATION_MODE, new FINISH_TOOL_BAR_CUSTOMIZATION_MODE_listener()));
        FOLDER_SETTINGS_CHANGED_listener listener = new FOLDER_SETTINGS_CHANGED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SETTINGS_CHANGED, listener));
    }

    @Override
    public boolean showWithText()
    {
        return false;
    }
    
    @Override
    public void setSelected(boolean b)
    {
        // Updates the action's own state, then pushes the same value to every registered button.
        super.setSelected(b);
        buttons.setSelected(b);
    }

    private class OPEN_FOLDER_Listener extends AppEventListener
    {
        public void handle(AppEvent e)
        {
            Object folderObject = e.getData();
            // Data that is not an AbstractFolder keeps the previous folder, yet the action is
            // still enabled and its check mark recomputed from whichever settings now apply.
            if (folderObject instanceof AbstractFolder)
            {
                folder = (AbstractFolder) folderObject;
            }
            setEnabled(true);
            setSelected(isQuickViewerVisible());
        }
    }
    
    private class START_TOOL_BAR_CUSTOMIZATION_MODE_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            setEnabled(false);
        }
    }
    
    private class FINISH_TOOL_BAR_CUSTOMIZATION_MODE_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            setEnabled(true);
        }
    }
    
    private class FOLDER_SETTINGS_CHANGED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            Object folderObject = event.getData();
            if (folderObject instanceof AbstractFolder)
            {
                boolean isQuickViewerVisible = EngineCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isQuickViewerVisible();
                // This local shadows the field, so a settings change does not alter which folder
                // the action tracks.
                AbstractFolder folder = (AbstractFolder) folderObject;
                if (folder.getDisplaySettings().isQuickViewerApplyPerFolder())
                {
                    setSelected(folder.getDisplaySettings().isQuickViewerVisible());
                }
                else
                {
                    // setSelected runs only on a mismatch, leaving the buttons untouched when they
                    // already match the global setting.
                    if (isSelected() != isQuickViewerVisible)
                    {
                        setSelected(isQuickViewerVisible);
                    }
                }
            }
        }
    }
}
