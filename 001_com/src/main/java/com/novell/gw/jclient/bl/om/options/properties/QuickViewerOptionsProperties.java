/*
 * Converts QuickViewerOptions to and from properties under the "quickviewer." prefix:
 * createProperties stores four boolean flags as text, and readOptions sets each flag on a new
 * QuickViewerOptions only when its key is present.
 */
package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.Options;
import com.novell.gw.jclient.bl.om.options.QuickViewerOptions;

import java.util.Properties;

public class QuickViewerOptionsProperties extends OptionsProperties<QuickViewerOptions>
{
	
	public final static String  PREFIX             = "quickviewer.";
	public final static String  RIGHT_POSITION     = PREFIX+"right_position";
	public final static String  SHOW_QUICKVIEWER   = PREFIX+"show";
	public final static String  SHOW_QV_ATTACHMENTS = PREFIX+"show_attachments";
	public final static String  SHOW_QV_TOOLBAR     = PREFIX+"show_toolbar";

	
	@Override
	public Options readOptions(Properties p)
	{
		QuickViewerOptions options = new QuickViewerOptions();
		
		//try to read the values for the standard options
		String strRightPosition = p.getProperty(RIGHT_POSITION);
		// Boolean.parseBoolean returns true only for "true" in any case, so any other stored text
		// turns the option off; a missing key leaves the value a new QuickViewerOptions starts
		// with.
		if(strRightPosition != null)
		{
			try 
			{
				options.setRightPosition(Boolean.parseBoolean(strRightPosition));
			} 
			catch (Exception e) 
			{
				// The failure goes to standard error rather than a logger, and reading carries on
				// with the next key.
				e.printStackTrace();
			}
			
		}
		String strShowQuickViewer = p.getProperty(SHOW_QUICKVIEWER);
		if(strShowQuickViewer != null)
		{
			try 
			{
				options.setQuickViewerEnabled(Boolean.parseBoolean(strShowQuickViewer));
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
		}
		String strShowQVAttachments = p.getProperty(SHOW_QV_ATTACHMENTS);
		if(strShowQVAttachments != null)
		{
			try 
			{
				options.setShowAttachmentPanel(Boolean.parseBoolean(strShowQVAttachments));
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		String strShowQVToolBar = p.getProperty(SHOW_QV_TOOLBAR);
		if(strShowQVToolBar != null)
		{
			try 
			{
				options.setShowQVToolbar(Boolean.parseBoolean(strShowQVToolBar));
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		
		return options;
	}
	@Override
	public Properties createProperties(QuickViewerOptions options)
	{
		// SortedProperties stores each flag's string form, so the file holds "true" or "false",
		// which readOptions parses back.
		SortedProperties p = new SortedProperties();

		p.put(RIGHT_POSITION, options.isRightPosition());
		p.put(SHOW_QUICKVIEWER, options.isQuickViewerEnabled());
		p.put(SHOW_QV_ATTACHMENTS, options.isShowAttachmentPanel());
		p.put(SHOW_QV_TOOLBAR, options.isShowQVToolbar());
		return p;
	}
		
}
