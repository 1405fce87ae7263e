/*
 * A quick viewer toolbar with three groups split by separators: the attachment window switch; then
 * font and zoom in, reset and out; then HTML and plain text. The default lists in
 * getDefaultOptions and buildDefault match entry for entry. buildDefault stores its list under the
 * toolbar name before the base build runs. Preferred and minimum widths are pinned to ten pixels,
 * while heights come from the base class.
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

public class QuickViewerToolBar extends ApplicationFrameToolBar {

	private static Logger logger = Logger.getLogger(QuickViewerToolBar.class);

	/**
	 * Both size methods report this width, however many buttons are shown.
	 */
	private static final int TOOLBAR_WIDTH = 10;

	public QuickViewerToolBar(ActionList actionList) {
		super(actionList, "QuickViewer toolbar");

		init();
		build();
	}

	@Override
	protected ToolBarOptions getDefaultOptions() {
		ToolBarOptions defaultOptions = super.getDefaultOptions();

		List defaultComponentInfos = defaultOptions.getComponentInfos();
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.SWITCH_ATTACHMENT_WINDOW));

		// Each "SEPARATOR" entry lines up with a ButtonInfo.SEPARATOR at the same position in
		// buildDefault.
		defaultComponentInfos.add(getDefaultComponentInfo("SEPARATOR"));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.FONT));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.ZOOM_IN));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.ZOOM_RESET));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.ZOOM_OUT));

		defaultComponentInfos.add(getDefaultComponentInfo("SEPARATOR"));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.HTML_TEXT));
		defaultComponentInfos.add(getDefaultComponentInfo(ActionKey.PLAIN_TEXT));

		return defaultOptions;
	}

	@Override
	protected void buildDefault() {
		List<ButtonInfo> buttonInfos = new ArrayList<ButtonInfo>();

		buttonInfos.add(getButtonInfo(ActionKey.SWITCH_ATTACHMENT_WINDOW));

		buttonInfos.add(ButtonInfo.SEPARATOR);
		buttonInfos.add(getButtonInfo(ActionKey.FONT));
		buttonInfos.add(getButtonInfo(ActionKey.ZOOM_IN));
		buttonInfos.add(getButtonInfo(ActionKey.ZOOM_RESET));
		buttonInfos.add(getButtonInfo(ActionKey.ZOOM_OUT));

		buttonInfos.add(ButtonInfo.SEPARATOR);
		buttonInfos.add(getButtonInfo(ActionKey.HTML_TEXT));
		buttonInfos.add(getButtonInfo(ActionKey.PLAIN_TEXT));

		ApplicationOptions.getInstance().put(getName(), buttonInfos);

		super.buildDefault();
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(TOOLBAR_WIDTH, super.getPreferredSize().height);
	}

	@Override
	public Dimension getMinimumSize() {
		// The minimum width stays at 10 even when the base minimum is wider; for example, 250x28
		// becomes 10x28.
		return new Dimension(TOOLBAR_WIDTH, super.getMinimumSize().height);
	}
}
