/*
 * Logs in fresh users and sends mail through DeliveryRulesTest's newUser and send. It then works
 * on Alice's Mailbox, folder type 7 in EngineLoginTest's table. ItemList.getCategories builds a
 * CategoryList for the selected items, categories are added to it, and setCategories writes it
 * back to the items. Each check reads the items from a new getContents call, so it sees what was
 * stored.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

import com.novell.gw.message.Mail;

/** Categories made, set on items, shown with the items and deleted, through the engine's stand-in. */
public class CategoriesTest {
  @Test
  public void categoriesAreMadeSetOnItemsAndDeleted() throws EngineException {
    DataStore alice = DeliveryRulesTest.newUser("alice");
    DataStore bob = DeliveryRulesTest.newUser("bob");
    // Constructing a Category with a store adds it to that store, which is why the count reaches 2
    // after two constructions.
    Category work = new Category(alice, "Work");
    work.setBackgroundColor(Color.YELLOW);
    new Category(alice, "Home");
    assertEquals(2, alice.getCategoryCount());
    DeliveryRulesTest.send(bob, alice, "One");
    DeliveryRulesTest.send(bob, alice, "Two");

    ItemList inbox = alice.getSystemFolder(7).getContents(null);
    Item[] both = {inbox.getItemAt(0), inbox.getItemAt(1)};
    assertTrue(inbox.setSelection(both));
    assertTrue(inbox.canSetCategoriesOnSelection());
    CategoryList list = ItemList.getCategories(both);
    // The category was made as "Work" but is looked up as "work"; the later checks that show
    // "Work" depend on this lower-case lookup finding it.
    assertTrue(list.addCategory(alice.getCategory("work"), CategoryList.GW_CAT_RECORD_STATUS_TYPE_ADD));
    inbox.setCategories(list, both);

    for (int i = 0; i < 2; i++) {
      // Reads through a new getContents call, so the categories are read back rather than taken
      // from the Item objects already held.
      CategoryList shown = ((Mail) alice.getSystemFolder(7).getContents(null).getItemAt(i)).getCategories();
      assertEquals("Work", shown.toString());
      assertEquals(Color.YELLOW, shown.getCategoryAt(0).getBackgroundColor());
    }
    assertTrue(alice.getCategory("Home").deleteFromDB());
    assertEquals(1, alice.getCategoryCount());
    assertNull(alice.getCategory("Home"));
    // Two categories with the same name are not equal when they belong to different stores.
    assertFalse(work.isEqual(new Category(bob, "Work")));
  }

  @Test
  public void anItemShowsTheColourOfItsOtherCategoryWhenItsPrimaryOneIsDeleted() throws EngineException {
    DataStore alice = DeliveryRulesTest.newUser("alice");
    Category work = new Category(alice, "Work");
    Category home = new Category(alice, "Home");
    home.setBackgroundColor(Color.BLUE);
    DeliveryRulesTest.send(DeliveryRulesTest.newUser("bob"), alice, "One");
    ItemList inbox = alice.getSystemFolder(7).getContents(null);
    Item[] one = {inbox.getItemAt(0)};
    CategoryList list = ItemList.getCategories(one);
    list.addCategory(work, CategoryList.GW_CAT_RECORD_STATUS_TYPE_ADD);
    list.addCategory(home, CategoryList.GW_CAT_RECORD_STATUS_TYPE_ADD);
    // After Work is deleted, the item keeps only Home, which becomes its primary category, so the
    // blue of Home is what shows.
    inbox.setCategories(list, one); // Work, the first, is the primary one
    assertTrue(work.deleteFromDB());
    CategoryList shown = ((Mail) alice.getSystemFolder(7).getContents(null).getItemAt(0)).getCategories();
    assertEquals("Home", shown.toString());
    assertEquals(Color.BLUE, shown.getPrimary().getBackgroundColor());
  }
}
