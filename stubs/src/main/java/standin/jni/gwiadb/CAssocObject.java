/* Stand-in for the gateways' access control database: memberships of a class of service (def.<drn>.assoc.<n>.<field> in AcDb), natives of gwac.CAssocObject. */
package standin.jni.gwiadb;

public class CAssocObject {
  static final String[] SKIP = {"def", "gatewayType"};

  static String prefix(Object self) throws ReflectiveOperationException {
    return "def." + GwacDef.drn(AcDb.field(self.getClass(), "def").get(self)) + ".assoc.";
  }

  static boolean add(Object self) throws ReflectiveOperationException {
    if (AcDb.cur == null)
      return false;
    delete(self);
    AcDb.writeFields(self, self.getClass(), prefix(self) + AcDb.next() + ".", SKIP);
    return true;
  }

  /** Removes the membership of the same member (objId, domain, post office). */
  static boolean delete(Object self) throws ReflectiveOperationException {
    String p = prefix(self);
    boolean found = false;
    for (int n : AcDb.ids(p))
      if (same(self, p + n + ".", "objId") && same(self, p + n + ".", "domain") && same(self, p + n + ".", "po")) {
        AcDb.drop(p + n + ".");
        found = true;
      }
    return found;
  }

  private static boolean same(Object self, String p, String f) throws ReflectiveOperationException {
    String s = AcDb.get(p + f);
    Object v = AcDb.field(self.getClass(), f).get(self);
    return (s == null ? "" : s).equals(v == null ? "" : v);
  }

  public static boolean addGWIA(Object self) throws ReflectiveOperationException { return add(self); }
  public static boolean addWebAcc(Object self) throws ReflectiveOperationException { return add(self); }
  public static boolean deleteGWIA(Object self) throws ReflectiveOperationException { return delete(self); }
  public static boolean deleteWebAcc(Object self) throws ReflectiveOperationException { return delete(self); }
}
