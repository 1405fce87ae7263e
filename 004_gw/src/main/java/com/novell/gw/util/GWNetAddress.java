package com.novell.gw.util;

public class GWNetAddress
{
  // Encode type constants
  public final static int ENCODING_TYPE_GW = 1;
  public final static int ENCODING_TYPE_IP_V6 = 2;

  // Non-input parameters
  private int type = ENCODING_TYPE_GW;
  /**
   * -1 means no port, and toString and getEncoding then leave the port out.
   */
  private int port = -1;
  private String address;

  // Deliminter constants
  private static final String PORT_DELIMETER = ":";
  private static final String IPV6_ADDR_START_DELIMETER = "[";
  private static final String IPV6_ADDR_END_DELIMETER = "]";

  /**
   * GWNetAddress - Default constructor
   */
  public GWNetAddress()
  {
    initGWNetAddress("0.0.0.0", -1, ENCODING_TYPE_GW);
  }

  /**
   * GWNetAddress - Parameterized constructor
   */
  public GWNetAddress(String sAddress)
  {
    initGWNetAddress(sAddress, getPort(sAddress), ENCODING_TYPE_GW);
  }

  /**
   * GWNetAddress - Parameterized constructor
   */
  public GWNetAddress(byte[] bAddress)
  {
    // Decoded with the platform default charset. trim also removes trailing zero bytes, since they
    // are below ' '.
    String sAddress = new String(bAddress).trim();
    initGWNetAddress(sAddress, getPort(sAddress), ENCODING_TYPE_GW);
  }

  /**
   * GWNetAddress - Parameterized constructor
   */
  public GWNetAddress(byte[] bAddress, int port)
  {
    String sAddress = new String(bAddress).trim();
    initGWNetAddress(sAddress, port, ENCODING_TYPE_GW);
  }

  /**
   * GWNetAddress - Parameterized constructor
   */
  public GWNetAddress(byte[] bAddress, int nPort, int nType)
  {
    String sAddress = new String(bAddress).trim();
    initGWNetAddress(sAddress, nPort, nType);
  }

  /**
   * GWNetAddress - Parameterized constructor
   */
  public GWNetAddress(String sAddress, int nPort)
  {
    initGWNetAddress(sAddress, nPort, ENCODING_TYPE_GW);
  }

  /**
   * GWNetAddress - Parameterized constructor
   */
  public GWNetAddress(String sAddress, int nPort, int nType)
  {
    initGWNetAddress(sAddress, nPort, nType);
  }

  /**
   * initGWNetAddress - initialize the GWNetAddress object
   */
  private void initGWNetAddress(String sAddr, int nPort, int nType)
  {
    // The type is set before setAddress runs, so the IPv6 branch sees the requested type.
    if (type != nType) type = nType;
    
    // A null address throws NullPointerException.
    if (sAddr.length() > 0)
      setAddress(sAddr);
    else
      address = new String("");

    // The port argument replaces any port setAddress parsed from the string. For example, "h:80"
    // with nPort 90 gives 90.
    port = nPort;
      
  }  
  
  /**
   * getPort - get the correct port from the specified address
   */
  private int getPort(String sAddr)
  {
    int nPort = -1;
    int nPortIndex = -1;
    
    // Get the correct index that the port number begins
    if (sAddr.length() > 0)
    {
      if (type == ENCODING_TYPE_IP_V6)
      {
        int nStartIP6AddrIndex = sAddr.indexOf(IPV6_ADDR_END_DELIMETER);
        
        // Make sure we found the end of the IPv6 address
        if (nStartIP6AddrIndex != -1)
        {
          // Get the port index
          nPortIndex = sAddr.indexOf(PORT_DELIMETER, (nStartIP6AddrIndex + 1));
        }
      }
      else
        nPortIndex = sAddr.indexOf(PORT_DELIMETER);

      // Got a good port index; parse out the port number
      if (nPortIndex != -1)
      {
        String sPort = sAddr.substring(nPortIndex + 1).trim();
        // A non-numeric port throws NumberFormatException.
        if (sPort.length() > 0)
          nPort = new Integer(sPort).intValue();
      }  
    }
      
    return (nPort);
  }
  
  /**
   * getEncoding
   */
  public byte[] getEncoding()
  {  
    byte[] bAddress = address.getBytes();
    String sAddr = null;
    
    if (type == ENCODING_TYPE_IP_V6)
      sAddr = new String(IPV6_ADDR_START_DELIMETER).concat(address + IPV6_ADDR_END_DELIMETER);
    else
      sAddr = new String(address);
    
    if (sAddr != null)
    {
      // The port is appended only when an address is present: more than the two brackets for IPv6,
      // non-empty for GW, never for any other type. For example, IPv6 "::1" with port 80 gives
      // "[::1]:80".
      if (((type == ENCODING_TYPE_IP_V6) && (sAddr.length() > 2)) || ((type == ENCODING_TYPE_GW) && (sAddr.length() > 0)))
      {
        if (port > -1) sAddr = sAddr.concat(PORT_DELIMETER + port);
      }  
      bAddress = sAddr.getBytes();
    }
    
    return (bAddress);
  }
  
  /**
   * getAddress
   */
  public String getAddress()
  {
    return new String(address);
  }
  
  /**
   * getAddressBytes
   */
  public byte[] getAddressBytes()
  {
    return address.getBytes();
  }
  
  /**
   * getPort
   */
  public int getPort()
  {
    return(port);
  }

  /**
   * setAddress
   *
   * Sets the address for this object.
   *
   * Note: the method below only works because the port number
   * is the LAST element in the address; thus, the following:
   *    <address>:<port>
   * and NOT:
   *    <port>:<address>
   *
   */
  public void setAddress(String sAddr)
  {
    String sParsedAddress = sAddr;
    int nPortIndex = -1;

    // An empty string leaves both address and port unchanged.
    if (sAddr.length() > 0)
    {
      // Parse out the correct address
      if (type == ENCODING_TYPE_IP_V6)
      {
        // For IPv6 the address format is: <[address]:port>
        int start = sAddr.indexOf(IPV6_ADDR_START_DELIMETER);
        int end = sAddr.indexOf(IPV6_ADDR_END_DELIMETER);
        // Without both brackets, the whole string, colons included, becomes the address and no
        // port is parsed.
        if ((start != -1) && (end != -1))
        {
          sParsedAddress = sAddr.substring(start + 1, end);
          nPortIndex = sAddr.indexOf(PORT_DELIMETER, (end + 1));            
        }
        Debug.trace("Setting IPv6 Address: " + sParsedAddress);
      }
      else
      {
        // Otherwise the address format is: <address:port>
        nPortIndex = sAddr.indexOf(PORT_DELIMETER);
        // Cuts at the first ':', so an unbracketed IPv6 address under the GW type loses everything
        // after its first colon.
        if (nPortIndex != -1)
            sParsedAddress = sAddr.substring(0, nPortIndex);
      }

      address = sParsedAddress;
      
      // Set the port for this address
      if (nPortIndex != -1)
      {
        String sPort = sAddr.substring(nPortIndex + 1).trim();
        // The port changes only when a non-empty value follows ':'. Otherwise the previous port
        // stays.
        if (sPort.length() > 0)
          port = new Integer(sPort).intValue();
      }
    }
  }

  /**
   * setPort
   */
  public void setPort(int nPort)
  {
    port = nPort;
  }

  /**
   * setEncoding
   */
  public void setEncoding(int nType)
  {
    // The stored address is not re-parsed. Only the bracket and port formatting changes.
    type = nType;
  }

  /**
   * toString
   */
  public String toString()
  {
    String sAddr = null;
    
    if (type == ENCODING_TYPE_IP_V6)
      sAddr = new String(IPV6_ADDR_START_DELIMETER).concat(address + IPV6_ADDR_END_DELIMETER);
    else
      sAddr = new String(address);
    
    // Unlike getEncoding, the port is appended even to an empty address, giving for example ":80".
    if (port > -1)
      sAddr = sAddr.concat(PORT_DELIMETER + port);
    
    return (sAddr);
  }
}
