package com.novell.gw.ds.values;

import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.service.rfc1960.SearchStringComponent;
import com.novell.service.schema.SchemaNumber;

import java.io.Serializable;

/**
 * Schema number value holding a single int.
 */

public class IntegerValue
    implements SchemaNumber, com.novell.gw.util.Comparable,
	Matchable,
	Cloneable, Serializable
{
    //
    // Member Data
    //
    protected int value;

    //------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------

    //
    // Public
    //

    /**
     * The default constructor.
     */
    public IntegerValue()
    {
        value = 0;
    }

    /**
     * Construct an instance for the given value.
     *
     * @param value An int value.
     */
    public IntegerValue( int value )
    {
        this.value = value;
    }

    /**
     * Construct a copy of this object.
     *
     * @param source The source object to copy.
     */
    public IntegerValue( IntegerValue source )
    {
        this.value = source.value;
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
	return new IntegerValue( this.value );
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
        // Delegates to compare, so an argument that is not an IntegerValue raises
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

	// Only another IntegerValue can be equal. An Integer or other SchemaNumber with the same
	// number is not, although matches accepts them.
	if ( o instanceof IntegerValue )
	{
	    result = ( value == ((IntegerValue)o).intValue() );
	}

	return result;
    }

    /**
     * Equal values give the same hash code.
     *
     * @return The numeric value.
     */

    public int
    hashCode(
	)
    {
	return this.value;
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
    //	SchemaNumber Methods
    // ----------------------------------------------------------

    /**
     * Get an integer value.
     *
     * @return The numeric value.
     * @see com.novell.service.schema.SchemaNumber#intValue()
     */

    public int
    intValue(
	)
    {
	return this.value;
    }

    /**
     * Get a long value.
     *
     * @return The numeric value.
     */

    public long
    longValue(
	)
    {
	return (long)this.value;
    }

    /**
     * Get a float value.
     *
     * @return The numeric value.
     */

    public float
    floatValue(
	)
    {
	// Ints above 2^24 may round: 16777217 becomes 16777216.0f.
	return (float)this.value;
    }

    /**
     * Get a double value.
     *
     * @return The numeric value.
     */

    public double
    doubleValue(
	)
    {
	return (double)this.value;
    }

    /**
     * Get a byte value.
     *
     * @return The numeric value.
     */

    public byte
    byteValue(
	)
    {
	// Keeps only the low 8 bits: 300 gives 44, and 200 gives -56.
	return (byte)this.value;
    }

    /**
     * Get a short value.
     *
     * @return The numeric value.
     */

    public short
    shortValue(
	)
    {
	// Keeps only the low 16 bits: 70000 gives 4464.
	return (short)this.value;
    }

    /**
     * Get the value as String for display.
     *
     * @return A string representation of the value.
     */

    public String
    toString(
        )
    {

       return String.valueOf(value);

    }

    // ----------------------------------------------------------
    //	Comparable Methods
    // ----------------------------------------------------------


    /**
     * Compare an object relative to this one.
     *
     * @param compareTo The object to be compared to this object.
     * @return (-1,0,1) for less, equal, greater than.
     * @throws IllegalArgumentException When target object is not an IntegerValue.
     */

    public int
    compare(
        Object  compareTo
        )
    {
    	// Null and every other type, including Integer, fall through to the exception.
    	if ( compareTo instanceof IntegerValue )
	{
	    int val = ((IntegerValue)compareTo).intValue();

	    // Compares explicitly rather than subtracting. Subtraction would overflow: MIN_VALUE minus
	    // 1 wraps to MAX_VALUE and would report greater.
	    return ( this.value > val ) ? 1 : ( this.value < val ) ? -1 : 0;
	}

        throw new IllegalArgumentException(
	    EngineResource.getString( "NotIntegerValueInstance" ) );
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
	    	// The search operand goes first and this value second, so swapping them reverses
	    	// ordering operators. A null operand fails at value.toString() with
	    	// NullPointerException.
	    	if ( value instanceof Integer )
	    	{
    			return SearchStringComponent.compareInt( operatorCode,  ((Integer)value).intValue(), this.value );
	    	}
	    	else if ( value instanceof String )
	    	{
	    		try
	    		{
	    			// parseInt does not trim, so " 5" fails just like "abc". The unparsable text
	    			// becomes the exception message.
	    			return SearchStringComponent.compareInt( operatorCode, Integer.parseInt(((String)value)), this.value );
	    		}
		         catch( NumberFormatException e )
		         {
		             throw new IllegalArgumentException( value.toString() );
		         }
	    	}
		    else if( value instanceof SchemaNumber )
		    {
		    	// Another IntegerValue takes this branch, since the class implements SchemaNumber.
		    	return SearchStringComponent.compareInt( operatorCode, ((SchemaNumber)value).intValue(), this.value );
		    }
		    // Any other operand type, such as Long, is rejected.
		    throw new IllegalArgumentException( value.toString() );
    	}

} // class IntegerValue
