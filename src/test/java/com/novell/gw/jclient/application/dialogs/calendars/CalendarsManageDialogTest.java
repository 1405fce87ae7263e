package com.novell.gw.jclient.application.dialogs.calendars;

import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.engine.EngineLoginTest;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** The Manage Calendars dialog keeps what each calendar holds until the user changes it (a user logs in through the engine stand-in). */
public class CalendarsManageDialogTest {
  /** The color the dialog holds for a row (what OK writes to the calendar). */
  private static Object heldColor(CalendarsManageDialog dialog, int row) throws ReflectiveOperationException {
    Field items = CalendarsManageDialog.class.getDeclaredField("tableItems");
    items.setAccessible(true);
    Object list = items.get(dialog);
    Method getItem = list.getClass().getDeclaredMethod("getItem", int.class);
    getItem.setAccessible(true);
    Object item = getItem.invoke(list, row);
    Field color = item.getClass().getDeclaredField("color");
    color.setAccessible(true);
    return color.get(item);
  }

  @Test
  public void clickingTheColorCellOfACalendarWithoutAColorLeavesItWithout() throws Exception {
    EngineLoginTest.loginClient("alice" + System.nanoTime());
    final String user = EngineCommandManager.getUserGuid();
    final Object[] held = new Object[2];
    SwingUtilities.invokeAndWait(() -> {
      ApplicationFrame<ApplicationFrameActionList, Object> frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Mailbox", "list", user) { };
      frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
      CalendarsManageDialog dialog = new CalendarsManageDialog(frame);
      try {
        JTable table = find(dialog.getContentPane(), JTable.class).get(0);
        held[0] = heldColor(dialog, 0); // the main calendar has no color
        // a click on its color cell starts the edit, and the editor stops it before the color menu opens
        table.editCellAt(0, 1);
        table.getCellEditor().stopCellEditing();
        held[1] = heldColor(dialog, 0);
      } catch (ReflectiveOperationException e) {
        throw new AssertionError(e);
      }
      dialog.dispose();
      Application.disposeFrame(frame);
    });
    assertNull(held[0]);
    assertNull("still no color", held[1]);
  }
}
