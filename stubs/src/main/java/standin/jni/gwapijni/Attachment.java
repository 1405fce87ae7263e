/*
 * Stand-in for the client engine's Attachment natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an attachment handle stands for one file attached to an item (see
 * Items.files): the file the user attached while the item is composed, its copy beside the item
 * once it is sent or stored. It is always downloaded; its name is the file's. An attached item file
 * (see Items) is an attachment of message type (see MessageAttachment), any other file a file attachment.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import standin.jni.Dispatcher;

public final class Attachment {
  private Attachment() {
  }

  /** The handles of an item's attachments, in the order they were attached. */
  static int[] of(int item) {
    List<String> paths = Items.attachments(Items.fields(item));
    int[] all = new int[paths.size()];
    for (int i = 0; i < all.length; i++) {
      all[i] = Dispatcher.newHandle();
      Map<String, Object> a = Dispatcher.props(all[i]);
      a.put("Item", item);
      a.put("Index", i);
      a.put("Id", i + 1);
      a.put("Path", paths.get(i));
    }
    return all;
  }

  private static File file(int attachment) {
    return new File((String) Dispatcher.props(attachment).get("Path"));
  }

  /** Whether an attachment is an attached item: a file named as Items.write names item files. */
  static boolean message(int attachment) {
    return file(attachment).getName().matches("\\d{15}-[0-9a-f-]{36}\\.item");
  }

  public static int getType(Object cls, int attachment) {
    return message(attachment) ? 4 : 1; // ATTACHED_TYPE_MESSAGE, ATTACHED_TYPE_FILE
  }

  public static int getDownloadState(Object cls, int attachment) {
    return 0; // DOWNLOAD_STATE_DOWNLOADED
  }

  public static String getDisplayName(Object self, int attachment) {
    return file(attachment).getName();
  }

  public static String getFileName(Object self, int attachment) {
    return file(attachment).getName();
  }

  public static int getSize(Object self, int attachment) {
    return (int) file(attachment).length();
  }

  public static long getDate(Object self, int attachment) {
    return file(attachment).lastModified() / 1000;
  }

  public static boolean isRealAttachment(Object self, int attachment) {
    return true;
  }

  /** Copies the attached file to a path; an existing file there is kept unless it may be overwritten. */
  public static boolean saveToFile(Object self, int attachment, String path, boolean overwrite) throws IOException {
    if (new File(path).exists() && !overwrite)
      return false;
    Files.copy(file(attachment).toPath(), new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
    return true;
  }

  /** Copies the attached file into a new temporary folder under its own name and gives the copy's path. */
  public static String saveToTempFile(Object self, int attachment) throws IOException {
    File dir = Files.createTempDirectory("attachment").toFile();
    File copy = new File(dir, file(attachment).getName());
    Files.copy(file(attachment).toPath(), copy.toPath());
    copy.deleteOnExit();
    dir.deleteOnExit();
    return copy.getPath();
  }
}
