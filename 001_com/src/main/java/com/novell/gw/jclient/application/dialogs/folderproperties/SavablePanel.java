package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;

import java.awt.LayoutManager;

import org.apache.log4j.Logger;

/**
 * A panel for the tabs in the Folder Properties dialog box
 * that can load and save its own state (properties).
 */
public class SavablePanel extends OrientablePanel implements Savable {
	private static final Logger logger = Logger.getLogger(SavablePanel.class);
	
	/**
	 * Subclasses register their editable views here; change detection reads from this manager.
	 */
	protected final PropertyManager propertyManager = new PropertyManager();
	
	public SavablePanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public SavablePanel(LayoutManager layout) {
		super(layout);
	}

	public SavablePanel() {
		super();
	}
	
	/** Determine if the data is dirty and should be saved */	
	public boolean isChangedProperties() {
		logger.debug("isChangedProperties");
		return propertyManager.hasChangedProperties();
	}
	
	/** Save this data; the actual saving is left to subclasses. */
	public boolean saveProperties() {
		logger.debug("saveProperties");
		
		// saving operation is delegated to
		// subclass implementations
		propertyManager.printChanges();
		
		// subclasses return false if the save did not succeed
		return true;
	}
	
	/** Load this data, if it hasn't been loaded. */
	public boolean loadProperties() {
		logger.debug("loadProperties");
		// The initial values are read only once, so later loads keep the first baseline.
		// Subclasses call this after filling their views.
		if (!propertyManager.hasReadInitialProperties()) {
			propertyManager.readInitialProperties();
		}
		
		return true;
	}


}
