package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.Timer;

import org.apache.log4j.Logger;

/**
 * TableModelItemListListener listens to the item lists of the table model for change events
 * and refreshes the table model once no further events arrive within a short delay.
 * While the table is not activated, the refresh is postponed until activation.
 *
 *
 */
public class TableModelItemListListener implements IItemListListener {

	/* error logging system */
	private static Logger logger = Logger.getLogger(TableModelItemListListener.class);
	
	/* the table model, with which *this* ItemListListener instance will interact */
	private ItemListTableModel tableModel;

	/* timer delaying the refresh of the items table; delay in milliseconds */
	private Timer timerWait;
	/**
	 * Quiet period in milliseconds; every incoming event restarts it, so a burst of events causes
	 * one refresh 200 ms after the last one.
	 */
	private int REFRESH_TIMER_DELAY = 200;
	
	/* a list of the ItemList sources for updating */
	private ArrayList<IItemList> refreshList = new ArrayList<IItemList>(5);
	
	/* GUID of the current user */
	private String userGuid;
	
	/*
	 * refreshOnActivation is set when a refresh was postponed because the table was not activated.
	 * activated defaults to (true) since we dont know yet if the table is activated or not 
	 */
	private boolean refreshOnActivation = false;
	/**
	 * Defaults to true so that refreshes are not postponed before the first setActivated call.
	 */
	private boolean activated = true;

	/**
	 * constructor for this class
	 * @param theItemListTableModel the model
	 * @param user_guid GUID of the current user
	 */
	public TableModelItemListListener(ItemListTableModel theItemListTableModel, String user_guid){
		
		tableModel = theItemListTableModel;		
		userGuid = user_guid;
		// timerWait is still null here, so this call only creates a stopped timer; the first event
		// is what starts it.
		restartWaitTimer();
	}


	/** 
	 * If timer is currently running, stop it, and restart it from zero.
	 * Required so that the table is not refreshed numerous times.
	 * Instead, once the timer expires the table is refreshed.
	 */
	private void restartWaitTimer() {
		boolean bStart = false;

		/* check if timer is already running */
		if(timerWait != null) {
			/* stop the currently running timer */
			timerWait.stop();
			// From construction on, timerWait is never null, so every call after the constructor
			// starts a fresh countdown, even if the previous timer has already fired.
			bStart = true;
		}

		/* create and initialize new Timer instance, and make it to notify the 
		 * RefreshAction instance on events */
		timerWait = new Timer(REFRESH_TIMER_DELAY, new RefreshAction());
		// One shot: each countdown refreshes at most once.
		timerWait.setRepeats(false);

		/* check if timer was already running and we should start it again for a new count of <REFRESH_TIMER_DELAY> */
		if(bStart) {
			timerWait.start();
		}
	}
    


	/**
	 * method called when the current item's engine has call back contents changed
	 * @param e the itemListener event
	 * @see com.novell.gw.engine.ItemListListener#contentsChanged(com.novell.gw.engine.ItemListEvent)
	 */
	public void contentsChanged(ItemListEvent e) {			
		
		int iType = e.getType();
		int iStart = e.getIndexStart();
		int iEnd = e.getIndexEnd();
		
		// The event type only selects the debug message; every type schedules the same refresh.
		if (iType == 0)
		{	
			// Ranges are logged only when they cover more than two indexes.
			if (iEnd - iStart > 1)
			{
				logger.debug("ContentsChanged 'refresh' event received.");
				logger.debug("   Range is: " + iStart + '-' + iEnd);
			}
		}
		else if (iType == 7)
		{
			if (iEnd - iStart > 1)
			{
				logger.debug("RangeInvalidated 'refresh' event received.");
				logger.debug("   Range is: " + iStart + '-' + iEnd);
			}
		}
		else
		{
			if (iEnd - iStart > 1)
			{
				logger.debug("ContentsChanged type " + iType + "' non-refresh' event received.");
				logger.debug("   Range is: " + iStart + '-' + iEnd);
			}	
		}

		logger.debug("folder: " + tableModel.getFolder());
		
		refreshTable(e);

	}
	
	/**
	 * called when more results are available; schedules a refresh of the table
	 * @param theEvent the {@code ItemListEvent} instance, which indicates a change in the 
	 * associated {@code IItemList} instance.<br>
	 */

	public void moreResultsAvailable(ItemListEvent theEvent) {
		logger.debug("moreResultsAvailable event received.");
		refreshTable(theEvent);
	}
	
	/**
	 * called when the query results are done; schedules a refresh of the table
	 * @param theEvent thw {@code ItemListEvent} instance, which indicates that query search has been<br>
	 * performed.<br>
	 */

	public void queryResultsDone(ItemListEvent theEvent) {
		logger.debug("queryResultsDone event received.");
		refreshTable(theEvent);
	}

	/**
	 * called when the list has become empty; schedules a refresh of the table
	 */
	public void notifyEmptyList(ItemListEvent theEvent) {
		refreshTable(theEvent);
	}

	private void refreshTable(ItemListEvent e) {
		
		// Only ItemList sources are queued for cache clearing; events from any other source still
		// restart the timer and so still refresh the table.
		if(e.getSource() instanceof ItemList){
			IItemList itemList = APIWrapperManager.getItemList((ItemList)e.getSource());
			// Duplicates are skipped, so each list is processed once per refresh however many
			// events it sent.
			if(!refreshList.contains(itemList))
				refreshList.add(itemList);
		}
		
		restartWaitTimer();
	}

	/**
	 * Listens for the call back from the timer to refresh the table.
	 *
	 */
	private class RefreshAction implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			// While inactive, the queued lists are kept and the refresh is deferred to
			// setActivated.
			if(isRefreshPostponed()) {
				refreshOnActivation = true;
				return;
			}
			else
				refreshOnActivation = false;
			
			long time = new Date().getTime();
			logger.debug("+++++++ REFRESH TABLE MODEL entered: " + tableModel.getFolder());
			
			//invalidate table cache
			tableModel.clearCache();

			if(!refreshList.isEmpty()){

				for(int i = 0; i < refreshList.size(); i++ )
				{
					final IItemList itemList = refreshList.get(i);
			
					//invalidate folder cache
					ItemListsCache.clearDirty(itemList, userGuid);
					// The row height cache is cleared for each queued list, not just once per
					// refresh.
					MVCView view = tableModel.getController().getMVCView();
					
					if(view instanceof ItemListTable){
						((ItemListTable)view).getRowHeightManager().clearCache();
					}
					
					// A search frame shows its own "nothing found" feedback dialog.
				}	

				// The queue is cleared only after every list has been processed.
				refreshList.clear();
			}
			
			// This fires after all caches are cleared, so the table re-reads fresh data.
			tableModel.fireTableDataChanged();
			
			tableModel.getController().processCommand(new GlobalCommand(Commands.ITEM_LIST_REFRESHED));
			
			long time2 = new Date().getTime();
			// Integer division truncates to whole seconds; 1999 ms logs as 1.
			logger.debug("+++++++ REFRESH TABLE MODEL exited: " + tableModel.getFolder() + " - " + (time2-time)/1000 + " seconds");
		
			}		
	}
	
	/*
	 * The activation indicates that the ItemListTable is at the top of the tabbed stack
	 */
	void setActivated(boolean b){
		// Repeated calls with the same state are ignored, so a deferred refresh runs only on the
		// actual transition to active.
		if(activated == b)
			return;
		
		activated = b;
		if(activated && refreshOnActivation){
			logger.debug("-------------------- table activated and needs refresh");
			// The deferred refresh runs synchronously on the caller's thread; the event argument
			// is not used by RefreshAction.
			new RefreshAction().actionPerformed(null);
		}
	}
	
	private boolean isRefreshPostponed() {
		return !activated;
	}
}
