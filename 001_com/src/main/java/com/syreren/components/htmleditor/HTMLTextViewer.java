/*
 * Shows HTML as read-only content: the constructor turns off editing, sets the HTML view mode and
 * adds a key listener to the inherited htmlTextPane. The listener turns Up and Down arrow presses
 * into fixed-step scrolling of the enclosing scroll pane.
 */
package com.syreren.components.htmleditor;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.apache.log4j.Logger;

public class HTMLTextViewer extends HTMLTextComponent {
    private static Logger logger = Logger.getLogger(HTMLTextViewer.class);    
    
    public HTMLTextViewer() {
        super(null);
        setEditable(false);
        setMode(HTMLConstants.MODE_HTML_VIEW);
        htmlTextPane.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }
            @Override
            public void keyReleased(KeyEvent e) {
            }
            @Override
            public void keyPressed(KeyEvent e) {
                // Only Down and Up start scrolling. The event is not consumed, so the pane's own
                // key handling still runs after this one.
                if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    scroll(KeyEvent.VK_DOWN);
                }
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    scroll(KeyEvent.VK_UP);
                }
            }
        });
    }
    
    /**
     * Walks up from the pane to its viewport and then to the scroll pane, and checks that the
     * viewport's view is this pane. If the pane sits in no scroll pane, nothing happens.
     */
    private void scroll(int keyCode) {
        Container parent = htmlTextPane.getParent();
        if (parent instanceof JViewport) {
            Container scrollPane = parent.getParent();
            if (scrollPane instanceof JScrollPane) {
                JScrollPane jScrollPane = (JScrollPane)scrollPane;
                JViewport viewport = jScrollPane.getViewport();
                if (viewport != null && viewport.getView() == htmlTextPane) {
                    if (keyCode == KeyEvent.VK_DOWN) {
                        // Moves the vertical bar by a fixed 10 units. For example, a value of 100
                        // becomes 110 on Down and 90 on Up. The scroll bar's model keeps the value
                        // inside its range at either end.
                        jScrollPane.getVerticalScrollBar().setValue(jScrollPane.getVerticalScrollBar().getValue() + 10);
                    } else if (keyCode == KeyEvent.VK_UP) {
                        jScrollPane.getVerticalScrollBar().setValue(jScrollPane.getVerticalScrollBar().getValue() - 10);
                    }
                }
            }
        }
    }
    
}
