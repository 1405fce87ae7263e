/*
 * Wraps a JList in a BorderLayout panel so that the list row under the moving mouse pointer
 * becomes selected, giving menu-like hover highlighting.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

import org.apache.log4j.Logger;

public class MenuSelectionList extends OrientablePanel {
  private static Logger logger = Logger.getLogger(MenuSelectionList.class);

  private JList list;

  public MenuSelectionList(JList list) {
    this.list = list;

    setLayout(new BorderLayout());
    add(this.list);

    add(this.list, BorderLayout.CENTER);

    this.list.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseMoved(MouseEvent e) {
        selectRow(e.getPoint());
      }
    });

  }

  /**
   * locationToIndex returns the nearest row for a point below the last one and -1 for an empty
   * list; setSelectedIndex then clears the selection on -1.
   */
  private void selectRow(Point point) {
    int index = list.locationToIndex(point);
    list.setSelectedIndex(index);
  }

}
