/*
 * Feeds small hand-written RTF documents to RTFUtils. Two tests add a signature and inspect the
 * result's text and font table; one parses a font table on its own. A single login in @BeforeClass
 * serves all three tests.
 */
package com.syreren.components.htmleditor;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** A signature added to a plain-text (RTF) message: the default fonts come from the user's settings, so a user logs in. */
public class RTFUtilsTest {
  @BeforeClass
  public static void login() throws Exception {
    loginClient("signer" + System.nanoTime());
  }

  @Test
  public void theSignatureFollowsTheWholeMessage() {
    String rtf = RTFUtils.getRtfSignature("Bob", "{\\rtf1{\\fonttbl\\f0\\fnil Dialog;}\\f0 Hello\\par}", true);
    // The signature opens a group in font f1 after the existing body, and its closing braces end
    // the whole document.
    assertTrue(rtf, rtf.contains("Hello\\par{\\f1 ") && rtf.endsWith("Bob\\par}}"));
  }

  @Test
  public void theSignatureFontIsANewEntryOfABracedFontTable() {
    // Here the table holds braced entries f0 and f1, so the new signature font becomes f2 and the
    // table grows from two entries to three.
    String rtf = RTFUtils.getRtfSignature("Bob", "{\\rtf1{\\fonttbl{\\f0\\fnil Dialog;}{\\f1\\fnil Arial;}}\\f0 Hello\\par}", true);
    assertEquals(rtf, 3, RTFUtils.parseFontTable(rtf).getEntries().size());
    assertTrue(rtf, rtf.contains("{\\f2 "));
  }

  @Test
  public void aFontTableNumberedFromOneIsRead() {
    // The only font is numbered f1, with no f0, and it must still be found by name as id 1.
    RTFFontTable table = RTFUtils.parseFontTable("{\\rtf1{\\fonttbl\\f1\\fswiss\\fcharset0 Arial;}\\f1 Hello\\par}");
    assertTrue(table.getResult(), table.isOk());
    assertEquals(1, table.getFirstEntryIDByFontName("Arial"));
  }
}
