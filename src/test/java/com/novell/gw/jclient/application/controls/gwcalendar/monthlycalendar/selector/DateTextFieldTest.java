package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

/** A typed date that the field's format cannot read leaves the date the field held (the field reads the user's time zone). */
public class DateTextFieldTest {
  @BeforeClass
  public static void login() throws Exception {
    loginClient("datefield" + System.nanoTime());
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
