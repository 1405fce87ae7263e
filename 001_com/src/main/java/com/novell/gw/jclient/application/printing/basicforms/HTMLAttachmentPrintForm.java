package com.novell.gw.jclient.application.printing.basicforms;

import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;

import java.net.URL;

/**
 * Print form for displaying html attachments
 * 
 */
public class HTMLAttachmentPrintForm extends HTMLPrintForm {
	/**
	 * Constructor
	 * 
	 * @param source -
	 *            URL of the HTML attachment
	 * @param itemChecksPanel -
	 *            checkpanel reference where info is stored
	 */
	public HTMLAttachmentPrintForm(URL source, ItemChecksPanel itemChecksPanel, String tempFilePath) {
		// The source URL, checks panel and temporary file path go to HTMLPrintForm unchanged.
		super(source, itemChecksPanel, tempFilePath);
	}

	/**
	 * We need to override this method to avoid printing additional item headers
	 * 
	 * @see com.novell.gw.jclient.application.printing.basicforms.HTMLPrintForm#getItemHeaders()
	 */
	protected String getItemHeaders() {
		// Returning no header text means only the attachment's own HTML is printed.
		return "";
	}
}
