package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;

import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.swing.JLabel;

/**
 * Provides access to GUI string resources.  These string resources include:
 *
 *    Labels for GUI fields
 *    Error messages
 *    Button labels
 */
public class DsuiResource {
	/**
	 * All lookups in this class go to this one bundle.
	 */
	private static final Resource dsuiRes = Resource.getBundle("com.novell.gw.admin.ui.Dsui");

    public static final String COLON  = DsuiResource.dsuiRes.getString("colon");

    /**
     * Provides access to GUI string resources.
     *
     * @param key String resource key
     * @return String resource string
     */
    public static String getString(String key) {
        return dsuiRes.getString(key);
    }


    /**
     * Returns the label about the rectangle of a text box for an
     * attribute defined in the resource bundle (file).
     *
     * @param attrId The id of the object attribute
     * @return A string representing the label
     */

    public static String getAttrBounds(String attrId) {
           // Unlike getKey, spaces become underscores here: "A B:1" gives the key "A_B_1.bounds".
           // A missing entry throws MissingResourceException.
           String key = getKey2(attrId,".bounds");
           return dsuiRes.getString(key);
    }


    /**
     * Returns the label for an attribute defined in the resource
     * bundle (file).  For example the resource file might have the
     * following entry:
     *     0x80DD55B9.label = Address 1:
     *
     * If specified an attribute is not found in the resource file a
     * warning with that attribute's id is output, and the id is
     * returned.
     *
     * @param attrId The id of the object attribute
     * @return A string representing the label
     */
    public static String getAttrLabel(int attrId) {
        // Int ids are turned into decimal strings, and no colon is appended.
        return getAttrLabel(String.valueOf(attrId), false);
    }


    /**
     * Returns the label for an attribute defined in the resource
     * bundle (file).  For example the resource file might have the
     * following entry:
     *     0x80DD55B9.label = Address 1:
     *
     * If specified an attribute is not found in the resource file a
     * warning with that attribute's id is output, and the id is
     * returned.
     *
     * @param attrId The id of the object attribute
     * @return A string representing the label
     */
    public static String getAttrLabel(String attrId) {
        return getAttrLabel(attrId, false);
    }


    /**
     * Returns the label for an attribute defined in the resource
     * bundle (file).  For example the resource file might have the
     * following entry:
     *     0x80DD55B9.label = Address 1
     *
     * If specified attribute is not found in the resource file a
     * warning with that attribute id is output, and the id is
     * returned.  The colon will be appended by default.
     *
     * @param attrId The id of the object attribute
     * @return A string representing the label with colon.
     */

    public static String getAttrLabelWithColon(String attrId) {
        return getAttrLabel(attrId, true);
    }


    /**
     * Returns the label for an attribute defined in the resource
     * bundle (file).  For example the resource file might have the
     * following entry:
     *     0x80DD55B9.label = Address 1  (no colon appended)
     *
     *  or
     *     0x80DD55B9.label = Address 1: (colon already defined)
     *
     * If a specified attribute is not found in the resource file a
     * warning with that attribute's id is output, and the id is
     * returned.
     *
     * @param attrId The id of the object attribute
     * @param colon If true, append a colon at the end of the label
     * @return A string representing the label.
     */
    public static String getAttrLabel(String attrId, boolean colon) {
        // When no label is found the bare attrId is returned, and no colon is added even when
        // colon is true.
        String str=null;
        try {
          String key = getKey(attrId,".label");
          str = dsuiRes.getString(key);
          if (colon  && (!str.endsWith(COLON))) {
                str += COLON;
          }
        }
        catch (MissingResourceException mre) {
            Debug.trace("WARNING: No label defined for attribute '"+  attrId + "'");
            str = attrId;
        }
        return str;
    }

    /**
     * Retrieves the time interval for an attribute defined in the resource
     * bundle (file).  For example the resource file might have the
     * following entry:
     *     0x80DD55B9.interval = 10000
     *
     * If specified an attribute is not found in the resource file a
     * warning with that attribute's id is output, and the default
     * interval is returned.  Time intervals are represented in milliseconds.
     *
     * @param attrId The id of the object attribute
     * @param defaultInterval The default interval to use
     * @return An int representing the interval (in milliseconds)
     */
    public static int getInterval(String attrId, int defaultInterval) {
        // Any failure, including a value that is not a number, yields defaultInterval.
        String str;
        int interval;
        try {
            String key = getKey(attrId,".interval");
            str = dsuiRes.getString(key);
            interval = Integer.parseInt(str);
        }
        catch (Exception e) {   // catch generic exception, not only missing resource
            Debug.trace("WARNING: No interval defined for attribute '"+  attrId + "'");
            interval = defaultInterval;
        }
        return interval;
    }


    /**
     * Returns the units label for an attribute defined in the resource
     * bundle (file).  For example the resource file might have the
     * following entry:
     *     0x80DD55B9.units = minutes
     *
     * If specified an attribute is not found in the resource file a
     * warning with that attribute's id is output and a null value is
     * returned.  The units can be subsequently appended to a field
     * label.
     *
     * @param attrId The id of the object attribute
     * @return The units label
     */
    public static String getUnitsLabel(int attrId) {
        return getUnitsLabel(String.valueOf(attrId));
    }


    /**
     * Returns the units label for an attribute defined in the resource
     * bundle (file).  For example the resource file might have the
     * following entry:
     *     0x80DD55B9.units = minutes
     *
     * If specified an attribute is not found in the resource file a
     * warning with that attribute's id is output and a null value is
     * returned.  The units can be subsequently appended to a field
     * label.
     *
     * @param attrId The id of the object attribute
     * @return The units label
     */
    public static String getUnitsLabel(String attrId) {
        // Returns null when undefined, so callers must check before appending the units to a
        // label.
        String str;
        try {
            String key = getKey(attrId,".units");
            str = dsuiRes.getString(key);
        }
        catch (MissingResourceException mre) {
            Debug.trace("WARNING: No units defined for attribute '"+  attrId + "'");
            str = null;
        }
        return str;
    }


    /**
     * Returns a string representing the nls mappings for an attribute
     * defined in the resource bundle (file).  For example the resource
     * file might have the following entry:
     *     0x80DD55B9.mapping = 0,yes,1,no
     *
     * The mapping string can be a serialized collection of
     * numeric values and their corresponding nls strings.  For example
     * a checkbox might have a the following mapping
     *           0 = no
     *           1 = yes
     *
     * @param attrId The id of the object attribute
     * @return A string representing the label
     */
    public static String getAttrMappings(int attrId) {
        return getAttrMappings(String.valueOf(attrId));
    }


    /**
     * Returns a string representing the nls mappings for and attribute
     * defined in the resource bundle (file).  For example the resource
     * file might have the following entry:
     *     0x80DD55B9.mapping = 0,yes,1,no
     *
     * The mapping string can be a serialized collection of
     * numeric values and their corresponding nls strings.  For example
     * a checkbox might have a the following mapping
     *           0 = no
     *           1 = yes
     *
     * @param attrId The id of the object attribute
     * @return A string representing the label
     */
    public static String getAttrMappings(String attrId) {
        // Unlike the other lookups, this throws MissingResourceException when the mapping is
        // undefined.
        String key = getKey(attrId,".mapping");
        String str = dsuiRes.getString(key);
        return str;
    }


    /**
     * Returns the nls mapped label for an attribute (i.e. the nls
     * string corresponding to the current numeric value) as defined
     * in the resource bundle (file).
     *
     * @param attrId The id of the object attribute
     * @param value The current numeric value of the attribute
     * @return The mapped string (or null if none is found for the specified value)
     */
    public static String getMappedLabel(int attrId, int value) {
        return getMappedLabel(String.valueOf(attrId),value);
    }


    /**
     * Returns the nls mapped label for an attribute (i.e. the nls
     * string corresponding to the current numeric value) as defined
     * in the resource bundle (file).
     *
     * @param attrId The id of the object attribute
     * @param value The current numeric value of the attribute
     * @return The mapped string (or null if none is found for the specified value)
     */
    public static String getMappedLabel(String attrId, int value) {
        // Tokens must come in number,label pairs. A non-numeric key or an odd count throws an
        // exception that is not caught here. The first pair whose number matches wins. With
        // "0,yes,1,no" and value 1 the result is "no", and with value 2 it is null.
        String mapping;
        String returnedMapping = null;

        try {
            String key = getKey(attrId,".mapping");
            mapping = dsuiRes.getString(key);

            // mapping string is in the form of:
            // mapping = 0,yes,1,no
            StringTokenizer tokenizer = new StringTokenizer(mapping,",");
            while (tokenizer.hasMoreElements()) {
                int numeric = Integer.parseInt(tokenizer.nextToken());
                String nls = tokenizer.nextToken();
                if (numeric == value) {
                    returnedMapping = nls;
                    break;
                }
            }
        }
        catch (MissingResourceException mre) {
            Debug.trace("WARNING: No mapping defined for attribute '"+  attrId + "'");
            returnedMapping = null;
        }
        return returnedMapping;
    }

    /**
     * Provides access to GUI labels.
     *
     * @param key String resource key
     * @return JLabel with string resource string
     */
	public static JLabel getLabel(String key) {
		return dsuiRes.getLabel(key);
	}

    /**
     * Spaces become dots and colons become underscores: "A B:1" with ".label" gives "A.B_1.label".
     */
    private static String getKey(String attrId, String suffix) {
        String format = attrId.replace(' ','.');
        format = format.replace(':','_');
        String key = format + suffix;
        return key;
    }

    private static String getKey2(String attrId, String suffix) {
        String format = attrId.replace(' ','_');
        format = format.replace(':','_');
        String key = format + suffix;
        return key;
    }


}
