/*
 * Stand-in for the client engine's MessageAttachment natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): an attached item (see Attachment.message) is read as an item; lying beside
 * the item it is attached to, in no folder, it takes that item's store and folders.
 */
package standin.jni.gwapijni;

import java.io.File;
import java.util.Map;

import standin.jni.Dispatcher;

public final class MessageAttachment {
  private MessageAttachment() {
  }

  public static int getMessage(Object self, int attachment) {
    Map<String, Object> a = Dispatcher.props(attachment);
    int h = Items.handle(new File((String) a.get("Path")));
    Map<String, Object> m = Dispatcher.props(h), item = Dispatcher.props(a.get("Item"));
    if (!m.containsKey("Store"))
      for (String k : new String[] {"Store", "FolderPtr", "ViewFolderPtr"})
        m.put(k, item.getOrDefault(k, 0));
    return h;
  }
}
