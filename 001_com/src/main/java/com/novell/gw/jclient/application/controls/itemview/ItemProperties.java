/*
 * Displays an item's properties page as HTML, in either an external browser component or a
 * built-in text viewer chosen by GWClient.USE_EXTERNAL_HTML_VIEWER at construction. setItem stores
 * the item and marks the content unread. loadContent then has the native item write an HTML info
 * file into the temp folder and loads that file once. release frees the browser only when the
 * external viewer is in use.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.components.htmleditor.BrowserType;
import com.syreren.components.htmleditor.GWBrowserFactory;
import com.syreren.components.htmleditor.GWMozillaBrowser;
import com.syreren.components.htmleditor.HTMLTextViewer;
import com.syreren.components.htmleditor.SimpleHTMLViewer;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ItemBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.PathManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;

import org.apache.log4j.Logger;

/**
 * Shows HTML view item page.
 */
public class ItemProperties extends OrientablePanel implements ItemBox {
	private static Logger logger = Logger.getLogger(ItemProperties.class);
	
	/**
	 * Reset by setItem. While it is true, loadContent neither writes nor reloads the page.
	 */
	private boolean contentRead = false;
	private SimpleHTMLViewer htmlViewer;
	private AbstractItem item;
	
	
	public ItemProperties(MVCController controller) {
		if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			htmlViewer = GWBrowserFactory.getBrowser(controller, BrowserType.ITEM_PROPERTIES);
		}
		else {
			htmlViewer = new HTMLTextViewer();
		}
		this.setLayout(new BorderLayout());
		this.add((Component)htmlViewer, BorderLayout.CENTER);
		this.setName(StringResources.PROPERTIES);
	}

	public void clear() {
		htmlViewer.clear();
	}
	
	
	/**
	 * Reads html view item page
	 **/
	private void readHtmlContent() {
		if (!contentRead) {
			// The file is named after the item ID, so ID "A1" gives "<temp folder>/A1.html". An
			// item must be set before loadContent.
			String filePath = PathManager.getTempFolderPath() + java.io.File.separator + item.getID() + ".html";
			item.getNativeItem().getInfoFile(filePath);
			// Marked read even if no file appears, so a failed export is not retried until setItem
			// is called again.
			contentRead = true;
			File file = new File(filePath);
			if (file.exists()) {
				try {
					htmlViewer.setPage(file.toURL());
				}
				catch (MalformedURLException ex) {
					logger.error(ex);
				}
			}
		}
	}
	
	public void release() {
		// mozilla browser better be freed
		if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			// The cast matches the browser obtained from GWBrowserFactory in the constructor under
			// the same setting.
			GWBrowserFactory.releaseBrowser((GWMozillaBrowser)htmlViewer);
		}
	}
	

	public void setItem(AbstractItem item) {
		contentRead = false;
		this.item = item;
	}

	public AbstractItem getItem() {
		return item;
	}

	public void loadContent() {
		readHtmlContent();
	}


}
