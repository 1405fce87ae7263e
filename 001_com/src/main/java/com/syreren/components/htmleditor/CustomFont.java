package com.syreren.components.htmleditor;

import java.awt.Font;

public class CustomFont extends Font 
{
	public CustomFont(String name, int style, int size)
	{
		super(name, style, size);
	}

	/**
	 * Only another CustomFont can compare equal, even when a plain Font has the same attributes.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof CustomFont))
			return false;	// null is not an instance of CustomFont
		
		return super.equals(obj);
	}

}
