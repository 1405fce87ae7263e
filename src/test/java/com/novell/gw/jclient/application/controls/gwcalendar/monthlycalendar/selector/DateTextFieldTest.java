package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.Engine;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

/** A typed date that the field's format cannot read leaves the date the field held (the field reads the user's time zone). */
public class DateTextFieldTest {
  @BeforeClass
  public static void login() throws Exception {
    Engine.getInstance();
    LoginParameters login = new LoginParameters();
    login.setUserId("datefield" + System.nanoTime());
    EngineCommandManager.loginUser(login);
  }

  @Test
  public void slashesTypedIntoADottedDateFieldKeepTheStoredDate() {
    DateTextField field = new DateTextField(new SimpleDateFormat("dd.MM.yyyy"), new DateDocumentHandler(),
        new GregorianCalendar(2025, 2, 14));
    field.setText("31/12/2025");
    field.commit();
    assertEquals(new GregorianCalendar(2025, 2, 14).getTime(), field.getDate().getTime());
    assertEquals("14.03.2025", field.getText());
  }
}
