package com.novell.gw.admin.ui.mvc;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import javax.naming.NamingException;

/**
 * BasicModel is a simple model that is associated with a DirCtxGroup.
 * The value is read and set directly as an Object.
 */
 public class BasicModel extends DirCtxModel
{
	public BasicModel(ExtendedDirContext gwObj, int attrName)
	{
		this(gwObj, String.valueOf(attrName));
	}

	public BasicModel(ExtendedDirContext gwObj, String attrName)
	{
		super(gwObj, attrName);
	}

	public final void setDefaultObjectValue(Object value)
	{
		setDefaultValue(value);
	}

	/**
	 * Returns null when the read fails as well as when the attribute is unset, so getValue in the
	 * base class shows the default value in both cases.
	 */
	public final Object getRealValue()
	{ 
		try {
			return gwObj.getAttrValue(attrName);
		}
		catch (NamingException ex) {
			Debug.traceException(ex);
		}
		return null;
	}
	
	/**
	 * A failed write is only traced; the caller gets no sign that the value was not stored.
	 */
	public final void setValue(Object value)
	{
		try {
			gwObj.setAttrValue(attrName, value);
		}
		catch (NamingException ex) {
			Debug.traceException(ex);
		}
	}
			
}
