/* Stand-in for the admin database engine (gwadj2): the natives of FDoc, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class FDoc extends standin.jni.GWADJ1.FDoc {
}
