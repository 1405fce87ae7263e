/*
 * Adds the provider page to the console property book on the fly. initSnapin stores the shell and
 * hides the trustee file-system page for ndaServiceProvider objects in the NDS namespace.
 * getSnapins reads the details of the selected object. When those details carry an ndaProviderType
 * attribute, it returns a single SnapinProviderBase page. The protected fields keep the state of
 * the latest getSnapins call and are overwritten on every call.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

public class SnapinProvider implements DynamicSnapin {

	protected PropertyBook thePropBook;
	protected NDSNamespace namespace;
	protected ObjectEntry theObject;
	protected NSObject nsObj;
	protected ObjectAttribute providerType;

	private Shell shell;

	private static boolean initDbOk = false;

	public boolean initSnapin(InitSnapinInfo info) {
		shell = info.getShell();
		// Tells the shell not to show the named page class on NDS objects of class
		// ndaServiceProvider.
		shell.excludePage(NDSNamespace.name, "ndaServiceProvider",
				"com.novell.admin.fssnapins.TrusteeFileSystemSnapin");
		return true;
	}

	/**
	 * Returns the provider page for the selected object, or null if the
	 * object has no provider type.
	 */
	public Snapin[] getSnapins(Scope scope, SnapinContext context) {
		Snapin[] snapins = null;
		// Any context that is not a PageSnapinContext throws ClassCastException here. A null
		// context passes the cast and is caught just below.
		PageSnapinContext pageContext = (PageSnapinContext) context;

		if (pageContext == null) {
			return null;
		}

		thePropBook = pageContext.getPropertyBook();
		// Only the first selected object counts. With several objects selected, the rest are
		// ignored.
		theObject = pageContext.getObjectCollection().getFirstElement();
		namespace = (NDSNamespace) theObject.getObjectType().getNamespace();

		// If getDetails throws, nsObj stays null and the object gets no page.
		nsObj = null;
		try {
			nsObj = ((AdminNamespace) namespace).getDetails(theObject,
					thePropBook);
		} catch (SPIException ex) {
		}

		if (nsObj == null) {
			return null;
		}

		// Only whether the attribute is present matters; its value is never read.
		providerType = nsObj.getAttribute("ndaProviderType");

		if (providerType == null) {
			// snapins is still null at this point, so the object gets no page, just as when the
			// details are missing.
			return snapins;
		}

		snapins = new Snapin[1];
		// Each call creates a new page instance, which builds its own panel in initSnapin.
		snapins[0] = new SnapinProviderBase();
		return snapins;
	}

	public boolean doSnapinsExist(Scope scope, SnapinContext context) {
		return false;
	}

	public String getSnapinName() {
		return new String("RegistrarForDynamicPages");
	}

	public String getSnapinDescription() {
		return new String("RegistrarForDynamicPages description...");
	}

	public void shutdownSnapin() {
	}
}
