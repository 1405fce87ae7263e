/*
 * Stand-in for the client engine's ResourceContact natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a resource keeps its owner's contact (see Contact.setRef).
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
}
