package com.novell.gw.util;

/**
 * Method for comparing objects.
 */
public interface Comparable
{
    /*
     * Compare an object relative to this one.
     *
     * @param compareTo The object to be compared to this object.
     * @returns (-1,0,1) for less, equal, greater than.
     */
    int compare( Object compareTo ) throws NotComparableException;
}
