/*
 * Converts InterfaceOptions to and from Properties under interface. keys, covering font name, font
 * size and a GTK look-and-feel flag. readOptions applies the size and flag only when they are
 * present and parsable, and passes the font name through even when absent. createProperties writes
 * all three values.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.InterfaceOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Properties;

import org.apache.log4j.Logger;

public class InterfaceOptionsProperties extends OptionsProperties<InterfaceOptions>
{
	private static Logger logger = Logger.getLogger(InterfaceOptionsProperties.class);

	private static final String PREFIX = "interface.";
	public static final String INTERFACE_FONT_NAME = PREFIX + "font.name";
	public static final String INTERFACE_FONT_SIZE = PREFIX + "font.size";
	public static final String GTK_LOOK_AND_FEEL = PREFIX + "gtk_look_and_feel";

	public Options readOptions(Properties properties)
	{
		InterfaceOptions interfaceOptions = new InterfaceOptions();
		String value;
		
		// A non-numeric size such as "12pt" is logged and skipped.
		value = properties.getProperty(INTERFACE_FONT_SIZE);
		if(value!=null)
		{
			try
			{
				// new Integer(String) parses like Integer.parseInt, so surrounding spaces such as
				// " 12" also fail and are logged.
				interfaceOptions.setFontSize(new Integer(value));
			}
			catch (NumberFormatException e)
			{
				logger.error(e);
			}
		}
		
		value = properties.getProperty(INTERFACE_FONT_NAME);
		// There is no null check, so an absent key sets the font name to null.
		interfaceOptions.setFontName(value);

		value = properties.getProperty(GTK_LOOK_AND_FEEL);
		if(value!=null)
		{
			try
			{
				// A value readBoolean rejects is logged and the look-and-feel flag keeps its
				// default.
				interfaceOptions.setGtkLookAndFeel(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}
		return interfaceOptions;
	}
	
	@Override
	public Properties createProperties(InterfaceOptions options)
	{
		SortedProperties properties = new SortedProperties();
		properties.put(INTERFACE_FONT_NAME, options.getFontName());
		// The size is stored as the object getFontSize returns, and readOptions reads it back
		// through new Integer, so only plain decimal text round-trips.
		properties.put(INTERFACE_FONT_SIZE, options.getFontSize());
		properties.put(GTK_LOOK_AND_FEEL, options.isGtkLookAndFeel());
		return properties;
	}
}
