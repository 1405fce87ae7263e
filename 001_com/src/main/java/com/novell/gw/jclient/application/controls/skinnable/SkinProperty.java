package com.novell.gw.jclient.application.controls.skinnable;

/**
 * Enum for holding Skin properties' names.
 * 
 * 
 */

public enum SkinProperty {

	// Skinnable components bind these properties to ComponentProperty enum values
	// through putSkinProperty.
	// For example, by default TOOLBAR_TEXT_COLOR is bound to
	// ComponentProperty.FOREGROUND.

	// Skin properties for Appframework / toolbars
	BACKGROUND_COLOR, BOTTOM_START_COLOR, BACK_TOP_END_COLOR, SEL_END_COLOR, SEL_START_COLOR, HILITE_END_COLOR, HILITE_START_COLOR, HILITE_BORDER_COLOR, SEL_BORDER_COLOR, SEPARATOR_COLOR, TOOLBAR_TEXT_COLOR, HIGHLIGHTED_TEXT_COLOR, SELECTED_TOOLBAR_BTN_BACKROUND_COLOR,
	// Skin properties for Appframework / navbar
	NAVBAR_TEXT_COLOR, NAVBAR_FONT_SIZE,
	// Skin properties for Appframework / header
	HEADER_BACKGROUND_COLOR, HEADER_TEXT_COLOR, HEADER_FONT_SIZE, HEADER_PARENT_BACKGROUND_COLOR, HEADER_PARENT_TEXT_COLOR, HEADER_PARENT_FONT_SIZE,
}
