package com.novell.gw.jclient.application.controls.addressbook;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Name completion in the search field, over the system address book of the engine's stand-in. */
public class SearchTextFieldTest {
  @Test
  public void pastingTheNextLettersOfTheCompletedNameKeepsTheName() throws Exception {
    String user = "paste" + System.nanoTime();
    loginClient(user);
    SearchTextField field = new SearchTextField();
    int typed = user.length() - 3;
    SwingUtilities.invokeAndWait(() -> field.replaceSelection(user.substring(0, typed)));
    Thread.sleep(1500); // the search runs when typing pauses
    String[] text = new String[2];
    SwingUtilities.invokeAndWait(() -> {
      text[0] = field.getText(); // completed, the rest of the name selected
      field.replaceSelection(user.substring(typed, typed + 2)); // as a paste does
      text[1] = field.getText();
    });
    assertEquals(user, text[0]);
    assertEquals(user, text[1]);
  }
}
