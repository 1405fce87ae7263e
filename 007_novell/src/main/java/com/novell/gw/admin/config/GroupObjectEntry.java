package com.novell.gw.admin.config;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

/**
 * Object entry of a distribution list that remembers the list type read from its record, so
 * the icon can be chosen without a second lookup.
 */
class GroupObjectEntry extends ObjectEntry
{
	private final int groupType;

	GroupObjectEntry(String name, ObjectType ot, ObjectEntry parent, int groupType)
	{
		super(name, ot, parent);
		this.groupType = groupType;
	}

	int getGroupType()
	{
		return groupType;
	}
}
