package com.novell.gw.jclient.application.printing.printingaddressbook;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.notify.NotifyActionList;
import com.novell.gw.jclient.application.printing.printingaddressbook.printforms.LabelsForm;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/** Printing contacts offers the list forms and, on the second row, the label forms. */
public class AddressBookPrintManagerTest {
  @Test
  public void theLabelsRowOffersTheLabelForms() throws Exception {
    loginClient("ablabels" + System.nanoTime());
    new AddressBookPrintManager(new NotifyActionList(null, new MVCController<MVCView>((Level) null) {
    })) {
      {
        setMVCModel(new ArrayList<IAddressable>()); // as the Print dialog opens on the chosen contacts
        lstPrintingItems.setSelectedIndex(1);
        assertTrue(lstPrintingForms.getModel().getElementAt(0) instanceof LabelsForm);
      }
    };
  }
}
