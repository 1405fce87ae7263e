/*
 * A StringValue subtype that adds no behaviour; its constructors feed StringValue, and clone
 * returns a TelephoneNumberValue built from the held string.
 */
package com.novell.gw.ds.values;

public class TelephoneNumberValue extends StringValue
{
	public TelephoneNumberValue ()
	{
		super ();
	}
	
	public TelephoneNumberValue (String value)
	{
		super (value);
	}
	
	public TelephoneNumberValue (byte[] value)
	{
		super (value);
	}
	
	public TelephoneNumberValue (TelephoneNumberValue value)
	{
		super ();
		this.value = new String (((StringValue)value).value);
		caseSensitive = ((StringValue)value).caseSensitive;
	}
	
	public Object clone ()
	{
		return new TelephoneNumberValue (value);
	}
}
