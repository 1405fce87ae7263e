package com.novell.gw.admin.toolmenu.diag;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.gw.admin.config.GWServiceSnapin;

/**
 * Registrar for the GroupWise Diagnostics menu items.
 */
public class DiagRegistrar implements Registration
{
	/**
	 * Returns a list of registration items.
	 */
	public RegistrationItem[] getRegistration()
	{
		/*
			Only include if the platform is supported
		*/
		if( GWServiceSnapin.isPlatformSupported() == false )
		{
			// An empty array, not null, registers no menu items on unsupported platforms.
			return new RegistrationItem[0];
		}
		
		// The same submenu class is registered for both the NDS and the flat namespace so the
		// diagnostics menu appears in either.
		return new RegistrationItem[] {
			new RegistrationItem(
				new NamespaceScope(Shell.SNAPIN_MENU, NDSNamespace.name),
						"com.novell.gw.admin.toolmenu.diag.GwDiagnosticsSubMenu"),
			new RegistrationItem(
				new NamespaceScope(Shell.SNAPIN_MENU, "GroupWise Flat Namespace"),
						"com.novell.gw.admin.toolmenu.diag.GwDiagnosticsSubMenu")
		};
	}
}
