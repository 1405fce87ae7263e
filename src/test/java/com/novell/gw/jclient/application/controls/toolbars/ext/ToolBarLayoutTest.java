package com.novell.gw.jclient.application.controls.toolbars.ext;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.syreren.CustomizableToolBarSeparator;

/** The main window's toolbars: rows of toolbars that the user drags about, and buttons over several rows. */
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

  /** Lays out buttons 40 wide ("|" a separator, a name in brackets hidden) and gives each visible one's row and x. */
  private static String rows(int width, String... buttons) {
    JPanel bar = new JPanel(new MultilineToolBarLayout());
    for (String name : buttons) {
      Component c = name.equals("|") ? new CustomizableToolBarSeparator() : new JButton(name);
      c.setName(name);
      c.setPreferredSize(name.equals("|") ? null : new Dimension(40, 20));
      c.setVisible(!name.startsWith("("));
      bar.add(c);
    }
    bar.setSize(width, 200);
    bar.doLayout();
    StringBuilder sb = new StringBuilder();
    for (Component c : bar.getComponents())
      if (c.isVisible() && c.getName() != null)
        sb.append(sb.length() == 0 ? "" : " ").append(c.getName()).append('@').append((c.getY() - 5) / 25).append(',').append(c.getX());
    return sb.toString();
  }

  @Test
  public void buttonsWrapOverRowsPastHiddenButtonsAndALoneLastButton() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // a row is (y - 5) / 25, whether a divider line comes before it or not; a group ends with its separator
      assertEquals("A@0,5 |@0,50 C@0,61 D@0,106 |@0,151 E@1,5 F@1,50", rows(200, "A", "(B)", "|", "C", "D", "|", "E", "F"));
      assertEquals("A@0,5 C@0,50 D@1,5 E@1,50 |@1,95", rows(130, "A", "(B)", "C", "D", "E", "|"));
      assertEquals("A@0,5 B@0,50 |@0,95 C@1,5", rows(130, "A", "B", "|", "C"));
    });
  }
}
