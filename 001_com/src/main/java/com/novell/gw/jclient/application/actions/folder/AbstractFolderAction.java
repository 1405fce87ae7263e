/*
 * Base for folder actions that track which folder a command should apply to, and keep their
 * enabled state in step with selection events at the frame level. Each registered listener
 * forwards its event to a protected handle_ method. Each handler first updates the shared folder
 * fields and only then calls setEnabled with the subclass's checkEnablement, so checkEnablement
 * always sees the new state. In light mode only FOLDER_LIGHT_SELECTED is heard. Otherwise, opening
 * a folder, selecting a folder and selecting items, attachments or address book entries all feed
 * the same two fields.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.Icon;

public abstract class AbstractFolderAction extends AppAction {

	/**
	 * Folder last opened by OPEN_FOLDER; the handlers here never clear it, they only replace it.
	 */
	private AbstractFolder openedFodler;
	/**
	 * Folder explicitly selected; reset to null by OPEN_FOLDER and by every item, attachment and
	 * address book selection event, so it lasts only until the selection moves away from a folder.
	 */
	private AbstractFolder selectedFolder;

	/**
	 * Starts disabled; the action becomes enabled only after the first handled event lets
	 * checkEnablement decide.
	 */
	public AbstractFolderAction(ActionList actionList, ActionKey actionKey, String text) {
		super(actionList, actionKey, text);
		setEnabled(false);
	}

	public AbstractFolderAction(ActionList actionList, ActionKey actionKey, String text, Icon icon) {
		super(actionList, actionKey, text, icon);
		setEnabled(false);
	}

	/**
	 * Subclasses that return true from isLight get a single listener and never see OPEN_FOLDER, so
	 * openedFodler stays null for them.
	 */
	protected void registerListeners() {
		Level frameLevel = getController().getFrameLevel();
		if (isLight()) {
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_LIGHT_SELECTED, new FOLDER_LIGHT_SELECTED_Listener()));
		} else {
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener()));
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.OPEN_FOLDER, new OPEN_FOLDER_Listener()));
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.GWITEM_SELECTED, new GWITEM_SELECTED_Listener()));
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.NO_ITEMS_SELECTED, new NO_ITEMS_SELECTED_Listener()));
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.MULTIPLE_ITEMS_SELECTED, new MULTIPLE_ITEMS_SELECTED_Listener()));
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ATTACHMENT_SELECTED, new ATTACHMENT_SELECTED_Listener()));
			addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ADDRESS_BOOK_ITEMS_SELECTED, new ADDRESS_BOOK_ITEMS_SELECTED_Listener()));
		}
	}

	public void setMVCModel(Object model) {
		assert false : "currently this method should not be called";
	}

	public Object getMVCModel() {
		assert false : "currently this method should not be called";
		return null;
	}

	/**
	 * Read when listeners are registered, so the answer at that moment decides which events are
	 * heard.
	 */
	protected boolean isLight() {
		return false;
	}

	protected AbstractFolder getOpenedFolder() {
		return openedFodler;
	}

	protected AbstractFolder getSelectedFolder() {
		return selectedFolder;
	}

	/**
	 * Prefers the explicit selection over the opened folder: after OPEN_FOLDER with folder B and
	 * then FOLDER_SELECTED with folder A, the target is A; after a following GWITEM_SELECTED it
	 * falls back to B. With neither set it returns null, and the assertion fails when assertions
	 * are enabled.
	 */
	protected AbstractFolder getTargetFolder() {
		if (selectedFolder != null) {
			return selectedFolder;
		} else {
			assert openedFodler != null : "illegal action state: " + this;
			return openedFodler;
		}
	}

	/**
	 * Called after every state change; its result becomes the enabled flag directly.
	 */
	protected abstract boolean checkEnablement();

	protected void handle_FOLDER_SELECTED(AppEvent event) {
		selectedFolder = (AbstractFolder) event.getData();
		setEnabled(checkEnablement());
	}

	/**
	 * Light selections share the selectedFolder field with the regular selection.
	 */
	protected void handle_FOLDER_LIGHT_SELECTED(AppEvent event) {
		selectedFolder = (AbstractFolder) event.getData();
		setEnabled(checkEnablement());
	}

	/**
	 * Clearing the selection before storing the opened folder makes getTargetFolder return the
	 * newly opened folder.
	 */
	protected void handle_OPEN_FOLDER(AppEvent event) {
		selectedFolder = null;
		openedFodler = (AbstractFolder) event.getData();
		setEnabled(checkEnablement());
	}

	/**
	 * Selecting an item moves the target back to the opened folder.
	 */
	protected void handle_GWITEM_SELECTED(AppEvent event) {
		selectedFolder = null;
		setEnabled(checkEnablement());
	}

	protected void handle_NO_ITEMS_SELECTED(AppEvent event) {
		selectedFolder = null;
		setEnabled(checkEnablement());
	}

	protected void handle_MULTIPLE_ITEMS_SELECTED(AppEvent event) {
		selectedFolder = null;
		setEnabled(checkEnablement());
	}

	protected void handle_ATTACHMENT_SELECTED(AppEvent event) {
		selectedFolder = null;
		setEnabled(checkEnablement());
	}

	protected void handle_ADDRESS_BOOK_ITEMS_SELECTED(AppEvent event) {
		selectedFolder = null;
		setEnabled(checkEnablement());
	}

	/**
	 * The inner listener classes only forward to the overridable handlers, so subclasses change
	 * behaviour by overriding the handle_ methods rather than the listeners.
	 */
	private class FOLDER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_FOLDER_SELECTED(appEvent);
		}
	}

	private class FOLDER_LIGHT_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_FOLDER_LIGHT_SELECTED(appEvent);
		}
	}

	private class OPEN_FOLDER_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_OPEN_FOLDER(appEvent);
		}
	}

	private class GWITEM_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_GWITEM_SELECTED(appEvent);
		}
	}

	private class NO_ITEMS_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_NO_ITEMS_SELECTED(appEvent);
		}
	}

	private class MULTIPLE_ITEMS_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_MULTIPLE_ITEMS_SELECTED(appEvent);
		}
	}

	private class ATTACHMENT_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_ATTACHMENT_SELECTED(appEvent);
		}
	}

	private class ADDRESS_BOOK_ITEMS_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			AbstractFolderAction.this.handle_ADDRESS_BOOK_ITEMS_SELECTED(appEvent);
		}
	}
}
