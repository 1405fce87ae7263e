package com.novell.gw.jclient.application.plaf;

import com.syreren.utils.OS;

import javax.swing.JComponent;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicColorChooserUI;

/**
 * Simplified UI delegate for <code>JColorChooser</code> that keeps only the first and the third
 * of the default chooser panels.
 */
public class SimplifiedColorChooserUI extends BasicColorChooserUI
{
  protected AbstractColorChooserPanel[] createDefaultChoosers()
  {
     // Assertions run only with -ea. PLAFChanger registers this class only on Java 1.6 and older.
     assert OS.getJavaVersionMajor() == 1 && OS.getJavaVersionMinor() <= 6;

     AbstractColorChooserPanel[] chooserPanels = super.createDefaultChoosers();

     // Needs at least three default panels; keeps the first and third.
     return new AbstractColorChooserPanel[] {chooserPanels[0], chooserPanels[2] };
  }

    /**
     * Each chooser gets its own instance.
     */
    public static ComponentUI createUI(JComponent c)
    {
      return new SimplifiedColorChooserUI();
    }

}
