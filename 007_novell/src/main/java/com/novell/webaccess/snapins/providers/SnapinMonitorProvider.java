package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

/**
 * <p>Title:       SnapinProviders</p>
 * <p>Description: The GroupWise Monitor Provider class.</p>
 */
 
public class SnapinMonitorProvider extends SnapinProvider
{
        
    public SnapinMonitorProvider(){}
   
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
		* @return an array of snapins, or null if the provider type does not match
		*/
		public Snapin[] getSnapins(Scope scope, SnapinContext sc)
		{
		    int i;
		    Snapin[] monitorProviders = null;
		    Snapin[] newProviders = null;
		    
		    // The superclass call runs before providerType is read.
		    monitorProviders = super.getSnapins(scope, sc);
			
		    // With no provider type or no superclass result, no extension is offered.
		    if(providerType == null || monitorProviders == null)
		    {
		        return null;
		    }
		
		    // An exact, case-sensitive match gives one Monitor page. Any other type returns null.
		    // SnapinGenericProvider excludes this same string.
		    if((providerType.toString().equals("GroupWise Monitor Provider")) == true)
		    {
		        i = monitorProviders.length;
		        newProviders = new Snapin[1];
		        newProviders[0] = new SnapinMonitorProviderBase();
		        return newProviders;
		    }
		    return null;
		}
}
