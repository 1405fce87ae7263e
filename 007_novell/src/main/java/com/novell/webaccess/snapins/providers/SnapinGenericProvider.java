package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * <p>Title:       SnapinProviders</p>
 * <p>Description: The generic provider class, used for provider types without a dedicated snapin.</p>
 */
 
public class SnapinGenericProvider extends SnapinProvider
{
    public SnapinGenericProvider(){}
    
    /**
    * Tell the shell whether there are snapins that should be extentions
    * for this scope and context.
    * @param scope the currently selected scope item
    * @param sc the snapin context this snapin is being asked to be an extension on
    * @see #getSnapins
    * @return always true
    */
    public boolean doSnapinsExist(Scope scope, SnapinContext sc)
    {
         // This always answers true. Whether a page is actually given is decided in getSnapins.
         return true;
    }
   
    /**
    * Return an array of snapins that should be extentions for this 
    * scope and context.
    * @param scope the currently selected scope item
    * @param sc the snapin context this snapin is being asked to be an extension on
    * @see #doSnapinsExist
    * @return an array of snapins, or null if the provider type has its own snapin
    */
    public Snapin[] getSnapins(Scope scope, SnapinContext sc)
    {
        int i;
        Snapin[] genericProviders = null;
        Snapin[] newProviders = null;
      
        // The superclass call runs before providerType is read.
        genericProviders = super.getSnapins(scope, sc);
  		
        // A null type, or a superclass that returned nothing, gets no page, not even the generic one.
        if(genericProviders == null || providerType == null)
        {
            return null;
        }
      
        // These four types have their own snapins. Any other non-null type gets the generic page.
        // A new dedicated type must be added here as well, or both pages would be offered.
        if((providerType.toString().equals("GroupWise Provider")) == false &&
            (providerType.toString().equals("LDAP Provider")) == false &&
            (providerType.toString().equals("GroupWise Document Provider")) == false &&
            (providerType.toString().equals("GroupWise Monitor Provider")) == false ) 
        {
            i = genericProviders.length;
            newProviders = new Snapin[1];
            newProviders[0] = new SnapinGenericProviderBase();
            return newProviders;
        }
        return null;
    }
}
