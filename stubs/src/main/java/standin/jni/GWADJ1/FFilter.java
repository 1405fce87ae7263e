/* Stand-in for the admin database engine: FFilter natives, see FKey. */
package standin.jni.GWADJ1;

public class FFilter extends FKey {
}
