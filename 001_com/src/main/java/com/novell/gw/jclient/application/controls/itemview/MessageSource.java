/*
 * Displays the raw source of a mail message by finding its source attachment, saving it to a temp
 * file and loading that file into an HTML viewer. The viewer is either an external browser
 * component or a built-in text viewer, depending on GWClient.USE_EXTERNAL_HTML_VIEWER. setItem
 * marks the content unread, and loadContent does the work once per item. Files with an .822
 * extension are first copied to a .txt temp file, and release frees the external browser.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.components.htmleditor.BrowserType;
import com.syreren.components.htmleditor.GWBrowserFactory;
import com.syreren.components.htmleditor.GWMozillaBrowser;
import com.syreren.components.htmleditor.HTMLTextViewer;
import com.syreren.components.htmleditor.SimpleHTMLViewer;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ItemBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.channels.FileChannel;
import java.util.List;

import javax.swing.ScrollPaneConstants;

import org.apache.log4j.Logger;

/**
 * Shows mail message source using HTML view page
 */
public class MessageSource extends OrientablePanel implements ItemBox {
	private static Logger logger = Logger.getLogger(MessageSource.class);
	
	/**
	 * Reset by setItem. It is set before any lookup, so a failed lookup is not retried for the
	 * same item.
	 */
	private boolean contentRead = false;
	private SimpleHTMLViewer htmlViewer;
	private AbstractItem item;
	
	
	public MessageSource(AbstractItem item, MVCController controller) {
		this(controller);
		this.item = item;
	}
	

	public MessageSource(MVCController controller) {
		if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			htmlViewer = GWBrowserFactory.getBrowser(controller, BrowserType.MESSAGE_SOURCE);
		}
		else {
			htmlViewer = new HTMLTextViewer();
		}
		this.setLayout(new BorderLayout());
		OrientableScrollPane sp = new OrientableScrollPane((Component)htmlViewer);
		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		this.add(sp, BorderLayout.CENTER);
		this.setName(StringResources.MESSAGE_SOURCE);
	}


	public void setItem(AbstractItem item) {
		contentRead = false;
		this.item = item;
	}


	public AbstractItem getItem() {
		return item;
	}


	@Override
	public void loadContent() {
		readSourceAttachment();
	}
	
	
	/**
	 * Reads mail message source attachment using html view
	 **/
	private void readSourceAttachment() {
		if (!contentRead) {
			// Clears the viewer first, so when no source can be shown the panel is empty rather
			// than showing the previous item's source.
			htmlViewer.setStyledText("");
			contentRead = true;
			int sourceAttachmentIndex = item.getNativeItem().findSourceAttachment();
			logger.debug("sourceAttachmentIndex: " + sourceAttachmentIndex);
			// A negative index means there is no source attachment, and the viewer stays empty.
			if (sourceAttachmentIndex > -1) {
				List alist = item.getAttachments();
				logger.debug("number of attachments: " + alist.size());
				// An index past the end is lowered to the last attachment. For example, index 5
				// with 3 attachments becomes 2, and with no attachments it falls to -1, which the
				// next check catches.
				while (sourceAttachmentIndex >= alist.size()) { // clamp the index to the attachment list
					sourceAttachmentIndex--;
					logger.debug("reducing incorrect sourceAttachmentIndex to: " + sourceAttachmentIndex);
				}
				if (sourceAttachmentIndex < 0) {
					return;
				}
				GWAttachment attachment = (GWAttachment)alist.get(sourceAttachmentIndex);
				logger.debug("attachment to show: " + attachment);
				if (attachment == null) {
					return;
				}
				
				String filePath = attachment.saveToTempFile();
				// A null or empty path means the attachment could not be saved, and the viewer
				// stays empty.
				if (filePath == null || filePath.equals("")) {
					logger.debug(">>  CAN'T SAVE ATTACHMENT <<");
					return;
				}
				File file = new File(filePath);
				if (file.exists()) {
					try {
						// The extension is compared case-insensitively.
						if (new String("822").equalsIgnoreCase(Utils.getExtention(file.getName()))) { // need to copy to a file with .txt extension
							logger.debug(".822 file encountered, copying to .txt");
							file = copy822FileToTxtFile(file);
						}
						// MalformedURLException and IOException from the copy are only logged,
						// leaving the viewer empty.
						htmlViewer.setPage(file.toURL());
					}
					catch (MalformedURLException ex) {
						logger.error(ex, ex);
					}
					catch (IOException ex) {
						logger.error(ex, ex);
					}
				}
			}
		}
	}

	
	/**
	 * Copies the whole file into a new temp file in the same folder, named from the original name
	 * plus generated characters and a .txt suffix, and returns it. Both channels are closed
	 * whether or not the copy fails, and any IOException reaches the caller.
	 */
	private File copy822FileToTxtFile(File origFile) throws IOException {
		assert origFile.exists() : "file does not exist: " + origFile;
		
		FileChannel ic = null;
		FileChannel oc = null;
		File tempFile = null;
		try {
			tempFile = File.createTempFile(origFile.getName(), ".txt", origFile.getParentFile());

			ic = new FileInputStream(origFile).getChannel();
			oc = new FileOutputStream(tempFile).getChannel();
	        ic.transferTo(0, ic.size(), oc);
		}
		catch(IOException ex) {
			throw ex;
		}
		finally {
			if (ic != null) {
				ic.close();
			}
			if (oc != null) {
				oc.close();
			}
		}
		return tempFile;
	}
	
	public void release() {
		// mozilla browser had to be freed
		if (htmlViewer != null && GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			GWBrowserFactory.releaseBrowser((GWMozillaBrowser)htmlViewer);
		}
	}
}
