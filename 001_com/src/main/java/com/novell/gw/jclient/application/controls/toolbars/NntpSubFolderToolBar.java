/*
 * A news subfolder toolbar whose defaults are new discussion, collapse all threads, expand all
 * threads, mark all read and server search. getDefaultOptions and buildDefault list the same five
 * actions in the same order. The first gives them for the stored options, and the second gives
 * them as ButtonInfo entries put under the toolbar's name before super.buildDefault().
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class NntpSubFolderToolBar extends ApplicationFrameToolBar {

	public NntpSubFolderToolBar(ActionList actionList) {
		super(actionList, "NNTP sub folder toolbar");
		init();
		build();
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();
		// These are appended after the base defaults, in the same order that buildDefault uses for
		// its ButtonInfo list.
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.NEW_DISCUSSION));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.COLLAPSE_ALL_THREADS));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.EXPAND_ALL_THREADS));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.MARK_ALL_MASSAGES_READ));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.SEARCH_ON_THE_NNTP_SERVER));
		
		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(getButtonInfo(ActionKey.NEW_DISCUSSION));
		buttonInfos.add(getButtonInfo(ActionKey.COLLAPSE_ALL_THREADS));
		buttonInfos.add(getButtonInfo(ActionKey.EXPAND_ALL_THREADS));
		buttonInfos.add(getButtonInfo(ActionKey.MARK_ALL_MASSAGES_READ));
		buttonInfos.add(getButtonInfo(ActionKey.SEARCH_ON_THE_NNTP_SERVER));
		
		ApplicationOptions.getInstance().put(getName(), buttonInfos);
		
		super.buildDefault();
	}
}
