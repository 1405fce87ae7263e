package com.novell.gw.admin.ui;

import com.novell.gw.directory.util.FlaimUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Misc;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

/**
 * Generic AttributeMapper that loads a mapping from a resource file.
 * Resource keys take the form <ndsAttr>.mapping.  Resource values take
 * the form "1,mapped1,2,mapped2,3,mapped3,...".
 */
public class BasicMapper extends AttributeMapper
{
    private Hashtable mapHash;

    public BasicMapper( String mapName )
    {
        loadMap( mapName );
    }

    private void loadMap( String mapName )
    {
        try
        {
            String mapStr = DsuiResource.getString( mapName +
                    ".mapping" );
            StringTokenizer st = new StringTokenizer( mapStr, "," );
            // Each value,label pair is two tokens, and the capacity covers the pairs at the
            // default load factor.
            int mapEntries = st.countTokens() / 2;
            mapHash = new Hashtable( mapEntries * 4 / 3 + 2 );

            // StringTokenizer skips empty fields, so "1,,2,b" pairs "1" with "2" and leaves "b"
            // unpaired.
            while( st.hasMoreTokens() )
            {
                String key = st.nextToken();

                // A trailing key with no label is dropped.
                if( st.hasMoreTokens() )
                {
                    mapHash.put( key, st.nextToken() );
                }
            }
        }
        catch( MissingResourceException mre )
        {
            // After a missing resource mapHash stays null, and getString then returns the number
            // itself, so 7 maps to "7".
            int attrCode = Misc.parseInt2( mapName, -1 );
            Debug.trace( "BasicMapper.loadMap:  Missing resource " + mapName +
                    " - " + FlaimUtils.getDefineNameOfAttr( attrCode ) );
        }
    }

    /**
     * Returns the String value, <newValue>, based on the current
     * mapping resource, or the number itself when it is not mapped.
     */
    public String getString( int mapKey )
    {
        String result = null;

        if( mapHash != null )
        {
            String val = String.valueOf( mapKey );
            result = ( String )mapHash.get( val );
        }

        if( result == null )
        {
            result = String.valueOf( mapKey );
        }

        return result;
    }
}
