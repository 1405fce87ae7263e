/*
 * Opens, closes, recovers and validates a domain database through native calls. For each one it
 * picks the WebAccess or GWIA variant by the gateway type fixed in the constructor. initiateDB and
 * terminateDB share the static databaseIsOpen flag. As a result, across all instances only one
 * open is attempted until terminateDB or a failed open clears the flag.
 */
package com.novell.gw.admin.gwac;

import com.novell.gw.util.Debug;

public class FlaimHandler
{

   public static int ptr;

   public boolean chkCorrupt;
   public long chkFileSize;
   public int chkNumFields;
   public int chkNumIndexes;

   public long totalCnt = 0;
   public long recoveredCnt = 0;
   private int     gatewayType;
   public static boolean databaseIsOpen = false;
   
   public FlaimHandler(int gatewayType_)
   {
   	  // Any type other than GW_TYPE_WEBACCESS is stored as GW_TYPE_GWIA, so each later dispatch
   	  // has exactly two cases.
   	  if( gatewayType_ == GwacConsts.GW_TYPE_WEBACCESS)
         this.gatewayType = gatewayType_;
      else
         this.gatewayType = GwacConsts.GW_TYPE_GWIA;
   }
   
   public boolean initiateDB(String domName, String username, String password, String dbPath)
   {
      boolean initDomainDB = false;
      
      // When the flag is already set, the method returns false without opening anything, even
      // though a database is open.
      if(!databaseIsOpen) {
         // The DB is marked open before the native open call
         databaseIsOpen = true;
    	  Debug.trace("initiateDB(): Entering DB open.");
    	  // The flag is cleared again if the native open returns false.
    	  switch(gatewayType) 
    	  {
    	  case GwacConsts.GW_TYPE_WEBACCESS:
    		  initDomainDB = InitDomainDBWebAcc(domName, username, password, dbPath);
    		  break;
    	  case GwacConsts.GW_TYPE_GWIA:
    		  initDomainDB = InitDomainDBGWIA(domName, username, password, dbPath);
    		  break;
    	  }
    	  databaseIsOpen = initDomainDB;
      }
      else
      {
         Debug.trace("initiateDB(): Skipping DB open.");
      }
      return initDomainDB;
   }
   
   public void terminateDB()
   {
      Debug.trace("FlaimHandler.terminateDB()");

      // The native close runs only while the flag is set. A second terminateDB, or one after a
      // failed open, only logs.
      if( databaseIsOpen == true ) {
         Debug.trace("  Closing the domain DB");
         if (gatewayType == GwacConsts.GW_TYPE_WEBACCESS) 
         {
        	 TerminateDomainDBWebAcc();
         }
         else 
         {
        	 TerminateDomainDBGWIA();
         }
         databaseIsOpen = false;
      }
      else
      {
         Debug.trace("  Skipping DB terminate");
      }
   }
   
   /**
    * Returns the native int unchanged. The local zero is always overwritten because one of the two
    * branches always runs.
    */
   public int RecoverAcDB()
   {
	   int tRet = 0;
	   if (gatewayType == GwacConsts.GW_TYPE_WEBACCESS) 
	   {
		   tRet = RecoverAcDBWebAcc();
	   }
	   else 
	   {
		   tRet = RecoverAcDBGWIA();
	   }
	   return tRet;
   }
   
   public int ValidateAcDB()
   {
	   int tRet = 0;
	   if (gatewayType == GwacConsts.GW_TYPE_WEBACCESS) 
	   {
		   tRet = ValidateAcDBWebAcc();
	   }
	   else 
	   {
		   tRet = ValidateAcDBGWIA();
	   }
	   return tRet;
   }
   
   public native boolean InitDomainDBGWIA(String domainName, String userName, String password, String dbPath);
   public native boolean InitDomainDBWebAcc(String domainName, String userName, String password, String dbPath);
   public native void TerminateDomainDBGWIA();
   public native void TerminateDomainDBWebAcc();
   public native int RecoverAcDBGWIA();
   public native int RecoverAcDBWebAcc();
   public native int ValidateAcDBGWIA();
   public native int ValidateAcDBWebAcc();

   public native void SendUpdateNotificationGWIA(String domainPath, String userFile, String userGUID);
   public native void SendUpdateNotificationWebAcc(String domainPath, String userFile, String userGUID);
}
