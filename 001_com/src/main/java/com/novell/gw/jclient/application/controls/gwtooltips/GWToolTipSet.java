/*
 * Holds a mutable pair of strings, a key and a value, set together by the constructor and
 * changeable afterwards through the setters.
 */
package com.novell.gw.jclient.application.controls.gwtooltips;

import org.apache.log4j.Logger;

public class GWToolTipSet
{
    private static Logger logger = Logger.getLogger(GWToolTipSet.class);
    private String key = "";
    private String value = "";

    /**
     * Stores both arguments as given with no null check, so passing null replaces the empty-string
     * defaults.
     */
    public GWToolTipSet(String theKey, String theValue)
    {
        key = theKey;
        value = theValue;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String theKey)
    {
        this.key = theKey;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String theValue)
    {
        this.value = theValue;
    }
}
