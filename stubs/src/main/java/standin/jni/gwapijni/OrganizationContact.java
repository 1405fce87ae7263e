/*
 * Stand-in for the client engine's OrganizationContact natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an organization keeps its primary contact (see Contact.setRef).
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
}
