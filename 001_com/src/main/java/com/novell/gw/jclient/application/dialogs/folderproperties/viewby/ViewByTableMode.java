/*
 * Shared base for table-style views, covering sort field, sort order, summary-or-columns layout
 * and group labels. Construction groups the two radio buttons, registers the controls with the
 * inherited property manager and fills the order combo with ascending then descending.
 * loadProperties copies the folder's view settings into the controls and refills the sort-field
 * list from the current data store. saveProperties writes these back after the base save, keeping
 * the visible columns as they are and changing only the sort.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class ViewByTableMode extends ViewBy
{
	protected JRadioButton rbSummary = new OrientableRadioButton(StringResources.SUMMARY);

	protected JRadioButton rbColumns = new OrientableRadioButton(StringResources.COLUMNS);

	protected JComboBox cmbSortBy = new OrientableComboBox();

	protected JComboBox cmbSortOrder = new OrientableComboBox();

	protected JCheckBox cbShowGroupLabels = new OrientableCheckBox(StringResources.SHOW_GROUP_LABELS);

	protected static final SortOrder[] SORT_ORDERS =
	{ SortOrder.ASCENDING, SortOrder.DESCENDING };

	protected ViewByTableMode(String userGuid, IFolder folder, ViewBySettings parentConrol)
	{
		super(userGuid, folder, parentConrol);
		init();
	}

	private void init()
	{
		// Putting both radio buttons in one group means selecting either one deselects the other.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(rbColumns);
		buttonGroup.add(rbSummary);

		propertyManager.addPropertyView(cmbSortBy);
		propertyManager.addPropertyView(cmbSortOrder);
		propertyManager.addPropertyView(cbShowGroupLabels);
		propertyManager.addPropertyView(rbColumns);
		propertyManager.addPropertyView(rbSummary);

		cmbSortOrder.setModel(new DefaultComboBoxModel(SORT_ORDERS));
	}

	@Override
	public boolean loadProperties()
	{
		IViewDisplaySettings settings = getFolderDisplaySettings().asViewDisplaySettings();
		cbShowGroupLabels.setSelected(settings.showGroupHeaders());

		if (settings.isSummaryView())
		{
			rbSummary.setSelected(true);
		}
		else
		{
			rbColumns.setSelected(true);
		}

		// The field list is rebuilt on every load, with contact or other fields as the folder
		// requires. A new model selects its first item, so with no saved sort field the first
		// field stays selected and the order combo keeps its current choice.
		cmbSortBy.setModel(new DefaultComboBoxModel(GWCommandManager.getInstance(userGuid)
				.getCurrentDataStore().getDisplayColumnFields(folder.isContactsFolder())));

		IColumnFieldInfo sortField = settings.getColumnAndSortInfo().getSortField();

		if (sortField != null)
		{
			// sort option 16 is ascending, 17 descending
			cmbSortBy.setSelectedItem(sortField);
			cmbSortOrder.setSelectedItem(sortField.getSortOption() == 16 ? SortOrder.ASCENDING
					: SortOrder.DESCENDING);
		}

		return super.loadProperties();
	}

	@Override
	public boolean saveProperties()
	{
		boolean result = super.saveProperties();

		IViewDisplaySettings settings = folderDisplaySettings.asViewDisplaySettings();
		settings.setShowGroupHeaders(cbShowGroupLabels.isSelected());
		settings.setSummaryView(rbSummary.isSelected());

		// The visible columns are read back and passed on unchanged, so only the sort part is
		// altered.
		IColumnFieldInfo[] columns = settings.getColumnAndSortInfo().getVisibleColumns();

		IColumnFieldInfo sortField = (IColumnFieldInfo) cmbSortBy.getSelectedItem();

		// The option is set on the selected field object itself; for example, choosing descending
		// stores 17 on it before it is handed over.
		sortField
				.setSortOption(cmbSortOrder.getSelectedItem().equals(SortOrder.ASCENDING) ? 16
						: 17);

		// If the base save fails, the && skips setColumnAndSortInfo entirely, although the header
		// and summary settings above have already been set.
		return result && settings.setColumnAndSortInfo(columns, sortField);
	}

	@Override
	public JPanel getLeftPanel()
	{
		JPanel result = new OrientablePanel();
		result.setLayout(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.fill = GridBagConstraints.HORIZONTAL;

		result.add(new OrientableLabel(StringResources.SORT_BY_C), constraints);
		constraints.gridy++;

		result.add(cmbSortBy, constraints);
		constraints.gridy++;
		constraints.insets.top = 10;

		result.add(new OrientableLabel(StringResources.SORT_ORDER_C), constraints);
		constraints.gridy++;
		// The constraints object is reused and each add copies its values, so the top gap set for
		// the order label must be reset to 0 before the order combo is added.
		constraints.insets.top = 0;
		// Only the last row gets weight, which keeps the rows above at the top left.
		constraints.weightx = 1;
		constraints.weighty = 1;

		result.add(cmbSortOrder, constraints);

		return result;
	}
}
