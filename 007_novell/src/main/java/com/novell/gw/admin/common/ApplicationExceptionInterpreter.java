package com.novell.gw.admin.common;

import com.novell.gw.util.Resource;
import com.novell.webaccess.common.I18NLocale;

/**
 * <code>ErrorInterpreter</code> used to parse an <code>ApplicationException</code>. this
 * interpreter builds the root of the application exception's <code>ErrorDescription</code>,
 * filling in the specialized information that can be stored in an <code>ErrorDescription</code>
 * object. the <code>ErrorDescription</code> object is then returned.
 */

public class ApplicationExceptionInterpreter extends AbstractErrorInterpreter
{

	/**
	 * constructor for <code>ApplicationExceptionInterpreter</code> objects
	 */

	public ApplicationExceptionInterpreter()
	{
		// Uses the CommonResources bundle with a default-constructed locale.
		super("com.novell.gw.admin.common.CommonResources");
	}

	/**
	 * constructor for <code>ApplicationExceptionInterpreter</code> objects
	 * @param res locale specific resources for the interpreter to parse.
	 */

	public ApplicationExceptionInterpreter(Resource res)
	{
		super(res);
	}

	/**
	 * constructor for <code>ApplicationExceptionInterpreter</code> objects
	 * @param resourceBundle resource bundle name holding all of the error data
	 * @param loc <code>I18NLocale</code> object to identify locale specific bundle to use.
	 */

	public ApplicationExceptionInterpreter(String resourceBundle, I18NLocale loc)
	{
		super(resourceBundle, loc);
	}

	/**
	 * constructor for <code>ApplicationExceptionInterpreter</code> objects
	 * @param resourceBundle resource bundle name holding all of the error data
	 */

	public ApplicationExceptionInterpreter(String resourceBundle)
	{
		super(resourceBundle);
	}

	/** 
	 * returns an <code>ErrorDescription</code> object describing the given application exception. this
	 * method relies on the superclass <code>AbstractErrorInterpreter</code> parsing of the exception
	 * object, but also adds in the application specific data that is defined by the
	 * <code>ApplicationException</code> object.
	 */

	public ErrorDescription getErrorDescription(Exception e)
	{
		// The superclass looks up the key from ApplicationException.getErrorKey() first. If that
		// key is missing, it falls back to simple names of the superclasses.
		ErrorDescription desc = super.getErrorDescription(e);
		// This cast is valid only because handles() accepted e. Any other exception type throws
		// ClassCastException.
		ApplicationException ae = (ApplicationException)e;
		desc.setTime(ae.getTime());
		// The affected object is stored as its toString() text. When it is null, the description's
		// field stays null.
		if (ae.getAffectedObject() != null)
			desc.setAffectedObject(ae.getAffectedObject().toString());
		// The cause is the application exception itself, not its root causes.
		desc.setCause(e);
		return desc;
	}

	/** 
	 * gets the error key information from the given <code>ApplicationException</code> object.
	 * @param e <code>ApplicationException</code> to retrieve key information
	 * @return error key for this <code>ApplicationException</code>
	 */

	public String getErrorKey(Exception e)
	{
		// This has the same cast precondition as getErrorDescription and overrides the class-name
		// key used by the superclass.
		return ((ApplicationException)e).getErrorKey();
	}

	/** 
	 * boolean returned when determining if this currently installed <code>ErrorInterpreter</code> 
	 * object can handle <code>Exception</code> objects passed to it. <code>ErrorInterpreter</code>
	 * objects should only hold onto known objects; those which they know they can interpret.
	 * @param e <code>Exception</code> object to test
	 */

	public boolean handles(Exception e)
	{
		return(e instanceof ApplicationException);
	}

};
