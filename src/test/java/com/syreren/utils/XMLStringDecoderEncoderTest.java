package com.syreren.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The escaping that the client's XML parse factory applies to an engine response before parsing. */
public class XMLStringDecoderEncoderTest {

	@Test
	public void controlCharactersAndPercentAreEscapedAndComeBack() throws Exception {
		String raw = "a\u0001b%c&";
		String encoded = XMLStringDecoderEncoder.encode(raw, "UTF-8");
		assertEquals("a%01b%25c%26", encoded);
		assertEquals(raw, XMLStringDecoderEncoder.decode(encoded, "UTF-8"));
	}

	@Test
	public void plainTextIsReturnedUnchanged() throws Exception {
		String plain = "<item id=\"1\">text</item>";
		assertEquals(plain, XMLStringDecoderEncoder.encode(plain, "UTF-8"));
	}
}
