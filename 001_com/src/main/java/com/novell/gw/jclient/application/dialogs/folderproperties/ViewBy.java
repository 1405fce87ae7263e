package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.bl.eng_impl.displaysettings.FolderDisplaySettings;

import javax.swing.JComponent;

/**
 * A view type of the display settings panes: its name (shown in the combo and used as the card
 * name), its view mode ID and its left and right panes.
 */
public abstract class ViewBy {
	private final String name;
	private final int ID;

	protected ViewBy(String name, int ID) {
		this.name = name;
		this.ID = ID;
	}

	public String getName() {
		return name;
	}

	public int getID() {
		return ID;
	}

	public abstract JComponent getLeftPane();

	public abstract JComponent getRightPane();

	public abstract void readDisplayProperties(FolderDisplaySettings settings);

	public abstract void writeDisplayProperties(FolderDisplaySettings settings);

	public String toString() {
		return name;
	}
}
