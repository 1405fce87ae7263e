package com.novell.gw.jclient.application.controls.skinnable;

//functional mapping
public enum ComponentProperty {	
	/**
	 * Says which part of a component a bound skin property drives.
	 */
	BACKGROUND, //the primary background color
	FOREGROUND, //the color of text (when the component is not-selected)
	CUSTOM,
	FONT_SIZE
}
