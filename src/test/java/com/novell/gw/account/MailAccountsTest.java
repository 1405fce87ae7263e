/*
 * Runs POP3, IMAP and NNTP accounts end to end against loopback servers. Each test logs into a
 * data store under a new user id, creates accounts, syncs or sends, and then checks both the
 * folders' items and what the servers received. A GreenMail server with one user is started on
 * three free ports before each test and stopped after it. The news test runs its own line-based
 * server thread, which shares an article list with the test, so posted articles show up in
 * assertions. The error paths point an account at a port with no listener and check the callback
 * log in calls.
 */
package com.novell.gw.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.folder.Folder;
import com.novell.gw.message.Mail;

/**
 * POP3 and IMAP accounts against an in-process GreenMail server on loopback, and an NNTP account
 * against a small news server of this test, through the engine wrappers and the engine's stand-in.
 */
public class MailAccountsTest {
  /**
   * Recreated by start for every test and stopped by stop; the setups keep the chosen ports, which
   * settings and the assertions read back.
   */
  private GreenMail server;
  private ServerSetup smtp, pop3, imap;
  /** The engine callbacks made, by name and first argument (also from the post office's watcher thread). */
  private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

  /**
   * Binding port 0 lets the OS pick an unused port; the socket is closed before the number is
   * returned so the caller can bind it.
   */
  private static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  @Before
  public void start() throws Exception {
    // One GreenMail instance serves all three protocols, so mail delivered over SMTP is readable
    // over both POP3 and IMAP.
    smtp = new ServerSetup(freePort(), "127.0.0.1", "smtp");
    pop3 = new ServerSetup(freePort(), "127.0.0.1", "pop3");
    imap = new ServerSetup(freePort(), "127.0.0.1", "imap");
    server = new GreenMail(new ServerSetup[] {smtp, pop3, imap});
    server.start();
    // The account settings log in as alice with password secret, and mail addressed to
    // alice@localhost lands in this user's mailbox.
    server.setUser("alice@localhost", "alice", "secret");
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Each engine callback is recorded as its method name plus a space and the first argument when
   * one is given, e.g. "syncFinished 0"; the handler returns null.
   */
  private DataStore login(String userId) throws EngineException {
    return EngineLoginTest.login(userId, (p, m, a) -> {
      calls.add(m.getName() + (a != null && a.length > 0 ? " " + a[0] : ""));
      return null;
    });
  }

  /**
   * Sets what the create calls don't take: the incoming port and password, and for POP3 also the
   * SMTP port used for sending. Any account that is not a Pop3Account is cast to ImapAccount.
   */
  private <T extends Account> T settings(T account, int port) {
    Pop3Account p = account instanceof Pop3Account ? (Pop3Account) account : null;
    if (p != null) {
      p.setIncomingServerPort(port);
      p.setIncomingServerPassword("secret");
      p.setOutgoingServerPort(smtp.getPort());
    } else {
      ((ImapAccount) account).setIncomingServerPort(port);
      ((ImapAccount) account).setIncomingServerPassword("secret");
    }
    return account;
  }

  @Test
  public void sendRetrieveFetchesNewMailOnceAndSendsThroughTheAccount() throws Exception {
    // The nanoTime suffix gives each test its own user id.
    DataStore alice = login("alice" + System.nanoTime());
    GreenMailUtil.sendTextEmail("alice@localhost", "bob@localhost", "First", "one", smtp);
    GreenMailUtil.sendTextEmail("alice@localhost", "bob@localhost", "Second", "two", smtp);
    Pop3Account pop = settings(alice.createPop3Account("Home", "127.0.0.1", "alice", "127.0.0.1", "alice@localhost",
        "Alice", alice.getSystemFolder(7)), pop3.getPort());
    // Both messages stay on the server, so the second sync sees them again; the count of 2 after
    // two syncs checks that they are fetched only once.
    pop.setLeaveCopyOnServer(true);
    // The list is taken before syncing and read afterwards, so it must reflect items added by
    // sync.
    ItemList inbox = alice.getSystemFolder(7).getContents(null);
    pop.sync();
    pop.sync();
    assertEquals(2, inbox.getSize());
    // Index 1 is the second message sent.
    assertEquals("Second", ((Mail) inbox.getItemAt(1)).getSubject());
    assertEquals("alice@localhost", ((Mail) inbox.getItemAt(1)).getDistributionList().getRecipient(0).getAddressable().getEmailAddress());
    // The success path reports 0; the unreachable-server tests expect 53507 instead.
    assertTrue(calls.contains("syncFinished 0"));

    // The same server mailbox still holds both messages because POP3 left copies, so the IMAP
    // account's folder gets 2 items.
    ImapAccount work = settings(alice.createImapAccount("Work", "127.0.0.1", "alice", "127.0.0.1", "alice@localhost",
        "Alice", alice.getRootFolders()[0], 0), imap.getPort());
    work.sync();
    assertEquals(Folder.FOLDER_TYPE_IMAP, work.getFolder().getType()); // its menu offers Send/Retrieve
    assertEquals(2, work.getFolder().getContents(null).getSize());

    Mail mail = new Mail(alice);
    mail.setSubject("Out");
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, "carol@localhost")));
    mail.setDistributionList(to);
    // The counter is kept in an array so the anonymous callback can change it. Success adds one
    // and failure subtracts one, so 1 right after send means a single success and no failure
    // before send returned.
    final int[] sent = {0};
    mail.send(pop, new SendCallback() {
      public void sendSucceeded() {
        sent[0]++;
      }

      public void sendFailed(int error) {
        sent[0]--;
      }
    });
    assertEquals(1, sent[0]);
    // The mail goes out through the POP3 account's SMTP port, so GreenMail holds it for carol.
    assertEquals("Out", server.getReceivedMessagesForDomain("carol@localhost")[0].getSubject());
    assertEquals(1, alice.getSystemFolder(25).getContents(null).getSize());
  }

  @Test
  public void imapFoldersAreListedSubscribedAndTheirMailFetched() throws Exception {
    // Prepares the server side with plain JavaMail before the account exists: a Plans folder
    // holding one message, which getAllIMAPFolders must then find on the server.
    javax.mail.Store store = javax.mail.Session.getInstance(new java.util.Properties()).getStore("imap");
    store.connect("127.0.0.1", imap.getPort(), "alice", "secret");
    javax.mail.Folder plans = store.getFolder("Plans");
    plans.create(javax.mail.Folder.HOLDS_MESSAGES);
    plans.appendMessages(new javax.mail.Message[] {GreenMailUtil.createTextEmail("alice@localhost", "bob@localhost", "Q3", "plan", imap)});
    store.close();
    DataStore alice = login("alice" + System.nanoTime());
    ImapAccount work = settings(alice.createImapAccount("Work", "127.0.0.1", "alice", "127.0.0.1", "alice@localhost",
        "Alice", alice.getRootFolders()[0], 0), imap.getPort());
    AccountFolderList all = work.getAllIMAPFolders();
    assertEquals("Plans", all.getFolderName(0));
    assertTrue(all.subscribe(0, 0) && all.isSubscribed(0));
    work.sync();
    // The sync after subscribing creates a subfolder for Plans under the account's folder and
    // fetches its message.
    Folder folder = work.getFolder().getSubFolders()[0];
    assertEquals("Q3", ((Mail) folder.getContents(null).getItemAt(0)).getSubject());
    assertEquals("Work", folder.getInternetAcount(alice).getName()); // its menu's Send/Retrieve
  }

  @Test
  public void aReplyToAFetchedMailGoesToItsSenderThroughTheAccount() throws Exception {
    DataStore alice = login("alice" + System.nanoTime());
    GreenMailUtil.sendTextEmail("alice@localhost", "dave@localhost", "Hello", "hi", smtp);
    Pop3Account pop = settings(alice.createPop3Account("Home", "127.0.0.1", "alice", "127.0.0.1", "alice@localhost",
        "Alice", alice.getSystemFolder(7)), pop3.getPort());
    pop.sync();
    Mail got = (Mail) alice.getSystemFolder(7).getContents(null).getItemAt(0);
    assertTrue(got.canReply() && got.canForward());
    // The reply carries the account the mail was fetched through, so it is sent with that
    // account's SMTP settings.
    com.novell.gw.message.Message reply = got.createReply(1, false);
    assertEquals("Home", reply.getSendingAccount().getName());
    reply.send(reply.getSendingAccount());
    // The reply's subject gets the "RE: " prefix.
    assertEquals("RE: Hello", server.getReceivedMessagesForDomain("dave@localhost")[0].getSubject());
    // Sending the reply marks the original item in the folder as replied to.
    assertTrue(((Mail) alice.getSystemFolder(7).getContents(null).getItemAt(0)).isRepliedTo());
  }

  @Test
  public void aReplyToAllOfAFetchedMailGoesToTheOthersAddresses() throws Exception {
    DataStore alice = login("alice" + System.nanoTime());
    // Built with display names and sent straight over SMTP, from Dave to Alice and Bob, with Carol
    // on CC.
    javax.mail.internet.MimeMessage named = GreenMailUtil.createTextEmail("alice@localhost", "dave@localhost", "Team", "hi", smtp);
    named.setFrom("Dave <dave@localhost>");
    named.setRecipients(javax.mail.Message.RecipientType.TO, "Alice <alice@localhost>, Bob <bob@localhost>");
    named.setRecipients(javax.mail.Message.RecipientType.CC, "Carol <carol@localhost>");
    GreenMailUtil.sendMimeMessage(named);
    Pop3Account pop = settings(alice.createPop3Account("Home", "127.0.0.1", "alice", "127.0.0.1", "alice@localhost",
        "Alice", alice.getSystemFolder(7)), pop3.getPort());
    pop.sync();
    DistributionList all = ((Mail) alice.getSystemFolder(7).getContents(null).getItemAt(0)).createReply(7, false).getDistributionList();
    List<String> to = new ArrayList<>();
    for (int i = 0; i < all.getSize(); i++)
      to.add(all.getRecipient(i).getAddressable().getEmailAddress());
    // Sender first, then the remaining TO and CC addresses in header order; alice@localhost, the
    // account's own address, is left out.
    assertEquals(Arrays.asList("dave@localhost", "bob@localhost", "carol@localhost"), to);
  }

  @Test
  public void accountsAreEditedDeletedAndAnUnreachableServerGivesTheEnginesError() throws Exception {
    // The same id is logged into again below, so these checks read what the first session stored.
    String user = "alice" + System.nanoTime();
    DataStore alice = login(user);
    Pop3Account pop = alice.createPop3Account("Home", "127.0.0.1", "alice", "127.0.0.1", "a@localhost", "A", alice.getSystemFolder(7));
    alice.createImapAccount("Work", "127.0.0.1", "alice", "127.0.0.1", "a@localhost", "A", alice.getRootFolders()[0], 0);
    // The port is free, so nothing listens there and the later sync cannot connect.
    pop.setIncomingServerPort(freePort());
    pop.setIncomingServerPassword("secret");
    pop.setName("Elsewhere");
    alice.deleteAccount(alice.getAccount("Work"));
    // After the IMAP account is deleted, a fresh login still finds its folder under the first root
    // folder, now with the normal type.
    assertEquals(Folder.FOLDER_TYPE_NORMAL, login(user).getRootFolders()[0].getSubFolders()[0].getType()); // its folder stays, a plain one

    Account[] accounts = login(user).getAccounts();
    // Two accounts are left: the GroupWise one first, then the renamed POP3 account.
    assertEquals(2, accounts.length);
    assertEquals(Account.TYPE_GROUPWISE, accounts[0].getType());
    assertEquals("Elsewhere", accounts[1].getName());
    assertTrue(accounts[0].isDefault());
    accounts[1].setDefault(); // Account Options > Set Default: a new mail is from that account
    // The default set through the earlier session's Account object is stored, so this new session
    // sees it.
    DataStore again = login(user);
    assertTrue(again.getAccounts()[1].isDefault() && !again.getAccounts()[0].isDefault());
    assertEquals("Elsewhere", new Mail(again).getSendingAccount().getName());
    // This account from the first login points at the dead port; the engine reports the failure
    // through promptError and syncFinished, both with 53507, and fetches nothing.
    accounts[1].sync();
    assertTrue(calls.contains("promptError 53507") && calls.contains("syncFinished 53507"));
    assertEquals(0, alice.getSystemFolder(7).getContents(null).getSize());
  }

  /** A news server on loopback answering LIST, GROUP, ARTICLE and POST for one group of the articles given. */
  private static ServerSocket newsServer(final String group, final List<String> articles) throws Exception {
    // Backlog of 5, bound to loopback; the OS picks the port and the caller reads it back with
    // getLocalPort.
    final ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    // One thread serves connections one after another. Closing the socket makes accept throw; the
    // catch swallows that, and the loop condition then ends the thread.
    Thread t = new Thread(() -> {
      while (!server.isClosed())
        try (Socket s = server.accept()) {
          // ISO-8859-1 maps each byte to one char, so any article bytes pass through unchanged.
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
          // Autoflush would act only on println, and replies use print with explicit CRLF, so
          // every reply is flushed by hand.
          PrintWriter out = new PrintWriter(s.getOutputStream(), true);
          out.print("200 ready\r\n");
          out.flush();
          // Reads commands until the client closes the connection; the loop's update step flushes
          // each reply.
          for (String line; (line = in.readLine()) != null; out.flush()) {
            String[] w = line.split(" ");
            // LIST gives the group with its high mark equal to the article count, low mark 1 and
            // posting allowed (y), then empty.group with posting not allowed (n); two articles
            // give "local.test 2 1 y".
            if (w[0].equals("LIST"))
              out.print("215 list\r\n" + group + " " + articles.size() + " 1 y\r\nempty.group 0 1 n\r\n.\r\n");
            else if (w[0].equals("GROUP"))
              out.print("211 " + articles.size() + " 1 " + articles.size() + " " + group + "\r\n");
            else if (w[0].equals("ARTICLE"))
              out.print("220 " + w[1] + " <" + w[1] + "@test>\r\n" + articles.get(Integer.parseInt(w[1]) - 1) + "\r\n.\r\n");
            else if (w[0].equals("POST")) {
              // The article follows after 340. Lines are collected with CRLF until a lone dot and
              // then appended to the shared list, which makes later LIST and GROUP counts include
              // it.
              out.print("340 send\r\n");
              out.flush();
              StringBuilder article = new StringBuilder();
              for (String l; !(l = in.readLine()).equals(".");)
                article.append(l).append("\r\n");
              articles.add(article.toString());
              out.print("240 posted\r\n");
            }
            else
              out.print("500 unknown\r\n");
          }
        } catch (Exception e) {
          // closed
        }
    });
    // A daemon thread doesn't keep the JVM alive after the tests end.
    t.setDaemon(true);
    t.start();
    return server;
  }

  @Test
  public void newsGroupsAreListedSubscribedAndTheirNewArticlesRead() throws Exception {
    // A mutable list, because the server appends posted articles and its size goes from 2 to 3.
    List<String> articles = new ArrayList<>(Arrays.asList("From: Bob <bob@localhost>\r\nSubject: First\r\n\r\nHello news",
        "From: Carol <carol@localhost>\r\nSubject: Second\r\n\r\nMore news"));
    DataStore alice = login("alice" + System.nanoTime());
    NntpAccount news = alice.createNntpAccount("News", false, "127.0.0.1", "", "", "a@localhost", "A", alice.getRootFolders()[0], 0);
    try (ServerSocket server = newsServer("local.test", articles)) {
      news.setIncomingServerPort(server.getLocalPort());
      AccountFolderList all = news.getAllNNTPFolders();
      // empty.group comes at index 0 although the server lists it second; local.test is index 1,
      // as the posting checks show.
      assertEquals("empty.group", all.getFolderName(0));
      assertTrue(all.isPostingAllowed(1) && !all.isPostingAllowed(0));
      assertTrue(all.subscribe(1, 0) && all.isSubscribed(1) && !all.isSubscribed(0));
      assertEquals("local.test", news.getSubscribedNNTPFolders().getFolderName(0));
      news.sync();
      Mail post = new Mail(alice);
      post.setSubject("Third");
      DistributionList to = new DistributionList();
      // The group name is used as both the name and the address, so sending through the NNTP
      // account posts to that group.
      to.addRecipient(new Recipient(new Address("local.test", "local.test")));
      post.setDistributionList(to);
      post.send(news, null);
      // The post is stored as the third article, with a Newsgroups header naming the group.
      assertTrue(articles.get(2).contains("Newsgroups: local.test"));
      news.sync();
      Folder group = news.getFolder().getSubFolders()[0];
      assertEquals(Folder.FOLDER_TYPE_NNTP_NEWSGROUP, group.getType());
      ItemList list = group.getContents(null);
      // Two original articles plus the one posted.
      assertEquals(3, list.getSize());
      assertEquals("Third", ((Mail) list.getItemAt(2)).getSubject());
      assertTrue(all.unsubscribe(1));
      assertEquals(0, news.getSubscribedNNTPFolders().getNumFolders());
    }
    // a port with no server: the closed server's port may still take a connection until its accept thread wakes
    news.setIncomingServerPort(freePort());
    news.sync();
    assertTrue(calls.contains("promptError 53507") && calls.contains("syncFinished 53507"));
    // After the failed sync, listing all groups returns none.
    assertEquals(0, news.getAllNNTPFolders().getNumFolders());
  }
}
