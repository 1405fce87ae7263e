/* Stand-in for the gateways' access control database: the directory login the gateway reattaches with (reattach.<field> in AcDb), natives of gwac.ReattachRec; a set value is written at once (the page saves by its setters alone). */
package standin.jni.gwiadb;

public class ReattachRec {
  static String get(String f) {
    String s = AcDb.get("reattach." + f);
    return s == null ? "" : s;
  }

  static void set(String f, String v) {
    AcDb.put("reattach." + f, v == null ? "" : v);
  }

  public static String getTreeGWIA(Object self) { return get("Tree"); }
  public static String getTreeWebAcc(Object self) { return get("Tree"); }
  public static String getContextGWIA(Object self) { return get("Context"); }
  public static String getContextWebAcc(Object self) { return get("Context"); }
  public static String getUserIdGWIA(Object self) { return get("UserId"); }
  public static String getUserIdWebAcc(Object self) { return get("UserId"); }
  public static String getPasswordGWIA(Object self) { return get("Password"); }
  public static String getPasswordWebAcc(Object self) { return get("Password"); }
  public static void setTreeGWIA(Object self, String s) { set("Tree", s); }
  public static void setTreeWebAcc(Object self, String s) { set("Tree", s); }
  public static void setContextGWIA(Object self, String s) { set("Context", s); }
  public static void setContextWebAcc(Object self, String s) { set("Context", s); }
  public static void setUserIdGWIA(Object self, String s) { set("UserId", s); }
  public static void setUserIdWebAcc(Object self, String s) { set("UserId", s); }
  public static void setPasswordGWIA(Object self, String s) { set("Password", s); }
  public static void setPasswordWebAcc(Object self, String s) { set("Password", s); }
}
