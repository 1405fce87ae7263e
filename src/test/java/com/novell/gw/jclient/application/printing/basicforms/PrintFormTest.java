/*
 * Paints a header row into a white image twice, once with an empty value and once with a value.
 * Comparing the pixels checks that the value never overlaps the name when the graphics arrives
 * holding a font smaller than the header font.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import org.junit.Test;

/** Header rows of the printed forms. */
public class PrintFormTest {
  private static final Font PLAIN = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
  private static final Font HEADER = new Font(Font.SANS_SERIF, Font.BOLD, 24);

  /**
   * A PrintForm whose print reports no pages; the test needs it only to call paintHeaderRow.
   */
  private static class Form extends PrintForm {
    public int print(Graphics g, PageFormat pf, int pageIndex) {
      return NO_SUCH_PAGE;
    }
  }

  /** The row as painted on a graphics whose font is the plain one (as after an earlier row). */
  private static BufferedImage paint(String subject) {
    BufferedImage img = new BufferedImage(600, 60, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 600, 60);
    g.setColor(Color.BLACK);
    g.setFont(PLAIN);
    new Form().paintHeaderRow(g, "Subject:", subject, 40, HEADER, PLAIN);
    g.dispose();
    return img;
  }

  @Test
  public void theValueStartsAfterTheNameInTheNamesFont() {
    BufferedImage nameOnly = paint("");
    BufferedImage row = paint("Hello");
    // Scanning x upward keeps the last column with any non-white pixel, which is the right edge of
    // the name. Every column up to that edge must match in both images, so a value placed by the
    // plain 8-point width would show up inside the 24-point name.
    int nameRight = 0;
    for (int x = 0; x < 600; x++)
      for (int y = 0; y < 60; y++)
        if (nameOnly.getRGB(x, y) != Color.WHITE.getRGB())
          nameRight = x;
    for (int x = 0; x <= nameRight; x++)
      for (int y = 0; y < 60; y++)
        assertTrue("value drawn over the name at x=" + x, row.getRGB(x, y) == nameOnly.getRGB(x, y));
  }
}
