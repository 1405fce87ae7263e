package com.novell.gw.admin.gwcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.gw.admin.directory.FDoc;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.FObj;
import com.novell.gw.directory.ChkOpts;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the mailbox check program in batch mode on a post office (made through the directory
 * classes) whose folder name holds a dash; the program writes its log and exits.
 */
public class BatchCheckTest implements FDocConst {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void create(FDoc doc, String po, String name, int type, int attr, String value) throws Exception {
    FObj o = doc.getObject("Dom1", po, name, type);
    if (attr != 0)
      o.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(String.valueOf(attr), value));
    assertEquals(0, o.objectCommit());
  }

  @Test(timeout = 60000)
  public void batchRunChecksThePostOfficeAndExits() throws Exception {
    File po = tmp.newFolder("my-po1"), opt = new File(tmp.getRoot(), "check-1.opt");
    FDoc doc = new FDoc("tree", "admin");
    assertTrue(doc.openDB(new File(tmp.getRoot(), "dom1").getPath(), true, false, false, true));
    create(doc, "", "", OBJ_DOMAIN, 0, null);
    create(doc, "PO1", "", OBJ_HOST, ATTR_HOST_DIR, po.getPath());
    create(doc, "PO1", "alice", OBJ_USER, 0, null);
    create(doc, "PO1", "bob", OBJ_USER, 0, null);
    // options file with a log name longer than 8.3, which the run shortens without asking
    ChkOpts opts = com.novell.gw.directory.FDoc.getChkOpts();
    opts.setDefaults();
    opts.setLogFileName("mailboxcheck.log");
    opts.setOptionsFilename(opt.getPath());
    assertEquals(0, opts.save());

    List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
    cmd.addAll(1, ManagementFactory.getRuntimeMXBean().getInputArguments());
    cmd.addAll(Arrays.asList(CheckMain.class.getName(), "-batch", "-po=" + po, "-opt=" + opt));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    boolean exited = p.waitFor(50, TimeUnit.SECONDS);
    p.destroyForcibly();
    assertTrue("the program did not exit", exited);
    assertEquals(0, p.exitValue());

    String log = new String(Files.readAllBytes(new File(po, "mailboxc.log").toPath()), "UTF-8");
    assertTrue(log, log.contains("alice") && log.contains("bob"));
  }
}
