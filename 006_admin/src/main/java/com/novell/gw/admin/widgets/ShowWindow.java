/*
 * A Runnable that calls setVisible(true) on the given window when it runs.
 */
package com.novell.gw.admin.widgets;

import java.awt.Window;

class ShowWindow implements Runnable {
    
    private Window window;
    
    ShowWindow(Window w) {
        window = w;
    }
    public void run() {
        window.setVisible(true);
    }
}
