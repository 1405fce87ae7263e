package com.novell.gw.admin.widgets;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** An address box turned off stays off when a host name is put into it. */
public class TCPAddressEditorTest {
  @Test
  public void aHostNamePutIntoADisabledBoxLeavesItDisabled() {
    TCPAddressEditor editor = new TCPAddressEditor();
    editor.setEnabled(false);
    editor.setValue("proxy.acme.test");
    assertFalse(editor.isEnabled());
    for (java.awt.Component c : editor.getComponents())
      assertFalse(c.getClass().getName(), c instanceof EditField && c.isEnabled());
  }
}
