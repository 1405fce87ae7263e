package com.novell.gw.jclient.application.controls.toolbars.ext;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The main window's toolbars: rows of toolbars that the user drags about. */
public class ToolBarLayoutTest {
  private static ResizableToolbar toolbar(String name) {
    ResizableToolbar t = new ResizableToolbar();
    t.setName(name);
    t.setCurrentWidth(100);
    t.add(new JButton(name));
    return t;
  }

  private static String names(Container c) {
    StringBuilder sb = new StringBuilder();
    for (Component child : c.getComponents())
      sb.append(sb.length() == 0 ? "" : " ").append(child.getName());
    return sb.toString();
  }

  @Test
  public void aToolbarDraggedIntoAnotherRowGoesNextToThePointer() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame();
      JPanel rows = new JPanel(new GridLayout(0, 1));
      DropableToolBarsPanel first = new DropableToolBarsPanel(), second = new DropableToolBarsPanel(),
          third = new DropableToolBarsPanel(5, 5);
      ResizableToolbar a = toolbar("a"), b = toolbar("b"), c = toolbar("c"), d = toolbar("d"), e = toolbar("e");
      first.add(a);
      second.add(b);
      second.add(c);
      third.add(d);
      third.add(e);
      rows.add(first);
      rows.add(second);
      rows.add(third);
      frame.add(rows);
      frame.setSize(600, 150);
      frame.setVisible(true);
      // over the third row's left margin, where no toolbar is
      third.processComponentDragOver(c, null, new Point(2, 20));
      assertEquals("b", names(second));
      assertEquals("d e c", names(third));
      // over the middle of d, the third row's first toolbar
      third.processComponentDragOver(a, null, new Point(d.getX() + 50, 20));
      assertEquals("d a e c", names(third));
      frame.dispose();
    });
  }
}
