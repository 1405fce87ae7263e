/*
 * Callback that SchedGrid calls for each CHANGED or RESET event.
 */
package com.novell.gw.admin.widgets;

public interface SchedGridListener {
    public void schedGridChanged(SchedGridEvent s);
}
