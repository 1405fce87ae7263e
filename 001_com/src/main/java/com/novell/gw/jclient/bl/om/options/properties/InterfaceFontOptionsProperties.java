package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.InterfaceOptions;
import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Properties;

//-------------------------------------------------------------
// Class InterfaceFontOptionsProperties
//-------------------------------------------------------------
/**
 * Provide saving and restoring data to/from properties.
 *
 */
//-------------------------------------------------------------
public class InterfaceFontOptionsProperties extends OptionsProperties
{
    /**
     * Keys under which the interface font name and size are stored.
     */
    public static final String INTERFACE_FONT_NAME = "interface.font.name";
    public static final String INTERFACE_FONT_SIZE = "interface.font.size";
    
    //-------------------------------------------------------------
    // Method public Options readOptions( Properties theProperties )
    //-------------------------------------------------------------
    /**
     * Read the data from properties.
     *
     * @param Properties theProperties is the provided source.
     * @return Options result is Options populated from the source.
     */
    //-------------------------------------------------------------
    public Options readOptions( Properties theProperties )
    {
        InterfaceOptions fontOptions = new InterfaceOptions();

        // The size is converted only when present. The name is set even when its key is absent,
        // which leaves it null.
        String value =  theProperties.getProperty(INTERFACE_FONT_SIZE);
        if( value != null )
        {
            fontOptions.setFontSize( new Integer(value) );
        }
        
        value =  theProperties.getProperty(INTERFACE_FONT_NAME);
        fontOptions.setFontName( value );

        return fontOptions;
    } // end public Options readOptions( Properties theProperties )

    
    //-------------------------------------------------------------
    // Method public Properties createProperties( Options theOptions )
    //-------------------------------------------------------------
    /**
     * Create properties from the provided options.
     *
     * @param Options theOptions is the source.
     * @return Properties result is a new properties object filled from the theOptions
     */
    //-------------------------------------------------------------
    public Properties createProperties( Options theOptions )
    {
        // The cast throws ClassCastException for any type other than InterfaceOptions.
        InterfaceOptions fontOptions = (InterfaceOptions)theOptions;

        // Properties, being a Hashtable, throws NullPointerException when given a null value. This
        // override removes the key instead, so a null name or size just leaves that key absent.
        Properties properties = new Properties()
        {
            public Object put( Object key, Object value )
            {
                if( value == null )
                {
                    return super.remove( key );  // remove rather than put 'null'
                }
                return super.put( key, value ); 
            }
        };
 
        properties.put(INTERFACE_FONT_NAME, fontOptions.getFontName());
        // A size of 12 is stored as "12", which readOptions turns back into an Integer.
        String fontSize = (fontOptions.getFontSize() == null) ? null : fontOptions.getFontSize().toString();
        properties.put(INTERFACE_FONT_SIZE, fontSize);
        
        return properties;
    } // end public Properties createProperties( Options theOptions )
     
}
