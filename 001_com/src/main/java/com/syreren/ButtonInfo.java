/*
 * Holds one toolbar entry: a non-null action name and a flag for whether its text label shows,
 * serializable so it can be stored in toolbar options. Two entries are equal only when both the
 * name and the flag match, and hashCode mixes the same two fields so equal entries always hash
 * alike.
 */
package com.syreren;

import java.io.Serializable;

/**
 * This class is used for storing information about button state (whether it is ShowTextLabel or not)
 * into ToolBarOptions
 *
 */
public class ButtonInfo implements Serializable
{
	private String actionName;
	private boolean showTextLabel;

	public static final String STR_SEPARATOR = "SEPARATOR";

	/**
	 * Shared separator entry; the one-argument constructor sets its label flag to true, so it
	 * equals only a "SEPARATOR" entry that also shows its label.
	 */
	public static final ButtonInfo SEPARATOR = new ButtonInfo(STR_SEPARATOR);

	public ButtonInfo(String name, boolean showTextLabel)
	{
		if (name == null)
			throw new NullPointerException();
		actionName = name;
		this.showTextLabel = showTextLabel;
	}

	public ButtonInfo(String name)
	{
		this(name, true);
	}

	public ButtonInfo(ButtonInfo button)
	{
		actionName = button.actionName;
		showTextLabel = button.showTextLabel;
	}

	public String getActionName()
	{
		return actionName;
	}

	public boolean isShowTextLabel()
	{
		return showTextLabel;
	}

	public void setShowTextLabel(boolean showTextLabel)
	{
		this.showTextLabel = showTextLabel;
	}

	public boolean equals(Object o)
	{
		if (o == this) return true;
		if (false == (o instanceof ButtonInfo))
			return false;
		ButtonInfo buttInfo = (ButtonInfo)o;
		return buttInfo.actionName.equals(actionName) && buttInfo.showTextLabel == this.showTextLabel;
	}


	public int hashCode()
	{
		int res = 17;
		// For name "X" (hash 88) with the label shown: (17*37+88)*37+1 = 717*37+1 = 26530.
		res = res * 37 + actionName.hashCode();
		res = res * 37 + (showTextLabel ? 1 : 0);
		return res;
	}

	public String toString()
	{
		return actionName;
	}
}
