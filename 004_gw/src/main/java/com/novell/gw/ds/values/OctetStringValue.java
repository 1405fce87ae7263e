package com.novell.gw.ds.values;

import com.novell.gw.ds.SearchSupport;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.service.schema.SchemaSequence;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Schema sequence value holding a byte array.
 */

public class OctetStringValue
    implements SchemaSequence, com.novell.gw.util.Comparable,
	Matchable,
	Cloneable, Serializable
{
    //
    // Member Data
    //
    protected byte[] value;

    //------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------

    //
    // Public
    //

    /**
     * The default constructor.
     */
    public OctetStringValue()
    {
        this.value = new byte[0];
    }

    /**
     * Construct an instance for the given value.
     *
     * @param value A byte array; a copy of it is kept.
     */
    public OctetStringValue( byte[] value )
    {
        // Keeps a private copy. A null array throws NullPointerException.
        this.value = (byte[])value.clone();
    }

    /**
     * Construct a copy of this object.
     *
     * @param source The source object to copy.
     */
    public OctetStringValue( OctetStringValue source )
    {
        this.value = (byte[])source.value.clone();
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
	// The constructor clones the array, so the clone shares no bytes with this one.
	return new OctetStringValue( this.value );
    }

    /**
     * Get the byte buffer for this object.
     *
     * @return A byte[] for this object.
     */

    public byte[]
    getBytes(
        )
    {
        // Returns the held array, not a copy, so writes through it change this value.
        return this.value;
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
        // Delegates to compare, so an argument that is not an OctetStringValue raises
        // IllegalArgumentException.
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

	if ( o instanceof OctetStringValue )
	{
	    final OctetStringValue val = (OctetStringValue)o;

	    // Values of unequal length are never equal, whatever
	    // the byte comparison reports.

	    try
	    {
		if ( this.value.length != val.count() )
		{
		    result = false;
		}
		else
		{
		    // Lengths already match here, so only byte content decides.
		    result = compareTo( o ) == 0;
		}
	    }

	    catch ( Exception e )
	    {
		// Any exception from the comparison yields false rather than propagating.
		result = false;
	    }
	}

        return result;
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
    //	SchemaSequence Methods
    // ----------------------------------------------------------

    /**
     * Get a row count for the sequence.
     *
     * @return Number of sequence elements.
     * @see com.novell.service.schema.SchemaSequence
     */
    public int
    count(
        )
    {
        return this.value.length;
    }

    /**
     * Get elements for the sequence.
     *
     * @return Enumeration of Byte elements contained in the set.
     * @see com.novell.service.schema.SchemaSequence#getValues()
     */
    public Enumeration
    getValues(
        )
    {
        // Sized to the byte count up front; each element is a Byte boxed from one byte.
        Vector  values = new Vector( this.count() );

        for ( int i = 0; i < this.value.length; ++i )
	{
            values.addElement( new Byte( this.value[i] ) );
	}

        return values.elements();
    }

    /**
     * Get the bytes as a hex String for display.
     *
     * @return A string representation of the value.
     */

    public String
    toString(
        )
    {
        StringBuffer sb = new StringBuffer();

        if ( this.value != null )
        {
            for ( int i = 0; i < this.value.length; ++i )
            {
                if ( i > 0 )
                {
                    sb.append( ' ' );
                }

                // Masking with 0xFF keeps negative bytes positive. There is no zero padding, so
                // {0x0A,(byte)0xFF} prints as "A FF".
                sb.append( Integer.toHexString(this.value[i]&0xFF).toUpperCase() );
            }
        }

        return sb.toString();
    }

    // ----------------------------------------------------------
    //	Comparable Methods
    // ----------------------------------------------------------


    /**
     * Compare an object relative to this one.
     *
     * @param compareTo The object to be compared to this object.
     * @return (-1,0,1) for less, equal, greater than.
     * @throws IllegalArgumentException When target object is not an OctetStringValue.
     */

    public int
    compare(
        Object  compareTo
        )
    {
    	if ( compareTo instanceof OctetStringValue )
	{
	    // The ordering is whatever SearchSupport.compareBytes defines for the two arrays.
	    return SearchSupport.compareBytes( this.value, ((OctetStringValue)compareTo).getBytes() );
	}

        // Null and other types, including a raw byte[], are rejected here, although matches
        // accepts byte[].
        throw new IllegalArgumentException( EngineResource.getString( "NotOctetStringValueInstance" ) );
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
     * Compare the value with another object using the given expression
     * @param  operatorCode int, the comparison operator
     * @param  value Object - the object to search against
     */
    public boolean
    	matches( int operatorCode, Object value )
    	{
    	if ( value instanceof byte[] )
	    	{
    			// The search operand goes first and this value second, so swapping them reverses
    			// ordering operators.
    			return SearchSupport.compareBytes( operatorCode,  (byte[])value, this.value );
	    	}
	    	else if ( value instanceof OctetStringValue )
	    	{
	    		return SearchSupport.compareBytes( operatorCode, ((OctetStringValue)value).getBytes(), this.value );
	    	}

		    // Other types are rejected. A null operand fails at value.toString() with
		    // NullPointerException.
		    throw new IllegalArgumentException( value.toString() );
    	}

} // class OctetStringValue
