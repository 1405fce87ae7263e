package com.novell.gw.jclient.application;

/**
 * Classes which save properties (e.g preferences) should implement
 * this interface
 */

public interface Savable
{

    /**  returns true if there are changes to be saved
     *
     */
    public boolean isChangedProperties();

    /** called to save the properties.
     * @return true on success
     */
    public boolean saveProperties();

    /** called to load the properties. 
	* @return true on success
	*/
    public boolean loadProperties();


}
