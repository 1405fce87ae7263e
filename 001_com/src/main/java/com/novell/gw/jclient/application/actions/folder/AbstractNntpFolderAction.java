/*
 * Base for actions that are enabled only when the folder they would act on is an NNTP folder,
 * judged by the native folder behind an AbstractFolder. Frame-level events update three protected
 * fields, and after each update checkEnablement recomputes the enabled state from getTargetFolder.
 * Light subclasses follow FOLDER_LIGHT_SELECTED alone; the others follow the folder being opened
 * and the panel chosen within it.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.folder.INntpFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.Icon;

public abstract class AbstractNntpFolderAction extends AppAction {
	/**
	 * Set when opening of a folder starts; until then getTargetFolder yields null in non-light
	 * mode.
	 */
	protected AbstractFolder openedFolder = null;
	/**
	 * Used only in light mode.
	 */
	protected AbstractFolder lightFolder = null;

	/**
	 * Panel chosen within the opened folder; cleared whenever a new folder starts opening, so a
	 * panel from the previous folder is not used.
	 */
	protected PanelView selectedPanel = null;

	/**
	 * Unlike AbstractFolderAction, these constructors do not disable the action; the enabled state
	 * stays as AppAction sets it until the first event.
	 */
	public AbstractNntpFolderAction(ActionList actionList, ActionKey actionKey) {
		super(actionList, actionKey);
	}

	protected AbstractNntpFolderAction(ActionList actionList, ActionKey actionKey, String text) {
		super(actionList, actionKey, text);
	}

    protected AbstractNntpFolderAction(ActionList actionList, ActionKey actionKey, String text, Icon icon) {
        super(actionList, actionKey, text, icon);
    }

	/**
	 * The superclass registration runs first, then the folder listeners are added on the frame
	 * level.
	 */
	protected void registerListeners() {
		super.registerListeners();

		Level frameLevel = getController().getFrameLevel();
		if (isLight()) {
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_LIGHT_SELECTED, new FOLDER_LIGHT_SELECTED_Listener()));
		} else {
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.OPENING_FOLDER_STARTED, new OPENING_FOLDER_STARTED_Listener()));
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PANEL_SELECTED, new PANEL_SELECTED_Listener()));
		}
	}

	public void setMVCModel(Object model) {
		assert false : "currently this method should not be called";
	}

	public Object getMVCModel() {
		assert false : "currently this method should not be called";
		return null;
	}

	protected boolean isLight() {
		return false;
	}

	/**
	 * An instanceof test is false for null, so a missing target disables the action.
	 */
	protected boolean checkEnablement() {
		return (getTargetFolder() instanceof INntpFolder);
	}

	/**
	 * Example: with a folder opened and a panel selected, the panel's folder is used; with no
	 * panel selected, the opened folder; in light mode only the light-selected folder counts.
	 */
	protected IFolder getTargetFolder() {
		IFolder retFolder = null;
		if (isLight()) {
			retFolder = (lightFolder == null)? null : lightFolder.getNativeFolder();
		} else {
			if (openedFolder != null) {
				AbstractFolder targetFolder = (selectedPanel == null) ? openedFolder : selectedPanel.getPanelFolder();
				retFolder = targetFolder.getNativeFolder();
			}
		}

		return retFolder;
	}

	protected void handle_FOLDER_LIGHT_SELECTED(AppEvent event) {
		lightFolder = (AbstractFolder) event.getData();

		setEnabled(checkEnablement());
	}

	protected void handle_OPENING_FOLDER_STARTED(AppEvent event) {
		selectedPanel = null;
		openedFolder = (AbstractFolder) event.getData();
		checkEnablement();
		setEnabled(checkEnablement());
	}

	protected void handle_PANEL_SELECTED(AppEvent event) {
		selectedPanel = (PanelView) event.getData();
		setEnabled(checkEnablement());
	}

	private class OPENING_FOLDER_STARTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractNntpFolderAction.this.handle_OPENING_FOLDER_STARTED(appEvent);
		}
	}

	private class PANEL_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractNntpFolderAction.this.handle_PANEL_SELECTED(appEvent);
		}
	}

    private class FOLDER_LIGHT_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            AbstractNntpFolderAction.this.handle_FOLDER_LIGHT_SELECTED(appEvent);
        }
    }

}
