/*
 * Builds the console's registration list, where each RegistrationItem pairs a scope with a snapin
 * class given by its fully qualified name. A scope combines a snapin kind (service, view, toolbar
 * item, status bar item, menu or popup menu) with the "GroupWise Flat Namespace" namespace, the
 * "GroupWise View" view, or both. Several classes are listed under more than one scope. For
 * example, GWViewPopup appears under the namespace menu, the namespace popup and the
 * namespace-plus-view popup, which matches the menu and popup branches of its initSnapin.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.GlobalViewScope;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTreeObjectsScope;
import com.novell.application.console.snapin.scope.NamespaceViewScope;
import com.novell.gw.admin.config.GWServiceSnapin;

/**
 * Registers the GroupWise View snapins, or none when the platform
 * is not supported.
 */
public class GWViewRegistrar implements Registration
{
    /**
     * Called by the console to learn which snapins to register and under which scopes.
     */
    public RegistrationItem[] getRegistration()
    {
    	// On an unsupported platform an empty array is returned rather than null, so no GroupWise
    	// snapin is registered.
    	if (!GWServiceSnapin.isPlatformSupported())
    		return new RegistrationItem[0] ;
    		
		// Class names are plain strings, so renaming or moving any listed class breaks its
		// registration without a compile error. Multi-selection popups map to
		// GWViewMultiSelectPopup, separate from the single-selection GWViewPopup, and GWView is
		// registered both as a global service and as the view for flat-namespace tree objects.
		return new RegistrationItem[]
		{
		new RegistrationItem(
			 new GlobalScope(Shell.SNAPIN_SERVICE),
			 "com.novell.gw.admin.view.GWView"),

		new RegistrationItem(
			 new NamespaceTreeObjectsScope(Shell.SNAPIN_VIEW, 
										"GroupWise Flat Namespace"),
			 "com.novell.gw.admin.view.GWView"),

		new RegistrationItem(
			new GlobalViewScope(Shell.SNAPIN_TOOLBARITEM, "GroupWise View"),
			"com.novell.gw.admin.view.GWViewToolBar"),
		new RegistrationItem(
			new GlobalViewScope(Shell.SNAPIN_TOOLBARITEM, "GroupWise View"),
			 "com.novell.gw.admin.view.GWViewSortToolBar"),
		new RegistrationItem(
			new GlobalViewScope(Shell.SNAPIN_STATUSBARITEM, "GroupWise View"),
			 "com.novell.gw.admin.view.GWViewStatusBar"),

		new RegistrationItem(
			new GlobalViewScope(Shell.SNAPIN_MENU, "GroupWise View"),
			 "com.novell.gw.admin.view.GWViewOptionsMenu"),

		new RegistrationItem(
			new NamespaceScope(Shell.SNAPIN_MENU, 
				"GroupWise Flat Namespace"),
			"com.novell.gw.admin.view.GWViewNewPopup"),
			
		new RegistrationItem(
			new NamespaceScope(Shell.SNAPIN_POPUP_MENU, 
				"GroupWise Flat Namespace"),
			"com.novell.gw.admin.view.GWViewNewPopup"),
			
		new RegistrationItem(
			new NamespaceViewScope(Shell.SNAPIN_POPUP_MENU,  
				"GroupWise Flat Namespace", "GroupWise View"),
			"com.novell.gw.admin.view.GWViewNewPopup"),

        new RegistrationItem(
            new NamespaceScope(Shell.SNAPIN_POPUP_MENU, 
                "GroupWise Flat Namespace"),
            "com.novell.gw.admin.config.GWUtilPopupSnapin"),
		new RegistrationItem(
			new NamespaceViewScope(Shell.SNAPIN_POPUP_MENU,  
				"GroupWise Flat Namespace", "GroupWise View"),
			"com.novell.gw.admin.config.GWUtilPopupSnapin"),

		new RegistrationItem(
			new NamespaceScope(Shell.SNAPIN_MENU,
				"GroupWise Flat Namespace"),
			"com.novell.gw.admin.view.GWViewPopup"),
		new RegistrationItem(
			new NamespaceScope(Shell.SNAPIN_POPUP_MENU,
				"GroupWise Flat Namespace"),
			"com.novell.gw.admin.view.GWViewPopup"),
		new RegistrationItem(
			new NamespaceViewScope(Shell.SNAPIN_POPUP_MENU,  
				"GroupWise Flat Namespace", "GroupWise View"),
			"com.novell.gw.admin.view.GWViewPopup"),

		new RegistrationItem(
			new MultiSelectNamespaceScope(Shell.SNAPIN_POPUP_MENU,
                "GroupWise Flat Namespace"),
			"com.novell.gw.admin.view.GWViewMultiSelectPopup"),

		new RegistrationItem(
			new NamespaceScope(Shell.SNAPIN_MENU,
				"GroupWise Flat Namespace"),
			"com.novell.gw.admin.view.GWViewMainMenu")
		};
    }
}
