/*
 * Converts EnvironmentOptions, including its selection colors and web proxy settings, to and from
 * Properties using keys under env. readOptions builds a fresh EnvironmentOptions and parses each
 * key that is present. Any value that fails to parse or set is logged, and that setting keeps its
 * default. createProperties first lets the options object write its own entries into an
 * EnvironmentProperties, whose put stores any Color as its packed RGB integer. It then adds the
 * proxy settings directly.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;
import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.UIColorOptions;

import java.awt.Color;
import java.util.Properties;

import org.apache.log4j.Logger;

public class EnvironmentOptionsProperties extends OptionsProperties<EnvironmentOptions>
{
	private static Logger logger = Logger.getLogger(EnvironmentOptionsProperties.class);
	
	private static final String PREFIX = "env.";
	private static final String COLORS = PREFIX + "colors.";
	public static final String INACTIVE_SEL_FOREGR = COLORS + "inactive_selection.foreground";
	public static final String INACTIVE_SEL_BACKGR = COLORS + "inactive_selection.background";
	public static final String ATTACHMENT_ICON_SIZE = PREFIX + "attachment_icon_size";
	public static final String HEADER_ALIGNED = PREFIX + "header.aligned";
	public static final String HIDE_SYSTEM_ATTACHMENTS = PREFIX + "hide_sys_att";
	public static final String WEB_PROXY_PREFIX = PREFIX + "web_proxy.";
	public static final String PROXY_ENAMBED = WEB_PROXY_PREFIX + "enabled";
	public static final String AUTO_CONFIGURED = WEB_PROXY_PREFIX + "auto_configuration";
	public static final String AUTO_CONFIGURATION_URL= WEB_PROXY_PREFIX + "auto_configuration_url";
	public static final String MANUAL_CONFIGURATION_SERVER= WEB_PROXY_PREFIX + "manual_configuration_server";
	public static final String MANUAL_CONFIGURATION_PORT= WEB_PROXY_PREFIX + "manual_configuration_port";
	public static final String BYPASS_ADDRESS_LIST= WEB_PROXY_PREFIX + "bypass_address_list";

	public Options readOptions(Properties properties)
	{
		EnvironmentOptions  environmentOptions  = new EnvironmentOptions();
		String value;

		value = properties.getProperty(ATTACHMENT_ICON_SIZE);
		if(value!=null)
		{
			try
			{
				// Integer.parseInt throws on text such as "large" or an empty string; the catch
				// logs it and the icon size keeps its default.
				environmentOptions.setAttachmentIconSizeID(Integer.parseInt(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(HEADER_ALIGNED);
		if(value!=null)
		{
			try
			{
				environmentOptions.setHeaderAligned(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(HIDE_SYSTEM_ATTACHMENTS);
		if(value!=null)
		{
			try
			{
				environmentOptions.setHideSystemAttachments(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		// The two color keys below are applied through this object rather than through setters on
		// environmentOptions.
		UIColorOptions uiColorOptions = environmentOptions.getColorOptions();

		
		value = properties.getProperty(INACTIVE_SEL_BACKGR);
		if(value!=null)
		{
			try
			{
				// new Color(int) reads the low 24 bits as RGB and forces full opacity. A stored
				// value from getRGB is negative for opaque colors; for example, -16777216
				// (0xFF000000) parses cleanly and reads back as black.
				uiColorOptions.setInactiveSelectionBackground(new Color(Integer.parseInt(value)));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}
		
		value = properties.getProperty(INACTIVE_SEL_FOREGR);
		if(value!=null)
		{
			try
			{
				uiColorOptions.setInactiveSelectionForeground(new Color(Integer.parseInt(value)));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}
		
		value = properties.getProperty(PROXY_ENAMBED);
		if(value!=null)
		{
			try
			{
				environmentOptions.setProxyEnabled(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(AUTO_CONFIGURED);
		if(value!=null)
		{
			try
			{
				environmentOptions.setProxyAutoConfigured(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(AUTO_CONFIGURATION_URL);
		if(value!=null)
		{
			try
			{
				environmentOptions.setProxyAutoConfigurationUrl(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(MANUAL_CONFIGURATION_SERVER);
		if(value!=null)
		{
			try
			{
				environmentOptions.setProxyManualConfigurationServer(value);
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(MANUAL_CONFIGURATION_PORT);
		if(value!=null)
		{
			try
			{
				// The port must be a plain decimal integer; a value like "8080/tcp" is logged and
				// skipped.
				environmentOptions.setProxyManualConfigurationPort(Integer.parseInt(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(BYPASS_ADDRESS_LIST);
		if(value!=null)
		{
			try
			{
				// The bypass list is stored as one comma-joined string, and createProperties
				// writes it with the same separator so the two sides match.
				environmentOptions.setProxyBypassAddressList(readStringList(value, ","));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		return environmentOptions;
	}
	
	@Override
	public Properties createProperties(EnvironmentOptions options)
	{
		EnvironmentProperties environmentProperties = new EnvironmentProperties();
		// saveToProperties runs first, so any same-named key it writes is overwritten by the
		// explicit proxy puts that follow.
		options.saveToProperties(environmentProperties);
		environmentProperties.put(PROXY_ENAMBED, options.isProxyEnabled());
		environmentProperties.put(AUTO_CONFIGURED, options.isProxyAutoConfigured());
		environmentProperties.put(AUTO_CONFIGURATION_URL, options.getProxyAutoConfigurationUrl());
		environmentProperties.put(MANUAL_CONFIGURATION_SERVER, options.getProxyManualConfigurationServer());
		environmentProperties.put(MANUAL_CONFIGURATION_PORT, options.getProxyManualConfigurationPort());
		// If joining the bypass list fails, only that key is left out; the rest of the properties
		// are still returned.
		try
		{
			environmentProperties.put(BYPASS_ADDRESS_LIST, 
			writeStringList(options.getProxyBypassAddressList(), ","));
		}
		catch (Exception e)
		{
			logger.error(e);
		}
		return environmentProperties;
	}

	protected static class EnvironmentProperties extends SortedProperties
	{
		/**
		 * Colors become the Integer from getRGB. For example, Color.LIGHT_GRAY (192,192,192) is
		 * stored as -4144960, which readOptions turns back into the same color. For a Color this
		 * put returns null rather than the previous value.
		 */
		public synchronized Object put(Object key, Object value)
		{
			if(value instanceof Color)
			{
				super.put(key, ((Color)value).getRGB());
				return null;
			}
			return super.put(key, value);
		}
	}
}
