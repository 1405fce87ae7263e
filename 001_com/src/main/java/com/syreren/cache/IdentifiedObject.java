package com.syreren.cache;

/**
 * Any object that has a primary key and need to be uniquely identified
 * should implement this interface.
 * 
 */

public interface IdentifiedObject {
    /**
     * The collection matches and removes by this id, and refuses null ids.
     */
    public String getID();
}
