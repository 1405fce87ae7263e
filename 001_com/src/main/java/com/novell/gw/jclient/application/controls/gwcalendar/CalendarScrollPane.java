package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;

/*
 * Scroll pane for calendar
 * 
 * @see UnfocusableScrollPane
 */
public class CalendarScrollPane extends UnfocusableScrollPane {

  /**
   * Pixels scrolled per arrow or wheel step on the vertical scrollbar.
   */
  public static final int UNIT_INCREMENT = 30;

  /** Create a CalendarScrollPane */
  public CalendarScrollPane() {
    // Every constructor ends in init(), so the increment and the right-to-left listener apply
    // whichever constructor is used.
    init();
  }

  /** Create a CalendarScrollPane with specified Component */
  public CalendarScrollPane(Component component) {
    super(component);
    init();
  }

  /**
   * Create a CalendarScrollPane with specified Component and scrollbar policies
   */
  public CalendarScrollPane(Component component, int vsbPolicy, int hsbPolicy) {
    super(component, vsbPolicy, hsbPolicy);
    init();
  }

  /**
   * Sets a fixed unit increment on the vertical scrollbar. For right-to-left
   * orientation, keeps the viewed component as wide as the viewport whenever
   * the pane is resized.
   */
  private void init() {
    getVerticalScrollBar().setUnitIncrement(UNIT_INCREMENT);
    // Orientation is checked once at construction, so a later orientation change neither adds nor
    // removes the listener.
    if (!UIUtils.getComponentOrientation().isLeftToRight()) {
      addComponentListener(new ComponentAdapter() {
        public void componentResized(ComponentEvent e) {
          JScrollPane sp = (JScrollPane) e.getComponent();
          Component viewed = sp.getViewport().getView();
          // The view's height is kept and only its width follows the viewport. A resize with no
          // view set throws NullPointerException here.
          viewed.setSize(sp.getViewport().getWidth(), viewed.getHeight());
        }
      });

    }
  }
}
