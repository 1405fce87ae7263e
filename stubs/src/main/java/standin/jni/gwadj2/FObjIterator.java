/* Stand-in for the admin database engine (gwadj2): the natives of FObjIterator, as in standin.jni.GWADJ1. */
package standin.jni.gwadj2;

public class FObjIterator extends standin.jni.GWADJ1.FObjIterator {
  public static int moveIterTo(Object self, com.novell.gw.directory.FObj fobj, int tag) {
    return moveTo(self, fobj);
  }

  public static int moveIterTo(Object self, com.novell.gw.directory.FKey key, int tag) {
    return moveToKey(self, key);
  }
}
