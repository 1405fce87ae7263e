package com.novell.gw.jclient.application.options.mailto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A mailto: link handed to the client becomes the fields of a new mail. */
public class MailToStringParserTest {
  @Test
  public void aPercentSignThatStartsNoEscapeStaysInTheSubject() {
    MailToOptions options = new MailToStringParser().createMailToOptions("mailto:bob@example.com?subject=Sale%20at%2050%");
    assertEquals("Sale at 50%", options.getSubject());
  }
}
