/*
 * Makes a component open a popup menu when the mouse is pressed. The mouse listener shows the menu
 * under the content's bottom edge, and the motion listener shows a hand cursor while the menu is
 * hidden and a default cursor while it is visible. The constructor wraps given content in a
 * transparent horizontal panel and attaches both listeners to the wrapper. initComponent attaches
 * the same pair straight to an existing component, first removing any pair it attached before, so
 * repeated calls replace rather than stack. setPopupMenu switches the menu on the wrapper's
 * listeners only.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.utils.UIUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class ComponentWithMenu extends JComponent {

  private JComponent cContent;

  private ALMouseMotionListener mouseMotionListener;

  private ALMouseListener mouseListener;

  /**
   * The listeners sit on this wrapper, but the menu is placed relative to cContent's size.
   */
  public ComponentWithMenu(JComponent cContent, JPopupMenu popUpMenu) {
    this.setLayout(new BorderLayout());
    this.cContent = cContent;

    JPanel panel = new JPanel();
    panel.setOpaque(false);
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.add(this.cContent);

    this.add(panel, BorderLayout.CENTER);

    mouseMotionListener = new ALMouseMotionListener(popUpMenu);
    mouseListener = new ALMouseListener(cContent, popUpMenu);
    addMouseMotionListener(mouseMotionListener);
    addMouseListener(mouseListener);

    // Need to be sure that l|r aligment be equal to Component alignment
    this.setComponentOrientation(UIUtils.getComponentOrientation());

  }

  public static void initComponent(JComponent comp, JPopupMenu popUpMenu) {
    // Without this step, each call would add another listener pair and open the menu once per
    // pair.
    removeListeners(comp);

    comp.addMouseMotionListener(new ALMouseMotionListener(popUpMenu));

    ALMouseListener al = new ALMouseListener(comp, popUpMenu);
    comp.addMouseListener(al);
  }

  private static void removeListeners(JComponent comp) {
    // Remove ALMouseListeners from button
    {
      // getMouseListeners returns an array, so removing listeners during the loop does not shift
      // the entries still to be checked.
      MouseListener list[] = comp.getMouseListeners();
      for (int i = 0; i < list.length; i++) {
        MouseListener ml = list[i];

        if (ml instanceof ALMouseListener) {
          comp.removeMouseListener(ml);
        }
      }
    }

    // Remove ALMouseMotionListeners from button
    {
      MouseMotionListener list[] = comp.getMouseMotionListeners();
      for (int i = 0; i < list.length; i++) {
        MouseMotionListener ml = list[i];

        // Only listeners of this class's own types are removed; other motion listeners stay on the
        // component.
        if (ml instanceof ALMouseMotionListener) {
          comp.removeMouseMotionListener(ml);
        }
      }
    }

  }

  /**
   * The font is passed on to the wrapped content, whose text is what the user actually sees.
   */
  public void setFont(Font f) {
    super.setFont(f);
    cContent.setFont(f);
  }

  /**
   * Mouse motion listener which switches the cursor depending on popupMenu visibility.
   */
  private static class ALMouseMotionListener extends MouseMotionAdapter {

    private JPopupMenu popUpMenu;

    public ALMouseMotionListener(JPopupMenu popUpMenu) {
      this.popUpMenu = popUpMenu;
    }

    public void mouseMoved(MouseEvent e) {
      // The hand cursor signals that a press will open the menu; while the menu is open, the
      // default cursor is shown.
      if (!popUpMenu.isVisible()) {
        e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
      }
      else {
        e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }

    public void setPopupMenu(JPopupMenu popUpMenu) {
      this.popUpMenu = popUpMenu;
    }

  }

  /**
   * Mouse listener which provides to show popupMenu.
   * 
   *  
   */
  private static class ALMouseListener extends MouseAdapter {

    private JComponent component;

    private JPopupMenu popUpMenu;

    public ALMouseListener(JComponent component, JPopupMenu popUpMenu) {
      this.component = component;
      this.popUpMenu = popUpMenu;
    }

    public void mousePressed(MouseEvent e) {
      // The x offset is the component's width minus half the menu's width. For width 100 and a
      // menu 60 wide, x is 70, so the menu is drawn from 70 at the component's bottom edge.
      int x = component.getWidth() - popUpMenu.getWidth() / 2;
      component.requestFocusInWindow();
      popUpMenu.show(component, x, component.getHeight());
      // The cursor becomes the default at once, because the menu is now open and the motion
      // listener will keep it so until the menu closes.
      e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public void setPopupMenu(JPopupMenu popUpMenu) {
      this.popUpMenu = popUpMenu;
    }

  }

  /**
   * This changes only the listeners created by the constructor; components set up by initComponent
   * keep the menu they were given.
   */
  public void setPopupMenu(JPopupMenu popUpMenu) {
    mouseListener.setPopupMenu(popUpMenu);
    mouseMotionListener.setPopupMenu(popUpMenu);
  }
}
