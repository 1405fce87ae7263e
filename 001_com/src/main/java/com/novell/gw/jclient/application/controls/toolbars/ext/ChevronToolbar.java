/*
 * Toolbar whose layout is a ChevronLayout subclass, with a chevron arrow button that opens a popup
 * menu directly below itself when pressed. The layout fills that menu through
 * componentsStateChanged, which rebuilds it from the set of components the layout passes. A
 * MultilineToolBarLayout is built alongside and can be installed with setLayout, which then takes
 * the chevron button out of the toolbar. The shared isPopupVisible flag is set by the popup
 * listener and read by the mouse handlers, so hover and release events leave the button's border
 * alone while the menu is open.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.components.GWBorder;
import com.syreren.resources.ImageResources;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableToolBar;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ChevronToolbar extends SkinnableToolBar implements Chevronable {
	private AbstractButton btnChevron;
	private ChevronPopupMenu pmChevron;
	/**
	 * True from the popup's will-become-visible callback until its will-become-invisible or
	 * canceled callback.
	 */
	private boolean isPopupVisible = false;
	protected ChevronToolbarLayout chevronLayout;
	private MultilineToolBarLayout multilineLayout;

	public ChevronToolbar() {
		this(2, 2);
	}

	public ChevronToolbar(int horizGap, int vertGap) {
		super();

		setOpaque(false);
		setRollover(true);
		setFloatable(false);

		setComponentOrientation(UIUtils.getComponentOrientation());

		btnChevron = new ChevronButton();
		btnChevron.addMouseListener(new ChevronButtonMouseListener());

		pmChevron = new ChevronPopupMenu();
		pmChevron.addPopupMenuListener(new ChevronPopupMenuListener());

		chevronLayout = new ChevronToolbarLayout(this, horizGap, vertGap);
		multilineLayout = new MultilineToolBarLayout();

		// Goes through the overridden setLayout; since chevronLayout is a ChevronLayout, the
		// preferred size is realigned only if one was already set explicitly.
		setLayout(chevronLayout);

		// ToolBars use this component's insets in the preferred size
		// calculation. We don't want that, so we're setting an empty border.
		setBorder(BorderFactory.createEmptyBorder());
	}

	public ChevronToolbarLayout getChevronLayout() {
		return chevronLayout;
	}

	public MultilineToolBarLayout getMultilineLayout() {
		return multilineLayout;
	}

	public JComponent getChevron() {
		return btnChevron;
	}

	public void setLayout(LayoutManager lm) {
		super.setLayout(lm);

		// Under a MultilineToolBarLayout the chevron button is removed from the toolbar's
		// children.
		if (lm instanceof MultilineToolBarLayout) {
			remove(getChevron());
		} else if (lm instanceof ChevronLayout && isPreferredSizeSet()) {
			// to synchronize 'preferredSize' with 'preferredLayoutSize'.
			setPreferredSize(getLayout().preferredLayoutSize(this));
		}
	}

	private static class ChevronButton extends JButton {
		public ChevronButton() {
			final ImageIcon ico = ImageResources.ARROW_MORE;
			setOpaque(false);
			setIcon(ico);
			setBorder(null);
			setFocusable(false);
			getModel().setArmed(false);
		}
	}

	private class ChevronButtonMouseListener extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			final AbstractButton button = btnChevron;

			button.getModel().setArmed(false);
			button.setBorder(GWBorder.LOWERED_BORDER);

			// The menu opens at x 0 and y equal to the button height, so it sits just under the
			// button; the lowered border stays until the popup hides or is canceled.
			pmChevron.show(button, 0, button.getHeight());
		}

		public void mouseReleased(MouseEvent e) {
			// While the popup is open, the lowered border set in mousePressed is kept.
			if (!isPopupVisible) {
				btnChevron.setBorder(GWBorder.RAISED_BORDER);
			}
		}

		public void mouseEntered(MouseEvent e) {
			if (!isPopupVisible) {
				btnChevron.setBorder(GWBorder.RAISED_BORDER);
			}
		}

		public void mouseExited(MouseEvent e) {
			if (!isPopupVisible) {
				btnChevron.setBorder(GWBorder.NO_BORDER);
			}
		}
	}

	private class ChevronPopupMenuListener implements PopupMenuListener {
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			isPopupVisible = true;
		}

		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			isPopupVisible = false;
			btnChevron.setBorder(GWBorder.NO_BORDER);
		}

		public void popupMenuCanceled(PopupMenuEvent e) {
			isPopupVisible = false;
			btnChevron.setBorder(GWBorder.NO_BORDER);
		}
	}

	protected class ChevronToolbarLayout extends ChevronLayout {

		public ChevronToolbarLayout(ChevronToolbar chevronable, int horizGap,
				int vertGap) {
			super(chevronable, horizGap, vertGap);
		}

		/**
		 * Callback from ChevronLayout that rebuilds the popup menu from the given set of
		 * components.
		 */
		protected void componentsStateChanged(Set invisible) {
			pmChevron.rebuild(invisible);
		}

		protected boolean resizeVertical(Component comp) {
			return comp instanceof JSeparator;
		}
	}
}
