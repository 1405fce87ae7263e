/*
 * A StringValue subtype that adds no behaviour; its constructors feed StringValue, and clone
 * returns a PrintableStringValue built from the held string.
 */
package com.novell.gw.ds.values;

public class PrintableStringValue extends StringValue
{
	public PrintableStringValue ()
	{
		super ();
	}
	
	public PrintableStringValue (String value)
	{
		super (value);
	}
	
	public PrintableStringValue (byte[] value)
	{
		super (value);
	}
	
	public PrintableStringValue (PrintableStringValue value)
	{
		super ();
		this.value = new String (((StringValue)value).value);
		caseSensitive = ((StringValue)value).caseSensitive;
	}
	
	public Object clone ()
	{
		return new PrintableStringValue (value);
	}
}
