/*
 * Pairs a setting's value with its locked flag; both are fixed once constructed, and only this
 * package can construct one.
 */
package com.novell.gw.engine;

public class SettingsValue
{
	private Object value;
	private boolean isLocked;

	SettingsValue( Object value, boolean isLocked )
	{
		this.value = value;
		this.isLocked = isLocked;
	}

	public Object getValue()
	{
		return value;
	}

	public boolean isLocked()
	{
		return isLocked;
	}

}
