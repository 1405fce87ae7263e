/*
 * Details view for contact folders, built directly on the table-mode base and reporting mode 1,
 * the same key the message details view uses. Its right panel stacks the summary and columns radio
 * buttons, the group-labels box and the inherited more-settings button.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

public class ViewByDetails_Contacts extends ViewByTableMode
{
	protected ViewByDetails_Contacts(String userGuid, IFolder folder, ViewBySettings parentConrol)
	{
		super(userGuid, folder, parentConrol);
	}

	@Override
	public JPanel getRightPanel()
	{
		JPanel result = new OrientablePanel(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		result.add(rbSummary, constraints);
		constraints.gridy++;
		result.add(rbColumns, constraints);

		constraints.gridy++;
		constraints.insets.top = 10;
		result.add(cbShowGroupLabels, constraints);

		constraints.gridy++;
		constraints.weightx = 1;
		// The button row takes all the spare space and anchors at the last line start, so it sits
		// at the bottom while the rows above stay at the top.
		constraints.weighty = 1;
		constraints.insets.top = 10;
		constraints.anchor = GridBagConstraints.LAST_LINE_START;
		result.add(btnMoreDisplaySettings, constraints);

		return result;
	}

	@Override
	public int getViewMode()
	{
		return 1;
	}

	@Override
	public String getViewName()
	{
		return StringResources.DETAILS;
	}
}
