package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * <p>Title:       SnapinProviders</p>
 * <p>Description: The LDAP Provider class.</p>
 */
 
public class SnapinLDAPProvider extends SnapinProvider
{
    public SnapinLDAPProvider()
    {
    }
   
   /**
    * Return an array of snapins that should be extentions for this 
    * scope and context.
    * @param scope the currently selected scope item
    * @param sc the snapin context this snapin is being asked to be an extension on
    * @return an array of snapins, or null if the provider type does not match
    */
    public Snapin[] getSnapins(Scope scope, SnapinContext sc)
    {
        // doSnapinsExist is not overridden here, so the inherited answer applies.
        int i;
        Snapin[] ldapProviders = null;
        Snapin[] newProviders = null;

         // The superclass call runs before providerType is read.
         ldapProviders = super.getSnapins(scope, sc);
         // With no provider type or no superclass result, no extension is offered.
         if(providerType == null || ldapProviders == null)
         {
            return null;
         }
         
         // An exact, case-sensitive match gives one LDAP page. Any other type returns null.
         // SnapinGenericProvider excludes this same string.
         if((providerType.toString().equals("LDAP Provider")) == true)
         {            
            i = ldapProviders.length;         
            newProviders = new Snapin[1];
            newProviders[0] = new SnapinLDAPProviderBase();
            return newProviders;
         }
         return null;
    }
}
