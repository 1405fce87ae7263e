package com.novell.gw.admin.common;

/**
 * core translation interface for objects that are able to translate specific engine object types into SOAP based types.
 */

public interface ClassTranslator
{

	/**
	 * translates the given engine side object into a (hopefully) equivelant soap server object. if the 
	 * given object is not known to the translator, an ObjectTranslationException is thrown - preventing
	 * ClassCastExceptions down the processing line...
	 *
	 * @param o object instance to translate for use in the protocol.
	 * @throws ObjectTranslationException if this object is not known to implementing translator classes.
	 */

	public Object translateObject(Object o)
		throws ObjectTranslationException;

	/**
	 * method to use to identify if a specific <code>ClassTranslator</code> object implementation
	 * can understand and translate information coming to it.
	 *
	 * @param o object to check with the translator implementor
	 * @return boolean describing if the given object is known to the current translator implementor.
	 */

	public boolean isKnownObject(Object o);

}
