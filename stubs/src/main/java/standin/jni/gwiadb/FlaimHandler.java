/* Stand-in for the gateways' access control database: the natives of gwac.FlaimHandler (open, close, check and recover the gateway's database file; see AcDb). */
package standin.jni.gwiadb;

public class FlaimHandler {
  // the callers pass (domain, gateway, local WPGATE path, gateway subdirectory)
  public static boolean InitDomainDBGWIA(Object self, String dom, String gate, String wpgate, String sdir) {
    return AcDb.open(wpgate, sdir);
  }

  public static boolean InitDomainDBWebAcc(Object self, String dom, String gate, String wpgate, String sdir) {
    return AcDb.open(wpgate, sdir);
  }

  public static void TerminateDomainDBGWIA(Object self) {
    AcDb.cur = null;
  }

  public static void TerminateDomainDBWebAcc(Object self) {
    AcDb.cur = null;
  }

  /** Reads the file again; the caller's chk* fields get its state (fields = values, indexes = kinds of record). */
  static int validate(Object self) throws ReflectiveOperationException {
    AcDb db = AcDb.cur;
    boolean ok = db != null && db.reload();
    Class<?> c = self.getClass();
    c.getField("chkCorrupt").setBoolean(self, !ok);
    c.getField("chkFileSize").setLong(self, db == null ? 0 : db.file.length());
    c.getField("chkNumFields").setInt(self, ok ? db.p.size() : 0);
    c.getField("chkNumIndexes").setInt(self, ok ? (int) db.p.stringPropertyNames().stream().map(k -> k.split("\\.")[0]).distinct().count() : 0);
    return ok ? 0 : -1;
  }

  /** Reads what the file holds and writes it anew; the caller's counts get the records read and kept. */
  static int recover(Object self) throws ReflectiveOperationException {
    AcDb db = AcDb.cur;
    boolean ok = db != null && db.reload() && db.store();
    long n = ok ? db.p.size() : 0;
    self.getClass().getField("totalCnt").setLong(self, n);
    self.getClass().getField("recoveredCnt").setLong(self, n);
    return ok ? 0 : -1;
  }

  public static int ValidateAcDBGWIA(Object self) throws ReflectiveOperationException { return validate(self); }
  public static int ValidateAcDBWebAcc(Object self) throws ReflectiveOperationException { return validate(self); }
  public static int RecoverAcDBGWIA(Object self) throws ReflectiveOperationException { return recover(self); }
  public static int RecoverAcDBWebAcc(Object self) throws ReflectiveOperationException { return recover(self); }
}
