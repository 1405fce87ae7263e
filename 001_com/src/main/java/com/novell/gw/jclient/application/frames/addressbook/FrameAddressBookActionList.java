/*
 * Assembles the actions and menu categories for the address book frame. The constructor first
 * registers address-book action objects, then builds categories that hold only action keys,
 * appended in the order File, Edit, View, Action, Tools, the window menu and Help. New Mail is
 * registered as an anonymous subclass whose toolbar component is a popup of the mail, appointment,
 * task and reminder-note actions looked up from the same list, and those four actions are then
 * marked as sent from the address book. A listener on the directory-selected command hands each
 * event's data to the MVC view as its model.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ApplicationFrameActionList;
import com.syreren.Category;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.AbstractAddressBookAction;
import com.novell.gw.jclient.application.actions.ActionCreateABItem;
import com.novell.gw.jclient.application.actions.ActionCreateAddressbook;
import com.novell.gw.jclient.application.actions.ActionDeleteAddressBook;
import com.novell.gw.jclient.application.actions.ActionDeleteAddressBooks;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNameFormat;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.actions.ActionPrintAddressBook;
import com.novell.gw.jclient.application.actions.ActionRefreshAddressBook;
import com.novell.gw.jclient.application.actions.ActionRenameAddressBook;
import com.novell.gw.jclient.application.actions.ActionRetrievePersonalAddressBooks;
import com.novell.gw.jclient.application.actions.ActionRetrieveSystemAddressBook;
import com.novell.gw.jclient.application.actions.ActionSaveAddressbookAs;
import com.novell.gw.jclient.application.actions.ActionSaveGroup;
import com.novell.gw.jclient.application.actions.ActionShareAddressBook;
import com.novell.gw.jclient.application.actions.contact.ActionCopyContacts;
import com.novell.gw.jclient.application.actions.contact.ActionDeleteContact;
import com.novell.gw.jclient.application.actions.contact.ActionViewContactDetails;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.addressbook.actions.ActionNCCSearchOrder;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JComponent;

public class FrameAddressBookActionList extends ApplicationFrameActionList<FrameAddressBook> {

    public FrameAddressBookActionList(final FrameAddressBook frame,
            final MVCController controller) {
        super(frame, controller);
        // Actions are created before categories, and createActions casts the actions found under
        // the NEW_APPOINTMENT, NEW_MAIL, NEW_TASK and NEW_REMINDERNOTE keys, so construction
        // throws if any of those lookups returns null or an action that is not an
        // AbstractAddressBookAction.
        this.createActions();
        this.createCategories();
    }

    /**
     * Each category is filled with keys only and then appended to the inherited categories list;
     * nothing here checks that a key has a registered action, so a missing one is not caught at
     * this point.
     */
    private void createCategories() {
        Category file = new Category(StringResources.FILE);
        file.addAction(ActionKey.NEW_MAIL);
        file.addAction(ActionKey.NEW_APPOINTMENT);
        file.addAction(ActionKey.NEW_TASK);
        file.addAction(ActionKey.NEW_REMINDERNOTE);
        file.addAction(ActionKey.NEW_POSTED_MAIL);
        file.addAction(ActionKey.NEW_PHONEMESSAGE);
        file.addAction(ActionKey.NEW_CONTACT);
        file.addAction(ActionKey.NEW_RESOURCE);
        file.addAction(ActionKey.NEW_ORGANIZATION);
        file.addAction(ActionKey.NEW_GROUP);
        file.addAction(ActionKey.SAVE_GWITEM);
        file.addAction(ActionKey.ITEM_PROPERTIES);
        file.addAction(ActionKey.PRINT);
        file.addAction(ActionKey.PRINT_CALENDAR);
        this.categories.add(file);

        Category edit = new Category(StringResources.EDIT);
        edit.addAction(ActionKey.CUT);
        edit.addAction(ActionKey.COPY);
        edit.addAction(ActionKey.PASTE);
        edit.addAction(ActionKey.SELECT_ALL);
        edit.addAction(ActionKey.DELETE_ITEM);
        edit.addAction(ActionKey.RETRACT);
        edit.addAction(ActionKey.RETRACT_AND_DELETE);
        edit.addAction(ActionKey.DELETE_SENT_ITEM);
        edit.addAction(ActionKey.UNDELETE_ITEM);
        edit.addAction(ActionKey.FIND_TEXT);
        edit.addAction(ActionKey.FIND_PREVIOUS);
        edit.addAction(ActionKey.CHANGE_ITEM_TO);
        this.categories.add(edit);


        Category view = new Category(StringResources.VIEW);
        view.addAction(ActionKey.PLAIN_TEXT);
        view.addAction(ActionKey.HTML_TEXT);
        view.addAction(ActionKey.GO_TO_TODAY);
        view.addAction(ActionKey.REFRESH);

        this.categories.add(view);

        Category action = new Category(StringResources.ACTION);
        action.addAction(ActionKey.OPEN_ITEM);
        action.addAction(ActionKey.ACCEPT);
        action.addAction(ActionKey.ACCEPT_WITH_OPTIONS);
        action.addAction(ActionKey.DECLINE);
        action.addAction(ActionKey.DECLINE_WITH_OPTIONS);
        action.addAction(ActionKey.REPLY);
        action.addAction(ActionKey.FORWARD_FOR_BUTTON);
        action.addAction(ActionKey.FORWARD_AS_ATTACHMENT);
        action.addAction(ActionKey.MARK_READ_LATER);
        action.addAction(ActionKey.MARK_READ);
        action.addAction(ActionKey.DELEGATE);
        action.addAction(ActionKey.RESEND);
        action.addAction(ActionKey.ALARM);
        action.addAction(ActionKey.MARK_PRIVATE);
        action.addAction(ActionKey.MOVE_TO_ARCHIVE);
        this.categories.add(action);

        Category tools = new Category(StringResources.TOOLS);
        tools.addAction(ActionKey.VIEW_ADDRESS_BOOK);
        tools.addAction(ActionKey.RULES);
        tools.addAction(ActionKey.FIND);
        tools.addAction(ActionKey.BUSYSEARCH);
        tools.addAction(ActionKey.DATEDIFFERENCE);
        tools.addAction(ActionKey.TIMEDIFFERENCE);
        tools.addAction(ActionKey.OPTIONS);
        this.categories.add(tools);

        // The window-menu category comes from the inherited helper and is placed between Tools and
        // Help.
        this.categories.add(createCategoryForWindowMenu());

        Category help = new Category(StringResources.HELP);
        help.addAction(ActionKey.HELPTOPICS);
        help.addAction(ActionKey.COOL_SOLUTIONS_WEB_COMUNITY);
        help.addAction(ActionKey.HOMEPAGE);
        help.addAction(ActionKey.ABOUT);
        this.categories.add(help);

    }

    /**
     * Registers seventeen address-book actions, each given this list as its owner, then the
     * customized New Mail action whose toolbar pane looks up other actions from this same list.
     */
    private void createActions() {
        this.addAction(new ActionViewContactDetails(this));
        this.addAction(new ActionCopyContacts(this));
        this.addAction(new ActionSaveGroup(this));
        this.addAction(new ActionCreateAddressbook(this));
        this.addAction(new ActionDeleteAddressBooks(this));
        this.addAction(new ActionRenameAddressBook(this));
        this.addAction(new ActionDeleteAddressBook(this));
        this.addAction(new ActionCreateABItem(this));
        this.addAction(new ActionDeleteContact(this));
        this.addAction(new ActionRefreshAddressBook(this));
        this.addAction(new ActionSaveAddressbookAs(this));
        this.addAction(new ActionShareAddressBook(this));
        this.addAction(new ActionNCCSearchOrder(this));
        this.addAction(new ActionPrintAddressBook(this));
        this.addAction(new ActionRetrieveSystemAddressBook(this));
        this.addAction(new ActionRetrievePersonalAddressBooks(this));
        this.addAction(new ActionNameFormat(this));
        // Only getToolBarComponent is overridden, and each call builds a fresh ListPopupPane, so
        // the four entries are looked up by key at the time of each call rather than when the
        // action is registered.
        this.addAction(new ActionNewMail(this) {
            @Override
            public JComponent getToolBarComponent() {
                // Here this is the New Mail action itself, not the enclosing list, and the pane is
                // labelled with the ACTION string.
                AbstractPopupPane popPane = new ListPopupPane(this, StringResources.ACTION);

                // Each entry pairs the action found under a key with a SEND_ label, in the order
                // mail, appointment, task, note; the lookups go through the action's own list,
                // which is this list.
                popPane.addAction(getActionList().getAction(ActionKey.NEW_MAIL), StringResources.SEND_MAIL);
                popPane.addAction(getActionList().getAction(ActionKey.NEW_APPOINTMENT), StringResources.SEND_APPOINTMENT);
                popPane.addAction(getActionList().getAction(ActionKey.NEW_TASK), StringResources.SEND_TASK);
                popPane.addAction(getActionList().getAction(ActionKey.NEW_REMINDERNOTE), StringResources.SEND_NOTE);
                return popPane;
            }

        });

        ((AbstractAddressBookAction) this.getAction(ActionKey.NEW_APPOINTMENT))
                .setSendingFromAddressBook(true);
        ((AbstractAddressBookAction) this.getAction(ActionKey.NEW_MAIL)).setSendingFromAddressBook(true);
        ((AbstractAddressBookAction) this.getAction(ActionKey.NEW_TASK))
                .setSendingFromAddressBook(true);
        ((AbstractAddressBookAction) this.getAction(ActionKey.NEW_REMINDERNOTE))
                .setSendingFromAddressBook(true);
    }

    /**
     * Declared as an inner class so that handle can reach the enclosing list's MVC view.
     */
    private class DIRECTORY_SELECTED_Listener extends AppEventListener {

        @Override
        public void handle(final AppEvent event) {

            // The event data is passed on without a type check, so whatever the directory-selected
            // event carries becomes the view's model.
            FrameAddressBookActionList.this.getMVCView().setMVCModel(event.getData());

        }

    }

    @Override
    protected void initListeners() {
        // A single listener instance is registered at this list's own level for the
        // directory-selected command.
        DIRECTORY_SELECTED_Listener directoryListener = new DIRECTORY_SELECTED_Listener();

        // 360: directory-selected event
        this.addListenerDescriptor(new AppEventListenerDescriptor(
                this.getLevel(), Commands.DIRECTORY_SELECTED,
                directoryListener));
    }

}
