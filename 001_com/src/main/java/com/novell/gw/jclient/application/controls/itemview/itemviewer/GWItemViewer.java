/*
 * Displays one mail item in a panel: a properties header on top, the message body in a content
 * viewer, and an optional attachment list below it in a vertical split pane. When an item opened
 * from inside another is shown, a parent bar is added at the very top. setItem loads a top-level
 * item, while setAttachment, setEmbededMessage and openParentMessage move into attachments or
 * embedded items and back out. containerItem is the item last passed to setItem, currentItem is
 * the one whose body is displayed, and itemsStack holds the containers to return to, nearest last.
 * The GWItemViewerController built here receives commands and calls back into these methods.
 */
package com.novell.gw.jclient.application.controls.itemview.itemviewer;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindow;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.attachmentlist.AttachmentView;
import com.novell.gw.jclient.application.controls.attachmentlist.OpenAttachmentView;
import com.novell.gw.jclient.application.controls.itemview.EmbededParentView;
import com.novell.gw.jclient.application.controls.itemview.GWItemPropertiesPanel;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.ContentViewer;
import com.novell.gw.jclient.application.guimanager.GUIManager;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.apache.log4j.Logger;

public class GWItemViewer extends JPanel {
    private static Logger logger = Logger.getLogger(GWItemViewer.class);
     
    private AttachmentView attachmentView;
    private JSplitPane splitPane;
    private AbstractItem containerItem;
    private AbstractItem currentItem;
    private ContentViewer contentViewer;
	private GWItemPropertiesPanel itemPropertiesPanel;
	private EmbededParentView embededParentView;
	
	private JPanel mainContent;
	private static final int DEVIDER_SIZE = 4;
	/**
	 * Attachments larger than this many bytes get a message instead of a preview, but images and
	 * PDFs are checked first and are not subject to it.
	 */
	private static long MAX_PREVIEW_FILE_SIZE = 200000; //in bytes
	
	/**
	 * Tracks whether embededParentView is in the panel, so show and hide add or remove it at most
	 * once.
	 */
	private boolean embededParentViewAdded;
	private String frameName;
	/**
	 * Containers to go back to when leaving embedded items; the last element is the nearest
	 * parent.
	 */
	private LinkedList<AbstractItem> itemsStack = new LinkedList<AbstractItem>();
    private GWItemViewerController controller;
    /**
     * Set while an embedded item is shown in place, with the container pushed only for display;
     * setItem clears it and setAttachment uses it to unwind the stack.
     */
    private boolean fakeViewEmbededParent = false;
    
	public GWItemViewer(AbstractMVCController parentController, String frameName) {
	    super(new BorderLayout());
	    this.frameName = frameName;
	    // The controller must exist before the sub-views, since each of them is constructed with
	    // it.
	    controller = new GWItemViewerController(this);
	    controller.setParenController(parentController);
		contentViewer = new ContentViewer(controller);
		
		attachmentView = new OpenAttachmentView(true, controller);
	    attachmentView.setHideSystemAttachments(isHideSystemAttachments());
	    
		itemPropertiesPanel = new GWItemPropertiesPanel(controller);
		
		embededParentView = new EmbededParentView(controller);
		
		// build places the components created above, so it has to run last.
		build();
	}
	
	/**
	 * When flagKeepSwitchState = true item viewer
	 * keep the show attachment window state not changed
	 * to avoid jumps the state loaded from item viewer parameters
	 * 
	 * @param item
	 * @param flagKeepSwitchState
	 */
	public void setItem(AbstractItem item, final boolean flagKeepSwitchState) {
	    // Loading any item, or clearing, ends an in-place embedded preview.
	    fakeViewEmbededParent = false;
		if (item == null) {
		    // clear item
			currentItem = null;
			containerItem = null;
			contentViewer.clear();
			
			clearItemStack();
			hideEmbededParent();
			
			// hide attachment window
			splitPane.setDividerSize(0);
			splitPane.setBottomComponent(null);
		}
		else {
		    // setup initial set of item viewer
			ActionSwitchAttachmentWindow switchAction = 
			    (ActionSwitchAttachmentWindow)getController().getActionList().getAction(ActionKey.SWITCH_ATTACHMENT_WINDOW);
			boolean flagShowAttachment;

			// With flagKeepSwitchState the menu item's current selection is reused; otherwise the
			// switch follows the item, e.g. an item without extended attachments switches the list
			// off even if it was open.
			if (flagKeepSwitchState) {
			    flagShowAttachment = switchAction.getMenuItem().isSelected();
			} else {
			    flagShowAttachment = item.hasExtendedAttachments();
			}
			
			// setup attachment window
			switchAction.performSwitch(flagShowAttachment);
			
			// The split pane is laid out from the frame's stored show-attachment parameter, not
			// directly from flagShowAttachment.
			setShowAttachments();
			
			// setup message content
			currentItem = item;
			// Both references start at the new item; embedded navigation later moves only
			// currentItem.
			containerItem = item;
			setupItemMessage(item);
			
			// updatePlainHTML reads currentItem, so it must come after the assignment.
			getController().updatePlainHTML();
		}
		
	}


	public GWItemViewerController getController() {
        return controller;
    }

    /**
     * A file attachment is previewed by refreshAttachment, and an item attachment is shown in
     * place as an embedded message; objects of any other type are ignored.
     */
    void setAttachment(Object attach) {
	    if (attach instanceof GWAttachment) {
	        refreshAttachment((GWAttachment)attach);
	        
	        if (fakeViewEmbededParent) {
	            // remove stack items to stack end
	            int indexOf = itemsStack.indexOf(currentItem);
	            // Cuts the stack at currentItem's position, e.g. [A, B, C] with currentItem B
	            // (index 1) becomes [A]. Nothing is cut if currentItem is not on the stack.
	            if (indexOf >= 0) {
	                while (itemsStack.size() > indexOf) {
	                    itemsStack.removeLast();
	                }
	            }
	            
	            // The remaining last entry becomes the parent bar's model and is popped; from [A]
	            // the stack ends empty and updateEmbededParent hides the bar.
	            if (itemsStack.size() > 0) {
	                embededParentView.setMVCModel(itemsStack.getLast());
	                itemsStack.removeLast();
	            }
	            updateEmbededParent();
	            fakeViewEmbededParent = false;
	        }
	    }
	    else if (attach instanceof AbstractItem) {
	        AbstractItem gwItem = (AbstractItem) attach;
	        // Only currentItem changes; containerItem stays the outer item, which
	        // viewEmbededMessage compares against.
	        currentItem = gwItem;
	        setupItemMessage(gwItem);
	        viewEmbededMessage();
	    }
	}
	
	
	public void setupHTMLView() {
		// If currentItem is not an HTML message, setupHTMLMessage only logs and the displayed
		// content is left as it was.
		setupHTMLMessage(currentItem);
	}

	public void setupPlainTextView() {
		setupPlainMessage(currentItem);
	}
	
	
	private void build() {
	    mainContent = new JPanel(new BorderLayout());
		// The bottom component is removed right after construction; setItem and setShowAttachments
		// put attachmentView back when the list should show. A resize weight of 1 gives any extra
		// height to the content viewer.
		splitPane = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, contentViewer, attachmentView);
		splitPane.setOneTouchExpandable(false);
		splitPane.setResizeWeight(1);
		splitPane.setDividerSize(DEVIDER_SIZE);
		splitPane.setBottomComponent(null);
		
		mainContent.add(itemPropertiesPanel, BorderLayout.NORTH);
		mainContent.add(splitPane, BorderLayout.CENTER);
		
		add(mainContent, BorderLayout.CENTER);
	}
	
	/**
	 * Clears the viewer, then picks a preview by file extension. Images and PDFs are tested before
	 * the size limit, so a 300000-byte image is still shown, while a 300000-byte .txt gets the
	 * too-large message. Images, HTML and text are first saved to a file and loaded from its path;
	 * a GWCommandException is logged and leaves the viewer cleared.
	 */
	private void refreshAttachment(GWAttachment attachment) {
	    logger.debug("refreshAttachment entered");
		// clear viewer
	    String extention = Utils.getExtention(attachment.getFileName());
        contentViewer.clear();

        try {
            if (ControlsUtils.isImage(extention)) {
                // save image
                GWEngineUtils.saveAttachment(attachment);
                contentViewer.setupImage(ControlsUtils.getAttachmentFilePath(attachment).getAbsolutePath());
                
            } else if (ControlsUtils.isPDF(extention)) {
                contentViewer.setupMessage(StringResources.PDF_SHOULD_BE_VIEWED_WITH_AN_EXTERN);
            } else if (attachment.getSize() > MAX_PREVIEW_FILE_SIZE) {
            	contentViewer.setupMessage(StringResources.THE_ATTACHMENT_IS_TOO_LARGE);
            } else if (ControlsUtils.isHTML(extention)) {
                // save html
                GWEngineUtils.saveAttachment(attachment);
                contentViewer.setupHTMLPage(ControlsUtils.getAttachmentFilePath(attachment).getAbsolutePath());
                
            } else if (ControlsUtils.isText(extention)) {
                // save text
                GWEngineUtils.saveAttachment(attachment);
                contentViewer.setupMessage(ControlsUtils.getPage(ControlsUtils.getAttachmentFilePath(attachment).getAbsolutePath()));
            } else {
            	contentViewer.setupMessage(StringResources.THE_ATTACHMENT_CAN_ONLY_BE);
            }
        } catch (GWCommandException e) {
        	logger.error(e);
        	logger.debug(e,e);
        }

        logger.debug("refreshAttachment exited");
	}
	
	/**
	 * HTML is used only when the item is HTML and the general option prefers HTML; every other
	 * case shows plain text.
	 */
	private void setupItemMessage(AbstractItem item) {
	    boolean defaultViewHTML = 
		    	OptionManager.getInstance().getGeneralOptions().isDefaultViewHTML();
	    
		if (item.isHTMLMessage() && defaultViewHTML) {
			setupHTMLMessage(item);
		} else {
			setupPlainMessage(item);
		}
	}

	private void setupPlainMessage(AbstractItem item) {
		String message = item.getMessage().getMessage();
		contentViewer.setupMessage(message);
	}

	private void setupHTMLMessage(AbstractItem item) {
		if (item.isHTMLMessage()) {
			String htmlBodyTextFile = item.getHTMLBodyTextFile();
			contentViewer.setupHTMLPage(htmlBodyTextFile);
		} else {
			logger.debug("!!!! TRYING TO SHOW PLAIN TEXT AS HTML !!!!");
		}
	}

	
	
	public AbstractItem getContainerItem() {
		return containerItem;
	}
	
	
	public AbstractItem getCurrentItem() {
		return currentItem;
	}

	/**
	 * validate re-lays out the panel after the bar is removed, so the space it took is released.
	 */
	void hideEmbededParent() {
		if (embededParentViewAdded) {
			remove(embededParentView);
			embededParentViewAdded = false;
			validate();
		}
	}
	
	private void showEmbededParent() {
		if (!embededParentViewAdded) {
			// Placed in this panel's NORTH, above mainContent, whose own NORTH holds the
			// properties panel.
			add(embededParentView, BorderLayout.NORTH);
			embededParentViewAdded = true;
			validate();
		}
	}

	/**
	 * The divider size is set to 0 when the list is hidden, so no empty divider strip remains.
	 */
	public void setShowAttachments() {
		if (isShowAttachments()) {
			splitPane.setBottomComponent(attachmentView);
			splitPane.setDividerSize(DEVIDER_SIZE);
		} else {
		    splitPane.setDividerSize(0);
			splitPane.setBottomComponent(null);
		}
	}
	
	
	private boolean isShowAttachments() {
		return GUIManager.getFrameParameters(frameName).isShowAttachmentWindow();
	}

    private boolean isHideSystemAttachments() {
        return OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();
    }
	
	void setEmbededMessage(AbstractItem item) {
	    // containerItem has to be read and pushed before setItem replaces it with the embedded
	    // item; setItem does not clear the stack for a non-null item, so the push survives.
	    embededParentView.setMVCModel(containerItem);
		itemsStack.add(containerItem);
		showEmbededParent();
		setItem(item, true);
	}
	
	/**
	 * Pops the nearest container and reloads it with the switch state kept, e.g. [A, B] shows B
	 * with A in the parent bar, while [A] shows A and hides the bar. The properties and attachment
	 * views are then given the same item.
	 */
	public void openParentMessage() {
		if (itemsStack.size() > 0) {
			AbstractItem lastMessage = itemsStack.removeLast();
			if (itemsStack.size() == 0) {
				hideEmbededParent();
			} else {
				AbstractItem item = itemsStack.getLast();
				embededParentView.setMVCModel(item);
				showEmbededParent();
			}
			
			setItem(lastMessage, true);
			
			itemPropertiesPanel.setMVCModel(lastMessage);
			attachmentView.setMVCModel(lastMessage);
		}
	}
	
	public int getViewMode() {
		return contentViewer.getViewMode();
	}

	public void setHideSystemAttachments() {
	    attachmentView.setHideSystemAttachments(isHideSystemAttachments());
	}

	public void viewEmbededMessage() {
	    // When the container itself is displayed, the stack is cut at the container's position,
	    // dropping it and everything after it.
	    if (currentItem.equals(containerItem)) {
	        // remove stack items to stack end
	        int indexOf = itemsStack.indexOf(containerItem);
	        if (indexOf >= 0) {
	            while (itemsStack.size() > indexOf) {
	                itemsStack.removeLast();
	            }
	        }
	        fakeViewEmbededParent = false;
	    }
	    else {
	        // Otherwise the container is shown as parent and pushed once, with no duplicate, and
	        // the flag marks the push as display-only.
	        fakeViewEmbededParent = true;
	        embededParentView.setMVCModel(containerItem);
	        if (!itemsStack.contains(containerItem)) {
	            itemsStack.add(containerItem);
	        }
	    }
	    updateEmbededParent();
	}
	
	private void updateEmbededParent() {
	    // The bar is visible exactly when there is a container to return to.
	    if (itemsStack.size() > 0) {
            showEmbededParent();
        } else {
            hideEmbededParent();
        }

	}

	/**
	 * Does not hide the bar; callers such as the controller hide it separately.
	 */
	public void clearItemStack() {
	    itemsStack.clear();
	}

}
