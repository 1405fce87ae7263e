/* Stand-in for the admin database engine (gwadj2): the natives of FFilter, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class FFilter extends standin.jni.GWADJ1.FFilter {
}
