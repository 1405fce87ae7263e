package com.novell.gw.admin.ui.mvc;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import javax.naming.NamingException;

/**
 * BooleanModel is a simple model that stores a bitmapped integer as a boolean value.
 * It uses a bit mask to test the value and is associated with a DirCtxGroup.
 */
 public class BooleanModel extends DirCtxModel
{
	public static final int DEF_MASK = 0x1;

	private int mask;

	public BooleanModel(ExtendedDirContext gwObj, int attrName)
	{
		this(gwObj, String.valueOf(attrName));
	}

	public BooleanModel(ExtendedDirContext gwObj, String attrName)
	{
		super(gwObj, attrName);
		
		mask = DEF_MASK;
		// Check box text sits beside the box, so no trailing colon is added to the label.
		setUseColon(false);
	}

	public final void setMask(int mask)
	{
		this.mask = mask;
	}
	
	public final void setDefaultBoolValue(Boolean value)
	{
		setDefaultValue(value);
	}

	public final Object getRealValue()
	{ 
		try {
			Object obj = gwObj.getAttrValue(attrName);
			if (obj == null) {
				return null;
			}
			
			// The stored attribute must be an Integer. Any masked bit being set counts as true:
			// with mask 0x6, the value 0x4 gives TRUE.
			boolean selected = (((Integer)obj).intValue() & mask) > 0;
			return (selected) ? Boolean.TRUE : Boolean.FALSE;
		}
		catch (NamingException ex) {
			Debug.traceException(ex);
		}
		return null;
	}
	
	public final void setValue(Object value)
	{
		try {
			int iVal = 0;
			// The current integer is read first so only the masked bits change and other flags in
			// the attribute are kept. For example, 0x5 with mask 0x4 set to false stores 0x1.
			Object obj = gwObj.getAttrValue(attrName);
			if (obj != null) {
				iVal = ((Integer)obj).intValue();
			}	
				
			// The value must be a non-null Boolean.
			if (((Boolean)value).booleanValue()) {
				iVal = iVal | mask;
			}
			else {
				iVal = iVal & ~mask;
			}

			gwObj.setAttrValue(attrName, new Integer(iVal));
		}
		catch (NamingException ex) {
			Debug.traceException(ex);
		}
	}
}
