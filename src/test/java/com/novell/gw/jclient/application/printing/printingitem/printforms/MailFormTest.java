/*
 * Covers text layout and header painting of the item print forms. The first test has one user send
 * an RTF mail with an attachment to another, then lays out the received copy. The other tests
 * record the strings a form draws by overriding drawString on a DebugGraphics. The last test pages
 * a form whose only long paragraph exceeds a page. Private fields such as textPane are read
 * through reflection after onPrintBegin has filled them.
 */
package com.novell.gw.jclient.application.printing.printingitem.printforms;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.DebugGraphics;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.DataStore;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.application.notify.NotifyActionList;
import com.novell.gw.jclient.application.printing.basicforms.GWItemForm;
import com.novell.gw.jclient.application.printing.basicforms.HTMLPrintForm;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.printing.preview.RtfPreview;
import com.novell.gw.jclient.application.printing.printingitem.ItemChecksPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.message.Mail;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** The Simple Mail Form with list of attachments lays out a received RTF mail's text with its attachments listed below (through the engine stand-in). */
public class MailFormTest {
  @Test
  public void anRtfMailIsLaidOutWithItsAttachmentsListed() throws Exception {
    String alice = "alice" + System.nanoTime();
    String aliceGuid = loginClient(alice);
    // Bob is a second fresh user. His native data store is used to build and send the mail that
    // arrives for alice.
    DataStore bob = EngineCommandManager.getInstance(loginClient("bob" + System.nanoTime())).getCurrentDataStore().getNativeDataStore();
    Mail mail = new Mail(bob);
    mail.setBodyTextForSend("{\\rtf1\\ansi{\\fonttbl\\f0\\fnil Dialog;}\\f0 See the plan.\\par\n}"); // as the composer sends its text
    File plan = File.createTempFile("plan", ".txt");
    // addAttachment reports success, so a false return here stops the test before the mail is
    // sent.
    assertTrue(mail.addAttachment(plan.getPath()));
    DistributionList to = new DistributionList();
    to.addRecipient(new Recipient(new Address(null, alice)));
    mail.setDistributionList(to);
    mail.send(bob.getGroupWiseAccount(), null);
    // The received mail is taken as item 0 of alice's universal folder. This relies on alice being
    // a new user whose folder holds only this mail.
    IMail got = (IMail) EngineCommandManager.getInstance(aliceGuid).getCurrentDataStore().getSystemFolder(FolderType.UNIVERSAL).getContents().getItemAt(0);

    GWItemForm form = new MailForm(new MailItem(got), GWItemForm.PRINT_ATTACHMENT_LIST, new MVCController<MVCView>((Level) null) {
    });
    // onPrintBegin lays the item out into textPane, which is what the test reads next.
    form.onPrintBegin();
    Field pane = GWItemForm.class.getDeclaredField("textPane");
    pane.setAccessible(true);
    Document doc = ((JTextComponent) pane.get(form)).getDocument();
    // The expected text is the mail's plain text, then blank lines, the attachments label, and the
    // temporary file's name, each ending in a newline. The RTF control words must not appear in
    // it.
    assertEquals("See the plan.\n\n\n" + StringResources.ATTACHMENTS_C + "\n" + plan.getName() + "\n", doc.getText(0, doc.getLength()));
  }

  @Test
  public void thePrintHeaderNamesTheUser() throws Exception {
    String alice = "alice" + System.nanoTime();
    String guid = loginClient(alice);
    ItemChecksPanel checks = new ItemChecksPanel(new NotifyActionList(null, new MVCController<MVCView>((Level) null) {
    })); // the Print dialog's options, under a frame's actions
    final List<String> drawn = new ArrayList<String>();
    // This graphics paints nothing; each drawString call only appends its string, so the test sees
    // exactly what the header draws.
    final Graphics g = new DebugGraphics(new BufferedImage(600, 100, BufferedImage.TYPE_INT_RGB).getGraphics()) {
      public void drawString(String s, int x, int y) {
        drawn.add(s);
      }
    };
    // printCommonHeader is called from the anonymous subclass's initializer, which runs inside the
    // constructor. On failure the assertion message lists every string drawn.
    new HTMLPrintForm("<html></html>", checks, guid) {
      {
        printCommonHeader(g, 0, 600, 0, 0);
      }
    };
    assertTrue(drawn.toString(), drawn.contains(alice));
  }

  @Test
  public void aHeaderRowInTheCurrentFontIsDrawnOnceAndTakesNoSubject() {
    final List<String> drawn = new ArrayList<String>();
    final Graphics g = new DebugGraphics(new BufferedImage(600, 100, BufferedImage.TYPE_INT_RGB).getGraphics()) {
      public void drawString(String s, int x, int y) {
        drawn.add(s);
      }
    };
    new PrintForm() { // as the calendar's daily forms paint their section rows
      {
        // This is the four-argument paintHeaderRow with no fonts and a null value.
        paintHeaderRow(g, StringResources.TASKS_C, null, 20);
      }

      public int print(Graphics graphics, PageFormat format, int page) {
        return NO_SUCH_PAGE;
      }
    };
    // The list must equal exactly the label followed by an empty string: the null value is drawn
    // as "" and the label only once, since any extra draw lengthens the list.
    assertEquals(Arrays.asList(StringResources.TASKS_C, ""), drawn);
  }

  @Test
  public void aParagraphTallerThanAPageStillLetsThePagesEnd() throws Exception {
    GWItemForm form = new MailForm(null, GWItemForm.DONT_PRINT_ATTACHMENT_LIST, new MVCController<MVCView>((Level) null) {
    });
    form.onPrintBegin();
    // Here the message is one short paragraph, followed by a paragraph of 3000 words that is set
    // later on this same form.
    form.setMessage("{\\rtf1\\ansi Hello\\par " + String.join(" ", Collections.nCopies(3000, "word")) + "\\par}");
    Field pane = GWItemForm.class.getDeclaredField("textPane");
    pane.setAccessible(true);
    JTextComponent text = (JTextComponent) pane.get(form);
    View root = text.getUI().getRootView(text);
    RtfPreview pages = new RtfPreview(text.getDocument().getDefaultRootElement(), root, 468, 600); // as GWItemForm.print builds it
    Graphics g = new BufferedImage(468, 600, BufferedImage.TYPE_INT_RGB).getGraphics();
    g.setClip(0, 0, 468, 600);
    int page = 0;
    // paintPage returns false once there is no page left to paint. The cap of 20 keeps the loop
    // finite if that never happens, and the assertion then fails.
    while (page < 20 && pages.paintPage(g, 600, page)) {
      page++;
    }
    assertTrue("pages never end", page < 20);
  }
}
