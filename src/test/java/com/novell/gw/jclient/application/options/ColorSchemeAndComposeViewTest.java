/*
 * Logs in one user, named uniquely for this run, for the whole class. It then checks that two
 * Options choices, the colour scheme and the default compose view, change the running client. It
 * also checks that a later login of the same user reads them back. Both tests share the static
 * USER, so the HTML test restores plain text in its finally block, while the colour test leaves
 * olive green set.
 */
package com.novell.gw.jclient.application.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.Engine;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.ColorScheme;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;

/** The colour scheme and the default compose view that a user chooses in the Options take effect and stay (engine stand-in). */
public class ColorSchemeAndComposeViewTest {
  /**
   * System.nanoTime makes the name differ on each run, so no stored settings from an earlier run
   * are picked up.
   */
  private static final String USER = "scheme" + System.nanoTime();

  @BeforeClass
  public static void login() throws Exception {
    Engine.getInstance();
    LoginParameters login = new LoginParameters();
    login.setUserId(USER);
    EngineCommandManager.loginUser(login);
  }

  @Test
  public void eachSchemeColoursTheWindowsItsOwnWayAndOliveGreenStaysForTheNextLogin() throws Exception {
    AppearanceSettings appearance = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getAppearanceSettings();
    Set<Object> selections = new HashSet<>();
    // For each scheme the loop sets the scheme, reprocesses the skin so the property manager reads
    // it, and collects the selection border colour. The set drops duplicates, so the size check
    // below fails if two schemes share that colour, e.g. five ids giving only four colours.
    for (int id : AppearanceSettings.AVAILABLE_COLOR_SCHEME_IDS) {
      appearance.setColorScheme(id);
      ComponentPropertyManager.getInstance().processSkinChanged();
      selections.add(ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.SEL_BORDER_COLOR));
    }
    assertEquals(AppearanceSettings.AVAILABLE_COLOR_SCHEME_IDS.size(), selections.size());
    appearance.setColorScheme(ColorScheme.OLIVE_GREEN.getApiId());
    // Logging the same user in again reads the colour from stored settings rather than from the
    // running client. Olive is then expected to have green above red, and red above blue.
    Color olive = EngineLoginTest.login(USER).getSettings().getGWColor(6);
    assertTrue(olive.getGreen() > olive.getRed() && olive.getRed() > olive.getBlue());
  }

  @Test
  public void htmlAsTheDefaultComposeViewComposesInHtmlAlsoAfterTheNextLogin() throws Exception {
    GeneralOptions general = OptionManager.getInstance().getGeneralOptions();
    try {
      general.setDefaultComposeHTML(true);
      OptionManager.getInstance().setGeneralOptions(general);
      assertTrue(HTMLUtils.isDefaultComposeHTML());
      assertTrue(new MachineSettings().getTextOption(EngineLoginTest.login(USER)).isDefaultComposeHTML());
    } finally {
      general.setDefaultComposeHTML(false);
      OptionManager.getInstance().setGeneralOptions(general);
    }
  }
}
