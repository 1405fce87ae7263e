/*
 * Stand-in for the client engine's UserContact natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the fields of a person that are not text (see Contact): the lists of
 * e-mail and instant messaging addresses (kept one a line), the birthday (see Contact.setDateValue) and
 * the organization's contact (see Contact.setRef).
 */
package standin.jni.gwapijni;

import java.util.Date;

import standin.jni.Dispatcher;

public final class UserContact {
  private UserContact() {
  }

  private static String[] lines(int contact, String key) {
    String s = String.valueOf(Dispatcher.props(contact).getOrDefault(key, ""));
    return s.isEmpty() ? new String[0] : s.split("\n");
  }

  /** The person's e-mail addresses; the address alone for an entry made with one only. */
  public static String[] getEmailAddresses(Object self, int contact) {
    String[] all = lines(contact, "EmailAddresses");
    Object one = Dispatcher.props(contact).get("EmailAddress");
    return all.length == 0 && one != null && !one.toString().isEmpty() ? new String[] {one.toString()} : all;
  }

  public static boolean setEmailAddresses(Object self, int contact, String[] values) {
    Dispatcher.props(contact).put("EmailAddresses", String.join("\n", values == null ? new String[0] : values));
    return true;
  }

  public static String[] getImAddresses(Object self, int contact) {
    return lines(contact, "ImAddresses");
  }

  public static boolean setImAddresses(Object self, int contact, String[] values) {
    Dispatcher.props(contact).put("ImAddresses", String.join("\n", values == null ? new String[0] : values));
    return true;
  }

  public static Date getBirthday(Object self, int contact) {
    return Contact.getDateValue(self, contact, 53);
  }

  public static boolean setBirthday(Object self, int contact, int year, int month, int day, int hours, int minutes,
      int seconds) {
    return Contact.setDateValue(self, contact, 53, year + 1900, month, day, hours, minutes, seconds); // the birthday's year counts from 1900
  }

  public static int getOrganization(Object self, int contact) {
    return Contact.getRef(contact, "Organization");
  }

  public static boolean setOrganization(Object self, int contact, int organization) {
    return Contact.setRef(contact, "Organization", organization);
  }

  /** The name of the person's organization. */
  public static String getCompany(Object self, int contact) {
    return String.valueOf(Dispatcher.props(contact).getOrDefault("OrganizationName", ""));
  }
}
