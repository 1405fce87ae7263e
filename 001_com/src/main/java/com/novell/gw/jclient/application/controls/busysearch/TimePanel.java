/*
 * Shows each recipient's busy, tentative, out-of-office and work-schedule blocks as rectangles on
 * a grid and tracks which of those blocks the user's dragged selection overlaps. setMVCModel takes
 * the GWBusySearch model, copies its start day, day count and appointment time into the view,
 * builds a per-recipient map of rectangles for each block kind, repaints, and sends the first
 * recipient states. Mouse presses and drags then recompute every recipient's state against the
 * selection rectangle. Each recomputation sends command 680 with the matching block info, and
 * sends command 690 with the recipient list when any state changed.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * TimePanel is panel for displaying recipients occupied time and managing appointment time on it.
 */
public abstract class TimePanel extends DragRectanglePanel implements MVCView
{
    private static Logger logger = Logger.getLogger(TimePanel.class);

    private TimePanelController timePanelController;

    /**
     * Each map is keyed by BusySearchFrame.getRecipientID and holds a List of
     * VisibleIndividualInfo; createRectangles clears and refills all four.
     */
    protected HashMap hmOutOfOffice = new HashMap();
    protected HashMap hmBusy = new HashMap();
    protected HashMap hmTentative = new HashMap();
    protected HashMap hmWorkshedule = new HashMap();

    protected GregorianCalendar gcStartDay=GWCalendarUtils.getToday();
    protected GregorianCalendar gcAppointmentTime=GWCalendarUtils.getToday();

    protected int daysCount = 7;

    protected GWBusySearch busySearch = null;

    /**
     * Holds recipient ID to Integer state for the current selection only; it is cleared and
     * refilled on each updateRecipientDescriptions call.
     */
    protected Map hmNewState = new HashMap();

    protected boolean isOnlySelectedRecipientShowing = true;

    private TimeBlockInfo timeBlockInfo = new TimeBlockInfo();


    public TimePanel(MVCController controller)
    {
        timePanelController = new TimePanelController(this, controller);
        initCalendar();
        buildView();
    }


    /**
     * reset hour and minute of the start day
     */
    protected void initCalendar()
    {
        // Only hour and minute are reset, so seconds and milliseconds from getToday or setStartDay
        // remain.
        gcStartDay.set(Calendar.HOUR_OF_DAY, 0);
        gcStartDay.set(Calendar.MINUTE, 0);
    }


    /**
     * constructs View
     */
    protected abstract void buildView();


    /**
     * Draw order sets what lies on top: the work schedule is drawn under the grid, and busy,
     * tentative and then out-of-office blocks are drawn over it, so where blocks overlap,
     * out-of-office shows. super.paint runs last, so whatever the parent draws covers everything
     * else.
     */
    public void paint(Graphics g)
    {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth() ,getHeight());

        drawRectangles(g, hmWorkshedule, BusySearchFrame.COLOR_OUT_OF_OFFICE, false);

        drawGrid(g);

        drawRectangles(g, hmBusy, BusySearchFrame.COLOR_BUSY, true);

        drawRectangles(g, hmTentative, BusySearchFrame.COLOR_TENTATIVE, true);

        drawRectangles(g, hmOutOfOffice, BusySearchFrame.COLOR_OUT_OF_OFFICE, true);

        super.paint(g);
    }


    protected abstract void drawRectangles(Graphics g, Map listRectangles, java.awt.Color color, boolean isSimplified);

    protected abstract void drawGrid(Graphics g);


    protected abstract void setDaysCount(int value);
 
    protected abstract void setAppointmentTime(TimeInterval timeInterval);



    public void mouseDragged(MouseEvent _evt)
    {
        super.mouseDragged(_evt);
        // States are recomputed only while the parent reports a non-zero draggingMode; drags in
        // mode 0 change nothing here.
        if (draggingMode != 0)
            checkAvailableTimePosition(false);
    }


    public void mousePressed(MouseEvent _evt)
    {
        super.mousePressed(_evt);
        checkAvailableTimePosition(false);
    }


    /**
     * Update recipient states when selected interval is changed
     */
    protected void checkAvailableTimePosition(boolean isForceSend)
    {
        // Resets the start day to midnight before any interval is derived from it.
        initCalendar();

        if(updateRecipientDescriptions() || isForceSend)
        {
            // 690: recipient description changed
            Command command = new Command(690, busySearch.getRecipientsList());
            // isForceSend sends 690 even when no state changed; setMVCModel uses it so listeners
            // get the list once the model is set.
            getController().processCommand(command);
        }
    }


    /**
     * check selected interval against every recipient's time blocks, send appointment time block info
     * and return whether any recipient state changed
     */
    protected boolean updateRecipientDescriptions()
    {
        Rectangle selectRectangle = new Rectangle(getSelectedColumn(),
                                                  getSelectedRow(),
                                                  getSelectedWidth(),
                                                  getSelectedHeight());
		// A click without a drag can give zero width or height, and Rectangle.intersects is false
		// for an empty rectangle. Clamping to 1 makes a plain click still test one cell.
		if(selectRectangle.width <= 0)
			selectRectangle.width = 1;
		if(selectRectangle.height <= 0)
			selectRectangle.height = 1;

        //make possible side efects and after real compairing - compair recipients in hmNewState

        hmNewState.clear();

        // Starts from an empty TimeBlockInfo, so if no block intersects, 680 carries only the
        // appointment interval set below.
        timeBlockInfo = new TimeBlockInfo();

        // Later checks overwrite earlier ones in hmNewState, so the effective priority is work
        // schedule (4) over tentative (1) over out of office (3) over busy (2). For example, a
        // recipient whose busy and tentative blocks both meet the selection ends with state 1.
        checkIntersectedTimes(selectRectangle, hmBusy, 2);

        checkIntersectedTimes(selectRectangle, hmOutOfOffice, 3);

        checkIntersectedTimes(selectRectangle, hmTentative, 1);

        checkIntersectedTimes(selectRectangle, hmWorkshedule, 4);

        TimeInterval appointmentTimeInterval = getAppointmentTimeInterval();

		// The same interval object is stored in the model and attached to the outgoing block info.
		busySearch.setAppointmentTime(appointmentTimeInterval);
        timeBlockInfo.setTimeInterval(appointmentTimeInterval);

        // 680: time block info
        Command commandTimeBlockInfo = new Command(680, timeBlockInfo);
        getController().processCommand(commandTimeBlockInfo);

        return isRecipientStateChanged();
    }


    /**
     * Get time interval for appointment
     */
    protected TimeInterval getAppointmentTimeInterval()
    {
        // Returns a new TimeInterval from its no-argument constructor on each call.
        return new TimeInterval();
    }


    /**
     * retrieve all recipients who are busy in current selected interval
     */
    protected void checkIntersectedTimes(Rectangle selectRectangle, Map mapRectangles, int recipientState)
    {
        // Rows are looked up by recipient ID, so recipients skipped by createRectangles simply
        // have no list here and are passed over.
        for (int i = 0; i < busySearch.getRecipientsList().getResolvedList().size(); i++)
        {
            Recipient recipient = ((RecipientDescription)busySearch.getRecipientsList().getResolvedList().get(i)).getRecipient();
            List intervals = (List)mapRectangles.get(BusySearchFrame.getRecipientID(recipient));
            if (intervals == null || intervals.size() == 0)
                continue;
            else
                for (int j = 0; j < intervals.size(); j++)
                {
                    VisibleIndividualInfo vii = (VisibleIndividualInfo)intervals.get(j);
                    Rectangle rectBusyTime = vii.getVisibleRectangle();
                    if (selectRectangle.intersects(rectBusyTime))
                    {
                        hmNewState.put(BusySearchFrame.getRecipientID(recipient), new Integer(recipientState));
                        // Keeps a copy of the last intersecting block, so across all four calls
                        // timeBlockInfo ends as the last match in check order.
                        timeBlockInfo = new TimeBlockInfo(vii.getTimeBlockInfo());
                    }
                }
        }
    }


    /**
     * check if recipient state was changed and if it was, renew his state
     */
    private boolean isRecipientStateChanged()
    {
        boolean isStateChanged = false;
        for (int i = 0; i < busySearch.getRecipientsList().getResolvedList().size(); i++)
        {
            RecipientDescription recDesc = (RecipientDescription)busySearch.getRecipientsList().getResolvedList().get(i);
            Integer iState = ((Integer)hmNewState.get(BusySearchFrame.getRecipientID(recDesc.getRecipient())));
            // A recipient with no entry matched no block and falls back to state 0.
            if(iState == null)
            {
                if(recDesc.getState() != 0)
                {
                    isStateChanged = true;
                    recDesc.setState(0);
                    // Each changed description is written back to the list as it is updated, and
                    // the loop continues so every recipient is synchronised, not just the first
                    // changed one.
                    busySearch.getRecipientsList().setNewRecipientDescription(recDesc);
                }
            }
            else if(iState.intValue() != recDesc.getState())
            {
                isStateChanged = true;
                recDesc.setState(iState.intValue());
                busySearch.getRecipientsList().setNewRecipientDescription(recDesc);
            }
        }

        return isStateChanged;
    }


    /**
     * Rebuilds rectangles from the new list and recomputes states. The boolean result of
     * updateRecipientDescriptions is discarded, so this path sends 680 but never 690.
     */
    public void setRecipientDescriptionList(RecipientDescriptionsList rl)
    {
        busySearch.setRecipientDescriptionsList(rl);
    	createRectangles();
        repaint();
        updateRecipientDescriptions();
    }



    protected void createRectangles()
    {
        hmOutOfOffice.clear();
        hmBusy.clear();
        hmTentative.clear();
        hmWorkshedule.clear();

        for (int i = 0; i < busySearch.getRecipientsList().getResolvedList().size(); i++)
        {
            RecipientDescription recipientDescription = (RecipientDescription)busySearch.getRecipientsList().getResolvedList().get(i);
            // With isOnlySelectedRecipientShowing set, only selected recipients get rectangles,
            // but the row passed on is still the index i in the full resolved list. For example,
            // with recipients 0 and 2 selected, they use rows 0 and 2 and row 1 stays empty.
            if (!isOnlySelectedRecipientShowing || recipientDescription.isSelected())
            {
                Recipient recipient = recipientDescription.getRecipient();
                fillRectanglesMap(recipient, i, busySearch.getOutOfOfficeList(recipient), hmOutOfOffice);
                fillRectanglesMap(recipient, i, busySearch.getBusyList(recipient), hmBusy);
                fillRectanglesMap(recipient, i, busySearch.getTentativeList(recipient), hmTentative);
                fillRectanglesMap(recipient, i, busySearch.getWorkshedule(recipient), hmWorkshedule);
            }
        }
    }



    private void fillRectanglesMap(Recipient recipient, int numberOfRecipient, List listTime, Map listRectangles)
    {
        // A null list adds nothing and leaves the map without an entry for this recipient.
        if (listTime == null)
            return;

        initCalendar();

        for (int i = 0; i < listTime.size(); i++)
        {
            TimeBlockInfo tbi = (TimeBlockInfo)listTime.get(i);
            // Appends to any list already stored for the recipient ID, so two resolved entries
            // with the same ID share one list of rectangles.
            List intervals = (ArrayList)listRectangles.get(BusySearchFrame.getRecipientID(recipient));
            if (intervals == null)
                intervals = new ArrayList();
            intervals.add(new VisibleIndividualInfo(getLogicalRectangle(tbi.getTimeInterval(), numberOfRecipient), tbi));
            listRectangles.put(BusySearchFrame.getRecipientID(recipient), intervals);
        }
    }



    /**
     * Pairs the drawn rectangle of a block with its TimeBlockInfo, so a hit on the rectangle can
     * report the block that produced it.
     */
    class VisibleIndividualInfo
    {
        private Rectangle visibleRectangle;
        private TimeBlockInfo timeBlockInfo;

        public VisibleIndividualInfo(Rectangle visibleRectangle, TimeBlockInfo tbi)
        {
            this.visibleRectangle = visibleRectangle;
            this.timeBlockInfo = tbi;
        }

        public Rectangle getVisibleRectangle()
        {
            return visibleRectangle;
        }

        public TimeBlockInfo getTimeBlockInfo()
        {
            return timeBlockInfo;
        }
    }


    /**
     * return Rectangle for display
     */
    protected abstract Rectangle getLogicalRectangle(TimeInterval timeInterval, int row);



    public void setController(MVCController controller)
    {
        this.timePanelController = (TimePanelController)controller;
    }

    public MVCController getController()
    {
        return timePanelController;
    }

    /**
     * The start day, day count and appointment time are set before createRectangles, so the view
     * state is in place when the rectangles are built. The method ends by sending 690
     * unconditionally.
     */
    public void setMVCModel(Object model)
    {
        busySearch = (GWBusySearch)model;

        setStartDay(busySearch.getStartDate());
        setDaysCount(busySearch.getDaysCount());
        setAppointmentTime(busySearch.getAppointmentTime());

        createRectangles();
        repaint();
        checkAvailableTimePosition(true);
    }

    public Object getMVCModel()
    {
        // Returns null instead of the stored busySearch.
        return null;
    }

    public void setStartDay(Date date)
    {
        gcStartDay.setTime(date);
    }


    static Class class$com$novell$gw$jclient$application$controls$busysearch$TimePanel;

    /**
     * Loads a class by name and rethrows a ClassNotFoundException as NoClassDefFoundError with the
     * same message.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
