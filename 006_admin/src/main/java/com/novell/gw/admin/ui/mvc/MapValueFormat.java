/*
 * Converts between stored integer codes and ValueMapping display entries. The code/label table
 * comes from the resource string named by the map name plus ".mapping", and init parses it once
 * during construction. getFormatValue looks a raw value up in that table, and getRawValue unwraps
 * an entry back to its code. When passBadThrough is set, a value with no entry is wrapped with its
 * own text as the label instead of becoming null.
 */
package com.novell.gw.admin.ui.mvc;

import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.util.Debug;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

public class MapValueFormat
	implements ValueFormat
{
    /**
     * Table parsed from the resource; it stays null if the resource is missing.
     */
    private ValueMapping[] mappings;
    private boolean passBadThrough;
    
    public MapValueFormat(String mapName, boolean passBadThrough)
    {
        init(mapName);
        this.passBadThrough = passBadThrough;
    }
    
    private void init(String mapName)
    {
    	try
    	{
    		// The string alternates code and label, comma separated. For example, "0,Off,1,On"
    		// gives two entries, 0 to Off and 1 to On. A non-numeric code throws
    		// NumberFormatException, and an odd token count makes nextToken throw
    		// NoSuchElementException.
    		String values = DsuiResource.getString(mapName+".mapping");
    		StringTokenizer parser = new StringTokenizer(values, ",");
        
    		ArrayList aList = new ArrayList();
    		while(parser.hasMoreTokens())
    		{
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
    
    public Object getFormatValue(Object val)
    {
    	return getMapping(val);
    }
    
    public Object getRawValue(Object val)
    {
    	// Expects a ValueMapping, such as one returned by getFormatValue, and hands back only its
    	// code.
    	ValueMapping mapping = (ValueMapping)val;
    	return mapping.value;
    }
    
    private ValueMapping getMapping(Object value)
    {
    	if(value != null)
    	{
    		for(int i = 0; i < mappings.length; i++)
    		{
    			// Matching uses equals against Integer codes, so a Long or String with the same
    			// digits finds no entry.
    			if(value.equals(mappings[i].value))
    				return mappings[i];
    		}
    		
    		// Here the value had no entry. For example, 7 with no mapping becomes the entry (7,
    		// "7").
    		if(passBadThrough)
    			return new ValueMapping(value, value.toString());
    	}

    	return null;
    }
}
