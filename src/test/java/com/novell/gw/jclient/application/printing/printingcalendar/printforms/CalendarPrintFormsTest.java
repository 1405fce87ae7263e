package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import com.novell.gw.engine.DataStore;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarOptionsPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.Task;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCControllerAdapter;
import com.syreren.mvc.MVCView;

/** The month forms take each day's items with the options chosen for the item's kind. */
public class CalendarPrintFormsTest {
  private ApplicationFrame<ApplicationFrameActionList, Object> frame;

  /**
   * Logs in a user who has at noon today an appointment "Talk" and a task "Report" whose message is
   * "Bring slides", with task messages printed and appointment messages not, and opens a frame of the user.
   */
  private void itemsOfToday() throws Exception {
    String guid = loginClient("calprint" + System.nanoTime());
    DataStore ds = EngineCommandManager.getInstance(guid).getCurrentDataStore().getNativeDataStore();
    Calendar noon = Calendar.getInstance();
    noon.set(Calendar.HOUR_OF_DAY, 12);
    Appointment talk = new Appointment(ds);
    talk.setSubject("Talk");
    talk.setAutoDate(new Date[] {noon.getTime()}, 3600);
    talk.post(ds.getGroupWiseAccount());
    Task report = new Task(ds);
    report.setSubject("Report");
    report.setBodyTextForSend("Bring slides");
    report.setAutoDate(new Date[] {noon.getTime()}, 0);
    report.post(ds.getGroupWiseAccount());
    PrintingOptions options = OptionManager.getInstance().getPrintingOptions();
    options.setTaskMessagePrinted(true);
    options.setAppointmentMessagePrinted(false);
    ImageResources.init(); // the printing panel's date selector shows the client's icons
    frame = new ApplicationFrame<ApplicationFrameActionList, Object>("Calendar", "calendar", guid) { };
    frame.setController(new ApplicationFrameActionList<MVCView>(frame, new MVCControllerAdapter() { }) { });
  }

  /** The forms' model: the Print dialog's content and options panels, on the stored options. */
  private Map<Class<?>, Object> model() {
    Map<Class<?>, Object> model = new HashMap<Class<?>, Object>();
    model.put(PrintingCalendarPanel.class, new PrintingCalendarPanel(frame.getController()));
    model.put(CalendarOptionsPanel.class, new CalendarOptionsPanel(frame.getController()));
    return model;
  }

  @After
  public void closeFrame() {
    Application.disposeFrame(frame);
    OptionManager.clearOptions(); // the printing options set here are read afresh by the next test
  }

  @Test
  public void aTaskPrintsItsMessageByTheTaskOption() throws Exception {
    itemsOfToday();
    RollingMonthForm form = new RollingMonthForm(frame.getController());
    form.setMVCModel(model());
    Calendar today = Calendar.getInstance();
    assertTrue(new PageModel(today, form).getTasks(today).get(0).getDescription().contains("Bring slides"));
  }

  @Test
  public void anAppointmentMakesItsRowOfTheExpandableMonthTaller() throws Exception {
    itemsOfToday();
    OptionManager.getInstance().getPrintingOptions().setTaskPrinted(false); // the appointment alone takes room
    ExpendableMonthForm form = new ExpendableMonthForm(frame.getController());
    form.setMVCModel(model());
    form.print(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).createGraphics(),
        PrintUtils.getPageFormatFromPrintAttributes(OptionManager.getInstance().getPrintingOptions().getPrintAttributeSet()), 0);
    Field weeks = ExpendableMonthForm.class.getDeclaredField("weeks");
    weeks.setAccessible(true);
    int tallest = Arrays.stream((ExpendableMonthForm.WeekPrintModel[]) weeks.get(form)).mapToInt(w -> w.getHeight()).max().getAsInt();
    assertTrue(tallest > form.getDayOfMonthDimensionHeight());
  }
}
