/*
 * Pairs two schema values under the ids "trigger" and "action" as a composite, exposing them by id
 * and in that fixed order. Copies share the two parts by reference. Ordering is not supported:
 * compare always throws NotComparableException, so compareTo does too, and equals relies on the
 * parts' own equals instead.
 */
package com.novell.gw.ds.values;

import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaComposite;
import com.novell.service.schema.SchemaValue;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ScheduledEventValue implements SchemaComposite, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable
{
	protected SchemaValue trigger, action;

	/**
	 * Shared by all instances and fixed at two entries. Index 0 is "trigger" and index 1 is
	 * "action", the order getValueIds and getValues report.
	 */
	private static String [] compositeIds;
	
	static {
		compositeIds = new String [2];
		compositeIds[0] = "trigger";
		compositeIds[1] = "action";
	}
	
	public ScheduledEventValue ()
	{
		super ();
		trigger = null;
		action = null;
	}
	
	public ScheduledEventValue (SchemaValue trigger, SchemaValue action)
	{
		super ();
		this.trigger = trigger;
		this.action = action;
	}
	
	public ScheduledEventValue (ScheduledEventValue value)
	{
		super ();
		trigger = value.trigger;
		action = value.action;
	}
	
	public Object clone ()
	{
		return new ScheduledEventValue (trigger, action);
	}

	public int compareTo (Object o) throws Exception
	{
		return compare (o);
	}
	
	public boolean equals (Object o)
	{
		if (o instanceof ScheduledEventValue)
		{
			ScheduledEventValue value = (ScheduledEventValue)o;
			// A null trigger or action equals only a null one. Objects built with the default
			// constructor leave both null.
			if ((trigger == null ? value.trigger == null : trigger.equals (value.trigger))
				&& (action == null ? value.action == null : action.equals (value.action)))
				return true;
			else
				return false;
		}
		return false;
	}

	public String getName ()
	{
		return "";
	}
	
	public String getSyntaxId ()
	{
		return "";
	}
	
	public int count ()
	{
		return compositeIds.length;
	}
	
	/**
	 * Returns null for an unknown id and also for a known id whose part is unset. A null id throws
	 * NullPointerException.
	 */
	public SchemaValue getValue (String id)
	{
		if (id.equals (compositeIds[0]))
			return trigger;
		else if (id.equals (compositeIds [1]))
			return action;
		return null;
	}
	
	public Enumeration getValueIds ()
	{
		Vector list = new Vector ();
		for (int i = 0;i<compositeIds.length;i++)
		{
			list.addElement (compositeIds[i]);
		}
		return list.elements ();
	}
	
	public Enumeration getValues ()
	{
		Vector list = new Vector ();
		for (int i = 0;i<compositeIds.length;i++)
		{
			list.addElement (getValue (compositeIds[i]));
		}
		return list.elements ();
	}

	public String toString ()
	{
		// StringBuffer.append prints a null part as "null", giving "trigger = null, action = null"
		// for a default instance.
		return new StringBuffer ().append ("trigger = ").append (trigger).append (", action = ").append (action).toString ();
	}

	public int compare (Object o) throws NotComparableException
	{
		throw new NotComparableException ();
	}


	public boolean matches (String string)
	{
		return false;
	}
	
	/**
	 * Every operator and operand gives false.
	 */
	public boolean matches (int operator, Object o)
	{
		return false;
	}
}
