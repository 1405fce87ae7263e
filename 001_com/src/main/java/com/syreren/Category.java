/*
 * Groups action keys under a display name that toString returns; keys keep insertion order and may
 * repeat, and getActions hands out a read-only view that still shows later additions.
 */
package com.syreren;

import com.novell.gw.jclient.application.actions.ActionKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Category
{
	private String name;
	private List<ActionKey> buttons;

	public Category(String name)
	{
		buttons = new ArrayList<ActionKey>();
		this.name = name;
	}

	public void addAction(ActionKey actionName)
	{
		buttons.add(actionName);
	}

	public List<ActionKey> getActions()
	{
		return Collections.unmodifiableList(buttons);
	}

	public String toString()
	{
		return name;
	}
}
