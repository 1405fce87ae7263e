package com.syreren;

import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.event.ActionListener;

/**
 * A component that can be placed on a customizable toolbar.
 */
public interface CustomizableToolBarComponent
{
	/**
	 * Style codes 1 to 4. changeComponentStyle takes a ToolBarOptions.Style, not these ints.
	 */
	int TOOLBAR_STYLE_PICTURE = 1;

	int TOOLBAR_STYLE_PICTURE_AND_TEXT = 2;

	int TOOLBAR_STYLE_PICTURE_AND_SELECTED_TEXT = 3;

	int TOOLBAR_STYLE_PREVIEW = 4;

	/**
	 * Implementations without an action, such as the separator, throw
	 * UnsupportedOperationException from getDefaultActionName.
	 */
	void changeComponentStyle(ToolBarOptions.Style style);

	void addDefaultActionListener(ActionListener actionListener);

	void setPreviewMode(boolean previewMode);

	boolean isPreviewMode();

	/**
	 * Returns the ActionKey for this component
	 *
	 * @return the ActionKey for this component
	 */
	ActionKey getDefaultActionName();

	void setShowTextLabel(boolean show);

	void setAlwaysPressed(boolean isAlwaysPressed);

	/**
	 * Does the component show text label
	 *
	 * @return
	 */
	boolean showTextLabel();

	boolean isDisabledMode();

	void setDisabledMode(boolean disabledMode);

}
