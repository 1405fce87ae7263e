/*
 * Keeps a drag over a drop target accepted only when it carries the user-context flavor and a
 * flavor labelled with the name of the user logged in here; the other drag callbacks do nothing,
 * and the drop itself is left to subclasses, since the class is abstract. dragOver gets that name
 * from EngineCommandManager, then scans the offered flavors for one whose representation class is
 * GWUserInfo. Class objects are found by name once and cached in static fields.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import org.apache.log4j.Logger;

public abstract class GWDropTargetListener implements DropTargetListener {
	private static Logger logger=Logger.getLogger((GWDropTargetListener.cachedDropTargetListenerClass == null) ? (GWDropTargetListener.cachedDropTargetListenerClass = classForName("com.novell.gw.jclient.bl.impl.dnd.GWDropTargetListener")) : GWDropTargetListener.cachedDropTargetListenerClass);

	public void dragEnter(DropTargetDragEvent dtde) {
	}
	
	public void dragOver(DropTargetDragEvent evnt) {
		String userName = EngineCommandManager.getUserInfo().getName();
		if (!evnt.isDataFlavorSupported(GWFlavors.userContextFlavor)) {
			evnt.rejectDrag();
			return;
		}
		int count = evnt.getCurrentDataFlavorsAsList().size();
		int i = 0;
		DataFlavor dataFlavor = null;
		// If no flavor has GWUserInfo as its representation class, the loop ends with dataFlavor
		// holding the last flavor, and that one is compared below.
		for (i = 0; i < count; i++) {
			dataFlavor = evnt.getCurrentDataFlavors()[i];
			if (dataFlavor.getRepresentationClass().equals(
					(cachedGWUserInfoClass == null) ? (cachedGWUserInfoClass = classForName("com.novell.gw.jclient.bl.om.GWUserInfo")) : cachedGWUserInfoClass))
				break;
		}
		// Rejects unless the chosen flavor's presentable name equals userName, the name of the
		// user logged in here. Otherwise the drag is left as it stands.
		if (!dataFlavor.getHumanPresentableName().equals(userName)) {
			evnt.rejectDrag();
			return;
		}
	}
	
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}
	
	public void dragExit(DropTargetEvent dte) {
	}
	
	
	static Class cachedDropTargetListenerClass;
	static Class cachedGWUserInfoClass;
	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be called
	 * from static field initializers.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
