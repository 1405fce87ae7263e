/*
 * Stores a page setup without margins and builds the address book list form with no chosen
 * entries. It prepares the form and asks for its first page. The form must report that there is no
 * page rather than throw.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook.printforms;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.util.ArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;

import org.junit.Test;

import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.notify.NotifyActionList;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookChecksPanel;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** The address book's list form prints the chosen entries one after another. */
public class MultipleItemsTest {
  @Test
  public void aPageSetUpWithoutMarginsStillPrints() throws Exception {
    loginClient("abprint" + System.nanoTime());
    PrintingOptions options = OptionManager.getInstance().getPrintingOptions();
    // The stored attribute set is kept so the finally block can put it back. The options object
    // comes from the shared OptionManager, so without the restore later code would read the
    // margin-free setup.
    HashPrintRequestAttributeSet saved = options.getPrintAttributeSet();
    options.setPrintAttributeSet(PrintUtils.getAttributeFromArray(new float[]{210, 297, 0, 0, 210, 297, 3})); // A4, no margins, portrait
    try {
      NotifyActionList actions = new NotifyActionList(null, new MVCController<MVCView>((Level) null) {
      });
      MultipleItems form = new MultipleItems(new ArrayList<IAddressable>(), actions);
      form.setMVCModel(new AddressBookChecksPanel(actions));
      // onPrintBegin is called before print, the order in which a print job uses them.
      form.onPrintBegin();
      // The page format is derived from the zero-margin attributes just stored, so print works
      // with that setup.
      assertEquals(Printable.NO_SUCH_PAGE, form.print(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).getGraphics(),
          PrintUtils.getPageFormatFromPrintAttributes(options.getPrintAttributeSet()), 0)); // no entries chosen
    } finally {
      options.setPrintAttributeSet(saved);
    }
  }
}
