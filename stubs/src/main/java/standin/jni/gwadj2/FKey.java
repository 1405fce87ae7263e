/* Stand-in for the admin database engine (gwadj2): the natives of FKey, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class FKey extends standin.jni.GWADJ1.FKey {
}
