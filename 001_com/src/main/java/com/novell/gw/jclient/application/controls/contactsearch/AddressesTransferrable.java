/*
 * Carries cut, copied or dragged recipients in two forms, a display string and an array of
 * AddressSerializable objects, and hands back whichever one the requested DataFlavor names.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;

/**
 * A Transferrable object. Used when cutting, copying or dragging a recipient.
 * Contains the data which has been dragged or cut.
 * 
 * @see ComboFieldTransferHandler
 */
public class AddressesTransferrable implements Transferable {

  /**
   * Receivers ask for the address array with this shared flavor, which is built on the
   * AddressSerializable class.
   */
  public static DataFlavor addressFlavor = new DataFlavor(AddressSerializable.class, "address");

  private DataFlavor[] flavors = {
          DataFlavor.stringFlavor,
          addressFlavor };

  private String addressesAsString;
  /**
   * Stays null when the one-argument constructor is used, so a request for addressFlavor then
   * returns null.
   */
  private AddressSerializable[] addresses;

  public AddressesTransferrable(String addressesAsString) {
    this.addressesAsString = addressesAsString;
  }

  public AddressesTransferrable(String addressesAsString, AddressSerializable[] addresses) {
    this(addressesAsString);
    this.addresses = addresses;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DataFlavor[] getTransferDataFlavors() {
    // A copy is returned so callers cannot change this object's own flavor list.
    return flavors.clone();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return Arrays.asList(flavors).contains(flavor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    if (isDataFlavorSupported(flavor)) {
      if (DataFlavor.stringFlavor.equals(flavor)) {
        return addressesAsString;
      } else if (addressFlavor.equals(flavor)) {
        return addresses;
      }
    }
    // Unsupported flavors end here with null rather than an exception.
    return null;
  }

}
