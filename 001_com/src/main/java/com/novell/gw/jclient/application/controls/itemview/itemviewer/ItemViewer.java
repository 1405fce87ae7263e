/*
 * Shows a mail item and its attachments in one Swing component: a properties header and an
 * external-image warning on top, the message body over a resizable attachment list, and an
 * optional banner naming the enclosing message. A controller feeds it through
 * processGWItemSelected and processFolderSelected. Both call setItem and then loadContent, which
 * builds a tree of nested message attachments and renders the body as HTML or RTF. The attachment
 * list calls back into setAttachment, which either previews a file by type or moves to an embedded
 * message and uses the tree to find its parent. The inner focus policy and charset menu act on the
 * same shared current item and attachment.
 */
package com.novell.gw.jclient.application.controls.itemview.itemviewer;

import com.syreren.cache.IdentifiedObject;
import com.syreren.components.htmleditor.HTMLExternalTextViewer;
import com.syreren.components.htmleditor.InvalidTextException;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Utils;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionSwitchAttachmentWindow;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.attachmentlist.AttachmentView;
import com.novell.gw.jclient.application.controls.attachmentlist.OpenAttachmentView;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ItemBox;
import com.novell.gw.jclient.application.controls.itemview.EmbededParentView;
import com.novell.gw.jclient.application.controls.itemview.GWItemPropertiesPanel;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerController;
import com.novell.gw.jclient.application.controls.itemview.contentviewer.ContentViewer;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.application.frames.search.FrameItemSearchActionList;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageBody;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * Container component for viewing GroupWise item objects.
 * It is controlled by {@link ItemViewerController} instance.
 * 
 */
public class ItemViewer extends JComponent implements ItemBox, MVCView<ItemViewerController, Object> {

	private static Logger logger = Logger.getLogger(ItemViewer.class);
	
	/**
	 * Encodings offered in the Encoding menu for decoding text attachments; the platform default
	 * is preselected only if it is one of these six.
	 */
	private static final Charset[] STANDARD_CROSSPLATFORM_CHARSETS  ={Charset.forName("US-ASCII"),Charset.forName("ISO-8859-1"),Charset.forName("UTF-8"),Charset.forName("UTF-16BE"), Charset.forName("UTF-16LE"), Charset.forName("UTF-16")};
	
	private AttachmentView attachmentView;
	private JSplitPane splitPane;

	/**
	 *
	 * item in viewer
	 */
	private AbstractItem<?> item;
	/**
	 * The top-level item stays in item while this holds whatever is on screen: the same item, an
	 * embedded message picked from the tree, or the item behind a selected attachment.
	 */
	private AbstractItem currentItem;

	private ContentViewer contentViewer;
	private EmbededParentView embededParentView;
	private static final int DEVIDER_SIZE = 4;

	/**
	 * Compared with the attachment's getSize() in refreshAttachment; image and PDF attachments are
	 * checked before this limit, so only other types hit it.
	 */
	private static long MAX_PREVIEW_FILE_SIZE = 200000; // 200 k

	/**
	 * Records whether the parent banner is currently in the NORTH slot, so it is added or removed
	 * only once.
	 */
	private boolean embededParentViewAdded;

	/**
	 * Root holds the top-level item and each child node is an enclosed message item; it stays null
	 * until loadContent runs with a non-null item, which canSetAttachment checks.
	 */
	private DefaultMutableTreeNode itemsTree;
	
	private ItemViewerController controller;

	private FocusTraversalPolicy focusPolicy;
	
	private JPanel attachmentsPanel;

	private String splitterType;
	/**
	 * The attachment currently previewed, or null while a message body is shown; it also decides
	 * whether the charset menu is enabled.
	 */
	private GWAttachment attachment;

	private JPanel pnlInfo;

	private GWItemPropertiesPanel itemPropertiesPanel;

	private JPanel pnlHTMLMessageWarn;

	/**
	 * last selected folder
	 */
	private AbstractFolder selectedFolder;
	/** for logging only */
	private static int nextInstanceId = 0; 
	/**
	 * Taken once at construction and printed only by toString.
	 */
	private int instanceId = nextInstanceId++;
	private CharsetMenu charsetMenu = new CharsetMenu();

	/**
	 * Creates new instance of ItemViewer
	 */
	public ItemViewer(MVCController controller, String splitterType, boolean isChildComponent) {
		// Creation order matters: the local controller must exist before the content viewer,
		// attachment list, properties panel and banner, which all take it. The warning panel must
		// exist before build() places it in pnlInfo.
		super();
		logger.debug("creating: " + this);
		this.splitterType = splitterType;
		setLayout(new BorderLayout());
		setDoubleBuffered(true);
		setOpaque(true);
		this.controller = new ItemViewerController(this, controller, isChildComponent);
		contentViewer = new ContentViewer(this.controller);
		attachmentView = new OpenAttachmentView(true, this.controller);
		attachmentView.setPreferredSize(new Dimension(100, 60));
		attachmentView.setHideSystemAttachments(isHideSystemAttachments());
		
		itemPropertiesPanel = new GWItemPropertiesPanel(getController());

		embededParentView = new EmbededParentView(this.controller);

		focusPolicy = new ViewerFocusPolicy();
		
		itemPropertiesPanel.setVisible(false);

		pnlInfo = new JPanel(new GridBagLayout());
		
		pnlHTMLMessageWarn = createHTMLWarnPanel();
		
		build();
	}

	private void buildEmbededMessageTree() {
		// Rebuilt on every load, so the tree always reflects the item that was loaded last.
		itemsTree = new DefaultMutableTreeNode(item);
		buildTreeNodes(itemsTree, item.getAttachments());
	}

	private AbstractItem getParentItemFor(AbstractItem item) {
		return getParentItemFor(itemsTree, item);
	}

	/**
	 * Depth-first search that returns the user object of the node whose direct child equals item.
	 * For a tree A -> B -> C, asking for C returns B, asking for B returns A, and asking for A
	 * returns null because the root is nobody's child.
	 */
	private static AbstractItem getParentItemFor(DefaultMutableTreeNode root, AbstractItem item) {
		if (root == null) {
			return null;
		}
		int count = root.getChildCount();
		for (int i = 0; i < count; i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)root.getChildAt(i);
			if (child.getUserObject().equals(item)) {
				return(AbstractItem)root.getUserObject();
			}
			AbstractItem result = getParentItemFor(child, item);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Only message attachments become nodes; each is opened with the current user's id and its own
	 * attachments are walked recursively, so file attachments never appear in the tree.
	 */
	private void buildTreeNodes(DefaultMutableTreeNode parent, List<GWAttachment> attachments) {

		for (GWAttachment attachment : attachments) {
			if (attachment.isMessageAttachment()) {
				AbstractItem child = attachment.getEnclosedItem(ControlsUtils.getUserGuid(controller));
				DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child);
				parent.add(childNode);
				buildTreeNodes(childNode, child.getAttachments());
			}
		}
	}

	public void clear() {
		contentViewer.clear();
	}

	/**
	 * loads the current item into the viewer
	 */
	public void loadContent() {
		logger.debug("loading content");
		// With no item, the body is cleared and the header hidden, but the plain/HTML state is
		// still refreshed so the controller's toggle matches the empty view.
		if (item == null) {
			if (contentViewer != null) {
				contentViewer.clear();
			}
			if (itemPropertiesPanel != null) {
				itemPropertiesPanel.setVisible(false);
			}
				getController().updatePlainHTML();
		} else {
			if (itemPropertiesPanel != null) {
				itemPropertiesPanel.setVisible(true);
			}
			// The tree must be built before setupItemMessage and any later parent lookup, since
			// updateEmbededParentView and openParentMessage search it.
			buildEmbededMessageTree();
			setCurrentItem(item);
			setupItemMessage();
			getController().updatePlainHTML();
			setShowAttachments();
			
			// A document item is shown through its first attachment, so the list selects index 0
			// at once; this expects the document to have at least one attachment.
			if (item instanceof DocumentItem) {
				attachmentView.selectAttachment((IdentifiedObject) item.getAttachments().get(0));
			}
		}
	}

	public JMenu getCharsetMenu(){
		return charsetMenu;
	}
	
	/**
	 * @return the item
	 */
	public AbstractItem getItem() {
		return item;
	}

	/**
	 * implemented item setter
	 */
	public void setItem(AbstractItem theItem) {
		logger.debug("theItem: " + theItem);
		// The attachment-list option is read before the reset steps and again after them. If the
		// stored value changed in between, the switch action is performed with the value read
		// first.
		boolean showAttachment = ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", true);
		this.item = theItem;
		currentItem = item;
		setEmbededParentViewVisible(false);
		if (pnlHTMLMessageWarn != null && pnlHTMLMessageWarn.isVisible()) {
			pnlHTMLMessageWarn.setVisible(false);
		}
		// The cast selects the private GWAttachment overload, which only clears the selection and
		// disables the charset menu without rendering anything.
		setAttachment((GWAttachment)null);
		if (ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE",
		true) != showAttachment) {
			((ActionSwitchAttachmentWindow) controller.getActionList().getAction(
					ActionKey.SWITCH_ATTACHMENT_WINDOW)).performSwitch(showAttachment);
		}
	}

	/**
	 * The view holds no separate MVC model; the item is set through setItem instead.
	 */
	public Object getMVCModel() {
		throw new UnsupportedOperationException();
	}

	public void setMVCModel(Object c) {
		throw new UnsupportedOperationException();
	}

	/**
	 * the controller cannot be set externally
	 */
	public void setController(ItemViewerController controller) {
		throw new UnsupportedOperationException("This class does not allow to set controller externally.");
	}

	/**
	 * Local controller getter
	 */
	public ItemViewerController getController() {
		return controller;
	}

	private void setCurrentItem(AbstractItem theItem) {
		// Every call sets the header's parent item to the top-level item while the embedded object
		// becomes theItem, so an embedded message still shows which item contains it.
		attachmentView.setMVCModel(theItem);

		this.currentItem = theItem;
		itemPropertiesPanel.setParentItem(item);
		itemPropertiesPanel.setEmbeddedObject(theItem);
		itemPropertiesPanel.setMVCModel(theItem);
		
		// A new body starts with the image warning and the invalid-text notification hidden; the
		// setup methods turn them back on when needed.
		pnlHTMLMessageWarn.setVisible(false);
		itemPropertiesPanel.setNotificationVisible(false);

	}

	boolean canSetAttachment() {
		return itemsTree != null;
	}

	/**
	 * method is called from the attachment list view
	 * 
	 * @param o
	 */
	void setAttachment(Object o) {
		// Called from the attachment list with either a file attachment or an embedded message
		// item; other object types are ignored.
		assert (itemsTree != null) : "itemsTree not inited > exception may follow";

		if (o instanceof GWAttachment) {
			GWAttachment att = (GWAttachment) o;
			// For a file, the preview is drawn first. The current item switches to the
			// attachment's own item when it has one, then the banner is updated, and the selection
			// is recorded through the private overload because att is statically typed as
			// GWAttachment.
			refreshAttachment(att);
			AbstractItem item = att.getGwItem();
			if (item != null) {
				currentItem = item;
				itemPropertiesPanel.setEmbeddedObject(currentItem);
			}
			updateEmbededParentView();
			setAttachment(att);
		} else if (o instanceof AbstractItem) {
			AbstractItem currEditItem = (AbstractItem) o;
			// The message is re-rendered only if it differs from the one shown, or if a file
			// preview is covering it; reselecting the message already shown does nothing else.
			if (!currEditItem.equals(currentItem) || isAttachmentSelected()) {
				viewEmbededMessage(currEditItem);
			}
			setAttachment((GWAttachment)null);
		}
	}

	
	private void setAttachment(GWAttachment att) {
		this.attachment = att;
		if (attachment != null) {
			// The charset menu is enabled only for attachments whose extension counts as text,
			// since only that branch of refreshAttachment decodes bytes.
			String extention = Utils.getExtention(attachment.getFileName());
			charsetMenu.setEnabled(ControlsUtils.isText(extention));
		} else {
			charsetMenu.setEnabled(false);
		}
	}

	boolean isAttachmentSelected() {
		return attachment != null;
	}
	
	void setEmbededMessage(final AbstractItem att) {
		// The header and attachment list move to the embedded message before its body is rendered
		// and the banner updated; the controller then syncs the plain/HTML toggle.
		setCurrentItem(att);
		viewEmbededMessage(att);
		controller.updatePlainHTML();
		logger.debug("EMBEDDED MESSAGE");
	}

	private void viewEmbededMessage(AbstractItem att) {
		currentItem = att;
		setupItemMessage();
		updateEmbededParentView();
	}

	private void updateEmbededParentView() {
		// The banner shows the parent from the tree and is hidden when the current item is the
		// top-level item, which has no parent.
		AbstractItem parent = getParentItemFor(currentItem);
		if (parent != null) {
			embededParentView.setMVCModel(parent);
		}
		setEmbededParentViewVisible(parent != null);
	}

	public void setupHTMLView() {
		setupHTMLMessage();
	}

	private void build() {
		
		// Layout: pnlInfo (properties over the image warning) sits above a vertical split, with
		// the message body on top and the attachment list below.
		JPanel viewer = new OrientablePanel(new BorderLayout());
		viewer.setBorder(BorderFactory.createEmptyBorder());
		viewer.add(contentViewer, BorderLayout.CENTER);

		
		attachmentsPanel = new OrientablePanel(new BorderLayout());
		attachmentsPanel.setBorder(BorderFactory.createEmptyBorder());
		attachmentsPanel.add(attachmentView, BorderLayout.CENTER);
		attachmentView.setParentComponent(this);
		
		splitPane = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, viewer, attachmentsPanel);
		splitPane.setBorder(BorderFactory.createEmptyBorder());

		splitPane.setOneTouchExpandable(false);
		// A weight of 1 gives all extra height to the message body when the viewer is resized, so
		// the attachment list keeps its size.
		splitPane.setResizeWeight(1);
		splitPane.setDividerSize(DEVIDER_SIZE);

		// The listener gets the same splitterType key that setShowAttachments reads the stored
		// divider position from.
		splitPane.addPropertyChangeListener(new DividerPositionListener(splitterType, splitPane));
		
		JPanel con = new OrientablePanel(new BorderLayout());
		con.setBorder(BorderFactory.createEmptyBorder());
		con.add(pnlInfo, BorderLayout.NORTH);
		con.add(splitPane, BorderLayout.CENTER);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		pnlInfo.add(itemPropertiesPanel, gbc);
		gbc.gridy++;
		pnlInfo.add(pnlHTMLMessageWarn, gbc);

		add(con, BorderLayout.CENTER);
	}

	private void refreshAttachment(GWAttachment att) {
		if (att.getNativeAttachment().getDownloadState() != AttachmentDownloadState.DOWNLOADED) {
			// start retrieve
			// if download completes, the attachment event will fire and this method will be called again
			att.getNativeAttachment().checkDownloadStateAndStartRetrieve();
			return;
		}
		// The order of checks matters. Images and PDFs are handled before the size limit, so a
		// 300000-byte image is still previewed, but a 300000-byte .txt gets the too-large message.
		// Each previewable type is saved to disk first because the viewer loads it from the
		// attachment file path.
		String extention = Utils.getExtention(att.getFileName());

		contentViewer.clear();
		try {
			if (ControlsUtils.isImage(extention)) {
				GWEngineUtils.saveAttachment(att);
				contentViewer.setupImage(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
			} else if (ControlsUtils.isPDF(extention)) {
				contentViewer.setupMessage(StringResources.PDF_SHOULD_BE_VIEWED_WITH_AN_EXTERN);
			} else if (att.getSize() > MAX_PREVIEW_FILE_SIZE) {
				contentViewer.setupMessage(StringResources.THE_ATTACHMENT_IS_TOO_LARGE);
			} else if (ControlsUtils.isHTML(extention)) {
				GWEngineUtils.saveAttachment(att);
				contentViewer.setupHTMLPage(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
			} else if (ControlsUtils.isText(extention)) {
				GWEngineUtils.saveAttachment(att);

				byte[] input = ControlsUtils.getByteSequenceFromPage(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
				try {
					// Decodes with the charset picked in the Encoding menu; if the name is
					// unsupported, the platform default is used instead.
					contentViewer.setupMessage(new String(input, charsetMenu.getSelectedCharset().name()));
				} catch (UnsupportedEncodingException e) {
					contentViewer.setupMessage(new String(input));
					logger.debug(e,e);
				}
			} else if (ControlsUtils.isRTF(extention)) {
				GWEngineUtils.saveAttachment(att);
				contentViewer.setupRTF(ControlsUtils.getAttachmentFilePath(att).getAbsolutePath());
			} else {
				contentViewer.setupMessage(StringResources.THE_ATTACHMENT_CAN_ONLY_BE);
			}
		} catch (GWCommandException e) {
			logger.error(e);
			logger.debug(e, e);
		}
	}

	public void reloadMessage() {
		// view mode 1 is HTML, 2 is RTF
		if (contentViewer.getViewMode() == 1) {
			setupHTMLMessage();
		} else if (contentViewer.getViewMode() == 2) {
			setupRtfMessage();
		}

	}

	public void zoom(boolean up) {
		contentViewer.zoom(up);
	}

	public void resetZoom() {
		// The external HTML viewer can reset its zoom in place; any other mode re-renders the body
		// to get back to the default scale.
		if (GWClient.USE_EXTERNAL_HTML_VIEWER() && contentViewer.getViewMode() == 1) {
			contentViewer.resetZoom();
		} else {
			reloadMessage();
		}
	}

	private void setupItemMessage() {
		MachineSettings.TextOption textOption = OptionManager.getInstance().getTextOption();
		boolean defaultReadHTML = textOption.isDefaultReadHTML();
		boolean plainTextReadForced = textOption.isPlainTextReadForced();
		boolean htmlDisallowed = textOption.isHTMLDisallowed();

		// HTML is shown unless disallowed, if it is the default view or there is no
		// plain text body and plain text reading is not forced
		if (currentItem.isHTMLMessage() && !htmlDisallowed
				&& (defaultReadHTML || !currentItem.hasBodyText() && !plainTextReadForced)) {
			setupHTMLMessage();
		} else {
			assert(getMessageBody().isRtfMessage() || !currentItem.hasBodyText());
			setupRtfMessage();
		}

	}

	private MessageBody getMessageBody() {
		// With no current item, an empty body is returned so callers get false from isRtfMessage
		// instead of failing.
		return (currentItem != null ? currentItem.getMessage() : new MessageBody(null));
	}

	/**
	 * view RTF message text
	 */
	public void setupRtfMessage() {
		assert(currentItem.getMessage().isRtfMessage() || !currentItem.hasBodyText());
		
		// Items with no RTF body get a minimal empty RTF document, so the viewer always receives
		// valid RTF.
		String body = getMessageBody().isRtfMessage() ? getMessageBody().getRtfText() : "{\\rtf1\\ansi}";
		pnlHTMLMessageWarn.setVisible(false);
		try {
			contentViewer.setupRTFMessage(body);
		} catch (InvalidTextException e) {
			// Text the viewer rejects is reported through the header's notification, and the
			// method returns before that notification is cleared again.
			itemPropertiesPanel.setNotificationVisible(true);
			logger.debug(e, e);
			return;
		}
		itemPropertiesPanel.setNotificationVisible(false);
}

	/**
	 * view HTML message text
	 */
	private void setupHTMLMessage() {
		// External images start blocked and the warning panel is offered, unless the user enabled
		// them for this item. Clicking the panel enables them.
		if (currentItem.isHTMLMessage()) {
			String filename = currentItem.getHTMLBodyTextFile();
			// Images are blocked only when the item contains external images and the user has not
			// enabled them for it.
			boolean containsExternalImages = currentItem.getNativeItem().containsExternalImages();
			logger.debug("contains external images: " + containsExternalImages);
			logger.debug("user enabled images: " + currentItem.getNativeItem().getUserEnabledImages());
			boolean blockImages = containsExternalImages && !currentItem.getNativeItem().getUserEnabledImages();
			// The image setting is applied before the page loads, so the first render already
			// follows it.
			contentViewer.enableImages(!blockImages, false);
			contentViewer.setupHTMLPage(filename);
			if (blockImages) {
				pnlHTMLMessageWarn.setVisible(true);
			}
		} else {
			// A non-HTML item only hides the warning; the body view is left unchanged.
			pnlHTMLMessageWarn.setVisible(false);
		}
		itemPropertiesPanel.setNotificationVisible(false);
	}

	public AbstractItem getCurrentItem() {
		return currentItem;
	}

	void setEmbededParentViewVisible(boolean b) {
		if (b) {
			if (!embededParentViewAdded) {
				add(embededParentView, BorderLayout.NORTH);
			}
		} else {
			if (embededParentViewAdded) {
				remove(embededParentView);
			}
		}
		embededParentViewAdded = b;
		// validate() lays the component out again at once so the banner appears or disappears
		// immediately.
		validate();
	}

	public void setShowAttachments(boolean show) {
		if (show) {
			// If the list is already the bottom component, the method returns early so a divider
			// the user has moved is not reset.
			if (attachmentsPanel.equals(splitPane.getBottomComponent())) {
				return;
			}
			splitPane.setBottomComponent(attachmentsPanel);
			splitPane.setDividerSize(DEVIDER_SIZE);
			// The stored divider position defaults to -1. Any value of zero or below means no
			// usable position was saved, so the split falls back to preferred sizes.
			int pos = ApplicationOptions.getInstance().getInteger(splitterType, -1);
			if (pos <= 0) {
				splitPane.resetToPreferredSizes();
			} else {
				splitPane.setDividerLocation(pos);
			}
		} else {
			// Hiding removes the list and sets the divider to zero width, so the body fills the
			// whole split.
			splitPane.setBottomComponent(null);
			splitPane.setDividerSize(0);
		}

		invalidate();
		repaint();		
	}

	public void setShowAttachments() {
		boolean show;
		MVCController parentController = getController().getParentController();
		// Three sources decide visibility: a quick viewer opened from a search uses the
		// quick-viewer option, an opened-item frame asks the item itself, and everything else uses
		// the global attachment-list option.
		if (parentController instanceof QuickViewerController && parentController.getParentController() instanceof FrameItemSearchActionList) {
			show = OptionManager.getInstance().getQuickViewerOptions().isShowAttachmentPanel();
		} else if (parentController instanceof FrameOpenActionList) {
			show = MessageUtils.showAttachmentWindow(true, getItem().getNativeItem());
		} else {
			show = ApplicationOptions.getInstance().getBoolean("ATTACHLIST_VISIBLE", true);
		}
		setShowAttachments(show);
	}

	/** view ".... is an attachment of" */
	public void openParentMessage() {
		// Moves up one level in the tree: the parent becomes the current item, and the banner
		// names the grandparent or is hidden when the parent is the top-level item.
		AbstractItem parent = getParentItemFor(currentItem);
		if (parent != null) {
			AbstractItem grandParent = getParentItemFor(parent);
			if (grandParent == null) {
				setEmbededParentViewVisible(false);
			} else {
				embededParentView.setMVCModel(grandParent);
				setEmbededParentViewVisible(true);
			}
			setCurrentItem(parent);
			setupItemMessage();
			getController().updatePlainHTML();
		}
	}

	public int getViewMode() {
		return contentViewer.getViewMode();
	}

	public void setHideSystemAttachments() {
		attachmentView.setHideSystemAttachments(isHideSystemAttachments());
		itemPropertiesPanel.setHideSystemAttachments(isHideSystemAttachments());
	}
	
	private static boolean isHideSystemAttachments() {
		return OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();
	}
	
	public FocusTraversalPolicy getFocusPolicy() {
		return focusPolicy;
	}
	
	/**
	 * return the component that should get the focus
	 */
	public JComponent getComponentForFocus() {
		return contentViewer.getTextComponent();
	}

	/**
	 * Specialized focus cycle behavior for the viewer.
	 */
	private class ViewerFocusPolicy extends LayoutFocusTraversalPolicy {

		public ViewerFocusPolicy() {
			super();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Component getComponentAfter(Container aContainer, Component theComponent) {
			Component lComponent = null;
			Window lActiveWindow = SwingUtilities.getWindowAncestor(ItemViewer.this);

			Component focusOwner = FocusManager.getCurrentManager().getPermanentFocusOwner();
			// If the component passed in does not hold focus, the permanent focus owner is
			// returned, so focus stays where it is.
			if (!theComponent.hasFocus()) {
				lComponent = focusOwner;
			} else if (theComponent.equals(attachmentView.getListContent())) {
				lComponent = getFirstComponent(lActiveWindow);
			} else {
				lComponent = super.getComponentAfter(aContainer, theComponent);
			}
			return lComponent;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Component getComponentBefore(Container aContainer, Component theComponent) {
			Component lComponent = null;
			Window lActiveWindow = SwingUtilities.getWindowAncestor(ItemViewer.this);

			// Tabbing back from the window's first component goes to the attachment list when it
			// is showing, otherwise to the body's text component; this mirrors the forward wrap.
			if (lActiveWindow != null && theComponent.equals(getFirstComponent(lActiveWindow))) {
				if (attachmentView.isShowing()) {
					lComponent = attachmentView.getListContent();
				} else {
					 lComponent = contentViewer.getTextComponent();
				}
			} else {
				lComponent = super.getComponentBefore(aContainer, theComponent);
			}
			return lComponent;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Component getDefaultComponent(Container aContainer) {
			JComponent defaultComponent = getComponentForFocus();
			// An external HTML viewer component cannot take focus itself, so its embedded browser
			// is returned instead.
			if(defaultComponent instanceof HTMLExternalTextViewer) {
				return ((HTMLExternalTextViewer) defaultComponent).getBrowser();
			} else {
				return defaultComponent;
			}
		}
	}
	
	private JPanel createHTMLWarnPanel() {
		JPanel comp = new JPanel(new GridBagLayout());
		comp.setBorder(BorderFactory.createLineBorder(Color.BLACK));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.insets.left = 5;
		gbc.anchor = GridBagConstraints.LINE_START;
		comp.add(new OrientableLabel(ImageResources.WARNING_ICON), gbc);
		
		gbc.gridx++;
		gbc.weightx = 1;
		comp.add(new OrientableLabel(StringResources.GW_HAS_PREVENTED_IMAGES_ON_THIS_PAGE_FROM_DISPLAYING + " "
		        + StringResources.CLICK_HERE_TO_DISPLAY_IMAGES),
		        gbc);
		comp.setBackground(ColorConstants.YELLOW);
		comp.addMouseListener(new MouseAdapter() {
			
			// A click enables images and records that choice on the current item, so
			// setupHTMLMessage will not block them again for that item. The page is then reloaded
			// so the images load.
			public void mouseClicked(MouseEvent e) {
				pnlHTMLMessageWarn.setVisible(false);
				getCurrentItem().setUserEnabledImages(true);
				contentViewer.enableImages(true, true);
				String filename = currentItem.getHTMLBodyTextFile();
				contentViewer.setupHTMLPage(filename);
			}

			public void mouseEntered(MouseEvent e) {
				// The cursor is set on the whole viewer rather than on the panel, so it shows a
				// hand while the pointer is over the warning.
				ItemViewer.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(MouseEvent e) {
				ItemViewer.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

		});
		// The panel starts hidden; only setupHTMLMessage shows it, and only when images are
		// blocked.
		comp.setVisible(false);
		return comp;
	}
	
	private class CharsetMenu extends GWMenu implements ActionListener{
		private Charset selectedCharset = Charset.defaultCharset();
		
		public CharsetMenu(){
			super(StringResources.ENCODING);
			init();
		}
		
		private void init(){
			// The ButtonGroup keeps exactly one encoding checked at a time.
			ButtonGroup group = new ButtonGroup();
			for(Charset charset : STANDARD_CROSSPLATFORM_CHARSETS){
				JMenuItem menuItem = MenuItemFactory.createCkeckBoxMenuItem(charset.name());
				if(Charset.defaultCharset().equals(charset)){
					menuItem.setSelected(true);
				}
				menuItem.addActionListener(this);
				group.add(menuItem);
				add(menuItem);
			}
		}

		public Charset getSelectedCharset(){
			return selectedCharset;
		}
		
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if(source instanceof JMenuItem){
				// The charset is looked up by the menu item's component name, and the selected
				// attachment is then decoded and previewed again with it.
				selectedCharset = Charset.forName(((JMenuItem)source).getName());
				refreshAttachment(attachment);
			}
		}		
	}

	void processGWItemSelected(AbstractItem noteItem) {
		assert (noteItem != null) : "item is null";

		// When the same item is selected again and it is a draft or personal item, the banner is
		// hidden before the reload.
		if (noteItem.equals(item)) {
			if (noteItem.isDraft() || noteItem.isPersonal()) {
				setEmbededParentViewVisible(false);
			}
		}
		
		setItem(noteItem);
		loadContent();
	}

	public void save() {
		itemPropertiesPanel.save();
	}

	/**
	 * @param folder The folder item is being changed
	 */
	void processFolderSelected(AbstractFolder folder) {
		assert folder != null : "abstractFolder is null";
		// Selecting the folder that is already selected does nothing, which keeps the current item
		// and any embedded view in place.
		if (!folder.equals(selectedFolder)) {
			setItem(null); // cancel current old selection before changing to different folder
			setEmbededParentViewVisible(false); // make sure embedded parent view is cleared out if folder is changed
			getController().turnOff();  // content was cleared out, but the HTML panel was still on, so turn it off
			selectedFolder = folder;
			loadContent();
		}
	}

	public void release() {
		if (contentViewer != null) {
			// Frees the content viewer's resources; the viewer should not be reused after this
			// call.
			contentViewer.release();
		}
	}
	
	/** 
	 * @return the content viewer
	 */
	public ContentViewer getContentViewer() {
		return contentViewer;
	}

	/**
	 * Output shows only the class name and instance id, e.g. ItemViewer[instanceId=3], to tell
	 * instances apart in the debug log.
	 */
	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(getClass().getName());
		buf.append('[');
		buf.append("instanceId=");
		buf.append(instanceId);
		buf.append(']');
		return buf.toString();
	}
	
}
