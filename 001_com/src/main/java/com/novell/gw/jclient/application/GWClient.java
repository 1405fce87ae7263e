package com.novell.gw.jclient.application;

import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.GWBrowserFactory;
import com.syreren.components.htmleditor.GWMozillaBrowser;
import com.syreren.drag.DragManager;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.selection.SelectionManagersFactory;
import com.syreren.utils.CommandLineUtils;
import com.syreren.utils.OS;
import com.syreren.utils.OSXAdapter;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.syreren.utils.WaitCursorEventQueue;
import com.novell.gw.account.Account;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.actions.ActionShowWindow;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipUI;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.dialogs.AutoSaveDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.notify.NotifyController;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.mailto.CommandLineOptions;
import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.application.options.mailto.MailToStringParser;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.startup.ComposeMailDispatcher;
import com.novell.gw.jclient.application.startup.MailToEvent;
import com.novell.gw.jclient.application.startup.OpenMailEvent;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GwAWTErrorHandler;
import com.novell.gw.jclient.bl.eng_impl.SSLSetup;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;
import com.novell.gw.jclient.rmi.one_instance.RMIException;
import com.novell.gw.jclient.rmi.one_instance.client.GWClientRMIClient;
import com.novell.gw.jclient.rmi.one_instance.server.GWClientRMIServer;

import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.lang.ref.WeakReference;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.media.jai.JAI;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * The GroupWise Client is a swing application which inherits the base Application class.
 * <p>
 *  To launch the GW Client a splash screen is displayed and the login parameters from the
 *  command line are passed to the login function.
 *  <p>
 *  Once the user has authenticated, now the main application framework is brought to the front.
 */
public class GWClient extends Application
{
	private static Logger logger = Logger.getLogger(GWClient.class);

	// When using external HTML Viewer we need to destroy spawned browsers
	// at application exit, so we indicate it by this flag
	private static boolean USE_EXTERNAL_HTML_VIEWER = false;

	/**
	 * Instance of the running application.
	 */
	private static Application application = null;

	/**
	 * GW Client actionList.
	 * 
	 * @see GWClientActionList
	 */
	private static GWClientActionList gwClientActionList = null;

	/**
	 * Count of static menu items in Window Menu.
	 */
	private static final int WINDOW_MENU_ITEMS_COUNT = 2;
	
	/** Wait queue */
	private static WaitCursorEventQueue waitQueue = null;
	
	/** RMI client used in one instance behaviour */
	private static GWClientRMIClient rmiClient;	
		
	/**
	 * Defines if GW Client is running or closing
	 */
	private static boolean gwClientRunning = false;
		
	private static boolean notifierRunning = false;
	private static WeakReference<NotifyController> notifyController = null;
	private static boolean notifyStartedWithClient = false;
		
	public static void setperformingExit(boolean performingExit) {
		GWClient.performingExit = performingExit;
	}

		private static boolean performingExit = false;
	private static boolean inSync = false;
	private static volatile boolean initialSyncDone = false;
	
	public static boolean isPerformingExit()
	{
		return performingExit;
	}

	public static boolean isInSync()
	{
		logger.debug("inSync: " + inSync);
		return inSync;
	}

	public static void setGwClientRunning(boolean gwClientRunning)
	{
		GWClient.gwClientRunning = gwClientRunning;
		if (GWClient.gwClientRunning)
		{
			ComposeMailDispatcher.dispatchRemainedEvents();
		}
	}
	
	public static void setInSync(boolean inSync)
	{
		logger.debug("inSync: " + inSync);
		
		GWClient.inSync = inSync;
		
		//the first time a sync ends, the initial sync is considered done
		if (!inSync && !initialSyncDone)
		{
			initialSyncDone = true;
		}
	}

	public GWClient()
	{
		this(null);
	}
	
	public GWClient(String[] args)
	{
		doPrepThread();
		
		CommandLineOptions options = CommandLineUtils.processCommandLineArgs(args);
		boolean notifier = options.isNotifier();
		
		migrateAndCleanupOldOptions();

		SettingsMigrator.migrateGlobalSettings();
		LoginParameters parms = EngineCommandManager.parseCommandLine(args);
		
		Locale myLocale = EngineCommandManager.getLocale();
		if (myLocale != null)
		{
			try
            
            {
            	Locale.setDefault(myLocale); 		//cause the resources to use this language
            	OS.setMyLocale(myLocale);			//set the locale for date and other stuff.
    			System.setProperty("user.language", myLocale.getLanguage()); //set the language property
    			System.setProperty("user.country", myLocale.getCountry());	//set the country property
            }catch (Exception e)
            {
            	logger.error(e);
	            logger.debug(e);
            }
		}
		
		beforeCreating();

		// initialize UI look-n-feel
		PLAFChanger.changePlafWithSettingsFonts();
		PLAFChanger.bindOptionPaneStrings();
		PLAFChanger.bindFileChooserStrings();
		PLAFChanger.bindColorChooserStrings();

		//show the splash screen
		GWSplash splashScreen = GWSplash.getInstance();
		splashScreen.toFront();
		splashScreen.pack();
		UIUtils.centerWindowOnScreen(splashScreen);
		splashScreen.setVisible(true);
		splashScreen.startConnecting();

		// close the non-localized splash after this one is displayed
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				GWSplash splash = GWSplash.getNonLocalizedInstance();
				if (splash != null)
				{
					splash.dispose();
				}
			}
		});
		//do the login with the cmd line parms and the splash screen as the parent window.
		login(parms, splashScreen);

		//ok, we have a login, now do stuff dealing with locale before the application continues
		UIUtils.resetOrientation();
		PLAFChanger.bindOptionPaneStrings();
		
		//make sure we are not in production before calling the resource override method
		if (DevModeUtils.useTestResources())
		{
			StringResources.initTestStringResources();
		}

		SettingsMigrator.migrateUserSettings();
		syncTimeZoneWithOs();
		splashScreen.stopConnecting();
		checkWebRendererVerion();
		if (notifier)
		{
			startNotifier(true);
		} else
		{
			startGWClient();
		}

		afterCreating(options);
		
		if (m_imageThread != null) // sync time consuming initialization
		{			
			try
			{
				while (m_imageThread.isPrepThreadRunning())
					Thread.sleep(10);
			} catch (InterruptedException ex)
			{				
			}
		}
	}

	private static void syncTimeZoneWithOs()
	{
		TimeZone os = TimeZone.getDefault();
		OptionManager optionManager = OptionManager.getInstance();

		DateTimeOptions dateTimeOptions = optionManager.getDateTimeOptions();

		TimeZone userTimeZone = dateTimeOptions.getTimeZone();

		if (!os.equals(userTimeZone))
		{
			dateTimeOptions.setTimeZone(os);
			dateTimeOptions.setWorkstationTimeZoneLabel("");//this is because we are explicitly changing the zone not based on label or on local machine
			logger.debug("TimeZone synced with OS and is now:" + os);
		}

		optionManager.setDateTimeOptions(dateTimeOptions);

	}

	public static void setNotifyStartedWithClient(boolean notifyStartedWithClient)
	{
		GWClient.notifyStartedWithClient = notifyStartedWithClient;
	}
	
	public void startNotifier(final boolean showSplash)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			throw new IllegalStateException("method is executed in event dispatching thread");
		}
		
		if (notifierRunning)
		{
			logger.debug("Notifier is already running.");
			return;
		}
		
		waitUntilNotifyCanStart();

		GWNotify gwNotify = GWNotify.getInstance();
		gwNotify.setNotificationsEnabled(true);		
		
		GWSplash splashScreen = null;
		if (showSplash)
		{
			splashScreen = GWSplash.getInstance();
			if (splashScreen.isVisible() == false)
			{
				//be sure splash sreen is visible
				splashScreen.pack();
				UIUtils.centerWindowOnScreen(splashScreen);
				splashScreen.setVisible(true);
				splashScreen.toFront();
			}
		}

		notifyController = new WeakReference<NotifyController>(
				new NotifyController(getLevel()));		
				
		if (showSplash)
		{
			splashScreen.setVisible(false);
			splashScreen.dispose();
		}			
		
		notifierRunning = true;
	}
	
	private boolean shouldSyncHappenOnStartup()
	{
		if (EngineCommandManager.getAccountSettings().isStartupSyncEnabled())
		{
			Account[] accounts = EngineCommandManager.getAccounts();
			
			for (Account account : accounts)
			{
				if (account.getIncludeInFullRetrieve())
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	private void waitUntilNotifyCanStart()
	{	
		boolean actionsDisabled = false;
		
		GWCommandManager gwCommandManager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		boolean isCachingDataStore = gwCommandManager.isCachingDataStore();
		
		while (!initialSyncDone && isCachingDataStore && shouldSyncHappenOnStartup())
		{
			if (!actionsDisabled)
			{
				actionsDisabled = true;
				logger.debug("disabling Notify actions");
				processCommand(new GlobalCommand(Commands.ENABLE_NOTIFY_ACTIONS, false));
			}
			
			try
			{
				logger.debug("waiting for initial sync to complete...");
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				// do nothing
			} 
		}
		
		if (actionsDisabled)
		{
			logger.debug("enabling Notify actions");
			processCommand(new GlobalCommand(Commands.ENABLE_NOTIFY_ACTIONS, true));
		}
	}
	
	public void startGWClient() {
		
		if (SwingUtilities.isEventDispatchThread())
		{
			throw new IllegalStateException("method is executed in event dispatching thread");
		}
		
		if (gwClientRunning)
		{
			logger.debug("GW Client is already running.");
			return;
		}
		
		
		// show the splash unless it is already visible
		GWSplash splashScreen = GWSplash.getInstance();
		if (splashScreen.isVisible() == false)
		{
			//be sure splash sreen is visible
			splashScreen.pack();
			UIUtils.centerWindowOnScreen(splashScreen);
			splashScreen.setVisible(true);
			splashScreen.toFront();
			splashScreen.startConnecting();
		}

		// Set default Time Zone from the date/time options
		OptionManager om = OptionManager.getInstance();
		DateTimeOptions opt = om.getDateTimeOptions();
		TimeZone.setDefault(opt.getTimeZone());


		// login was fine - create the MainAppFrame
		GWMainAppFrame gwMainAppFrame = new GWMainAppFrame(EngineCommandManager.getUserGuid());

		// set up main application command handling
		GlobalCommand cmd = new GlobalCommand(Commands.NEW_WINDOW_CREATED,
		                                      gwMainAppFrame);
		gwMainAppFrame.getController().processCommand(cmd);

		// hide the splash
		splashScreen.setVisible(false);
		splashScreen.dispose();

		// make the main app frame "selected"
		gwMainAppFrame.showMe();
		gwMainAppFrame.toFront();
		
		setGwClientRunning(true);

		if (GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore().getAutoSavedMessagesCount() > 0)
		{
			AutoSaveDialog autoSaveDialog = new AutoSaveDialog(gwMainAppFrame.getController());
			autoSaveDialog.showMe();
		}
		
		if (!notifierRunning)
		{
			OptionManager optManager = OptionManager.getInstance();
			if (optManager.getNotifierOptions().isNotificationEnabled())
			{
				Thread tb = new Thread(new Runnable() {
					@Override
                    public void run()
					{
						GWClient.setNotifyStartedWithClient(true);
						startNotifier(false);
					}
				});
				tb.start();
				try
				{
					tb.join();
				}
				catch (InterruptedException e)
				{
					// do nothing
				}
			}
		}

		// let the client action list know that the notifier is running
		if (notifierRunning)
		{
			getGwClientActionList().processCommand(new GlobalCommand(Commands.CLIENT_STARTED));
		}
	}

	public static boolean isGwClientRunning()
	{
		return gwClientRunning;
	}

	public static boolean isNotifierRunning()
	{
		return notifierRunning;
	}

	/**
	 * Start up cleanup/migration of old option and temp data into the base options location.
	 */
	private static void migrateAndCleanupOldOptions()
	{
		File baseOptionsDir = new File(PathManager.getBaseOptionsPath());
		if (!baseOptionsDir.exists())
		{
			boolean mkdirs = baseOptionsDir.mkdirs();
			logger.debug("Created new base dir: " + mkdirs);
		}

		//need to delete old temp dir paths if they exist
		File oldBaseDir = new File(PathManager.OLDOPTIONSPATH);

		boolean deleted = false;
		if (oldBaseDir.exists())
		{
			//remove .Groupwise/Engine... we should no longer store temp data in this dir
			File oldTempDir = new File(oldBaseDir, "Engine");
			if (oldTempDir.exists())
			{
				Utils.clearDir(oldTempDir);
				deleted = oldTempDir.delete();
				logger.debug("Deleted old temp Engine dir: " + deleted);
			}

			//remove .Groupwise/XpGWViews... we should no longer store temp data in this dir
			File oldXpDir = new File(oldBaseDir, "XpGWViews");
			if (oldXpDir.exists())
			{
				Utils.clearDir(oldXpDir);
				deleted = oldXpDir.delete();
				logger.debug("Deleted old temp XpGWViews dir: " + deleted);
			}

			//remove.Groupwise/.unknown_user... we should no longer store temp data in this dir
			File oldUnknownUserDir = new File(oldBaseDir, ".unknown_user");
			if (oldUnknownUserDir.exists())
			{
				Utils.clearDir(oldUnknownUserDir);
				deleted = oldUnknownUserDir.delete();
				logger.debug("Deleted old temp .unknown_user dir: " + deleted);
			}

			//remove the old base dir if nothing is left in it
			if (oldBaseDir.listFiles().length == 0)
			{
				deleted = oldBaseDir.delete();
				logger.debug("Deleted old .Groupwise dir: " + deleted);
			}
		}

		//move the old .gwuser.xml from the user home into the base options dir
		final File oldGwUserFile = new File(Utils.USER_HOME + File.separator + ".gwuser.xml");
		if (oldGwUserFile.exists())
		{
			final File f = new File(baseOptionsDir, "gwuser.xml");			
			if (!f.exists())
			{
				//move the legacy one over to the new area.
				boolean renamed = oldGwUserFile.renameTo(f);
				logger.debug("Renamed old .gwuser.xml file to new area: " + renamed);
			} else
			{
				//a file already exists in the new area
				deleted = oldGwUserFile.delete();
				logger.debug("Deleted old .gwuser.xml file: " + deleted);
			}
		}

		boolean renamed = false;
		final File oldSpellDir = new File(Utils.USER_HOME + File.separator + ".spell" + File.separator);
		if (oldSpellDir.exists())
		{
			final File spellDir = new File(baseOptionsDir, "spell" + File.separator);
			if (!spellDir.exists())
			{
				//move the legacy one over to the new area.
				renamed = oldSpellDir.renameTo(spellDir);
				logger.debug("Renamed old .spell dir to new area: " + renamed);
			} else
			{
				//move files over to the new location
				File[] files = oldSpellDir.listFiles();
				for (int i = 0; i < files.length; i++)
				{
					File file = files[i];
					File newFile = new File(spellDir, file.getName());
					if (!newFile.exists())
					{
						boolean rename = file.renameTo(newFile);
						logger.debug("Moved file ("+ file.getName() + ") from old spell dir to new spell dir: " + rename);
					}
				}
				
				//delete the old dir
				Utils.clearDir(oldSpellDir);
				boolean delete = oldSpellDir.delete();
				logger.debug("Deleted old .spell dir: " + delete);
			}
		}

		//remove any old webrenderer files, we no longer need it.
		final File oldWebrendererDir = new File(baseOptionsDir, ".webrenderer" + File.separator);
		if (oldWebrendererDir.exists())
		{
			Utils.clearDir(oldWebrendererDir);
			boolean delete = oldWebrendererDir.delete();
			logger.debug("Deleted old .webrenderer dir: " + delete);
		}

	}

	private static void checkWebRendererVerion()
	{
		OptionManager optionManager = OptionManager.getInstance();
		String optVersion = optionManager.getGeneralOptions().getWebRendererVersion();

		String webrendererVersion = GWBrowserFactory.getWebrendererVersion();

		if (webrendererVersion == null)
		{
			logger.warn("Incorrect WebRenderer version received: [null]");
		} else if (!webrendererVersion.equals(optVersion))
		{
			//the version is stale or the first time it has been read
			GWMozillaBrowser.SHOW_WEBRENDERER_ABOUT_DIALOG = true;
		}
	}
	
	private void beforeCreating()
	{
		GwAWTErrorHandler.init();
		
		// Set special properties for MAC OS X support
		if (OS.isMacOS())
		{
			OSXAdapter.registerMacOSXApplication(this);
			OSXAdapter.enablePrefs(true);
		}	

		// force single loading for GWToolTipUI
		GWToolTipUI.initialize();
		
		WaitCursorEventQueue waitQueueTmp = new WaitCursorEventQueue();
		waitQueue = waitQueueTmp;

		application = this;
	
		logger.debug("awt.toolkit=" + Toolkit.getDefaultToolkit());
	}

	private static void afterCreating(CommandLineOptions cmdLineOpts)
	{
		Thread th = new Thread(new GarbageCollector(), "GW GarbageCollector");
		th.setDaemon(true);
		th.start();
		
		for (File file : cmdLineOpts.getFilesToOpen())
		{
			ComposeMailDispatcher.dispatchEvent(new OpenMailEvent(file));
		}
	}
	
	//used by HTML component to decide how to browse URLs
	public static boolean USE_EXTERNAL_HTML_VIEWER()
	{
		return USE_EXTERNAL_HTML_VIEWER;
	}
	
	/**
	 * @return the application custom GWClientActionList.  
	 */
	public static GWClientActionList getGwClientActionList()
	{
		if (gwClientActionList == null)
		{
			gwClientActionList = new GWClientActionList();
		}

		return gwClientActionList;
	}

	/**
	 * Get reference to instance of current application.
	 * 
	 * @return Returns application Object 
	 */
	public static Application getApplication()
	{
		return application;
	}

	/**
	 * The command manager of the logged-in user.
	 */
	public static GWCommandManager getGwCommandManager()
	{
		return GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
	}
		
	/**
	 * Logs the user out of the GroupWise engine.
	 */
	public static void logout()
	{
		logger.debug("logout entered");
		try {
			EngineCommandManager.logoutUser();
		}
		catch (GWCommandException commEx)
		{
			logger.error(commEx);
			logger.debug(commEx, commEx);
		}

		logger.debug("logout exited");
	}
	
	private static void login(LoginParameters parms, GWSplash splashScreen)
	{
		try
        {
        	if (EngineCommandManager.loginUser(parms) == null)
        	{
        		splashScreen.stopConnecting();
        		EXIT();
        	}
        	
				PathManager.deleteUserTempDir();        	
        } catch (GWCommandException e)
        {
			logger.error(e, e);
			splashScreen.stopConnecting( );
			EXIT();
        }
	}

	/**
	 * Connect the needed listeners to the event controller
	 */
	@Override
    protected void initListeners()
	{
		Level l = LevelManager.getInstance().getGlobalLevel();
		
		SYNC_STARTED_listener syncStarted = new SYNC_STARTED_listener();
		AppEventListenerDescriptor syncStartedDescriptor = new AppEventListenerDescriptor(l, Commands.SYNC_STARTED, syncStarted);
		addListenerDescriptor(syncStartedDescriptor);

		SYNC_FINISHED_listener syncFinished = new SYNC_FINISHED_listener();
		AppEventListenerDescriptor syncFinishedDescriptor = new AppEventListenerDescriptor(l, Commands.SYNC_FINISHED, syncFinished);
		addListenerDescriptor(syncFinishedDescriptor);

		SYNC_UPDATE_listener syncUpdate = new SYNC_UPDATE_listener();
		AppEventListenerDescriptor syncUpdateDescriptor = new AppEventListenerDescriptor(l, Commands.SYNC_UPDATE, syncUpdate);
		addListenerDescriptor(syncUpdateDescriptor);

		SYNC_CANCELED_listener syncCanceled = new SYNC_CANCELED_listener();
		AppEventListenerDescriptor syncCanceledDescriptor = new AppEventListenerDescriptor(l, Commands.SYNC_CANCELED, syncCanceled);
		addListenerDescriptor(syncCanceledDescriptor);

		NEW_WINDOW_CREATED_listener newWindowCreated = new NEW_WINDOW_CREATED_listener();
		AppEventListenerDescriptor newWindowCreatedDescriptor = new AppEventListenerDescriptor(l, Commands.NEW_WINDOW_CREATED, newWindowCreated);
		addListenerDescriptor(newWindowCreatedDescriptor);

		WINDOW_CLOSED_listener windowClosed = new WINDOW_CLOSED_listener();
		AppEventListenerDescriptor windowClosedDescriptor = new AppEventListenerDescriptor(l, Commands.WINDOW_CLOSED, windowClosed);
		addListenerDescriptor(windowClosedDescriptor);
	}
	public static void relogin()
	{
		initialSyncDone = false;

		Application app = getApplication();
		GlobalCommand cmd = new GlobalCommand(Commands.EXIT_APPLICATION);
		app.processCommand(cmd);

		if (Application.closeAllFrames() == true)
		{
		    boolean restartNotify = false;
			if (notifierRunning)
			{
				restartNotify = true;
				exitNotify();
			}
			
			freeResources();
			
			// show the splash while logging in again
			GWSplash splashScreen = GWSplash.getInstance();
			splashScreen.pack();
			UIUtils.centerWindowOnScreen(splashScreen);
			splashScreen.setVisible(true);
			splashScreen.startConnecting();

			try
            {
				EngineCommandManager.relogin();
            } catch (Exception e)
            {
    			logger.error(e, e);
    			splashScreen.stopConnecting();
    			EXIT();
            }
			
			OptionManager.saveAndClear();
			//we are back here so stop connecting
			splashScreen.stopConnecting();
			
			GWMainAppFrame gwMainAppFrame = new GWMainAppFrame(EngineCommandManager.getUserGuid());

			// set up main application command handling
			cmd = new GlobalCommand(Commands.NEW_WINDOW_CREATED,
			                                      gwMainAppFrame);
			gwMainAppFrame.getController().processCommand(cmd);
			
			if (restartNotify) 
			{
			    Thread tb = new Thread(new Runnable(){

					@Override
					public void run()
					{
						((GWClient)getApplication()).startNotifier(false);
						
					}
			    });
			    tb.start();
			}

			// hide the splash
			splashScreen.setVisible(false);
			splashScreen.dispose();

	        // make the main app frame "selected"
			gwMainAppFrame.showMe();
		}
    }

	public static void freeResources() 
	{
		OptionManager.clearOptions();
		OptionManager.freeInstance();
        
		SelectionManagersFactory.getInstance().clearAll();
        DragManager.getInstance().setItem(null);

        // Clear Items Cache
        ItemsCache.clear();
        FoldersCache.clear();
        ItemListsCache.clear();
	}
	
	/** 
	 * When we create any new window we need notify all other windows to give 
	 * them possibility for update thier Windows menu
	 */
	private static void notifyNewWindow(ApplicationFrame appFrame)
	{
		for (ApplicationFrame p : appFrames)
		{
			if (appFrame.equals(p))
			{
				continue;
			}
			else
			{
				// Add element to new apps Windows menu
				AbstractAction action = ActionShowWindow.spawnActionForFrame(p);
				addWindowMenuItem(appFrame, action);
				
				// Add element from new apps to existing apps Windows menu
				action = ActionShowWindow.spawnActionForFrame(appFrame);
				addWindowMenuItem(p, action);
			}
		}
	}	
	
	/** 
	 * When we close any window we need notify all other windows to give
	 * them possibility for update thier Windows menu
	 */
	private static void notifyCloseWindow(ApplicationFrame appFrame)
	{
		for (ApplicationFrame p : appFrames)
		{
			if (p.equals(appFrame))
			{
				continue;
			}
			else
			{
				GWMenu menu = getWindowMenu(p);
				if (menu != null)
				{
					int itemsCount = menu.getItemCount();
					for (int i=WINDOW_MENU_ITEMS_COUNT+1; i<itemsCount; i++)
					{
						// Remove related menu item for closed appFrame
						JMenuItem item = menu.getItem(i);
						Action action = item.getAction();
						if (action != null && action instanceof ActionShowWindow)
						{
							ActionShowWindow showAction = (ActionShowWindow)action;
							if (showAction.getShowFrame().equals(appFrame))
							{
								menu.remove(i);
								
								// Force rebuilding menu
								rebuildMenu(menu, appFrame);
								break;
							}
						}
					}
					
					// Remove separator element if is nathing in menu
					if (menu.getMenuComponentCount() == 3) menu.remove(2);
				}
			}
		}
	}	
	
	/** 
	 * Remove elements from menu and recreates it
	 */
	private static void rebuildMenu(GWMenu menu, ApplicationFrame frameToRemove)
	{
		LinkedList<AbstractAction> linkedList = new LinkedList<AbstractAction>();
		
		int count = menu.getMenuComponentCount();
		// Store list of actions and remove all components
		for (int i=WINDOW_MENU_ITEMS_COUNT+1; i<count; i++)
		{
			// These items have actions, so we can unambiguous identify them
			Action action = ((JMenuItem)menu.getMenuComponent(3)).getAction();
			linkedList.add((AbstractAction)action);			
			menu.remove(3);
		}
		
		count = linkedList.size();
		for (int i = 0; i < count; i++)
		{
			// Add elements as they have initially
			addWindowMenuItem(menu, linkedList.get(i));
		}
	}
	
	/**
     * Adds element to Windows menu in specified frame.
     * It is place where it identifies correct GWMenu to add to.
     * 
     * @param frame Frame with menu
     * @param action ActionShowWindow action related to frame
     * 
     * @see ActionShowWindow
     */
    private static void addWindowMenuItem(ApplicationFrame frame, AbstractAction action)
	{
	    GWMenu menu = getWindowMenu(frame);
        addWindowMenuItem(menu, action);
	}
	
	/**
     * Adds element to Windows menu.
     * It is a place, where actual menu item creation happens.
     * 
     * @param menu Window menu
     * @param action ActionShowWindow action related to frame
     * 
     * @see ActionShowWindow
     */
    private static void addWindowMenuItem(GWMenu menu, AbstractAction action)
	{
		if (menu != null)
		{
			if (menu.getMenuComponentCount() == WINDOW_MENU_ITEMS_COUNT)
			{
				// There are no dynamic items in menu
				menu.addSeparator();
			}
			
			// Menu is not empty. Add new elements
			JMenuItem item = OS.createMenuItemForAction(action);
			if (action instanceof ActionShowWindow)
			{
				if (((ActionShowWindow)action).getPreferedTitle() != null)
				{
					item.setText(((ActionShowWindow)action).getPreferedTitle());
				}
			}
			item.setText(Integer.toString(menu.getMenuComponentCount()-WINDOW_MENU_ITEMS_COUNT) + " " + item.getText());
			item.setComponentOrientation(UIUtils.getComponentOrientation());
			menu.add(item);
		}			
	}
	
	/**
     * Looks for Windows menu in specified frame.
     * 
     * @param frame Frame with menu
     * @return GWMenu menu or null if menu is not found
     * 
     * @see GWMenu
     */
    private static GWMenu getWindowMenu(ApplicationFrame frame)
	{
		if (frame != null)
		{
			GWMenuBar menubar = frame.getGWMenuBar();
			if (menubar != null)
			{
				for (int i=0; i<menubar.getMenuCount(); i++)
				{
					JMenu menu = menubar.getMenu(i);
					if ("Menu Window".equals(menu.getName())) return (GWMenu)menu;
				}				
			}
		}

		return null;
	}
	
	/** Return a Open Frame by looking for one of GwItem */
	public static FrameOpen getOpenFrame(AbstractItem gwItem)
	{
		for (ApplicationFrame p : appFrames)
		{
			if (p instanceof FrameOpen)
			{
				FrameOpen pOF = (FrameOpen) p;
				if (pOF.getGwItem().equals(gwItem))
				{
					return pOF;
				}
			}
		}
		return null;
	}

	/** Return a Compose Frame by looking for one of GwItem */
	public static FrameCompose getComposeFrame(AbstractItem gwItem)
	{
		FrameCompose pCF;
		for (ApplicationFrame p : appFrames)
		{
			if (p instanceof FrameCompose)
			{
				pCF = (FrameCompose) p;
				AbstractItem sentMail = pCF.getGwItem();
				if (sentMail != null && sentMail.equals(gwItem))
				{
					return pCF;
				}
			}
		}
		return null;
	}
		
	public static String getNovellWebSiteLanguageName()
	{
		String mysite = "";
        Locale locale = EngineCommandManager.getLocale( );
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        
        if ("en".equals(lang))
        	mysite = "";
        else if ("zh".equals(lang) && "CN".equals(country))
        	mysite = "zh-cn";
        else if ("zh".equals(lang) && "TW".equals(country))
        	mysite = "zh-tw";
        else if ("da".equals(lang))
        	mysite = "da-dk";
        else if ("fi".equals(lang))
        	mysite = "fi-fi";
        else if ("fr".equals(lang))
        	mysite = "fr-fr";
        else if ("de".equals(lang))
        	mysite = "de-de";
        else if ("it".equals(lang))
        	mysite = "it-it";
        else if ("ja".equals(lang))
        	mysite = "ja-jp";
        else if ("ko".equals(lang))
        	mysite = "";
        else if ("no".equals(lang))
        	mysite = "no-no";
        else if ("pl".equals(lang))
        	mysite = "pl-pl";
        else if ("pt".equals(lang))
        	mysite = "pt-br";
        else if ("ru".equals(lang))
        	mysite = "ru-ru";
        else if ("es".equals(lang))
        	mysite = "es-es";
        else if ("sv".equals(lang))
        	mysite = "sv-se";
        else if ("ar".equals(lang))
        	mysite = "";
        else if ("he".equals(lang) || "iw".equals(lang))
        	mysite = "";
        else if ("cs".equals(lang))
        	mysite = "cs-cz";
        else if ("nl".equals(lang))
        	mysite = "nl-nl";
        else if ("hu".equals(lang))
        	mysite = "hu-hu";
        
        return mysite;
	}
	
	public static void main(String[] args)
	{				
		Engine.addUrlListener(new Engine.UrlListener() 
		{
			public void openUrl(String urlStr)
			{
				MailToOptions options = new MailToStringParser().createMailToOptions(urlStr);
				ComposeMailDispatcher.dispatchEvent(new MailToEvent(options));
			}
		});
		
		CommandLineOptions cmdLineOpts = CommandLineUtils.processCommandLineArgs(args); 
		if (cmdLineOpts.isHelp())
		{
			// Print Groupwise Client command line parameters:
			System.out.print(cmdLineOpts.toString());				
			System.exit(0);
		}

        GWSplash splash = GWSplash.getNonLocalizedInstance();
		splash.toFront();
		splash.pack();
		UIUtils.centerWindowOnScreen(splash);
		
		System.setProperty("swing.aatext", Boolean.toString(cmdLineOpts.isAAFontsEnabled()));
		USE_EXTERNAL_HTML_VIEWER  = cmdLineOpts.isWREnabled();
		
		
		if (isRmiEnabled())
		{
			if (instanceExists())
			{
				logger.debug("GW Client instance exists");
				// RMI Server already exists in system, so we need to pass command to one instance
				try
				{
					if (cmdLineOpts.isNotifier())
					{
						logger.debug("Starting Notifier");
						// Call remote method through proxy to server
						rmiClient.getRmiServer().startNotifier();
					}
					else if (!Utils.isNullOrEmpty(cmdLineOpts.getMailTo()))
					{
						logger.debug("Showing ComposeMail form");
						MailToStringParser mtParser = new MailToStringParser();
						// Call remote method through proxy to server
						rmiClient.getRmiServer().showComposeNewMailForm(mtParser.createMailToOptions(cmdLineOpts.getMailTo()));
					}
					else if (cmdLineOpts.getFilesToOpen().size() > 0)
					{
						logger.debug("Opening files");
						rmiClient.getRmiServer().openFiles(cmdLineOpts.getFilesToOpen());
					}
					else
					{
					    splash.setVisible(true);
						logger.debug("Starting GW Client");
						// Call remote method through proxy to server
						rmiClient.getRmiServer().startGWClient();
					}
				}
				catch (RemoteException ex)
				{
					logger.error(ex);
					logger.debug(ex, ex);
				}
				catch (RMIException ex)
				{
					logger.error(ex);
					logger.debug(ex, ex);
				}
				
				splash.dispose();
				return;
			}
		}	
	        	    
	    splash.setVisible(true);

	    try
		{
			// RMI Server does not exists - create new one
			initializeRMIServer();
		}
		catch (Exception ex)
		{
		}		
	    SSLSetup.overrideTrustManager();
	    new GWClient(args);
		
	    splash.dispose();

		if (cmdLineOpts.getMailTo().length() != 0)
		{
			MailToStringParser mtParser = new MailToStringParser();
			MailToOptions options = mtParser.createMailToOptions(cmdLineOpts.getMailTo());
			ComposeMailDispatcher.dispatchEvent(new MailToEvent(options));
		}				
	}
	
	private static GWClientRMIServer rmiServer = null;

	/**
	 * Creates and initializes GWClient one instance server. It's based on 
	 * Java RMI technology.
	 * 
	 * @see GWClientRMIServer
	 * @see GWClientRMIClient  
	 */
	private static void initializeRMIServer()
	{
		boolean initRes = false;
		
		if (!isRmiEnabled())
		{
			return;
		}
		
		rmiServer = new GWClientRMIServer();
		logger.debug("Try to initialise RMI Server");
		try
		{
			initRes = rmiServer.initialise();
		}
		catch (RMIException ex)
		{
			logger.debug("Unable to create RMI Server " + ex.getMessage());
		}
		if (initRes)
		{
			logger.debug("RMI Server is Initialized");
		}
		else
		{
			logger.debug("RMI Server FAILED Initialization");
		}
	}
	
	/**
	 * @return True if one instance server is enabled
	 * 
	 * @see GWClientRMIServer
	 * @see GWClientRMIClient  
	 */
	private static boolean isRmiEnabled()
	{
		return CommandLineOptions.getOptions().isRmiEnabled();
	}
	
	/**
	 * @return True if GW Client instance exists in system
	 * 
	 * @see GWClientRMIServer
	 * @see GWClientRMIClient  
	 */
	private static boolean instanceExists()
	{
		GWClientRMIClient client = new GWClientRMIClient();
		try
		{
			client.initialise();
			logger.debug("One instance of GWClient is already started in system...");
			rmiClient = client;
			return true;
		}
		catch (RMIException ex)
		{
			logger.debug("GWClient is not started in this system." + ex.getMessage());
			return false;
		}
	}	

    private static void performNotifyExit()
	{
    	assert notifierRunning;
		assert SwingUtilities.isEventDispatchThread();
		
		logger.debug("firing EXITING_NOTIFY...");
		getApplication().processCommand(
				new GlobalCommand(Commands.EXITING_NOTIFY));
		
		logger.debug("...EXITING_NOTIFY processed");
		
		if (notifyController != null && notifyController.get() != null)
		{
			LevelManager.getInstance().release(notifyController.get().getLevel());
			logger.debug("NotifyController released");
		}
		
		notifierRunning = false;
		notifyController = null;
		
		processNotifyOrClientExited();
	}
	
	private static void performClientExit()
	{
		assert gwClientRunning;
		assert SwingUtilities.isEventDispatchThread();
		
		setGwClientRunning(false);
		if (notifierRunning)
		{
			//if notify has been started with the client it exits together with it,
			//otherwise notify keeps running and is told that the client has closed.
			if (notifyStartedWithClient)
			{		
			    performNotifyExit();
			    return;
			} else
			{
				getGwClientActionList().processCommand(new GlobalCommand(Commands.CLIENT_CLOSED));
			}
		}		
		
		processNotifyOrClientExited();
	}
	
	private static void performNotifyAndClientExit()
	{
		assert gwClientRunning || notifierRunning;
		assert SwingUtilities.isEventDispatchThread();

		if (notifierRunning)
		{
			performNotifyExit();
		}
		
		if (gwClientRunning)
		{
			performClientExit();
		}
	}
	
	private static void processNotifyOrClientExited()
	{
		logger.debug("Client running: " + gwClientRunning + ", Notifier running: " + notifierRunning);        
        
        if (!notifierRunning && !gwClientRunning)
        {
			logger.debug("doExit entered");
            Thread th = new Thread(new Closer(), "GW Closer");
            th.setDaemon(false);
            th.start();
			logger.debug("doExit exited");    
        }
	}
	
	public static void exitNotify()
	{
		if (!notifierRunning)
		{
			logger.warn("Notify is not running");
			return;
		}
		
		logger.debug((SwingUtilities.isEventDispatchThread() ? "" : "not ") + "EDT");
		if (SwingUtilities.isEventDispatchThread())
		{
			performNotifyExit();
		} else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					performNotifyExit();
				}
			});
		}
	}
	
	public static void exitClient()
	{
		if (!gwClientRunning)
		{
			logger.warn("Client is not running");
			return;
		}
		
		logger.debug((SwingUtilities.isEventDispatchThread() ? "" : "not ") + "EDT");
		if (SwingUtilities.isEventDispatchThread())
		{
			performClientExit();
		} else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					performClientExit();
				}
			});
		}
	}
	
	public static void exitAll()
	{
		logger.debug((SwingUtilities.isEventDispatchThread() ? "" : "not ") + "EDT");
		if (SwingUtilities.isEventDispatchThread())
		{
			performNotifyAndClientExit();
		} else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					performNotifyAndClientExit();
				}
			});
		}
	}
	
	static class GarbageCollector implements Runnable
	{
		public void run()
		{			
			try
			{
				while (isGwClientRunning() || isNotifierRunning())
				{
					Thread.sleep(30000);
					System.runFinalization();
					System.gc();
				}
			} catch (InterruptedException e)
			{
				e.printStackTrace();

				GWClient.logger.error(e, e);
			}
		}
	}
	
	private static class Closer implements Runnable 
    {       
    	public void run()
    	{
            logger.debug("CLOSER ENTERED");
						
            setperformingExit(true);
			
			//put the application options into settings before the data store backup happens
			ApplicationOptions.getInstance().saveChanges();
			
			//save the options held by the option manager before the data store backup
			try
			{
				OptionManager.getInstance();
				OptionManager.save();
            } catch (GWCommandException e)
            {
	           logger.debug(e);
            }
						
        	//if we are currently in sync, cancel the sync		
			APIFactory.getEngine().cancelSync();
			//make sure the gui shows sync is being canceled.
			GWClient.getApplication().processCommand( new GlobalCommand(Commands.SYNC_CANCELED));
			//wait for the sync to cancel before we ask about continuing the exit.
			while (isInSync())
			{
				try
				{
					Thread.sleep(100);
				} catch (InterruptedException e)
				{
				}				
			}
			logger.debug("sync done");
            if ( EngineCommandManager.canExit() )
            {
				application.processCommand(new GlobalCommand(Commands.EXIT_APPLICATION));
				
                if ( Application.closeAllFrames() == true )
                {					
    				// back up the caching data store
    				continueExiting();
    				
    				freeResources();
    				logout();
					logger.debug("CLOSER EXITED JVM WILL CLOSE");
					// Add hook to close spawned browsers
					if (USE_EXTERNAL_HTML_VIEWER) 
					{
						Runtime.getRuntime().addShutdownHook(new Thread()
						{
							@Override
                            public void run()
							{
								logger.debug("Executing shutdown hook...");
								GWBrowserFactory.destroySpawnedBrowsers();
								logger.debug("Shutdown hook finished");
							}
						});
					}
                    EXIT();
                } else
                {
                	setGwClientRunning(true);
                }
            } else
            {
            	setGwClientRunning(true);
            }
			
			setperformingExit(false);
        }               
    }
		
	private static void continueExiting()
	{
		if (GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).isCachingDataStore())
		{
			GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).performBackupOnDB(false, true);
		}
	}

	public static void openEmlFile(File file)
	{
		getGwClientActionList().getAction(ActionKey.OPEN_EML_ITEM).setMVCModel(file);
		getGwClientActionList().performAction(ActionKey.OPEN_EML_ITEM);
	}
	
	public static void actionPreferences()
	{
		if (notifierRunning && !gwClientRunning)
		{
			assert notifyController != null;
			NotifyController controller = notifyController.get();
			assert controller != null;
			controller.getNotifyActionList().performAction(ActionKey.DISPLAY_NOTIFY_OPTIONS);
		} else if (getActiveFrame() != null)
		{
			getActiveFrame().getController().performAction(ActionKey.OPTIONS);
		} else
		{
			getLastActiveMainFrame().getController().performAction(ActionKey.OPTIONS);
		}
	}
	
	public static NotifyController getNotifyController()
	{
		if (notifyController != null)
		{
			return notifyController.get();
		}
		return null;
	}
	
	public static void actionExit()
	{
		getGwClientActionList().performAction(ActionKey.EXIT);
	}
	
	public static void composeMail(MailToOptions options)
	{
		logger.info("Performing compose mail action for mailto: ...");
		ActionNewMail newMail = new ActionNewMail(Application.getLastActiveMainFrame().getController());
		List toList = ControlsUtils.convertToRecipientsList(options.getToListAsString(), RecipientCopyType.getTo());
		List ccList = ControlsUtils.convertToRecipientsList(options.getCcListAsString(), RecipientCopyType.getCc());
		List bcList = ControlsUtils.convertToRecipientsList(options.getBccListAsString(), RecipientCopyType.getBc());
		newMail.setToRecipients(toList);
		newMail.setCCRecipients(ccList);
		newMail.setBCRecipients(bcList);
		newMail.setSubject(options.getSubject());
		newMail.setMessage(options.getBody());
		newMail.setAttachments(options.getAttachments());
		newMail.actionPerformed(null);
	}
	
	public static void composeMail(String to, String[] attachments)
	{
		logger.info("Performing compose mail action...");
		ActionNewMail newMail = new ActionNewMail(Application.getGWMainAppFrame().getAppActionList());
		newMail.setToRecipients(ControlsUtils.convertToRecipientsList(to, RecipientCopyType.getTo()));
		
		int count = attachments.length;
		List<File> files = new ArrayList<File>(attachments.length);
		for (int i = 0; i < count; i++)
		{
			File file = new File(attachments[i]);
			if (file.isFile())
			{
				files.add(file);
			}
		}
		newMail.setAttachments(files);
		newMail.actionPerformed(null);
	}

	/**
	 * The APP is exiting. free any machines and send the system exist
	 * command.
	 */
	public static void EXIT( )
	{
		logger.debug("EXIT entered");
		waitQueue.shutdown();
		PathManager.deleteUserTempDir();
		System.gc();
		System.runFinalization();
		System.gc();
		
		Engine.getInstance().executeExitRules();
		
		if (DevModeUtils.isSoftExit())
		{
			exitSoftly();
		}
		else
		{
			logger.debug("EXIT exiting...");
			logger.debug("JVM exiting...");
			System.exit(0);	
		}	
	}
	
	/**
	 * Exit softly (do not forcefully close the JVM)
	 * -for dev purposes only
	 */
	private static void exitSoftly()
	{
		logger.debug("EXITING SOFTLY");
		
		for (Frame frame : Frame.getFrames())
		{
			logger.debug("disposing frame: " + frame);
			frame.dispose();
		}
		
	}

	 private static class SYNC_STARTED_listener extends AppEventListener
	 {
	   public synchronized void handle(AppEvent evt)
	   {
	       ApplicationFrame frame;

	       int appCount = appFrames.size();

	       for (int i = 0; i < appCount; i++)
	       {
	           frame = appFrames.get(i);

	           if (frame instanceof GWMainAppFrame)
	           {
	        	   GWMainAppFrame gwMainAppFrame = (GWMainAppFrame)frame;
	        	   gwMainAppFrame.startStatusAnimation(
	        	   		ImageResources.ICON_UPDATING_CACHING, 
	        	   		StringResources.ICON_UPDATING_CACHING, 
				        new ClickAction() {
	                   public void click()
	                   {
	                       // Show sync progress
	                       EngineCommandManager.getCallBackListener().getSyncFrame().switchView();
				       }
				});
	           }
	       }

	   }
	 }

	 /***
	 * Set the status bar text to the message corresponding to the data */
	 private static class SYNC_UPDATE_listener extends AppEventListener
	 {
        public synchronized void handle(AppEvent evt)
        {
            ApplicationFrame frame;

            int appCount = appFrames.size();

            for (int i = 0; i < appCount; i++)
            {
                frame = appFrames.get(i);

                if (frame instanceof GWMainAppFrame)
                {
                    GWMainAppFrame gwMainFrame = (GWMainAppFrame)frame;
                    gwMainFrame.setStatusText(evt.getData( ).toString( ));
                }
            }
        }
	 }

	 private static class SYNC_FINISHED_listener extends AppEventListener
	 {
	    public synchronized void handle(AppEvent evt)
	    {
	    	boolean success = ((Boolean)evt.getData()).booleanValue();
	    	
	        ApplicationFrame frame;

	        int appCount = appFrames.size();

	        for (int i = 0; i < appCount; i++)
	        {
	            frame = appFrames.get(i);

	            if (frame instanceof GWMainAppFrame)
	            {
	                GWMainAppFrame gwMainFrame = (GWMainAppFrame)frame;
	                
	                EngineMode engineMode = EngineCommandManager.getCurrentMode();
	                
        			if ( engineMode == EngineMode.CACHING)
        			{
                        gwMainFrame.stopStatusAnimation();
                        gwMainFrame.setStatusText(Account.getLastConnectedMsg());
                        continue;             			
        			}
	                if (success)
	                {	                	
		                gwMainFrame.stopStatusAnimation();
		                gwMainFrame.setStatusText("");
		            } else
		            {
		                gwMainFrame.setStatusText(StringResources.ERROR_DURING_UPDATING_MAILBOX);
		                continue;
		            }
	            }
	        }
	    }
	 }
	 
	 private static class SYNC_CANCELED_listener extends AppEventListener
	 {
	    public synchronized void handle(AppEvent evt)
	    {
            ApplicationFrame frame;

            int appCount = appFrames.size();

            for (int i = 0; i < appCount; i++)
            {
                frame = appFrames.get(i);

                if (frame instanceof GWMainAppFrame)
                {
                    GWMainAppFrame gwMainFrame = (GWMainAppFrame)frame;
                    gwMainFrame.stopStatusAnimation();
                    gwMainFrame.setStatusText("");
    			    EngineMode engineMode = EngineCommandManager.getCurrentMode();                    
     			    if ( engineMode == EngineMode.CACHING)
     			    {
                     gwMainFrame.setStatusText(Account.getLastConnectedMsg());             			
     			    }
                }
            }
	    }
	 }
	
	 
	private static class NEW_WINDOW_CREATED_listener extends AppEventListener
	{

		@Override
	    public void handle(AppEvent evt)
		{
			ApplicationFrame newFrame = (ApplicationFrame)evt.getData( );
			notifyNewWindow( newFrame );
			GWCommandManager.addFrameRef(newFrame.getUserGuid());
	    }

	}
	
	private static class WINDOW_CLOSED_listener extends AppEventListener
	{
		@Override
	    public void handle(AppEvent evt)
		{
			ApplicationFrame closedFrame = (ApplicationFrame)evt.getData( );
			notifyCloseWindow( closedFrame );
			try
			{
				GWCommandManager.removeFrameRef(closedFrame.getUserGuid());
			}
			catch( Exception e )
			{
				logger.warn( "Exception " + e.toString( ) + " in WINDOW_CLOSED_listener" );
			}
	   }

	}

	
	private PrepThread m_imageThread = null;
	
	
	private void doPrepThread()
	{		
		m_imageThread = new PrepThread();
		m_imageThread.start();
	}
	
		
	private class PrepThread extends Thread
	{

		private boolean m_bPrepRunning = false;

		
		PrepThread( )
		{
		}
		
		public boolean isPrepThreadRunning()
		{
			return m_bPrepRunning;
		}
		
		public void run()
		{
			m_bPrepRunning = true;
			// prepare image resource bundle
			ImageResources.init();			
						
			// precache AWT fonts
			UIUtils.getSystemFonts();																		
			
			JAI.getDefaultInstance().getTileCache().
			 		setMemoryCapacity(8 * 1000 * 1000);
			
			m_bPrepRunning = false;
		}
	}

}
