package com.novell.gw.jclient.application.controls.mnemonic;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.resources.StringResources;

public class MnemonicMenu extends GWMenu {
	
	/**
	 * Menu whose mnemonic and underlined index come from its name, except on Mac OS.
	 */
	public MnemonicMenu(String theName)
	{
    	super("");
    	setText(theName);
    	if (!OS.isMacOS())
    	{
    		setDisplayedMnemonicIndex(StringResources.getDisplayedMnemonicIndex(theName));
    		setMnemonic(StringResources.getMnemonic(theName));
    	}
	}
}
