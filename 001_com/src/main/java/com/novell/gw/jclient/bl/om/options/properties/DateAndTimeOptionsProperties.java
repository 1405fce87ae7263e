/*
 * Converts DateTimeOptions to and from a flat Properties map using keys under dateAndTime.
 * readOptions starts from a fresh DateTimeOptions and applies only the keys that are present. Any
 * value a setter rejects is logged and skipped, which leaves that setting at its default.
 * createProperties writes all six settings and stores time zones as their ID strings, which
 * readOptions turns back into TimeZone objects.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.DateTimeOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Properties;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class DateAndTimeOptionsProperties extends OptionsProperties<DateTimeOptions>
{
	private static Logger logger = Logger.getLogger(GeneralOptionsProperties.class);
	
	private static final String LONG_DATE_FORMAT = "dateAndTime.longDateFormat";
	private static final String SHORT_DATE_FORMAT = "dateAndTime.shortDateFormat";
	private static final String TIME_ZONE = "dateAndTime.GWTimeZoneOptions.timeZone"; 
	private static final String ALTERNATE_TIME_ZONE = "dateAndTime.GWTimeZoneOptions.alternateTimeZone"; 
	private static final String WORKSTATION_TIME_ZONE_LABEL = "dateAndTime.workstationTimeZone.label"; 
	private static final String ALTERNATE_TIME_ZONE_LABEL = "dateAndTime.alternateTimeZone.label"; 
	
	public Options readOptions(Properties properties)
	{
		DateTimeOptions  dateTimeOptions  = new DateTimeOptions();
		String value;
		
		value = properties.getProperty(SHORT_DATE_FORMAT);
		if(value!=null)
		{
			try
			{
				dateTimeOptions.setShortDateFormat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(LONG_DATE_FORMAT);
		if(value!=null)
		{
			try
			{
				dateTimeOptions.setLongDateFormat(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}
		
		value = properties.getProperty(TIME_ZONE);
		if(value!=null)
		{
			try
			{
				// TimeZone.getTimeZone does not throw for an unknown ID; it returns GMT. An
				// unrecognized name such as "Nowhere/City" is therefore stored as GMT and nothing
				// is logged.
				dateTimeOptions.setTimeZone(TimeZone.getTimeZone(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(ALTERNATE_TIME_ZONE);
		if(value!=null)
		{
			try
			{
				// The alternate zone goes through the same lookup, so it also falls back to GMT
				// for an unknown ID.
				dateTimeOptions.setAlternateTimeZone(TimeZone.getTimeZone(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(ALTERNATE_TIME_ZONE_LABEL);
		if(value!=null)
		{
			try
			{
				dateTimeOptions.setAlternateTimeZoneLabel(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(WORKSTATION_TIME_ZONE_LABEL);
		if(value!=null)
		{
			try
			{
				dateTimeOptions.setWorkstationTimeZoneLabel(value);
			}
			catch (Exception e)
			{
				logger.error(e);   
			}
		}
		return dateTimeOptions;
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.bl.om.options.properties.OptionsProperties#createProperties(com.novell.gw.jclient.bl.om.options.Options)
	 */
	@Override
	public Properties createProperties(DateTimeOptions options)
	{
		SortedProperties properties = new SortedProperties();
		properties.put(SHORT_DATE_FORMAT, options.getShortDateFormat());
		properties.put(LONG_DATE_FORMAT, options.getLongDateFormat());
		properties.put(ALTERNATE_TIME_ZONE_LABEL, options.getAlternateTimeZoneLabel());
		properties.put(WORKSTATION_TIME_ZONE_LABEL, 
				options.getWorkstationTimeZoneLabel());
		// Zones are written by ID, for example "America/New_York", which is the same form
		// getTimeZone reads back in readOptions.
		properties.put(TIME_ZONE, options.getTimeZone().getID());
		properties.put(ALTERNATE_TIME_ZONE, options.getAlternateTimeZone().getID());
		return properties;
	}
}
