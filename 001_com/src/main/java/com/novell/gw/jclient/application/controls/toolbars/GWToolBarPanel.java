/*
 * A skinnable BorderLayout panel that holds toolbars, disposes their buttons through ToolBarUtils,
 * and draws a one-pixel bottom line a shade darker than its background.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarUtils;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;

import org.apache.log4j.Logger;

public class GWToolBarPanel extends SkinnablePanel {

	private static Logger logger = Logger.getLogger(GWToolBarPanel.class);

	public GWToolBarPanel () {
		super();
		// The default bindings are dropped so that only the selection border skin color stays
		// bound, and it is bound to the background property.
		skinnableDelegate.clearPropertyBindings();
		skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR, ComponentProperty.BACKGROUND);
		setLayout(new BorderLayout());
	}

	public void disposeToolBars() {
		logger.debug("disposeButtons entered");
		ToolBarUtils.doDisposeButtons(this);
		logger.debug("disposeButtons exited");
	}

	@Override
	public void setBackground(Color bgColor) {
		super.setBackground(bgColor);
		// A null color fails with NullPointerException at darker(). A mid grey background, for
		// example, gets a slightly darker grey bottom line.
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, bgColor.darker()));
	}
}
