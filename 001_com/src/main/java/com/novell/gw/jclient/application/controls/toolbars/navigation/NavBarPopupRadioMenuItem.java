/*
 * Menu item that copies its selected state into its action when that action is a
 * CustomFolderAction, and shows the selected state as a bold font.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;

import java.awt.Font;

import javax.swing.Action;

class NavBarPopupRadioMenuItem extends OrientableMenuItem {

	public NavBarPopupRadioMenuItem(Action a) {
		super(a);
	}
	
	public void setSelected(boolean b) {
		updateSelected(b);
	}

	private void updateSelected(boolean b) {
		super.setSelected(b);
		
		// keep the custom folder action's selection state in sync with the item
		if (getAction() instanceof CustomFolderAction) {
			((CustomFolderAction)getAction()).setSelected(b);
		}
		// The font is derived again only when its boldness differs from the requested state, so
		// repeated calls with the same value keep the same font.
		Font f = getFont();
		if (!b) {
			if (f.isBold()) {
				setFont(f.deriveFont(Font.PLAIN));
			}
		}
		else {
			if (!f.isBold()) {
				setFont(f.deriveFont(Font.BOLD));
			}
		}
		
	}

}
