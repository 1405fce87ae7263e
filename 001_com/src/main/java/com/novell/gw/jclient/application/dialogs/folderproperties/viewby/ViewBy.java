/*
 * Base for the view-by pages: it holds the folder display settings, a property manager that tracks
 * registered controls, and a button that opens a further display-settings dialog.
 * setFolderDisplaySettings must run before the load and save paths, since folderDisplaySettings
 * starts null and both use it. isChangedProperties reports a change when the property manager sees
 * one or after that dialog has been confirmed with changes. The button's action saves pending
 * changes first, opens the dialog over the enclosing window, then reloads and notifies the owning
 * ViewBySettings.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeEvent;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeListener;
import com.novell.gw.jclient.application.controls.propertymanager.PropertyManager;
import com.novell.gw.jclient.application.dialogs.folderproperties.MoreDisplaySettingsDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Base class for all possible view bys
 **/
public abstract class ViewBy implements Savable {
	private static final Logger logger= Logger.getLogger(ViewBy.class);
	protected PropertyManager propertyManager= new PropertyManager();
	protected JButton btnMoreDisplaySettings= new OrientableButton(new MoreDisplaySettingsAction());
	/**
	 * Null until setFolderDisplaySettings is called; saveProperties dereferences it.
	 */
	protected IFolderDisplaySettings folderDisplaySettings;
	protected final String userGuid;
	protected final IFolder folder;
	private final ViewBySettings viewBySettings;
	/**
	 * Set once the extra dialog is confirmed with changes; nothing shown resets it.
	 */
	private boolean aditionalSettingsChanged= false;

	protected ViewBy(String userGuid, IFolder folder, ViewBySettings viewBySettings) {
		this.userGuid= userGuid;
		this.folder= folder;
		this.viewBySettings= viewBySettings;
	}

	public IFolderDisplaySettings getFolderDisplaySettings() {
		return folderDisplaySettings;
	}


	public void setFolderDisplaySettings(IFolderDisplaySettings folderDisplaySettings) {
		this.folderDisplaySettings= folderDisplaySettings;
		// Loads immediately, so subclass overrides fill their controls from the new settings.
		loadProperties();
	}

	public abstract int getViewMode();

	public void addGWPropertyChangeListener(GWPropertyChangeListener listener) {
		propertyManager.addGWPropertyChangeListener(listener);
	}


	public void removeGWPropertyChangeListener(GWPropertyChangeListener listener) {
		propertyManager.removeGWPropertyChangeListener(listener);
	}


	@Override
    public boolean isChangedProperties() {
		return aditionalSettingsChanged || propertyManager.hasChangedProperties();
	}


	@Override
    public boolean loadProperties() {
		// Initial properties are read only on the first load; later calls skip that step.
		if (!propertyManager.hasReadInitialProperties()) {
			propertyManager.readInitialProperties();
		}
		return true;
	}

	public abstract JPanel getLeftPanel();

	public abstract JPanel getRightPanel();

	public abstract String getViewName();


	@Override
    public boolean saveProperties() {
		logger.debug("saveProperties (View Mode: " + getViewName() + ")");
		// Returns whether the settings accepted the view mode, which subclasses combine into their
		// own result.
		return folderDisplaySettings.setViewMode(getViewMode());
	}


	@Override
    public String toString() {
		return getViewName();
	}


	private class MoreDisplaySettingsAction extends AbstractAction {
		public MoreDisplaySettingsAction() {
			super(StringResources.MORE_DISPLAY_SETTINGS_D);
		}


		@Override
        public void actionPerformed(ActionEvent e) {
			// Pending page changes are saved first so the dialog works on the current settings.
			if (viewBySettings.isChangedProperties()) {
				viewBySettings.saveProperties();
			}
			MoreDisplaySettingsDialog moreDisplaySettingsDialog= null;
			// The dialog can be built only with a Dialog or Frame owner; any other ancestor, or
			// none, opens nothing.
			Window parent= SwingUtilities.getWindowAncestor(btnMoreDisplaySettings);
			if (parent instanceof Dialog) {
				moreDisplaySettingsDialog= new MoreDisplaySettingsDialog((Dialog) parent, userGuid, folder, folderDisplaySettings);
			} else if (parent instanceof Frame) {
				moreDisplaySettingsDialog= new MoreDisplaySettingsDialog((Frame) parent, userGuid, folder, folderDisplaySettings);
			}
			if (moreDisplaySettingsDialog != null) {
				moreDisplaySettingsDialog.setLocationRelativeTo(parent);
				moreDisplaySettingsDialog.setVisible(true);
				// Only a confirmed dialog that changed something marks the page changed and
				// triggers a reload.
				if (moreDisplaySettingsDialog.isChangedProperties() && moreDisplaySettingsDialog.isOkActionProcessed()) {
					aditionalSettingsChanged= true;
					viewBySettings.setFolderDisplaySettings(folderDisplaySettings);
					// Fires a property-change event with null source and value so listeners
					// re-check the changed state.
					viewBySettings.processGWPropertyChangeEvent(new GWPropertyChangeEvent(null, null));
				}
			}
		}
	}
}
