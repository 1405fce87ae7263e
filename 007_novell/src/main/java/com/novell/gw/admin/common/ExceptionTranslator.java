package com.novell.gw.admin.common;

/**
 * explicit translation interface for objects that are able to translate some exception object into another
 * exception object.
 */

public interface ExceptionTranslator extends ClassTranslator
{

	/**
	 * translates the given engine exception into some other application exception object thats more specific to
	 * a higher level of the runpath.
	 *
	 * @param e exception to translate
	 */

	public Exception translateException(Exception e);

};
