/*
 * Stand-in for the client engine's DataStoreSettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): every settings handle of a data store shares that store's settings, kept
 * in the user's file users/<id>/settings.properties (see stored). The colors are those of the color
 * scheme the user chose (GWColorScheme; Blue until one is chosen), each scheme in its own hue. The
 * send options, signatures and cleanup options that the engine reads into the caller's tmp fields
 * give back what was set last; the password options keep the defaults that the caller sets before
 * the read.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class DataStoreSettings {
  /**
   * The colors (0xRRGGBB) of each scheme, by scheme id 1 to 6 (Blue, Olive Green, Silver, Sky Blue,
   * Spring Green, Sterling Silver), by index: backgrounds 1-3, selection 4-6, highlight 7-9, texts 10
   * and 12, separator 11, hot button 14, and last the highlighted text (index 35).
   */
  private static final int[][] SCHEMES = {
      {0xECECEC, 0xE8EEF7, 0xD6E0EE, 0xDCE4F0, 0xC5D7F2, 0x9DB9E8, 0x6A8CC0, 0xFFF3D0, 0xFFDF90, 0xC8A040, 0x000000,
          0xA0B0C8, 0x000000, 0xECECEC, 0xFFE8A8, 0x203860},
      {0xEEF0E4, 0xF0F3E2, 0xDDE4C4, 0xE3E9CE, 0xD4DEB0, 0xB5C586, 0x76873F, 0xFFF3D0, 0xFFDF90, 0xC8A040, 0x000000,
          0xAEB88C, 0x000000, 0xEEF0E4, 0xFFE8A8, 0x3A4818},
      {0xEFEFF1, 0xF3F3F5, 0xE2E2E6, 0xE7E7EB, 0xD9D9DF, 0xBEBEC7, 0x86868F, 0xFFF3D0, 0xFFDF90, 0xC8A040, 0x000000,
          0xB2B2BA, 0x000000, 0xEFEFF1, 0xFFE8A8, 0x3C3C44},
      {0xE8F4FA, 0xEAF6FC, 0xD2EAF7, 0xDBEFF9, 0xC4E4F5, 0x96CFEE, 0x3F9FD6, 0xFFF3D0, 0xFFDF90, 0xC8A040, 0x000000,
          0x98C6DE, 0x000000, 0xE8F4FA, 0xFFE8A8, 0x0E5676},
      {0xE8F6EA, 0xEAF8EC, 0xD2F0D7, 0xDBF3DF, 0xC4EDCD, 0x94DBA5, 0x3DA655, 0xFFF3D0, 0xFFDF90, 0xC8A040, 0x000000,
          0x98CAA4, 0x000000, 0xE8F6EA, 0xFFE8A8, 0x165A26},
      {0xE2E4E6, 0xE6E8EA, 0xCFD3D7, 0xD7DBDF, 0xC6CAD0, 0xA6ACB4, 0x68707A, 0xFFF3D0, 0xFFDF90, 0xC8A040, 0x000000,
          0x9AA0A8, 0x000000, 0xE2E4E6, 0xFFE8A8, 0x2A3036}};

  private DataStoreSettings() {
  }

  /**
   * The settings of a user's data store: the engine's defaults overlaid with what the user set, read
   * from the user's file at login; each change is written through to that file (see UserFiles.Stored).
   */
  static Map<String, Object> stored(String user, Map<String, Object> defaults) {
    return new UserFiles.Stored(user, "settings", "", defaults);
  }

  /** Brings the settings of this process up to what the user's file holds (set by another process too). */
  public static void syncWithDatabase(Object self, int h) {
    Map<String, Object> m = Dispatcher.props(h);
    if (m instanceof UserFiles.Stored)
      ((UserFiles.Stored) m).read();
  }

  /** The format for attachments' item information is the one getDateTimeFormatFileInfoDefault gives. */
  public static boolean setDateTimeFormatInfoDefault(Object self, int h, String format) {
    Dispatcher.props(h).put("DateTimeFormatFileInfoDefault", format);
    return true;
  }

  @SuppressWarnings("unchecked")
  public static int create(Object cls, int store) {
    Object m = Dispatcher.props(store).get("Settings");
    return m instanceof Map ? Dispatcher.newHandle((Map<String, Object>) m) : Dispatcher.newHandle();
  }

  /** A color of the user's scheme as the engine gives it: red in the low byte, blue in bits 16 to 23. */
  public static int getGWColor(Object self, int settings, int index) {
    int id = (Integer) Dispatcher.props(settings).getOrDefault("GWColorScheme", 1);
    int[] scheme = SCHEMES[id > 0 && id <= SCHEMES.length ? id - 1 : 0];
    int rgb = index == 35 ? scheme[15] : index > 0 && index < 15 ? scheme[index] : scheme[0];
    return (rgb & 0xFF) << 16 | rgb & 0xFF00 | rgb >> 16 & 0xFF;
  }

  /** Status tracking of an item type (1 delivered, 2 delivered and opened, 3 all), until set: 2. */
  public static int getSendOptionStatusTracking(Object self, int h, int type) {
    return (Integer) Dispatcher.props(h).getOrDefault("SendOptionStatusTracking[" + type + "]", 2);
  }

  public static boolean getSendOptionSecurityClassification(Object self, int h) {
    return fill(self, h, "tmpSecurity", "SendOptionSecurity", "tmpSecurityDisplayText", "SendOptionSecurityText");
  }

  public static boolean setSendOptionSecurityClassification(Object self, int h, int security, String text) {
    return store(h, "SendOptionSecurity", security, "SendOptionSecurityText", text);
  }

  public static boolean getSendOptionPriority(Object self, int h) {
    return fill(self, h, "tmpPriority", "SendOptionPriority");
  }

  public static boolean getSendOptionReplyRequest(Object self, int h) {
    return fill(self, h, "tmpReplyRequest", "SendOptionReplyRequest", "tmpReplyWhenConvenient",
        "SendOptionReplyWhenConvenient", "tmpReplyWithinDays", "SendOptionReplyWithinDays");
  }

  public static boolean setSendOptionReplyRequest(Object self, int h, boolean request, boolean whenConvenient, int days) {
    return store(h, "SendOptionReplyRequest", request, "SendOptionReplyWhenConvenient", whenConvenient,
        "SendOptionReplyWithinDays", days);
  }

  public static boolean getSendOptionMimeEncoding(Object self, int h) {
    return fill(self, h, "tmpMimeEncoding", "SendOptionMimeEncoding");
  }

  /** Whether a recipient (by its id) of an item type is told by mail and by a notification. */
  public static boolean getSendOptionReturnNotification(Object self, int h, int type, int recipient) {
    String k = "[" + type + ", " + recipient + "]";
    return fill(self, h, "tmpMailNotification", "SendOptionMailNotification" + k, "tmpNotification",
        "SendOptionNotification" + k);
  }

  public static boolean setSendOptionReturnNotifications(Object self, int h, int type, int length, int[] recipients,
      boolean[] mail, boolean[] notification) {
    for (int i = 0; i < length; i++) {
      String k = "[" + type + ", " + recipients[i] + "]";
      store(h, "SendOptionMailNotification" + k, mail[i], "SendOptionNotification" + k, notification[i]);
    }
    return true;
  }

  /**
   * The signature and vCard of an account (kept by the account's name; the flags are -1 where
   * unchanged). Until one is set, the engine gives an empty signature text.
   */
  public static boolean getSignatureAndvCard(Object self, int h, int account) {
    String k = "[" + Dispatcher.props(account).getOrDefault("Name", "") + "]";
    Dispatcher.props(h).putIfAbsent("SignatureText" + k, "");
    return fill(self, h, "tmpSignatureOn", "SignatureOn" + k, "tmpSignatureStatus", "SignatureStatus" + k,
        "tmpSignatureText", "SignatureText" + k, "tmpVCardOn", "VCardOn" + k, "tmpVCardFileName", "VCardFileName" + k);
  }

  public static boolean setSignatureAndvCard(Object self, int h, int on, int status, String text, int vCardOn,
      String vCardFile, int account) {
    String k = "[" + Dispatcher.props(account).getOrDefault("Name", "") + "]";
    return store(h, "SignatureOn" + k, on < 0 ? null : on == 1, "SignatureStatus" + k, status, "SignatureText" + k,
        text, "VCardOn" + k, vCardOn < 0 ? null : vCardOn == 1, "VCardFileName" + k, vCardFile);
  }

  /** Keeps the values (key, value pairs) of a setting that the engine's getter reads into scratch fields. */
  private static boolean store(int h, Object... keysAndValues) {
    for (int i = 0; i < keysAndValues.length; i += 2)
      if (keysAndValues[i + 1] != null)
        Dispatcher.props(h).put((String) keysAndValues[i], keysAndValues[i + 1]);
    return true;
  }

  /** Fills the caller's scratch fields (field, key pairs) from the kept values; a field never set keeps the caller's default. */
  private static boolean fill(Object self, int h, String... fieldsAndKeys) {
    for (int i = 0; i < fieldsAndKeys.length; i += 2) {
      Object v = Dispatcher.props(h).get(fieldsAndKeys[i + 1]);
      if (v != null)
        Folder.setField(self, fieldsAndKeys[i], v);
    }
    return true;
  }

  /** How and after how many days mail and phone messages, calendar items and the Trash are cleaned up. */
  public static boolean getCleanupOptions(Object self, int h) {
    return fill(self, h, "tmpnMailAndPhone", "CleanupMailAndPhone", "tmpnMailAndPhoneDays", "CleanupMailAndPhoneDays",
        "tmpnCalItem", "CleanupCalItem", "tmpnCalItemDays", "CleanupCalItemDays", "tmpnTrash", "CleanupTrash",
        "tmpnTrashDays", "CleanupTrashDays");
  }

  /** A value of -1 leaves that one as it is. */
  public static boolean setCleanupOptions(Object self, int h, int mail, int mailDays, int cal, int calDays, int trash,
      int trashDays) {
    return store(h, "CleanupMailAndPhone", mail < 0 ? null : mail, "CleanupMailAndPhoneDays", mailDays < 0 ? null : mailDays,
        "CleanupCalItem", cal < 0 ? null : cal, "CleanupCalItemDays", calDays < 0 ? null : calDays,
        "CleanupTrash", trash < 0 ? null : trash, "CleanupTrashDays", trashDays < 0 ? null : trashDays);
  }

  public static boolean getSecurityPasswordOptions(Object self, int h) {
    return true;
  }
}
