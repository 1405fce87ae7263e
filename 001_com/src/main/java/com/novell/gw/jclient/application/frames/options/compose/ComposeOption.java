/*
 * Base class for one page of the options dialog, acting as an MVC view with its own
 * ComposeOptionController chained to the controller passed in. The string constants are IDs for
 * option pages and entries. The page's own ID comes from the constructor, and the containing pane
 * uses it as both map key and card name. Subclasses call build() to create the
 * OptionChangesListener that tracks edits. They implement prepareForShow() and
 * putOptionValuesIntoFields() to load values into fields, and collectValues() and save() to store
 * them. needSaving() reports the tracker's changed state.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import javax.swing.BorderFactory;

abstract public class ComposeOption extends OrientablePanel implements MVCView {

    // options IDs (begin)
    public static final String SHOW_NOTIFICATION = "Show notification";
    public static final String LOCAL = "Local";
    public static final String REMOTE = "Remote";
    public static final String REMOTE_COUNT = "Remote count";
    public static final String MAIL_OPEN = "Mail open";
    public static final String APPOINTMENT_OPEN = "Appointment open";
    public static final String TASK_OPEN = "Task open";
    public static final String PHONE_OPEN = "Phone open";
    public static final String REMINDER_OPEN = "Reminder open";
    public static final String DISCUSSION_OPEN = "Discussion open";
    public static final String MAIL_VIEW = "Mail view";
    public static final String APPOINTMENT_VIEW = "Appointment view";
    public static final String TASK_VIEW = "Task view";
    public static final String PHONE_VIEW = "Phone view";
    public static final String REMINDER_VIEW = "Reminder view";
    public static final String DISCUSSION_VIEW = "Discussion view";
    public static final String PRINTING_TAB = "Printing tab";
    public static final String PRINT_PAGE_NUMBER = "Print page number";
    public static final String PRINT_USER_NAME = "Print user name";
    public static final String PRINT_MESSAGE_TYPE = "Print message type";
    public static final String PRINT_FROM = "Print from";
    public static final String PRINT_TO = "Print to";
    public static final String PRINT_SUBJECT = "Print subject";
    public static final String DAYS_NUMBER = "Days number";
    public static final String DATE_ON_EVERY_PAGE = "Date on every page";
    public static final String PRINT_APPOINTMENTS = "Print appointments";
    public static final String PRINT_TASKS = "Print tasks";
    public static final String PRINT_NOTES = "Print notes";
    public static final String PRINT_APP_FROM = "Print app from";
    public static final String PRINT_APP_START_DATE = "Print app start date";
    public static final String PRINT_APP_END_DATE = "Print app end date";
    public static final String PRINT_TASK_FROM = "Print task from";
    public static final String PRINT_TASK_START_DATE = "Print task start date";
    public static final String PRINT_TASK_DUE = "Print task due";
    public static final String PRINT_NOTE_FROM = "Print note from";
    public static final String PRINT_NOTE_START_DATE = "Print note start date";
    public static final String ROWS_NUMBER = "Rows number";
    public static final String COLS_NUMBER = "Cols number";
    public static final String ADDRESS_BOOK_FIELDS = "address book fields";
    public static final String TIME_ZONE = "Time zone";
    // options IDs (end)

    protected MVCController controller;
    /**
     * Fixed at construction; this class never changes it.
     */
    private String optionID;
    protected OptionChangesListener changesListener;

    /**
     * The containing pane sets this after calling prepareForShow(), so through that path each page
     * is prepared at most once.
     */
    public boolean isPrepared = false;

    public ComposeOption(String optionID, MVCController baseController) {
        this.optionID = optionID;
        // The page gets a child controller rather than the base one; setController can replace it
        // later.
        controller = new ComposeOptionController(this, baseController);
    }

    protected void build() {
        // The tracker is bound to this page's controller. build() must run before needSaving() is
        // called, or changesListener is still null.
        changesListener = new OptionChangesListener(controller);
        setBorder(BorderFactory.createEmptyBorder());
    }

    public void setController(MVCController controller) {
        this.controller = controller;
    }

    public MVCController getController() {
        return controller;
    }

    /**
     * The page keeps no model object: this setter ignores its argument and getMVCModel returns
     * null.
     */
    public void setMVCModel(Object mvcModel) {

    }

    public Object getMVCModel() {
        return null;
    }

    public String getOptionID() {

        return optionID;
    }

    /**
     * restore saved option values in fields
     */
    abstract public void prepareForShow();

    public boolean needSaving() {
        // Delegates to the change tracker created in build(). OptionsViewPane resets it through
        // setValueSaved() after discarding edits.
        return changesListener.valueHasChanged();
    }

    /**
     * collect option values from fields and save them
     */
    public void save(MVCController controller) {
        // Delegates to the abstract save(), which each page implements.
        save();
    }

    abstract public void save();

    /**
     * restore option values in fields
     */
    abstract public void putOptionValuesIntoFields();

    /**
     * collect option values from the fields
     */
    abstract public void collectValues() throws GWCommandException;
}
