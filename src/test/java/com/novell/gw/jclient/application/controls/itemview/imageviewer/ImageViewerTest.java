/*
 * Tests reading images from files and showing them in the viewer. Each test writes a 40x20 image,
 * red on the left half and blue on the right, into a temporary folder, then checks its size and
 * colors after reading or scaling. Reading is tried for PNG, GIF and JPEG, with the
 * JAI_IMAGE_READER_USE_CODECS system property both cleared and set. The viewer tests run on the
 * event thread and inspect the icon of its image label.
 */
package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;

import javax.imageio.ImageIO;
import javax.media.jai.PlanarImage;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The attachment image viewer reads PNG, GIF and JPEG files and scales them to fit its view. */
public class ImageViewerTest {
  /**
   * TemporaryFolder gives each test a new folder and deletes it afterwards, so files from write
   * last only for that test.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A 40x20 image, red on the left half and blue on the right, written in the given format. */
  private String write(String format) throws Exception {
    BufferedImage im = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = im.createGraphics();
    g.setColor(Color.RED);
    g.fillRect(0, 0, 20, 20);
    g.setColor(Color.BLUE);
    g.fillRect(20, 0, 20, 20);
    g.dispose();
    File f = tmp.newFile("picture." + format);
    ImageIO.write(im, format, f);
    return f.getPath();
  }

  private static void assertRedLeftBlueRight(BufferedImage im) {
    // Samples the middle of each half, at a quarter and three quarters of the width and at half
    // height. For 40x20 that is (10,10) and (30,10), well away from the color edge at x = 20.
    Color left = new Color(im.getRGB(im.getWidth() / 4, im.getHeight() / 2));
    Color right = new Color(im.getRGB(im.getWidth() * 3 / 4, im.getHeight() / 2));
    // The tolerance of 8 absorbs the small color shifts from lossy JPEG and from resampling.
    assertEquals(255, left.getRed(), 8);
    assertEquals(0, left.getBlue(), 8);
    assertEquals(0, right.getRed(), 8);
    assertEquals(255, right.getBlue(), 8);
  }

  @Test
  public void readsPngGifAndJpegWithOperatorsAndWithCodecs() throws Exception {
    for (String format : new String[] {"png", "gif", "jpeg"}) {
      String path = write(format);
      for (boolean codecs : new boolean[] {false, true}) {
        // The property is set or cleared before every read, then cleared after the loop so it does
        // not carry into other tests in the same JVM.
        if (codecs) System.setProperty("JAI_IMAGE_READER_USE_CODECS", "true");
        else System.clearProperty("JAI_IMAGE_READER_USE_CODECS");
        PlanarImage im = ImageReader.readImage(path);
        assertEquals(40, im.getWidth());
        assertEquals(20, im.getHeight());
        // A GIF's palette image has to come back with direct colors, not as an indexed model.
        assertFalse(format, im.getColorModel() instanceof IndexColorModel);
        assertRedLeftBlueRight(im.getAsBufferedImage());
      }
    }
    System.clearProperty("JAI_IMAGE_READER_USE_CODECS");
  }

  @Test
  public void scalesTheImageToFitTheView() throws Exception {
    final String path = write("gif");
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ImageViewer viewer = new ImageViewer();
        viewer.setSize(30, 10);
        viewer.doLayout();
        viewer.setImage(path);

        viewer.fitImage(ImageViewer.SIZE_FIT_BOTH); // min(10/20, 30/40) = 0.5
        Icon icon = viewer.imageLabel.getIcon();
        assertEquals(20, icon.getIconWidth());
        assertEquals(10, icon.getIconHeight());
        BufferedImage shown = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = shown.createGraphics();
        icon.paintIcon(viewer.imageLabel, g, 0, 0);
        g.dispose();
        assertRedLeftBlueRight(shown);

        viewer.fitImage(ImageViewer.SIZE_FIT_WIDTH); // 30/40 = 0.75
        assertEquals(30, viewer.imageLabel.getIcon().getIconWidth());
        // Fitting the width scales both sides by 0.75, so the height is 20 * 0.75 = 15.
        assertEquals(15, viewer.imageLabel.getIcon().getIconHeight());
      }
    });
  }

  @Test
  public void anotherImageZoomsFromTheFirstStepAndAClearedViewerIgnoresItsMenu() throws Exception {
    final String first = write("png");
    final String second = write("gif");
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        ImageViewer viewer = new ImageViewer();
        ImageViewer.ZoomAction zoomIn = viewer.new ZoomAction(ImageViewer.ZOOM_IN);
        viewer.setImage(first);
        for (int i = 0; i < 3; i++) zoomIn.actionPerformed(null); // Zoom > In, three times
        // Setting a new image resets the zoom. One zoom-in after three on the first image
        // therefore gives one step from the original size.
        viewer.setImage(second);
        zoomIn.actionPerformed(null);
        assertEquals(80, viewer.imageLabel.getIcon().getIconWidth()); // one step: 40 * 2

        viewer.clear();
        // After clear there is no image, so the fit action has to leave the label without an icon
        // rather than throw.
        viewer.new FitAction(ImageViewer.SIZE_ORIGINAL).actionPerformed(null); // Size > Original Size
        assertNull(viewer.imageLabel.getIcon());
      }
    });
  }
}
