// Replacement of the Java Advanced Imaging (JAI) library's LookupTableJAI: a byte table per band.
package javax.media.jai;

public class LookupTableJAI {
  final byte[][] data;

  public LookupTableJAI(byte[][] data) {
    this.data = data;
  }
}
