package com.novell.gw.admin.common;

import com.novell.gw.util.ClassHeirarchy;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;
import com.novell.webaccess.common.I18NLocale;

import java.util.MissingResourceException;

/**
 * provide an implementation base class for <code>ErrorInterpreter</code> objects. In addition to the assist that
 * this provides the <code>ErrorInterpreter</code> implementor, note that there are some basic assumptions made
 * about implementations of this interface - specifically it is assumed that the error message data is managed
 * by a resource bundle object.
 */

public abstract class AbstractErrorInterpreter implements ErrorInterpreter
{

	/**
	 * Every constructor sets this bundle, and all message lookups in getErrorDescription go
	 * through it.
	 */
	protected Resource res = null;

	/**
	 * constructor for <code>AbstractErrorInterpreter</code> objects
	 * @param baseBundle base (name) of the resource bundle that all of the error data resides in.
	 * @param loc I18NLocale object to identify locale specific bundle to use
	 */

	public AbstractErrorInterpreter(String baseBundle, I18NLocale loc)
	{
		res = Resource.getBundle(baseBundle, loc);
	}

	/**
	 * constructor for <code>AbstractErrorInterpreter</code> objects for which locale based resource loading
	 * is not important.
	 * @param baseBundle base (name) of the resource bundle that all of the error data resides in.
	 */

	public AbstractErrorInterpreter(String baseBundle)
	{
		// Uses a default-constructed I18NLocale, so the choice of bundle is left to that class's
		// defaults.
		this(baseBundle, new I18NLocale());
	}

	/**
	 * constructor for <code>AbstractErrorInterpreter</code> objects
	 * @param res locale specific <code>Resource</code> object to interpret error objects.
	 */

	public AbstractErrorInterpreter(Resource res)
	{
		this.res = res;
	}

	/** 
	 * returns an <code>ErrorDescription</code> object describing the given error.  
	 * this method relies on the following algorithm to retrieve the error description:<ol>
	 * <li>the given <code>Exception</code> object is queried for the key information. this information
	 * is used to load an error message.</li>
	 * <li>if the error key is not located in the bundle, the superclass of the Exception object
	 * is queried for a valid key.</li>
	 * <li>the process in step 2 is iterated class by class until
	 * either a valid key is found in the bundle, or the class heirarchy root is reached.
	 * </li></ol>
	 */

	public ErrorDescription getErrorDescription(Exception e)
	{
		// Callers must only pass exceptions this interpreter reports that it handles.
		Debug.assertPrecondition(handles(e), null);

		ErrorDescription desc = new ErrorDescription();
		String msg = null;
		// The first key comes from the overridable getErrorKey(Exception), so subclasses can
		// supply a richer first key. Every fallback key comes from getErrorKey(Class).
		String key = getErrorKey(e);
		Class cl = e.getClass();
		// The loop walks up the class chain, for example FooException, then Exception, then
		// Throwable, then Object, until one of them has a key in the bundle.
		while(msg == null)
		{
			try
			{
				msg = res.getString(key);
			}
			catch(MissingResourceException ex)
			{
				Debug.trace("\n***AbstractErrorInterpreter.getErrorDescription: key= "
									+ key + "\n e= " + ex);
				cl = cl.getSuperclass();
				// Object has no superclass, so reaching it ends the search with msg still null.
				if (cl == null)
					break;
				key = getErrorKey(cl);
			}
		}
		Debug.assertPostcondition((msg != null), null);
		// The bundle text comes first, and the exception's own message, when it has one, follows on the next line.
		desc.setErrorMessage(e.getMessage() == null ? msg : msg + "\n" + e.getMessage());
		return desc;
	}

	/**
	 * gets the error key information from the given exception. this information is used to retrieve
	 * specific error text.
	 * @param e <code>Exception</code> to retrieve key information
	 * @return error key for this exception
	 */

	public String getErrorKey(Exception e)
	{
		return getErrorKey(e.getClass());
	}

	/**
	 * gets the error key information from the given exception type. this information is used to retrieve specific
	 * error text.
	 * @param cl <code>Class</code> of exception.
	 * @return error key used by this error class.
	 */

	public String getErrorKey(Class cl)
	{
		return ClassHeirarchy.getSimpleClassName(cl.getName());
	}

	/**
	 * method for <code>ErrorInterpreter</code> objects to indicate those objects for which they are able to
	 * describe
	 */

	public abstract boolean handles(Exception e);

}
