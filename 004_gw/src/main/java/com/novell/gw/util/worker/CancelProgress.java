/*
 * Lets a worker check for a cancel request and toggle cancelling.
 */
package com.novell.gw.util.worker;

public interface CancelProgress {
    public abstract boolean didCancel();
    public abstract void setCancelEnabled(boolean  enabled);
}
