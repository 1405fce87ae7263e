/* Stand-in for the admin database engine (gwadj2): the natives of FObj, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class FObj extends standin.jni.GWADJ1.FObj {
}
