/*
 * Tests a comparison op against two values, either signed longs or byte arrays, and returns
 * whether the pair matches. Op codes 1 and 5 are rejected with an IllegalArgumentException whose
 * text comes from SearchStringComponent. Op 0 tests equality and ops 2 and 3 test ordering. The
 * byte form first reduces both arrays to one signed difference.
 */
package com.novell.gw.ds;

import com.novell.service.rfc1960.SearchStringComponent;

public class SearchSupport
{

    /**
     *  Compares two signed long values.
     */

    public static boolean compareLong( final int op, final long lhs, final long rhs )
    {
        // Starts as a match, so any op other than 0, 2 or 3 that is not rejected returns true.
        boolean match = true;
        if ( op == 1
          || op == 5 )
            throw new IllegalArgumentException( SearchStringComponent.getOperationTypeDescription( op ) );
        else if ( op == 0 )
        {
            if ( lhs != rhs )
                match = false;
        }
        else if ( op == 2 )
        {
            // Op 2 holds when rhs >= lhs, so lhs 5 with rhs 7 matches. Op 3 below holds when rhs
            // <= lhs.
            if ( rhs < lhs )
                match = false;
        }
        else if ( op == 3 )
        {
            if ( rhs > lhs )
                match = false;
        }
        return match;
    }

    /**
     *  Compares two sequences of bytes.
     */

    public static boolean compareBytes( final int op, final byte[] lhs, byte[] rhs )
    {
        boolean match = true;
        if ( op == 1
          || op == 5 )
            throw new IllegalArgumentException( SearchStringComponent.getOperationTypeDescription( op ) );
        else
        {
            // The arguments are swapped to fit the helper's (rhs, lhs) order, so n is positive
            // when rhs sorts above lhs, the same sense as compareLong.
            int n = compareBytes( rhs, lhs );
            if ( op == 0 )
            {
                if ( n != 0 )
                    match = false;
            }
            else if ( op == 2 )
            {
                if ( n < 0 )
                    match = false;
            }
            else if ( op == 3 )
            {
                if ( n > 0 )
                    match = false;
            }
        }
        return match;
    }

    public static int compareBytes( final byte[] rhs, final byte[] lhs )
    {
        int result = 0;
        if(null == rhs && null == lhs)
        {
            result = 0;
        }
        else if(null == rhs)
        {
            // With one side null, the result comes from the other side's first byte. For example,
            // rhs null and lhs {5} gives -5.
            result = lhs[0] * -1;
        }
        else if(null == lhs)
        {
            result = rhs[0];
        }
        else
        {
            int len = Math.min( rhs.length, lhs.length );
            boolean differenceFound = false;
            int index = 0;
            while( index < len && !differenceFound )
            {
                if( rhs[index] != lhs[index] )
                {
                    differenceFound = true;
                    // Bytes are signed, so {-1} sorts below {1}: -1 - 1 gives -2. The result is
                    // the raw difference, not just its sign.
                    result = rhs[index] - lhs[index];
                }
                index++;
            }
            if( !differenceFound )
            {
                // When one array is a prefix of the other, the longer array sorts higher. For
                // example, rhs {1,2,-4} against lhs {1,2} gives 1.
                if( rhs.length == lhs.length )
                    result = 0;
                else if( rhs.length > lhs.length )
                    result = 1;
                else
                    result = -1;
            }
        }
        return result;
    }

}

// end of file
