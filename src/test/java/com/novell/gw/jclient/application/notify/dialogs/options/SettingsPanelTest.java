package com.novell.gw.jclient.application.notify.dialogs.options;

import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** A notify options panel left without settings (a status the type does not offer) takes no input. */
public class SettingsPanelTest {
  @Test
  public void choosersAreDisabledWhenTheModelGoes() throws Exception {
    SettingsPanel panel = new SettingsPanel("When opened");
    SwingUtilities.invokeAndWait(() -> {
      panel.buildUI();
      panel.setModel(new SettingsPanelModel(true, true, true, "ding.wav", "run.sh"));
      panel.setModel(null);
    });
    assertFalse(panel.btnChooseSound.isEnabled());
    assertFalse(panel.btnChooseProgram.isEnabled());
  }
}
