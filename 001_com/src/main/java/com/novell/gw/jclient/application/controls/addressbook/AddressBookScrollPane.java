/*
 * Scroll pane for an address-book table. It gives the table the viewport's background colour and
 * turns the whole pane into a copy-or-move drop target, using the listener the table creates.
 * Drops anywhere over the pane, including empty space below the rows, therefore reach the table.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import org.apache.log4j.Logger;

public class AddressBookScrollPane extends ColoredScrollPane
{
  private static org.apache.log4j.Logger logger = Logger.getLogger(AddressBookScrollPane.class);
  private AbstractAddressBookTable table;
  
  public AddressBookScrollPane(AbstractAddressBookTable table, int vsbPolicy, int hsbPolicy)
  {
    super(table, vsbPolicy, hsbPolicy);
    init(table);
  }
  
  public AddressBookScrollPane(AbstractAddressBookTable table)
  {
    super(table);
    init(table);
  }
  
  /**
   * Both constructors call this after super, once the viewport exists, so its background can be
   * read.
   */
  private void init(AbstractAddressBookTable table)
  {
    this.table = table;
    this.table.setBackground(getViewport().getBackground());
    setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this.table.createDropTargetListener()));
  }
}
