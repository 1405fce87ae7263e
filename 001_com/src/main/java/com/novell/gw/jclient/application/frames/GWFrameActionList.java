/*
 * Builds and holds the set of user actions for an application frame, and keeps the command-driven
 * ones in step with the current selection. The constructor lets the superclass set up with the
 * frame and the application from GWClient, then createActions constructs one instance of each
 * action class, gives each this list and registers it. Later, doCommand passes each incoming
 * Command as the MVC model to a fixed subset of those actions, found by name. It also records the
 * folder carried by a send-recipients command, and a per-instance RadioGroups is exposed through a
 * getter.
 */
package com.novell.gw.jclient.application.frames;

import com.syreren.ApplicationFrameActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.GWClient;
import com.syreren.components.customizedbutton.RadioGroups;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionAccountOptions;
import com.novell.gw.jclient.application.actions.ActionAttachmentOpen;
import com.novell.gw.jclient.application.actions.ActionAttachmentSave;
import com.novell.gw.jclient.application.actions.ActionAutoSendRetrieve;
import com.novell.gw.jclient.application.actions.ActionBusySearchCompose;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionChangeItemTo;
import com.novell.gw.jclient.application.actions.ActionClearGWItemFilter;
import com.novell.gw.jclient.application.actions.ActionCloseFrame;
import com.novell.gw.jclient.application.actions.ActionCoolSolutionsWebCommunity;
import com.novell.gw.jclient.application.actions.ActionDateDifference;
import com.novell.gw.jclient.application.actions.ActionHTMLText;
import com.novell.gw.jclient.application.actions.ActionHelpTopics;
import com.novell.gw.jclient.application.actions.ActionHomePage;
import com.novell.gw.jclient.application.actions.ActionMarkPrivate;
import com.novell.gw.jclient.application.actions.ActionNewAppointment;
import com.novell.gw.jclient.application.actions.ActionNewContact;
import com.novell.gw.jclient.application.actions.ActionNewDiscussionNote;
import com.novell.gw.jclient.application.actions.ActionNewDocument;
import com.novell.gw.jclient.application.actions.ActionNewDocumentReference;
import com.novell.gw.jclient.application.actions.ActionNewDocumentVersion;
import com.novell.gw.jclient.application.actions.ActionNewGroup;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.actions.ActionNewOrganization;
import com.novell.gw.jclient.application.actions.ActionNewPhoneMessage;
import com.novell.gw.jclient.application.actions.ActionNewPostedAppointment;
import com.novell.gw.jclient.application.actions.ActionNewPostedMail;
import com.novell.gw.jclient.application.actions.ActionNewPostedReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewPostedTask;
import com.novell.gw.jclient.application.actions.ActionNewReminderNote;
import com.novell.gw.jclient.application.actions.ActionNewResource;
import com.novell.gw.jclient.application.actions.ActionNewTask;
import com.novell.gw.jclient.application.actions.ActionOpenArchive;
import com.novell.gw.jclient.application.actions.ActionPlainText;
import com.novell.gw.jclient.application.actions.ActionPrintCalendar;
import com.novell.gw.jclient.application.actions.ActionProxy;
import com.novell.gw.jclient.application.actions.ActionRefresh;
import com.novell.gw.jclient.application.actions.ActionSearch;
import com.novell.gw.jclient.application.actions.ActionSendRetrive;
import com.novell.gw.jclient.application.actions.ActionShowStatusWindow;
import com.novell.gw.jclient.application.actions.ActionShowUserStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchArchiveStorage;
import com.novell.gw.jclient.application.actions.ActionSwitchCaching;
import com.novell.gw.jclient.application.actions.ActionSwitchOnline;
import com.novell.gw.jclient.application.actions.ActionTimeDifference;
import com.novell.gw.jclient.application.actions.ActionUserGuide;
import com.novell.gw.jclient.application.actions.ActionViewAddressBook;
import com.novell.gw.jclient.application.actions.ActionViewCalendar;
import com.novell.gw.jclient.application.actions.ActionViewDailySchedule;
import com.novell.gw.jclient.application.actions.ActionViewMainWindow;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemFilter;
import com.novell.gw.jclient.application.actions.filter.ActionCreateItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionPostedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionReceivedItemsFilter;
import com.novell.gw.jclient.application.actions.filter.ActionSentItemsFilter;
import com.novell.gw.jclient.application.actions.folder.ActionDeleteFolder;
import com.novell.gw.jclient.application.actions.folder.ActionFolderProperties;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolder;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.actions.folder.ActionSharingFolder;
import com.novell.gw.jclient.application.actions.item.ActionAccept;
import com.novell.gw.jclient.application.actions.item.ActionAcceptWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.actions.item.ActionDecline;
import com.novell.gw.jclient.application.actions.item.ActionDeclineWithOptions;
import com.novell.gw.jclient.application.actions.item.ActionDelegate;
import com.novell.gw.jclient.application.actions.item.ActionDeleteAndEmptyItem;
import com.novell.gw.jclient.application.actions.item.ActionDeleteItem;
import com.novell.gw.jclient.application.actions.item.ActionDeleteSentItem;
import com.novell.gw.jclient.application.actions.item.ActionEmptyItem;
import com.novell.gw.jclient.application.actions.item.ActionForward;
import com.novell.gw.jclient.application.actions.item.ActionForwardAsAttachment;
import com.novell.gw.jclient.application.actions.item.ActionItemProperties;
import com.novell.gw.jclient.application.actions.item.ActionMarkRead;
import com.novell.gw.jclient.application.actions.item.ActionMarkReadLater;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemBottom;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemDown;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemTop;
import com.novell.gw.jclient.application.actions.item.ActionMoveCheckListItemUp;
import com.novell.gw.jclient.application.actions.item.ActionMoveToArchive;
import com.novell.gw.jclient.application.actions.item.ActionOpenItem;
import com.novell.gw.jclient.application.actions.item.ActionPrint;
import com.novell.gw.jclient.application.actions.item.ActionReply;
import com.novell.gw.jclient.application.actions.item.ActionReplyToAll;
import com.novell.gw.jclient.application.actions.item.ActionReplyToAllWithMessage;
import com.novell.gw.jclient.application.actions.item.ActionReplyToSender;
import com.novell.gw.jclient.application.actions.item.ActionReplyToSenderWithMessage;
import com.novell.gw.jclient.application.actions.item.ActionResend;
import com.novell.gw.jclient.application.actions.item.ActionRetract;
import com.novell.gw.jclient.application.actions.item.ActionRetractAndDelete;
import com.novell.gw.jclient.application.actions.item.ActionSaveGWItem;
import com.novell.gw.jclient.application.actions.item.ActionUnDeleteItem;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderColor;
import com.novell.gw.jclient.application.controls.itemview.actions.ActionChangeEmbHeaderTextColor;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import org.apache.log4j.Logger;

/**
 * The Actionlist a application frame which is different from a Dialog
 */
public abstract class GWFrameActionList extends ApplicationFrameActionList
{
    /**
     * Static, so every instance of every subclass writes through one logger named after this
     * class.
     */
    private static Logger logger = Logger.getLogger(GWFrameActionList.class);

    /**
     * Stays null until doCommand sees a send-recipients command whose object is an AbstractFolder.
     * Commands of other kinds leave it as it was, so it holds the last such folder seen. It is
     * protected so subclasses can read it.
     */
    protected AbstractFolder currentSelectedFolder = null;


    /**
     * Created together with the list, so each instance has exactly one group, and callers of the
     * getter all work on that one object.
     */
    RadioGroups HTMLPlainTextGroup = new RadioGroups();


    /**
     * Protected, and the class is abstract, so only concrete subclasses construct it. Java
     * requires the superclass call first; the application it receives comes from the static
     * GWClient.getApplication().
     */
    protected GWFrameActionList(ApplicationFrame appFrame)
    {
        super(appFrame, GWClient.getApplication());

        // Runs once per instance, only after the superclass constructor has returned, so each
        // action is built with a reference to an already set-up list. Any doCommand call made
        // before this point finds no actions and returns early.
        this.createActions();
    }

    /**
     * Only the action object is forwarded, so the string has no effect on how the action is stored
     * or found. Editing a string here does not change what getAction in doCommand resolves; only
     * the key the action itself supplies does.
     */
    private void addAction(String name, AppAction action)
    {
        // The action's own ActionKey, whose old name is this string, registers it.
        addAction(action);
    }

    /**
     * Constructs one action of each listed class per list instance and registers it at once, so
     * all of them exist from construction on, whether or not the frame shows them.
     */
    private void createActions()
    {
        // Adding an action means adding a line here. If the action must follow the current
        // command, it also needs a matching setMVCModel line in doCommand, because nothing else
        // hands it the command.
        this.addAction("Resend", new ActionResend(this));
        this.addAction("Search", new ActionSearch(this));
        this.addAction("Change Item To", new ActionChangeItemTo(this));
        this.addAction("Cancel Frame", new ActionCancelFrame(this));
        // Of the folder actions, only New Folder is given commands by doCommand. Delete Folder,
        // Rename Folder, Folder Properties and Folder Sharing are not.
        this.addAction("Delete Folder", new ActionDeleteFolder(this));
        this.addAction("Rename Folder", new ActionRenameFolder(this));
        this.addAction("New Document", new ActionNewDocument(this));
        this.addAction("New Document Version", new ActionNewDocumentVersion(this));
        this.addAction("New Document Reference", new ActionNewDocumentReference(this));


        this.addAction("New Folder", new ActionNewFolder(this));
        this.addAction("Folder Properties", new ActionFolderProperties(this));
        this.addAction("Folder Sharing", new ActionSharingFolder(this));
        
        this.addAction("AbstractGWItem Properties", new ActionItemProperties(this));        
        this.addAction("Move to Archive", new ActionMoveToArchive(this));
        
        this.addAction("Read Later", new ActionMarkReadLater(this));
        this.addAction("Mark Read", new ActionMarkRead(this));

        this.addAction("Print Calendar", new ActionPrintCalendar(this));
        this.addAction("Print", new ActionPrint(this));
        this.addAction("View Calendar", new ActionViewCalendar(this));
        this.addAction("View Daily Shedule", new ActionViewDailySchedule(this));
        this.addAction("View Address Book", new ActionViewAddressBook(this));


        this.addAction("Open Item", new ActionOpenItem(this));

        // All ten item-creation actions from here to New Phone Message are given each command by
        // doCommand, so they all follow the same Command object.
        this.addAction("New Mail", new ActionNewMail(this));
        this.addAction("Posted Mail", new ActionNewPostedMail(this));
        this.addAction("New Discussion Note", new ActionNewDiscussionNote(this));
        this.addAction("New Appointment", new ActionNewAppointment(this));
        this.addAction("Posted Appointment", new ActionNewPostedAppointment(this));
        this.addAction("New Task", new ActionNewTask(this));
        this.addAction("Posted Task", new ActionNewPostedTask(this));
        this.addAction("New Reminder Note", new ActionNewReminderNote(this));        
        this.addAction("Posted Reminder Note", new ActionNewPostedReminderNote(this));        
        this.addAction("New Phone Message", new ActionNewPhoneMessage(this));
        

        // The help and web actions in this group are never given a command model by doCommand.
        this.addAction("Help Topics", new ActionHelpTopics(this));
        this.addAction("User Guide", new ActionUserGuide(this));
        this.addAction("Cool Solutions Web Community", new ActionCoolSolutionsWebCommunity(this));
        this.addAction("Home Page", new ActionHomePage(this));

        this.addAction("View Main Window", new ActionViewMainWindow(this));
        
        // Of this group, doCommand updates Refresh and Show Status Window but not Send/Retrive or
        // Auto Send/Retrieve.
        this.addAction("Refresh", new ActionRefresh(this));
        this.addAction("Send/Retrive", new ActionSendRetrive(this));
        this.addAction("Show Status Window", new ActionShowStatusWindow(this));
        this.addAction("Auto Send/Retrieve", new ActionAutoSendRetrieve(this));

        this.addAction("Account Options", new ActionAccountOptions(this));
        
        // Every item action from here through Reply is given each command in doCommand, which is
        // how they see the item the command refers to.
        this.addAction("Save AbstractGWItem", new ActionSaveGWItem(this));
        this.addAction("Delete Item", new ActionDeleteItem(this));
        this.addAction("Empty Item", new ActionEmptyItem(this));
        this.addAction("Delete and Empty Item", new ActionDeleteAndEmptyItem(this));
        this.addAction("Accept", new ActionAccept(this));
        this.addAction("Accept With Options", new ActionAcceptWithOptions(this));

        this.addAction("Decline", new ActionDecline(this));
        this.addAction("Decline With Options", new ActionDeclineWithOptions(this));
	
	    this.addAction("Complete", new ActionComplete(this));
        this.addAction("Mark Private", new ActionMarkPrivate(this));
        this.addAction("Delegate", new ActionDelegate(this));
        this.addAction("Forward", new ActionForward(this));
        this.addAction("Forward as Attachment", new ActionForwardAsAttachment(this));
        this.addAction("Reply", new ActionReply(this));

        // The attachment actions, Busy Search Compose and the date and time difference actions
        // below get no command from doCommand.
        this.addAction("Open Attachment", new ActionAttachmentOpen(this));
        this.addAction("Save Attachment", new ActionAttachmentSave(this));

        this.addAction("Busy Search Compose", new ActionBusySearchCompose(this));
        
        this.addAction("Date Difference", new ActionDateDifference(this));
        this.addAction("Time Difference", new ActionTimeDifference(this));

        this.addAction("Undelete Item", new ActionUnDeleteItem(this));

        // doCommand updates the received, sent and posted filters, but not the context, create or
        // clear filters.
        this.addAction("context item filter", new ActionContextItemFilter(this));
        this.addAction("create items filter", new ActionCreateItemsFilter(this));
        this.addAction("clear filter", new ActionClearGWItemFilter(this));
        this.addAction("received items filter" ,new ActionReceivedItemsFilter(this));
        this.addAction("sent items filter" ,new ActionSentItemsFilter(this));
        this.addAction("posted items filter" ,new ActionPostedItemsFilter(this));
		
		// All four checklist moves are given each command in doCommand. They are listed there in a
		// different order, which does not matter because each one is looked up by name.
		this.addAction("move item bottom", new ActionMoveCheckListItemBottom(this));
		this.addAction("move item top", new ActionMoveCheckListItemTop(this));
		this.addAction("move item down", new ActionMoveCheckListItemDown(this));
		this.addAction("move item up", new ActionMoveCheckListItemUp(this));
        
        this.addAction("Close Frame", new ActionCloseFrame(this));

        // View
        this.addAction("Plain Text", new ActionPlainText(this));
        // Of the view actions, doCommand feeds Caching, Online, Proxy, Show Archive Store and Open
        // Archive, but not Plain Text, HTML Text or Show User Store.
        this.addAction("HTML Text", new ActionHTMLText(this));
        this.addAction("Caching", new ActionSwitchCaching(this));
        this.addAction("Online", new ActionSwitchOnline(this));
        this.addAction("Proxy", new ActionProxy(this));
        this.addAction("Show Archive Store", new ActionSwitchArchiveStorage(this));
        this.addAction("Show User Store", new ActionShowUserStorage(this));
        this.addAction("Open Archive", new ActionOpenArchive(this));

        this.addAction("Delete Sent Item", new ActionDeleteSentItem(this));
        this.addAction("Retract", new ActionRetract(this));
        this.addAction("Retract and Delete", new ActionRetractAndDelete(this));

        this.addAction("Reply to Sender", new ActionReplyToSender(this));
        this.addAction("Reply to Sender with Message", new ActionReplyToSenderWithMessage(this));
        this.addAction("Reply to All", new ActionReplyToAll(this));
        // doCommand looks this action up under the same spelling, so that lookup succeeds only if
        // the key the action registers under still matches it.
        this.addAction("Replay to All with Message", new ActionReplyToAllWithMessage(this));

        //Address Book
        this.addAction("New Contact", new ActionNewContact(this));
        // All four address book creation actions are given each command in doCommand.
        this.addAction("New Organization", new ActionNewOrganization(this));
        this.addAction("New Resource", new ActionNewResource(this));
        this.addAction("New Group", new ActionNewGroup(this));
        
        //Embedded Editor Action
        this.addAction("change emb header color", new ActionChangeEmbHeaderColor(this));
        // The two embedded-editor colour actions are registered here but never receive a command
        // from doCommand.
        this.addAction("change emb header text color", new ActionChangeEmbHeaderTextColor(this));
    } 

    /**
     * Passes the command to the actions as their MVC model and remembers
     * the folder selected by a command with id 100.
     */
    protected void doCommand(Command cmd)
    {
    	// Only "New Mail" is checked. If it is found, the rest of the method assumes every name
    	// looked up below is registered too. A call that returns here neither updates any action
    	// nor records a folder.
    	if(getAction("New Mail") == null)//because frame doesn't instanciate any
    		return;//actions yet
    	
        // Each lookup is by name. If a name below is not registered, getAction gives null and the
        // call throws NullPointerException, leaving the remaining actions and the folder update
        // undone.
        this.getAction("New Mail").setMVCModel(cmd);
        this.getAction("Posted Mail").setMVCModel(cmd);
        this.getAction("New Appointment").setMVCModel(cmd);
        this.getAction("Posted Appointment").setMVCModel(cmd);
        this.getAction("New Task").setMVCModel(cmd);
        this.getAction("Posted Task").setMVCModel(cmd);
        this.getAction("New Phone Message").setMVCModel(cmd);
        this.getAction("New Reminder Note").setMVCModel(cmd);
        this.getAction("Posted Reminder Note").setMVCModel(cmd);
        this.getAction("New Discussion Note").setMVCModel(cmd);
        this.getAction("New Folder").setMVCModel(cmd);
        
        this.getAction("New Contact").setMVCModel(cmd);
        this.getAction("New Organization").setMVCModel(cmd);
        this.getAction("New Resource").setMVCModel(cmd);
        this.getAction("New Group").setMVCModel(cmd);
        
        this.getAction("Move to Archive").setMVCModel(cmd);
        
        this.getAction("Caching").setMVCModel(cmd);
        this.getAction("Online").setMVCModel(cmd);
        this.getAction("Refresh").setMVCModel(cmd);
        this.getAction("Open Archive").setMVCModel(cmd);
        
        this.getAction("Delete Sent Item").setMVCModel(cmd);
        this.getAction("Retract").setMVCModel(cmd);
        this.getAction("Retract and Delete").setMVCModel(cmd);
        
        this.getAction("Reply to Sender").setMVCModel(cmd);
        this.getAction("Reply to Sender with Message").setMVCModel(cmd);
        this.getAction("Reply to All").setMVCModel(cmd);
        this.getAction("Replay to All with Message").setMVCModel(cmd);
        
        
        this.getAction("Read Later").setMVCModel(cmd);
        this.getAction("Mark Read").setMVCModel(cmd);
        
        this.getAction("Undelete Item").setMVCModel(cmd);
        
        this.getAction("Accept").setMVCModel(cmd);
        this.getAction("Accept With Options").setMVCModel(cmd);
        this.getAction("Decline").setMVCModel(cmd);
        this.getAction("Decline With Options").setMVCModel(cmd);
        
        this.getAction("Complete").setMVCModel(cmd);
        this.getAction("Mark Private").setMVCModel(cmd);
        this.getAction("Delegate").setMVCModel(cmd);
        this.getAction("Forward").setMVCModel(cmd);
        this.getAction("Forward as Attachment").setMVCModel(cmd);
        this.getAction("Reply").setMVCModel(cmd);
        this.getAction("AbstractGWItem Properties").setMVCModel(cmd);
        this.getAction("Print").setMVCModel(cmd);
        this.getAction("Resend").setMVCModel(cmd);
        
        this.getAction("Save AbstractGWItem").setMVCModel(cmd);
        
        this.getAction("Undelete Item").setMVCModel(cmd);
        this.getAction("Open Item").setMVCModel(cmd);
        
        this.getAction("move item bottom").setMVCModel(cmd);
        this.getAction("move item down").setMVCModel(cmd);
        this.getAction("move item top").setMVCModel(cmd);
        this.getAction("move item up").setMVCModel(cmd);
        
        this.getAction("Delete Item").setMVCModel(cmd);
        this.getAction("Delete and Empty Item").setMVCModel(cmd);
        this.getAction("Empty Item").setMVCModel(cmd);
        
        this.getAction("received items filter").setMVCModel(cmd);
        this.getAction("sent items filter").setMVCModel(cmd);
        this.getAction("posted items filter").setMVCModel(cmd);
        
        this.getAction("Show Status Window").setMVCModel(cmd);
        this.getAction("Proxy").setMVCModel(cmd);
        this.getAction("Show Archive Store").setMVCModel(cmd);
        
        // The actions above are updated for every command whatever its id, but only this id
        // triggers folder tracking.
        if (cmd.isEqualsID(Commands.ADDRESS_BOOK_SEND_RECIPIENTS))
        {
            // instanceof is false for a null object or a non-folder object. Such a command leaves
            // currentSelectedFolder unchanged rather than clearing it.
            if (cmd.getCommandObject() instanceof AbstractFolder)
            {
                this.currentSelectedFolder = (AbstractFolder) cmd.getCommandObject();
            }
        }
    }

    /**
     * Never null, since the field is set when the list is created and this class never reassigns
     * it.
     */
    public RadioGroups getHTMLPlainTextGroup()
    {
        return HTMLPlainTextGroup;
    }

}
