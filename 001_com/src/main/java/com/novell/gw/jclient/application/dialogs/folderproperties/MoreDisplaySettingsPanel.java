/*
 * Lays out the left and right parts of an AdvancedViewBySettings side by side and passes the
 * Savable calls on to it. The given display settings are wrapped in a DisplaySettingsSaver before
 * being loaded into the view settings.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.Savable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.folderproperties.viewby.AdvancedViewBySettings;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class MoreDisplaySettingsPanel extends OrientablePanel implements Savable
{
	private AdvancedViewBySettings advancedViewBySettings;
	private IFolderDisplaySettings folderDisplaySettings;
	private final String userGuid;
	private final IFolder folder;

	public MoreDisplaySettingsPanel(IFolderDisplaySettings folderDisplaySettings, String userGuid, IFolder folder)
	{
		// The wrapper, not the caller's object, is handed to the view settings in loadProperties.
		this.folderDisplaySettings = new DisplaySettingsSaver(folderDisplaySettings);
		this.userGuid = userGuid;
		this.folder = folder;
		init();
		buildUI();
		loadProperties();
	}

	private void init()
	{
		advancedViewBySettings = new AdvancedViewBySettings(userGuid, folder);
	}

	private void buildUI()
	{
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Both cells get weight 1 on both axes, so the two parts share extra space equally; the
		// right part also gets a 10-pixel left inset.
		gbc.weightx = 1f;
		gbc.weighty = 1f;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		add(advancedViewBySettings.getLeftPanel(), gbc);

		gbc.gridx++;
		gbc.insets.left = 10;
		add(advancedViewBySettings.getRightPanel(), gbc);
	}

	public boolean isChangedProperties()
	{
		return advancedViewBySettings.isChangedProperties();
	}

	public boolean saveProperties()
	{
		// The view settings are saved first, then the wrapper's saveChangedSettings runs. The
		// returned value comes from the view settings only.
		boolean isChangeView = advancedViewBySettings.saveProperties();
		if (folderDisplaySettings instanceof DisplaySettingsSaver)
		{
			((DisplaySettingsSaver) folderDisplaySettings).saveChangedSettings();
		}
		return isChangeView;
	}

	public boolean loadProperties()
	{
		// Loads the wrapped settings into the view controls and returns the result of that call.
		return advancedViewBySettings.setFolderDisplaySettings(folderDisplaySettings);
	}
}
