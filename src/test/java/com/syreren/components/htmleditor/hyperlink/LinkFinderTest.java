package com.syreren.components.htmleditor.hyperlink;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A link typed or found in a message gets the protocol it is opened with. */
public class LinkFinderTest {
  @Test
  public void aMailAddressOpensAsAMailLink() {
    assertEquals("mailto:john@example.com", LinkFinder.getLinkForString("john@example.com").getNameWithProtocol());
  }
}
