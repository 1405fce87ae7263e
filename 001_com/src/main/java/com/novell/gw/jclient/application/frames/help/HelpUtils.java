/*
 * Relative page names under the localized help folder, appended to the folder URL from
 * FrameHelp.getHelpDirUrl; any text after # selects an anchor in the page.
 */
package com.novell.gw.jclient.application.frames.help;

public class HelpUtils {
	public static final String WHATS_NEW_RELATIVE_URL="whatsnew.html";
	public static final String TIME_FORMAT_RELATIVE_URL="getorg_customizing_datetime_defaults.html#time";
	public static final String SHORT_DATE_FORMAT_RELATIVE_URL="getorg_customizing_datetime_defaults.html#dateshort";
	public static final String LONG_DATE_FORMAT_RELATIVE_URL="getorg_customizing_datetime_defaults.html#datelong";
	public static final String INDEX_FILE_RELATIVE_URL="index.html";
	public static final String NOTIFY_RELATIVE_URL="notify.html";
	
	
}
