/*
 * Process-wide access point to one NixOptionStore, created lazily on the first getInstance call,
 * which also loads the stored options from disk. Values are typed on the way in by put and read
 * back through typed getters. Nothing reaches the file until saveChanges.
 */
package com.novell.gw.jclient.application.options;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Manages a set of application options, backed by a {@link NixOptionStore}.
 *
 */
public class ApplicationOptions
{
	private NixOptionStore store = null;
	private static ApplicationOptions instance = null;

	
	private ApplicationOptions()
	{
		store = new NixOptionStore();

	}


	public static ApplicationOptions getInstance()
	{
		if (instance == null)
			instance = new ApplicationOptions();
		return instance;
	}


	public void put(String option, Object value)
	{
		// Dispatch is by runtime type, so null or any other type, such as Long, throws
		// IllegalArgumentException before the store is touched.
		if(value instanceof Integer) {
			store.put(option, ((Integer)value).intValue());
		}
		else if(value instanceof Boolean) {
			store.put(option, ((Boolean)value).booleanValue());
		}
		else if(value instanceof String) {
			store.put(option,(String)value);
		}
		else if (value instanceof List) {
			store.put(option, (List)value);
		}
		else {
			throw new IllegalArgumentException();
		}
	}


	public boolean getBoolean(String option, boolean defaultValue) {
		return store.getBoolean(option, defaultValue);
	}


	public boolean getBoolean(String option)
	{
		return getBoolean(option, false);
	}
	
	
	public String getString (String option, String defaultValue) {
		return store.getString (option, defaultValue);
	}


	public Integer getInteger(String option)
	{
		return store.getInteger(option);
	}


	public int getInteger(String option, int defaultValue) {
		return store.getInteger(option, defaultValue);
	}


	public List getList(String option)
	{
		List l = store.getList(option);
		// Callers get a read-only view, or an empty list when the option is absent, so they never
		// receive null.
		return l != null ? Collections.unmodifiableList(l) : Collections.EMPTY_LIST;
	}

	
	public Object remove (String option) {
		return store.remove(option);
	}

	
	public void saveChanges ()
	{
		store.save();
	}


	public Set<String> keySet()
	{
		return store.keySet();
	}

}
