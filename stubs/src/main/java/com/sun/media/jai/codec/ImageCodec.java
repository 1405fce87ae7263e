// Replacement of the JAI image I/O codec library's ImageCodec, over javax.imageio: the decoders are
// the installed ImageIO readers, named by their lower-case format name ("png", "gif", "jpeg", ...).
package com.sun.media.jai.codec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public abstract class ImageCodec {
  /** The formats whose decoders accept the stream's content; the stream position is kept. */
  public static String[] getDecoderNames(SeekableStream src) throws IOException {
    long pos = src.getFilePointer();
    List<String> names = new ArrayList<String>();
    ImageInputStream in = ImageIO.createImageInputStream(src);
    try {
      for (Iterator<ImageReader> it = ImageIO.getImageReaders(in); it.hasNext();) {
        String name = it.next().getFormatName().toLowerCase();
        if (!names.contains(name)) names.add(name);
      }
    } finally {
      in.close();
      src.seek(pos);
    }
    return names.toArray(new String[names.size()]);
  }

  /** A decoder for the named format reading the first image from the stream's current position. */
  public static ImageDecoder createImageDecoder(String name, final SeekableStream src, Object param) {
    Iterator<ImageReader> it = ImageIO.getImageReadersByFormatName(name);
    if (!it.hasNext()) return null;
    final ImageReader reader = it.next();
    return new ImageDecoder() {
      public java.awt.image.RenderedImage decodeAsRenderedImage() throws IOException {
        ImageInputStream in = ImageIO.createImageInputStream(src);
        try {
          reader.setInput(in);
          return reader.read(0);
        } finally {
          reader.dispose();
          in.close();
        }
      }
    };
  }
}
