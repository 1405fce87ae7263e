/* Stand-in for the admin database engine (gwadj2): the natives of TPref, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class TPref extends standin.jni.GWADJ1.TPref {
}
