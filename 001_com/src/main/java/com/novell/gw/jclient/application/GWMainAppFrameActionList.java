/*
 * Builds and wires the action list for the main application frame. The constructor first registers
 * every action object with this list, then groups action keys into menu categories, and finally
 * starts the list disabled. initListeners binds command ids to small inner listener classes at the
 * frame's level. Almost every listener reads the event's data or attributes and forwards it to the
 * frame's MVC view, which owns the titles, toolbars, folder tree, quick viewer and menu-bar state.
 * closeFrame decides whether closing this window should close only the window or run the whole
 * exit action.
 */
package com.novell.gw.jclient.application;

import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.syreren.Category;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionAbout;
import com.novell.gw.jclient.application.actions.ActionAddColumn;
import com.novell.gw.jclient.application.actions.ActionAddPanel;
import com.novell.gw.jclient.application.actions.ActionAttachFile;
import com.novell.gw.jclient.application.actions.ActionBusySearch;
import com.novell.gw.jclient.application.actions.ActionClosePanel;
import com.novell.gw.jclient.application.actions.ActionCoolSolutionsWebCommunity;
import com.novell.gw.jclient.application.actions.ActionDateDifference;
import com.novell.gw.jclient.application.actions.ActionEditCalendars;
import com.novell.gw.jclient.application.actions.ActionEditPanel;
import com.novell.gw.jclient.application.actions.ActionEmptyTrash;
import com.novell.gw.jclient.application.actions.ActionEmptyTrashLight;
import com.novell.gw.jclient.application.actions.ActionExit;
import com.novell.gw.jclient.application.actions.ActionGoToToday;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionHelpTopics;
import com.novell.gw.jclient.application.actions.ActionHideSystemAttachments;
import com.novell.gw.jclient.application.actions.ActionHomePage;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionLongShortFolderTree;
import com.novell.gw.jclient.application.actions.ActionMarkPrivate;
import com.novell.gw.jclient.application.actions.ActionMaximizePanel;
import com.novell.gw.jclient.application.actions.ActionNextItem;
import com.novell.gw.jclient.application.actions.ActionNextUnreadItem;
import com.novell.gw.jclient.application.actions.ActionOpenArchive;
import com.novell.gw.jclient.application.actions.ActionOpenBackup;
import com.novell.gw.jclient.application.actions.ActionOpenEmlItem;
import com.novell.gw.jclient.application.actions.ActionOptions;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.actions.ActionPrevItem;
import com.novell.gw.jclient.application.actions.ActionPrevUnreadItem;
import com.novell.gw.jclient.application.actions.ActionProxy;
import com.novell.gw.jclient.application.actions.ActionQuickViewer;
import com.novell.gw.jclient.application.actions.ActionQuickViewerAtBottom;
import com.novell.gw.jclient.application.actions.ActionQuickViewerAtRight;
import com.novell.gw.jclient.application.actions.ActionRefresh;
import com.novell.gw.jclient.application.actions.ActionRestorePanel;
import com.novell.gw.jclient.application.actions.ActionRules;
import com.novell.gw.jclient.application.actions.ActionSearch;
import com.novell.gw.jclient.application.actions.ActionSearchOnTheNntpServerLight;
import com.novell.gw.jclient.application.actions.ActionShowHideNavBar;
import com.novell.gw.jclient.application.actions.ActionStartQueryFolder;
import com.novell.gw.jclient.application.actions.ActionStopQueryFolder;
import com.novell.gw.jclient.application.actions.ActionSwitchArchiveStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindow;
import com.novell.gw.jclient.application.actions.ActionSwitchBackupStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchCaching;
import com.novell.gw.jclient.application.actions.ActionSwitchFolderContextToolbar;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.ActionSwitchOnline;
import com.novell.gw.jclient.application.actions.ActionSwitchQVToolbar;
import com.novell.gw.jclient.application.actions.ActionTimeDifference;
import com.novell.gw.jclient.application.actions.ActionVacationRule;
import com.novell.gw.jclient.application.actions.ActionViewAddressBook;
import com.novell.gw.jclient.application.actions.ActionViewCalendar;
import com.novell.gw.jclient.application.actions.ActionViewMainWindow;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.actions.contact.ActionDeleteContact;
import com.novell.gw.jclient.application.actions.contact.ActionViewContactDetails;
import com.novell.gw.jclient.application.actions.edit.text.ActionPaste;
import com.novell.gw.jclient.application.actions.edit.text.ActionSelectAll;
import com.novell.gw.jclient.application.actions.filter.ActionAllCategories;
import com.novell.gw.jclient.application.actions.filter.ActionClearFilter;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemContactFilter;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemFilter;
import com.novell.gw.jclient.application.actions.filter.ActionCreateItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionDraftedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionFilterForContacts;
import com.novell.gw.jclient.application.actions.filter.ActionFilterForGroups;
import com.novell.gw.jclient.application.actions.filter.ActionFilterForOrganizations;
import com.novell.gw.jclient.application.actions.filter.ActionFilterItemsWithAttachments;
import com.novell.gw.jclient.application.actions.filter.ActionMoreCategoriesFilter;
import com.novell.gw.jclient.application.actions.filter.ActionMoreFilter;
import com.novell.gw.jclient.application.actions.filter.ActionPostedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionReceivedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionSentItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionsFilterForResources;
import com.novell.gw.jclient.application.actions.folder.ActionCustomizePanels;
import com.novell.gw.jclient.application.actions.folder.ActionDeleteFolder;
import com.novell.gw.jclient.application.actions.folder.ActionDeleteFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionEditFolders;
import com.novell.gw.jclient.application.actions.folder.ActionEmptyJunkFolder;
import com.novell.gw.jclient.application.actions.folder.ActionFolderPropertiesLight;
import com.novell.gw.jclient.application.actions.folder.ActionInsert;
import com.novell.gw.jclient.application.actions.folder.ActionMoreFolders;
import com.novell.gw.jclient.application.actions.folder.ActionNewCalendar;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolder;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolderInTree;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionResetNntpFolder;
import com.novell.gw.jclient.application.actions.folder.ActionResetNntpFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionSaveDisplaySettings;
import com.novell.gw.jclient.application.actions.folder.ActionSendRetrieveInternetFolder;
import com.novell.gw.jclient.application.actions.folder.ActionSendRetrieveSubNntpFolder;
import com.novell.gw.jclient.application.actions.folder.ActionSharingFolder;
import com.novell.gw.jclient.application.actions.folder.ActionSharingFolderLight;
import com.novell.gw.jclient.application.actions.folder.ActionSortSubFolders;
import com.novell.gw.jclient.application.actions.folder.ActionSubscribeFolders;
import com.novell.gw.jclient.application.actions.folder.ActionSubscribeNewsgroups;
import com.novell.gw.jclient.application.actions.item.ActionAccept;
import com.novell.gw.jclient.application.actions.item.ActionAcceptWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionDecline;
import com.novell.gw.jclient.application.actions.item.ActionDeclineWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionDelegate;
import com.novell.gw.jclient.application.actions.item.ActionForward;
import com.novell.gw.jclient.application.actions.item.ActionForwardAsAttachment;
import com.novell.gw.jclient.application.actions.item.ActionMarkRead;
import com.novell.gw.jclient.application.actions.item.ActionMarkReadLater;
import com.novell.gw.jclient.application.actions.item.ActionMoveToArchive;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.actions.item.ActionReply;
import com.novell.gw.jclient.application.actions.item.ActionResend;
import com.novell.gw.jclient.application.actions.view.ActionSetFolderViewColumns;
import com.novell.gw.jclient.application.actions.view.ActionSetFolderViewSummary;
import com.novell.gw.jclient.application.actions.view.ActionSetViewModeCalendar;
import com.novell.gw.jclient.application.actions.view.ActionSetViewModeChecklist;
import com.novell.gw.jclient.application.actions.view.ActionSetViewModeDetails;
import com.novell.gw.jclient.application.actions.view.ActionSetViewModeDiscussionThreads;
import com.novell.gw.jclient.application.actions.view.ActionSetViewModePanels;
import com.novell.gw.jclient.application.actions.view.ActionToggleGroupLabel;
import com.novell.gw.jclient.application.actions.view.ActionToggleMessagePreview;
import com.novell.gw.jclient.application.actions.view.ActionViewBy;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.header.actions.ActionAlignColons;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.controls.header.actions.ActionShowHideFolderList;
import com.novell.gw.jclient.application.controls.itemview.QuickViewer;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;
import com.novell.gw.jclient.application.controls.menus.GWApplicationFrameMenuBar;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.interfaces.ISelectedContactsInfo;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import javax.swing.JOptionPane;

/**
 * Action list bound to GWMainAppFrame through the generic parameter, so getMVCView() and the
 * inherited helpers work against that frame type.
 */
public class GWMainAppFrameActionList extends ApplicationFrameActionList<GWMainAppFrame> {
    /**
     * The parent frame and controller go to the superclass before anything else, because the later
     * steps call inherited members such as addAction and categories.
     */
    public GWMainAppFrameActionList(final GWMainAppFrame parent, final MVCController controller) {
        super(parent, controller);
        // Actions are created before categories: the categories only hold ActionKey values and are
        // filled after the action objects exist in this list.
        createActions();
        createCategories();
        // Runs after both lists are filled, so the disabled state is set on a list that already
        // holds all its actions.
        setEnabled(false);
    }

    /**
     * Fills the inherited categories list in a fixed order: File, Edit, View, Action, Tools,
     * Accounts, the window category, then Help. Within each category the keys are added in the
     * order written, so moving a line here changes the order in that category.
     */
    private void createCategories() {
        // Each category is named by a StringResources entry and holds only keys, not action
        // objects; the key is what links it to an action.
        final Category categoryFile = new Category(StringResources.FILE);
        categoryFile.addAction(ActionKey.NEW_MAIL);
        categoryFile.addAction(ActionKey.NEW_APPOINTMENT);
        categoryFile.addAction(ActionKey.NEW_TASK);
        categoryFile.addAction(ActionKey.NEW_REMINDERNOTE);
        categoryFile.addAction(ActionKey.NEW_POSTED_MAIL);
        categoryFile.addAction(ActionKey.NEW_PHONEMESSAGE);
        categoryFile.addAction(ActionKey.NEW_FOLDER);
        categoryFile.addAction(ActionKey.NEW_CONTACT);
        categoryFile.addAction(ActionKey.NEW_RESOURCE);
        categoryFile.addAction(ActionKey.NEW_ORGANIZATION);
        categoryFile.addAction(ActionKey.NEW_GROUP);
        categoryFile.addAction(ActionKey.SAVE_GWITEM);
        categoryFile.addAction(ActionKey.PROXY);
        categoryFile.addAction(ActionKey.FOLDER_SHARING);
        categoryFile.addAction(ActionKey.ITEM_PROPERTIES);
        categoryFile.addAction(ActionKey.PRINT);
        categoryFile.addAction(ActionKey.PRINT_CALENDAR);
        categoryFile.addAction(ActionKey.EXIT);
        // A category is appended only after all its keys are added, so the list never holds a
        // half-filled category.
        categories.add(categoryFile);

        // Clipboard, delete, retract, trash, folder editing and find keys share this category.
        final Category categoryEdit = new Category(StringResources.EDIT);
        categoryEdit.addAction(ActionKey.CUT);
        categoryEdit.addAction(ActionKey.COPY);
        categoryEdit.addAction(ActionKey.PASTE);
        categoryEdit.addAction(ActionKey.SELECT_ALL);
        categoryEdit.addAction(ActionKey.DELETE_ITEM);
        categoryEdit.addAction(ActionKey.RETRACT);
        categoryEdit.addAction(ActionKey.RETRACT_AND_DELETE);
        categoryEdit.addAction(ActionKey.DELETE_SENT_ITEM);
        categoryEdit.addAction(ActionKey.UNDELETE_ITEM);
        categoryEdit.addAction(ActionKey.EMPTY_TRASH);
        categoryEdit.addAction(ActionKey.EDIT_FOLDERS);
        categoryEdit.addAction(ActionKey.FIND_TEXT);
        categoryEdit.addAction(ActionKey.FIND_NEXT);
        categoryEdit.addAction(ActionKey.FIND_PREVIOUS);
        categoryEdit.addAction(ActionKey.CHANGE_ITEM_TO);
        categories.add(categoryEdit);

        // Display keys: quick viewer, folder list, item navigation, text format, today and
        // refresh.
        final Category categoryView = new Category(StringResources.VIEW);
        categoryView.addAction(ActionKey.QUICKVIEWER);
        categoryView.addAction(ActionKey.VIEW_BY);
        categoryView.addAction(ActionKey.SHOW_HIDE_FOLDER_LIST);
        categoryView.addAction(ActionKey.NEXT_ITEM);
        categoryView.addAction(ActionKey.PREV_ITEM);
        categoryView.addAction(ActionKey.ATTACH_FILE);
        categoryView.addAction(ActionKey.PLAIN_TEXT);
        categoryView.addAction(ActionKey.HTML_TEXT);
        categoryView.addAction(ActionKey.NEXT_UNREAD_ITEM);
        categoryView.addAction(ActionKey.PREV_UNREAD_ITEM);
        categoryView.addAction(ActionKey.GO_TO_TODAY);
        categoryView.addAction(ActionKey.REFRESH);
        categories.add(categoryView);

        // The category name comes from StringResources.ACTION while the local is called
        // categoryActions; the keys cover item replies, scheduling answers, checklist moves and
        // discussion threads.
        final Category categoryActions = new Category(StringResources.ACTION);
        categoryActions.addAction(ActionKey.OPEN_ITEM);
        categoryActions.addAction(ActionKey.ACCEPT);
        categoryActions.addAction(ActionKey.ACCEPT_WITH_OPTIONS);
        categoryActions.addAction(ActionKey.DECLINE);
        categoryActions.addAction(ActionKey.DECLINE_WITH_OPTIONS);
        categoryActions.addAction(ActionKey.REPLY);
        categoryActions.addAction(ActionKey.FORWARD_FOR_BUTTON);
        categoryActions.addAction(ActionKey.FORWARD_AS_ATTACHMENT);
        categoryActions.addAction(ActionKey.MARK_READ_LATER);
        categoryActions.addAction(ActionKey.MARK_READ);
        categoryActions.addAction(ActionKey.DELEGATE);
        categoryActions.addAction(ActionKey.RESEND);
        categoryActions.addAction(ActionKey.MOVE_TO_TASKLIST);
        categoryActions.addAction(ActionKey.SHOW_IN_CHECKLIST);
        categoryActions.addAction(ActionKey.HIDE_ITEMS_NOT_IN_TASKLIST);
        categoryActions.addAction(ActionKey.NEW_TASKLIST_SUBITEM);
        categoryActions.addAction(ActionKey.NEW_TASKLIST_ITEM);
        categoryActions.addAction(ActionKey.ALARM);
        categoryActions.addAction(ActionKey.MARK_PRIVATE);
        categoryActions.addAction(ActionKey.MOVE_TO_ARCHIVE);
        categoryActions.addAction(ActionKey.MOVE_CHECKLIST_ITEMS_TOP);
        categoryActions.addAction(ActionKey.MOVE_CHECKLIST_ITEMS_BOTTOM);
        categoryActions.addAction(ActionKey.MOVE_CHECKLIST_ITEMS_UP);
        categoryActions.addAction(ActionKey.MOVE_CHECKLIST_ITEMS_DOWN);
        categoryActions.addAction(ActionKey.MOVE_TASK_LEFT);
        categoryActions.addAction(ActionKey.MOVE_TASK_RIGHT);
        categoryActions.addAction(ActionKey.SUBSCRIBE_TO_NEWSGROUPS);
        categoryActions.addAction(ActionKey.NEW_DISCUSSION);
        categoryActions.addAction(ActionKey.COLLAPSE_ALL_THREADS);
        categoryActions.addAction(ActionKey.EXPAND_ALL_THREADS);
        categoryActions.addAction(ActionKey.MARK_ALL_MASSAGES_READ);
        categoryActions.addAction(ActionKey.SEARCH_ON_THE_NNTP_SERVER);
        categories.add(categoryActions);

        // Address book, rules, searches, date and time calculators and options.
        final Category categoryTools = new Category(StringResources.TOOLS);
        categoryTools.addAction(ActionKey.VIEW_ADDRESS_BOOK);
        categoryTools.addAction(ActionKey.RULES);
        categoryTools.addAction(ActionKey.VACATION_RULE);
        categoryTools.addAction(ActionKey.FIND);
        categoryTools.addAction(ActionKey.BUSYSEARCH);
        categoryTools.addAction(ActionKey.DATEDIFFERENCE);
        categoryTools.addAction(ActionKey.TIMEDIFFERENCE);
        categoryTools.addAction(ActionKey.OPTIONS);
        categories.add(categoryTools);

        // Send and receive keys and account settings, kept apart from Tools.
        final Category categoryAccount = new Category(StringResources.ACCOUNTS);
        categoryAccount.addAction(ActionKey.SEND_RETRIVE);
        categoryAccount.addAction(ActionKey.SHOW_STATUS_WINDOW);
        categoryAccount.addAction(ActionKey.AUTO_SEND_RETRIVE);
        categoryAccount.addAction(ActionKey.ACCOUNT_OPTIONS);
        categories.add(categoryAccount);

        // The window category comes from an inherited helper and is inserted here so it sits
        // between Accounts and Help.
        categories.add(createCategoryForWindowMenu());

        // Help is the last category added.
        final Category categoryHelp = new Category(StringResources.HELP);
        categoryHelp.addAction(ActionKey.HELPTOPICS);
        categoryHelp.addAction(ActionKey.COOL_SOLUTIONS_WEB_COMUNITY);
        categoryHelp.addAction(ActionKey.HOMEPAGE);
        categoryHelp.addAction(ActionKey.ABOUT);
        categories.add(categoryHelp);
    }

    /**
     * Creates one instance of each action class and registers it with addAction; every constructor
     * gets this list, so each action is bound to this frame's list. Order here is only the order
     * of registration.
     */
    private void createActions() {
        // The first block registers the item filters: context filters, create filter, clear
        // filter, categories and the received, sent, posted, drafted and attachment filters.
        addAction(new ActionContextItemFilter(this));
        addAction(new ActionContextItemContactFilter(this));
        addAction(new ActionCreateItemsFilter(this));
        addAction(new ActionClearFilter(this));
        addAction(new ActionMoreCategoriesFilter(this));
        addAction(new ActionReceivedItemsFilter(this));
        addAction(new ActionSentItemsFilter(this));
        addAction(new ActionPostedItemsFilter(this));
        addAction(new ActionDraftedItemsFilter(this));
        addAction(new ActionFilterItemsWithAttachments(this));
        addAction(new ActionMoreFilter(this));
        addAction(new ActionExit(this));
        addAction(new ActionPaste(this));
        addAction(new ActionShowHideFolderList(this));
        addAction(new ActionShowHideNavBar(this));
        addAction(new ActionNextItem(this));
        addAction(new ActionPrevItem(this));
        addAction(new ActionNextUnreadItem(this));
        addAction(new ActionViewCalendar(this));
        addAction(new ActionAttachFile(this));
        addAction(new ActionPlainText(this));
        addAction(new ActionHTMLText(this));
        addAction(new ActionPrevUnreadItem(this));
        addAction(new ActionPrevUnreadItem(this));
        addAction(new ActionRefresh(this));
        addAction(new ActionViewAddressBook(this));
        addAction(new ActionSearch(this));
        addAction(new ActionBusySearch(this));
        addAction(new ActionOptions(this));
        addAction(new ActionViewMainWindow(this));
        addAction(new ActionHelpTopics(this));
        addAction(new ActionAbout(this));
        addAction(new ActionCoolSolutionsWebCommunity(this));
        addAction(new ActionHomePage(this));
        addAction(new ActionRules(this));
        addAction(new ActionVacationRule(this));
        addAction(new ActionTimeDifference(this));
        addAction(new ActionDateDifference(this));
        addAction(new ActionOpenEmlItem(this));
        // Item actions on the selected item: accept or decline, reply, forward, mark, delegate,
        // resend, private, archive and open.
        addAction(new ActionAccept(this));
        addAction(new ActionAcceptWithOptions(this));
        addAction(new ActionDecline(this));
        addAction(new ActionDeclineWithOptions(this));
        addAction(new ActionReply(this));
        addAction(new ActionForward(this));
        addAction(new ActionForwardAsAttachment(this));
        addAction(new ActionMarkReadLater(this));
        addAction(new ActionMarkRead(this));
        addAction(new ActionDelegate(this));
        addAction(new ActionResend(this));
        addAction(new ActionMarkPrivate(this));
        addAction(new ActionMoveToArchive(this));
        addAction(new ActionOpenItem(this));
        addAction(new ActionGoToToday(this));
        // Storage and connection switches: caching, online, proxy, archive and backup storage,
        // with their open actions.
        addAction(new ActionSwitchCaching(this));
        addAction(new ActionSwitchOnline(this));
        addAction(new ActionProxy(this));
        addAction(new ActionSwitchArchiveStorage(this));
        addAction(new ActionOpenArchive(this));
        addAction(new ActionOpenBackup(this));
        addAction(new ActionSwitchBackupStorage(this));
        addAction(new ActionSelectAll(this));
        // Folder actions: delete, rename, create, share, trash and junk emptying, folder and
        // calendar editing, and query folder start and stop.
        addAction(new ActionDeleteFolder(this));
        addAction(new ActionRenameFolder(this));
        addAction(new ActionNewFolder(this));
        addAction(new ActionNewCalendar(this));
        addAction(new ActionSharingFolder(this));
        addAction(new ActionEmptyTrash(this));
        addAction(new ActionEditFolders(this));
        addAction(new ActionEditCalendars(this));
        addAction(new ActionMoreFolders(this));
        addAction(new ActionEmptyJunkFolder(this));
        addAction(new ActionStartQueryFolder(this));
        addAction(new ActionStopQueryFolder(this));
        addAction(new ActionQuickViewer(this));
        addAction(new ActionLongShortFolderTree(this));
        addAction(new ActionSwitchAttachmentWindow(this));
        addAction(new ActionSwitchQVToolbar(this));
        addAction(new ActionSwitchFolderContextToolbar(this));
        addAction(new ActionQuickViewerAtRight(this));
        addAction(new ActionQuickViewerAtBottom(this));
        addAction(new ActionViewContactDetails(this));
        addAction(new ActionDeleteContact(this));
        addAction(new ActionNextUnreadItem(this));
        addAction(new ActionPrevUnreadItem(this));
        // Actions with the Light suffix are registered as classes separate from their namesakes
        // above, such as ActionNewFolder and ActionNewFolderLight.
        addAction(new ActionNewFolderLight(this));
        addAction(new ActionRenameFolderLight(this));
        addAction(new ActionDeleteFolderLight(this));
        addAction(new ActionSubscribeNewsgroups(this));
        addAction(new ActionSubscribeFolders(this));
        addAction(new ActionSendRetrieveInternetFolder(this));
        addAction(new ActionResetNntpFolder(this));
        addAction(new ActionSendRetrieveSubNntpFolder(this));
        addAction(new ActionEmptyTrashLight(this));
        addAction(new ActionSharingFolderLight(this));
        addAction(new ActionFolderPropertiesLight(this));
        addAction(new ActionSortSubFolders(this));
        addAction(new ActionSearchOnTheNntpServerLight(this));
        addAction(new ActionResetNntpFolderLight(this));
        addAction(new ActionNewFolderInTree(this));
        addAction(new ActionInsert(this));
        addAction(new ActionSwitchMainToolBar(this));
        // Header appearance actions from the header controls package: colours, font size, reset
        // and colon alignment.
        addAction(new ActionChangeHeaderColor(this));
        addAction(new ActionChangeHeaderTextColor(this));
        addAction(new ActionChangeHeaderFontSize(this));
        addAction(new ActionResetHeaderToDefault(this));
        addAction(new ActionAlignColons(this));
        addAction(new ActionHideSystemAttachments(this));
        // Panel view actions: maximize, restore, close, add, edit and customize panels, and add
        // column.
        addAction(new ActionMaximizePanel(this));
        addAction(new ActionRestorePanel(this));
        addAction(new ActionClosePanel(this));
        addAction(new ActionAddPanel(this));
        addAction(new ActionEditPanel(this));
        addAction(new ActionCustomizePanels(this));
        addAction(new ActionAddColumn(this));
        addAction(new ActionToggleGroupLabel(this));
        addAction(new ActionToggleMessagePreview(this));
        // View settings: folder view layout, view modes, display settings saving and contact type
        // filters, ending with ViewBy.
        addAction(new ActionSetFolderViewColumns(this));
        addAction(new ActionSetFolderViewSummary(this));
        addAction(new ActionSetViewModeDetails(this));
        addAction(new ActionSetViewModeDiscussionThreads(this));
        addAction(new ActionSetViewModePanels(this));
        addAction(new ActionSetViewModeCalendar(this));
        addAction(new ActionSetViewModeChecklist(this));
        addAction(new ActionSaveDisplaySettings(this));
        addAction(new ActionFilterForContacts(this));
        addAction(new ActionFilterForGroups(this));
        addAction(new ActionFilterForOrganizations(this));
        addAction(new ActionsFilterForResources(this));
        addAction(new ActionAllCategories(this));
        addAction(new ActionViewBy(this));
    }

    /**
     * Calls the superclass first so the inherited listeners exist, then adds one descriptor per
     * command id, each tied to this frame's level.
     */
    protected void initListeners() {
        super.initListeners();
        // The frame level is read once and shared by every descriptor below, so all of these
        // listeners take events at that same level.
        final Level level = getFrameLevel();

        // event ids, each handled by the listener of the same name
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener()));
        // The listener class for STORE_MODE_CHANGED has the same name as the command, without the
        // _Listener suffix the others use.
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.REFRESH_TREE, new REFRESH_TREE_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.REFRESH_NAVBAR, new REFRESH_NAVBAR_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.RELOAD_TREE, new RELOAD_TREE_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.OPEN_FOLDER, new OPEN_FOLDER_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ITEM_LIST_COUNT_CHANGED, new ITEM_LIST_COUNT_CHANGED_Listener()));
        // The command id and listener name differ here: ACTION_SHOW_HIDE_QUICKVIEWER goes to
        // ACTION_QUICKVIEWER_PERFORMED_Listener.
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SHOW_HIDE_QUICKVIEWER, new ACTION_QUICKVIEWER_PERFORMED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_LONG_SHORT_FOLDER_TREE, new ACTION_LONG_SHORT_FOLDER_TREE_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FILTER_CHANGED, new FILTER_CHANGED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED, new GWITEM_SELECTED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.MULTIPLE_ITEMS_SELECTED, new MULTIPLEITEMS_SELECTED_Listener()));
        // ADDRESS_BOOK_ITEMS_SELECTED is handled by CONTACT_SELECTED_Listener, which reacts only
        // to contact selection data.
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ADDRESS_BOOK_ITEMS_SELECTED, new CONTACT_SELECTED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED, new NO_ITEMS_SELECTED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.SHOW_HYPERLINK, new SHOW_HYPERLINK_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED, new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SWITCH_QV_TOOLBAR, new ACTION_SWITCH_QV_TOOLBAR_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR, new ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SHOW_HIDE_FOLDER_LIST, new ACTION_SHOW_HIDE_FOLDER_LIST_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ITEM_DROPPED_INTO_FOLDERS_TREE, new ITEM_DROPPED_INTO_FOLDERS_TREE_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ITEM_DRAGGED_OUT_OF_FOLDERS_TREE, new ITEM_DRAGGED_OUT_OF_FOLDERS_TREE_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ITEM_DRAGGED_TO_SENSITIVE_EDGE, new ITEM_DRAGGED_TO_SENSITIVE_EDGE_Listener()));
        // The calendar rebuild listener clears caches and then raises RELOAD_TREE, whose handler
        // is registered a few lines above.
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CALENDAR_REBUILD, new CALENDAR_REBUILD_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_SHOW_HIDE_NAV_BAR, new ACTION_SHOW_HIDE_NAV_BAR_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.ACTION_CHANGE_QUICKVIEWER_LOCATION, new ACTION_CHANGE_QUICKVIEWER_LOCATION_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NUMBER_OF_NOTIFICATIONS_CHANGED, new NUMBER_OF_NOTIFICATIONS_CHANGED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NUMBER_OF_UNREAD_ITEMS_CHANGED, new NUMBER_OF_UNREAD_ITEMS_CHANGED_Listener()));
        // Three query folder commands drive one status flag in the view: started sets it to true,
        // stopped and finished both set it to false.
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.REFRESH_QUERY_FOLDER_STARTED, new REFRESH_QUERY_FOLDER_STARTED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.REFRESH_QUERY_FOLDER_STOPPED, new REFRESH_QUERY_FOLDER_STOPPED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.REFRESH_QUERY_FOLDER_FINISHED, new REFRESH_QUERY_FOLDER_FINISHED_Listener()));
    }

    /**
     * The view's beforeControllerIsReleased call comes before super.prepareForRelease, so the view
     * is told while the superclass has not yet released the controller.
     */
    public void prepareForRelease() {
        getMVCView().beforeControllerIsReleased();
        super.prepareForRelease();
    }

    /**
     * Takes the event only to share a signature with the listeners; it ignores the event and
     * always calls initNavBar(false) on the view.
     */
    private void initNavBar(final AppEvent event) {
        getMVCView().initNavBar(false);
    }

    /**
     * Closing the last main frame is treated as quitting: on macOS the user must confirm with OK,
     * then ActionExit runs, and the frame closes only if that action reports success. If other
     * main frames exist, only this frame closes.
     */
    public void closeFrame() {
        // A count of one or less means this frame is the last, so closing it must go through the
        // exit path.
        if (Application.getGWMainAppFramesCount() <= 1) {
            boolean b = true;
            // The confirmation is asked only on macOS; on other systems b stays true and the exit
            // path runs at once.
            if (OS.isMacOS()) {
                // Any answer other than OK, such as Cancel or closing the dialog, sets b to false,
                // and the method returns without closing.
                if (JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), StringResources.CLOSING_WINDOW_WILL_QUIT, StringResources.NOVELL_GROUPWISE, JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
                    b = false;
                }
            }
            if (b) {
                // If the client is already performing an exit, isClosing becomes true and the
                // block below is skipped, so this call closes nothing itself.
                isClosing = GWClient.isPerformingExit();
                if (!isClosing) {
                    // isClosing is true only while ActionExit.doPerformAction runs and is reset
                    // before the result is checked.
                    isClosing = true;
                    // The boolean result decides the outcome: true lets the frame close, false
                    // keeps it open.
                    final boolean action = ActionExit.doPerformAction();
                    isClosing = false;
                    // A false result returns at once, so the frame stays open.
                    if (!action) {
                        return;
                    }
                    // Reached only when this is the last frame, the user confirmed where asked, no
                    // exit was in progress and the exit action returned true.
                    super.closeFrame();
                }
            }
        }
        else {
            // With two or more main frames, this one closes without a prompt or the exit action.
            super.closeFrame();
        }
    }

    /**
     * RELOAD_TREE only refreshes the window title here, and the event data is not read.
     */
    private class RELOAD_TREE_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().updateTitle();
        }
    }

    /**
     * A newly installed proxy data store makes the view switch to that store's user guid before
     * the title is rebuilt.
     */
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The guid is taken from toString() of the event data, so the data must not be null or
            // this call throws a NullPointerException.
            getMVCView().setUserGuid(event.getData().toString());
            getMVCView().updateTitle();
        }
    }

    /**
     * Handles a storage mode change by moving the view to the data store id of the new mode.
     */
    private class STORE_MODE_CHANGED extends AppEventListener {
        public void handle(AppEvent event) {
            // The data must be a StorageMode; the guid is set before updateTitle so the title is
            // built for the new store.
            getMVCView().setUserGuid(((StorageMode) event.getData()).getDataStoreID());
            getMVCView().updateTitle();
        }
    }

    /**
     * REFRESH_TREE and REFRESH_NAVBAR both end in initNavBar, which calls initNavBar(false) on the
     * view whatever the event holds.
     */
    private class REFRESH_TREE_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            initNavBar(event);
        }
    }

    /**
     * Same handling as REFRESH_TREE_Listener.
     */
    private class REFRESH_NAVBAR_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            initNavBar(event);
        }
    }

    /**
     * Opens a folder in the view, optionally clearing the panel views first.
     */
    private class OPEN_FOLDER_Listener extends AppEventListener {
        public void handle(final AppEvent event) {
            // Data that is not an AbstractFolder throws a ClassCastException; null passes the cast
            // and reaches setFolder as null.
            final AbstractFolder folder = (AbstractFolder) event.getData();
            // FORCE_REFRESH rebuilds the folder's view as for a new folder (its settings changed).
            if (Boolean.TRUE.equals(event.getAttribute("FORCE_REFRESH")))
                getMVCView().getMultiPanelView().cleanUpViews(true);
            // setFolder runs whether or not the views were cleaned up, and after the cleanup when
            // both happen.
            getMVCView().setFolder(folder);
        }
    }

    /**
     * Reacts to a folder selection in two separate steps: it may clear the selected items, and it
     * may set the menu bar state from the type of the selected folder.
     */
    private class FOLDER_SELECTED_Listener extends AppEventListener {
        public void handle(final AppEvent event) {
            // The SOURCE attribute is checked by class: if the sender's class is in
            // QuickViewer.SELECTION_EVENT_SOURCES, the item selection is cleared.
            final Object source = event.getAttribute(AttributeKey.SOURCE);
            if (source != null && QuickViewer.SELECTION_EVENT_SOURCES.contains(source.getClass())) {
                getMVCView().setSelectedItemsInfo(null);
            }
            // The menu bar changes only when the FOCUSED attribute is present and true; a missing
            // attribute skips it, and a value that is not a Boolean throws a ClassCastException.
            final Object sourceFocused = event.getAttribute(AttributeKey.FOCUSED);
            if (sourceFocused != null && (Boolean) sourceFocused) {
                final GWMenuBar gwMenuBar = getMVCView().getGWMenuBar();
                if (gwMenuBar instanceof GWApplicationFrameMenuBar) {
                    // The folder comes from the folder tree's current selection, not from the
                    // event.
                    final AbstractFolder folder = getMVCView().getFoldersTree().getSelectedFolder();
                    // CalendarFolder is tested first, so a folder that is an instance of both
                    // types gets state 4; SubCalendarFolder gets 5 and any other folder, including
                    // null, gets 0.
                    if (folder instanceof CalendarFolder) {
                        ((GWApplicationFrameMenuBar) gwMenuBar).setState(4);
                    }
                    else if (folder instanceof SubCalendarFolder) {
                        ((GWApplicationFrameMenuBar) gwMenuBar).setState(5);
                    }
                    else {
                        ((GWApplicationFrameMenuBar) gwMenuBar).setState(0);
                    }
                }
            }
        }
    }

    /**
     * Stores the selection for one item and, when FOCUSED is true, sets the menu bar state to 1.
     */
    private class GWITEM_SELECTED_Listener extends AppEventListener {
        public void handle(final AppEvent event) {
            // The assert runs only when assertions are enabled; without them, data of a wrong type
            // fails on the cast below instead.
            assert (event.getData() instanceof ISelectedItemsInfo);
            // The selection is stored whether or not the FOCUSED test below passes, so the menu
            // state and the stored selection can change on their own.
            getMVCView().setSelectedItemsInfo((ISelectedItemsInfo) event.getData());
            // The FOCUSED rules match FOLDER_SELECTED_Listener: absent means no change, and a
            // non-Boolean value throws on the cast.
            final Object sourceFocused = event.getAttribute(AttributeKey.FOCUSED);
            if (sourceFocused != null && (Boolean) sourceFocused) {
                final GWMenuBar gwMenuBar = getMVCView().getGWMenuBar();
                if (gwMenuBar instanceof GWApplicationFrameMenuBar) {
                    ((GWApplicationFrameMenuBar) gwMenuBar).setState(1);
                }
            }
        }
    }

    /**
     * Handles address book selection by setting menu bar state 3; it does not touch the selected
     * items info.
     */
    private class CONTACT_SELECTED_Listener extends AppEventListener {
        public void handle(final AppEvent event) {
            // The instanceof test makes null or any other data type a no-op, with no exception.
            if (event.getData() instanceof ISelectedContactsInfo) {
                final GWMenuBar gwMenuBar = getMVCView().getGWMenuBar();
                if (gwMenuBar instanceof GWApplicationFrameMenuBar) {
                    ((GWApplicationFrameMenuBar) gwMenuBar).setState(3);
                }
            }
        }
    }

    /**
     * Same pattern as GWITEM_SELECTED_Listener, but with menu state 2 and no assert.
     */
    private class MULTIPLEITEMS_SELECTED_Listener extends AppEventListener {
        public void handle(final AppEvent event) {
            // The data is cast without a check: a wrong type throws a ClassCastException, and null
            // clears the selection like NO_ITEMS_SELECTED does.
            getMVCView().setSelectedItemsInfo((ISelectedItemsInfo) event.getData());
            final Object sourceFocused = event.getAttribute(AttributeKey.FOCUSED);
            if (sourceFocused != null && (Boolean) sourceFocused) {
                final GWMenuBar gwMenuBar = getMVCView().getGWMenuBar();
                if (gwMenuBar instanceof GWApplicationFrameMenuBar) {
                    ((GWApplicationFrameMenuBar) gwMenuBar).setState(2);
                }
            }
        }
    }

    /**
     * Clears the view's item selection; the menu bar state is not changed here.
     */
    private class NO_ITEMS_SELECTED_Listener extends AppEventListener {
        public void handle(final AppEvent event) {
            getMVCView().setSelectedItemsInfo(null);
        }
    }

    /**
     * Shows the new item total in the view.
     */
    private class ITEM_LIST_COUNT_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The data must be an Integer; any other type throws a ClassCastException.
            final Integer total = (Integer) event.getData();
            getMVCView().setTotalItemsCount(total);
        }
    }

    /**
     * Shows or hides the quick viewer; the data must be a Boolean.
     */
    private class ACTION_QUICKVIEWER_PERFORMED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().setQuickViewerVisible((Boolean) event.getData());
        }
    }

    /**
     * Switches the folder tree between its long and short form; the data must be a Boolean.
     */
    private class ACTION_LONG_SHORT_FOLDER_TREE_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().setLongFolderTree((Boolean) event.getData());
        }
    }

    /**
     * Passes the new filter to the view; data of a type other than Filter throws a
     * ClassCastException.
     */
    private class FILTER_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            final Filter filter = (Filter) event.getData();
            getMVCView().setFilter(filter);
        }
    }

    /**
     * Writes the event's String to the status bar message; other data types throw on the cast.
     */
    private class SHOW_HYPERLINK_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().getStatusBar().setMessage((String) event.getData());
        }
    }

    /**
     * Ignores the event data and takes the toolbar flag from the appearance settings of the
     * command manager for the view's user guid.
     */
    private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // Because the value is read from the settings, the toolbar follows whatever those
            // settings hold when the event is handled.
            getMVCView().setMainToolbarVisible(GWCommandManager.getInstance(getMVCView().getUserGuid()).getAppearanceSettings().isMainToolBarVisible());
        }
    }

    /**
     * The quick viewer toolbar and folder context toolbar commands both call showToolbar on the
     * view, with no data read.
     */
    private class ACTION_SWITCH_QV_TOOLBAR_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().showToolbar();
        }
    }

    /**
     * Same handling as ACTION_SWITCH_QV_TOOLBAR_Listener.
     */
    private class ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().showToolbar();
        }
    }

    /**
     * Shows or hides the folder list; the data must be a Boolean.
     */
    private class ACTION_SHOW_HIDE_FOLDER_LIST_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().setFolderListVisible((Boolean) event.getData());
        }
    }

    /**
     * Dropping an item into the folder tree hides the folders tree popup.
     */
    private class ITEM_DROPPED_INTO_FOLDERS_TREE_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().hideFoldersTreePopup();
        }
    }

    /**
     * Dragging an item out of the folder tree also hides the popup.
     */
    private class ITEM_DRAGGED_OUT_OF_FOLDERS_TREE_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().hideFoldersTreePopup();
        }
    }

    /**
     * Dragging an item to a sensitive edge is the only handler here that shows the folders tree
     * popup.
     */
    private class ITEM_DRAGGED_TO_SENSITIVE_EDGE_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().showFoldersTreePopup();
        }
    }

    /**
     * Drops the cached items, folders and item lists for the current user, then asks for a tree
     * reload.
     */
    private class CALENDAR_REBUILD_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The guid is looked up through ControlsUtils from this action list, so the caches
            // cleared belong to this frame's user.
            String userGuid = ControlsUtils.getUserGuid(GWMainAppFrameActionList.this);
            // The three clears all use the same guid and run before the RELOAD_TREE command is
            // processed.
            ItemsCache.clear(userGuid);
            FoldersCache.clear(userGuid);
            ItemListsCache.clear(userGuid);
            // reload the folder tree
            processCommand(new GlobalCommand(Commands.RELOAD_TREE));
        }
    }

    /**
     * Shows or hides the navigation bar; the data must be a Boolean.
     */
    private class ACTION_SHOW_HIDE_NAV_BAR_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().setNavBarVisible((Boolean) event.getData());
        }
    }

    /**
     * Moves the quick viewer to the QuickViewerLocation in the event data.
     */
    private class ACTION_CHANGE_QUICKVIEWER_LOCATION_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().setQuickViewerPosition((QuickViewerLocation) event.getData());
        }
    }

    /**
     * A change in the notification count only rebuilds the title.
     */
    private class NUMBER_OF_NOTIFICATIONS_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().updateTitle();
        }
    }

    /**
     * Updates the unread count, then the title, then the dock icon repaint, in that order.
     */
    private class NUMBER_OF_UNREAD_ITEMS_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The unread count is updated before updateTitle runs.
            getMVCView().updateNumberOfUnreadItem();
            getMVCView().updateTitle();
            getMVCView().repaintDocIconInMacOS();
        }
    }

    /**
     * A query folder refresh has started, so the view's query status is set to true.
     */
    private class REFRESH_QUERY_FOLDER_STARTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().refreshQueryStatus(true);
        }
    }

    /**
     * Stopping a query folder refresh sets the status to false.
     */
    private class REFRESH_QUERY_FOLDER_STOPPED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().refreshQueryStatus(false);
        }
    }

    /**
     * Finishing a refresh is handled the same way as stopping it: the status is set to false.
     */
    private class REFRESH_QUERY_FOLDER_FINISHED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            getMVCView().refreshQueryStatus(false);
        }
    }
}
