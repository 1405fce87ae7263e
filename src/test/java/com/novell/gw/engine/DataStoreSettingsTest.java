/*
 * Uses a user name unique to this run, so no earlier run's settings are present. The first three
 * settings are followed by syncWithDatabase; the four after it are not synced explicitly. A second
 * login must still read back all of them, so those later setters store their values without a
 * separate sync.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** What a user sets in the data store settings is there again at the user's next login (through the engine's stand-in). */
public class DataStoreSettingsTest {
  @Test
  public void settingsSurviveANewLogin() throws EngineException {
    String user = "settler" + System.nanoTime();
    DataStoreSettings settings = EngineLoginTest.login(user).getSettings();
    // A new user starts with an empty signature text.
    assertEquals("", settings.getSignature(null).getSignatureText());
    settings.setMonthCalendarShowWeekNumber(true);
    settings.setMonthCalendarHighlightDays(2);
    settings.setDateTimeFormatInfoDefault("yyyy-MM-dd HH:mm");
    settings.syncWithDatabase();
    settings.setSendOptionPriority(4);
    settings.setSendOptionReplyRequested(true, false, 3);
    settings.setSignature(true, 1, "Regards", null, null, null);
    // Only the last argument, the trash days, is checked after the new login.
    settings.setCleanupOptions(null, null, null, null, 2, 30);

    DataStoreSettings again = EngineLoginTest.login(user).getSettings();
    assertEquals(true, again.getMonthCalendarShowWeekNumber().getValue());
    assertEquals(2, again.getMonthCalendarHighlightDays().getValue());
    assertEquals("yyyy-MM-dd HH:mm", again.getDateTimeFormatFileInfoDefault().getValue());
    assertEquals(4, again.getSendOptionPriority().getPriority());
    assertEquals(3, again.getSendOptionReplyRequested().getReplyWithinDays());
    assertEquals("Regards", again.getSignature(null).getSignatureText());
    assertEquals(30, again.getCleanupOption().getTrashDays());
  }
}
