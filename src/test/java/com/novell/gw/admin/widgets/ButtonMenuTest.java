package com.novell.gw.admin.widgets;

import static org.junit.Assert.assertEquals;

import javax.swing.JMenuItem;

import org.junit.Test;

import com.novell.gw.util.SafePopupMenu;

/** The items of a prepared menu join the button's menu, and choosing one shows it on the button. */
public class ButtonMenuTest {
  @Test
  public void choosingAnItemOfAPreparedMenuShowsItOnTheButton() {
    ButtonMenu button = new ButtonMenu(new JMenuItem[] { new JMenuItem("Daily") }, 0);
    SafePopupMenu prepared = new SafePopupMenu(button);
    JMenuItem weekly = new JMenuItem("Weekly");
    prepared.add(weekly);
    button.addMenuItems(prepared);

    weekly.doClick();
    assertEquals("Weekly", button.getText());
    assertEquals(1, button.getSelectedIndex());
  }
}
