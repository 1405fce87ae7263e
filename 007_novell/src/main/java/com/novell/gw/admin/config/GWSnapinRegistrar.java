package com.novell.gw.admin.config;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorEngine;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.scope.GlobalScope;
import com.novell.application.console.snapin.scope.NamespaceScope;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;

import java.util.Vector;

/**
 * Registers the core GroupWise snapins: the service, the two GroupWise namespaces, the icons, the
 * property page proxies, the menus and popups on NDS objects and the creators. The GroupWise View
 * and its menus are registered by view.GWViewRegistrar, the diagnostics menu by DiagRegistrar.
 */
public class GWSnapinRegistrar implements Registration
{
	private static final String NDS = NDSNamespace.name;
	private static final String PAGE_PROXY = "com.novell.gw.admin.config.props.GWPageProxy";
	private static final String NDS_PAGE_PROXY = "com.novell.gw.admin.config.props.NDSPageProxy";
	private static final String EXT_PAGE_PROXY = "com.novell.gw.admin.config.props.GWExtPageProxy";

	/**
	 * The page proxies are registered once per page id (the instance data). Ids come in blocks of
	 * 20 per object class; the first id of a block must come first, since it sets up the directory
	 * context that the other pages of the object reuse.
	 */
	private static final Object[][] NDS_PAGES = {
		{"User", PAGE_PROXY, new int[] {0, 1, 2, 3, 4, 5, 6}, NDS_PAGE_PROXY, new int[] {7}},
		{"GroupWise Resource", PAGE_PROXY, new int[] {20, 21, 22, 23}},
		{"GroupWise Distribution List", PAGE_PROXY, new int[] {40, 41, 42, 43}},
		{"GroupWise Agent", PAGE_PROXY, new int[] {60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70}, NDS_PAGE_PROXY, new int[] {71}},
		{"GroupWise Gateway", PAGE_PROXY, new int[] {60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70}, NDS_PAGE_PROXY, new int[] {71}},
		{"Group", PAGE_PROXY, new int[] {80}},
		{"GroupWise Domain", PAGE_PROXY, new int[] {100, 101, 102, 103, 104, 105}},
		{"GroupWise Post Office", PAGE_PROXY, new int[] {120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130}},
		{"GroupWise External Entity", PAGE_PROXY, new int[] {140, 141, 142, 143, 144, 145, 146, 147}, NDS_PAGE_PROXY, new int[] {148}},
		{"GroupWise Library", PAGE_PROXY, new int[] {160, 161, 162}},
		{"Organizational Role", PAGE_PROXY, new int[] {240}},
		{"Organization", NDS_PAGE_PROXY, new int[] {180, 181}},
		{"Organizational Unit", NDS_PAGE_PROXY, new int[] {200, 201}},
		{"Template", NDS_PAGE_PROXY, new int[] {220, 221}}
	};

	/** The FLAIM-only objects of the GroupWise namespaces, shown by GWExtPageProxy. */
	private static final Object[][] EXT_PAGES = {
		{"ExternalDomainDirContext", EXT_PAGE_PROXY, new int[] {260, 261, 262}},
		{"ExternalPostOfficeDirContext", EXT_PAGE_PROXY, new int[] {280, 281, 282, 283}},
		{"ExternalUserDirContext", EXT_PAGE_PROXY, new int[] {300, 301, 302, 303, 304, 305, 306, 307}},
		{"ExternalResourceDirContext", EXT_PAGE_PROXY, new int[] {320, 321, 322, 323}},
		{"ExternalGroupDirContext", EXT_PAGE_PROXY, new int[] {340, 341, 342}},
		{"ExternalGatewayDirContext", EXT_PAGE_PROXY, new int[] {360, 361, 362, 363}},
		{"NicknameDirContext", EXT_PAGE_PROXY, new int[] {380}}
	};

	/**
	 * The other objects of the GroupWise namespaces and the class of their directory objects, whose
	 * pages (NDS_PAGES) they show, as GW View Properties shows them.
	 */
	private static final String[][] DIRECTORY_CLASSES = {
		{"UserDirContext", "User"},
		{"EntityDirContext", "GroupWise External Entity"},
		{"ResourceDirContext", "GroupWise Resource"},
		{"GroupDirContext", "GroupWise Distribution List"},
		{"LibraryDirContext", "GroupWise Library"},
		{"DomainDirContext", "GroupWise Domain"},
		{"PostOfficeDirContext", "GroupWise Post Office"},
		{"POADirContext", "GroupWise Agent"},
		{"MTADirContext", "GroupWise Agent"},
		{"GatewayDirContext", "GroupWise Gateway"}
	};

	/** Each NDS class and the tool that creates objects of it. */
	private static final String[][] CREATORS = {
		{"GroupWise Domain", "GWNewDomainTool"},
		{"GroupWise Post Office", "GWNewPOTool"},
		{"GroupWise Agent", "GWNewAgentTool"},
		{"GroupWise Gateway", "GWNewGatewayTool"},
		{"GroupWise Library", "GWNewLibraryTool"},
		{"GroupWise External Entity", "GWNewExternalEntityTool"},
		{"GroupWise Distribution List", "GWNewDLTool"},
		{"GroupWise Resource", "GWNewRsrcTool"}
	};

	/**
	 * An unsupported platform gets an empty array, so none of the GroupWise snapins load.
	 */
	public RegistrationItem[] getRegistration()
	{
		if (!GWServiceSnapin.isPlatformSupported())
			return new RegistrationItem[0];

		Vector v = new Vector();
		String[] gwNamespaces = {GwFlatNamespace.name, GwHierNamespace.name};

		v.addElement(new RegistrationItem(new GlobalScope(Shell.SNAPIN_SERVICE), "com.novell.gw.admin.config.GWServiceSnapin"));
		v.addElement(new RegistrationItem(new GlobalScope(Shell.SNAPIN_NAMESPACE), "com.novell.gw.admin.config.GwFlatNamespace"));
		v.addElement(new RegistrationItem(new GlobalScope(Shell.SNAPIN_NAMESPACE), "com.novell.gw.admin.config.GwHierNamespace"));

		// The system menus do not depend on the selection.
		v.addElement(new RegistrationItem(new GlobalScope(Shell.SNAPIN_MENU), "com.novell.gw.admin.toolmenu.sys.GWSystemOpsMenu"));
		v.addElement(new RegistrationItem(new GlobalScope(Shell.SNAPIN_MENU), "com.novell.gw.admin.toolmenu.sys.GWDomainMenu"));

		// The utilities act on NDS objects and on the objects of the flat namespace. The popups of
		// the flat namespace come from GWViewRegistrar.
		v.addElement(new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, NDS), "com.novell.gw.admin.config.GWUtilitiesSubMenu"));
		v.addElement(new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, GwFlatNamespace.name), "com.novell.gw.admin.config.GWUtilitiesSubMenu"));
		v.addElement(new RegistrationItem(new NamespaceScope(Shell.SNAPIN_MENU, NDS), "com.novell.gw.admin.toolmenu.diag.AttributeTracker"));
		v.addElement(new RegistrationItem(new NamespaceScope(Shell.SNAPIN_POPUP_MENU, NDS), "com.novell.gw.admin.config.GWUtilPopupSnapin"));
		v.addElement(new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_POPUP_MENU, NDS, "GroupWise Domain"), "com.novell.gw.admin.config.GWConnectMenu"));
		v.addElement(new RegistrationItem(new NamespaceScope(Shell.SNAPIN_POPUP_MENU, NDS), "com.novell.gw.admin.config.create.GWNewPopupSnapin"));

		// The creators; the distribution list and resource tools are toolbar buttons as well.
		for (int i = 0; i < CREATORS.length; i++)
			v.addElement(new RegistrationItem(new NamespaceTypeScope(CreatorEngine.SNAPIN_EXTERNAL_CREATOR, NDS, CREATORS[i][0]),
				"com.novell.gw.admin.config.create." + CREATORS[i][1]));
		v.addElement(new RegistrationItem(new GlobalScope(Shell.SNAPIN_TOOLBARITEM), "com.novell.gw.admin.config.create.GWNewDLTool"));
		v.addElement(new RegistrationItem(new GlobalScope(Shell.SNAPIN_TOOLBARITEM), "com.novell.gw.admin.config.create.GWNewRsrcTool"));
		v.addElement(new RegistrationItem(new NamespaceTypeScope(CreatorEngine.SNAPIN_CREATOR, NDS, "User"),
			"com.novell.gw.admin.config.create.GWUserCreatorSnapinPanel"));

		addPages(v, NDS, NDS_PAGES);
		for (int i = 0; i < gwNamespaces.length; i++)
		{
			v.addElement(new RegistrationItem(new NamespaceScope(Shell.SNAPIN_DISPLAYICON, gwNamespaces[i]), "com.novell.gw.admin.config.GWDisplayImage"));
			addPages(v, gwNamespaces[i], EXT_PAGES);
			for (int j = 0; j < DIRECTORY_CLASSES.length; j++)
				for (int k = 0; k < NDS_PAGES.length; k++)
					if (NDS_PAGES[k][0].equals(DIRECTORY_CLASSES[j][1]))
					{
						Object[] row = NDS_PAGES[k].clone();
						row[0] = DIRECTORY_CLASSES[j][0];
						addPages(v, gwNamespaces[i], new Object[][] {row});
					}
		}

		RegistrationItem[] items = new RegistrationItem[v.size()];
		v.copyInto(items);
		return items;
	}

	/** Each row: the object class, then pairs of proxy class and page ids. */
	private static void addPages(Vector v, String namespace, Object[][] pages)
	{
		for (int i = 0; i < pages.length; i++)
			for (int j = 1; j < pages[i].length; j += 2)
			{
				int[] ids = (int[])pages[i][j + 1];
				for (int k = 0; k < ids.length; k++)
					v.addElement(new RegistrationItem(new NamespaceTypeScope(Shell.SNAPIN_PAGE, namespace, (String)pages[i][0]),
						(String)pages[i][j], new Integer(ids[k])));
			}
	}
}
