// Replacement of the JAI image I/O codec library's SeekableStream: an input stream that can move
// back and forth.
package com.sun.media.jai.codec;

import java.io.IOException;
import java.io.InputStream;

public abstract class SeekableStream extends InputStream {
  public abstract long getFilePointer() throws IOException;

  public abstract void seek(long pos) throws IOException;
}
