// Replacement of the JAI image I/O codec library's ImageDecoder: decodes one image.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;

public interface ImageDecoder {
  RenderedImage decodeAsRenderedImage() throws IOException;
}
