/*
 * Delays quick-filter updates while the user types. Enter applies the text at once and cancels any
 * pending run. Every other key starts or restarts a single 750 ms timer, and the timer applies the
 * text when it fires. If "a" and "b" are typed 300 ms apart, the filter runs once, 750 ms after
 * "b".
 */
package com.novell.gw.jclient.application.controls.filter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Timer;

/* Listener for key event of a quick filter text field. */
class QuickFilterKeyPressListener extends KeyAdapter {
    private Timer timer;
    private QuickFilterPanel quickFilterPanel;

    public QuickFilterKeyPressListener(QuickFilterPanel quickFilterPanel) {
        this.quickFilterPanel = quickFilterPanel;
    }

    /** {@inheritDoc} */
    public void keyTyped(KeyEvent ke) {
        if (ke.getKeyChar() == '\n') {
            quickFilterPanel.quickFilterTextChanged();
            if (timer != null)
                timer.stop();
        } else {
            if (timer == null) {
                ActionListener al = new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        quickFilterPanel.quickFilterTextChanged();
                        // The timer is stopped after it fires so that it runs once per pause in
                        // typing; the same timer is restarted on the next keystroke.
                        timer.stop();
                    }
                };
                timer = new Timer(750, al);
                timer.start();
            } else
                timer.restart();
        }
    }
}
