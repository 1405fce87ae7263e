/*
 * Builds a post office in a new directory database, then runs the mailbox check program in a
 * separate JVM in batch mode and reads back the log it writes into the post office folder. Both
 * batch tests follow one order: open the database, create the domain, the post office and its
 * users through create, save a ChkOpts options file, then call batch. The third test drives the
 * progress dialog's callBack directly, holding the Swing event thread so that lines pile up, and
 * textArea finds the dialog's log area to read the result.
 */
package com.novell.gw.admin.gwcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.novell.gw.admin.directory.FDoc;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.FObj;
import com.novell.gw.directory.ChkOpts;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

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

  /**
   * Fetches the object of the given type under domain Dom1 and the given post office. When attr is
   * non-zero, it replaces the attribute whose name is attr written in decimal. It then commits the
   * object; a non-zero commit result fails the test at once, so later steps never run against a
   * half-built directory.
   */
  private static void create(FDoc doc, String po, String name, int type, int attr, String value) throws Exception {
    FObj o = doc.getObject("Dom1", po, name, type);
    if (attr != 0)
      o.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(String.valueOf(attr), value));
    assertEquals(0, o.objectCommit());
  }

  @Test(timeout = 60000)
  public void batchRunChecksThePostOfficeAndExits() throws Exception {
    // The post office folder name holds a dash. The options file sits at the temp root, not inside
    // the post office folder, so it is not mixed with the log the run writes there.
    File po = tmp.newFolder("my-po1"), opt = new File(tmp.getRoot(), "check-1.opt");
    FDoc doc = new FDoc("tree", "admin");
    assertTrue(doc.openDB(new File(tmp.getRoot(), "dom1").getPath(), true, false, false, true));
    create(doc, "", "", OBJ_DOMAIN, 0, null);
    // The host's ATTR_HOST_DIR holds the same path that batch later passes as -po, so the
    // directory entry and the command line name one folder.
    create(doc, "PO1", "", OBJ_HOST, ATTR_HOST_DIR, po.getPath());
    create(doc, "PO1", "alice", OBJ_USER, 0, null);
    create(doc, "PO1", "bob", OBJ_USER, 0, null);
    // options file with a log name longer than 8.3, which the run shortens without asking
    ChkOpts opts = com.novell.gw.directory.FDoc.getChkOpts();
    // Resetting first means the saved file differs from the defaults only in the fields set below.
    opts.setDefaults();
    opts.setLogFileName("mailboxcheck.log");
    opts.setOptionsFilename(opt.getPath());
    assertEquals(0, opts.save());
    batch(po, opt);

    // The expected name is the 8.3 form of "mailboxcheck.log": the base "mailboxcheck" is cut to
    // its first eight letters, "mailboxc", and ".log" is kept.
    String log = new String(Files.readAllBytes(new File(po, "mailboxc.log").toPath()), "UTF-8");
    assertTrue(log, log.contains("alice") && log.contains("bob"));
  }

  private static void batch(File po, File opt) throws Exception {
    // Uses the same java executable and the same classpath as the test JVM, so the child finds
    // CheckMain and the directory classes.
    List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")));
    // Inserts the test JVM's own options at index 1, after the executable and before -cp. For
    // example, [java, -cp, cp] becomes [java, <jvm options>, -cp, cp], so the child starts with
    // the same system properties and flags.
    cmd.addAll(1, ManagementFactory.getRuntimeMXBean().getInputArguments());
    cmd.addAll(Arrays.asList(CheckMain.class.getName(), "-batch", "-po=" + po, "-opt=" + opt));
    // inheritIO sends the child's output to the test's own console.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // Waits 50 seconds, below the 60-second test timeout, so a hung child is reported by the
    // assertion message rather than by JUnit's timeout.
    boolean exited = p.waitFor(50, TimeUnit.SECONDS);
    // Has no effect on a child that has exited, and kills a hung one so it does not outlive the
    // test.
    p.destroyForcibly();
    // Must come before exitValue, which throws IllegalThreadStateException while the process is
    // still running.
    assertTrue("the program did not exit", exited);
    assertEquals(0, p.exitValue());
  }

  @Test(timeout = 120000)
  public void batchRunReadsTheMailboxesForTheAction() throws Exception {
    File po = tmp.newFolder("po2"), box = new File(po, "users/alice/7"), opt = new File(tmp.getRoot(), "check.opt");
    FDoc doc = new FDoc("tree", "admin");
    assertTrue(doc.openDB(new File(tmp.getRoot(), "dom2").getPath(), true, false, false, true));
    create(doc, "", "", OBJ_DOMAIN, 0, null);
    create(doc, "PO2", "", OBJ_HOST, ATTR_HOST_DIR, po.getPath());
    create(doc, "PO2", "alice", OBJ_USER, 0, null);
    // alice's mailbox as the client's engine keeps it: a mail of 100 days ago, one of today, a damaged item file
    box.mkdirs();
    // Times are in seconds, as the Date=J: values below expect. The old item is dated 100 × 86400
    // = 8,640,000 seconds, that is 100 days, before now.
    long now = System.currentTimeMillis() / 1000;
    Files.write(new File(box, "1-old.item").toPath(), ("ItemType=I:1\nBoxType=I:1\nSubject=T:old\nDate=J:" + (now - 100 * 86400)).getBytes());
    Files.write(new File(box, "2-new.item").toPath(), ("ItemType=I:1\nBoxType=I:1\nSubject=T:new\nDate=J:" + now).getBytes());
    Files.write(new File(box, "3-bad.item").toPath(), "ItemType=I:x".getBytes());
    ChkOpts opts = com.novell.gw.directory.FDoc.getChkOpts();
    opts.setDefaults();
    // The first run only analyses contents. The log must name the unreadable item, and that item
    // is renamed with a ".bad" suffix.
    opts.setAnalyze(ChkOpts.C_ANALYZE_CONTENTS, true);
    opts.setLogFileName("fix.log");
    opts.setOptionsFilename(opt.getPath());
    assertEquals(0, opts.save());
    batch(po, opt);
    String log = new String(Files.readAllBytes(new File(po, "fix.log").toPath()), "UTF-8");
    assertTrue(log, log.contains("3-bad.item cannot be read") && new File(box, "3-bad.item.bad").isFile());

    // The second run reuses the same options object and saves over it. With the expiry days set to
    // 30, the item dated 100 days ago qualifies and today's does not, so the log reports "1
    // item(s)" and only 1-old.item is removed.
    opts.setDefaults();
    opts.setAction(1);
    opts.setExpire(ChkOpts.C_EXPIRE_EXPIRE, 0);
    opts.setExpire(ChkOpts.C_EXPIRE_DAYS, 30);
    opts.setExpire(ChkOpts.C_EXPIRE_INC_INBOX, 1);
    opts.setLogFileName("expire.log");
    assertEquals(0, opts.save());
    batch(po, opt);
    log = new String(Files.readAllBytes(new File(po, "expire.log").toPath()), "UTF-8");
    assertTrue(log, log.contains("1 item(s)") && !new File(box, "1-old.item").exists() && new File(box, "2-new.item").exists());
  }

  /**
   * Searches depth first and returns the first JTextArea in component order, or null when the tree
   * has none.
   */
  private static JTextArea textArea(Container c) {
    for (Component k : c.getComponents()) {
      // A JTextArea is itself a Container, but the JTextArea test comes first, so it is returned
      // instead of being searched.
      JTextArea t = k instanceof JTextArea ? (JTextArea) k : k instanceof Container ? textArea((Container) k) : null;
      if (t != null)
        return t;
    }
    return null;
  }

  @Test(timeout = 60000)
  public void progressLogGoesOnAfterALongBurstOfLines() throws Exception {
    CallBackDialog dialog = new CallBackDialog(null, null, "check", null);
    dialog.callBack(0, 0, "Checking PO1");
    // while the event thread is busy the lines of a large post office pile up, more than the
    // 50,000 characters the log keeps, and are shown in one pass
    CountDownLatch busy = new CountDownLatch(1), go = new CountDownLatch(1);
    // This task holds the event thread until go is counted down. busy tells the test thread that
    // the hold has begun.
    SwingUtilities.invokeLater(() -> {
      busy.countDown();
      try {
        go.await();
      } catch (InterruptedException e) {
      }
    });
    // After this wait, every one of the 1500 callBack calls lands while the event thread cannot
    // show them.
    busy.await();
    // Each line is about 52 to 55 characters plus a newline. 1500 of them come to roughly 80,000
    // characters, well above the 50,000 the log keeps.
    for (int i = 0; i < 1500; i++)
      dialog.callBack(0, 0, "user" + i + ".PO1.Dom1: structure checked, no problems found");
    go.countDown();
    // An empty invokeAndWait returns only after every task queued before it has run, so the burst
    // has been shown by then.
    SwingUtilities.invokeAndWait(() -> {});
    dialog.callBack(0, 0, "Check done");
    SwingUtilities.invokeAndWait(() -> {});
    String log = textArea(dialog.getContentPane()).getText();
    // On failure, the message shows the last 200 characters. endsWith requires the newest burst
    // line to be followed directly by "Check done", each ending in a newline, so any trimming must
    // drop text from the start and keep the order.
    assertTrue(log.substring(Math.max(0, log.length() - 200)), log.endsWith("user1499.PO1.Dom1: structure checked, no problems found\nCheck done\n"));
  }
}
