package com.novell.gw.admin.gwac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saves a GWIA class of service with its POP settings and a post office membership, and reads them
 * back after the gateway's access control database is closed and opened again.
 */
public class AccessControlDbTest implements GwacConsts {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final FlaimHandler db = new FlaimHandler(GW_TYPE_GWIA);

  static {
    System.loadLibrary("gwiadb");
  }

  @After
  public void close() {
    db.terminateDB();
  }

  private GwacDef find(GwacDefRecs defs, String name) {
    GwacDef found = null;
    assertTrue(defs.defGetInit());
    for (GwacDef d; (d = defs.defGetNext()) != null;)
      if (name.equals(d.getName()))
        found = d;
    defs.defGetDone();
    return found;
  }

  @Test
  public void classOfServiceIsReadBack() {
    String wpgate = new File(tmp.getRoot(), "dom").getPath() + File.separator + "WPGATE" + File.separator;
    assertTrue(db.initiateDB("Dom1", "GWIA", wpgate, "gwia"));
    GwacDefRecs defs = new GwacDefRecs(GW_TYPE_GWIA);
    assertTrue(find(defs, DEFAULT_RECORD_STRING).getIsDefault());
    assertNull(find(defs, "Staff"));

    GwacDef staff = new GwacDef("Staff", GW_TYPE_GWIA);
    assertEquals(0, staff.getDrn());
    assertTrue(staff.add());
    CPopObject pop = new CPopObject(staff);
    pop.setPreventAccess(POP_PREVENT_YES);
    pop.setDoPurge(true);
    pop.setMsgLimit(Integer.valueOf(250));
    pop.update();
    CAssocObject member = new CAssocObject(staff, "", GW_TYPE_GWIA);
    member.setDomain("Dom1");
    member.setPo("PO1");
    member.setGrpType(GRP_TYPE_PO);
    member.setPriority(PRIORITY_PO);
    assertTrue(member.add());
    db.terminateDB();

    assertTrue(db.initiateDB("Dom1", "GWIA", wpgate, "gwia"));
    GwacDef again = find(defs, "Staff");
    assertNotNull(again);
    assertFalse(again.getIsDefault());
    CPopObject read = new CPopObject(again);
    assertEquals(POP_PREVENT_YES, read.getPreventAccess());
    assertTrue(read.getDoPurge());
    assertEquals(250, read.getMsgLimit());
    IOAssocs assocs = new IOAssocs(GW_TYPE_GWIA);
    assocs.getInitDef(again);
    CAssocObject a = assocs.getNext();
    assertEquals("PO1", a.getPo());
    assertNull(assocs.getNext());
    assocs.getDone();

    // a user of PO1 gets the class of its post office, another post office the default class
    CPopObject bob = new CPopObject(new CGrpObject("Dom1", "PO1", "bob", 0, 106));
    assertEquals(250, bob.getReportMsgLimit());
    assertEquals("Staff", bob.getReportMsgLimitAssoc()[0]);
    assertEquals(0, new CPopObject(new CGrpObject("Dom1", "PO2", "ann", 0, 106)).getReportMsgLimit());
  }

  @Test
  public void aFailedOpenLeavesTheDatabaseToOpenLater() throws Exception {
    // the gateway path given first lies under a plain file, so the database cannot be made there
    File notAFolder = tmp.newFile("dom");
    assertFalse(db.initiateDB("Dom1", "GWIA", notAFolder.getPath() + File.separator + "WPGATE" + File.separator, "gwia"));
    String wpgate = tmp.newFolder("dom2").getPath() + File.separator + "WPGATE" + File.separator;
    assertTrue(db.initiateDB("Dom1", "GWIA", wpgate, "gwia"));
  }
}
