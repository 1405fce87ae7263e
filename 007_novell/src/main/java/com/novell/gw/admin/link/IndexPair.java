/*
 * Pairs a link type code (index1) with a position (index2) and renders both as text for tracing.
 */
package com.novell.gw.admin.link;

/**
 * IndexPair is a class which holds the type and index of a link
 * in the Link Tool.
 */

public class IndexPair
{
	public int index1 = 0;
	public int index2 = 0;

	public IndexPair(int index1, int index2)
    {
		this.index1 = index1;
		this.index2 = index2;
	}

    public String toString()
    {
        String theString = "IndexPair: type=";

        // Codes 0 to 5 and 9 get names; any other code adds nothing, so index1 = 7, index2 = 3
        // prints "IndexPair: type=, index=3".
        switch (index1)
        {
            case 0:
                theString += "OUTBOUND_DIRECT";
                break;

            case 1:
                theString += "OUTBOUND_INDIRECT";
                break;

            case 2:
                theString += "OUTBOUND_GATEWAY";
                break;

            case 3:
                theString += "OUTBOUND_UNDEFINED";
                break;

            case 4:
                theString += "INBOUND_DIRECT";
                break;

            case 5:
                theString += "INBOUND_INDIRECT";
                break;

            case 9:
                theString += "ALL POs";
                break;
            default:
                break;
        }

        theString += ", index=" + index2;

        return theString;
    }
}
