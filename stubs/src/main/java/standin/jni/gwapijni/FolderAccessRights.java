/*
 * Stand-in for the client engine's FolderAccessRights natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a rights handle holds read, add, edit and delete; the wrapper's fields are
 * filled from it (getRights). Kept in files as bits: 1 read, 2 add, 4 edit, 8 delete.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class FolderAccessRights {
  private static final String[] RIGHTS = {"Read", "Add", "Edit", "Delete"};

  private FolderAccessRights() {
  }

  public static int create(Object cls, boolean setEm, boolean read, boolean add, boolean edit) {
    return create((read ? 1 : 0) | (add ? 2 : 0) | (edit ? 4 : 0));
  }

  /** A rights handle of the given bits. */
  static int create(int bits) {
    int h = Dispatcher.newHandle();
    for (int i = 0; i < RIGHTS.length; i++)
      Dispatcher.props(h).put(RIGHTS[i], (bits & 1 << i) != 0);
    return h;
  }

  /** The bits of a rights handle. */
  static int bits(int rights) {
    int bits = 0;
    for (int i = 0; i < RIGHTS.length; i++)
      bits |= Boolean.TRUE.equals(Dispatcher.props(rights).get(RIGHTS[i])) ? 1 << i : 0;
    return bits;
  }

  public static void setRights(Object self, int entry, int rights, boolean read, boolean add, boolean edit, boolean delete) {
    Map<String, Object> m = Dispatcher.props(rights);
    m.put("Read", read);
    m.put("Add", add);
    m.put("Edit", edit);
    m.put("Delete", delete);
  }

  public static void getRights(Object self, int rights) {
    for (String r : RIGHTS)
      Folder.setField(self, r.toLowerCase() + "Access", Boolean.TRUE.equals(Dispatcher.props(rights).get(r)));
  }
}
