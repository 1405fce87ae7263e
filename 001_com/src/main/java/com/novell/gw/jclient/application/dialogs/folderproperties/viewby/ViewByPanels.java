/*
 * Panels view option: instead of editing settings in place, its left panel offers a single button
 * that opens the customize-panels dialog for the folder and its display settings, and its right
 * panel is empty. A true result from that dialog sets a flag that makes isChangedProperties report
 * a change, while saveProperties writes nothing and reports success.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.folderproperties.CustomizePanelsDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ViewByPanels extends ViewBy
{
	private JButton btnCustomizePanels = new OrientableButton(new CustomizePanelsAction());

	/**
	 * Set by CustomizePanelsAction when the dialog returns true and never cleared here, so once
	 * set, this view reports changes for the rest of its life.
	 */
	private boolean panelSettingsChanged = false;

	protected ViewByPanels(String userGuid, IFolder folder, ViewBySettings parentConrol)
	{
		super(userGuid, folder, parentConrol);
	}

	@Override
	public JPanel getLeftPanel()
	{
		JPanel result = new OrientablePanel(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.weightx = 1;
		constraints.weighty = 1;

		result.add(btnCustomizePanels, constraints);

		return result;
	}

	@Override
	public JPanel getRightPanel()
	{
		return new JPanel();
	}

	@Override
	public int getViewMode()
	{
		return 8;
	}

	@Override
	public String getViewName()
	{
		return StringResources.PANELS;
	}

	@Override
	public boolean isChangedProperties()
	{
		return panelSettingsChanged || super.isChangedProperties();
	}

	@Override
	public boolean saveProperties()
	{
		return true;
	}

	private class CustomizePanelsAction extends AbstractAction
	{
		private CustomizePanelsAction()
		{
			super(StringResources.CUSTOMIZE_PANELS);
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The dialog is owned by whichever window currently contains the button, and the
			// controller closest to that window is passed along with it.
			Window owner = SwingUtilities.getWindowAncestor(btnCustomizePanels);

			if (CustomizePanelsDialog.show(owner, ControlsUtils.findClosestController(owner), folder,
					folderDisplaySettings, true))
			{
				panelSettingsChanged = true;
			}
		}
	}
}
