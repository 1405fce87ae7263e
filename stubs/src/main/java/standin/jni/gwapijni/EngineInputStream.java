/*
 * Stand-in for the client engine's EngineInputStream natives (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher): a stream handle holds its bytes and the position read so far.
 */
package standin.jni.gwapijni;

import java.util.Map;

import standin.jni.Dispatcher;

public final class EngineInputStream {
  private EngineInputStream() {
  }

  /** A new stream over the text, encoded as the engine hands out text (Engine.getCharset). */
  static int create(String text) {
    int h = Dispatcher.newHandle();
    Dispatcher.props(h).put("Bytes", text.getBytes(com.novell.gw.engine.Engine.getInstance().getCharset()));
    Dispatcher.props(h).put("Pos", 0);
    return h;
  }

  /** Copies up to len bytes; -1 at the end of the stream. */
  public static int read(Object self, int h, byte[] b, int off, int len) {
    Map<String, Object> m = Dispatcher.props(h);
    byte[] bytes = (byte[]) m.getOrDefault("Bytes", new byte[0]);
    int pos = (Integer) m.getOrDefault("Pos", 0);
    int n = Math.min(len, bytes.length - pos);
    if (n <= 0)
      return -1;
    System.arraycopy(bytes, pos, b, off, n);
    m.put("Pos", pos + n);
    return n;
  }
}
