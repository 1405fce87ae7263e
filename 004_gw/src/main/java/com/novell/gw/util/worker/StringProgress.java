/*
 * Accepts a text progress update and returns a boolean result.
 */
package com.novell.gw.util.worker;

public interface StringProgress {
    public abstract boolean setProgressString(String str);
}
