/*
 * Prints a plain-text string through the HTML page-splitting path in RTF text view mode, and
 * overrides printHeader so no item header is inserted.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;

public class TextPrintForm extends HTMLPrintForm
{
	public TextPrintForm( String htmlStr, ItemChecksPanel itemChecksPanel, String userGuid )
	{
		super(htmlStr, itemChecksPanel, userGuid);
	}
	
	protected void printHeader()
	{
		// Plain text is printed without the item header.
	}

	public String toString() 
	{
		return StringResources.TEXT_PRINT_FORM;
	}
}
