/*
 * Builds the main application toolbar from a fixed default set of actions in three groups split by
 * separators: address book, item properties, print calendar and find; then new mail, appointment
 * and task; then quick viewer, view-by and calendar view. getDefaultOptions lists these defaults
 * as option component infos, and buildDefault lists them as ButtonInfo entries in the same order,
 * with the string "SEPARATOR" in one matching ButtonInfo.SEPARATOR in the other. The constructor
 * runs init before build, as the other toolbars here do.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class GWApplicationFrameToolBar extends ApplicationFrameToolBar {

	private static Logger logger = Logger.getLogger(GWApplicationFrameToolBar.class);

	/**
	 * Orientation is set from UIUtils after init and build, the same call GWToolBar makes in its
	 * own constructor.
	 */
	public GWApplicationFrameToolBar(ActionList actionList) {
		super(actionList, "main toolbar");
		init();
		build();
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();

		// These entries are appended to whatever the base defaults already hold, and their order
		// must stay in step with the ButtonInfo list in buildDefault.
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.VIEW_ADDRESS_BOOK));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.ITEM_PROPERTIES));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.PRINT_CALENDAR));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.FIND));
		defaultComponentInfos.add(getDefaultComponentInfo("SEPARATOR"));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.NEW_MAIL));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.NEW_APPOINTMENT));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.NEW_TASK));
		defaultComponentInfos.add(getDefaultComponentInfo("SEPARATOR"));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.QUICKVIEWER));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.VIEW_BY));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.VIEW_CALENDAR));
		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(getButtonInfo(ActionKey.VIEW_ADDRESS_BOOK));
		buttonInfos.add(getButtonInfo(ActionKey.ITEM_PROPERTIES));
		buttonInfos.add(getButtonInfo(ActionKey.PRINT_CALENDAR));
		buttonInfos.add(getButtonInfo(ActionKey.FIND));
		buttonInfos.add(ButtonInfo.SEPARATOR);
		buttonInfos.add(getButtonInfo(ActionKey.NEW_MAIL));
		buttonInfos.add(getButtonInfo(ActionKey.NEW_APPOINTMENT));
		buttonInfos.add(getButtonInfo(ActionKey.NEW_TASK));
		buttonInfos.add(ButtonInfo.SEPARATOR);
		buttonInfos.add(getButtonInfo(ActionKey.QUICKVIEWER));
		buttonInfos.add(getButtonInfo(ActionKey.VIEW_BY));
		buttonInfos.add(getButtonInfo(ActionKey.VIEW_CALENDAR));
		// Send/retrieve is added only when the engine runs in caching mode, and it is absent from
		// getDefaultOptions. So that list has twelve entries, while this one has twelve, or
		// thirteen in caching mode.
		if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {
			buttonInfos.add(getButtonInfo(ActionKey.SEND_RETRIVE));
		}
		// The list is stored under this toolbar's name before the base buildDefault runs, so it is
		// already in the options when that code is reached.
		ApplicationOptions.getInstance().put(getName(), buttonInfos);
		
		super.buildDefault();
	}
}
