/*
 * Hosts the options pages in a CardLayout and manages switching and saving between them. The
 * constructor builds five pages (General, Send, Security, Printing, Date and Time) and registers
 * each in mapOptions and as a card under its option ID. A page is prepared lazily the first time
 * it is selected. Leaving a page with unsaved edits asks the user to save, discard or cancel.
 * OptionsPaneController routes OPTIONS_SHOW_PAGE events to showPage. Selection and saving are
 * announced through OPTIONS_PAGE_SELECTED and OPTIONS_SAVED, and saveOptions also sends a global
 * CALENDAR_REBUILD.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.dateAndTime.DateTimeOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.general.GeneralOptionPane;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.security.SecurityOptionsPane;
import com.novell.gw.jclient.application.frames.options.compose.send.SendOptionsPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.util.HashMap;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

//=============================================================================
// CLASS:
//=============================================================================
public class OptionsViewPane
        extends OrientablePanel
        implements MVCView {
    //=========================================================================
    // DEFINITIONS:
    //=========================================================================
    private static Logger logger = Logger.getLogger(
            OptionsViewPane.class);

    //=========================================================================
    // INSTANCE VARIABLES:
    //=========================================================================
    private MVCController controller;
    /**
     * Null until setSelectedPage first runs. showPage and saveOptions both look it up, so a page
     * must be selected before either is called.
     */
    private String selectedPageID;
    /**
     * Maps each option ID to its ComposeOption page. The same ID is the card name, which lets
     * setSelectedPage both look up and show a page from one string.
     */
    private HashMap mapOptions = new HashMap();

    /**
     * Passed only to the General, Send and Security pages.
     */
    private String userGuid;

    private GeneralOptionPane generalPane;
    private SendOptionsPane sendPane;
    private SecurityOptionsPane securityPane;
    private PrintOptionsPane printPane;
    private DateTimeOptionsPane dateTimePane;

    //=========================================================================
    // PUBLIC METHODS:
    //=========================================================================
    public OptionsViewPane(
            MVCController theParentController,
            String userGuid
    ) {
        this.userGuid = userGuid;
        controller = new OptionsPaneController(
                this,
                theParentController);

        // Runs after the controller is created because every page chains its own controller to it.
        build();
    }

    private void build() {
        // Start time for the debug log line that reports how long page construction took.
        long start = System.currentTimeMillis();

        setLayout(new CardLayout());

        generalPane = new GeneralOptionPane("General", controller, userGuid);
        sendPane = new SendOptionsPane("Send", controller, userGuid);
        securityPane = new SecurityOptionsPane("Security", controller, userGuid);
        printPane = new PrintOptionsPane("Printing", controller);
        dateTimePane = new DateTimeOptionsPane("Date and Time", controller);


        putComposeOption(generalPane);
        putComposeOption(sendPane);
        putComposeOption(securityPane);
        putComposeOption(printPane);
        putComposeOption(dateTimePane);

        logger.debug("buildOptions time: " + (System.currentTimeMillis() - start));
    }


    private void putComposeOption(ComposeOption option) {
        mapOptions.put(option.getOptionID(), option);
        // The map key and the card name are the same ID; with a duplicate ID, the later put
        // replaces the earlier map entry.
        add(option, option.getOptionID());
    }

    public void setSelectedPage(String pageID) {

        ComposeOption option = (ComposeOption) mapOptions.get(pageID);

        // Only the first selection of a page loads its values. The flag is also set here because
        // prepareForShow() is not required to set it.
        if (!option.isPrepared) {
            option.prepareForShow();
            option.isPrepared = true;
        }

        CardLayout layout = (CardLayout) getLayout();
        // Swaps the visible card; putComposeOption added the card under this same ID.
        layout.show(this, pageID);

        selectedPageID = pageID;

        Command command =
                new Command(Commands.OPTIONS_PAGE_SELECTED, pageID);
        // Tells listeners which page is now shown. This runs on every selection, the first one
        // included.
        controller.processCommand(command);
    }

    //=========================================================================
    // IMPLEMENTATIONS OF MVCView INTERFACE:
    //=========================================================================
    public void setController(MVCController controller) {
        this.controller = controller;
    }

    public MVCController getController() {
        return this.controller;
    }

    /**
     * setMVCModel
     *
     * @param object Object
     */
    public void setMVCModel(Object object) {

    }

    /**
     * getMVCModel
     *
     * @return Object
     */
    public Object getMVCModel() {
        return selectedPageID;
    }

    /**
     * Saves only the currently selected page, then announces OPTIONS_SAVED and issues a global
     * CALENDAR_REBUILD. Edits on other pages were already settled by the prompt shown when leaving
     * them.
     */
    public void saveOptions() {
        ((ComposeOption) mapOptions.get(selectedPageID)).save(controller);

        Command command = new Command(Commands.OPTIONS_SAVED);
        controller.processCommand(command);

        controller.processCommand(
                new GlobalCommand(Commands.CALENDAR_REBUILD));
    }

    public SecurityOptionsPane getSecurityPane() {
        return securityPane;
    }

    //=========================================================================
    // PROTECTED AND PRIVATE METHODS:
    //=========================================================================
    protected void showPage(String newPageID) {
        // Asking for the page already shown does nothing: there is no prompt and no
        // OPTIONS_PAGE_SELECTED command.
        if (!selectedPageID.equals(newPageID)) {
            // check if the page values should be saved
            ComposeOption oldOption =
                    (ComposeOption) mapOptions.get(selectedPageID);
            if (oldOption.needSaving()) {
                int answer =
                        JOptionPane.showConfirmDialog(
                                this,
                                StringResources.SOME_OPTIONS_HAVE_BEEN_MODIFIEDK_DO,
                                StringResources.SAVE_DIALOG,
                                JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.QUESTION_MESSAGE);
                // Cancel, or closing the dialog, matches neither branch, so the user stays on the
                // current page and the edits are kept.
                if (answer == JOptionPane.YES_OPTION)
                    processYesAnswer(oldOption, newPageID);
                else if (answer == JOptionPane.NO_OPTION)
                    processNoAnswer(oldOption, newPageID);
            } else
                setSelectedPage(newPageID);
        }
    }

    private void processYesAnswer(ComposeOption oldOption, String newPageID) {
        // Saves the old page before switching so its edits persist; OPTIONS_SAVED then informs
        // listeners.
        oldOption.save(controller);

        Command command = new Command(Commands.OPTIONS_SAVED);
        controller.processCommand(command);

        setSelectedPage(newPageID);
    }

    private void processNoAnswer(ComposeOption oldOption, String newPageID) {
        // Discarding reloads the stored values into the fields and resets the change flag, so
        // needSaving() is false and the prompt does not come back. OPTIONS_SAVED is still sent.
        oldOption.putOptionValuesIntoFields();
        oldOption.changesListener.setValueSaved();

        Command command = new Command(Commands.OPTIONS_SAVED);
        controller.processCommand(command);

        setSelectedPage(newPageID);
    }
}
