/*
 * Stand-in for the client engine's ProxyAccessEntry natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the rights of one entry of an access list (see ProxyAccessList): read
 * and write for mail, appointments, reminder notes and tasks, and subscribing to alarms and
 * notifications, changing options, rules and folders, reading private items. None is given until
 * the user gives it.
 */
package standin.jni.gwapijni;

import standin.jni.Dispatcher;

public final class ProxyAccessEntry {
  private ProxyAccessEntry() {
  }

  private static boolean has(int entry, String right) {
    return Boolean.TRUE.equals(Dispatcher.props(entry).get(right));
  }

  private static void set(int entry, String right, boolean value) {
    Dispatcher.props(entry).put(right, value);
  }

  public static boolean mailHasReadAccess(Object self, int entry) {
    return has(entry, "MailRead");
  }

  public static boolean apptHasReadAccess(Object self, int entry) {
    return has(entry, "ApptRead");
  }

  public static boolean noteHasReadAccess(Object self, int entry) {
    return has(entry, "NoteRead");
  }

  public static boolean todoHasReadAccess(Object self, int entry) {
    return has(entry, "TodoRead");
  }

  public static boolean mailHasWriteAccess(Object self, int entry) {
    return has(entry, "MailWrite");
  }

  public static boolean apptHasWriteAccess(Object self, int entry) {
    return has(entry, "ApptWrite");
  }

  public static boolean noteHasWriteAccess(Object self, int entry) {
    return has(entry, "NoteWrite");
  }

  public static boolean todoHasWriteAccess(Object self, int entry) {
    return has(entry, "TodoWrite");
  }

  public static void mailSetReadAccess(Object self, int entry, boolean value) {
    set(entry, "MailRead", value);
  }

  public static void apptSetReadAccess(Object self, int entry, boolean value) {
    set(entry, "ApptRead", value);
  }

  public static void noteSetReadAccess(Object self, int entry, boolean value) {
    set(entry, "NoteRead", value);
  }

  public static void todoSetReadAccess(Object self, int entry, boolean value) {
    set(entry, "TodoRead", value);
  }

  public static void mailSetWriteAccess(Object self, int entry, boolean value) {
    set(entry, "MailWrite", value);
  }

  public static void apptSetWriteAccess(Object self, int entry, boolean value) {
    set(entry, "ApptWrite", value);
  }

  public static void noteSetWriteAccess(Object self, int entry, boolean value) {
    set(entry, "NoteWrite", value);
  }

  public static void todoSetWriteAccess(Object self, int entry, boolean value) {
    set(entry, "TodoWrite", value);
  }

  public static boolean jniHasSubcribeAlarms(Object self, int entry) {
    return has(entry, "SubscribeAlarms");
  }

  public static boolean jniHasSubscribeNotify(Object self, int entry) {
    return has(entry, "SubscribeNotify");
  }

  public static boolean jniHasModifySettings(Object self, int entry) {
    return has(entry, "ModifySettings");
  }

  public static boolean jniHasReadPrivate(Object self, int entry) {
    return has(entry, "ReadPrivate");
  }

  public static void jniSetSubscribeAlarms(Object self, int entry, boolean value) {
    set(entry, "SubscribeAlarms", value);
  }

  public static void jniSetSubscribeNotify(Object self, int entry, boolean value) {
    set(entry, "SubscribeNotify", value);
  }

  public static void jniSetModifySettings(Object self, int entry, boolean value) {
    set(entry, "ModifySettings", value);
  }

  public static void jniSetReadPrivate(Object self, int entry, boolean value) {
    set(entry, "ReadPrivate", value);
  }
}
