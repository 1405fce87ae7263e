/*
 * Holds a language code and display name, neither of which may be null. Ordering, equality and
 * toString use only the display name. Two languages with the same display name but different codes
 * are therefore equal and sort together.
 */
package com.novell.gw.jclient.application.frames.options.compose.country;

import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

/**
 * Holder class for a language (code and display name). 
 * 
 */

public class Language extends AbstractCloneObject implements Comparable {
    private String code;
    private String displayName;

    public Language(String code, String displayName) {
        if(code == null || displayName == null)
            throw new NullPointerException("Can't accept null values");
        
        this.code = code;
        this.displayName = displayName;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String toString() {
        return displayName;
    }

    public int compareTo(Object o) {
        return compareTo((Language) o);
    }

    /**
     * Compare just by display name
     */
    public int compareTo(Language ln) {
       return displayName.compareTo(ln.displayName);        
    }

    /**
     * Equal when compareTo returns 0, which compares display names only; the argument is cast to
     * Language first.
     */
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        return compareTo(obj) == 0;
    }

    public Object clone() {
        return this; // no need to use deep clone Strings are immutable
    }
}
