/*
 * Four check boxes that show and edit the entry-type flags of a ContactFilter. The panel keeps the
 * filter it was given and writes the box states back into that same object only when getFilter is
 * called, so resets and clicks stay on screen until then.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

public class ContactFilterPanel extends OrientablePanel
{
  private ContactFilter filter;
  private JCheckBox cbContact, cbGroup, cbResource, cbOrganization;


  public ContactFilterPanel(ContactFilter filter)
  {
    // A null filter is rejected because setFilter and getFilter read and write it directly.
    if (filter == null)
      throw new IllegalArgumentException("filter is null");
    buildUI();
    // buildUI must come first, since setFilter selects the boxes it creates.
    setFilter(filter);
  }

  /**      
   * Build User Interface    
   */
  private void buildUI()
  {
    cbContact = new JMnemonicCheckBox(StringResources.CONTACT);
    cbGroup = new JMnemonicCheckBox(StringResources.GROUP);
    cbResource = new JMnemonicCheckBox(StringResources.RESOURCE);
    cbOrganization = new JMnemonicCheckBox(StringResources.ORGANIZATION);

    setLayout(new GridBagLayout());
    // One constraints object is reused for all four boxes, giving a 2 by 2 grid: contact and group
    // on row 0, resource and organization on row 1. Equal weightx splits the width between the
    // columns. The weighty set for the last box gives row 1 the spare height, and the top-left
    // anchor keeps each box at the top of its cell.
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.FIRST_LINE_START;

    gbc.gridx = 0;
    gbc.gridy = 0;
    add(cbContact, gbc);
    gbc.gridx = 1;
    add(cbGroup, gbc);
    gbc.gridx = 0;
    gbc.gridy = 1;
    add(cbResource, gbc);
    gbc.gridx = 1;
    gbc.weightx  = 1.0;
    gbc.weighty  = 1.0;
    add(cbOrganization, gbc);
  }    

  public void setSystemAddressBook(boolean systemAddressBook)
  {
    filter.setSystemAddressBook(systemAddressBook);
  }

  private void setFilter(ContactFilter filter)
  {
    cbContact.setSelected(filter.isContact());
    cbGroup.setSelected(filter.isGroup());
    cbOrganization.setSelected(filter.isOrganization());
    cbResource.setSelected(filter.isResource());
    this.filter = filter;
  }

  /**
   * Copies the current box states into the held filter and returns that same instance, so the
   * caller gets the changed object itself.
   */
  public ContactFilter getFilter()
  {
    filter.setContact(cbContact.isSelected());
    filter.setGroup(cbGroup.isSelected());
    filter.setOrganization(cbOrganization.isSelected());
    filter.setResource(cbResource.isSelected());
    return filter;
  }

  /**
   * Selects all four boxes, the same all-types state the boolean-only ContactFilter constructor
   * starts with; the filter itself changes only at the next getFilter.
   */
  private void handleReset()
  {
    cbContact.setSelected(true);
    cbGroup.setSelected(true);
    cbOrganization.setSelected(true);
    cbResource.setSelected(true);
  }


  public class ActionReset extends AbstractAction
  {
    public ActionReset()
    {
      super(StringResources.ACTION_RESET);
    }

    public void actionPerformed(ActionEvent e)
    {
      handleReset();
    }
  }

  public class ActionAdvanced extends AbstractAction
  {
    public ActionAdvanced()
    {
      super(StringResources.ADVANCED_FILTER);
      this.setEnabled(false);
    }

    public void actionPerformed(ActionEvent e)
    {
    }
  }

}
