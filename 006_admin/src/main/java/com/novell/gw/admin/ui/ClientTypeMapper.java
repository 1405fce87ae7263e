package com.novell.gw.admin.ui;

public class ClientTypeMapper extends AttributeMapper
{
    /**
     * Looks up the display string for the given client type.
     */
    public String getString( int clientType )
    {
        String key = null;

        // Codes above 50000 are shifted down, so 50100 looks up "35100.value".
        if( clientType > 50000 )
        {
            clientType -= 15000;
        }

        key = Integer.toString( clientType, 10 );
        key += ".value";

        return DsuiResource.getString( key );
    }
}
