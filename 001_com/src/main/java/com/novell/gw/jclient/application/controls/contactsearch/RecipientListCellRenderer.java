/*
 * Draws every row of the recipient list with one reused opaque label: the text is the recipient's
 * display name, the tooltip is its email address, and the label is enabled only for contacts.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.ColorUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class RecipientListCellRenderer extends OrientableLabel implements ListCellRenderer {
	public RecipientListCellRenderer () {
		super ();
		// Opaque, so the background set for each cell is actually painted.
		setOpaque (true);
	}
	
	/**
	 * The value must be an IRecipient or the cast throws. A contact renders enabled and any other
	 * addressable renders disabled. Unselected rows take the list's colors after
	 * ColorUtils.unwrapColor.
	 */
	public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		IAddressable addressable = ((IRecipient) value).getAddressable ();
		setText (ContactSearchTextField.getDisplayName (addressable));
		setToolTipText (addressable.getEmailAddress ());
		if (addressable instanceof IContact) {
			setEnabled (true);
		}
		else {
			setEnabled (false);
		}
		if (isSelected) {
			setBackground (list.getSelectionBackground ());
			setForeground (list.getSelectionForeground ());
		}
		else {
			setBackground (ColorUtils.unwrapColor (list.getBackground ()));
			setForeground (ColorUtils.unwrapColor (list.getForeground ()));
		}
		return this;
	}
	
}
