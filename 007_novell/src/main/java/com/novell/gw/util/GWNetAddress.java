package com.novell.gw.util;

/** Convenience class for manipulating a GroupWise server network address.
  *
  */
public class GWNetAddress {
  /** Type of GW encoding for network address. */
  final static private int ENCODING_TYPE_GW = 1;

  /** Delimeter for ip port. */
  final static private String PORT_DELIMETER = ":";

  /** Address type detected when address constructed. */
  private int type = ENCODING_TYPE_GW;

  /** Ip port detected when address constructed. */
  private int port = -1;

  /** Network address (e.g. IP address). */
  private byte[] address = {0,0,0,0};

  /** Default constructor. */
  public GWNetAddress() {
    initGWNetAddress("0.0.0.0", -1);
  }

  /** Constructs this object from a network address string. */
  public GWNetAddress(String address) {
    initGWNetAddress(address, getPort(address));
  }

  /** Constructs this object from a network address. The address
    * may contain an embedded IP port (e.g. "10.0.0.1:1234").
    */
  public GWNetAddress(byte[] address) {
    // trim removes all leading and trailing characters up to a space, including zero bytes padding
    // a fixed-size buffer.
    String tmpAddrStr = new String(address).trim();
    initGWNetAddress(tmpAddrStr, getPort(tmpAddrStr));
  }

  /** Constructs this object from a network address and an IP port
    * given as separate values (e.g. "10.0.0.1" and 1234).
    */
  public GWNetAddress(byte[] address, int port) {
    // Any ':port' inside the bytes is stripped by setAddress, and the separate port argument wins.
    String tmpAddrStr = new String(address).trim();
    initGWNetAddress(tmpAddrStr, port);
  }

  /** Constructs this object from a network address and an IP port
    * given as separate values (e.g. "10.0.0.1" and 1234).
    */
  public GWNetAddress(String addrString, int port) {
    initGWNetAddress(addrString, port);
  }

  /** Common initialization that sets the address. */
  private void initGWNetAddress(String addrStr, int portNo) {
    this.setAddress(addrStr);
    this.port = portNo;
  }

  /** Extracts the port number by parsing a network address string. */
  private int getPort(String fullAddrString) {
    int portNo = -1;
    int portDelimMarker = 0;

    if (fullAddrString.length() >0) {
      type = ENCODING_TYPE_GW;

      portDelimMarker = fullAddrString.indexOf(PORT_DELIMETER);
      if (portDelimMarker != -1) {
        // Text after the first ':' is taken as the port. Empty text leaves -1, and non-numeric
        // text throws NumberFormatException out of the constructor.
        String portStr = fullAddrString.substring(portDelimMarker+1).trim();
        if (portStr.length() >0)
          portNo = new Integer(portStr).intValue();
      }
    }

    return portNo;
  }

  /** Gets the encoded address. This is a representation of the address
    * as defined by <code>type</code>. */
  public byte[] getEncoding() {
    String tmpAddrStr;
    byte[] encoding = this.address;

    if (this.type == ENCODING_TYPE_GW) {
      tmpAddrStr = new String(this.address);
      if (this.port > -1) {
        tmpAddrStr = tmpAddrStr.concat(PORT_DELIMETER+this.port);
        encoding = tmpAddrStr.getBytes();
      }
    }

    return encoding;
  }

  /** Gets the address. */
  public String getAddress() {
    String addrStr = new String(this.address);

    return addrStr;
  }

  public byte[] getAddressBytes() {
    // Returns the internal array, so changes by the caller change this address.
    return this.address;
  }

  /** Gets an IP port number. */
  public int getPort() {
    return this.port;
  }

  /** Sets the network address. The address may contain an embedded
    * port number. */
  public void setAddress(String tmpAddrStr) {
    String addrStr = tmpAddrStr;
    int i = 0;

    if (tmpAddrStr.length() >0) {
      type = ENCODING_TYPE_GW;

      // Only the text before the first ':' is kept as the address.
      i = tmpAddrStr.indexOf(PORT_DELIMETER);
      if (i != -1) {
        addrStr = tmpAddrStr.substring(0, i);
      }
    }

    // An empty string gives an empty address array.
    address = addrStr.getBytes();
  }

  /** Sets the network port. */
  public void setPort(int portNo) {
    this.port = portNo;
  }


  /** Gets the current network address, optionally appending
    * the TCP port number. */
  public String toString() {
    String addrStr = getAddress();

    // A port of -1 means none, and it is left out of the text.
    if (this.port > -1)
      addrStr = addrStr.concat(PORT_DELIMETER+this.port);

    return addrStr;
  }
}
