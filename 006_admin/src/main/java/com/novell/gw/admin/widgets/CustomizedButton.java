package com.novell.gw.admin.widgets;

/**
 * Defines a widget that allows a user to control the button's
 * appearance.
 *
 */
public interface CustomizedButton
{

	/**
	 * Implementations let callers hide the text and choose the icon's position.
	 */
	public void setTextVisible(boolean bool);

	public boolean isTextVisible();

	public void setIconPosition(int pos);

	public int getIconPosition();

	public void setDisplayText(String text);

	public  String getDisplayText();

}
