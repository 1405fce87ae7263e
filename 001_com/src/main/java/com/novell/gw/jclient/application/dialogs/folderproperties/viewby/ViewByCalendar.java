/*
 * Edits the calendar view's display options for a folder: whether the small month picker and the
 * calendar toolbar show, and how many day columns the week view has. Each control is registered
 * with the inherited property manager during construction. loadProperties copies the folder's view
 * display settings into the controls and then defers to the base class. saveProperties runs the
 * base save first and then writes the controls back. The left panel stacks the controls, and the
 * right panel holds only the inherited more-settings button.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class ViewByCalendar extends ViewBy
{
	protected JCheckBox cbShowMonthPicker = new OrientableCheckBox(StringResources.SHOW_MONTH_PICKER);

	protected JCheckBox cbShowCalendarToolbar = new OrientableCheckBox(
			StringResources.SHOW_CALENDAR_TOOLBAR);

	/**
	 * Starts at 1 and allows whole values from 1 to 99 in steps of 1; because the model is built
	 * from int values, its value is an Integer, which saveProperties relies on when it casts.
	 */
	protected JSpinner spnOnWeekViewShowDays = new OrientableSpinner(new SpinnerNumberModel(1, 1, 99, 1));

	protected ViewByCalendar(String userGuid, IFolder folder, ViewBySettings parentConrol)
	{
		super(userGuid, folder, parentConrol);
		init();
	}

	private void init()
	{
		propertyManager.addPropertyView(cbShowCalendarToolbar);
		propertyManager.addPropertyView(cbShowMonthPicker);
		propertyManager.addPropertyView(spnOnWeekViewShowDays);
	}

	@Override
	public JPanel getLeftPanel()
	{
		JPanel result = new OrientablePanel(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.LINE_START;

		result.add(cbShowMonthPicker, constraints);

		constraints.gridy++;
		// Constraints are copied on each add, so this 10-pixel bottom gap applies to the toolbar
		// box and, since it is never reset, to the days row as well.
		constraints.insets.bottom = 10;

		result.add(cbShowCalendarToolbar, constraints);

		constraints.gridy++;
		// Giving the last row all the spare width and height keeps the rows above packed against
		// the top line-start corner.
		constraints.weightx = 1;
		constraints.weighty = 1;

		result.add(createOnWeekViewShowNDaysPanel(), constraints);

		return result;
	}

	protected JPanel createOnWeekViewShowNDaysPanel()
	{
		JPanel result = new OrientablePanel(new FlowLayout());
		result.add(new OrientableLabel(StringResources.ON_WEEK_VIEW_SHOW));
		result.add(spnOnWeekViewShowDays);
		result.add(new OrientableLabel(StringResources.DAYS));
		return result;

	}

	@Override
	public JPanel getRightPanel()
	{
		JPanel result = new OrientablePanel(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridy = 0;
		constraints.weightx = 1;
		constraints.weighty = 1;
		constraints.anchor = GridBagConstraints.LAST_LINE_START;

		result.add(btnMoreDisplaySettings, constraints);

		return result;
	}

	@Override
	public boolean loadProperties()
	{
		IViewDisplaySettings settings = folderDisplaySettings.asViewDisplaySettings();
		cbShowCalendarToolbar.setSelected(settings.showCalToolbar());
		cbShowMonthPicker.setSelected(settings.showCalSmallMonths());
		spnOnWeekViewShowDays.setValue(settings.getCalWeekColumnCount());

		return super.loadProperties();
	}

	@Override
	public int getViewMode()
	{
		return 6;
	}

	@Override
	public String getViewName()
	{
		return StringResources.CALENDAR;
	}

	@Override
	public boolean saveProperties()
	{
		// The base save runs first, and only its result is returned, because the three setters
		// below report nothing back.
		boolean result = super.saveProperties();

		IViewDisplaySettings settings = folderDisplaySettings.asViewDisplaySettings();
		settings.setShowCalSmallMonths(cbShowMonthPicker.isSelected());
		settings.setShowCalToolbar(cbShowCalendarToolbar.isSelected());
		settings.setCalWeekColumnCount((Integer) spnOnWeekViewShowDays.getValue());

		return result;
	}
}
