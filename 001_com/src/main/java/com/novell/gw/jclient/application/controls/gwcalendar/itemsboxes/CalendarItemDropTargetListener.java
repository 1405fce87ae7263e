/*
 * Moves or copies calendar items dropped onto a calendar panel, and rejects drags from other users
 * or of items the panel won't accept. The panel's class fixes the item type the drop produces, and
 * whether the result becomes an all-day event. dragOver checks the drag's user GUID and the
 * panel's acceptance, then highlights the span the item would cover. drop calls moveOrCopyItem,
 * which gets the dragged item from DragManager and a new start from the panel, and adds the item's
 * duration to get the end. Depending on ownership and type, it then saves the change directly,
 * opens a compose window, or builds a resend item that is shown or sent at once.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.Application;
import com.syreren.drag.DragManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.MoveItemCallBack;
import com.novell.gw.jclient.application.actions.send.ActionSend;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.AllDayEventsBoxesPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.StaticMonthlyCalendar;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.dialogs.ChangeToManageDialog;
import com.novell.gw.jclient.application.frames.FramesFactory;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import com.novell.gw.engine.EngConst;

public class CalendarItemDropTargetListener extends DropTargetAdapter {
    
    private static final Logger logger = Logger.getLogger(CalendarItemDropTargetListener.class);
    
    /**
     * Target panel, asked for the drag date, whether it accepts an item, and which span to
     * highlight.
     */
    protected AcceptsDroppedCalendarItems panel = null;
    /**
     * Source of the user GUID used for drag checks, command manager lookups and compose frames.
     */
    private MVCController controller = null;
    /**
     * Item type a drop on this panel should produce; stays null when the panel is none of the four
     * known kinds, which turns off type changing.
     */
    private ItemType itemType = null; // for type changing
    /**
     * True only for the all-day events panel; it makes dropped appointments all-day and sets a
     * 24-hour default duration.
     */
    private boolean isAllDayEvent = false;
    
    public CalendarItemDropTargetListener(AcceptsDroppedCalendarItems panel,  MVCController controller)
    {
        this.panel = panel;
        this.controller = controller;
        
        // The AllDayEventsBoxesPanel check comes after the AppointmentPanel check, so a panel that
        // is both gets the first branch and isAllDayEvent stays false.
        if (this.panel instanceof AppointmentPanel)
            this.itemType = ItemType.APPT;
        else if (this.panel instanceof AllDayEventsBoxesPanel) {
            this.itemType = ItemType.APPT;
            isAllDayEvent = true;
        }
        else if (this.panel instanceof NotesPanel)
            this.itemType = ItemType.NOTE;
        else if (this.panel instanceof TaskPanel)
            this.itemType = ItemType.TODO;


    }
    
    /**
     * dropAction is true for a move and false for a copy. The item comes from DragManager, not
     * from the transferable.
     */
    protected void moveOrCopyItem(Transferable transferable, boolean dropAction)
            throws UnresolvedAddressException, GWCommandException {
        logger.debug("moveOrCopyItem entered");
        AbstractItem originalItem = DragManager.getInstance().getItem();
        // Assertions run only when enabled, so without them a null item fails with a
        // NullPointerException on the next use.
        assert originalItem != null : "item is null";

        AbstractCalendarItem item = null;

        // changing type
        boolean isChangeType = itemType != originalItem.getNativeItem().getItemType() && itemType != null;
        // True when the dragged item is any calendar item, whatever its type.
        boolean isSameType = originalItem instanceof AbstractCalendarItem;
        if (isChangeType) {
            // A move and a copy call different changeItemTo overloads. A null result (no
            // conversion) ends the drop with nothing changed.
            if (dropAction)
                item = (AbstractCalendarItem) ChangeToManageDialog.changeItemTo(originalItem, itemType, originalItem.getNativeItem().isHTMLMessage(), false);
            else
                item = (AbstractCalendarItem) ChangeToManageDialog.changeItemTo(originalItem, itemType, false, true, false);
            if (item == null)
                return;
        }
        else {
            assert originalItem instanceof AbstractCalendarItem : "illegal item type: "
                    + originalItem.getClass().getName();
            item = (AbstractCalendarItem) originalItem;
        }

        // A null start, which comes from the panel, aborts before any item is changed.
        Date tempStartDate = getStartDate(originalItem.getDate());

        if (tempStartDate == null) {
        	logger.debug("Abnormal function termination - new start date is NULL!");
        	return;
        }
        Date[] newStartDates = { tempStartDate };
        long duration = getItemDuration(originalItem);
        // End is start plus duration: a drop at 10:00 with a one-hour duration ends at 11:00.
        Date newEndDate = new Date(tempStartDate.getTime() + duration);

        if (logger.isDebugEnabled()) {
            logger.debug("duration: " + duration);
            logger.debug("newStartDate: " + tempStartDate);
            logger.debug("newEndDate: " + newEndDate);
        }

        // Personal items are handled before the resend and received branches, so they never reach
        // the reschedule prompt.
        if (originalItem.isPersonal()) {
            logger.debug("original item was personal");
            // A personal item whose type changes is not saved here; it opens as a new posted item
            // with the new dates for the user to finish.
            if (itemType != null && itemType != originalItem.getNativeItem().getItemType()) {
                if (isAllDayEvent)
                    ((AppointmentItem)item).setAllDayEvent(true);
                item.setStartDates(newStartDates);
                item.setEndDate(newEndDate);
                FrameCompose composeFrame = new FrameComposePostedItem(item, false, ComposeMode.NEW, ControlsUtils.getUserGuid(this.controller));
                composeFrame.showMe();
                GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, composeFrame);
                composeFrame.getController().processCommand(globalCommand);
            }
            else {
                assert isSameType : "original item was not AbstractCalendarItem, but was supposed to be";
                // A move changes the existing personal item and saves it through the command
                // manager. The all-day flag is matched to the target panel first.
                if (dropAction) {
                    checkResetAllDayEvent((AbstractCalendarItem)originalItem);
                    ((AbstractCalendarItem)originalItem).setStartDates(newStartDates);
                    ((AbstractCalendarItem)originalItem).setEndDate(newEndDate);
                    MoveItemCallBack callBack = new MoveItemCallBack();
                    GWCommandManager.getInstance(ControlsUtils.getUserGuid(this.controller)).modifyItem(originalItem, callBack);               
                }
                else {
                    // A copy passes the new dates and the item's current all-day flag to the
                    // native item. The returned flag is only logged.
                    boolean isSucc = originalItem.getNativeItem().moveOrCopyCalendarItem(false, tempStartDate, newEndDate, null, originalItem.getNativeItem().isAllDayEvent());
                    logger.debug("Drag/Copy Personal Item to new date. Original changed: " + isSucc);
                }
            }
        }
        else if (!isSameType) {
            logger.debug("original item was NOT calandar item");
            assert isChangeType : "type of item did not changed but was supposed to change";
            item.setStartDates(newStartDates);
            item.setEndDate(newEndDate);
            if (isAllDayEvent) {
                logger.debug("all day event");
                ((AppointmentItem)item).setAllDayEvent(true);
            }
            // The busy cursor covers only building the compose frame, not showing it.
            MessageUtils.showBusyCursor(true);
            FrameCompose composeFrame = FramesFactory.getComposeFrame(item, true, ComposeMode.NEW, ControlsUtils.getUserGuid(this.controller));
            MessageUtils.showBusyCursor(false);
            composeFrame.showMe();
            GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, composeFrame);
            composeFrame.getController().processCommand(globalCommand);
        }
        else if (originalItem.canResend())
            moveOrCopyFromMeItem(originalItem, item, isChangeType, dropAction);
        else if (originalItem.isReceived()){
            // If the panel set no type, the item's own type is used, so changeItemTo always gets a
            // type.
            if (itemType == null)        
                itemType = originalItem.getNativeItem().getItemType();
            
            // change type again to create the composed item
            AbstractCalendarItem originalItemWithNewDate = (AbstractCalendarItem) ChangeToManageDialog.changeItemTo(originalItem, itemType, false, true, false);
            if (originalItemWithNewDate == null)
                return;
            originalItemWithNewDate.setStartDates(newStartDates);
            originalItemWithNewDate.setEndDate(newEndDate);
            moveRecievedItem(originalItemWithNewDate);
        }

        logger.debug("moveOrCopyItem exited");
    }

    /**
     * Opens a posted-item compose window for the re-dated item and announces it as a new window;
     * nothing is saved here.
     */
    private void moveRecievedItem(AbstractItem originalItemWithNewDate) {
        FrameCompose composeFrame = new FrameComposePostedItem(originalItemWithNewDate, false, ComposeMode.NEW, ControlsUtils.getUserGuid(this.controller));
        composeFrame.showMe();
        GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, composeFrame);
        composeFrame.getController().processCommand(globalCommand);
        
    }
    
    /**
     * Works out the same start and end as moveOrCopyItem. Without a type change it asks the user
     * whether to reschedule; a converted item skips the prompt and takes the first path.
     */
    private void moveOrCopyFromMeItem(final AbstractItem originalItem, AbstractItem item,
            boolean isChangeType, boolean dropAction)
            throws GWCommandException {

        Date tempStartDate = getStartDate(originalItem.getDate());
        if (tempStartDate == null) {
        	logger.debug("Abnormal function termination - new start date is NULL!");
        	return;
        }
        Date[] newStartDates = { tempStartDate };
        long duration = getItemDuration(originalItem);
        Date newEndDate = new Date(tempStartDate.getTime() + duration);

        int resendoption;
        if(!isChangeType)
        {
            int value = JOptionPane.showConfirmDialog(Application.getParentForModalDialogs(), StringResources.RESCHEDULE_QUESTION,
                StringResources.NOVELL_GROUPWISE,
                JOptionPane.YES_NO_CANCEL_OPTION);        
            
            // The dialog returns 0 for Yes, 1 for No, 2 for Cancel and -1 when closed. Cancel and
            // closing fall through both branches, so nothing happens.
            resendoption = value;
        }
        else
            resendoption = 0;
               
        // Yes: the resend item opens in a compose window so the user can edit it before sending.
        if (resendoption == 0) {
            FrameCompose composeFrame = createResendFrame((AbstractCalendarItem) item, newStartDates, newEndDate, isChangeType, 0);
            if (composeFrame == null)
            	return;
            // The signature is turned off for this frame's send action.
            ActionSend actionSend = (ActionSend)composeFrame.getController().getAction(ActionKey.SEND_ITEM);
            actionSend.setDisableSignature(true);
            composeFrame.showMe();
            GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, composeFrame);
            composeFrame.getController().processCommand(globalCommand);
        }
        else if (resendoption == JOptionPane.NO_OPTION) {
            // resend option for composeResendItem, chosen by box type and drop action
            int option;
            // Items in the out box always get option 0. Other items get 1 for a move and 2 for a
            // copy.
            if (originalItem.getNativeItem().getBoxType() == EngConst.BOX_TYPE_OUT)
                option = 0;
            else
                option = dropAction? 1 : 2;
            
            FrameCompose composeFrame = createResendFrame((AbstractCalendarItem) item, newStartDates, newEndDate, isChangeType, option);
            if (composeFrame == null)
            	return;
            GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, composeFrame);
            composeFrame.getController().processCommand(globalCommand);
            // No: the frame is never shown. It is announced, spell check is turned off, and the
            // send action fires at once. The signature is off only during that send.
            composeFrame.setSpellCheckSuppressed(true);
            
            ActionSend actionSend = (ActionSend)composeFrame.getController().getAction(ActionKey.SEND_ITEM);
            actionSend.setDisableSignature(true);
            actionSend.actionPerformed(null);
            actionSend.setDisableSignature(false);
        }
    }

    /**
     * A non-calendar item starts at -1, which is always out of range and so takes the default.
     */
    private long getItemDuration(AbstractItem item) {
        assert item != null : "item is null";

        long duration = -1;

        if (item instanceof AbstractCalendarItem)
            duration = getItemDuration((AbstractCalendarItem) item);

        // Durations below 0 or above 24 hours fall back to 24 hours on the all-day panel and one
        // hour elsewhere. For example, a two-day appointment dropped on the hour grid lasts
        // 3600000 ms.
        if (duration < 0 || duration > 86400000L) {
            if (isAllDayEvent)
                duration = 86400000L;
            else
                duration = 3600000L;
        }

        assert duration >= 0 && duration <= 86400000L : "illegal duration value: "
                + duration + " (ms)";

        return duration;
    }

    /**
     * Sets the duration per target panel. An appointment on the task panel gets 30 minutes. An
     * all-day appointment on the appointment grid gets one hour. A timed appointment on the
     * all-day panel, or any non-appointment there, gets 24 hours. Everything else keeps its own
     * duration.
     */
    protected long getItemDuration(AbstractCalendarItem item) {

        if (this.panel instanceof TaskPanel && item instanceof AppointmentItem)
            return 1800000;
        else if (this.panel instanceof AppointmentPanel 
        			&& item instanceof AppointmentItem 
        			&& ((AppointmentItem) item).isAllDayEvent())
            return 3600000L;
        else if (this.panel instanceof AllDayEventsBoxesPanel 
        			&& item instanceof AppointmentItem 
        			&& !((AppointmentItem) item).isAllDayEvent())
            return 86400000L;
        if (isAllDayEvent && !(item instanceof AppointmentItem))
            return 86400000L;
        else 
            return item.getDuration();

    }

    /**
     * Makes an appointment's all-day flag match the target panel. Returns true only when it turned
     * the flag on.
     */
    private boolean checkResetAllDayEvent(AbstractCalendarItem item) {
        if (this.panel instanceof AppointmentPanel 
    			&& item instanceof AppointmentItem 
    			&& ((AppointmentItem) item).isAllDayEvent()) {
            ((AppointmentItem)item).setAllDayEvent(false);
            return false;
        }
        else if (this.panel instanceof AllDayEventsBoxesPanel 
    			&& item instanceof AppointmentItem 
    			&& !((AppointmentItem) item).isAllDayEvent()) {
            ((AppointmentItem)item).setAllDayEvent(true);
            return true;
        }
        else 
            return false;
    }
    
    /**
     * Without a type change, the resend item is built from the original by composeResendItem with
     * the given option. A converted item is used as it is. A null item makes this return null, and
     * callers then stop.
     */
    protected FrameCompose createResendFrame(AbstractCalendarItem item, Date[] newStartDates, 
    		Date newEndDate, boolean isChangeType, int option) throws GWCommandException {
        AbstractCalendarItem	tempItem;
        
        if (!isChangeType)
            tempItem = (AbstractCalendarItem)GWEngineUtils.composeResendItem(item, option);
        else 
            tempItem = item;
        
        if (tempItem == null) {
        	return null;
        }
        
        // The all-day flag is fixed before the dates are set and the frame is built, so the
        // compose window shows the panel's kind of event.
        checkResetAllDayEvent(tempItem);

        
        // The send options are read before the dates change, then copied to the compose frame's
        // editor below.
        ComposeItemSendOptions sendOptions = tempItem.getComposeItemSendOptions(null);
        
        if (tempItem.isRecurring()) {
            // instead of copying the new date to existing start dates, we have to
            // copy the offset
            Date[] existingStartDates = tempItem.getStartDates();
            // Recurring items keep their pattern by shifting each start by the first start's
            // offset. For example, starts Mon 9:00 and Tue 9:00 with a new first start of Wed 9:00
            // give an offset of two days, so Wed and Thu.
            long newDateOffset = newStartDates[0].getTime()
                    - existingStartDates[0].getTime();
            // The Date objects are changed in place and then set back on the item.
            for (Date date : existingStartDates)
                date.setTime(date.getTime() + newDateOffset);
            tempItem.setStartDates(existingStartDates);
        }
        else
            tempItem.setStartDates(newStartDates);
        
        tempItem.setEndDate(newEndDate);

        FrameCompose composeFrame = FramesFactory.getComposeFrame(tempItem, true, ComposeMode.NEW, ControlsUtils.getUserGuid(this.controller));
        if (sendOptions != null)
            composeFrame.getItemEdit().setSendOptions(sendOptions);
		return composeFrame;
    }
    
    /**
     * Called repeatedly while the pointer moves over the panel.
     */
    public void dragOver(DropTargetDragEvent event) {
    	String guid = ControlsUtils.getUserGuid(this.controller);
		try {
			// Rejects drags whose data lacks a user GUID or carries a different user's GUID. If
			// reading that data throws, the trace is printed and the drag is not rejected here.
			if (!event.getCurrentDataFlavorsAsList().contains(GWFlavors.userGuidFlavor) || !guid.equals(event.getTransferable().getTransferData(GWFlavors.userGuidFlavor)))
    			event.rejectDrag();
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        AbstractItem item = DragManager.getInstance().getItem();
        // A rejected drag doesn't return early, so the highlight below is still updated.
        if (!panel.acceptsDraggableItem(item)){
            logger.debug("panel (" + panel.getClass().getName() + ") rejected item (" + item + ')');

            event.rejectDrag();
        }
        long millis = getItemDuration(item);
        // Milliseconds become whole minutes: 5400000 ms highlights 90 minutes.
        long duration = millis / 60000L;
        panel.highlightDragHours(event.getLocation(), duration);
    }

    /**
     * Removes the highlight when the pointer leaves the panel.
     */
    public void dragExit(DropTargetEvent event) {
        panel.clearHighlightDragHours();
        
    }
    public void drop(DropTargetDropEvent event) {
        try {
            // Only drops carrying transfer items are acted on; any other drop is still completed
            // in the finally block.
            if (event.getCurrentDataFlavorsAsList().contains(
                                                             GWFlavors.transferItemsFlavor))
            {
                MessageUtils.showBusyCursor(true);
                // The drop is accepted with its own action. An action other than copy or move is
                // accepted but changes nothing.
                event.acceptDrop(event.getDropAction());
                final Transferable transferable = event.getTransferable();
                if (event.getDropAction() == DnDConstants.ACTION_COPY) {
                    moveOrCopyItem(transferable, false);

                } else if (event.getDropAction() == DnDConstants.ACTION_MOVE) {
                    moveOrCopyItem(transferable, true);
                }
                MessageUtils.showBusyCursor(false);
            }
        } catch (Exception e) {
            // Errors from the item handling are logged, not passed to the drag source.
            logger.error(e, e);
        } finally {
            // Runs on every path, so the drag always ends and the highlight is always cleared.
            event.dropComplete(true);
            this.panel.clearHighlightDragHours();
        }
    }
    
    /**
     * May return null when the panel gives no drag date, and every caller checks for that.
     */
    protected Date getStartDate(Date originalStartDate) {
    	// On the monthly view the year and day of year come from the target. The time of day stays
    	// that of the original start.
    	if (this.panel instanceof StaticMonthlyCalendar)
    		return keepTimeOnDragDay(originalStartDate);
    	else
    		return this.panel.getDragDate();
    }

    /**
     * The original start's time of day on the drag date's day. For example, an item at 14:30 on
     * day 40 dropped on day 52 becomes 14:30 on day 52 of the drag date's year.
     */
    protected Date keepTimeOnDragDay(Date originalStartDate) {
    	// Uses the default time zone and locale for both calendars.
    	Calendar targetCal = Calendar.getInstance();
    	targetCal.setTime(this.panel.getDragDate());
    	int targetDayOfYear = targetCal.get(Calendar.DAY_OF_YEAR);
    	
    	Calendar originalStartDateCal = Calendar.getInstance();
    	originalStartDateCal.setTime(originalStartDate);
    	// The year is set before the day of year, so the day is counted in the target year; day
    	// 366 only exists in a leap year.
    	originalStartDateCal.set(Calendar.YEAR, targetCal.get(Calendar.YEAR));
    	originalStartDateCal.set(Calendar.DAY_OF_YEAR, targetDayOfYear);
    	return originalStartDateCal.getTime();
    }

	/**
	 * Exposes the controller passed to the constructor.
	 */
	public MVCController getController() {
		return this.controller;
	}
}
