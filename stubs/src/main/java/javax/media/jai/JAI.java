// Replacement of the Java Advanced Imaging (JAI) library's JAI operator registry, over javax.imageio
// and java.awt.image: the operations "fileload", "stream", "lookup", "scale" and "rotate", each
// computed at once into a whole image placed at (0,0).
package javax.media.jai;

import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.SeekableStream;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.color.ColorSpace;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class JAI {
  private static final JAI DEFAULT = new JAI();
  private final TileCache tileCache = new TileCache();

  /** The images here are not tiled, so the cache only keeps the capacity it is given. */
  public static class TileCache {
    private long memoryCapacity = 16L * 1024 * 1024;

    public void setMemoryCapacity(long memoryCapacity) {
      if (memoryCapacity < 0) throw new IllegalArgumentException("negative capacity");
      this.memoryCapacity = memoryCapacity;
    }

    public long getMemoryCapacity() {
      return memoryCapacity;
    }
  }

  public static JAI getDefaultInstance() {
    return DEFAULT;
  }

  public TileCache getTileCache() {
    return tileCache;
  }

  /** "fileload" takes a file path, "stream" a SeekableStream. */
  public static RenderedOp create(String opName, Object param) {
    try {
      if ("fileload".equalsIgnoreCase(opName)) {
        BufferedImage im = ImageIO.read(new File((String) param));
        if (im == null) throw new IllegalArgumentException("no decoder for " + param);
        return new RenderedOp(im);
      }
      if ("stream".equalsIgnoreCase(opName)) {
        SeekableStream s = (SeekableStream) param;
        String[] names = ImageCodec.getDecoderNames(s);
        if (names.length == 0) throw new IllegalArgumentException("no decoder for the stream");
        RenderedImage im = ImageCodec.createImageDecoder(names[0], s, null).decodeAsRenderedImage();
        return new RenderedOp(PlanarImage.toBuffered(im));
      }
    } catch (IOException e) {
      throw new IllegalArgumentException(opName + ": " + e.getMessage(), e);
    }
    throw new IllegalArgumentException("unknown operation " + opName);
  }

  /** "lookup": every pixel's samples are looked up in the table (one band in gives all table bands). */
  public static RenderedOp create(String opName, RenderedImage source, Object param) {
    if (!"lookup".equalsIgnoreCase(opName)) throw new IllegalArgumentException("unknown operation " + opName);
    byte[][] t = ((LookupTableJAI) param).data;
    Raster in = PlanarImage.toBuffered(source).getRaster();
    int w = in.getWidth(), h = in.getHeight(), nb = t.length, inb = in.getNumBands();
    WritableRaster out = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, w, h, nb, null);
    int[] px = new int[inb];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        in.getPixel(x, y, px);
        for (int b = 0; b < nb; b++) {
          out.setSample(x, y, b, t[b][px[inb == 1 ? 0 : b]] & 0xff);
        }
      }
    }
    boolean alpha = nb == 2 || nb == 4;
    ColorModel cm = new ComponentColorModel(ColorSpace.getInstance(nb < 3 ? ColorSpace.CS_GRAY : ColorSpace.CS_sRGB),
      alpha, false, alpha ? ColorModel.TRANSLUCENT : ColorModel.OPAQUE, DataBuffer.TYPE_BYTE);
    return new RenderedOp(new BufferedImage(cm, out, false, null));
  }

  /**
   * "scale": sources 0, parameters x scale, y scale, x translation, y translation, interpolation.
   * "rotate": source 0, parameters x origin, y origin, angle in radians, interpolation.
   */
  public static RenderedOp create(String opName, ParameterBlock pb, RenderingHints hints) {
    RenderedImage src = pb.getRenderedSource(0);
    AffineTransform at;
    if ("scale".equalsIgnoreCase(opName)) {
      float sx = pb.getFloatParameter(0), sy = pb.getFloatParameter(1);
      if (!(sx > 0 && sy > 0)) throw new IllegalArgumentException("scale factors must be positive");
      at = new AffineTransform(sx, 0, 0, sy, pb.getFloatParameter(2), pb.getFloatParameter(3));
    } else if ("rotate".equalsIgnoreCase(opName)) {
      at = AffineTransform.getRotateInstance(pb.getFloatParameter(2), pb.getFloatParameter(0), pb.getFloatParameter(1));
    } else {
      throw new IllegalArgumentException("unknown operation " + opName);
    }
    Object interp = pb.getObjectParameter(pb.getNumParameters() - 1);
    // the result covers the transformed image, moved so that its top-left corner is (0,0)
    Shape bounds = at.createTransformedShape(new Rectangle2D.Float(0, 0, src.getWidth(), src.getHeight()));
    Rectangle2D r = bounds.getBounds2D();
    int w = Math.max(1, (int) Math.round(r.getWidth())), h = Math.max(1, (int) Math.round(r.getHeight()));
    at.preConcatenate(AffineTransform.getTranslateInstance(-r.getX(), -r.getY()));
    BufferedImage out = new BufferedImage(w, h,
      src.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    Graphics2D g = out.createGraphics();
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, interp instanceof InterpolationBilinear
      ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
    g.drawRenderedImage(PlanarImage.toBuffered(src), at);
    g.dispose();
    return new RenderedOp(out);
  }
}
