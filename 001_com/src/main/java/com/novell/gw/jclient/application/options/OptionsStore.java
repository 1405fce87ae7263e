package com.novell.gw.jclient.application.options;

/**
 * A store of named application options: strings, booleans and ints, each read with a default.
 */
public interface OptionsStore
{
	String getString(String option, String defaultValue);

	boolean getBoolean(String option, boolean defaultValue);

	int getInteger(String option, int defaultValue);

	void put(String option, String value);

	void put(String option, boolean value);

	void put(String option, int value);
}
