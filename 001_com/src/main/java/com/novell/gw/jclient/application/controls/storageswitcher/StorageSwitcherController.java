/*
 * Keeps the storage switcher in step with frame-level events. initListeners registers four
 * listeners on the frame level. Each listener casts the view to StorageSwitcher and calls one of
 * its mode methods: a store mode change passes the event's StorageMode on, both online and caching
 * switches re-read the engine mode, and an installed proxy store selects proxy mode.
 */
package com.novell.gw.jclient.application.controls.storageswitcher;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.commands.Commands;

import org.apache.log4j.Logger;

/**
 * Controller of the storage switcher.
 */
public class StorageSwitcherController extends MVCController
{
	private static Logger logger = Logger.getLogger(StorageSwitcherController.class);

	public StorageSwitcherController(MVCView view, MVCController parent)
	{
		super(view, parent);
	}

	/**
	 * Registers the event listeners at the frame level.
	 */
    @Override
	protected void initListeners()
	{
		// Every listener is scoped to the frame level, so only events of this frame reach this
		// switcher.
		Level frameLevel = getFrameLevel();

		AppEventListener l = new STORE_MODE_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
							Commands.STORE_MODE_CHANGED,
							l));

		AppEventListener l2 = new ACTION_SWITCH_ONLINE_PERFORMED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
				Commands.ACTION_SWITCH_ONLINE_PERFORMED,
				l2));

		AppEventListener l3 = new ACTION_SWITCH_CACHING_PERFORMED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
				Commands.ACTION_SWITCH_CACHING_PERFORMED,
				l3));

		AppEventListener l4 = new PROXY_DATA_STORE_INSTALLED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, 
				Commands.PROXY_DATA_STORE_INSTALLED,
				l4));
		
	}

	/**
	 * Switches the storage switcher to the new store mode, either ARCHIVE/BACKUP or
	 * back to ONLINE/CACHING (depending on the current configuration).
	 */
    private class STORE_MODE_CHANGED_listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			final StorageSwitcher sw = getStorageSwitcher();
			// The event data must be a StorageMode, or the cast throws.
			sw.switchStoreMode((StorageMode) event.getData());
		}
	}

	private class ACTION_SWITCH_ONLINE_PERFORMED_listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			// updateMode reads the engine's current mode rather than trusting the event, so online
			// and caching share one handler body.
			getStorageSwitcher().updateMode();
		}
	}

	private class ACTION_SWITCH_CACHING_PERFORMED_listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			getStorageSwitcher().updateMode();
		}
	}

	private class PROXY_DATA_STORE_INSTALLED_listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			getStorageSwitcher().setProxyMode();
		}
	}

	private StorageSwitcher getStorageSwitcher()
	{
		// The cast holds as long as the view passed to the constructor is a StorageSwitcher.
		return (StorageSwitcher)getMVCView();
	}
}
