/*
 * A compact item list toolbar offering new appointment, new mail and address book. A chevron
 * layout keeps it on one row and caps its minimum width at 50 pixels. The constructor swaps in
 * that layout before init and build. After a style change, changeToolBarButtonsView makes the
 * enclosing skinnable panel recompute its size.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.toolbars.ext.ChevronToolbar;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ItemListMiniToolBar extends ApplicationFrameToolBar {

	private static Logger logger = Logger.getLogger(ItemListMiniToolBar.class);

	public ItemListMiniToolBar(ActionList actionList) {
		super(actionList, "item list mini toolbar");

		// Only the header background skin color stays bound, and it is bound to this bar's
		// background.
		skinnableDelegate.clearPropertyBindings();
		skinnableDelegate.putSkinProperty(SkinProperty.HEADER_BACKGROUND_COLOR, ComponentProperty.BACKGROUND);
		// The replacement layout keeps the horizontal and vertical gaps of the layout the base
		// constructor set up. It is assigned to the inherited chevronLayout field as well as
		// installed, and both happen before build adds the buttons.
		chevronLayout = new ChevronMiniToolbarLayout(this, getChevronLayout().getHgap(), getChevronLayout().getVgap());
		setLayout(chevronLayout);

		init();
		build();
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();

		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.NEW_APPOINTMENT));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.NEW_MAIL));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.VIEW_ADDRESS_BOOK));

		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(getButtonInfo(ActionKey.NEW_APPOINTMENT));
		buttonInfos.add(getButtonInfo(ActionKey.NEW_MAIL));
		buttonInfos.add(getButtonInfo(ActionKey.VIEW_ADDRESS_BOOK));

		ApplicationOptions.getInstance().put(getName(), buttonInfos);
		
		super.buildDefault();
	}

    /**
     * Returning false keeps this bar from being laid out in several rows.
     */
    @Override
    public boolean isMultipleRowLayoutAllowed() {
    	return false;
    }

	private class ChevronMiniToolbarLayout extends ChevronToolbar.ChevronToolbarLayout {

		private static final int MINIMUM_WIDTH = 50;

		public ChevronMiniToolbarLayout(ChevronToolbar container, int hGap, int vGap) {
			super(container, hGap, vGap);
		}

		@Override
		public Dimension minimumLayoutSize(Container container) {
			Dimension dimension = super.minimumLayoutSize(container);
			// Only the width is capped: a base minimum of 180x24 becomes 50x24, while 40x24 is
			// left unchanged.
			if (dimension.width > MINIMUM_WIDTH) {
				dimension.width = MINIMUM_WIDTH;
			}
			return dimension;
		}
	}

	@Override
	public void changeToolBarButtonsView(ToolBarOptions.Style newLookAndFeel) {
		super.changeToolBarButtonsView(newLookAndFeel);

		// This walks two levels up the parent chain. When the grandparent is a SkinnablePanel, its
		// preferred size is cleared so Swing recomputes it from the restyled buttons, and then it
		// is validated. Any other non-null grandparent is only logged.
		if (getParent() instanceof JComponent) {
			JComponent parent = (JComponent)getParent();
			if (parent.getParent() instanceof SkinnablePanel) {
				JComponent parentsParent = (JComponent)parent.getParent();
				parentsParent.setPreferredSize(null);
				parentsParent.validate();
			}
			else {
				if (parent.getParent() != null) {
					logger.warn("unexpected container class: " + parent.getParent());
				}
			}
		}
	}
}
