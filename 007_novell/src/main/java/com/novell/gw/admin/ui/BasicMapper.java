package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

/**
 * <pre>
 * 
 *
 * A simple attribute mapper for getting a localized string from an attribute
 * value.
 * 
 * </pre>
 */
public class BasicMapper extends AttributeMapper
{
    ////////////////////////////////////////////////////////////////
    private Hashtable mapHash;
    ////////////////////////////////////////////////////////////////
    /**
     * Constructs a basic mapper for the attribute id.
     */
    public BasicMapper(String attrId)
    {
        loadMap(attrId);
    }
    ////////////////////////////////////////////////////////////////
    /**
     * The mapping is loaded from the DsuiResource bundle, using a
     * resource name of <b>attrId</b>.mapping.
     * 
     * Each mapping in the resource is delimited by commas and includes
     * a key followed by a localized string, eg:
     * 
     *  0,unspecified,1,week day,2,weekend,3,day of month
     */
    private void loadMap(String attrId)
    {
        try {
            String mapping = DsuiResource.getString(attrId + ".mapping");
            StringTokenizer st = new StringTokenizer(mapping, ",");
            // Tokens come in key/text pairs, so pairs = tokens / 2. Scaling by 4/3 keeps the table
            // under Hashtable's 0.75 load factor: 8 tokens give 4 pairs and capacity 5.
            int initialCapacity = (st.countTokens() / 2);
            mapHash = new Hashtable((initialCapacity * 4) / 3);
            while (st.hasMoreTokens())
            {
                String key = st.nextToken();
                // A trailing key without text is dropped. StringTokenizer merges adjacent commas,
                // so an empty entry shifts every later pair.
                if (st.hasMoreTokens())
                {
                    String val = st.nextToken();
                    mapHash.put(key, val);
                }
            }
        } catch (MissingResourceException mre)
        {
            // On a missing resource mapHash stays null, and getString then returns the plain
            // number.
            Debug.trace("Missing resource: " + attrId);
        }
    }

    /**
     * Returns the string equivalent of <B>val<B> according to the map.
     * 
     * Simply returns String.valueOf(val) if no resource mapping is
     * found.
     */
    public String getString(int val)
    {
        String ret = null;
        if (mapHash != null)
        {
            String key = String.valueOf(val);
            ret = (String)mapHash.get(key);
        }

        if (ret == null)        // didn't find match in map
        {
            ret = String.valueOf(val); 
        }
        return ret;
    }
}
