// Replacement of the Java Advanced Imaging (JAI) library's PlanarImage: an image held whole in a
// java.awt.image.BufferedImage, seen through the RenderedImage interface.
package javax.media.jai;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.util.Vector;

public class PlanarImage implements RenderedImage {
  private BufferedImage image;

  PlanarImage(BufferedImage image) {
    this.image = image;
  }

  /** Copies any RenderedImage into one BufferedImage (a BufferedImage is taken as it is). */
  public static PlanarImage wrapRenderedImage(RenderedImage im) {
    if (im instanceof PlanarImage) return (PlanarImage) im;
    // A null image fails here with NullPointerException, where JAI throws
    // IllegalArgumentException; other images have their pixels copied here, where JAI wraps them
    // without copying.
    return new PlanarImage(toBuffered(im));
  }

  static BufferedImage toBuffered(RenderedImage im) {
    if (im instanceof BufferedImage) return (BufferedImage) im;
    if (im instanceof PlanarImage) return ((PlanarImage) im).getAsBufferedImage();
    ColorModel cm = im.getColorModel();
    WritableRaster r = cm.createCompatibleWritableRaster(im.getWidth(), im.getHeight());
    im.copyData(r.createWritableTranslatedChild(im.getMinX(), im.getMinY()));
    return new BufferedImage(cm, r, cm.isAlphaPremultiplied(), null);
  }

  public BufferedImage getAsBufferedImage() {
    if (image == null) throw new IllegalStateException("image disposed");
    return image;
  }

  /** Lets go of the pixels; the image is unusable afterwards. */
  public void dispose() {
    if (image != null) image.flush();
    image = null;
  }

  public Vector<RenderedImage> getSources() { return null; }
  public Object getProperty(String name) { return getAsBufferedImage().getProperty(name); }
  public String[] getPropertyNames() { return getAsBufferedImage().getPropertyNames(); }
  public ColorModel getColorModel() { return getAsBufferedImage().getColorModel(); }
  public SampleModel getSampleModel() { return getAsBufferedImage().getSampleModel(); }
  public int getWidth() { return getAsBufferedImage().getWidth(); }
  public int getHeight() { return getAsBufferedImage().getHeight(); }
  /**
   * The origin is always (0,0) and the whole image is one tile, where JAI keeps the source's own
   * origin and tiling.
   */
  public int getMinX() { return 0; }
  public int getMinY() { return 0; }
  public int getNumXTiles() { return 1; }
  public int getNumYTiles() { return 1; }
  public int getMinTileX() { return 0; }
  public int getMinTileY() { return 0; }
  public int getTileWidth() { return getWidth(); }
  public int getTileHeight() { return getHeight(); }
  public int getTileGridXOffset() { return 0; }
  public int getTileGridYOffset() { return 0; }
  public Raster getTile(int tileX, int tileY) { return getAsBufferedImage().getTile(tileX, tileY); }
  public Raster getData() { return getAsBufferedImage().getData(); }
  public Raster getData(Rectangle rect) { return getAsBufferedImage().getData(rect); }
  public WritableRaster copyData(WritableRaster raster) { return getAsBufferedImage().copyData(raster); }
}
