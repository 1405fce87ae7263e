/* Stand-in for the admin database engine (gwadj2): the natives of ChkOpts, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class ChkOpts extends standin.jni.GWADJ1.ChkOpts {
}
