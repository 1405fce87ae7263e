/* Stand-in for the gateways' access control database: an LDAP access profile by name (ldap.<name>.<field> in AcDb), natives of gwac.CLdapObject. */
package standin.jni.gwiadb;

public class CLdapObject {
  static String prefix(Object self) throws ReflectiveOperationException {
    return "ldap." + AcDb.field(self.getClass(), "name").get(self) + ".";
  }

  public static void read(Object self) throws ReflectiveOperationException {
    AcDb.readFields(self, self.getClass(), prefix(self), "name");
  }

  public static void write(Object self) throws ReflectiveOperationException {
    if (AcDb.cur != null)
      AcDb.writeFields(self, self.getClass(), prefix(self), "name");
  }
}
