/*
 * Gives static access to the ClientOptions resource bundle for strings, formats and integers, and
 * builds localized Swing controls from its keys. Every control builder passes the text with its
 * hot character removed to NConeFactory as the accessible name. Buttons, radio buttons and check
 * boxes also receive the raw text through Loc.setText.
 */
package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.RB;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class Resource
{
  /**
   * Loaded once when the class initializes and shared by every method here.
   */
  private static final com.novell.gw.util.Resource rb = com.novell.gw.util.Resource.getBundle("com.novell.gw.admin.copts.ClientOptions");

  public static String getString(String key)
  {
    return rb.getString2(key);
  }

  public static String putStringInFormat(String format, String arg1, String arg2, String arg3)
  {
    return rb.putStringInFormat(format, arg1, arg2, arg3);
  }

  public static String putStringInFormat(String format, String arg1)
  {
    // A single-argument shortcut that passes null for the second and third arguments.
    return putStringInFormat(format, arg1, null, null);
  }

  public static int parseInt(String value, int defaultValue)
  {
    return rb.parseInt(value, defaultValue);
  }

  public static int getResourceInt(String key, int defaultValue)
  {
    return rb.getResourceInt(key, defaultValue);
  }

  public static JButton getButton(String key)
  {
    String text = getString(key);
    JButton button = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(text), "");
    button.setMargin(new Insets(0, 0, 0, 0));
    // The margin is cleared and the size fixed to the standard button size, so every key produces
    // a button with the same dimensions.
    com.novell.gw.util.Misc.setAbsoluteSize(button, RB.STD_BTN_SIZE);

    Loc.setText(button, text);
    return button;
  }

  public static JRadioButton getRadioButton(String key, String prefixKey)
  {
    String text = getString(key);
    String prefix = getString(prefixKey);
    JRadioButton button = new JRadioButton(text);
    // The accessible name is the prefix text followed by the stripped label, while the visible
    // text stays unprefixed.
    NConeFactory.novellJRadioButton(button, prefix + Loc.removeHotChar(text), "");

    Loc.setText(button, text);
    return button;
  }

  public static JCheckBox getCheckBox(String key)
  {
    String text = getString(key);
    JCheckBox box = new JCheckBox(text);
    NConeFactory.novellJCheckBox(box, Loc.removeHotChar(text), "");
    Loc.setText(box, text);
    return box;
  }

  /**
   * Unlike the other builders, this does not call Loc.setText, so the label shows the raw resource
   * text.
   */
  public static JLabel getLabel(String key)
  {
    String text = getString(key);
    JLabel label = new JLabel(text);
    NConeFactory.novellJLabel(label, Loc.removeHotChar(text), "");
    return label;
  }

  public static JLabel getLabel(String key, Component component)
  {
    JLabel label = getLabel(key);
    // Loc.setText is called with the target component only when one is given. Otherwise this
    // behaves exactly like getLabel(key).
    if (component != null)
    {
      Loc.setText(label, component, label.getText());
    }
    return label;
  }
}
