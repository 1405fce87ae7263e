package com.novell.gw.admin.gwac;

/**
 * Tells the gateway agent to reread its settings once the last of its open property pages has shut
 * down, if any page saved data. Pages call register() when built, dataSaved() on save and
 * unregister() on shutdown; the registrar supplies the gateway named in the notification.
 */
public class AgentRestart
{
   private static String domainPath;
   private static String domainName;
   private static String gatewayName;
   private static FlaimHandler handler;
   private static int gatewayType;
   private static int registered = 0;
   private static boolean saved = false;

   public AgentRestart(String domPath, String domName, String gateName, FlaimHandler dbControl, int gwType)
   {
      domainPath = domPath;
      domainName = domName;
      gatewayName = gateName;
      handler = dbControl;
      gatewayType = gwType;
   }

   public static synchronized void register()
   {
      registered++;
   }

   public static synchronized void dataSaved(boolean b)
   {
      saved |= b;
   }

   public static synchronized void unregister()
   {
      if (registered > 0 && --registered == 0 && saved && handler != null)
      {
         if (gatewayType == GwacConsts.GW_TYPE_WEBACCESS)
            handler.SendUpdateNotificationWebAcc(domainPath, domainName, gatewayName);
         else
            handler.SendUpdateNotificationGWIA(domainPath, domainName, gatewayName);
         saved = false;
      }
   }
}
