/*
 * Draws each address book list entry as the contact's display name, with an icon chosen by contact
 * kind and colors taken from the list's selected or normal scheme. The layout orientation is set
 * once, when the renderer is built.
 */
package com.novell.gw.jclient.application.controls.addressbook.list;

import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

public class ContactListRenderrer extends DefaultListCellRenderer
{

  public ContactListRenderrer()
  {
    setComponentOrientation(UIUtils.getComponentOrientation());
  }

  /*
   * (non-Javadoc)
   *
   * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean,
   * boolean)
   */
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean cellHasFocus)
  {
    // Each list value must be a Recipient whose addressable is a Contact, or the casts throw
    // ClassCastException.
    Contact addressable = (Contact)((Recipient)value).getAddressable();
    // If none of the four kinds matches, no icon is set, so the icon from the previously painted
    // cell stays.
    if (addressable instanceof GroupContact)
    {
      setIcon(ImageResources.ICON_ADDRESS_BOOK_GROUP);
    }
    else if (addressable instanceof OrganizationContact)
    {
      setIcon(ImageResources.ICON_ADDRESS_BOOK_ORGANIZATION);
    }
    else if (addressable instanceof ResourceContact)
    {
      setIcon(ImageResources.ICON_ADDRESS_BOOK_RESOURSE);
    }
    else if (addressable instanceof UserContact)
    {
      setIcon(ImageResources.ICON_ADDRESS_BOOK_USER);
    }

    setText(addressable.getDisplayName());

    // The superclass method is never called, so colors must be set here for every cell.
    if (isSelected)
    {
      setBackground(list.getSelectionBackground());
      setForeground(list.getSelectionForeground());
    }
    else
    {
      setBackground(list.getBackground());
      setForeground(list.getForeground());
    }

    // The same instance is returned and reused to paint every cell.
    return this;
  }
}
