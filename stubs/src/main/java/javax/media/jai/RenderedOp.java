// Replacement of the Java Advanced Imaging (JAI) library's RenderedOp: the result of a JAI.create
// operation, computed at once.
package javax.media.jai;

import java.awt.image.BufferedImage;

public class RenderedOp extends PlanarImage {
  RenderedOp(BufferedImage image) {
    super(image);
  }
}
