/*
 * An event sent to SchedGridListener, carrying the grid as source and a type code: CHANGED for a
 * press, RESET for the reset button.
 */
package com.novell.gw.admin.widgets;

import java.util.EventObject;

public class SchedGridEvent extends EventObject {
    public static final int CHANGED = 1;
    public static final int RESET = 2;

    private int type;

    public SchedGridEvent(Object source, int type) {
       super(source);
       this.type = type;
    }

    public int getType() {
       return type;
    }
}
