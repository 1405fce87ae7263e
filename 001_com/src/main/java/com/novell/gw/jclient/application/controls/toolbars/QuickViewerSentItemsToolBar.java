/*
 * Extends the sent item operations toolbar for the quick viewer. After the inherited defaults it
 * adds a separator, the attachment window switch, another separator, and the HTML and plain text
 * actions. Its width is pinned to ten pixels whatever its buttons need, while the height is left
 * to the base class.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class QuickViewerSentItemsToolBar extends SentItemOperationsToolBar {

	private static Logger logger = Logger.getLogger(QuickViewerSentItemsToolBar.class);

	private static final int TOOLBAR_WIDTH = 10;

	public QuickViewerSentItemsToolBar(ActionList actionList) {
		super(actionList, "quick viewer sent items toolbar");
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();
		defaultComponentInfos.add(getDefaultComponentInfo("SEPARATOR"));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.SWITCH_ATTACHMENT_WINDOW));

		defaultComponentInfos.add(getDefaultComponentInfo("SEPARATOR"));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.HTML_TEXT));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.PLAIN_TEXT));

		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		// The order differs from the sibling toolbars. The base default list is built and stored
		// first, then copied, extended and stored again under the same name, so the appended
		// entries follow the inherited ones.
		super.buildDefault();
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>(ApplicationOptions.getInstance().getList(getName()));

		buttonInfos.add(ButtonInfo.SEPARATOR);
		buttonInfos.add(getButtonInfo(ActionKey.SWITCH_ATTACHMENT_WINDOW));

		buttonInfos.add(ButtonInfo.SEPARATOR);
		buttonInfos.add(getButtonInfo(ActionKey.HTML_TEXT));
		buttonInfos.add(getButtonInfo(ActionKey.PLAIN_TEXT));

		ApplicationOptions.getInstance().put(getName(), buttonInfos);
	}

	@Override
	public Dimension getPreferredSize() {
		// Only the width is fixed: a base preferred size of 300x28 becomes 10x28.
		return new Dimension(TOOLBAR_WIDTH, super.getPreferredSize().height);
	}

	@Override
	public Dimension getMinimumSize() {
		return new Dimension(TOOLBAR_WIDTH, super.getMinimumSize().height);
	}
}
