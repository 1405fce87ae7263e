/*
 * Fills the inherited HTML editor with an item's message for printing. For a non-HTML message, the
 * text is searched case-insensitively for a "<body" tag. If one is found, the text is parsed into
 * a fresh HTML document; otherwise newlines become <br> breaks and the text is set directly. An
 * HTML message is instead loaded from the item's HTML body file, but only when that path is
 * non-null and non-empty.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import com.syreren.components.htmleditor.HTMLStyledEditorKit;
import com.novell.gw.jclient.application.printing.basicforms.HTMLPrintForm;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

public class GWItemHTMLPrintForm extends HTMLPrintForm
{
	private static Logger logger = Logger.getLogger(GWItemHTMLPrintForm.class);
	
	public GWItemHTMLPrintForm(AbstractItem item, ItemChecksPanel modelIC,String filenameHTMLBody)
	{
		super(item, modelIC, filenameHTMLBody);
		if(!item.isHTMLMessage())
		{
			String message = item.getMessage().getMessage();
			// could be a simple text or some html
			if(message.toLowerCase().contains("<body"))
			{
				HTMLStyledEditorKit htmlKit = new HTMLStyledEditorKit();
				try
				{
					Document doc = htmlKit.createDefaultDocument();
					// If read throws, setDocument is skipped and the error is only logged, so the
					// editor keeps whatever content it already had.
					htmlKit.read(new StringReader(message), doc, 0);
					editor.setDocument(doc);
				}
				catch (IOException e)
				{
					logger.error(e,e);
				}
				catch (BadLocationException e)
				{
					logger.error(e,e);
				}
			}
			else
				editor.setText(message.replaceAll("\n", "<br>"));
		}
		else
		{
			// now set the contents of the editor to be the item's
			// HTML body file
			try
			{
				// The path comes from the item itself, not from the filenameHTMLBody constructor
				// argument.
				String filenameHTMLBody1 = item.getHTMLBodyTextFile();
				if(filenameHTMLBody1 != null && filenameHTMLBody1.length() != 0)
					setPage((new File(filenameHTMLBody1).toURL()));
			}
			catch (MalformedURLException e)
			{
				logger.error(e,e);
			}
		}
	}
	
}
