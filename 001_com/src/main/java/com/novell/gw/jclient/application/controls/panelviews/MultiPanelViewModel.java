package com.novell.gw.jclient.application.controls.panelviews;

import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * View model for one folder: reads the column count from the folder's display settings and hands
 * panel layout changes to a PanelsManager.
 */
public class MultiPanelViewModel {
    private static Logger logger = Logger.getLogger(MultiPanelViewModel.class);

    // the settings manager for the native folder
    private PanelsManager panelsManager;

    // the settings for the native folder
    private IFolderDisplaySettings nativeDisplaySettings;

    // the folder
    private IFolder folder;

    private String userGuid;

    /**
     * Creates a model for a folder
     *
     * @param folder    the folder to associate this model to
     * @param userGuid the user guid
     */
    MultiPanelViewModel(IFolder folder, String userGuid) {
		if (folder == null)
			throw new IllegalArgumentException("folder is null");

		if (userGuid == null)
			throw new IllegalArgumentException("userGuid is null");

		logger.debug("creatind MultiPanelViewModel for folder: " + folder);

		this.folder = folder;
        this.userGuid = userGuid;
		this.nativeDisplaySettings = this.folder.getDisplaySettings();
		this.panelsManager = PanelsManager.getInstance(this.nativeDisplaySettings);

		// Display settings are checked only when the folder defines at least one panel.
		if (hasPanels()) panelsManager.checkDisplaySettings();
	}

	/**
	 * Returns the panels for the given column. This list is ordered such that panels are arranged from top to bottom.
	 *
	 * @param columnNum the column number
	 * @return the panels for this column
	 */
	public List<IPanelDisplaySettings> getPanelsForColumn(int columnNum) {
		return panelsManager.getPanelsForColumn(columnNum);
	}

	/**
	 * Returns the column mode defined for the native-folder.
	 *
	 * @return the columns mode
	 */
	public int getColumnsMode() {
		// Always read from the folder's settings; setColumnsMode does not change it.
		return nativeDisplaySettings.getPanelColumnCount();
	}
    
	/**
	 * Does nothing.
	 *
	 * @param columnsMode the columns mode
	 */
	public void setColumnsMode(int columnsMode)
	{
	}

	/**
	 * Returns the amount of panels in the given column.
	 *
	 * @param columnNumber the column to return the panels amount for
	 * @return the amount of panels in the given column
	 */
	public int getColumnPanelsAmount(int columnNumber) {
		return panelsManager.getPanelsCountForColumn(columnNumber);
	}

	/**
	 * Returns the total amount of panels for the current folder.
	 *
	 * @return the total amount of panels for the current folder
	 */
	public int getPanelsAmount() {
		return nativeDisplaySettings.getPanelCount();
	}

	/**
	 * Indicates whether panels have been defined for this folder model
	 *
	 * @return <tt>true</tt> if panels have been defined for this folder model
	 */
	public boolean hasPanels() {
		return getPanelsAmount() > 0;
	}

	/**
	 * Removes the panel from the given column and row.
	 *
	 * @param columnNum the column number to remove the panel from
	 * @param rowNum    the row to remove the panel from
	 */
	public void remove(int columnNum, int rowNum) {
        panelsManager.remove(columnNum, rowNum);

        // If the target is UserFolder and it's empty
        if (folder instanceof UserFolder && nativeDisplaySettings.getPanelCount() == 0)
        {
           logger.debug("Home folder has no panels > removing its model");
           // Remove this model from the MultiPanelViewModelManager
           MultiPanelViewModelManager.getInstance().removeModel(folder);
        }
    }

	/**
	 * Inserts the specified panel to the specified position
	 *
	 * @param panelSettings the panel display settings
	 * @param columnNum     the column number to put the panel into
	 * @param rowNum        the row number to put the panel into
	 */
	public void insert(IPanelDisplaySettings panelSettings, int columnNum, int rowNum) {
        panelsManager.insert(panelSettings, columnNum, rowNum);
    }

	/**
	 * Moves the specified panel to the new position in this model.
	 *
	 * @param panelSettings the panel display settings to move
	 * @param destColNum    the column number to move the panel to
	 * @param destRowNum    the row number to move the panel to
	 * @return <tt>true</tt> if move operation is valid
	 */
	public boolean move(IPanelDisplaySettings panelSettings, int destColNum, int destRowNum) {
        return panelsManager.move(panelSettings, destColNum, destRowNum);
    }

    /**
	 * Moves the specifed panel to a new column.
	 *
	 * @param panelSettings the panel display settings
	 */
	public void movePanelToNewColumn(IPanelDisplaySettings panelSettings) {
		// Columns are numbered 0 to count - 1, so the current count is the index of a new column
		// past the last one.
		panelSettings.setPanelColumnNum(getColumnsMode());
		nativeDisplaySettings.resetPanelSettings();
		panelsManager.checkDisplaySettings();
	}
}
