package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;

/**
 * Provides the current selection used when the quick viewer is shown
 */
public interface QuickViewerShowUpInfoProvider  {
	/**
	 * May return null; QuickViewer treats null as no selection and clears.
	 */
	ISelectedItemsInfo getSelectedItemsInfo();

		
}
