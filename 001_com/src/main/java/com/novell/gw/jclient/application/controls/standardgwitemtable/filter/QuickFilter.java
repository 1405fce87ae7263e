/*
 * Holds the quick-find text and whether it targets contacts. getItemListFilter builds a new engine
 * filter on each call: an address-book filter carrying the system flag for contacts, or a plain
 * item filter otherwise, each given the text as a quick filter.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

public class QuickFilter extends AbstractFilter
{
	private String text;
	private boolean isContact;
	/**
	 * Defaults to false and is read only when isContact is true. It must be set before
	 * getItemListFilter is called to take effect.
	 */
	private boolean isSystemContact = false;
	
	public QuickFilter (String aText, boolean isContact)
	{
		this.text = aText;
		this.isContact = isContact;
	}

	public String getText ()
	{
		return text;
	}
	
	public boolean isContact ()
	{
		return isContact;
	}
	
	public void setSystem (boolean isSystem)
	{
		this.isSystemContact = isSystem;
	}
	
	public ItemListFilter getItemListFilter ()
	{
		ItemListFilter itemListFilter;
		if (isContact)
			itemListFilter = new AddressBookItemListFilter(isSystemContact);
		else
			itemListFilter = new ItemListFilter();
		itemListFilter.setQuickFilter(text, isContact);
		return itemListFilter;
	}

	public int getBoxType ()
	{
		// Builds a whole new engine filter just to read its box type.
		return getItemListFilter().getBoxType();
	}

	public String getDescription()
	{
		// For example, text "abc" with isContact false gives "QuickFilter Text: abc: NOT Contact";
		// null text appears as "null".
		StringBuilder description = new StringBuilder();
		
		description.append("QuickFilter Text: " + text);
		
		if (isContact)
		{
			description.append(": Is Contact");
		} else {
			description.append(": NOT Contact");
		}
		return description.toString();
	}
	
	public boolean isEmpty ()
	{
		return false;
	}
}
