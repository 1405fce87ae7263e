/*
 * OK/Cancel dialog that hosts a MoreDisplaySettingsPanel and passes each Savable call on to it.
 * The two constructors differ only in the owner window, a Frame or a Dialog. Pressing OK saves
 * only when the panel reports changes.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;

public class MoreDisplaySettingsDialog extends OkCancelDialog implements Savable
{
	private final MoreDisplaySettingsPanel displaySettingsPanel;

	public MoreDisplaySettingsDialog(Frame frame2, String userGuid, IFolder folder,
			IFolderDisplaySettings folderDisplaySettings)
	{
		super(frame2);
		// The panel must exist before buildUI adds it to the dialog's center.
		displaySettingsPanel = new MoreDisplaySettingsPanel(folderDisplaySettings, userGuid, folder);
		buildUI();
		loadProperties();
	}

	public MoreDisplaySettingsDialog(Dialog parent, String userGuid, IFolder folder,
			IFolderDisplaySettings folderDisplaySettings)
	{
		super(parent);
		displaySettingsPanel = new MoreDisplaySettingsPanel(folderDisplaySettings, userGuid, folder);
		buildUI();
		loadProperties();
	}

	private void buildUI()
	{
		this.setTitle(StringResources.SELECT);
		displaySettingsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(displaySettingsPanel, BorderLayout.CENTER);
		add(createOkCancelButtonsPanel(), BorderLayout.PAGE_END);
		// pack sizes the dialog to the panel and the button row added above.
		pack();
	}

	/**
	 * The base OK handling runs first; the panel is then saved only when it reports changes, and
	 * Cancel never reaches this method.
	 */
	protected void processOkAction(ActionEvent ev)
	{
		super.processOkAction(ev);
		if (isChangedProperties())
		{
			saveProperties();
		}
	}

	public boolean isChangedProperties()
	{
		return displaySettingsPanel.isChangedProperties();
	}

	public boolean saveProperties()
	{
		return displaySettingsPanel.saveProperties();
	}

	public boolean loadProperties()
	{
		return displaySettingsPanel.loadProperties();
	}
}
