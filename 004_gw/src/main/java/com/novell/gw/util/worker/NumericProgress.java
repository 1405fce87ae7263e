/*
 * Accepts a numeric progress value and returns a boolean to the caller.
 */
package com.novell.gw.util.worker;

public interface NumericProgress {
    public abstract boolean setProgressValue(int val);
}
