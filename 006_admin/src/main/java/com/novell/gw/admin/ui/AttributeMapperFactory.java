/*
 * Picks and creates the AttributeMapper for a numeric attribute code, choosing a date,
 * client-type, move-status, language or resource-driven mapper by code. Language and
 * resource-driven mappers are kept in a static table keyed by the decimal code string, so repeated
 * lookups share one instance. The other kinds are built fresh on every call.
 */
package com.novell.gw.admin.ui;

import java.util.Hashtable;

/**
 * Used to manage the creation of AttributeMapper objects.
 */
public abstract class AttributeMapperFactory
{
	/**
	 * The cache of mappings
	 */
    private static Hashtable mapHash = new Hashtable();

	/**
	 * Returns the mapper for the given attribute code, or null if the
	 * code is not a number.
	 */
    public static AttributeMapper getAttributeMapper( String attrDefineValue )
    {
        AttributeMapper am = null;

        try
        {
            // Any non-numeric text, including null, throws a NumberFormatException here, so the
            // caller gets null rather than a mapper.
            int ndsAttr = Integer.parseInt( attrDefineValue );
            am = getAttributeMapper( ndsAttr );
        }
        catch( NumberFormatException e )
        {}

        return am;
    }

    public static AttributeMapper getAttributeMapper( int ndsAttrCode )
    {
        String key = String.valueOf( ndsAttrCode );
        AttributeMapper am = ( AttributeMapper )mapHash.get( key );

        if( am == null )
        {
            // Only language and basic mappers are cached
            switch( ndsAttrCode )
            {
                case 61155:
                    am = new DosDateMapper();
                    break;

                case 61216:
                    am = new ClientTypeMapper();
                    break;

                case 50321:
                    am = new MoveStatusActionMapper();
                    break;

                case 61163:
                    am = new MoveStatusErrorMapper();
                    break;

                case 50064:
                case 50138:
                case 61109:
                case 61171:
                case 61172:
                case 61185:
                case 61215:
                    am = new DateMapper();
                    break;

                case 50166:
                    am = new LanguageMapper();
                    mapHash.put( key, am );
                    break;

                default:
                    // Any code not listed gets a BasicMapper, which reads the "<code>.mapping"
                    // resource (for example "50000.mapping" for code 50000). Caching it avoids
                    // reading that resource again.
                    am = new BasicMapper( key );
                    mapHash.put( key, am );
            }
        }

        return am;
    }
}
