package com.novell.gw.jclient.application.controls.contactsearch;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JList;

import org.junit.Test;

import com.novell.gw.engine.Engine;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

/** The recipient list under an address field keeps its selection on the rows it showed when recipients are pasted in or deleted. */
public class RecipientListModelTest {
  private static IRecipient to(String name) {
    return APIAbWrapperManager.createRecipient(APIAbWrapperManager.createAddress(name, name), RecipientCopyType.getTo());
  }

  @Test
  public void pastedAndDeletedRecipientsMoveTheSelectionWithThem() throws Exception {
    Engine.getInstance(); // loads the engine's library, which makes the addresses
    RecipientListModel model = new RecipientListModel(null);
    JList list = new JList(model);
    IRecipient zed = to("zed");
    model.addRecipients(Arrays.asList(to("bob"), to("dan"), zed));
    list.setSelectedIndex(2);
    model.addRecipients(Arrays.asList(to("alice"), to("carl"), to("cliff"))); // sorted in before zed
    assertSame(zed, list.getSelectedValue());

    // Delete with every row selected, then a cleared field
    list.setSelectionInterval(0, 5);
    model.removeRecipients(new ArrayList<IRecipient>(model.getRecipients()));
    assertTrue(list.isSelectionEmpty());
    model.addRecipients(Arrays.asList(to("alice"), to("bob"), zed));
    list.setSelectionInterval(0, 2);
    model.removeAllRecipients();
    assertTrue(list.isSelectionEmpty());
  }
}
