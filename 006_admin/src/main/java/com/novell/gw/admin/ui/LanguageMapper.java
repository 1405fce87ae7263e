/*
 * Maps numeric language codes to display names. The constructor pairs two comma-separated engine
 * resources, ids and names, by position in a hash table, and getString looks a code up there,
 * falling back to its decimal text.
 */
package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.util.StringTokenizer;

/**
 * This implements attribute mapping using a simple lookup file.
 * The file is the resource bundle for the corresponding locale.
 */
public class LanguageMapper extends AttributeMapper
{
    private java.util.Hashtable mapHash;

    public LanguageMapper()
    {
        mapHash = null;
        loadMap();
    }

    private void loadMap()
    {
        try
        {
            String k, d;
            StringTokenizer st1, st2;

            k = EngineResource.getString("languageIndexes");
            d = EngineResource.getString("languages");
            st1 = new StringTokenizer(k, ",");
            st2 = new StringTokenizer(d, ",");
            // Capacity hint only: 20 ids give sz 10 and an initial capacity of 15, and the table
            // grows as entries are added.
            int sz = st1.countTokens() / 2;
            mapHash = new java.util.Hashtable(sz * 4 / 3 + 2);
            String key;
            String data;
            // The nth id pairs with the nth name. Keys are the id text as read, so lookups must
            // use Strings.
            while(st1.hasMoreTokens())
            {
                key = st1.nextToken();
                data = st2.nextToken();
                mapHash.put(key, data);
            }
        }
        catch(java.util.MissingResourceException mre)
        {
            // The resource is read before the table is created, so mapHash stays null and every
            // code maps to its own number.
            Debug.traceException(mre);
        }
        return;
    }

    public String getString(int code)
    {
        String rstr = null;
        if(mapHash != null)
        {
            // Code 5 is looked up as "5"; if no name is found, "5" itself is returned.
            String codeStr = String.valueOf(code);
            rstr = (String)mapHash.get(codeStr);
        }
        if(rstr == null)
        {
            // use the code itself as the name
            rstr = String.valueOf(code);
        }
        return rstr;
    }
}
