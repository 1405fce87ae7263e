// Replacement of the Java Advanced Imaging (JAI) library's InterpolationBilinear.
package javax.media.jai;

public class InterpolationBilinear {
}
