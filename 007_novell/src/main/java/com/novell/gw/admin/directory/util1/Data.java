/*
 * Holds a fixed five-element int array, handed out by one static getter.
 */
package com.novell.gw.admin.directory.util1;

public class Data
{
    private static final int data[] = { 0x0000, 0x0000, 0x0000, 0x0000, 0x0001 };

    public static int[] getData()
    {
        return data;
    }

} // end Data
