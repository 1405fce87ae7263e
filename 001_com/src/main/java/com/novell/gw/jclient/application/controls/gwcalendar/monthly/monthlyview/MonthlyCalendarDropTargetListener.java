/*
 * Handles a calendar item dropped on a day of the monthly view by moving or copying it there. The
 * dragged item is read from the DragManager singleton, not from the Transferable. Personal items
 * get new dates and are saved through a modify command. Other items are reissued by building a
 * compose frame with the new dates and sending it straight away.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import com.syreren.drag.DragManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.MoveItemCallBack;
import com.novell.gw.jclient.application.actions.send.ActionSend;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AcceptsDroppedCalendarItems;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemDropTargetListener;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;

import java.awt.datatransfer.Transferable;
import java.util.Date;

import org.apache.log4j.Logger;

public class MonthlyCalendarDropTargetListener extends CalendarItemDropTargetListener {

    private static Logger logger = Logger.getLogger(MonthlyCalendarDropTargetListener.class);

    public MonthlyCalendarDropTargetListener(AcceptsDroppedCalendarItems teta, MVCController controller) {
        super(teta, controller);
    }

    /**
     * 
     * @see com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemDropTargetListener#moveOrCopyItem(java.awt.datatransfer.Transferable, boolean)
     */
    protected void moveOrCopyItem(Transferable trans, boolean isCopy) throws UnresolvedAddressException, GWCommandException {
        AbstractCalendarItem item = (AbstractCalendarItem) DragManager.getInstance().getItem();
        // The start comes from keepTimeOnDragDay applied to the item's date, and the end is that
        // start plus getItemDuration in milliseconds; for example, a duration of 3,600,000 puts
        // the end one hour after the new start.
        Date date = getStartDate(item.getDate());
        Date endDate = new Date(date.getTime() + getItemDuration(item));
        Date[] dates = new Date[] { date };
        if (item.isPersonal()) {
            // The item object is changed before the modify request, so the local copy already
            // holds the new dates.
            item.setStartDates(dates);
            item.setEndDate(endDate);

            MoveItemCallBack callback = new MoveItemCallBack();
            GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).modifyItem(item,
                    callback);
        } else {

            // The last argument is 1 for a copy and 2 for a move.
            FrameCompose frame = createResendFrame(item, dates, endDate, false, (isCopy ? 1 : 2));

            // Command constructor
            GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
            // Issue "Show compose frame" command
            frame.getController().processCommand(command);

            // The frame is first announced through NEW_WINDOW_CREATED, then its send action is
            // fetched and run with a null event.
            ActionSend sa =
                    (ActionSend) frame.getAppActionList().getAction(ActionKey.SEND_ITEM);
            // The signature is turned off only for this automatic send and turned back on
            // afterwards, so later sends from the frame include it again.
            sa.setDisableSignature(true);
            sa.actionPerformed(null);
            sa.setDisableSignature(false);
        }
    }

    /**
     * 
     * @see com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemDropTargetListener#getStartDate(java.util.Date)
     */
    protected Date getStartDate(Date date) {
        return keepTimeOnDragDay(date);
    }
}
