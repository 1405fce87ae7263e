/* Stand-in for the admin database engine (gwadj2): the natives of Path, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class Path extends standin.jni.GWADJ1.Path {
}
