/*
 * Mutable holder for three link strings (name, value, nameWithProtocol), each starting empty
 * rather than null; the setters are independent and keep the three values in no relation.
 */
package com.syreren.components.htmleditor.hyperlink;

public class Link
{
	private String name = "";
	private String value = "";
	private String nameWithProtocol = "";

	public Link(){}

	public String getName()
	{
		return name;
	}

	public void setName(String theName)
	{
		this.name = theName;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String theValue)
	{
		this.value = theValue;
	}

	public String getNameWithProtocol()
	{
		return nameWithProtocol;
	}

	public void setNameWithProtocol(String theNameWithProtocol)
	{
		this.nameWithProtocol = theNameWithProtocol;
	}
}
