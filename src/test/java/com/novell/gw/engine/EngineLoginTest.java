/*
 * Provides the login helpers the other engine tests use. Each login installs a new callback on the
 * single Engine instance, replacing the previous one. It then asks the engine to log in with empty
 * parameters and LOGIN_PROMPT_IF_NECESSARY, so the user id comes from the callback's getLoginInfo
 * answer. The tests check the DataStore, its fixed list of system folders, and delivery of a mail
 * between two users.
 */
package com.novell.gw.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.message.Mail;

/** Engine -> login -> DataStore -> folder tree, and a mail between two users, through the engine's stand-in. */
public class EngineLoginTest {
  /** Logs in as the user that the login dialog would give back; null cancels the dialog. */
  public static DataStore login(String userId) throws EngineException {
    return login(userId, null);
  }

  /** Logs the user into the client, as its login dialog would, and gives the user's guid. */
  public static String loginClient(String userId) throws GWCommandException {
    // The returned instance is dropped; the call only makes sure the engine exists before
    // EngineCommandManager logs in.
    Engine.getInstance();
    LoginParameters login = new LoginParameters();
    login.setUserId(userId);
    return EngineCommandManager.loginUser(login).getGuid();
  }

  /**
   * Logs in as login(userId) does, through a callback whose calls the given answers (if any) take
   * first: what they give back, when not null, is the callback's answer.
   */
  public static DataStore login(final String userId, final InvocationHandler answers) throws EngineException {
    Engine engine = Engine.getInstance();
    // A dynamic proxy implements EngineCallback, so every callback method the engine calls goes to
    // the lambda below.
    engine.setCallback((EngineCallback) Proxy.newProxyInstance(EngineCallback.class.getClassLoader(),
        new Class<?>[] {EngineCallback.class}, (p, m, a) -> {
          // The given answers are asked first, and any non-null result is returned as is.
          Object answer = answers == null ? null : answers.invoke(p, m, a);
          if (answer != null)
            return answer;
          // Every method other than getLoginInfo gets a default answer: 0 for int, false for
          // boolean, and null otherwise.
          if (!m.getName().equals("getLoginInfo"))
            return m.getReturnType() == int.class ? 0 : m.getReturnType() == boolean.class ? false : null;
          if (userId == null)
            return EngineCallback.CANCEL;
          ((LoginParameters) a[0]).setUserId(userId);
          return Engine.MODE_ONLINE;
        }));
    // The parameters start empty because the callback supplies the user id.
    return engine.login(new LoginParameters(), Engine.LOGIN_PROMPT_IF_NECESSARY);
  }

  @Test
  public void loginGivesTheUsersMailbox() throws EngineException {
    String user = "user" + System.nanoTime();
    DataStore ds = login(user);
    assertNotNull(ds);
    assertEquals(user, ds.getUserId());
    assertEquals(user, ds.getUserFullName());
    String guid = ((Address) ds.getUserFields()).getGuid();
    // The guid has 36 characters, and a second login for the same user gives the same guid.
    assertEquals(36, guid.length());
    assertEquals(guid, ((Address) login(user).getUserFields()).getGuid());
    // Exactly one of online, caching and remote must be true.
    assertEquals(1, (ds.isOnline() ? 1 : 0) + (ds.isCaching() ? 1 : 0) + (ds.isRemote() ? 1 : 0));

    Folder[] roots = ds.getRootFolders();
    assertEquals(1, roots.length);
    // Pairs each folder type with its name, in the order the subfolders must appear. Each type
    // must also give back that same folder through getSystemFolder.
    Object[][] system = {{7, "Mailbox"}, {25, "Sent Items"}, {10, "Calendar"}, {27, "Contacts"},
        {26, "Checklist"}, {12, "Cabinet"}, {13, "Work In Progress"}, {28, "Junk Mail"}, {9, "Trash"}};
    Folder[] subs = roots[0].getSubFolders();
    assertEquals(system.length, subs.length);
    for (int i = 0; i < system.length; i++) {
      assertEquals(system[i][0], subs[i].getType());
      assertEquals(system[i][1], subs[i].getName());
      assertEquals(subs[i], ds.getSystemFolder(subs[i].getType()));
    }
    assertEquals(0, ds.getSystemFolder(7).getContents(null).getSize());
  }

  @Test
  public void mailToAUserLandsInTheUsersMailbox() throws EngineException {
    String bob = "bob" + System.nanoTime();
    // Bob's Mailbox list is taken before the mail is sent. The final checks show that this list
    // grows without being fetched again.
    ItemList inbox = login(bob).getSystemFolder(7).getContents(null);
    DataStore alice = login("alice" + System.nanoTime());
    Mail mail = new Mail(alice);
    mail.setSubject("Hello");
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, bob)));
    mail.setDistributionList(to);
    // A one-element array so the anonymous callback can change it: +1 on success, −1 on failure. A
    // value of 1 right after send means success was reported once before send returned.
    final int[] sent = {0};
    mail.send(alice.getGroupWiseAccount(), new SendCallback() {
      public void sendSucceeded() {
        sent[0]++;
      }

      public void sendFailed(int error) {
        sent[0]--;
      }
    });
    assertEquals(1, sent[0]);
    assertEquals(1, inbox.getSize());
    assertEquals("Hello", ((Mail) inbox.getItemAt(0)).getSubject());
  }

  @Test
  public void cancelledLoginGivesNoStore() throws EngineException {
    assertNull(login(null));
  }
}
