/*
 * Opens a compose window for a new appointment, prefilled with recipients and initial dates. When
 * its model is a GWBusySearch, setMVCModel puts the action into busy-search mode and takes that
 * search's time interval and selected recipients. performAction then builds the appointment
 * through the overridable getAppointment and applyInitialDates hooks, may add the current user as
 * a recipient, and passes the recipients to the frame. It then clears busy-search mode. The action
 * also supplies a drop-down toolbar button offering posted and regular appointments.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.HeaderGradientButton;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewAppointment extends AbstractNewCalendarItemAction<AppointmentItem> implements
    ToolbarGradientComponent {

    private static Logger logger = Logger.getLogger(ActionNewAppointment.class);

    /**
     * Set only by setMVCModel when it receives a GWBusySearch model. It is cleared in
     * performAction after the recipients have been handed to the compose frame.
     */
    private boolean isCreatedFromBusySearch;
    /**
     * Start and end used by applyInitialDates while busy-search mode is on. It is replaced by each
     * busy-search model.
     */
    private TimeInterval appointmentTime = new TimeInterval();


    /**
     * Only this constructor sets the tooltip and the Shift plus OS.getMetaKey plus A accelerator.
     * The other two constructors don't set them here.
     */
    public ActionNewAppointment(ApplicationFrameActionList actionList) {
        this(actionList, ActionKey.NEW_APPOINTMENT, StringResources.ACTION_APPOINTMENT, ImageResources.ICON_ACT_NEW_APPOINTMENT);

        setToolTipText(StringResources.DESCRIPTION_NEW_APPT);
        setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.SHIFT_MASK + OS.getMetaKey()));
    }


    public ActionNewAppointment(ActionList actionList, ActionKey actionKey, String title) {
        super(actionList, actionKey, title);
    }

    public ActionNewAppointment(ActionList list, ActionKey key, String title, Icon icon) {
        super(list, key, title, icon);
    }

    protected void performAction(ActionEvent actionEvent) {
        // The recipients are validated before the busy cursor is turned on, so a rejected list
        // returns without opening anything.
        if (!validateRecipients()) {
            return;
        }

        FrameCompose frameCompose;

        try {
            MessageUtils.showBusyCursor(true);

            AppointmentItem item = getAppointment();
            
            applyInitialDates(item);

            frameCompose = new FrameComposeAppointment(item, true, ComposeMode.NEW, getUserGuid());
            frameCompose.getItemEdit().setSendingFromAddressBook(isSendingFromAddressBook);

            // The current user is considered as a recipient when no recipients were given or when
            // the action came from a busy search. If getUserFields returns null, no one is added.
            if (allRecipients.isEmpty() || isCreatedFromBusySearch) {
                IAddressable userFields = GWCommandManager.getInstance(getUserGuid()).getUserFields();
                if (userFields != null) {

                    // append current user, if 'Include self...' setting is true
                    boolean includeSelf = (Boolean) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid())
                            .getCurrentDataStore().getSettings().getAppointmentIncludeSelf().getValue();
                    if (includeSelf) {

                        boolean userFound = false;
                        // Recipients are matched by exact email-address string, and the loop
                        // checks every recipient even after a match.
                        for (IRecipient iRecipient : validRecipients) {
                            if (iRecipient.getAddressable().getEmailAddress().equals(userFields.getEmailAddress())) {
                                userFound = true;
                            }
                        }

                        if (!userFound) {
                            validRecipients.add(APIAbWrapperManager.createRecipient(userFields));
                        }
                    }
                }
            }

            sendRecipients(frameCompose);

            // The flag is cleared before the frame is shown, so the next invocation uses the
            // default dates unless setMVCModel receives another busy search.
            isCreatedFromBusySearch = false;

            frameCompose.showMe();

            // The new window is announced through its own controller after it is shown.
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frameCompose);
            frameCompose.getController().processCommand(command);
        } catch (ItemNotCreatedException e) {
        } catch (GWCommandException e) {
            // An ItemNotCreatedException is swallowed without logging, while other command errors
            // are logged and shown in an error dialog. In every case the finally block turns the
            // busy cursor off.
            logger.error(e, e);
            ErrorDialog.processGWException(e);
        } finally {
            MessageUtils.showBusyCursor(false);
        }
    }

    /**
     * Uses the busy search time interval when the action was started from a busy search,
     * otherwise the default initial dates.
     */
    protected void applyInitialDates(AppointmentItem item) {
        if (isCreatedFromBusySearch) {
            item.setStartDates(new Date[]{appointmentTime.getStartDateAsDate()});
            item.setEndDate(appointmentTime.getEndDateAsDate());
        } else {
            super.applyInitialDates(item);
        }
    }

    /**
     * This is the hook ActionNewAllDayEvent overrides to flag the returned item as all-day.
     */
    protected AppointmentItem getAppointment() throws GWCommandException {
        return (AppointmentItem) GWCommandManager.getInstance(getUserGuid()).composeNewItem(AppointmentItem.class);
    }

    /**
     * Both toolbar variants list the posted-appointment action, then a separator, then the action
     * registered under NEW_APPOINTMENT labelled as a plain appointment. The gradient button also
     * shows a drop-down arrow.
     */
    public JComponent getToolBarComponent() {
        AbstractPopupPane popupPane = new ListPopupPane(this, StringResources.NEW_APPT);
        popupPane.setToolTipText(getToolTipText());

        popupPane.addAction(getActionList().getAction(ActionKey.NEW_POSTED_APPOINTMENT));
        popupPane.addSeparator();
        popupPane.addAction(getActionList().getAction(ActionKey.NEW_APPOINTMENT), StringResources.APPOINTMENT);
        
        return popupPane;
    }


    public JComponent getToolBarGradientComponent() {
        HeaderGradientButton btn = new HeaderGradientButton(this, StringResources.NEW_APPT);
        btn.setToolTipText(getToolTipText());

        btn.setArrowVisible(true);

        btn.addAction(getActionList().getAction(ActionKey.NEW_POSTED_APPOINTMENT));
        btn.addSeparator();
        btn.addAction(getActionList().getAction(ActionKey.NEW_APPOINTMENT), StringResources.APPOINTMENT);

        return btn;
    }


    public void setMVCModel(Object model) {
        super.setMVCModel(model);

        if (model instanceof GWBusySearch) {
            isCreatedFromBusySearch = true;

            GWBusySearch busySearch = (GWBusySearch) model;

            appointmentTime = busySearch.getAppointmentTime();
            // The recipients selected in the busy search replace allRecipients, so performAction
            // treats them as given recipients.
            allRecipients = busySearch.getRecipientDescriptionsList().getSelectedRecipients(null);
        }
    }


    /**
     * Asks the current data store whether creating an appointment item is allowed.
     */
    protected boolean checkAccess() {
        return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
                .checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.APPT, 0);
    }
}
