package com.novell.gw.admin.config;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;

/**
 * Object entry of a domain that remembers the domain type read from its record, so the
 * icon can be chosen without a second lookup.
 */
class DomainObjectEntry extends ObjectEntry
{
	private final int domType;

	DomainObjectEntry(String name, ObjectType ot, ObjectEntry parent, int domType)
	{
		super(name, ot, parent);
		this.domType = domType;
	}

	int getDomType()
	{
		return domType;
	}
}
