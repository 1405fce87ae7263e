/*
 * Stand-in for the client engine's OrganizationContact natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an organization keeps its primary contact (see Contact.setRef); its phone
 * is its office phone, the field that the book's Office Phone column reads.
 */
package standin.jni.gwapijni;

public final class OrganizationContact {
  private OrganizationContact() {
  }

  public static boolean setPrimaryContact(Object self, int organization, int contact) {
    return Contact.setRef(organization, "PrimaryContact", contact);
  }

  public static int getPrimaryContact(Object self, int organization) {
    return Contact.getRef(organization, "PrimaryContact");
  }

  public static String getPhone(Object self, int organization) {
    return Contact.getStringValue(self, organization, 28); // the office phone
  }

  public static boolean setPhone(Object self, int organization, String phone) {
    return Contact.setStringValue(self, organization, 28, phone);
  }
}
