package com.novell.gw.account;

import com.novell.gw.engine.DataStore;

public class GroupWiseAccount extends Account {

   private native int getSystemSyncInterval(int pAccount);
   private native String getIpAddress(int pAccount);
   private native int getIpPort(int pAccount);
   private native void setSystemSyncInterval(int pAccount, int interval);
   private native void setTcpIpInfo(int pAccount, String address, int port);

	// ////////////////////////////////////////////////////////////////////
	// Package Protected Members
	// ////////////////////////////////////////////////////////////////////

	/**
	 * Typical package protected constructor.
	 */
   GroupWiseAccount(int pAccount, DataStore dataStore) {
      super (pAccount, dataStore);
      // Assigned after super(), so it replaces any type set by the Account constructor. This class
      // always uses 3.
      super.type = 3;

   }

   /**
    * Retrieves the system synchronization interval.
    *
    * @return   the account's synchronization interval in seconds
    */
   public int getSystemSyncInterval() {

      // pAccount is the native account pointer inherited from Account, and every native call here
      // passes it unchanged. The unit is seconds; for example, 300 is five minutes.
      return getSystemSyncInterval(pAccount);
   }

   /**
    * Sets the system synchronization interval.
    *
    * @param interval  the system synchronization interval in seconds
    */
   public void setSystemSyncInterval(int interval) {
      setSystemSyncInterval(pAccount, interval);

   }

   /**
    * Retrieves the IP address.
    *
    * @return the IP address for connecting
    */
   public String getIpAddress() {
      return getIpAddress(pAccount);
   }

   /**
    * Retrieves the IP port.
    *
    * @return the port for connecting
    */
   public int getIpPort() {
      return getIpPort(pAccount);
   }

   /**
    * Sets the IP address and port to use.
    *
    * @param IpAddress  the IP address to use
    * @param port       the port to use for connecting
    */
   public void setIpAddress(String IpAddress, int port) {
      // The address and port are written together in one native call. To change only the port,
      // pass the current address again.
      setTcpIpInfo(pAccount, IpAddress, port);
   }
}
