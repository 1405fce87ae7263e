package com.novell.gw.jclient.application.controls.components;

/**
 * Describes something that is able to select the entire 
 * contents of the component. For example, this might be used to
 * select all elements in a list or all text in a text field.
 * 
 */
public interface SelectAllAble {

	/**
	 * Implementations select the whole contents, such as all list elements.
	 */
	void selectAll();
	
}
