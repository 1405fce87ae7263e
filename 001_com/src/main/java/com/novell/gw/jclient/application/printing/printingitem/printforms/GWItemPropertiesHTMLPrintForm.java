/*
 * Prints an item's properties as HTML. Just before printing, onPrintBegin asks the native item to
 * write its info to a temp file named after the item ID. It then reads that file back and shows it
 * in the editor in HTML view mode. If the file cannot be opened or read, the editor shows a
 * plain-text failure message instead, so the form still has something to print.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.novell.gw.jclient.application.printing.basicforms.HTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.syreren.components.htmleditor.HTMLConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Prints the properties of an item.
 * The form contains simply an html editor pane.
 */
public class GWItemPropertiesHTMLPrintForm extends HTMLPrintForm
{
	private static Logger logger = Logger.getLogger(GWItemPropertiesHTMLPrintForm.class);
	
	public GWItemPropertiesHTMLPrintForm(AbstractItem item, ItemChecksPanel modelIC,String filenameHTMLBody)
	{
		super(item, modelIC, filenameHTMLBody);
	}
	
	public String toString()
	{
		return StringResources.GWITEM_PROPERTIES_HTML_PRINT_FORM;
	}

    /**
     * The superclass step runs first. The temp file is then rewritten on each call, so the output
     * reflects the item at the moment of printing.
     */
    public void onPrintBegin()
    {
    	super.onPrintBegin();
    	// dump the contents of the item to a temp file.
    	String path = PathManager.getTempFolderPath() + File.separator+item.getID()+".html";
    	item.getNativeItem().getInfoFile(path);
    	// now open the file for read.
    	FileReader fr;
		try
		{
			fr = new FileReader(path);
			try
			{
				BufferedReader br = new BufferedReader(fr);
				String s, s1 = "";
				// readLine drops line terminators and each line is appended directly, so the
				// file's lines are joined with no separator between them.
				while((s = br.readLine())!=null)
	            	s1+=s;
				editor.setMode(HTMLConstants.MODE_HTML_VIEW);
	            editor.setStyledText(s1);
			}
			catch(Exception e)
			{
				// Any error while reading or setting the text is logged and replaced by the
				// failure message rather than being passed to the caller.
				logger.error(e);
				editor.setMode(HTMLConstants.MODE_HTML_VIEW);
	            editor.setPlainText(StringResources.FAILED_TO_READ_MESSAGES_PROPERTIES);
			}
			finally
			{
				try
				{
					// Runs whether reading succeeded or not; closing fr also releases the
					// BufferedReader wrapped around it.
					fr.close();
				}
				catch (IOException e)
				{
					logger.error(e);
				}
			}
		}
		catch (FileNotFoundException e)
		{
			// Reached when the temp file does not exist or cannot be opened; the same failure text
			// is shown as for a read error.
			editor.setMode(HTMLConstants.MODE_HTML_VIEW);
            editor.setPlainText(StringResources.FAILED_TO_READ_MESSAGES_PROPERTIES);
		}
    }
}
