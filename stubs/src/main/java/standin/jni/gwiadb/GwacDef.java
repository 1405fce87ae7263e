/*
 * Stand-in for the gateways' access control database: the natives of gwac.GwacDef, a class of service
 * (def.<drn>.<field> in AcDb). A new one (create) is held by its handle until add() gives it a drn.
 */
package standin.jni.gwiadb;

import java.util.Map;

import standin.jni.Dispatcher;

public class GwacDef {
  private static final String[] FIELDS = {"Name", "Need", "TextType", "IsDefault", "IsAnon"};

  static Object wrap(Object caller, int drn, int type) throws ReflectiveOperationException {
    int h = Dispatcher.newHandle();
    Dispatcher.props(h).put("Drn", drn);
    return AcDb.make(caller, "com.novell.gw.admin.gwac.GwacDef", new Class<?>[] {int.class, int.class}, h, type);
  }

  static int create(String name) {
    int h = Dispatcher.newHandle();
    Dispatcher.props(h).put("Name", name == null ? "" : name);
    return h;
  }

  static int drn(Object self) {
    Object d = AcDb.state(self).get("Drn");
    return d instanceof Integer ? (Integer) d : 0;
  }

  static String get(Object self, String f) {
    int drn = drn(self);
    Object v = AcDb.state(self).get(f);
    return drn != 0 ? AcDb.get("def." + drn + "." + f) : v == null ? null : v.toString();
  }

  static void set(Object self, String f, Object v) {
    int drn = drn(self);
    if (drn != 0)
      AcDb.put("def." + drn + "." + f, v);
    else if (v != null)
      AcDb.state(self).put(f, v);
  }

  static boolean add(Object self) {
    if (AcDb.cur == null || drn(self) != 0)
      return false;
    Map<String, Object> st = AcDb.state(self);
    int drn = AcDb.next();
    for (String f : FIELDS)
      if (st.containsKey(f))
        AcDb.put("def." + drn + "." + f, st.get(f));
    AcDb.put("def." + drn + ".Name", st.getOrDefault("Name", ""));
    st.put("Drn", drn);
    return true;
  }

  static boolean delete(Object self) {
    int drn = drn(self);
    if (drn == 0 || AcDb.cur == null)
      return false;
    AcDb.drop("def." + drn + ".");
    AcDb.state(self).put("Drn", 0);
    return true;
  }

  static char ch(String s) {
    return s == null || s.isEmpty() ? 0 : s.charAt(0);
  }

  public static int createGWIA(Object self, String name) { return create(name); }
  public static int createWebAcc(Object self, String name) { return create(name); }
  public static boolean addGWIA(Object self) { return add(self); }
  public static boolean addWebAcc(Object self) { return add(self); }
  public static boolean deleteGWIA(Object self) { return delete(self); }
  public static boolean deleteWebAcc(Object self) { return delete(self); }
  public static int getDrnGWIA(Object self) { return drn(self); }
  public static int getDrnWebAcc(Object self) { return drn(self); }
  public static void setDrnGWIA(Object self, int d) { AcDb.state(self).put("Drn", d); }
  public static void setDrnWebAcc(Object self, int d) { AcDb.state(self).put("Drn", d); }
  public static String getNameGWIA(Object self) { return get(self, "Name"); }
  public static String getNameWebAcc(Object self) { return get(self, "Name"); }
  public static void setNameGWIA(Object self, String s) { set(self, "Name", s); }
  public static void setNameWebAcc(Object self, String s) { set(self, "Name", s); }
  public static boolean getIsDefaultGWIA(Object self) { return Boolean.parseBoolean(get(self, "IsDefault")); }
  public static boolean getIsDefaultWebAcc(Object self) { return Boolean.parseBoolean(get(self, "IsDefault")); }
  public static void setIsDefaultGWIA(Object self, boolean b) { set(self, "IsDefault", b); }
  public static void setIsDefaultWebAcc(Object self, boolean b) { set(self, "IsDefault", b); }
  public static boolean getIsAnonGWIA(Object self) { return Boolean.parseBoolean(get(self, "IsAnon")); }
  public static boolean getIsAnonWebAcc(Object self) { return Boolean.parseBoolean(get(self, "IsAnon")); }
  public static void setIsAnonGWIA(Object self, boolean b) { set(self, "IsAnon", b); }
  public static void setIsAnonWebAcc(Object self, boolean b) { set(self, "IsAnon", b); }
  public static char getNeedGWIA(Object self) { return ch(get(self, "Need")); }
  public static char getNeedWebAcc(Object self) { return ch(get(self, "Need")); }
  public static void setNeedGWIA(Object self, char c) { set(self, "Need", String.valueOf(c)); }
  public static void setNeedWebAcc(Object self, char c) { set(self, "Need", String.valueOf(c)); }
  public static char getTextTypeGWIA(Object self) { return ch(get(self, "TextType")); }
  public static char getTextTypeWebAcc(Object self) { return ch(get(self, "TextType")); }
  public static void setTextTypeGWIA(Object self, char c) { set(self, "TextType", String.valueOf(c)); }
  public static void setTextTypeWebAcc(Object self, char c) { set(self, "TextType", String.valueOf(c)); }
}
