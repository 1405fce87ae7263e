/*
 * An item operations toolbar whose defaults are delete, reply to sender, reply to all, forward and
 * reply. Both default lists hold these five keys in one order: getDefaultOptions gives them as
 * option component infos, and buildDefault gives them as ButtonInfo entries stored under the
 * toolbar's name.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class ItemOperationsToolBar extends ApplicationFrameToolBar {

	public ItemOperationsToolBar(ActionList actionList) {
		super(actionList, "item operations toolbar");
		init();
		build();
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();
		// These are appended after whatever the base defaults hold, so the five follow any entries
		// the base supplies.
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.DELETE_ITEM));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.FORWARD_FOR_BUTTON));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.REPLY));
		
		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(getButtonInfo(ActionKey.DELETE_ITEM));
		buttonInfos.add(getButtonInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
		buttonInfos.add(getButtonInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
		buttonInfos.add(getButtonInfo(ActionKey.FORWARD_FOR_BUTTON));
		buttonInfos.add(getButtonInfo(ActionKey.REPLY));
		
		// The list is stored before super.buildDefault() so the base class runs with it already in
		// the options. QuickViewerSentItemsToolBar works the other way round, extending a list
		// that is already stored.
		ApplicationOptions.getInstance().put(getName(), buttonInfos);
		
		super.buildDefault();
	}
}
