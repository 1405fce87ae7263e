/*
 * Sets up the actions, menu categories and event listeners for the item search frame. The
 * constructor reads the quick viewer options from the OptionManager singleton, registers the
 * actions, and then groups action keys into the frame's menu categories. Several anonymous action
 * subclasses change fields on that one shared QuickViewerOptions object, update the
 * FrameItemSearch view, and store the object again. initListeners subscribes handlers on the
 * frame's level for filter, query refresh and folder settings events, and each handler forwards to
 * the view.
 */
package com.novell.gw.jclient.application.frames.search;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.Category;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionDisplayFolderOrItemProperties;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionModifyFind;
import com.novell.gw.jclient.application.actions.ActionQuickViewer;
import com.novell.gw.jclient.application.actions.ActionQuickViewerAtBottom;
import com.novell.gw.jclient.application.actions.ActionQuickViewerAtRight;
import com.novell.gw.jclient.application.actions.ActionStartQueryFolder;
import com.novell.gw.jclient.application.actions.ActionStopQueryFolder;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindow;
import com.novell.gw.jclient.application.actions.ActionSwitchQVToolbar;
import com.novell.gw.jclient.application.actions.filter.ActionAllCategories;
import com.novell.gw.jclient.application.actions.filter.ActionClearFilter;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemFilter;
import com.novell.gw.jclient.application.actions.filter.ActionCreateItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionDraftedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionFilterItemsWithAttachments;
import com.novell.gw.jclient.application.actions.filter.ActionMoreCategoriesFilter;
import com.novell.gw.jclient.application.actions.filter.ActionMoreFilter;
import com.novell.gw.jclient.application.actions.filter.ActionPostedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionReceivedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionSentItemsFilter;
import com.novell.gw.jclient.application.actions.folder.ActionCustomizePanels;
import com.novell.gw.jclient.application.actions.folder.ActionFolderPropertiesLight;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.options.QuickViewerOptions;

import java.awt.event.ActionEvent;

public class FrameItemSearchActionList extends ApplicationFrameActionList<FrameItemSearch> {
	/**
	 * The one QuickViewerOptions instance read at construction; every toggle below changes it in
	 * place, and saveOptions hands this same reference back to OptionManager.
	 */
	private QuickViewerOptions options;

	public FrameItemSearchActionList(FrameItemSearch frame, MVCController controller) {
		super(frame, controller);

		// Assigned before createActions so the anonymous actions created there, whose callbacks
		// all dereference options, never see it as null.
		options = OptionManager.getInstance().getQuickViewerOptions();
		createActions();
		createCategories();
	}

	/**
	 * Appends File, Edit, View, Actions, Tools, Window and Help groups to the inherited categories
	 * list; the order of the add calls sets the order of the groups in that list.
	 */
	private void createCategories() {
		Category category = new Category(StringResources.FILE);
		category.addAction(ActionKey.NEW_MAIL);
		category.addAction(ActionKey.NEW_APPOINTMENT);
		category.addAction(ActionKey.NEW_TASK);
		category.addAction(ActionKey.NEW_REMINDERNOTE);
		category.addAction(ActionKey.NEW_POSTED_MAIL);
		category.addAction(ActionKey.NEW_PHONEMESSAGE);
		category.addAction(ActionKey.NEW_CONTACT);
		category.addAction(ActionKey.NEW_RESOURCE);
		category.addAction(ActionKey.NEW_ORGANIZATION);
		category.addAction(ActionKey.NEW_GROUP);
		category.addAction(ActionKey.SAVE_GWITEM);
		category.addAction(ActionKey.PRINT);
		category.addAction(ActionKey.CANCEL_FRAME);
		categories.add(category);

		Category editCategory = new Category(StringResources.EDIT);
		editCategory.addAction(ActionKey.CUT);
		editCategory.addAction(ActionKey.COPY);
		editCategory.addAction(ActionKey.PASTE);
		editCategory.addAction(ActionKey.DELETE_ITEM);
		editCategory.addAction(ActionKey.SELECT_ALL);
		editCategory.addAction(ActionKey.FIND_TEXT);
		editCategory.addAction(ActionKey.FIND_NEXT);
		editCategory.addAction(ActionKey.FIND_PREVIOUS);
		editCategory.addAction(ActionKey.CHANGE_ITEM_TO);
		categories.add(editCategory);

		Category viewCategory = new Category(StringResources.VIEW);
		viewCategory.addAction(ActionKey.QUICKVIEWER);
		viewCategory.addAction(ActionKey.PLAIN_TEXT);
		viewCategory.addAction(ActionKey.HTML_TEXT);
		categories.add(viewCategory);

		Category actionsCategory = new Category(StringResources.ACTIONS);
		actionsCategory.addAction(ActionKey.REPLY);
		actionsCategory.addAction(ActionKey.MARK_PRIVATE);
		categories.add(actionsCategory);

		Category toolsCategory = new Category(StringResources.TOOLS);
		toolsCategory.addAction(ActionKey.RULES);
		toolsCategory.addAction(ActionKey.FIND);
		toolsCategory.addAction(ActionKey.MODIFY_FIND);
		toolsCategory.addAction(ActionKey.BUSYSEARCH);
		toolsCategory.addAction(ActionKey.STOP_QUERY_FOLDER);
		categories.add(toolsCategory);

		// The Window group comes from the inherited helper and is placed between Tools and Help.
		categories.add(createCategoryForWindowMenu());

		Category helpCategory = new Category(StringResources.HELP);
		helpCategory.addAction(ActionKey.HELPTOPICS);
		helpCategory.addAction(ActionKey.ABOUT);
		categories.add(helpCategory);
	}

	/**
	 * Registers filter actions, the quick viewer layout and toolbar toggles (overridden so they
	 * read and write this list's options), query folder start and stop, header appearance actions,
	 * property actions and modify find.
	 */
	private void createActions() {
		addAction(new ActionContextItemFilter(this));
		addAction(new ActionCreateItemsFilter(this));
		addAction(new ActionClearFilter(this));
		addAction(new ActionMoreCategoriesFilter(this));
		addAction(new ActionReceivedItemsFilter(this));
		addAction(new ActionSentItemsFilter(this));
		addAction(new ActionPostedItemsFilter(this));
		addAction(new ActionDraftedItemsFilter(this));
		addAction(new ActionFilterItemsWithAttachments(this));
		addAction(new ActionMoreFilter(this));

		// Visibility comes from the options flag, not the view. performAction inverts the flag,
		// syncs the button, then redraws and saves through updateQuickViewer; for example, enabled
		// true becomes false and the button is deselected.
		addAction(new ActionQuickViewer(this) {
			protected boolean isQuickViewerVisible() {
				return FrameItemSearchActionList.this.options.isQuickViewerEnabled();
			}

			protected void performAction(ActionEvent e) {
				FrameItemSearchActionList.this.options
						.setQuickViewerEnabled(!isQuickViewerVisible());
				// Reads the flag again after the setter so the button shows the new state rather
				// than the old one.
				buttons.setSelected(isQuickViewerVisible());
				FrameItemSearchActionList.this.updateQuickViewer();
			}
		});

		// Bottom and right placement form an exclusive pair: choosing bottom clears rightPosition
		// and disables this action so it cannot be picked again while active. It also re-enables
		// and deselects the right action, so the user can switch back.
		addAction(new ActionQuickViewerAtBottom(this) {
			protected void performAction(ActionEvent e) {
				FrameItemSearchActionList.this.options.setRightPosition(false);
				setEnabled(false);
				AppAction actionQvatr = FrameItemSearchActionList.this
						.getAction(ActionKey.QUICKVIEWER_AT_RIGHT);
				actionQvatr.setEnabled(true);
				actionQvatr.setSelected(false);
				FrameItemSearchActionList.this.updateQuickViewer();
			}

			// Selection is the inverse of isRightPosition, so for any option value only one action
			// of the pair reports itself as selected.
			protected void setSelected() {
				setSelected(!FrameItemSearchActionList.this.options.isRightPosition());
			}
		});
		// Mirror of the bottom action: sets rightPosition to true, disables itself, and frees the
		// bottom action.
		addAction(new ActionQuickViewerAtRight(this) {
			protected void performAction(ActionEvent e) {
				FrameItemSearchActionList.this.options.setRightPosition(true);
				setEnabled(false);
				AppAction actionQvatb = FrameItemSearchActionList.this
						.getAction(ActionKey.QUICKVIEWER_AT_BOTTOM);
				actionQvatb.setEnabled(true);
				actionQvatb.setSelected(false);
				FrameItemSearchActionList.this.updateQuickViewer();
			}

			protected void setSelected() {
				setSelected(FrameItemSearchActionList.this.options.isRightPosition());
			}
		});
		// Toolbar toggle whose isQuickViewerVisible returns true whatever the options say. Its
		// check mark is driven from showQVToolbar on the menu item.
		addAction(new ActionSwitchQVToolbar(this) {
			protected void setSelected() {
				menuItem.setSelected(FrameItemSearchActionList.this.options.isShowQVToolbar());
			}

			protected boolean isQuickViewerVisible() {
				return true;
			}

			// Flips showQVToolbar, refreshes the check mark, stores the options, then dispatches
			// ACTION_SWITCH_QV_TOOLBAR. It does not call updateQuickViewer, so the view learns of
			// the change only through that command.
			protected void performAction(ActionEvent e) {
				FrameItemSearchActionList.this.options
						.setShowQVToolbar(!FrameItemSearchActionList.this.options.isShowQVToolbar());

				setSelected();
				FrameItemSearchActionList.this.saveOptions();
				// This command goes through getActionList(), while the attachment toggle below
				// calls processCommand on this list directly.
				getActionList().processCommand(new Command(Commands.ACTION_SWITCH_QV_TOOLBAR));
			}
		});

		// Attachment panel View option
		addAction(new ActionSwitchAttachmentWindow(this) {
			// Button selection mirrors showAttachmentPanel, so calling this after a flip shows the
			// new value.
			protected void setSelected() {
				boolean showAttachmentPanel = FrameItemSearchActionList.this.options
						.isShowAttachmentPanel();
				buttons.setSelected(showAttachmentPanel);
			}

			// Same flip, resync, save, dispatch order as the toolbar toggle; saving before the
			// command is sent means the stored options already hold the new value when
			// ACTION_SWITCH_ATTACHMENT_WINDOW is processed.
			protected void performAction(ActionEvent e) {
				FrameItemSearchActionList.this.options
						.setShowAttachmentPanel(!FrameItemSearchActionList.this.options
								.isShowAttachmentPanel());

				setSelected();
				FrameItemSearchActionList.this.saveOptions();
				FrameItemSearchActionList.this.processCommand(new Command(Commands.ACTION_SWITCH_ATTACHMENT_WINDOW));
			}
		});

		addAction(new ActionStartQueryFolder(this));
		addAction(new ActionStopQueryFolder(this));

		addAction(new ActionChangeHeaderColor(this));
		addAction(new ActionChangeHeaderTextColor(this));
		addAction(new ActionChangeHeaderFontSize(this));
		addAction(new ActionResetHeaderToDefault(this));

		addAction(new ActionDisplayFolderOrItemProperties(this));
		addAction(new ActionFolderPropertiesLight(this));
		addAction(new ActionCustomizePanels(this));
		addAction(new ActionModifyFind(this));

		addAction(new ActionAllCategories(this));
	}

	/**
	 * Initialize all listeners associated with <code>Level</code> 
	 * returned by {@link ApplicationFrameActionList#getFrameLevel()} method
	 */
	protected void initListeners() {
		// The base listeners are set up first; the five descriptors below are added to them.
		super.initListeners();

		// All five descriptors are bound to the frame's own level, so these handlers receive only
		// events raised on that level.
		Level mailLevel = getFrameLevel();

		FILTER_CHANGED_Listener filterListener = new FILTER_CHANGED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(mailLevel,
				Commands.FILTER_CHANGED, filterListener));

		REFRESH_QUERY_FOLDER_STARTED_Listener startedListener = new REFRESH_QUERY_FOLDER_STARTED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(mailLevel,
				Commands.REFRESH_QUERY_FOLDER_STARTED, startedListener));

		REFRESH_QUERY_FOLDER_STOPPED_Listener stoppedListener = new REFRESH_QUERY_FOLDER_STOPPED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(mailLevel,
				Commands.REFRESH_QUERY_FOLDER_STOPPED, stoppedListener));

		REFRESH_QUERY_FOLDER_FINISHED_Listener finishedListener = new REFRESH_QUERY_FOLDER_FINISHED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(mailLevel,
				Commands.REFRESH_QUERY_FOLDER_FINISHED, finishedListener));

		FOLDER_SETTINGS_CHANGED_Listener folderSettingL = new FOLDER_SETTINGS_CHANGED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(mailLevel,
				Commands.FOLDER_SETTINGS_CHANGED, folderSettingL));
	}

	/**
	 * Passes the whole options object to the view and then stores it, so layout and visibility
	 * changes are applied and stored together.
	 */
	private void updateQuickViewer() {
		getMVCView().updateQuickViewer(options);
		saveOptions();
	}

	/**
	 * Package-private accessor that reads the same flag the overridden ActionQuickViewer uses.
	 */
	boolean isQuickViewerVisible() {
		return options.isQuickViewerEnabled();
	}

	/**
	 * Hands the shared options object back to the manager; it is called after every toggle in this
	 * class.
	 */
	private void saveOptions() {
		OptionManager.getInstance().setQuickViewerOptions(options);
	}

	/*
	 * **********************************************************************
	 *  Internal AppEventListener classes
	 * **********************************************************************
	 */

	private class FILTER_CHANGED_Listener extends AppEventListener {

		public void handle(AppEvent event) {
			FrameItemSearch mvcView = getMVCView();
			// A null payload passes the test and reaches setFilter as null. A payload of any other
			// type, for example a String, fails both checks and is ignored, which keeps the cast
			// from throwing.
			if (event.getData() == null || event.getData() instanceof Filter) {
				mvcView.setFilter((Filter) event.getData());
			}
		}
	}

	private class REFRESH_QUERY_FOLDER_STARTED_Listener extends AppEventListener {

		public void handle(AppEvent event) {
			FrameItemSearch mvcView = getMVCView();
			// true marks the query as running in the view's status.
			mvcView.refreshQueryStatus(true);
		}
	}

	private class REFRESH_QUERY_FOLDER_STOPPED_Listener extends AppEventListener {

		public void handle(AppEvent event) {
			FrameItemSearch mvcView = getMVCView();
			// A stop and a normal finish both report false, so the view's status does not tell
			// them apart.
			mvcView.refreshQueryStatus(false);
		}
	}

	private class REFRESH_QUERY_FOLDER_FINISHED_Listener extends AppEventListener {

		public void handle(AppEvent event) {
			FrameItemSearch mvcView = getMVCView();
			// Same call as the stopped handler: the query is shown as no longer running.
			mvcView.refreshQueryStatus(false);
		}
	}

	private class FOLDER_SETTINGS_CHANGED_Listener extends AppEventListener {

		public void handle(AppEvent event) {

			// Only query folder settings changes refresh the table; other folder types and a null
			// payload fail instanceof and are ignored.
			if (event.getData() instanceof QueryFolder) {
				FrameItemSearch mvcView = getMVCView();
				mvcView.refreshTable();
			}
		}
	}
}
