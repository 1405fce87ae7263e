/*
 * Checks that an attachment drag started from an open message's attachment view asks the message
 * for the selected attachments on every data request. A dynamic proxy for IMail records each index
 * array passed to getTransferAttachments. The view is subclassed to fix its selection and its
 * item. The transfer handler then builds the Transferable from that view.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import java.awt.datatransfer.Transferable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** Dragging attachments out of an open message's attachment list. */
public class AttachmentViewTransferHandlerTest {
  @Test
  public void eachRequestForTheAttachmentsOfOneDragGetsTheSelectedOnes() throws Exception {
    final List<String> asked = new ArrayList<String>();
    // The handler returns null for every call, so only the recorded indices matter to the test.
    final IMail mail = (IMail) Proxy.newProxyInstance(IMail.class.getClassLoader(), new Class<?>[] { IMail.class },
        (proxy, method, args) -> {
          if (method.getName().equals("getTransferAttachments"))
            asked.add(Arrays.toString((int[]) args[0]));
          return null;
        });
    ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mail",
        "mail", loginClient("drag" + System.nanoTime())) { };
    frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
    OpenAttachmentView view = new OpenAttachmentView(true, frame.getController()) {
      public int[] getSelectedIndices() {
        return new int[] { 2 }; // the second attachment, after the message's own row
      }

      public AbstractItem getItem() {
        return new MailItem(mail);
      }
    };
    // The Transferable is built once, as for a single drag, and then read twice.
    Transferable drag = new AttachmentViewTransferHandler(view).createTransferable(view);
    drag.getTransferData(GWFlavors.attachmentsFlavor);
    drag.getTransferData(GWFlavors.attachmentsFlavor); // a drop target may ask more than once
    // View row 2 reaches the mail as index 1, because the message's own row is not counted; the
    // second request must see that same selection.
    assertEquals(Arrays.asList("[1]", "[1]"), asked);
    Application.disposeFrame(frame);
  }
}
