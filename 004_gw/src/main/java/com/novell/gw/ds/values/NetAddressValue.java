package com.novell.gw.ds.values;

import com.novell.gw.ds.SearchSupport;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaComposite;
import com.novell.service.schema.SchemaValue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Schema composite value holding a net address type and its address bytes.
 */

public class NetAddressValue
    implements SchemaComposite, com.novell.gw.util.Comparable,
	Matchable,
	Cloneable, Serializable
{
    //------------------------------------------------------------
    // Constants
    //------------------------------------------------------------

    //
    // Constants
    //

    /**
     * Net address type codes.
     */
    public static final int TYPE_NULL = -1;
    /**
     * Codes are stored as given; the constructors do not check them against this list.
     */
    public static final int TYPE_IPX = 0;
    public static final int TYPE_IP = 1;
    public static final int TYPE_NSAP = 4;
    public static final int TYPE_APPLETALK = 5;
    public static final int TYPE_IPV6 = 11;

    //
    // Class Data
    //
    private static final long serialVersionUID = 1L;

    /**
     * Component ids in a fixed order. getValueIds and getValues both follow it, and count() is its
     * length, 3.
     */
    private static final String[] compositeIds = new String[3];

    //
    // Member Data
    //
    protected int type;
    /**
     * Never null once constructed, since every constructor makes its own array.
     */
    protected byte[] value;

    //------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------

    //
    // Static Initialization
    //

    static {
	compositeIds[0] = "type";
	compositeIds[1] = "length";
	compositeIds[2] = "address";
    }

    //
    // Public
    //

    /**
     * The default constructor.
     */
    public NetAddressValue()
    {
        // TYPE_NULL with no bytes marks an unset address; it prints as "-1:".
        this.type = TYPE_NULL;
        this.value = new byte[0];
    }

    /**
     * Construct an instance for the given value.
     *
     * @param type An int value containing the net address type.
     * @param value A byte array containing the net address value.
     */
    public NetAddressValue( int type, byte[] value )
    {
        this.type = type;
        // Keeps a private copy, so later changes to the caller's array do not alter this value. A
        // null array throws NullPointerException.
        this.value = value.clone();
    }

    /**
     * Construct a copy of this object.
     *
     * @param source The source object to copy.
     */
    public NetAddressValue( NetAddressValue source )
    {
        this.value = source.value.clone();
	this.type = source.type;
    }

    // ----------------------------------------------------------
    //	Cloneable Methods
    // ----------------------------------------------------------

    /**
     * Construct a copy of this object.
     */

    public Object
    clone(
	)
    {
	// The constructor clones the array, so the copy shares no bytes with this one.
	return new NetAddressValue( this.type, this.value );
    }

    // ----------------------------------------------------------
    //	Comparable Methods
    // ----------------------------------------------------------

    /**
     * Compare the given object to the current object context.
     *
     * @param comparator The object to be compared in the current context.
     * @return (-1,0,+1) matching {less than, equal, greater than} respectively.
     * @throws Exception This is thrown if the supplied comparator is not of
     *                   the supported type.
     */

    public int
    compareTo(
        Object comparator
        )
    throws Exception
    {
        // Always propagates NotComparableException from compare.
        return this.compare( comparator );
    }

    // ----------------------------------------------------------
    //	Object Methods
    // ----------------------------------------------------------

    /**
     * Overloaded equals method.
     *
     * @param o An object reference to be compared to this object.
     * @return True if the input object is equal to this object.
     */

    public boolean
    equals(
	Object  o
	)
    {
	boolean result = false;

	if ( o instanceof NetAddressValue )
	{
	    final NetAddressValue val = (NetAddressValue)o;

	    // Type is checked first; the byte comparison runs only when the types match.
	    result = this.type == val.type;
	    if ( result )
	    {
		// Equal bytes means SearchSupport.compareBytes reports 0.
		result = 0 == SearchSupport.compareBytes( this.value, val.value );
	    }
	}

        return result;
    }

    /**
     * Hash code consistent with equals.
     *
     * @return A hash of the type and the address bytes.
     */

    public int
    hashCode(
        )
    {
        return 31 * this.type + Arrays.hashCode( this.value );
    }

    // ----------------------------------------------------------
    //	SchemaValue Methods
    // ----------------------------------------------------------

    /**
     * Get the name of the object.
     *
     * @return An empty string.
     */

    public String
    getName(
        )
    {
        return "";
    }

    /**
     * Get the syntax id of the object.
     *
     * @return An empty string.
     */

    public String
    getSyntaxId(
        )
    {
        return "";
    }

    // ----------------------------------------------------------
    //	SchemaComposite Methods
    // ----------------------------------------------------------

    /**
     * Get the number of components in the composite.
     *
     * @return Number of composite elements.
     * @see com.novell.service.schema.SchemaComposite
     */
    public int
    count(
        )
    {
        return compositeIds.length;
    }

    /**
     * Get an element for the composite by id.
     *
     * @param id A string representing the component of interest.
     * @return SchemaValue An element contained in the set, or null for an unknown id.
     * @see com.novell.service.schema.SchemaComposite
     */
    public SchemaValue
    getValue(
        String       id
        )
    {
        // A null id throws NullPointerException, and ids are case-sensitive.
        if ( id.equals( compositeIds[0] ) )
	{
            return new IntegerValue( this.type );
	}
	else if ( id.equals( compositeIds[1] ) )
	{
            // The length is derived from the array, not stored: 4 bytes give IntegerValue(4).
            return new IntegerValue( this.value.length );
	}
	else if ( id.equals( compositeIds[2] ) )
	{
            // OctetStringValue copies the bytes, so the returned element cannot change this
            // address.
            return new OctetStringValue( this.value );
	}
	else
	{
	    return null;
	}
    }

    /**
     * Get the element identifiers for the composite.
     *
     * @return Enumeration of SchemaValue elements identifers.
     * @see com.novell.service.schema.SchemaComposite
     */
    public Enumeration
    getValueIds(
        )
    {
        // Built fresh on each call from compositeIds, in their order.
        Vector  idVector = new Vector();

        for ( int i = 0; i < compositeIds.length; ++i )
        {
            idVector.addElement( compositeIds[i] );
        }

        return idVector.elements();
    }

    /**
     * Get elements for the composite.
     *
     * @return Enumeration of SchemaValue elements contained in the set.
     * @see com.novell.service.schema.SchemaComposite
     */
    public Enumeration
    getValues(
        )
    {
        Vector values = new Vector();

        for ( int i = 0; i < compositeIds.length; ++i )
	{
            // Each element is a new object. For type 1 with 4 bytes this yields IntegerValue(1),
            // IntegerValue(4) and the octet string.
            values.addElement( this.getValue( compositeIds[i] ) );
	}

        return values.elements();
    }

    /**
     * Get the net address as String for display.
     *
     * @return A string representation of the value.
     */

    public String
    toString(
        )
    {
        StringBuffer sb = new StringBuffer();

        sb.append( String.valueOf(type) + ":" );

        for ( int i = 0; i < value.length; ++i )
        {
            if ( i > 0 )
            {
                sb.append( ' ' );
            }

            // Masking with 0xFF maps negative bytes to 0-255, so (byte)0xC0 prints as C0, not
            // FFFFFFC0. There is no zero padding: type 1 with bytes {10,0,0,1} gives "1:A 0 0 1".
            sb.append( Integer.toHexString(value[i]&0xFF).toUpperCase() );
        }

        return sb.toString();
    }

    // ----------------------------------------------------------
    //	Comparable Methods
    // ----------------------------------------------------------


    /**
     * Net addresses cannot be ordered.
     *
     * @param compareTo The object to be compared to this object.
     * @return Never returns normally.
     * @throws NotComparableException Always.
     */

    public int
    compare(
        Object  compareTo
        )
    throws NotComparableException
    {

        	// Net addresses have no order, so callers sorting these values must handle this
        	// exception.
        	throw new NotComparableException();
    }

    /**
     * Wildcard pattern matching is not supported; always returns false.
     * @param    pattern String, - the pattern
     */
    public boolean
    	matches( String pattern )
	{
		return false;
	}
    /**
     * Matching is not supported; always returns false.
     * @param  operatorCode int, the comparison operator
     * @param  value Object - the object to search against
     */
    public boolean
    	matches( int operatorCode, Object value )
    	{
	    	// Search matching on net addresses never succeeds, whatever the operator or operand.
	    	return false;

    	}

} // class NetAddressValue
