package com.novell.gw.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineLoginTest;

/** Save As and attachments through the engine wrappers and the engine's stand-in: two users of one post office. */
public class ItemFilesTest {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A mail from a new user to another with the given body and attachments; gives the receiver's copy. */
  static Mail received(String body, String... attachments) throws Exception {
    // The nanoTime suffix makes both user ids new on each call, so tests do not share a mailbox.
    String bob = "bob" + System.nanoTime();
    DataStore bobs = EngineLoginTest.login(bob);
    DataStore alice = EngineLoginTest.login("alice" + System.nanoTime());
    Mail mail = new Mail(alice);
    mail.setSubject("Files");
    mail.setBodyTextForSend(body);
    // addAttachment reports success as a boolean, so a path it cannot attach stops the test here
    // instead of a mail going out without the file.
    for (String a : attachments)
      assertTrue(mail.addAttachment(a));
    mail.setDistributionList(CalendarItemsTest.to(bob));
    mail.send(alice.getGroupWiseAccount());
    // The receiver's copy is read as item 0 of that system folder with no waiting, so it must
    // already be there when send returns. The cast assumes that item is a Mail.
    return (Mail) bobs.getSystemFolder(7).getContents(null).getItemAt(0);
  }

  @Test
  public void aMailIsSavedAsTextAndAsAMimeMail() throws Exception {
    // The body is sent as RTF, and both saved forms below are expected to carry its plain text
    // with \par turned into a line break.
    Mail got = received("{\\rtf1 Dear bob,\\par see you.}");
    assertTrue(got.canSave() && got.canPrint());
    File txt = tmp.newFile("mail.txt"), eml = tmp.newFile("mail.eml");
    assertTrue(got.saveToFile(txt.getPath(), Message.SAVE_FORMAT_PLAIN));
    // (?s) lets .* cross lines, so the text form must hold a Subject line, later a blank line, and
    // then the body split at the paragraph break.
    assertTrue(new String(Files.readAllBytes(txt.toPath()), "UTF-8").matches("(?s).*Subject: Files\n.*\n\nDear bob,\nsee you.*"));
    assertTrue(got.saveToFile(eml.getPath(), Message.SAVE_FORMAT_MIME));
    try (FileInputStream in = new FileInputStream(eml)) {
      // An empty Properties session is enough for JavaMail to parse the saved file, and the body
      // text is expected as the first part of a multipart.
      MimeMessage mime = new MimeMessage(Session.getInstance(new Properties()), in);
      assertEquals("Files", mime.getSubject());
      assertTrue(((MimeMultipart) mime.getContent()).getBodyPart(0).getContent().toString().startsWith("Dear bob,"));
    }
  }

  @Test
  public void twoAttachedFilesReachTheReceiverWhoSavesOne() throws Exception {
    File text = tmp.newFile("notes.txt"), picture = tmp.newFile("picture.png");
    Files.write(text.toPath(), "some notes".getBytes("UTF-8"));
    // These seven bytes are the size the receiver's second attachment must report.
    Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
    Mail got = received("see attached", text.getPath(), picture.getPath());
    assertTrue(got.hasRealAttachments());
    Attachment[] a = got.getAttachments();
    // Attachments come back in the order they were added: notes.txt first, then the picture.
    assertEquals(2, a.length);
    assertEquals("notes.txt", a[0].getDisplayName());
    assertEquals(7, a[1].getSize());
    File saved = new File(tmp.getRoot(), "saved.png");
    assertTrue(a[1].saveToFile(saved.getPath()));
    assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(saved.toPath()));
    // saveToTempFile returns a path string, and reading that file back must give exactly the text
    // that was written.
    assertEquals("some notes", new String(Files.readAllBytes(new File(a[0].saveToTempFile()).toPath()), "UTF-8"));
  }
}
