/*
 * Creates text and numeric progress reporters and supplies the cancel control.
 */
package com.novell.gw.util.worker;

public interface ProgressFactory {
    public abstract StringProgress createStringProgress();

    public abstract NumericProgress createNumericProgress();

    public abstract CancelProgress getCancelProgress();
}
