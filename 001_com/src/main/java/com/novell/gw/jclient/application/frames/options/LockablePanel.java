/*
 * Panel that can disable its direct children as a group and remembers whether it is locked.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Component;
import java.awt.LayoutManager;

/**
 * Panel enabling to lock its sub controls
 */
public class LockablePanel extends OrientablePanel {
    private boolean isLocked;
    
    public LockablePanel() {
        super();
    }

    public LockablePanel(LayoutManager layout) {
        super(layout);
    }
    
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
        boolean componentsEnabled = !isLocked;
        for (int i=0, e = getComponentCount(); i < e; i++) {
            Component c = getComponent(i);
            // Locking disables each child. Unlocking leaves each child's state as it is, because a
            // child stays enabled only if it already was and the panel is unlocked.
            c.setEnabled(c.isEnabled() && componentsEnabled);
        }
    }

    public boolean isLocked() {
        return isLocked;
    }
}
