package com.novell.gw.admin.ui;

import java.util.Hashtable;

/**
 * <pre>
 * A way to obtain non-default Attribute Mapper implementations in order to
 * perform an attribute value to string conversion.
 * 
 * </pre>
 */
public abstract class AttributeMapperFactory
{
    ////////////////////////////////////////////////////////////////
    private static Hashtable mapHash = new Hashtable();

    /**
     * Non-numeric names return null and are never cached. Numeric names go through the int
     * overload, so "50064" gives the DateMapper.
     */
    public static AttributeMapper getAttributeMapper(String attrName)
    {
        int attrId = -1;
        try {
            attrId = Integer.parseInt(attrName);
        }
        catch (NumberFormatException nfe)
        {
            return null;        // map can only be returned for valid attr ids
        }
        return getAttributeMapper(attrId);
    }
    
    public static AttributeMapper getAttributeMapper(int attrId)
    {
        // The cache key is the decimal string of the id, so both overloads share one entry per id.
        String strID = String.valueOf(attrId);
        AttributeMapper map = (AttributeMapper)mapHash.get(strID);
        if (map == null)        // map not cached yet, load it now
        {
            switch(attrId)
            {
                // date valued attributes
                case 50064:
                case 50138:
                case 61109:
                    map = new DateMapper();
                    break;
                default:
                    map = new BasicMapper(String.valueOf(attrId));
            }
            // The switch always assigns a map, so every id is cached on first use and the same
            // instance is returned afterwards.
            if (map != null)    // cache the map so it can be reused
            {
                mapHash.put(strID, map);
            }
        }
        
        return map;
    }
}
