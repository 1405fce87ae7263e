/*
 * Sets up the actions, menu categories and event listeners for an open-item frame. The constructor
 * first registers frame-specific actions. It then groups action keys into File, Edit, View,
 * Actions, Tools, Window and Help categories, and reads the view to decide whether the alarm entry
 * appears. The four listeners route application events to the FrameOpen view: toolbar switching,
 * window closing, hyperlink text for the status bar, and attachment selection. Every listener acts
 * through getMVCView(), so each depends on the view passed to the constructor.
 */
package com.novell.gw.jclient.application.frames.open;

import com.syreren.ApplicationFrameActionList;
import com.syreren.Category;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionCancelFrame;
import com.novell.gw.jclient.application.actions.ActionHideSystemAttachments;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNextItem;
import com.novell.gw.jclient.application.actions.ActionPrevItem;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindowFrameOpen;
import com.novell.gw.jclient.application.actions.ActionSwitchMainToolBar;
import com.novell.gw.jclient.application.actions.item.ActionAlarm;
import com.novell.gw.jclient.application.actions.item.ActionDeleteOpenItem;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.header.actions.ActionAlignColons;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderTextColor;
import com.novell.gw.jclient.application.controls.header.actions.ActionResetHeaderToDefault;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

public class FrameOpenActionList extends ApplicationFrameActionList<FrameOpen> {
    /**
     * Actions are created before categories, and the categories refer to actions only by key;
     * createCategories reads the view, so it has to run after super(view, parent).
     */
    public FrameOpenActionList(FrameOpen view, MVCController parent) {
        super(view,parent);
        createActions();
        createCategories();
    }

    /**
     * Binds each of four commands to its listener through a descriptor; the hyperlink listener
     * gets its level from getLevel(), the other three from the level field.
     */
    protected void initListeners() {
        SHOW_HYPERLINK_Listener showHyperlinkListener = new SHOW_HYPERLINK_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(getLevel(), Commands.SHOW_HYPERLINK, showHyperlinkListener));
        GWITEM_SELECTED_listener gwitemSelectedListener = new GWITEM_SELECTED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.ATTACHMENT_SELECTED, gwitemSelectedListener));
        ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener togglePerformedListener = new ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED, togglePerformedListener));
        WINDOW_CLOSED_Listener windowClosedListener = new WINDOW_CLOSED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.WINDOW_CLOSED, windowClosedListener));
}

    private void createCategories() {
        // Categories are appended in the order File, Edit, View, Actions, Tools, Window, Help, and
        // within each category the keys are added in the order listed.
        Category fileCategory = new Category(StringResources.FILE);
        fileCategory.addAction(ActionKey.NEW_MAIL);
        fileCategory.addAction(ActionKey.NEW_APPOINTMENT);
        fileCategory.addAction(ActionKey.NEW_TASK);
        fileCategory.addAction(ActionKey.NEW_REMINDERNOTE);
        fileCategory.addAction(ActionKey.NEW_POSTED_MAIL);
        fileCategory.addAction(ActionKey.NEW_PHONEMESSAGE);
        fileCategory.addAction(ActionKey.NEW_CONTACT);
        fileCategory.addAction(ActionKey.NEW_RESOURCE);
        fileCategory.addAction(ActionKey.NEW_ORGANIZATION);
        fileCategory.addAction(ActionKey.NEW_GROUP);
        fileCategory.addAction(ActionKey.SAVE_GWITEM);
        fileCategory.addAction(ActionKey.ITEM_PROPERTIES);
        fileCategory.addAction(ActionKey.PRINT);
        fileCategory.addAction(ActionKey.CANCEL_FRAME);
        categories.add(fileCategory);

        Category editCategory = new Category(StringResources.EDIT);
        editCategory.addAction(ActionKey.COPY);
        editCategory.addAction(ActionKey.SELECT_ALL);
        editCategory.addAction(ActionKey.FIND_TEXT);
        editCategory.addAction(ActionKey.FIND_NEXT);
        editCategory.addAction(ActionKey.FIND_PREVIOUS);
        editCategory.addAction(ActionKey.CHANGE_ITEM_TO);
        categories.add(editCategory);

        Category viewCategory = new Category(StringResources.VIEW);
        viewCategory.addAction(ActionKey.PLAIN_TEXT);
        viewCategory.addAction(ActionKey.HTML_TEXT);
        categories.add(viewCategory);

        Category actionsCategory = new Category(StringResources.ACTIONS);
        actionsCategory.addAction(ActionKey.PREV_ITEM);
        actionsCategory.addAction(ActionKey.NEXT_ITEM);
        actionsCategory.addAction(ActionKey.REPLY);
        actionsCategory.addAction(ActionKey.FORWARD_FOR_BUTTON);
        actionsCategory.addAction(ActionKey.DELETE_ITEM);
        actionsCategory.addAction(ActionKey.RESEND);
        // The alarm entry is left out only when the view's option frame name is exactly
        // "OPEN_MAIL_FRAME"; any other open frame gets it. getOptionFrameName() must not return
        // null here, or equals throws NullPointerException.
        if (!getMVCView().getOptionFrameName().equals("OPEN_MAIL_FRAME")){
            actionsCategory.addAction(ActionKey.ALARM);
        }
        actionsCategory.addAction(ActionKey.MARK_PRIVATE);

        actionsCategory.addAction(ActionKey.COMPLETE);
        actionsCategory.addAction(ActionKey.MARK_READ_LATER);
        actionsCategory.addAction(ActionKey.MOVE_TO_TASKLIST);
        actionsCategory.addAction(ActionKey.SHOW_IN_CHECKLIST);
        categories.add(actionsCategory);

        Category toolsCategory = new Category(StringResources.TOOLS);
        toolsCategory.addAction(ActionKey.VIEW_ADDRESS_BOOK);
        toolsCategory.addAction(ActionKey.RULES);
        toolsCategory.addAction(ActionKey.FIND);
        toolsCategory.addAction(ActionKey.BUSYSEARCH);
        toolsCategory.addAction(ActionKey.OPTIONS);
        categories.add(toolsCategory);

        // The window category comes from the shared helper and sits between Tools and Help.
        categories.add(createCategoryForWindowMenu());

        Category helpCategory = new Category(StringResources.HELP);
        helpCategory.addAction(ActionKey.HELPTOPICS);
        helpCategory.addAction(ActionKey.ABOUT);
        categories.add(helpCategory);
    }

    private void createActions() {
        // Attachment window switching, item navigation, toolbar switching, header styling,
        // system-attachment hiding, delete, cancel and alarm actions are each registered with this
        // list as their owner.
        addAction(new ActionSwitchAttachmentWindowFrameOpen(this));
        addAction(new ActionPrevItem(this));
        addAction(new ActionNextItem(this));
        addAction(new ActionSwitchMainToolBar(this));
        addAction(new ActionChangeHeaderColor(this));
        addAction(new ActionChangeHeaderTextColor(this));
        addAction(new ActionChangeHeaderFontSize(this));
        addAction(new ActionResetHeaderToDefault(this));
        addAction(new ActionAlignColons(this));
        addAction(new ActionHideSystemAttachments(this));
        addAction(new ActionDeleteOpenItem(this));
        // Cancel is subclassed anonymously only so that its toolbar button reads Close; everything
        // else is inherited.
        addAction(new ActionCancelFrame(this) {
            public JComponent getToolBarComponent() {
                // Assumes the inherited toolbar component is an AbstractButton; any other
                // component type would fail here with ClassCastException.
                AbstractButton button = (AbstractButton) super.getToolBarComponent();
                button.setText(StringResources.CLOSE);

                return button;
            }
        });

        addAction(new ActionAlarm(this));
    }

    /**
     * Reacts to the main-toolbar switch by asking the view to show its toolbar; the event data is
     * ignored.
     */
    private class ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED_Listener extends AppEventListener {
        public void handle(AppEvent evt) {
            getMVCView().showToolbar();
        }
    }

    private class WINDOW_CLOSED_Listener extends AppEventListener {
        public void handle(AppEvent evt) {
            // Reference comparison: only a close event whose data is this frame's own view is
            // handled, so other windows closing are ignored.
            if (evt.getData() == getMVCView()) {
                getMVCView().processWindowClosed();
            }
        }
    }

    private class SHOW_HYPERLINK_Listener extends AppEventListener {
        public void handle(AppEvent evt) {
            // The event data must be a String or null; the hyperlink text becomes the status bar
            // message.
            getMVCView().getStatusBar().setMessage((String) evt.getData());
        }
    }

    private class GWITEM_SELECTED_listener extends AppEventListener {

        public void handle(AppEvent evt) {
            // The instanceof check skips null data and any selection that is not an AbstractItem,
            // so only AbstractItem selections reach itemSelected.
            if (evt.getData() instanceof AbstractItem) {
                getMVCView().itemSelected((AbstractItem) evt.getData());
            }
        }
    }
}
