/*
 * HeaderToolBar whose header can start a drag: the main constructor registers a
 * DragableToolBarListener on the inherited toolBarHeader. The shorter constructors default the
 * preferred height to 100 and the header to a new DragableToolBarHeader.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.components.customizedbutton.DragableToolBarHeader;
import com.syreren.components.customizedbutton.ToolBarHeader;

import javax.swing.JToolBar;

public class DragableHeaderToolBar extends HeaderToolBar {
	public DragableHeaderToolBar(JToolBar jtb, ToolBarHeader tbh, int preferredHeight) {
		super(jtb, tbh, preferredHeight);
		// registers itself as drag gesture listener on the header
		new DragableToolBarListener(this, toolBarHeader);
	}
	
	public DragableHeaderToolBar(JToolBar jtb, ToolBarHeader tbh) {
		this(jtb, tbh, 100);
	}
	
	public DragableHeaderToolBar(JToolBar jtb, int preferredHeight) {
		this(jtb, new DragableToolBarHeader(), preferredHeight);
	}

	public DragableHeaderToolBar(JToolBar jtb) {
		this(jtb, new DragableToolBarHeader());
	}

	public DragableHeaderToolBar() {
		// Passes a null toolbar through to HeaderToolBar.
		this(null);
	}
}
