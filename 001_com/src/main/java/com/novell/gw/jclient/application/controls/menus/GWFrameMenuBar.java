package com.novell.gw.jclient.application.controls.menus;

import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.syreren.ApplicationFrameActionList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * This class represents Application Frame Menu Bar used by the GW Application Frame.
 */
public class GWFrameMenuBar extends GWMenuBar {
    private static Logger logger = Logger.getLogger(GWFrameMenuBar.class);

    protected ApplicationFrameActionList appActionList = null;

    protected GWMenu menuFile;           // File Menu
    /**
     * This is created by a field initializer, so it exists before the constructor body calls
     * build(). buildFile fills it and adds it to File; subclasses refill it in place.
     */
    protected GWMenu subMenuNew = new MnemonicMenu(StringResources.MENU_NEW);   // New Menu on File Menu
    protected GWMenu menuEdit;           // Edit Menu
    protected GWMenu menuView;           // View Menu
    protected GWMenu menuActions;        // Actions Menu
    protected GWMenu menuTools;          // Tools Menu
    protected GWMenu menuAccounts;       // Accounts Menu
    protected GWMenu menuWindow;         // Window Menu
    protected GWMenu menuHelp;           // Help Menu
    protected JMenuItem miExit;          //Exit Menu


    /**
     * Constructor
     */
    public GWFrameMenuBar( ApplicationFrameActionList menuActionList ) {

        // build() below reads appActionList, so the list must be stored before building. Subclass
        // items are added only after this constructor returns.
        super();

        // The placeholder icon is set only off macOS.
        if (!OS.isMacOS()) {
        	subMenuNew.setIcon(GWIcons.EMPTY_ICON);
        }

        // Save a pointer to the action list.
        this.appActionList = menuActionList;

        // Build the menu.
        build();

        // Set values.
        setBorderPainted(true);
    }

    /**
     * Build the entire menu
     */
    private void build() {

        // Create a File Menu
        menuFile = new MnemonicMenu(StringResources.MENU_FILE);

        buildFile();

        // Menus appear on the bar in the order they are added: File, Edit, View, Actions, Tools,
        // optional Accounts, Window, Help.
        add(menuFile);

        // Create a Edit Menu.
        menuEdit = new MnemonicMenu(StringResources.MENU_EDIT);

        buildEdit();

        add(menuEdit);

        // Create a View Menu.
        menuView = new MnemonicMenu(StringResources.MENU_VIEW);

        buildView();

        add(menuView);

        // Create an Actions Menu.
        menuActions = new MnemonicMenu(StringResources.MENU_ACTIONS);

        // don't add menu items when its constructed.
        add(menuActions);

        // Create a Tools Menu.
        menuTools = new MnemonicMenu(StringResources.MENU_TOOLS);

        // Build the tools menu.
        buildTools();

        // Add the Tools menu to the menu bar.
        add(menuTools);


        // The mode is read once, at construction. Only in caching mode is Accounts built;
        // otherwise menuAccounts stays null and the bar has no Accounts menu.
        if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {

            menuAccounts = new MnemonicMenu(StringResources.MENU_ACCOUNTS);

            //build the accounts menu.
            buildAccounts();

            add(menuAccounts);
        }
        // Create a Window Menu
        menuWindow = new MnemonicMenu(StringResources.MENU_WINDOW);

        buildWindow();

        add(menuWindow);

        //Create the Help Menu
        menuHelp = new MnemonicMenu(StringResources.MENU_HELP);

        buildHelp();

        add(menuHelp);
    }

    /**
     * Build the accounts menu
     */
    private void buildAccounts() {

        // Every name looked up in this class must be present in its list, because getMenuItem is
        // called on the lookup result with no null check.
        JMenuItem menuItem = appActionList.getAction("Send/Retrive").getMenuItem();
        menuAccounts.add(menuItem);
        menuAccounts.addSeparator();

        JMenuItem menuItem1 = appActionList.getAction("Show Status Window").getMenuItem();
        menuAccounts.add(menuItem1);
        menuAccounts.addSeparator();

        JMenuItem menuItem2 = appActionList.getAction("Auto Send/Retrieve").getMenuItem();
        menuAccounts.add(menuItem2);

        JMenuItem menuItem3 = appActionList.getAction("Account Options").getMenuItem();
        menuAccounts.add(menuItem3);
    }

    /**
     * Build the view menu
     */
    private void buildView() {

        // Add Refresh option to view menu
        JMenuItem mi1 = appActionList.getAction("Refresh").getMenuItem();
        menuView.add( mi1 );
    }

    /**
     * Build the edit menu
     */
    private void buildEdit() {
        // Cut
        JMenuItem miCut = GWClient.getGwClientActionList().getAction("Cut").getMenuItem();
        // These four come from the client-wide action list, not appActionList. They fill Edit
        // indices 0 to 3, which the subclass's fixed indices count on.
        menuEdit.add( miCut );

        // Copy
        JMenuItem miCopy = GWClient.getGwClientActionList().getAction("Copy").getMenuItem();
        menuEdit.add( miCopy );

        // Paste
        JMenuItem miPaste = GWClient.getGwClientActionList().getAction("Paste").getMenuItem();
        menuEdit.add( miPaste );

        // Select All
        JMenuItem miSelectAll = GWClient.getGwClientActionList().getAction("Select All").getMenuItem();
        menuEdit.add( miSelectAll );
    }

    /**
     * Build the file new menu
     */
    public static void rebuildFileNew (GWMenu newMenu, ApplicationFrameActionList appActionList){

        // Without New Folder the submenu holds 6 item types, a separator and 4 address book
        // entries: 11 components.
        doRebuildFileNew(newMenu, appActionList, false);      
    }

    public static void rebuildFileNewWithFolder (GWMenu newMenu, ApplicationFrameActionList appActionList){

        // With New Folder, a separator and New Folder follow the item types: 13 components.
        doRebuildFileNew(newMenu, appActionList, true);     
    }

    private static void doRebuildFileNew (GWMenu newMenu, ApplicationFrameActionList appActionList, boolean includeFolder){ 

        // The menu is cleared first, so repeat calls replace its contents instead of adding to
        // them.
        newMenu.removeAll();

        newMenu.add( appActionList.getActionList().getAction("New Mail").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Appointment").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Task").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Reminder Note").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Discussion Note").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Phone Message").getMenuItem() );

        if (includeFolder == true){
            newMenu.addSeparator();
            newMenu.add( appActionList.getActionList().getAction("New Folder").getMenuItem() );
        }
        
        newMenu.addSeparator();      
        newMenu.add( appActionList.getActionList().getAction("New Contact").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Resource").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Organization").getMenuItem() );
        newMenu.add( appActionList.getActionList().getAction("New Group").getMenuItem() ); 
    }

    /**
     * Build the file menu
     */
    private void buildFile() {

        // build the new menu 
        rebuildFileNew(subMenuNew, this.appActionList);
        // New is index 0 of File, ahead of anything a subclass appends.
        menuFile.add( subMenuNew );    
    }

    /**
     * Build the tools menu
     */
    private void buildTools() {

        // Add the "View Address Book" menu item to Tools Menu
        JMenuItem miAddressBook = appActionList.getAction("View Address Book").getMenuItem();
        // Address Book at 0 and the separator at 1 fix where the subclass inserts Search, at index
        // 2.
        menuTools.add( miAddressBook );

        // Add a separator
        menuTools.addSeparator();

        // Add the Appointment Scheduling Assistant menu item to Tools Menu
        JMenuItem miAppointmentScheduler = appActionList.getAction("Busy Search Compose").getMenuItem();
        menuTools.add( miAppointmentScheduler );

        // Add the "Time Difference" menu item to Tools Menu
        JMenuItem miTimeDiff = appActionList.getAction("Time Difference").getMenuItem();
        menuTools.add( miTimeDiff );

        // Add the "Date Difference" menu item to Tools Menu
        JMenuItem miDateDiff = appActionList.getAction("Date Difference").getMenuItem();
        menuTools.add( miDateDiff );

        // Options and its separator are added only off macOS.
        if (!OS.isMacOS()) {
        	// Add a separator
        	menuTools.addSeparator();

        	JMenuItem miOptions = GWClient.getGwClientActionList().getAction("Options").getMenuItem();
        	menuTools.add( miOptions);
        }
        
    }

    /**
     * Build the window menu
     */
    private void buildWindow() {

        // Add the "View Main Window" menu item to the Window Menu
        JMenuItem miViewMainWindow = appActionList.getActionList().getAction("View Main Window").getMenuItem();
        menuWindow.add( miViewMainWindow );

        // Add the "View Calendar" menu item to the Window Menu
        JMenuItem miViewCalendar = appActionList.getActionList().getAction("View Calendar").getMenuItem();
        menuWindow.add( miViewCalendar );
    }

    /**
     * Build the help menu
     */
    private void buildHelp() {

        // Help Topics...
        JMenuItem miHelpTopics = appActionList.getAction("Help Topics").getMenuItem();
        menuHelp.add(miHelpTopics);

        // User Guide
        JMenuItem miUserGuide = appActionList.getAction("User Guide").getMenuItem();
        menuHelp.add(miUserGuide);

        // Add a separator
        menuHelp.addSeparator();

        // Home Page
        JMenuItem miHomePage = appActionList.getAction("Home Page").getMenuItem();
        menuHelp.add(miHomePage);

        // Cool Solutions Web Community
        JMenuItem miCoolSolutions = appActionList.getAction("Cool Solutions Web Community").getMenuItem();
        menuHelp.add(miCoolSolutions);

        // About and its separator are added only off macOS.
        if (!OS.isMacOS()) {

        	menuHelp.addSeparator();

        	JMenuItem miAbout = GWClient.getGwClientActionList().getAction("About").getMenuItem();
        	menuHelp.add(miAbout);
        }
    }

    /**
     * Rebuilds Item Actions menu.
     * @param actionsMenu the menu to rebuild
     * @param appActionList the actions to take the menu items from
     * @return the rebuilt menu
     */
    public static GWMenu rebuildItemActionsMenu(GWMenu actionsMenu, ApplicationFrameActionList appActionList) {

        // ----===< Open >===---------------------------------------------------
        actionsMenu.removeAll();

        // Add the "Open item" action to the menu.
        actionsMenu.add( appActionList.getAction("Open Item").getMenuItem() );

        // Add a separator.
        actionsMenu.addSeparator();

        // ----===< Accept >===------------------------------------------------
        // Add the accept item to the menu.
        actionsMenu.add( appActionList.getAction("Accept").getMenuItem() );

        // Add the accept with options to the menu.
        actionsMenu.add( appActionList.getAction("Accept With Options").getMenuItem() );

        // ----===< Decline >===------------------------------------------------
        // Add the Decline action to the menu.
        actionsMenu.add( appActionList.getAction("Decline").getMenuItem() );


        // Add the decline with options to the menu.
        actionsMenu.add( appActionList.getAction("Decline With Options").getMenuItem() );

        // Add a separator.
        actionsMenu.addSeparator();

        // ----===< Reply >===--------------------------------------------------

        // Add the "reply" action to the menu.
        actionsMenu.add( appActionList.getAction("Reply").getMenuItem() );

        // ----===< Forward >===------------------------------------------------

        // Add the "Forward" action to the menu.
        actionsMenu.add( appActionList.getAction("Forward").getMenuItem() );

        // ----===< Forward As Attachment >===----------------------------------

        // Add the "Forward As Attachment" action to the menu.
        actionsMenu.add( appActionList.getAction("Forward as Attachment").getMenuItem() );

        // ----===< Move to Archive >===----------------------------------------

        // Add the "Move To Archive" action to the menu.
        actionsMenu.add( appActionList.getAction("Move to Archive").getMenuItem() );

        // ----===< Read Later >===----------------------------------------
        // Add the Read Later action to the menu.
        actionsMenu.add( appActionList.getAction("Read Later").getMenuItem() );

        // ----===< Mark Read >===----------------------------------------------
        // Add the Mark Read action to the menu.

        actionsMenu.add( appActionList.getAction("Mark Read").getMenuItem() );

        // ----===< Delegate >===----------------------------------------------
        // Add the Delegate Item To the menu.

        actionsMenu.add( appActionList.getAction("Delegate").getMenuItem() );


        // ----===< Resend >===------------------------------------------------
        // Add the Resend action to the menu.
        actionsMenu.add( appActionList.getAction("Resend").getMenuItem() );

        // Add a separator.
        actionsMenu.addSeparator();
        // ----===< Mark Private >===------------------------------------------
        // Add the Mark Private action to the menu.
        actionsMenu.add( appActionList.getAction("Mark Private").getMenuItem() );

        // ----===< Complete >===----------------------------------------------
        // Add the Complete action to the menu.
        actionsMenu.add( appActionList.getAction("Complete").getMenuItem() );

        // Returns the same menu it was given, refilled, so the call can be chained.
        return actionsMenu;
    }
}
