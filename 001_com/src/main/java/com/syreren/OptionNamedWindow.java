package com.syreren;

/**
 * A window that has a name used for its configuration options.
 *
 */

public interface OptionNamedWindow
{
	/**
	 * The name under which this window's configuration options are stored and read.
	 */
	String getOptionWindowName();
}
