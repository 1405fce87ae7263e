// Replacement of the JAI image I/O codec library's ByteArraySeekableStream: a seekable stream over
// a byte array.
package com.sun.media.jai.codec;

public class ByteArraySeekableStream extends SeekableStream {
  private final byte[] data;
  private int pos;

  public ByteArraySeekableStream(byte[] data) {
    this.data = data;
  }

  public int read() {
    return pos < data.length ? data[pos++] & 0xff : -1;
  }

  public int read(byte[] b, int off, int len) {
    if (len == 0) return 0;
    if (pos >= data.length) return -1;
    int n = Math.min(len, data.length - pos);
    System.arraycopy(data, pos, b, off, n);
    pos += n;
    return n;
  }

  public long getFilePointer() {
    return pos;
  }

  public void seek(long p) {
    pos = (int) Math.min(Math.max(p, 0), data.length);
  }
}
