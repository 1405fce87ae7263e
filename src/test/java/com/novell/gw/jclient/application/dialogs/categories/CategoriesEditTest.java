/*
 * Tests that categories chosen in the categories table model end up on the items the model was
 * opened for. Each test logs in a new alice and bob, has bob send mail to alice and reads alice's
 * universal folder. It then passes the model's categories and changed categories to
 * CategoryUtils.setCategoriesToItemList. The folder is fetched again before the checks, so the
 * assertions see what was stored.
 */
package com.novell.gw.jclient.application.dialogs.categories;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.message.Mail;

/** What the Edit Categories dialog checks or makes is set on the items it was opened for (through the engine stand-in). */
public class CategoriesEditTest {
  /**
   * Every call fetches the contents of the universal system folder again, through the command
   * manager and current data store of that user.
   */
  private static IItemList mailbox(String guid) {
    return EngineCommandManager.getInstance(guid).getCurrentDataStore().getSystemFolder(FolderType.UNIVERSAL).getContents();
  }

  /**
   * Sends one mail from the given data store to a single recipient, whose Address has a null first
   * argument and the given name as its second.
   */
  private static void sendMail(DataStore from, String to) throws Exception {
    Mail mail = new Mail(from);
    DistributionList list = new DistributionList();
    list.addRecipient(new Recipient(new Address(null, to)));
    mail.setDistributionList(list);
    mail.send(from.getGroupWiseAccount(), null);
  }

  @Test
  public void aNewCategoryIsSetOnTwoItemsAndACheckedOneOnOne() throws Exception {
    String alice = "alice" + System.nanoTime();
    String aliceGuid = loginClient(alice);
    // sendMail needs bob's native data store to build and send the Mail.
    DataStore bob = EngineCommandManager.getInstance(loginClient("bob" + System.nanoTime())).getCurrentDataStore().getNativeDataStore();
    for (int i = 0; i < 3; i++) {
      sendMail(bob, alice);
    }
    IItemList list = mailbox(aliceGuid);
    // The first model covers items 0 and 1. Adding Work makes it a changed category, so it is set
    // on both items.
    IItem[] two = {list.getItemAt(0), list.getItemAt(1)};
    CategoriesTableModel model = new CategoriesTableModel(CategoryUtils.getCategories(two), aliceGuid);
    model.addCategory("Work");
    CategoryUtils.setCategoriesToItemList(list, model.getCategories(), two, model.getChangedCategories());
    IItem[] one = {list.getItemAt(2)};
    // A new model for item 2 alone has Work at row 0. Checking that row sets Work on this item
    // too.
    model = new CategoriesTableModel(CategoryUtils.getCategories(one), aliceGuid);
    model.setValueAt(true, 0, 0);
    CategoryUtils.setCategoriesToItemList(list, model.getCategories(), one, model.getChangedCategories());

    for (int i = 0; i < 3; i++)
      assertEquals("Work", ((IMessage) mailbox(aliceGuid).getItemAt(i)).getCategories().getPrimary().getName());
  }

  @Test
  public void uncheckingThePrimaryMakesNoOtherCategoryPrimary() throws Exception {
    String alice = "alice" + System.nanoTime();
    String aliceGuid = loginClient(alice);
    DataStore bob = EngineCommandManager.getInstance(loginClient("bob" + System.nanoTime())).getCurrentDataStore().getNativeDataStore();
    sendMail(bob, alice);
    IItemList list = mailbox(aliceGuid);
    IItem[] one = {list.getItemAt(0)};
    CategoriesTableModel model = new CategoriesTableModel(CategoryUtils.getCategories(one), aliceGuid);
    for (String name : new String[] {"Work", "Home", "Gym"})
      model.addCategory(name);
    CategoryUtils.setCategoriesToItemList(list, model.getCategories(), one, model.getChangedCategories());
    // The item is read again, so the second model starts from the three stored categories.
    one[0] = mailbox(aliceGuid).getItemAt(0);
    model = new CategoriesTableModel(CategoryUtils.getCategories(one), aliceGuid);
    // Only the row named Work is unchecked; Home and Gym stay checked.
    for (int row = 0; row < model.getRowCount(); row++)
      if ("Work".equals(((ICategory) model.getValueAt(row, 0)).getName()))
        model.setValueAt(false, row, 0);
    CategoryUtils.setCategoriesToItemList(list, model.getCategories(), one, model.getChangedCategories());

    // none left is primary, so the engine makes the first kept one primary
    assertEquals("Home", ((IMessage) mailbox(aliceGuid).getItemAt(0)).getCategories().getPrimary().getName());
  }
}
