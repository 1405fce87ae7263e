package com.novell.gw.message;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineUtils;

import java.util.Date;
import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * BusySearch class models a busy search object. This object provides
 * information to the client about the availability of the prospective
 * people or resources for a meeting. This type of search is popularly called
 * "free/busy" search in which users are searched for free time.
 */
public class BusySearch {

	static { initIds(); }
	/**
	 * MIN_DAYS_TO_SEARCH static attribute that specifies the minimum number
	 * of days the user can go forward to find a free time.
	 */
	public static final int MIN_DAYS_TO_SEARCH = 7;

	/**
	 * MAX_DAYS_TO_SEARCH static attribute that specifies the maximum number
	 * of days the user can go forward to find a free time.
	 */
	public static final int MAX_DAYS_TO_SEARCH = 99;

	/**
	 * Native handles for the search and for its event subscription. Both are 0 before creation and
	 * after dispose().
	 */
	private int pGWBusySearch = 0;
	private int pEvents = 0;
	private EventListenerList listenerList =
			new EventListenerList();
	private native int subscribeToEvents(int pGWBusySearch) throws EngineException;

	private native int createBusySearch(int pStore, int pRecipList)
			throws EngineException;

	private native int createBusySearchTime(int pStore, long beginDate,
			long endDate,
			int pRecipList,
			long searchDate,
			int minsToSearch)
			throws EngineException;
	private native void cancelBusySearch(int pGWBusySearch);
	private native int getRecipientSize(int pGWBusySearch)
	throws EngineException;
	private native int getRecipientResult(int pGWBusySearch, int index)
	throws EngineException;
	private native int getCombinedResult(int pGWBusySearch)
	throws EngineException;
	private native void dispose(int pGWBusySearch, int pEvents);
	/**
	 * Called once from the static initializer, before any other native method of this class runs.
	 */
	private static native void initIds();


	/**
	 * Leaves both handles at 0, so the search methods pass 0 to native.
	 */
	public BusySearch() {
	}

	/**
	 * BusySearch - Creates a busy search to contact the server to search by
	 * the free/busy information of the list of recipients provided.
	 * @param store DataStore that indicates the data store to use
	 * @param recipList recipient list of users to search for available free time
	 * @throws EngineException
	 */
	public BusySearch(DataStore store, DistributionList recipList)
	throws EngineException
	{
		if (store == null) {
			throw new NullPointerException();
		}

		int pStore = store.getPointer();
		if (pStore == 0) {
			throw new NullPointerException();
		}
		// recipList is not checked, so a null list throws NullPointerException here. The
		// subscription needs the search handle, so it must be made second.
		pGWBusySearch = createBusySearch(pStore, recipList.getPointer());
		pEvents = subscribeToEvents(pGWBusySearch);
	}


	/**
	 * BusySearch - Creates a busy search to contact the server to search by
	 * the free/busy information of the list of recipients provided.
	 * The beginDate and endDate provided indicate the time frame to be
	 * searched.
	 * The search will be for free time of the minsToSearch parameter starting
	 * on the searchDate.
	 * @param store DataStore that indicates the data store to use
	 * @param beginDate Date that indicates beginning of search time frame.
	 * @param endDate Date that indicates end of search time frame
	 * @param recipList recipient list of users to search for available free time
	 * @param desiredDate Date that indicates when to start time search .
	 * @param minsToSearch min of minutes to search for available time.
	 * @throws EngineException
	 */
	public BusySearch(DataStore store, Date beginDate, Date endDate,
			DistributionList recipList,
			Date desiredDate, int minsToSearch) throws EngineException {
		if (store == null) {
			throw new NullPointerException();
		}

		int pStore = store.getPointer();
		if (pStore == 0) {
			throw new NullPointerException();
		}
		int pRecipList = recipList.getPointer();
		// All three dates are converted to flaim time before the native call.
		long myBeginDate = EngineUtils.DateToFlaimTime(beginDate);
		long myEndDate = EngineUtils.DateToFlaimTime(endDate);
		long myToSearchDate = EngineUtils.DateToFlaimTime(desiredDate);
		pGWBusySearch = createBusySearchTime(pStore, myBeginDate, myEndDate, pRecipList,
				myToSearchDate, minsToSearch);
		pEvents = subscribeToEvents(pGWBusySearch);
	}

	public void addBusySearchListener(BusySearchListener listener)
	{
		listenerList.add(BusySearchListener.class, listener);
	}

	public void removeBusySearchListener(BusySearchListener listener)
	{
		listenerList.remove(BusySearchListener.class, listener);
	}

	public BusySearchRecipientResult getRecipientResult(int index)
	throws EngineException
	{
		int pRecipResult;
		pRecipResult = getRecipientResult(pGWBusySearch, index);
		return new BusySearchRecipientResult(pRecipResult);
	}

	public BusySearchCombinedResult getCombinedResult()
	throws EngineException
	{
		int pBSCombResult;
		pBSCombResult = getCombinedResult(pGWBusySearch);
		return new BusySearchCombinedResult(pBSCombResult);
	}

	public int getRecipientSize() throws EngineException {
		return getRecipientSize(pGWBusySearch);
	}

	public Enumeration recipientEnumeration() throws EngineException {
		return (Enumeration)(new RecipientResultsEnum());
	}

	private void fireBusySearchEvent(int status, int completed,
			int failed, int stillWorking) {
		// The listener array is captured now, so adds or removes made before the Runnable runs do
		// not affect this delivery. Listeners are called on the Swing event thread.
		final Object[] listeners = listenerList.getListenerList();
		final int evStatus = status;

		final BusySearchEvent ev = new BusySearchEvent(this, status, completed,
				failed, stillWorking);

		SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {
						doFireBusySearchEvent(listeners, ev, evStatus);
					}
				});
	}

	private void doFireBusySearchEvent(Object[] listeners,
			BusySearchEvent event, int status) {
		BusySearchListener listener;
		// EventListenerList stores class/listener pairs, so the listeners sit at odd indices. Any
		// status other than the two handled here reaches no listener.
		for (int i = 1; i < listeners.length; i += 2) {
			listener = (BusySearchListener)listeners[i];
			switch (status)	{
			case BusySearchEvent.MORE_RESULTS_AVAILABLE:
				listener.moreBusySearchResultsAvailable(event);
				break;
			case BusySearchEvent.BUSY_SEARCH_RESULTS_COMPLETE:
				listener.busySearchResultsComplete(event);
				break;
			}
		}
	}


	/**
	 * The size is re-read on every hasMoreElements(), so results that arrive later are included.
	 * An EngineException ends iteration in hasMoreElements() and makes nextElement() return null;
	 * the index still advances.
	 */
	private class RecipientResultsEnum implements Enumeration {
		private int index = 0;

		public RecipientResultsEnum() {
		}

		public boolean hasMoreElements() {
			boolean retVal = false;

			try {
				retVal = (index < getRecipientSize());
			} catch (EngineException ex) {
			}
			return retVal;
		}

		public Object nextElement() {
			BusySearchRecipientResult recipResult = null;

			try {
				recipResult = getRecipientResult(index++);
			} catch (EngineException ex) {
			}
			return recipResult;
		}
	}

	public void dispose() {
		// Both handles are released in one native call and then zeroed, so finalize() after an
		// explicit dispose() does nothing.
		if ((pGWBusySearch != 0) || (pEvents != 0)) {
			dispose(pGWBusySearch, pEvents);
			pGWBusySearch = 0;
			pEvents = 0;
		}
	}

	protected void finalize() throws Throwable {
		dispose();
	}

	public void cancelBusySearch()	{
		if (pGWBusySearch != 0) {
			// Only the search handle is cleared here. A later dispose() still releases the event
			// subscription and passes 0 for the search.
			cancelBusySearch(pGWBusySearch);
			pGWBusySearch = 0;
		}
	}
}
