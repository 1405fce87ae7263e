/*
 * Builds a Print Preview for a form of exactly ten pages, then reads its private Next button to
 * check that it is disabled.
 */
package com.novell.gw.jclient.application.printing.preview;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertFalse;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.lang.reflect.Field;

import javax.swing.JButton;

import org.junit.Test;

import com.novell.gw.jclient.application.notify.NotifyActionList;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** The Print Preview shows a form's pages ten at a time, with Previous and Next between the blocks. */
public class PrintPreviewTest {
  @Test
  public void nextIsOffWhenTheFormEndsWithTheFirstTenPages() throws Exception {
    loginClient("preview" + System.nanoTime()); // the user's colours dress the preview's toolbar
    // Pages 0 to 9 exist and page 10 does not, so every page fits in the first block of ten and
    // there is no second block for Next to reach.
    PrintForm tenPages = new PrintForm() {
      public int print(Graphics g, PageFormat pf, int pageIndex) {
        return pageIndex < 10 ? PAGE_EXISTS : NO_SUCH_PAGE;
      }
    };
    PrintPreview preview = new PrintPreview(null, new NotifyActionList(null, new MVCController<MVCView>((Level) null) {
    }), new PrintInformation(tenPages, null, null, PrintUtils.getAttributeFromArray(PrintUtils.DEFAULT_PRINTING_ATTRIBUTES)));
    // btnNext is private, so reflection with setAccessible reads it. The preview window is
    // disposed once the check is done.
    Field next = PrintPreview.class.getDeclaredField("btnNext");
    next.setAccessible(true);
    assertFalse(((JButton) next.get(preview)).isEnabled());
    preview.dispose();
  }
}
