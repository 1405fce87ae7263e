/*
 * Directory attribute model whose values are shown as ValueMapping entries. The constructor passes
 * the numeric attribute id to DirCtxModel as a string. It then loads a code/label table from the
 * resource named by baseName plus ".mapping", or by the inherited attrName when baseName is null.
 * getRealValue reads the attribute through gwObj and maps it to its entry, and setValue writes an
 * entry's code back. Stored values with no entry come out as null.
 */
package com.novell.gw.admin.ui.mvc;

import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.naming.NamingException;

public class MappedModel extends DirCtxModel
{
	private ValueMapping[] mappings;
	
	public MappedModel(ExtendedDirContext gwObj, int attrName)
	{
		this(gwObj, attrName, null);
	}
	
	public MappedModel(ExtendedDirContext gwObj, int attrName, String baseName)
	{
		// The int id becomes its decimal string; for example, 42 becomes "42".
		super(gwObj, String.valueOf(attrName));
		init(baseName);
	}
	
	private void init(String baseName)
	{
    	try
    	{
    		String values;
    		// With no baseName, the resource key is built from the inherited attrName field.
    		if(baseName == null)
    			values = DsuiResource.getString(attrName+".mapping");
    		else
    			values = DsuiResource.getString(baseName+".mapping");
    		
    		StringTokenizer parser = new StringTokenizer(values, ",");
        
    		ArrayList aList = new ArrayList();
    		while(parser.hasMoreTokens())
    		{
    			// Same format as other mapping resources: alternating code and label, such as
    			// "0,Off,1,On".
    			Integer value = new Integer(parser.nextToken());
    			String label = parser.nextToken();
    			ValueMapping mapping = new ValueMapping(value, label);
    			aList.add(mapping);
    		}
        
    		mappings = new ValueMapping[aList.size()];
    		aList.toArray(mappings);
    	}
    	catch ( MissingResourceException e )
    	{
    		Debug.traceException(e);
    	}
	}
    
    public ValueMapping[] getMappings()
    {
    	return mappings;
    }
    
	/**
	 * Returns null when the read throws NamingException or when the stored code has no entry.
	 */
	public Object getRealValue()
	{
		try
		{
			return getMapping(gwObj.getAttrValue(attrName));
		}
		catch ( NamingException e )
		{
			Debug.traceException(e);
		}
		
		return null;
	}

	/**
	 * The default is given as a raw code and stored as its entry, or as null if no entry matches.
	 */
	public void setDefaultMapValue(Integer value)
	{
		setDefaultValue(getMapping(value));
    }
    
    /**
     * Expects a ValueMapping; only its Integer code is written to the directory.
     */
    public void setValue(Object val)
	{
		try
		{
			ValueMapping mapping = (ValueMapping)val;
			gwObj.setAttrValue(attrName, mapping.value);
		}
		catch ( NamingException e )
		{
			Debug.traceException(e);
		}
    }
    
    /**
     * Unlike MapValueFormat there is no pass-through, so an unknown code always yields null.
     */
    private ValueMapping getMapping(Object value)
    {
    	if(value != null)
    	{
    		for(int i = 0; i < mappings.length; i++)
    		{
    			if(value.equals(mappings[i].value))
    				return mappings[i];
    		}
    	}

    	return null;
    }
}
