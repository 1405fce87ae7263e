/*
 * Supplies fallback values for options, most sharing a field name with a key in OptionsConstants,
 * such as WIN_HEIGHT or QUICKVIEWER_SPLITPOS. Some have no such key: the WIN_*_SYNC and WIN_NEW_*
 * sizes, TOOLBAR_VISIBLE, and the QUICKVIEWER_LOCATION_* values. Most fields are compile-time
 * constants copied into the classes that read them, while the two location ids are set when this
 * class loads.
 */
package com.novell.gw.jclient.application.options;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;

public class OptionsDefaults {	
	//common options
	public static final int WIN_HEIGHT = 590;

	public static final int WIN_WIDTH = 700;
	
	public static final int WIN_X = 0;	
	
	public static final int WIN_Y = 0;		
	
	//quick view options
	public static final boolean QUICKVIEWER_VISIBLE = false;
	
	public static final boolean ATTACHLIST_VISIBLE = true;
	
	/**
	 * One default serves every ATTACHLIST_SPLITPOS_* key in OptionsConstants; it is -1, as are the
	 * four calendar split defaults.
	 */
	public static final int ATTACHLIST_SPLITPOS = -1;

	public static final int FOLDERLIST_VIEWTYPE = 0;	
	
	//toolbar options
	public static final boolean ITEM_CONTEXT_TOOLBAR_VISIBLE = true;
	
	public static final boolean FOLDER_CONTEXT_TOOLBAR_VISIBLE = true;	
	
	
	public static final int QUICKVIEWER_SPLITPOS = 200;
	
	public static final int QUICKVIEWER_SPLITPOS_RIGHT = 400;	
	
	public static final int FOLDERLIST_SPLITPOS = 150;	
	
	
	/**
	 * Sync window size, 360 wide by 400 high, kept apart from the 700 by 590 general default.
	 */
	public static final int WIN_HEIGHT_SYNC = 400;

	public static final int WIN_WIDTH_SYNC = 360;	

	/** contact open options */
	public static final int WIN_NEW_CONTACT_WIDTH = 570;

	public static final int WIN_NEW_CONTACT_HEIGHT = 420;	

	/** resource open frame options */
	public static final int WIN_NEW_RESOURCE_WIDTH = 400;

	public static final int WIN_NEW_RESOURCE_HEIGHT = 440;		
	
	/** organization open frame options */
	public static final int WIN_NEW_ORGANIZATION_WIDTH = 400;

	public static final int WIN_NEW_ORGANIZATION_HEIGHT = 440;			
	
	/** group open frame options */
	public static final int WIN_NEW_GROUP_WIDTH = 480;

	public static final int WIN_NEW_GROUP_HEIGHT = 400;			

	/** contact options */

	public static final int ADDRESS_BOOK_SPLITPOS = 150;
	
	/** calendar options */
	
	public static final int CALENDAR_DAILY_APPOINTMENTS_SPLITPOS = -1;
	
	public static final int CALENDAR_DAILY_TASKNOTES_SPLITPOS = -1;
	
	public static final int CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS = -1;
	
	public static final int CALENDAR_WEEKLY_TASKNOTES_SPLITPOS = -1;
	
	public static final int CALENDAR_WEEKLY_DAYS_SHOW = 7;
	
	//main frame options
	public static final boolean TOOLBAR_VISIBLE = true;	
	
	public static final boolean FOLDERLIST_VISIBLE = true;	
	
	public static final boolean MAIN_MENU_VISIBLE = true;
	
	public static final int QUICKVIEWER_LOCATION_DEFAULT = 0;
	
	/**
	 * Computed by getId during class initialization rather than fixed at compile time, so reading
	 * it initializes QuickViewerLocation and its value is not inlined into callers.
	 */
	public static final int QUICKVIEWER_LOCATION_AT_BOTTOM = QuickViewerLocation.BOTTOM.getId();
	
	public static final int QUICKVIEWER_LOCATION_AT_RIGHT = QuickViewerLocation.RIGHT.getId();	
	
	public static final boolean NAV_BAR_VISIBLE = true;	
	
	public static final boolean AUTOSIZE_ALLOWED = true;	
	
	public static final boolean FIRST_THEN_LAST_OPTION = true;	
		
	public static final String LAST_ITEM_SAVING_PATH = Utils.USER_HOME;
	
	public static final String LAST_ATTACHMENT_SAVING_PATH = Utils.USER_HOME;			
}
