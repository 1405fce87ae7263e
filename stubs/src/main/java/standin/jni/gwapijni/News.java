/*
 * Stand-in for the client engine's news work (part of the gwapijni stand-in, see
 * standin.jni.Dispatcher), handed on to commons-net's NNTP client: an NNTP account's folder (an NNTP
 * server folder) holds a news group folder for each group the user subscribes to, named as the
 * group; both are folders of the user's (see DataStore), their type kept in the folders file. The
 * subscription dialog lists the server's groups (LIST), those made since the account was (NEWGROUPS)
 * and the subscribed ones (see AccountFolderList). Send/Retrieve of the account, or of one of its
 * group folders, reads the articles each group got since the last one read (its number kept in the
 * account as "Article.<group>"; at most the account's NumMessagesPerDownload newest, -1 for all) into
 * the group's folder, as received news messages. A discussion posted from the account goes to the
 * groups it is addressed to (to: Newsgroups, cc: Followup-To). A server that cannot be reached, or
 * refuses the login, a group or a post, gives the engine's error (see InternetMail.sync, error).
 */
package standin.jni.gwapijni;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.net.nntp.NNTPClient;
import org.apache.commons.net.nntp.NNTPReply;
import org.apache.commons.net.nntp.NewGroupsOrNewsQuery;
import org.apache.commons.net.nntp.NewsgroupInfo;

import com.novell.gw.engine.SendCallback;

import standin.jni.Dispatcher;

final class News {
  /** The folder types of an NNTP account's folder and of its news group folders. */
  static final int SERVER = 23, GROUP = 24;

  private News() {
  }

  /** A client connected to the news server of an account, logged in when the account requires it. */
  private static NNTPClient connect(Map<String, Object> a) throws Exception {
    NNTPClient c = new NNTPClient();
    int timeout = 60000 * (Integer) a.getOrDefault("ServerTimeout", 1); // minutes
    c.setConnectTimeout(timeout);
    c.setDefaultTimeout(timeout);
    if (Boolean.TRUE.equals(a.get("IncomingServerUseSSL")))
      c.setSocketFactory(javax.net.ssl.SSLSocketFactory.getDefault());
    c.connect((String) a.get("IncomingServer"), (Integer) a.getOrDefault("IncomingServerPort", 119));
    if (!NNTPReply.isPositiveCompletion(c.getReplyCode()) || Boolean.TRUE.equals(a.get("RequiresAuthenticate"))
        && !c.authenticate((String) a.get("IncomingServerLoginName"), InternetMail.password(a))) {
      c.disconnect();
      throw new IOException(c.getReplyString().trim());
    }
    return c;
  }

  /**
   * The groups of the account's server, or those made since the account was, sorted by name: name,
   * article count and whether posting is allowed. None when the server cannot be reached (the user
   * is told).
   */
  static List<String[]> groups(int account, boolean made) {
    Map<String, Object> a = Dispatcher.props(account);
    List<String[]> rows = new ArrayList<>();
    try {
      NNTPClient c = connect(a);
      try {
        Calendar since = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        since.setTimeInMillis(((Number) a.getOrDefault("Created", 0L)).longValue());
        NewsgroupInfo[] all = made ? c.listNewNewsgroups(new NewGroupsOrNewsQuery(since, true)) : c.listNewsgroups();
        if (all == null)
          throw new IOException(c.getReplyString().trim());
        for (NewsgroupInfo g : all)
          rows.add(new String[] {g.getNewsgroup(), String.valueOf(g.getArticleCountLong()),
              String.valueOf(g.getPostingPermission() != NewsgroupInfo.PROHIBITED_POSTING_PERMISSION)});
      } finally {
        c.disconnect();
      }
    } catch (Exception e) {
      InternetMail.error(account, e);
    }
    rows.sort(Comparator.comparing(r -> r[0]));
    return rows;
  }

  /** The account's news group folders, or an IMAP account's folders of server folders (those it is subscribed to). */
  static List<Integer> folders(int account) {
    List<Integer> groups = new ArrayList<>();
    for (int f : (int[]) Dispatcher.props(Account.folder(account)).getOrDefault("SubFolders", new int[0]))
      if (Integer.valueOf(type(account)).equals(Dispatcher.props(f).get("Type")))
        groups.add(f);
    return groups;
  }

  /** The type of the folders of an account's subscriptions: news groups, or IMAP folders (20) for an IMAP account. */
  private static int type(int account) {
    return Integer.valueOf(2).equals(Dispatcher.props(account).get("Type")) ? 20 : GROUP;
  }

  /** The account's folder of a group, or 0 when it is not subscribed to. */
  static int folder(int account, String group) {
    return folders(account).stream().filter(f -> group.equals(Dispatcher.props(f).get("Name"))).findFirst().orElse(0);
  }

  /** Subscribes the account to a group: a folder of the group under the account's folder, whose articles are read from the first. */
  static boolean subscribe(int account, String group) {
    Map<String, Object> a = Dispatcher.props(account);
    if (Account.folder(account) == 0 || folder(account, group) != 0)
      return false;
    a.put("Article." + group, 0L);
    DataStore.createFolder((Integer) a.get("Store"), group, "", Account.folder(account), Integer.MAX_VALUE, type(account));
    return true;
  }

  /** Unsubscribes the account from a group: its folder and articles are removed. */
  static boolean unsubscribe(int account, String group) {
    int folder = folder(account, group);
    if (folder == 0)
      return false;
    Folder.emptyTrash(null, folder);
    return Folder.delete(null, folder, 0);
  }

  /** Reads the new articles of the account's groups (or of one group folder of it) into their folders. */
  static void fetch(int account, int only) throws Exception {
    Map<String, Object> a = Dispatcher.props(account);
    NNTPClient c = connect(a);
    try {
      for (int folder : folders(account))
        if (only == 0 || only == folder)
          read(c, a, folder);
    } finally {
      c.disconnect();
    }
  }

  private static void read(NNTPClient c, Map<String, Object> a, int folder) throws Exception {
    String group = (String) Dispatcher.props(folder).get("Name");
    NewsgroupInfo g = new NewsgroupInfo();
    if (!c.selectNewsgroup(group, g))
      throw new IOException(group + ": " + c.getReplyString().trim());
    int most = (Integer) a.getOrDefault("NumMessagesPerDownload", -1);
    long from = Math.max(Math.max(g.getFirstArticleLong(), ((Number) a.getOrDefault("Article." + group, 0L)).longValue() + 1),
        most > 0 ? g.getLastArticleLong() - most + 1 : 0);
    File dir = new File((String) Dispatcher.props(folder).get("Dir"));
    for (long n = from; n <= g.getLastArticleLong(); n++) {
      Reader article = c.retrieveArticle(n);
      if (article != null) { // else cancelled
        String text = new java.io.BufferedReader(article).lines().collect(Collectors.joining("\r\n"));
        Map<String, Object> item = InternetMail.fields(new MimeMessage(Session.getInstance(new Properties()),
            new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1))));
        item.put("ToText", group);
        item.put("NntpMessage", true);
        Items.write(dir, item);
      }
      a.put("Article." + group, n);
    }
  }

  /** Posts a composed item from an NNTP account to the groups it is addressed to, then tells the callback. */
  static void post(int ref, int account, SendCallback callback) {
    Map<String, Object> a = Dispatcher.props(account);
    try {
      MimeMessage article = InternetMail.mime(Items.fields(ref), Session.getInstance(new Properties()));
      article.setFrom(new InternetAddress((String) a.get("EmailAddress"), (String) a.get("FromText")));
      Object dl = Dispatcher.props(ref).get("DistributionList");
      for (int r : dl instanceof Integer ? DistributionList.recipients((Integer) dl) : new ArrayList<Integer>()) {
        String header = Integer.valueOf(2).equals(Dispatcher.props(r).get("CopyType")) ? "Followup-To" : "Newsgroups";
        String groups = article.getHeader(header, ",");
        Object name = Dispatcher.props(Dispatcher.props(r).getOrDefault("Addressable", 0)).get("DisplayName");
        article.setHeader(header, groups == null ? String.valueOf(name) : groups + "," + name);
      }
      article.saveChanges();
      ByteArrayOutputStream text = new ByteArrayOutputStream();
      article.writeTo(text);
      NNTPClient c = connect(a);
      try {
        Writer out = c.postArticle();
        if (out == null)
          throw new IOException(c.getReplyString().trim());
        out.write(text.toString("ISO-8859-1"));
        out.close();
        if (!c.completePendingCommand())
          throw new IOException(c.getReplyString().trim());
      } finally {
        c.disconnect();
      }
    } catch (Exception e) {
      if (callback != null)
        callback.sendFailed(InternetMail.SERVER_ERROR);
      return;
    }
    if (callback != null)
      callback.sendSucceeded();
  }
}
