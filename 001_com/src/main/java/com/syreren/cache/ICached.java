package com.syreren.cache;

/**
 * This interface should be used for any class that needs to have some data cached.
 */

public interface ICached
{
	/**
	 * This method clears all its registered cached data.
	 */
	public void clearCachedValues();
	
	/**
	 * This method clears its registered cached data by key.
	 * 
	 */
	public void clearCachedValue(Object pKey);
}
