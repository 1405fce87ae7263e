/*
 * Panel with a titled border whose preferred width is widened so the full title text fits.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class TitledPanel extends OrientablePanel {

  public TitledPanel(Border border, String title) {
    super();
    TitledBorder tb = BorderFactory.createTitledBorder(border);
    tb.setTitle(title);
    this.setBorder(tb);
  }

  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    if (getBorder() instanceof TitledBorder) {
      // figure out how much space the title requires
      TitledBorder tb = (TitledBorder) getBorder();
      // For example, with a layout width of 100, a title needing 140 and a right inset of 5, the
      // width becomes 145.
      d.width = Math.max(tb.getMinimumSize(this).width + tb.getBorderInsets(this).right, d.width);
    }
    return d;
  }

}
