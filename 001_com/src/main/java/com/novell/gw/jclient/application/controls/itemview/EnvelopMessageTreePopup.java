/*
 * Shows a popup list of an item and the items nested in it, indented by depth, and opens the entry
 * the user clicks. rebuild walks the item's attachments recursively: a message attachment adds its
 * enclosed item and recurses into it, while other attachments are listed only when allowed.
 * Hovering moves the list selection, a left press opens the selected entry through the controller,
 * and a popup trigger shows a secondary attachment menu. The canHide flag, kept by that menu's
 * listener, blocks setVisible(false) while the secondary menu is open. A focus listener on the
 * invoker's window hides the popup when that window loses focus.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.cache.IdentifiedObject;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.resources.GWIcons;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.PopupMenuFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.Serializable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.UIResource;

import org.apache.log4j.Logger;

/**
 * Popup with other available items in an item's tree envelope.
 * 
 */
class EnvelopMessageTreePopup extends GWPopupMenu {

	private static Logger logger = Logger.getLogger(EnvelopMessageTreePopup.class);

	/**
	 * Entry marked with the check icon in the renderer; it is replaced by the entry the user
	 * opens.
	 */
	private IdentifiedObject selectedItem;

	private AbstractItem item;

	/**
	 * Set by each rebuild; decides whether non-message attachments are listed.
	 */
	private boolean showAttachments;

	private MVCController controller;

	/**
	 * Reused across rebuilds; it is cleared and refilled each time.
	 */
	private DefaultListModel model = new DefaultListModel();

	/**
	 * Secondary attachment menu, created on each popup trigger and replaced by the next one.
	 */
	private JPopupMenu popupMenu;

	private MessagePopupMenuListener popupMenuListener = new MessagePopupMenuListener();

	private WindowFocusListener windowFocusListener = new EMTPWindowFocusListener();

	/**
	 * False while the secondary menu is showing, so this popup stays open when focus moves into
	 * that menu; setVisible checks it.
	 */
	private boolean canHide = true;

	private JList listMessageTree = new OrientableList();

	private boolean hideSystemAttachments;

	public EnvelopMessageTreePopup(MVCController serviceCommandListener) {
		this.controller = serviceCommandListener;
		// Starts from the environment options; setHideSystemAttachments overrides it for later
		// rebuilds.
		hideSystemAttachments = OptionManager.getInstance().getEnvironmentOptions().isHideSystemAttachments();

		listMessageTree.addMouseMotionListener(new MotionListener());
		listMessageTree.addMouseListener(new MouseListener());
		listMessageTree.setCellRenderer(new Renderer());

		JScrollPane scrollPane = new OrientableScrollPane(listMessageTree);
		scrollPane.setBorder(null);
		add(scrollPane);
	}

	/**
	 * Requires item to be non-null; set it through the three-argument rebuild.
	 */
	public void rebuild(boolean showAttachments) {
		model.clear();
		this.showAttachments = showAttachments;
		// The top item sits at level 0, and nested entries follow depth-first, so each child comes
		// right after its parent.
		ItemWrapper topItem = new ItemWrapper(0, item);
		model.addElement(topItem);
		buildTreeNodes(topItem, item.getAttachments());
		listMessageTree.setModel(model);
	}

	public void show(Component invoker, int x, int y) {
		super.show(invoker, x, y);
		// The focus listener goes on the invoker's window, so that window losing focus can close
		// this popup; setVisible(false) removes the listener again.
		SwingUtilities.getWindowAncestor(invoker).addWindowFocusListener(windowFocusListener);
	}

	public void setSelectedObject(IdentifiedObject selectedObject) {
		this.selectedItem = selectedObject;
	}

	public void rebuild(AbstractItem enlosedItem, IdentifiedObject selectedObject, boolean showAttachments) {
		this.item = enlosedItem;
		this.selectedItem = selectedObject;
		rebuild(showAttachments);
	}

	private void buildTreeNodes(ItemWrapper parent, List<GWAttachment> attachments) {

		int level = parent.getItemLevel();

		for (GWAttachment attachment : attachments) {
			if (attachment.isMessageAttachment()) {
				// The enclosed item is fetched for the user guid taken from the controller, and
				// its own attachments are walked one level deeper.
				AbstractItem attachedItem = attachment.getEnclosedItem(ControlsUtils.getUserGuid(controller));
				// Example: a message that encloses a forwarded message holding a file yields
				// levels 0, 1 and 2 when attachments are shown.
				ItemWrapper childItem = new ItemWrapper(level + 1, attachedItem);
				model.addElement(childItem);
				buildTreeNodes(childItem, attachedItem.getAttachments());
			} else if (showAttachments && !(attachment.isSystemAttachment() && hideSystemAttachments)) {
				ItemWrapper itemWrapper = new ItemWrapper(level + 1, attachment);
				model.addElement(itemWrapper);
			}
		}
	}

	private void updateSelection(MouseEvent e) {
		// locationToIndex returns the nearest cell, so hovering below the last row selects the
		// last entry.
		int index = listMessageTree.locationToIndex(e.getPoint());
		listMessageTree.setSelectedIndex(index);
	}

	private void selectGWItem() {
		// Closes any secondary menu first so it does not stay open after this popup.
		if (popupMenu != null) {
			popupMenu.setVisible(false);
		}
		// Uses the hover selection, so the entry opened is the row last under the pointer.
		selectedItem = ((ItemWrapper) listMessageTree.getSelectedValue()).getItem();

		setVisible(false);
		Command command = new Command(Commands.OPEN_ATTACHMENT, selectedItem);
		controller.processCommand(command);
	}

	/**
	 * Set to hide system attachments.
	 * 
	 * @param hideSystemAttachments
	 *            if true hides system attachments
	 */
	public void setHideSystemAttachments(boolean hideSystemAttachments) {
		this.hideSystemAttachments = hideSystemAttachments;
	}

	/**
	 * One panel is reused for every cell: a leading label holds the check mark, and the item label
	 * shows the icon and text, indented by level.
	 */
	private class Renderer extends OrientablePanel implements ListCellRenderer {

		private JLabel lblItem = new OrientableLabel();

		private JLabel lblSelection = new OrientableLabel();

		private Icon checkBoxMenuItemIcon = new CheckBoxMenuItemIcon();

		/**
		 * Indent per nesting level, in pixels.
		 */
		public static final int GAP = 10;

		public Renderer() {
			lblItem.setOpaque(false);
			lblSelection.setOpaque(false);
			this.setLayout(new BorderLayout());
			this.add(lblSelection, BorderLayout.BEFORE_LINE_BEGINS);
			this.add(lblItem, BorderLayout.CENTER);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			ItemWrapper itemWrapper = (ItemWrapper) value;
			IdentifiedObject item = itemWrapper.getItem();

			// Nested messages get the item image; any other entry is treated as a GWAttachment,
			// with an icon chosen from its file name and download state.
			if (item instanceof AbstractItem) {
				lblItem.setIcon(ControlsUtils.getImageForGWItem((AbstractItem) item));
			} else {
				GWAttachment gwAtt = (GWAttachment) item;
				Icon icon = ControlsUtils.getSmallIconForAttachment(gwAtt.getFileName(), gwAtt.getDownloadState());
				lblItem.setIcon(icon);
			}
			lblItem.setText(item.toString());

			// The indent grows with depth: level 2 gives 20 px plus the base 5 px, on the leading
			// side for the current orientation.
			int gap = GAP * itemWrapper.getItemLevel();

			if (isLeftToRight()) {
				this.setBorder(BorderFactory.createEmptyBorder(5, 5 + gap, 5, 5));
			} else {
				this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, gap + 5));
			}

			// Set the foreground and background colors depending on selection
			// state
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			if (item.equals(selectedItem)) {
				lblSelection.setIcon(checkBoxMenuItemIcon);
			} else {
				lblSelection.setIcon(GWIcons.EMPTY_ICON);
			}
			return this;
		}
	}

	/**
	 * Uses the application-wide orientation from UIUtils rather than the list's own orientation.
	 */
	private static boolean isLeftToRight() {
		return UIUtils.getComponentOrientation().isLeftToRight();
	}

	private class MotionListener extends MouseMotionAdapter {
		public void mouseMoved(MouseEvent e) {
			updateSelection(e);
		}
	}

	public void setVisible(boolean b) {
		// Hide requests are dropped while canHide is false; show requests always go through.
		if (!b && !canHide) {
			return;
		}
		// Takes the focus listener added in show off the invoker's window; the parent check skips
		// this when the popup has no parent.
		if (!b && getParent() != null) {
			SwingUtilities.getWindowAncestor(getInvoker()).removeWindowFocusListener(windowFocusListener);
		}
		super.setVisible(b);
	}

	private class MouseListener extends MouseAdapter {

		private boolean isOnListItem(Point point) {
			// Tests the point against the bounds from the first cell to the last, so presses in
			// empty space below the rows are ignored.
			return listMessageTree.getCellBounds(0, listMessageTree.getModel().getSize() - 1).contains(point);
		}

		public void mousePressed(MouseEvent e) {
			if (isOnListItem(e.getPoint())) {
				// The popup trigger is tested on both press and release, since platforms differ in
				// which one reports it.
				if (e.isPopupTrigger()) {
					showPopup(e);
				}
				if (SwingUtilities.isLeftMouseButton(e)) {
					selectGWItem();
				}
			}
		}

		public void mouseReleased(MouseEvent e) {
			if (isOnListItem(e.getPoint()) && e.isPopupTrigger()) {
				showPopup(e);
			}
		}

		private void showPopup(MouseEvent e) {

			int x = e.getX();
			int y = e.getY();
			// Example: a click at list y 300 with the view scrolled by 120 places the menu at y
			// 180 in this popup's parent.
			if (listMessageTree.getParent() instanceof JViewport) {
				y -= ((JViewport) listMessageTree.getParent()).getViewPosition().y;
			}

			JList list = (JList) e.getComponent();
			// Uses the current selection, which the hover listener has already moved to the row
			// under the pointer.
			ItemWrapper itemWrapper = (ItemWrapper) list.getSelectedValue();
			IdentifiedObject selectedValue = itemWrapper.getItem();

			// Closes and detaches any previous secondary menu so its listener no longer changes
			// canHide.
			if (popupMenu != null) {
				popupMenu.setVisible(false);
				popupMenu.removePopupMenuListener(popupMenuListener);
			}

			if (selectedValue instanceof GWAttachment || selectedValue instanceof AbstractItem) {
				logger.debug("selectedValue: " + selectedValue);

				popupMenu = PopupMenuFactory.createAttachmentsPopupMenu(controller, selectedValue);
				// Set before show so the focus shift into the new menu cannot hide this popup; the
				// listener keeps the flag false while the menu is visible.
				canHide = false;
				popupMenu.addPopupMenuListener(popupMenuListener);
				popupMenu.show(EnvelopMessageTreePopup.this.getParent(), x, y);
			} 
		}
	}

	private static class ItemWrapper {

		/**
		 * Nesting depth: 0 for the top item, plus one for each enclosing message.
		 */
		private int itemLevel;

		private IdentifiedObject item;

		public ItemWrapper(int itemLevel, IdentifiedObject item) {
			this.itemLevel = itemLevel;
			this.item = item;
		}

		public int getItemLevel() {
			return itemLevel;
		}

		public IdentifiedObject getItem() {
			return item;
		}

		/**
		 * Both the list text and the renderer text come from the wrapped object's toString.
		 */
		public String toString() {
			return item.toString();
		}
	}

	/**
	 * Keeps canHide in step with the secondary menu; cancelling that menu also closes this popup,
	 * while a normal close leaves it open.
	 */
	private class MessagePopupMenuListener implements PopupMenuListener {

		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			canHide = false;
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			canHide = true;
		}

		public void popupMenuCanceled(PopupMenuEvent e) {
			canHide = true;
			setVisible(false);
		}
	}

	/**
	 * Draws a check mark from seven short vertical 3 px strokes inside a 13 by 13 box, in the
	 * Graphics object's current color.
	 */
	private static class CheckBoxMenuItemIcon implements Icon, UIResource, Serializable {

		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.drawLine(x + 7, y + 1, x + 7, y + 3);
			g.drawLine(x + 6, y + 2, x + 6, y + 4);
			g.drawLine(x + 5, y + 3, x + 5, y + 5);
			g.drawLine(x + 4, y + 4, x + 4, y + 6);
			g.drawLine(x + 3, y + 5, x + 3, y + 7);
			g.drawLine(x + 2, y + 4, x + 2, y + 6);
			g.drawLine(x + 1, y + 3, x + 1, y + 5);
		}

		public int getIconWidth() {
			return 13;
		}

		public int getIconHeight() {
			return 13;
		}
	}

	private class EMTPWindowFocusListener implements WindowFocusListener {
		public void windowGainedFocus(WindowEvent e) {
		}

		public void windowLostFocus(WindowEvent e) {
			// Losing window focus closes this popup only when no secondary menu is visible;
			// canHide is reset first so setVisible(false) is not ignored.
			if (popupMenu == null || !popupMenu.isVisible()) {
				canHide = true;
				setVisible(false);
			}
		}
	}
}
