/*
 * A clickable label that paints a small rounded square in the color of an appointment's accept
 * level and opens a popup of four show-as actions when pressed. The private constructor creates
 * the controller first, because the popup built in init reads its actions through that controller.
 * The public constructor then stores the level, builds the popup and icon, and installs the mouse
 * listener, icon and hand cursor. Later changes arrive through setAcceptLevel or setMVCModel, and
 * each one repaints so the icon shows the new color.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.AppAction;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class AppointmentAcceptLevelColorButton extends OrientableLabel implements MVCView {
	private final MVCController controller;

	private AppointmentAcceptLevel acceptLevel;

	private JPopupMenu popup;
	private Icon icon;

	private AppointmentAcceptLevelColorButton(MVCController parent) {
		this.controller = new AppointmentAcceptLevelColorButtonController(this, parent);
	}

	public AppointmentAcceptLevelColorButton(MVCController parent, AppointmentAcceptLevel acceptLevel) {
		this(parent);
		this.setAcceptLevel(acceptLevel);
		// init must run after this(parent) has set the controller, since the popup's constructor
		// calls controller.getActionList().
		init();
		buildUI();
	}

	private void init() {
		this.popup = new AALCBPopup();
		this.icon = new AcceptLevelIcon();
	}

	public void setAcceptLevel(AppointmentAcceptLevel acceptLevel) {
		this.acceptLevel = acceptLevel;
		repaint();
	}

	public AppointmentAcceptLevel getAcceptLevel() {
		return this.acceptLevel;
	}

	private void buildUI() {
		setOpaque(true);
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The popup opens at x 0 and y equal to the label height, so it drops just below
				// the button, and it opens on press rather than on click.
				popup.show(AppointmentAcceptLevelColorButton.this, 0, getHeight());
			}
		});
		setIcon(this.icon);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public void setController(MVCController controller) {
		// not needed
	}

	public MVCController getController() {
		return this.controller;
	}

	public void setMVCModel(Object model) {
		// Any model that is not an AppointmentAcceptLevel, null included, is ignored and the
		// current level stays.
		if (model instanceof AppointmentAcceptLevel) {
			AppointmentAcceptLevel aal = (AppointmentAcceptLevel) model;
			this.setAcceptLevel(aal);
		}
	}

	public AppointmentAcceptLevel getMVCModel() {
		return this.getAcceptLevel();
	}

	private class AcceptLevelIcon implements Icon {
		final int divider = 3;

		public void paintIcon(Component c, Graphics g, int x, int y) {
			int h = c.getHeight();
			// The square's side comes from the component height, not the 15 reported by
			// getIconWidth and getIconHeight, and it is rounded down to a multiple of 3. For
			// example, h 20 gives 20 % 3 = 2, so sz is 18 and the corner arc is 6.
			int sz = h - h % divider;
			Graphics2D g2 = (Graphics2D)g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// TENTATIVE is filled with a shared texture. Any other level uses its own color, or
			// the component background when that color is null.
			if (AppointmentAcceptLevel.TENTATIVE.equals(acceptLevel)) {
				g2.setPaint(AppointmentAcceptLevel.tentativeTexturePaint);
			} else {
				Color color = acceptLevel.getColor();
				g.setColor((color != null ? color : c.getBackground()));
			}
			g.fillRoundRect(x, y, sz, sz, sz / divider, sz / divider);
		}

		public int getIconWidth() {
			return 15;
		}

		public int getIconHeight() {
			return 15;
		}
	}

	private class AALCBPopup extends GWPopupMenu {
		private AALCBPopup() {
			// Menu items appear in this order: free, tentative, busy, out of office. Each item is
			// the menu item that its action supplies.
			this.addAppAction(controller.getActionList().getAction(ActionKey.SHOW_AS_FREE));
			this.addAppAction(controller.getActionList().getAction(ActionKey.SHOW_AS_TENTATIVE));
			this.addAppAction(controller.getActionList().getAction(ActionKey.SHOW_AS_BUSY));
			this.addAppAction(controller.getActionList().getAction(ActionKey.SHOW_AS_OUT_OF_OFFICE));
		}

		public void addAppAction(AppAction appAction) {
			super.add(appAction.getMenuItem());
		};
	}
}
