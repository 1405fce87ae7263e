/*
 * Stand-in for the client engine's ResourceContact natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a resource keeps its owner's contact (see Contact.setRef); its phone is
 * its office phone, as an organization's (see OrganizationContact).
 */
package standin.jni.gwapijni;

public final class ResourceContact {
  private ResourceContact() {
  }

  public static boolean setOwner(Object self, int resource, int owner) {
    return Contact.setRef(resource, "Owner", owner);
  }

  public static int getOwner(Object self, int resource) {
    return Contact.getRef(resource, "Owner");
  }

  public static String getPhone(Object self, int resource) {
    return Contact.getStringValue(self, resource, 28); // the office phone
  }

  public static boolean setPhone(Object self, int resource, String phone) {
    return Contact.setStringValue(self, resource, 28, phone);
  }
}
