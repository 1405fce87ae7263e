/*
 * Converts NotifierOptions to and from flat string properties: createProperties writes the two
 * flags and, when one is set, the dialog position under "notify."-prefixed keys, and readOptions
 * rebuilds a new NotifierOptions from the same keys. A key missing from the input leaves whatever
 * value the new NotifierOptions starts with.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.NotifierOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.awt.Point;
import java.util.Properties;

import org.apache.log4j.Logger;

public class NotifierOptionsProperties extends OptionsProperties<NotifierOptions>
{
	private static Logger logger = Logger.getLogger(NotifierOptionsProperties.class);
	public final static String  PREFIX             = "notify.";
	public final static char    DOT                = '.';
	public final static String  NOTIFICATION_ENABLED    = PREFIX+"notifications_enabled";
	public final static String  SHOW_IN_TRAY      = PREFIX+"show_in_tray";
	public final static String  NOTIFICATION_DIALOG     = PREFIX+"notification_dialog";
	public final static String  BOUNDS             = "bounds";
	public final static String  X                  = "x";
	public final static String  Y                  = "y";

	
	@Override
	public Properties createProperties(NotifierOptions options)
	{
		SortedProperties p = new SortedProperties();

		p.put(NOTIFICATION_ENABLED, options.isNotificationEnabled());
		p.put(SHOW_IN_TRAY, options.isShowInTray());
		Point pos = options.getNotificationDialogPosition();
		if(pos != null)
		{
			// Yields "notify.notification_dialog.bounds.", so the coordinates land under keys
			// ending in "x" and "y"; readOptions builds the identical prefix, so the two must
			// change together.
			String prefix = NOTIFICATION_DIALOG+DOT+BOUNDS+DOT;
			// getX returns a double, and the cast lets the int overload of SortedProperties.put
			// store "120" rather than "120.0".
			p.put(prefix + X, (int)pos.getX());
			p.put(prefix + Y, (int)pos.getY());
		}
		return p;
	}

	@Override
	public Options readOptions(Properties p)
	{
		NotifierOptions options = new NotifierOptions();
		
		//try to read the values for the standard options
		String strShowNotifications = p.getProperty(NOTIFICATION_ENABLED);
		// parseBoolean gives true only for "true" in any letter case, so other text such as "yes"
		// turns the flag off instead of failing.
		if(strShowNotifications != null)
		{
			try 
			{
				options.setNotificationEnabled(Boolean.parseBoolean(strShowNotifications));
			} 
			catch (Exception e) 
			{
				logger.error(e);
			}
			
		}
		String strShowTray = p.getProperty(SHOW_IN_TRAY);
		if (strShowTray != null)
		{
			try
			{
				options.setShowInTray(Boolean.parseBoolean(strShowTray));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}
		String prefix = NOTIFICATION_DIALOG+DOT+BOUNDS+DOT;
		String[] pos = new String[2];
		pos[0] = p.getProperty(prefix + X);
		pos[1] = p.getProperty(prefix + Y);
		// The position is applied only when both coordinates exist; a non-numeric one makes
		// parseInt throw, which is logged and leaves the position unset.
		if(pos[0] != null && pos[1] != null)
		{
			try 
			{
				options.setNotificationDialogPosition(
						new Point(Integer.parseInt(pos[0]),Integer.parseInt(pos[1]))
						); 
			} 
			catch (Exception e) 
			{
				logger.error(e);
			} 
		}
		return options;
	}
	
}
