/*
 * Stand-in for the client engine's AccountSettings natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): the reply formats (HTML and plain text) are kept by the settings handle
 * and handed back through the caller's tmp fields; a value not set keeps the caller's default.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class AccountSettings {
  private AccountSettings() {
  }

  public static boolean setHTMLReplyFormat(Object self, int h, int type, int bottom, int headers) {
    put(h, "HTMLReplyType", type, false);
    put(h, "HTMLReplyInsertAtBottom", bottom, true);
    put(h, "HTMLReplyIncludeHeaders", headers, true);
    return true;
  }

  public static boolean setPlainTextReplyFormat(Object self, int h, int type, int bottom, int ch) {
    put(h, "PlainReplyType", type, false);
    put(h, "PlainReplyInsertAtBottom", bottom, true);
    put(h, "PlainReplyChar", ch, false);
    return true;
  }

  public static boolean getHTMLReplyFormat(Object self, int h) {
    return get(self, h, "HTML");
  }

  public static boolean getPlainTextReplyFormat(Object self, int h) {
    return get(self, h, "Plain");
  }

  /** Keeps a value given (-1 leaves it as it is); a flag is 1 or 0. */
  private static void put(int h, String key, int value, boolean flag) {
    if (value != -1)
      Dispatcher.props(h).put(key, flag ? (Object) (value == 1) : value);
  }

  private static boolean get(Object self, int h, String format) {
    for (Map.Entry<String, Object> e : Dispatcher.props(h).entrySet())
      if (e.getKey().startsWith(format + "Reply"))
        Folder.setField(self, "tmp" + e.getKey().substring(format.length()), e.getValue());
    return true;
  }
}
