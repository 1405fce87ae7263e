package com.novell.gw.jclient.application.controls;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;

/**
 * Listener switching the border of a component (or of its scroll pane) depending on focus
 */
public class ScrollPaneBorderHighlightFocusListener implements FocusListener {

  private JComponent component;

  public ScrollPaneBorderHighlightFocusListener(JComponent component) {
    this.component = component;
  }

  public void focusGained(FocusEvent e) {
    updateBorders(Borders.getEmptyTextComponentBorder(true));
  }

  public void focusLost(FocusEvent e) {
    updateBorders(Borders.getEmptyTextComponentBorder(false));
  }

  private void updateBorders(Border border) {
    // do not use border for text component but for its scroll panel instead
    Container parent = component.getParent();
    // A text component inside a scroll pane sits in its viewport, two levels below the scroll
    // pane.
    if (parent instanceof JViewport) {
      Container grandParent = parent.getParent();
      if (grandParent instanceof JScrollPane) {
        JScrollPane scrollPane = (JScrollPane) grandParent;
        JViewport viewport = scrollPane.getViewport();
        // Only the viewport's view gets the scroll pane border. Other components in the pane get
        // their own border.
        if (viewport != null && viewport.getView() == this.component) {
          scrollPane.setBorder(border);
          return;
        }
      }
    }

    // Used when the component has no enclosing scroll pane.
    component.setBorder(border);
  }

}
