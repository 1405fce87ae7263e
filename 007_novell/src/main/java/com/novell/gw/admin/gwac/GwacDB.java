/*
 * Wraps native transaction, post office cursor and definition calls for one of two gateways,
 * routing each wrapped call to its GWIA or WebAccess native. Both the gateway type and the
 * transaction flag are static. Every instance therefore uses the type given to the most recently
 * constructed GwacDB. startTrans opens a transaction once, saveTrans ends and reopens it, and
 * cancelTrans ends it with abort set so that startTrans can begin again.
 */
package com.novell.gw.admin.gwac;

public class GwacDB
{
   /**
    * Static and shared by all instances. startTrans sets it, cancelTrans clears it, and saveTrans
    * leaves it set.
    */
   public static boolean	transHasBegun = false;
   /**
    * Static, so constructing a GwacDB for one gateway changes where calls go for every existing
    * instance.
    */
   private static int gatewayType;
   
   public GwacDB(int gatewayType_)
   {
      // Values other than GW_TYPE_WEBACCESS become GW_TYPE_GWIA.
      if( gatewayType_ == GwacConsts.GW_TYPE_WEBACCESS)
         GwacDB.gatewayType = gatewayType_;
      else
    	  GwacDB.gatewayType = GwacConsts.GW_TYPE_GWIA;
   }

   public void startTrans()
   {
      // Repeated calls while the flag is set do nothing.
      if ( !transHasBegun )
      {
    	  transHasBegun = true;
    	  if (gatewayType == GwacConsts.GW_TYPE_WEBACCESS) {
    		  transBeginWebAcc();
    	  }
    	  else {
    		  transBeginGWIA();
    	  }    	  
      }
      return;
   }

   /**
    * Ends the current transaction with abort false and begins a new one at once, without
    * consulting transHasBegun. After a save, a transaction is therefore still open.
    */
   public void saveTrans()
   {
	   if ( gatewayType == GwacConsts.GW_TYPE_WEBACCESS)
	   {
		   transEndWebAcc(false);
		   transBeginWebAcc();
	   }
	   else {
		   transEndGWIA(false);
		   transBeginGWIA();
	   }
      return;
   }

   /**
    * Ends with abort true whatever the flag holds, then clears the flag so the next startTrans
    * begins a new transaction.
    */
   public void cancelTrans()
   {
	   if ( gatewayType == GwacConsts.GW_TYPE_WEBACCESS)
	   {
		   transEndWebAcc(true);
	   }
	   else {
		   transEndGWIA(true);
	   }
	   transHasBegun = false;
      return;
   }
   
   public boolean poUpdate( GwacPO po)
   {
	   boolean tRet = false;
	   
	   if ( gatewayType == GwacConsts.GW_TYPE_WEBACCESS)
	   {
		   tRet = poUpdateWebAcc( po );
	   }
	   else {
		   tRet = poUpdateGWIA( po );
	   }
	   return tRet;
   }
   public native boolean poUpdateGWIA( GwacPO po );
   public native boolean poUpdateWebAcc( GwacPO po );

   public boolean cursorCheck()
   {
	   boolean tRet = false;
	   
	   if ( gatewayType == GwacConsts.GW_TYPE_WEBACCESS)
	   {
		   tRet = cursorCheckWebAcc();
	   }
	   else {
		   tRet = cursorCheckGWIA();
	   }
	   return tRet;
   }
   
   public native boolean cursorCheckGWIA();
   public native boolean cursorCheckWebAcc();

   public boolean poGetReset()
   {
	   boolean tRet = false;
	   
	   if ( gatewayType == GwacConsts.GW_TYPE_WEBACCESS)
	   {
		   tRet = poGetResetWebAcc();
	   }
	   else {
		   tRet = poGetResetGWIA();
	   }
	   return tRet;
   }
   public native boolean poGetResetGWIA();
   public native boolean poGetResetWebAcc();

   public GwacPO poGetNext()
   {
	   GwacPO tRet = null;
	   
	   if ( gatewayType == GwacConsts.GW_TYPE_WEBACCESS)
	   {
		   tRet = poGetNextWebAcc();
	   }
	   else {
		   tRet = poGetNextGWIA();
	   }
	   return tRet;
   }
   public native GwacPO poGetNextGWIA();
   public native GwacPO poGetNextWebAcc();

   public native boolean transBeginGWIA();
   public native boolean transBeginWebAcc();
   public native boolean transEndGWIA(boolean abort);
   public native boolean transEndWebAcc(boolean abort);

   public native boolean poConnectFreeGWIA();
   public native boolean poConnectFreeWebAcc();
   public native boolean poFreeGWIA(GwacPO po);
   public native boolean poFreeWebAcc(GwacPO po);
   
   public native boolean defAddGWIA();
   public native boolean defAddWebAcc();
   public native boolean defCopyGWIA();
   public native boolean defCopyWebAcc();
   public native boolean defDeleteGWIA();
   public native boolean defDeleteWebAcc();

   public native boolean defFreeGWIA( GwacDef defed);
   public native boolean defFreeWebAcc( GwacDef defed);

   public native boolean defGetDoneGWIA();
   public native boolean defGetDoneWebAcc();
   
   public native boolean defGetInitGWIA();
   public native boolean defGetInitWebAcc();

   public native GwacDef defGetNextGWIA();
   public native GwacDef defGetNextWebAcc();
}
