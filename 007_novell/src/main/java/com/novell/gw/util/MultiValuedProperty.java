package com.novell.gw.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/* A class for handling multi-valued resource bundle properties.
* This class is usefull when, in a resource bundle, a key has multiple
* value components as in:<p>
*
* <pre>
* <code>
* WWWPort = 80, file=httpserv.pp:80,host=www.mymachine.example;
* </code>
* </pre>
*
* In the above example, assuming that the key 'WWWPort' requested,
* the hosting string; '80, file=httpserv.pp:80,host=www.mymachine.example;'
* gets enumerated as a property collection containing (3) unique properties.
* Each property is a 'hashtable' of key, value pairs retrieved
* with the initial key containing a unique property identifier
* specified in the resource string. These identifiers are parsed
* from the initial key string<p>
*
* There is no public 'put' method; the properties are only filled from
* the resource bundle.<p>
*
* A static constant, PROPERTY_ID, has been defined to represent an identifier key;
* the key point being that <code>getElements()</code> and <code>getHashtable()</code>
* will return a collection of properties containing this PROPERTY_ID key.<p>
*
* @see Resource
* @see ListResource
*/
public class
MultiValuedProperty {
    /** Generic key to identify a property.
    */
    public static final String PROPERTY_ID = "_PROP_ID_";

    /** Constructor for specifying a context (base), locale, and top level key for hosting
    * a multi-valued property. The value of the top level key is split at commas;
    * each part becomes the identifier of one property.
    *
    * @param context The base bundle context.
    * @param language The name of the language; can be "" to imply the default locale.
    * @param country The name of the country; can be "" to imply the default locale.
    * @param variant The name of the variant; can be "" to imply the default locale.
    * @param key The top level key of the hosting this multi-valued property.
    * @exception java.util.MissingResourceException If the resource or the key is not found.
    */
    public MultiValuedProperty(String context, String language, String country, String variant, String key)
                throws MissingResourceException {
        Resource resource = Resource.getBundle(context, language, country, variant);
        initSelf(resource, key);
    }

    /** Constructor for specifying the Resource and top level key for hosting
    * a multi-valued property. The value of the top level key is split at commas;
    * each part becomes the identifier of one property.
    *
    * @param resource The resource bundle defining this property.
    * @param key The top level key of the hosting this multi-valued property.
    * @exception java.util.MissingResourceException
    * If the key is not found in the Resource, an MissingResourceException is thrown.
    */
    public MultiValuedProperty(Resource resource, String key)throws MissingResourceException {
        initSelf(resource, key);
    }

    /** Returns an enumeration of the property elements.
    * Use the key <code>PROPERTY_ID</code> to retrieve the current property
    * identifier.
    * @see #getHashtable
    */
    public java.util.Enumeration getElements() {
        return vProperties.elements();
    }

    /** Returns a hashtable in which the key is the property
    * identifier, or <code>PROPERTY_ID</code>, and the value is a
    * hashtable of attributes for this identified property.
    * @see #getElements
    */
    public java.util.Hashtable getHashtable() {
        // Keyed by identifier, so properties sharing an identifier collapse to the last one
        // enumerated.
        Hashtable hashtable = new Hashtable();
        Enumeration elements = getElements();
        while (elements.hasMoreElements()) {
            Properties element = (Properties)elements.nextElement();
            Properties property = element;
            String id = property.getProperty(PROPERTY_ID);
            hashtable.put(id, property);
        }
        return hashtable;
    }

    /** Initializes the object. */
    private void initSelf(Resource resource, String key) throws MissingResourceException {
        // Order matters: the properties must exist before fileInProperties, because put only fills
        // properties already created and drops keys for unknown identifiers.
        createProperties(resource, key);  // enumerates the matching key for the multiple property items
        fileInProperties(resource);  // files in all the named properties
    }

    /** Enumerates the elements of the specified resource
    * into this object as individual nameable properties. Each enumerated
    * property will have an attribute, identified by the attribute
    * name <code>PROPERTY_ID</code>, matching the value enumerated
    * into this collection.
    * @param resource The parent resource defining this property list.
    * @param key The named item in the resource specifying the property list.
    * @exception java.util.MissingResourceException If the key is not found in the Resource,
    * a MissingResourceException is thrown.
    */
    private void createProperties(Resource resource, String key)
                                        throws MissingResourceException {
        Properties property = null;
        // Retrieve the property elements of the current property
        StringTokenizer tokenizer = new StringTokenizer(
                                      resource.getString(key), ",");
        while (tokenizer.hasMoreElements()) {
            String element = ((String)tokenizer.nextElement()).trim();
            property = new Properties();
            // Duplicate identifiers create separate properties. retrieveProperties always finds
            // the first, so only that one receives attributes.
            property.put(PROPERTY_ID, element);
            vProperties.addElement(property);
        }
    }

    /** Specifies each property element enumerated by <code>createProperties</code>
    * with its matching key attributes. Every resource key of the form
    * <i>id.attribute</i> is stored as <i>attribute</i> in the property whose
    * identifier is <i>id</i>; keys without a matching property are ignored.
    * @param resource the parent resource defining this property list.
    * @exception MissingResourceException If a key is not found in the Resource,
    * a MissingResourceException is thrown.
    */
    private void fileInProperties(Resource resource) throws MissingResourceException {
        String key;
        String value;
        // Every resource key goes through put, including the top-level key. It is stored only if
        // its first part matches an identifier.
        for (Enumeration keys = resource.getKeys(); keys.hasMoreElements();){
            key = (String)keys.nextElement();
            value = resource.getString(key);
            put(key, value);
        }
    }

    /** Parses the name in key.subKey or key.aLong.subKey format
    * into its dot separated parts.
    * @param name of the arguments to parse.
    * @return the parts of the name, in order.
    */
    private String[] parseName(String name) {
        Vector parsedNames = new Vector();
        String key;
        // StringTokenizer drops empty parts, so "a..b" parses as [a, b] and leading or trailing
        // dots vanish.
        StringTokenizer tokenizer = new StringTokenizer(name, ".");
        while (tokenizer.hasMoreElements()) {
            key = (String)tokenizer.nextElement();
            parsedNames.addElement(key);
        }

        String indexedNames[] = new String[parsedNames.size()];
        parsedNames.copyInto(indexedNames);
        return indexedNames;
    }

    /** Constructs a single key string from a given starting
    * array position, upto the end key. This method takes a key
    * that looks like: key1.key2.key3 and turns into a single
    * key, optionally starting at the specified index [key1].key2.key3.
    * @return key
    */
    private String makeKey(String[] keys, int index) {
        // There is always a root first key, then remaining subkeys + leaf
        String key = new String();
        // Example: keys [a, b, c] from index 1 give "b.c". An index at or past the end gives "".
        for (int i = index ; i < keys.length; i++) {
            key = key.concat(keys[i]);
            // If not last element, add parent delimiter
            if (i < keys.length - 1) {
                key = key.concat(".");
            }
        }
        return key;
    }

    /** Retrieves a matching PROPERTY_ID.
    * This method is used by internal routines to locate an matching property.
    * @param id The property identifier.
    * @exception MissingResourceException If no property has the identifier,
    * a MissingResourceException is thrown.
    * @see MultiValuedProperty#PROPERTY_ID
    */
    private Properties retrieveProperties(String id) throws MissingResourceException {
        Properties property = null;
        Enumeration elements = getElements();
        while (elements.hasMoreElements()) {
            property = (Properties)elements.nextElement();
            // Every property made by createProperties carries PROPERTY_ID. A resource key
            // "id._PROP_ID_" would overwrite that identifier through put.
            if (property.containsKey(PROPERTY_ID)
                    && id.equals(property.getProperty(PROPERTY_ID))) {
                return property;
            }
        }
        // Signals "no such identifier". put catches it and ignores the key.
        throw new MissingResourceException("", "", id);
    }

    /** Adds a key/pair attribute to a property identified by the root
    * key id. Root keys are in the type of <i>first_key</i> or
    * <i>first_key.second_key.third_key</i>.
    * @param name The full namespace of the property.
    * @param value The value.
    */
    private void put(String name, String value) {
        // Parse the name
        String[] parsedName = parseName(name);
        // An empty name, or one made only of dots, has no parts and is skipped.
        if (parsedName.length > 0) {
            try {
                Properties property = retrieveProperties(parsedName[0]);
                // "host.port" = "80" stores "port" -> "80" in the property with identifier "host".
                // A bare "host" key stores its value under the empty key.
                property.put(makeKey(parsedName, 1), value);
            } catch (MissingResourceException e) {
            }
        }
    }

    /** Returns a string representation of the enumerated properties.
    * <i>This should not be used for enumerating values programmatically.</i>
    * It is defined for abstract string representations only.
    * @return string representation.
    */
    public String toString() {
        String propertyString = new String();
        Enumeration elements = getElements();
        while (elements.hasMoreElements()) {
            Hashtable table = (Properties)elements.nextElement();
            propertyString = propertyString.concat(table.toString() + "\n");
        }
        return propertyString;
    }

    /**
     * Field initializers run before the constructor body whatever their position, so initSelf can
     * add to this vector.
     */
    private Vector vProperties = new Vector();
}
