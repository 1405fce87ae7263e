/*
 * Shows a second list of actions as a lightweight Swing popup next to a parent JPopupMenu, and
 * closes it whenever that menu closes. Callers fill the ordered action list with add and
 * addSeparator, then call show with coordinates relative to the parent menu. Each show closes any
 * open popup and rebuilds the list component from the current actions. A mouse press on a row
 * hides the popup and then runs that row's action. The inner renderer and label classes draw
 * separators and a selection highlight using look-and-feel colours.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.components.customizedbutton.EtchedSeparator;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

public class ExtraPopupImpl implements ExtraPopup {

	private static Logger logger = Logger.getLogger(ExtraPopupImpl.class);

	/**
	 * Holds the popup that is showing, or null when none is; show replaces it and hide clears it.
	 */
	private Popup popup;
	private JPopupMenu parentMenu;
	private JComponent content;
	/**
	 * One shared no-op action is reused for every separator, and the renderer recognises it by its
	 * type.
	 */
	private Action separator = new SeparatorAction();
	private List<Action> actionList = new ArrayList<Action>();

	public ExtraPopupImpl(JPopupMenu parent) {
		if (parent == null) {
			throw new NullPointerException();
		}
		parentMenu = parent;

		// Ties the popup's life to the parent menu, so cancelling or hiding the menu also hides
		// this popup.
		parentMenu.addPopupMenuListener(new PopupMenuListener() {

			public void popupMenuCanceled(PopupMenuEvent e) {
				hide();
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				hide();
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {

			}
		});
	}

	public void show(int x, int y) {

		// If popup is showing, close it before creating new one
		if (popup != null) {
			popup.hide();
		}

		build();

		// Get screen resolution and check, if Popup is lying outside of
		// bounds - if it is, move it left
		int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		int contentWidth = content.getPreferredSize().width;
		int realX = x + parentMenu.getLocationOnScreen().x;
		// Only the horizontal position is clamped. Example: on a screen 1280 wide, with the menu
		// at screen x 1000, x = 150 and content 200 wide, realX is 1150; 1280 - 1150 = 130 is at
		// most 200, so realX becomes 1080 and the popup ends at the screen edge.
		if ((screenWidth - realX) <= contentWidth) {
			realX = screenWidth - contentWidth;
		}

		// y is offset by the menu's screen position in the same way but is never clamped.
		popup = PopupFactory.getSharedInstance().getPopup(parentMenu, content, realX, parentMenu.getLocationOnScreen().y
				+ y);
		popup.show();
	}

	public void hide() {

		if (popup != null) {
			popup.hide();
			// Clearing the field makes later hide calls, and the close step at the start of show,
			// do nothing.
			popup = null;
		}
	}

	private void build() {

		JList list = new OrientableList();
		// setListData takes an array, so the actions are copied in list order; a row index
		// therefore equals its index in actionList, which performAction relies on.
		Action[] actions = new Action[actionList.size()];

		for (int i = 0; i < actions.length; i++) {
			actions[i] = actionList.get(i);
		}
		list.setBorder(BorderFactory.createLineBorder(Color.RED));
		list.setListData(actions);
		list.setCellRenderer(new ListRenderer());
		list.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e) {
				performAction(e);
			}
		});
		content = new MenuSelectionList(list);
		content.setBorder(BorderFactory.createLineBorder(Color.RED));
		// The look-and-feel popup border replaces the line border set just before on the content.
		Border border = (Border) UIManager.getDefaults().get("PopupMenu.border");
		content.setBorder(border);
	}

	private void performAction(MouseEvent e) {

		JList list = (JList) e.getSource();
		int selection = list.locationToIndex(e.getPoint());
		// The popup is hidden before the action runs, and the action receives a null event.
		hide();
		actionList.get(selection).actionPerformed(null);
	}

	public void add(Action a) {
		if (a == null) {
			throw new NullPointerException();
		}

		actionList.add(a);
	}

	public void addSeparator() {

		actionList.add(separator);
	}

	private static class SeparatorAction extends AbstractAction {

		public void actionPerformed(ActionEvent e) {

		}

	}

	private class ListRenderer implements ListCellRenderer {

		/**
		 * A single label is reused for every non-separator row and restyled on each call.
		 */
		CustomLabel lbContent;

		public ListRenderer() {

			lbContent = new CustomLabel();
			lbContent.setOpaque(true);
			lbContent.setBorder(BorderFactory.createEmptyBorder(2, 8, 2, 8));
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
														boolean cellHasFocus) {

			lbContent.setPaintLines(isSelected);
			lbContent.setText((String) ((Action) value).getValue(Action.NAME));

			// A separator row gets a new 2-pixel etched panel instead of the label, so it shows no
			// text and no selection colours.
			if (value instanceof SeparatorAction) {
				JPanel separator = new EtchedSeparator();
				separator.setPreferredSize(new Dimension(2, 2));
				return separator;
			} else { // is Action
				if (isSelected) {
					lbContent.setBackground((Color) UIManager.getDefaults().get("MenuItem.selectionBackground"));
					lbContent.setForeground((Color) UIManager.getDefaults().get("MenuItem.selectionForeground"));
				} else {
					lbContent.setBackground((Color) UIManager.getDefaults().get("MenuItem.background"));
					lbContent.setForeground((Color) UIManager.getDefaults().get("MenuItem.foreground"));
				}
				return lbContent;
			}
		}

	}

	private class CustomLabel extends OrientableLabel {

		private boolean paintLines;

		public void paint(Graphics g) {

			super.paint(g);
			// A selected row gets a darker line along its top edge and a brighter one along its
			// bottom edge, both derived from the menu selection background; if that colour is
			// missing, the lines use the graphics' current colour.
			if (paintLines) {
				Color c = (Color) UIManager.getDefaults().get("MenuItem.selectionBackground");
				if (c != null) {
					g.setColor(c.darker());
				}
				g.drawLine(0, 0, getSize().width, 0);
				if (c != null) {
					g.setColor(c.brighter());
				}
				g.drawLine(0, this.getSize().height - 1, getSize().width, getSize().height - 1);
			}
		}

		public void setPaintLines(boolean f) {
			paintLines = f;
		}

	}

}
