package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.Engine;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

/** The month calendar shows as many week rows after paging to a month as when opened on it (the first day of the week is the user's setting). */
public class CalendarModelTest {
  @BeforeClass
  public static void login() throws Exception {
    Engine.getInstance();
    LoginParameters login = new LoginParameters();
    login.setUserId("monthcal" + System.nanoTime());
    EngineCommandManager.loginUser(login);
  }

  @Test
  public void pagingFromAFiveRowMonthToASixRowMonthShowsSixWeeks() {
    CalendarModel model = new CalendarModel(new GregorianCalendar(2026, 0, 15)); // January 2026: five rows
    model.setDate(new GregorianCalendar(2026, 7, 15)); // August 2026 starts on a Saturday: six rows
    assertEquals(new CalendarModel(new GregorianCalendar(2026, 7, 15)).getNumberOfWeekToDisplay(),
        model.getNumberOfWeekToDisplay());
    assertEquals(6, model.getNumberOfWeekToDisplay());
  }
}
