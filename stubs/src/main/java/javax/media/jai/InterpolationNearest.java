// Replacement of the Java Advanced Imaging (JAI) library's InterpolationNearest (nearest neighbour).
package javax.media.jai;

public class InterpolationNearest {
}
