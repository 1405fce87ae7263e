package com.novell.gw.jclient.api.interfaces.ab;

/**
 * This interface represents an address.
 */
public interface IAddress extends IAddressable {

}
