/*
 * Converts GeneralOptions to and from Properties using keys under general. In readOptions, boolean
 * and integer keys are applied only when present and parsable, and failures are logged. The
 * address book IDs, renderer version, browser and archive directory are passed straight to their
 * setters, so a missing key sets them to null. createProperties always writes the boolean and
 * integer settings and writes the browser and archive directory only when they are non-null. A
 * null address book ID or renderer version is logged instead of written.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Properties;

import org.apache.log4j.Logger;

public class GeneralOptionsProperties extends OptionsProperties<GeneralOptions>
{
	private static Logger logger = Logger.getLogger(GeneralOptionsProperties.class);
	
	private static final String SHOW_SMART_TOOLTIP = "general.show_smart_tooltip";
	private static final String DELETE_CONFIRMATION = "general.delete_confirmation";
	private static final String LOCAL_MODE_USED = "general.local_mode_used";
	private static final String ITEMS_COUNT = "general.items_count";
	private static final String FRAME_ADDRESS_BOOK_ID = "general.frame_address_book_id";
	private static final String AS_ADDRESS_BOOK_ID = "general.as_address_book_id";
	private static final String WEBRENDERER_VERSION = "general.webrenderer.version";
	private static final String ITEM_DELETE_KEY = "general.item_delete_key";
	private static final String NAME_COMPLETION = "general.name_completion";
	private static final String SHOW_QUICK_INFO = "general.show_quick_info";
	private static final String DEFAULT_WEB_BROWSER = "general.default_web_browser";
	private static final String ARCHIVE_DIR = "general.archive_dir";
	private static final String DEFAULT_VIEW_HTML = "general.default_view_html";
	private static final String DEFAULT_COMPOSE_HTML = "general.default_compose_html";

		
	public Options readOptions(Properties properties)
	{
		GeneralOptions  generalOptions  = new GeneralOptions();
		String value;  
		
		value = properties.getProperty(SHOW_SMART_TOOLTIP);
		
		if(value!=null)
		{
			try
			{
				// readBoolean is inherited from OptionsProperties; any exception it throws is
				// logged and the tooltip setting keeps its default.
				generalOptions.setSmartToolTipEnabled(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(DELETE_CONFIRMATION);
		if(value!=null)
		{
			try
			{
				generalOptions.setDeletionConfirmation(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(LOCAL_MODE_USED);
		if(value!=null)
		{
			try
			{
				generalOptions.setLocal(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(ITEMS_COUNT);
		if(value!=null)
		{
			try
			{
				// Only NumberFormatException is caught for the integer keys, so text like "fifty"
				// is logged, but any other exception from the setter leaves readOptions.
				generalOptions.setItemsCount(Integer.parseInt(value));
			}
			catch (NumberFormatException exc)
			{
				logger.error(exc);
			}
		}

		value = properties.getProperty(FRAME_ADDRESS_BOOK_ID);
		// There is no null check here, so an absent key passes null to the setter and replaces
		// whatever default GeneralOptions held.
		generalOptions.setSelectedAddressBookID(value);

		value = properties.getProperty(AS_ADDRESS_BOOK_ID);
		generalOptions.setSelectedAddressSelectorBookID(value);
		
		value = properties.getProperty(WEBRENDERER_VERSION);
		generalOptions.setWebRendererVersion(value);

		value = properties.getProperty(ITEM_DELETE_KEY);
		if(value!=null)
		{
			try
			{
				generalOptions.setItemDeleteKey(Integer.parseInt(value));
			}
			catch (NumberFormatException exc)
			{
				logger.error(exc);
			}
		}
		
		value = properties.getProperty(NAME_COMPLETION);
		if(value!=null)
		{
			try
			{
				// The stored flag is the disabled state, matching createProperties, which writes
				// isDisabledNameCompletion under the same key.
				generalOptions.setDisabledNameCompletion(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}

		value = properties.getProperty(SHOW_QUICK_INFO);
		if(value!=null)
		{
			try
			{
				// As with name completion, the key holds the disabled state, written from
				// isDisableQuickInfo.
				generalOptions.setDisableQuickInfo(readBoolean(value));
			}
			catch (Exception e)
			{
				logger.error(e);
			}
		}


		// These two are passed through even when absent. createProperties omits them when null, so
		// a null value round-trips as a missing key and comes back as null.
		generalOptions.setDefaultWebBrowser(properties.getProperty(DEFAULT_WEB_BROWSER));
		generalOptions.setArchiveDir(properties.getProperty(ARCHIVE_DIR));
		value = properties.getProperty(DEFAULT_VIEW_HTML);
		if(value!=null)
		{
			// Unlike the other booleans, these two HTML flags have no try block, so an exception
			// from readBoolean here propagates out of readOptions.
			generalOptions.setDefaultViewHTML(readBoolean(value));
		}
		value = properties.getProperty(DEFAULT_COMPOSE_HTML);
		if(value!=null)
		{
			generalOptions.setDefaultComposeHTML(readBoolean(value));
		}
		
		return generalOptions;
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.bl.om.options.properties.OptionsProperties#createProperties(com.novell.gw.jclient.bl.om.options.Options)
	 */
	@Override
	public Properties createProperties(GeneralOptions options)
	{
		SortedProperties properties = new SortedProperties();
		// The boolean and integer settings are written unconditionally, so every saved map has
		// these nine keys regardless of defaults.
		properties.put(SHOW_SMART_TOOLTIP, options.isSmartToolTipEnabled());
		properties.put(DELETE_CONFIRMATION, options.isDeleteConfirmationAllowed());
		properties.put(LOCAL_MODE_USED, options.isLocal());
		properties.put(ITEMS_COUNT, options.getItemsCount());
		properties.put(ITEM_DELETE_KEY, options.getItemDeleteKey());
		properties.put(NAME_COMPLETION, options.isDisabledNameCompletion());
		properties.put(SHOW_QUICK_INFO, options.isDisableQuickInfo());
		properties.put(DEFAULT_VIEW_HTML, options.isDefaultViewHTML());
		properties.put(DEFAULT_COMPOSE_HTML, options.isDefaultComposeHTML());
		if(options.getDefaultWebBrowser()!=null)
		{
			properties.put(DEFAULT_WEB_BROWSER, options.getDefaultWebBrowser());
		}
		if(options.getArchiveDir()!=null)
		{
			properties.put(ARCHIVE_DIR, options.getArchiveDir());
		}
		
		String selectedAddressSelectorBookID = options.getSelectedAddressSelectorBookID();
		// A null ID is logged and left out, so the next readOptions finds no key and passes null
		// back to the matching setter.
		if(selectedAddressSelectorBookID==null)
		{
			logger.error("getSelectedAddressSelectorBookID returned null!!");
		}
		else
		{
			properties.put(AS_ADDRESS_BOOK_ID,selectedAddressSelectorBookID);
		}

		String selectedAddressBookID = options.getSelectedAddressBookID();
		if(selectedAddressBookID==null)
		{
			logger.error("getSelectedAddressBookID returned null!!");
		}
		else
		{
			properties.put(FRAME_ADDRESS_BOOK_ID,selectedAddressBookID);
		}

		// The renderer version follows the same rule: it is written only when non-null, and
		// otherwise an error is logged.
		String webRendererVersion = options.getWebRendererVersion();
		if(webRendererVersion==null)
		{
			logger.error("getWebRendererVersion returned null!!");
		}
		else
		{
			properties.put(WEBRENDERER_VERSION,webRendererVersion);
		}

		return properties;
	}
}
