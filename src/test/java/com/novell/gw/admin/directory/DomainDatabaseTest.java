/*
 * Exercises the domain database through FDoc and FObj. The create helper opens an object by
 * domain, post office and name, checks it is new, sets its description and commits. The users
 * helper keys an iterator on Dom1/PO1 and collects object names. One FDoc creates the database in
 * a temporary folder and a second reopens the same path; reads through one see commits made
 * through the other. A separate test checks the order and content of the changes
 * BufferedAttrStrategy sends to a directory context, and another stores a multi-valued attribute
 * whose values are attribute sets.
 */
package com.novell.gw.admin.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.novell.gw.ds.BufferedAttrStrategy;

/** Opens a domain database through FDoc, fills it, iterates its records and reads and writes their fields. */
public class DomainDatabaseTest implements FDocConst {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Requires the object to be absent (isObjectValid false) and treats a commit result of 0 as
   * success. Attribute ids are passed as the numeric constants written as strings.
   */
  private static void create(FDoc doc, String dom, String po, String name, int type) throws Exception {
    FObj o = doc.getObject(dom, po, name, type);
    assertFalse(o.isObjectValid());
    o.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(String.valueOf(ATTR_DESCRIPTION), name + " record"));
    assertEquals(0, o.objectCommit());
  }

  private static List<String> users(FDoc doc) throws Exception {
    FKey key = doc.getKey();
    key.add(ATTR_DOM_NAME, "Dom1");
    key.add(ATTR_HOST_NAME, "PO1");
    // The expected order alice, bob is the iterator's order under SORT_OBJ_BY_ID, not creation
    // order, since bob was created first.
    FObjIterator it = doc.getElements(DS_RECORD_OBJECT, SORT_OBJ_BY_ID, key, doc.getView(), null);
    List<String> names = new ArrayList<>();
    while (it.hasMoreElements())
      names.add((String) ((FObj) it.nextElement()).getAll().get(String.valueOf(ATTR_OBJ_NAME)).get());
    return names;
  }

  @Test
  public void openIterateReadWrite() throws Exception {
    String path = new File(tmp.getRoot(), "dom1").getPath();
    FDoc doc = new FDoc("tree", "admin");
    // With false in the second argument, opening an empty path fails; with true, the same open
    // succeeds and creates the database.
    assertFalse(doc.openDB(path, false, false, false, true));
    assertTrue(doc.openDB(path, true, false, false, true));
    create(doc, "Dom1", "", "", OBJ_DOMAIN);
    create(doc, "Dom1", "PO1", "", OBJ_HOST);
    create(doc, "Dom1", "PO1", "bob", OBJ_USER);
    create(doc, "Dom1", "PO1", "alice", OBJ_USER);

    FDoc again = new FDoc("tree", "admin");
    assertTrue(again.openDB(path, false, false, false, true));
    assertTrue(again.getVersion() >= DS_DOM_VER_5);
    assertEquals(Arrays.asList("alice", "bob"), users(again));
    assertTrue(again.doesObjectExist(new GwNameParser().parse("Dom1.PO1.alice")));

    FObj alice = again.getObject("Dom1", "PO1", "alice", OBJ_USER);
    assertEquals(OBJ_USER, alice.getNewObjectType());
    assertEquals("alice record", alice.getAttribute(ATTR_DESCRIPTION).get());
    alice.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(String.valueOf(ATTR_GIVEN_NAME), "Alice"));
    // Replacing the description with an empty string removes it: the read below gets null for that
    // field.
    alice.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(String.valueOf(ATTR_DESCRIPTION), ""));
    assertEquals(0, alice.objectCommit());
    // The read goes through the first FDoc and sees the commit made through the second.
    FObj read = doc.getObject("Dom1", "PO1", "alice", OBJ_USER);
    assertEquals("Alice", read.getAttribute(ATTR_GIVEN_NAME).get());
    assertEquals(null, read.getAttribute(ATTR_DESCRIPTION));

    FObj po = doc.getObject("Dom1", "PO1", "", OBJ_HOST);
    // The post office reports it can't be deleted, while deleting a user returns 0 and removes it
    // from iteration.
    assertFalse(doc.canDeleteObject(po));
    assertEquals(0, doc.deleteObject(doc.getObject("Dom1", "PO1", "bob", OBJ_USER)));
    assertEquals(Arrays.asList("alice"), users(doc));
  }

  /** A directory object's buffered changes go out once each: a set then an add, two values then the whole attribute removed. */
  @Test
  public void bufferedChangesGoOutOnce() throws Exception {
    StringBuilder sent = new StringBuilder();
    // The lazy InitialDirContext(true) sets up no environment. It reports m with values a and b,
    // and records each modification as "op attribute;".
    BufferedAttrStrategy s = new BufferedAttrStrategy(new InitialDirContext(true) {
      @Override public Attributes getAttributes(String name, String[] ids) {
        Attributes a = new BasicAttributes("m", "a");
        a.get("m").add("b");
        return a;
      }
      @Override public void modifyAttributes(String name, ModificationItem[] mods) {
        for (ModificationItem m : mods)
          sent.append(m.getModificationOp()).append(' ').append(m.getAttribute()).append(';');
      }
    });
    // Sets d to x, adds y to d, removes value a from m, then removes m entirely.
    s.setAttrValue("d", "x");
    s.addAttr(new BasicAttribute("d", "y"));
    s.removeAttr(new BasicAttribute("m", "a"));
    s.removeAttr(new BasicAttribute("m"));
    s.applyModifications();
    // The ops are the DirContext codes: 3 REMOVE, 2 REPLACE, 1 ADD. The whole-attribute removal of
    // m replaces the earlier removal of a and is sent first, then the set, then the add.
    assertEquals("3 m: No values;2 d: x;1 d: y;", sent.toString());
  }

  @Test
  public void addAreaPathWithBothParts() throws Exception {
    FDoc doc = new FDoc("tree", "admin");
    assertTrue(doc.openDB(new File(tmp.getRoot(), "dom1").getPath(), true, false, false, true));
    create(doc, "Dom1", "", "", OBJ_DOMAIN);
    create(doc, "Dom1", "PO1", "", OBJ_HOST);
    // Each value is an attribute set with id 60006 holding the path text and 50152 holding the
    // part number, built for parts 2 and 5.
    Attribute area = new BasicAttribute("Area Path Attributes");
    for (int part : new int[] {2, 5}) {
      Attributes set = new BasicAttributes("60006", "path" + part);
      set.put("50152", Integer.valueOf(part));
      area.add(set);
    }
    FObj po = doc.getObject("Dom1", "PO1", "", OBJ_HOST);
    po.modifyAttribute(DirContext.ADD_ATTRIBUTE, area);
    assertEquals(0, po.objectCommit());
    // Index 1 holds the set added second (part 5), so the stored values keep their order.
    Attribute read = doc.getObject("Dom1", "PO1", "", OBJ_HOST).getAttribute(60006);
    assertEquals("path5", ((Attributes) read.get(1)).get("60006").get());
  }
}
