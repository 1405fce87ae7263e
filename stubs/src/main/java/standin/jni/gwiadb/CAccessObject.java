/*
 * Stand-in for the gateways' access control database: the natives of gwac.CAccessObject. The
 * settings of a class of service are its fields under def.<drn>.<kind>. (kind: the object's class,
 * SMTP split into In and Out). For a user, post office or domain the settings in force are those of
 * the class whose membership fits it with the highest priority (else the default class), and each
 * ...Assoc array names that class, the domain, post office and member.
 */
package standin.jni.gwiadb;

import java.lang.reflect.Field;

public class CAccessObject {
  static final String[] SKIP = {"def", "grp", "incoming"};

  static String kind(Object self) throws ReflectiveOperationException {
    String k = self.getClass().getSimpleName();
    try {
      return k + (AcDb.field(self.getClass(), "incoming").getBoolean(self) ? "In" : "Out");
    } catch (NoSuchFieldException e) {
      return k;
    }
  }

  static Class<?> base(Object self) {
    Class<?> c = self.getClass();
    while (!c.getSimpleName().equals("CAccessObject"))
      c = c.getSuperclass();
    return c;
  }

  public static void read(Object self) throws ReflectiveOperationException {
    Object def = AcDb.field(self.getClass(), "def").get(self), grp = AcDb.field(self.getClass(), "grp").get(self);
    if (def != null) {
      AcDb.readFields(self, base(self), "def." + GwacDef.drn(def) + "." + kind(self) + ".", SKIP);
      return;
    }
    String[] from = inForce(grp);
    AcDb.readFields(self, base(self), "def." + from[4] + "." + kind(self) + ".", SKIP);
    String[] path = {from[0], from[1], from[2], from[3]};
    for (Class<?> c = self.getClass(); c != Object.class; c = c.getSuperclass())
      for (Field f : c.getDeclaredFields())
        if (f.getName().endsWith("Assoc") && f.getType() == String[].class) {
          f.setAccessible(true);
          f.set(self, path.clone());
        }
  }

  public static void write(Object self) throws ReflectiveOperationException {
    Object def = AcDb.field(self.getClass(), "def").get(self);
    if (def != null && GwacDef.drn(def) != 0 && AcDb.cur != null)
      AcDb.writeFields(self, base(self), "def." + GwacDef.drn(def) + "." + kind(self) + ".", SKIP);
  }

  /** {class name, domain, post office, member, drn} of the class of service in force for a member. */
  static String[] inForce(Object grp) throws ReflectiveOperationException {
    String dom = str(grp, "domain"), po = str(grp, "po"), name = str(grp, "name");
    int type = AcDb.field(grp.getClass(), "objType").getInt(grp), best = -1;
    String[] r = null;
    for (int d : AcDb.ids("def.")) {
      String p = "def." + d + ".";
      if (r == null && Boolean.parseBoolean(AcDb.get(p + "IsDefault")))
        r = new String[] {AcDb.get(p + "Name"), "", "", "", String.valueOf(d)};
      for (int n : AcDb.ids(p + "assoc.")) {
        String a = p + "assoc." + n + ".";
        int g = AcDb.num(a + "grpType"), pri = AcDb.num(a + "priority");
        String ad = val(a + "domain"), ap = val(a + "po"), id = val(a + "objId");
        boolean fits = ad.equalsIgnoreCase(dom) && (g == 3
            || (g == 4 && (ap.trim().isEmpty() || ap.equalsIgnoreCase(po)) && type != 101)
            || ((g == 5 || g == 6) && ap.equalsIgnoreCase(po) && id.equalsIgnoreCase(name)));
        if (fits && pri > best) {
          best = pri;
          r = new String[] {val(p + "Name"), ad, ap, id, String.valueOf(d)};
        }
      }
    }
    return r != null ? r : new String[] {"", "", "", "", "0"};
  }

  private static String val(String key) {
    String s = AcDb.get(key);
    return s == null ? "" : s;
  }

  private static String str(Object o, String f) throws ReflectiveOperationException {
    Object v = AcDb.field(o.getClass(), f).get(o);
    return v == null ? "" : v.toString();
  }
}
