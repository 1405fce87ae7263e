/*
 * A toolbar whose defaults are delete and item properties, defined twice in the same order.
 * getDefaultOptions gives them as option component infos for the stored defaults. buildDefault
 * gives them as ButtonInfo entries, which it puts under the toolbar's name before handing over to
 * the base class.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class ItemOperationsEmptyToolBar extends ApplicationFrameToolBar {

	public ItemOperationsEmptyToolBar(ActionList actionList) {
		super(actionList, "item operations toolbar empty");
		init();
		build();
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();
		// Adding or removing an action here needs the matching change in buildDefault, or the two
		// default lists drift apart.
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.DELETE_ITEM));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.ITEM_PROPERTIES));

		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(getButtonInfo(ActionKey.DELETE_ITEM));
		buttonInfos.add(getButtonInfo(ActionKey.ITEM_PROPERTIES));
		
		ApplicationOptions.getInstance().put(getName(), buttonInfos);
		
		super.buildDefault();
	}
}
