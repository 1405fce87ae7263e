package com.novell.gw.jclient.application.controls.filter;

import com.syreren.utils.Utils;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.engine.ItemListFilter;

/**
 * QuickFilter class.
 */
public class QuickFilter extends AbstractFilter {
	private String text;
	private boolean isContact;
	/**
	 * This flag is used only for contact filters, where it is passed to AddressBookItemListFilter.
	 */
	private boolean isSystemContact=false;

	/**
	 * Object constructor.
	 * @param text The text filter.
	 * @param isContact Filter defined for contacts or not.
	 */
	public QuickFilter(String text, boolean isContact) {
		this.text = text;
		this.isContact = isContact;
	}

	/**
	 * Get search text for this filter.
	 * @return Text of the filter.
	 */
	public String getText() {
		return  text;
	}

	/**
	 * Set search text for this filter.
	 * @param text Text filter.
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Get contact filter attribute.
	 * @return Contact filter attribute, <code>true</code> if this filter is for contacts.
	 */
	public boolean isContact() {
		return isContact;
	}

	/**
	 * Set 'system' contact filter attribute.
	 * @param s System contact filter attribute.
	 */
	public void setSystem(boolean s) {
		this.isSystemContact = s;
	}

	/** {@inheritDoc} */
	public ItemListFilter getItemListFilter() {
		ItemListFilter filter;
		// Contact filters need the address book filter class; others use a plain ItemListFilter.
		// Both take the inherited box type.
		if(isContact) {
			filter = new AddressBookItemListFilter(isSystemContact);
		}
		else {
			filter = new ItemListFilter();
		}
		filter.setBoxType(getBoxType());
		filter.setQuickFilter(text, isContact);
		return filter;
	}

	/**
	 * Get a text description of this filter.
	 * @return Description of the filter.
	 */
	public String getDescription() {
		StringBuilder sb = new StringBuilder();
		// A null text is appended as "null".
		sb.append("QuickFilter Text: ").append(this.text);
		if (isContact) {
			sb.append(": Is Contact");
		} else {
			sb.append(": NOT Contact");
		}
		return sb.toString();
	}

	/** {@inheritDoc} */
	public boolean isEmpty() {
		// The filter is empty only when there is no text and the inherited criteria are empty too.
		return Utils.isNullOrEmpty(text) && super.isEmpty();
	}
}
