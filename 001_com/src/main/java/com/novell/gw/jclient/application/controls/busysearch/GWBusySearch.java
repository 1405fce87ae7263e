/*
 * Runs a free/busy search for a set of recipients and sorts each recipient's returned time blocks
 * into four maps (busy, tentative, out of office, work schedule), keyed by recipient ID. The
 * constructor starts the native search and registers an inner listener. Each progress or
 * completion event from the native search rebuilds the maps and the recipient description list
 * from scratch through init(), then notifies GWBusySearchListener observers. Time blocks that
 * cross midnight are split into one piece per calendar day before being stored. Recipients can be
 * removed from the description list once results are complete, after the user confirms.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.BusySearchRecipientResultUserstatus;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.impl.message.APIMessageWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.message.IBusySearch;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.message.BusySearchEvent;
import com.novell.gw.message.BusySearchListener;
import com.novell.gw.message.BusySearchRecipientResult;
import com.novell.gw.message.BusySearchTimeBlock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class GWBusySearch {
    private static Logger logger = Logger.getLogger(GWBusySearch.class);
    
    /**
     * Each of the four maps holds, per recipient ID, that recipient's blocks of one reason; init()
     * clears them all before every rebuild.
     */
    private TreeMap<String, List<TimeBlockInfo>> tmOutOfOfficeTime = new TreeMap<String, List<TimeBlockInfo>>();
    private TreeMap<String, List<TimeBlockInfo>> tmBusyTime = new TreeMap<String, List<TimeBlockInfo>>();
    private TreeMap<String, List<TimeBlockInfo>> tmTentativeTime = new TreeMap<String, List<TimeBlockInfo>>();
    private TreeMap<String, List<TimeBlockInfo>> tmWorkshedule = new TreeMap<String, List<TimeBlockInfo>>();
    
    private TimeInterval appointmentTime = new TimeInterval();
    
    private IBusySearch nativeBusySearch;
    
    /**
     * start, end and dayEnd are scratch calendars shared by every addTimeIntervalToList call; only
     * their current values matter, and init() being synchronized keeps two rebuilds from
     * overwriting them at once.
     */
    private Calendar start = GWCalendarUtils.getToday();
    private Calendar end = GWCalendarUtils.getToday();
    private Calendar dayEnd = GWCalendarUtils.getToday();
    
    /**
     * Starts true and is updated on each native event; it is true only while the event status is
     * 0.
     */
    private boolean stillWorking = true;
   
    private Date searchStartTime;
    private int daysCount;
    
    private RecipientDescriptionsList recipientDescriptionsList; 
    private int completedRecipientSize;
    private Set<GWBusySearchListener> listeners = new HashSet<GWBusySearchListener>();
    private boolean busySearchResultsComplete = false;

    
    /**
     * The distribution list is read from the passed list, but init() then replaces
     * recipientDescriptionsList with a fresh list built from the native results. The stored
     * searchStartTime is appStartTime, not the searchStartTime argument.
     */
    public GWBusySearch(IDataStore dataStore, Date searchStartTime, Date searchEndTime, RecipientDescriptionsList recipientDescriptionsList, Date appStartTime, int days) throws EngineException {
        nativeBusySearch = APIMessageWrapperManager.createBusySearch(dataStore, searchStartTime, searchEndTime, recipientDescriptionsList.getDistributionList(), appStartTime, days);
        // The listener is attached before init() runs, so the maps are filled once from whatever
        // the native search already holds and again on every later event.
        busySearchResultsComplete = false;
        nativeBusySearch.addBusySearchListener(new NativeBusySearchListener());
        this.searchStartTime = appStartTime;
        this.daysCount = days;
        init();
    }
    
    public IBusySearch getNativeBusySearch(){
        return nativeBusySearch;
    }

    public TimeInterval getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(TimeInterval appointmentTime) {
        this.appointmentTime = appointmentTime;
    }
    
    /**
     * fill out all tree maps with data from native busy search object 
     */
    private synchronized void init() {
        tmOutOfOfficeTime.clear();
        tmBusyTime.clear();
        tmTentativeTime.clear();
        tmWorkshedule.clear();
        
        // The description list is rebuilt on every call, so any recipient removed through
        // removeRecipient reappears if another native event arrives.
        recipientDescriptionsList = new RecipientDescriptionsList();
        
        try {
            Enumeration<?> recipientResultEnumeration = nativeBusySearch.recipientEnumeration();
            if (recipientResultEnumeration != null) {
                while (recipientResultEnumeration.hasMoreElements()) {
                    BusySearchRecipientResult recipientResult = (BusySearchRecipientResult) recipientResultEnumeration.nextElement();
                    IRecipient recipient = APIAbWrapperManager.getRecipient(recipientResult.getRecipient());
                    // A result whose recipient cannot be wrapped is skipped entirely and gets no
                    // description entry.
                    if (recipient != null) {
                        logger.debug(recipient.getAddressable().getDisplayName());
                    } else continue;
                    
                    boolean resolved = recipient.isUnresolved();
                    logger.debug(Boolean.valueOf(resolved));
                    
                    BusySearchRecipientResultUserstatus userSearchStatus = BusySearchRecipientResultUserstatus.getEnum(recipientResult.getRecipientStatus());

                    RecipientDescription rd = new RecipientDescription(recipient);
                    rd.setUserstatus(userSearchStatus);
                    recipientDescriptionsList.addRecipientDescription(rd);
                    
                    // Recipients for which isUnresolved() returned true, or whose status is
                    // FAILED, still get a description entry but no time blocks.
                    if (resolved || BusySearchRecipientResultUserstatus.FAILED == userSearchStatus) continue;
                    /*add time intervals into tree maps */
                    int timeBlockCount = recipientResult.getRecipientTimeBlockSize();
                    
                    for (int j=0; j<timeBlockCount; j++) {
                        
                        BusySearchTimeBlock timeBlock = recipientResult.getRecipientTimeBlock(j);
                        // The TimeBlockInfo keeps the native block's text fields, which are copied
                        // unchanged onto every per-day piece if the block is split.
                        TimeBlockInfo tbi = new TimeBlockInfo(new TimeInterval(timeBlock.getBeginDate(), timeBlock.getEndDate()), timeBlock.getStartDateText(), timeBlock.getStartTimeText(), timeBlock.getDurationText(), timeBlock.getReasonText(), timeBlock.getFromText(), timeBlock.getSubjectText(), timeBlock.getPlaceText());
                        
                        // reason codes: 2 busy, 4 work schedule, 3 out of office, 1 tentative
                        if (timeBlock.getBusySearchReason() == 2)
                            addTimeIntervalToMap(tmBusyTime, recipient, tbi);
                        else if (timeBlock.getBusySearchReason() == 4)
                            addTimeIntervalToMap(tmWorkshedule, recipient, tbi);
                        else if (timeBlock.getBusySearchReason() == 3)
                            addTimeIntervalToMap(tmOutOfOfficeTime, recipient, tbi);
                        else if (timeBlock.getBusySearchReason() == 1)
                            addTimeIntervalToMap(tmTentativeTime, recipient, tbi);
                    } 
                }
            }
        } catch (EngineException e) {
            // A failure part way through leaves the maps and description list holding only the
            // recipients processed so far.
            logger.error(e,e);
            ErrorDialog.processThrowable(e);
        }
        
    }
    
    /**
     * method breaks the time interval into several if necessary, and put it into the list
     * @param list
     * @param tbi
     */
    private void addTimeIntervalToList(List<TimeBlockInfo> list, TimeBlockInfo tbi) {
        // Only DAY_OF_MONTH is compared, so the split decision looks at the day number alone, not
        // at month or year.
        start.setTime(tbi.getTimeInterval().getStartDateAsDate());
        end.setTime(tbi.getTimeInterval().getEndDateAsDate());
        
        if (start.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH)) {
            list.add(tbi);
        } else {
            // dayEnd starts from the block's start time, so its seconds and milliseconds carry
            // over into the 23:59 end of the first piece.
            dayEnd.setTime(tbi.getTimeInterval().getStartDateAsDate());
            dayEnd.set(Calendar.HOUR_OF_DAY, 23);
            dayEnd.set(Calendar.MINUTE, 59);
            //first day
            list.add(new TimeBlockInfo(new TimeInterval(tbi.getTimeInterval().getStartDate(), dayEnd.getTimeInMillis()), tbi.getStartDate(), tbi.getStartTime(), tbi.getDuration(), tbi.getReason(), tbi.getFrom(), tbi.getSubject(), tbi.getPlace()));
            //other days
            dayEnd.add(Calendar.MINUTE, 2);
            // This changes the passed block's own interval: it now starts two minutes after 23:59,
            // at 00:01 the next day. The recursion then adds one piece per day. Example: 22:00
            // Monday to 03:00 Wednesday gives Monday 22:00–23:59, Tuesday 00:01–23:59, then the
            // original object as Wednesday 00:01–03:00.
            tbi.getTimeInterval().setStartDate(dayEnd.getTimeInMillis());
            
            addTimeIntervalToList(list, tbi);
        }
    }
    
    private void addTimeIntervalToMap(TreeMap<String, List<TimeBlockInfo>> map, IRecipient recipient, TimeBlockInfo tbi) {
        // Recipients are keyed by ABUtils.getRecipientID, so two recipients with the same ID share
        // one list.
        List<TimeBlockInfo> list = map.get(ABUtils.getRecipientID(recipient));
        if (list == null)
            list = new ArrayList<TimeBlockInfo>();
        
        addTimeIntervalToList(list, tbi);
        map.put(ABUtils.getRecipientID(recipient), list);
    }
    
    /**
     * These four getters return null when the recipient has no block of that kind, or when the ID
     * is not in the map.
     */
    public List<TimeBlockInfo> getOutOfOfficeList(IRecipient recipient) {
        return tmOutOfOfficeTime.get(ABUtils.getRecipientID(recipient));
    }
    
    public List<TimeBlockInfo> getBusyList(IRecipient recipient) {
        return tmBusyTime.get(ABUtils.getRecipientID(recipient));
    }
    
    public List<TimeBlockInfo> getTentativeList(IRecipient recipient) {
        return tmTentativeTime.get(ABUtils.getRecipientID(recipient));
    }

    public List<TimeBlockInfo> getWorkshedule(IRecipient recipient) {
        return tmWorkshedule.get(ABUtils.getRecipientID(recipient));
    }
    
    public boolean isStillWorking() {
        return stillWorking;
    }

    public void cancel() {
        nativeBusySearch.cancelBusySearch();
    }

    public Date getSearchStartTime() {
        return searchStartTime;
    }

    public int getDaysCount() {
        return daysCount;
    }
    
    /**
     * Returns 0 when the native call throws, which looks the same as a search with no recipients.
     */
    public int getRecipientSize() {
        int size = 0;
        try {
            size = nativeBusySearch.getRecipientSize();
        } catch (EngineException e) {
            logger.error(e);
            logger.debug(e,e);
        }
        
        return size;
    }

    public RecipientDescriptionsList getRecipientDescriptionsList() {
        // This lazy creation matters only before init() has run; init() always assigns a new list.
        if (recipientDescriptionsList == null) recipientDescriptionsList = new RecipientDescriptionsList();
        return recipientDescriptionsList;
    }

    public int getCompletedRecipientSize() {
        return completedRecipientSize;
    }
    
    public interface GWBusySearchListener extends EventListener {
        public void busySearchUpdated();
        public void recipientDescriptionRemoved(RecipientDescription rd);
    }

    public void addGWBusySearchListener(GWBusySearchListener listener) {
        listeners.add(listener);
    }

    public void removeGWBusySearchListener(GWBusySearchListener listener) {
        // Removing an absent listener does nothing; the HashSet also ignores duplicate adds, so
        // each listener is notified at most once per event.
        if (listeners.contains(listener)) listeners.remove(listener);
    }

    private void processBusySearchEvent(BusySearchEvent event) {
        // The completed count is taken from the event as given; the failed count is only logged.
        stillWorking = (event.getStatus() == 0);
        completedRecipientSize = event.getCompleted();
        
        logger.debug("still working - " + event.getStillWorking());
        logger.debug("completed - " + event.getCompleted());
        logger.debug("failed - " + event.getFailed());
        
        // The whole result set is re-read on every event rather than merged, so listeners always
        // see the full current state.
        init();
        // notify listeners of the update
        for (GWBusySearchListener listener : listeners) {
            listener.busySearchUpdated();
        }
    }
    
    private class NativeBusySearchListener implements BusySearchListener{
        public void busySearchResultsComplete(BusySearchEvent event) {
            // The flag is set before processing, so listeners notified by this event can already
            // remove recipients.
            busySearchResultsComplete =  true;
            processBusySearchEvent(event);
        }

        public void moreBusySearchResultsAvailable(BusySearchEvent event) {
            processBusySearchEvent(event);
        }
    }

    public boolean removeRecipient(RecipientDescription recipientDescription, JComponent c) {
        // Removal is refused until results are complete and the list is non-empty; otherwise the
        // method returns false without asking the user.
        if (busySearchResultsComplete && (recipientDescriptionsList != null) && !recipientDescriptionsList.isEmpty())
            if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(SwingUtilities.getWindowAncestor(c), 
                    StringResources.formatString(StringResources.ARE_YOU_SURE_YOU_WANT_TO_REMOVE, recipientDescription.getRecipient().getAddressable().getDisplayName()),
                    StringResources.BUSY_SEARCH, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)) {
                // Only the description list changes here; the four time maps keep the removed
                // recipient's blocks. Listeners are told only when the entry was actually present.
                if (recipientDescriptionsList.remove(recipientDescription)) {
                    for (GWBusySearchListener l : listeners) {
                        l.recipientDescriptionRemoved(recipientDescription);
                    }
                    return true;
                }
            }
        return false;
    }
}
