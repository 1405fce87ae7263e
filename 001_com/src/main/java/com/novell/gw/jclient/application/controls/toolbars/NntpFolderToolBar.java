/*
 * A news folder toolbar with a single default action, subscribe to newsgroups. That action is
 * given both as an option component info and as a ButtonInfo, which is stored under the toolbar
 * name before the base build runs.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class NntpFolderToolBar extends ApplicationFrameToolBar {

	public NntpFolderToolBar(ActionList actionList) {
		super(actionList, "NNTP folder toolbar");
		init();
		build();
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();
		// This is a one-item default; any further action belongs here and in buildDefault alike.
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.SUBSCRIBE_TO_NEWSGROUPS));
		
		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(getButtonInfo(ActionKey.SUBSCRIBE_TO_NEWSGROUPS));
		
		ApplicationOptions.getInstance().put(getName(), buttonInfos);
		
		super.buildDefault();
	}
}
