/*
 * A query folder toolbar with stop query and start query actions followed by a trailing separator.
 * The defaults are given once as option component infos and once as ButtonInfo entries stored
 * under the toolbar name.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class QueryFolderToolBar extends ApplicationFrameToolBar {
 
	public QueryFolderToolBar(ActionList actionList) {
		super(actionList, "query folder toolbar");
		init();
		build();
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.STOP_QUERY_FOLDER));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.START_QUERY_FOLDER));
		// The string "SEPARATOR" stands for the ButtonInfo.SEPARATOR at the same position in
		// buildDefault, and in both lists it is the last entry.
		defaultComponentInfos.add(getDefaultComponentInfo("SEPARATOR"));

		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		// Stop precedes start in both default lists, and the two must keep the same order.
		buttonInfos.add(getButtonInfo(ActionKey.STOP_QUERY_FOLDER));
		buttonInfos.add(getButtonInfo(ActionKey.START_QUERY_FOLDER));
		buttonInfos.add(ButtonInfo.SEPARATOR);
		
		ApplicationOptions.getInstance().put(getName(), buttonInfos);
		
		super.buildDefault();
	}
}
