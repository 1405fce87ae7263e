/*
 * A messaging-folder variant of the advanced table view-by page that maps the folder display
 * settings onto checkboxes, radio buttons and day spinners, and back again. The constructor's init
 * registers every control with the inherited property manager and wires listeners, so the day
 * spinners and the completed-item radio buttons follow the state of their checkboxes.
 * loadProperties reads the preview and hide flags, the box-type and item-type bit masks and the
 * day filters into the controls, then delegates to the superclass. saveProperties runs the
 * superclass save first and then writes the same values back. getLeftPanel and getRightPanel lay
 * the controls out in single-column GridBag panels.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The specific advanced view by table mode
 * variant used in messaging folders
 */
public abstract class AdvancedViewByTableMode_Messages extends AdvancedViewByTableMode {
	/**
	 * Days shown in the backward spinner when the stored backward filter is 0, which means the
	 * filter is off.
	 */
	private static final int DEFAULT_BACKWARD_VALUE= 14;
	/**
	 * Days shown in the forward spinner when the stored forward filter is 0, which means the
	 * filter is off.
	 */
	private static final int DEFAULT_FORWARD_VALUE= 30;
	protected JRadioButton rbWnenCompleted= new OrientableRadioButton(StringResources.WHEN_COMPLETED);
	protected JRadioButton rbNextDayAfterCompleted= new OrientableRadioButton(StringResources.NEXT_DAY_AFTER_COMPLETED);
	protected JCheckBox cbMessagePreview= new OrientableCheckBox(StringResources.MESSAGE_PREVIEW);
	protected JCheckBox cbHideItemsNotInTaskList= new OrientableCheckBox(StringResources.HIDE_ITEMS_NOT_IN_TASKLIST);
	protected JCheckBox cbHideTasklistItems= new OrientableCheckBox(StringResources.HIDE_TASKLIST_ITEMS_C);
	private JCheckBox cbReceived= new OrientableCheckBox(StringResources.RECEIVED);
	private JCheckBox cbSent= new OrientableCheckBox(StringResources.SENT);
	private JCheckBox cbPosted= new OrientableCheckBox(StringResources.POSTED);
	private JCheckBox cbDraft= new OrientableCheckBox(StringResources.DRAFT);
	private JCheckBox cbMail= new OrientableCheckBox(StringResources.MAIL);
	private JCheckBox cbTasks= new OrientableCheckBox(StringResources.TASKS);
	private JCheckBox cbAppointments= new OrientableCheckBox(StringResources.APPOINTMENTS);
	private JCheckBox cbDocuments= new OrientableCheckBox(StringResources.DOCUMENTS);
	private JCheckBox cbPhoneMessages= new OrientableCheckBox(StringResources.PHONE_MESSAGES);
	private JCheckBox cbReminderNotes= new OrientableCheckBox(StringResources.REMINDER_NOTES);
	private JCheckBox cbStarting= new OrientableCheckBox(StringResources.STARTING);
	private JCheckBox cbThrough= new OrientableCheckBox(StringResources.STARTING_TODAY_THROUGH);
	/**
	 * Both spinners allow 0 to 365 days in steps of 1; the initial 0 is replaced by
	 * loadProperties.
	 */
	private JSpinner spnDaysAgo= new OrientableSpinner(new SpinnerNumberModel(0, 0, 365, 1));
	private JSpinner spnDaysInTheFuture= new OrientableSpinner(new SpinnerNumberModel(0, 0, 365, 1));
	private JLabel lblDaysAgo= new OrientableLabel(StringResources.DAYS_AGO_THROUGH_THE_FUTURE);

	protected AdvancedViewByTableMode_Messages(String userGuid, IFolder folder, ViewBySettings settings) {
		super(userGuid, folder, settings);
		init();
	}


	private void init() {
		// The task-list controls start disabled in this variant; the task-list subclass enables
		// them in its constructor.
		cbHideItemsNotInTaskList.setEnabled(false);
		cbHideTasklistItems.setEnabled(false);
		rbWnenCompleted.setEnabled(false);
		rbNextDayAfterCompleted.setEnabled(false);
		// Grouping the two radio buttons makes selecting one deselect the other.
		ButtonGroup bg= new ButtonGroup();
		bg.add(rbWnenCompleted);
		bg.add(rbNextDayAfterCompleted);
		// Each control is registered so the property manager, which ViewBy.isChangedProperties
		// consults, can watch its value.
		propertyManager.addPropertyView(rbWnenCompleted);
		propertyManager.addPropertyView(rbNextDayAfterCompleted);
		propertyManager.addPropertyView(cbMessagePreview);
		propertyManager.addPropertyView(cbHideItemsNotInTaskList);
		propertyManager.addPropertyView(cbHideTasklistItems);
		propertyManager.addPropertyView(cbReceived);
		propertyManager.addPropertyView(cbSent);
		propertyManager.addPropertyView(cbPosted);
		propertyManager.addPropertyView(cbDraft);
		propertyManager.addPropertyView(cbMail);
		propertyManager.addPropertyView(cbTasks);
		propertyManager.addPropertyView(cbAppointments);
		propertyManager.addPropertyView(cbDocuments);
		propertyManager.addPropertyView(cbPhoneMessages);
		propertyManager.addPropertyView(cbReminderNotes);
		propertyManager.addPropertyView(cbStarting);
		propertyManager.addPropertyView(cbThrough);
		propertyManager.addPropertyView(spnDaysAgo);
		propertyManager.addPropertyView(spnDaysInTheFuture);
		// One listener serves both date checkboxes, because the label and spinner state depends on
		// the two together.
		ItemListener dateRangeListener= new ItemListener() {
			@Override
            public void itemStateChanged(ItemEvent e) {
				refreshDateRangeOptionComponents();
			}
		};
		cbStarting.addItemListener(dateRangeListener);
		cbThrough.addItemListener(dateRangeListener);
		// Toggling the hide checkbox re-evaluates whether the two completed-item radio buttons are
		// usable.
		cbHideTasklistItems.addItemListener(new HideItemsNotInTasklistListener());
	}


	@Override
    public boolean loadProperties() {
		IViewDisplaySettings viewDisplaySetting= folderDisplaySettings.asViewDisplaySettings();
		cbMessagePreview.setSelected(viewDisplaySetting.getMsgPreview());
		cbHideItemsNotInTaskList.setSelected(viewDisplaySetting.isHideNonChecklist());
		boolean hideCompleted= viewDisplaySetting.getHideCompleted();
		boolean hideCompletedAfterADay= viewDisplaySetting.getHideCompletedAfterADay();
		// The checkbox is on if either stored flag is set; the radio choice falls back to "when
		// completed" whenever the after-a-day flag is off, so one button is always selected even
		// if both flags are false.
		cbHideTasklistItems.setSelected(hideCompleted || hideCompletedAfterADay);
		if (hideCompletedAfterADay) {
			rbNextDayAfterCompleted.setSelected(true);
		} else {
			rbWnenCompleted.setSelected(true);
		}
		// setSelected fires item events only when the state actually changes, so both refreshes
		// are run directly to bring the enabled state and texts in line with the loaded values.
		refreshHideItemsNotInTasklist();
		refreshDateRangeOptionComponents();
		// Box type is a bit mask: 1 received, 2 sent, 4 posted, 8 draft. For example, 5 checks
		// Received and Posted and leaves Sent and Draft unchecked.
		int boxValue= folderDisplaySettings.getBoxType();
		cbReceived.setSelected((boxValue & 1) == 1);
		cbPosted.setSelected((boxValue & 4) == 4);
		cbSent.setSelected((boxValue & 2) == 2);
		cbDraft.setSelected((boxValue & 8) == 8);
		// Each item-type checkbox is checked when all bits of its ItemType value are present in
		// the stored mask.
		int itemType= folderDisplaySettings.asViewDisplaySettings().getItemType();
		cbMail.setSelected((itemType & ItemType.MAIL.getValue()) == ItemType.MAIL.getValue());
		cbReminderNotes.setSelected((itemType & ItemType.NOTE.getValue()) == ItemType.NOTE.getValue());
		cbAppointments.setSelected((itemType & ItemType.APPT.getValue()) == ItemType.APPT.getValue());
		cbPhoneMessages.setSelected((itemType & ItemType.PHONE.getValue()) == ItemType.PHONE.getValue());
		cbTasks.setSelected((itemType & ItemType.TODO.getValue()) == ItemType.TODO.getValue());
		cbDocuments.setSelected((itemType & ItemType.PROFILE.getValue()) == ItemType.PROFILE.getValue());
		int daysBackward= viewDisplaySetting.getFilterDaysBackward();
		// A stored 0 disables the filter, so with backward 0 and forward 0 both checkboxes are
		// cleared and the spinners show 14 and 30 as suggested values.
		boolean daysBackwardEnabled= (daysBackward != 0);
		cbStarting.setSelected(daysBackwardEnabled);
		spnDaysAgo.setValue(daysBackwardEnabled ? daysBackward : DEFAULT_BACKWARD_VALUE);
		int daysInFuture= viewDisplaySetting.getFilterDaysForward();
		boolean daysInFutureEnabled= (daysInFuture != 0);
		cbThrough.setSelected(daysInFutureEnabled);
		spnDaysInTheFuture.setValue(daysInFutureEnabled ? daysInFuture : DEFAULT_FORWARD_VALUE);
		// Called last so the inherited loading runs after every control holds its loaded value.
		return super.loadProperties();
	}


	/**
	 * The radio buttons are enabled only when the hide checkbox is both selected and enabled, so
	 * while this variant keeps the checkbox disabled they stay disabled too.
	 */
	private void refreshHideItemsNotInTasklist() {
		boolean enabled= cbHideTasklistItems.isSelected() && cbHideTasklistItems.isEnabled();
		rbWnenCompleted.setEnabled(enabled);
		rbNextDayAfterCompleted.setEnabled(enabled);
	}


	@Override
    public boolean saveProperties() {
		// The superclass save runs first; its result is then AND-ed with each setter, and because
		// && short-circuits, once result is false the box type and item type are not written.
		boolean result= super.saveProperties();
		IViewDisplaySettings viewDisplaySettings= folderDisplaySettings.asViewDisplaySettings();
		viewDisplaySettings.setHideNonChecklist(cbHideItemsNotInTaskList.isSelected());
		viewDisplaySettings.setMsgPreview(cbMessagePreview.isSelected());
		// The mask is rebuilt from zero, so an unchecked source clears its bit; all four checked
		// gives 1 | 4 | 2 | 8 = 15.
		int boxType= 0;
		if (cbReceived.isSelected()) {
			boxType |= 1;
		}
		if (cbPosted.isSelected()) {
			boxType |= 4;
		}
		if (cbSent.isSelected()) {
			boxType |= 2;
		}
		if (cbDraft.isSelected()) {
			boxType |= 8;
		}
		result= result && folderDisplaySettings.setBoxType(boxType);
		int itemType= 0;
		if (cbMail.isSelected()) {
			itemType |= ItemType.MAIL.getValue();
		}
		if (cbReminderNotes.isSelected()) {
			itemType |= ItemType.NOTE.getValue();
		}
		if (cbAppointments.isSelected()) {
			itemType |= ItemType.APPT.getValue();
		}
		if (cbPhoneMessages.isSelected()) {
			itemType |= ItemType.PHONE.getValue();
		}
		if (cbTasks.isSelected()) {
			itemType |= ItemType.TODO.getValue();
		}
		if (cbDocuments.isSelected()) {
			itemType |= ItemType.PROFILE.getValue();
		}
		// The item-type mask is built like the box mask, using each ItemType value as its bit.
		result= result && folderDisplaySettings.asViewDisplaySettings().setItemType(itemType);
		// The spinner model holds Integer values, so the cast matches what the model returns.
		int daysBackward= ((Integer) spnDaysAgo.getValue()).intValue();
		// An unchecked option stores 0 whatever the spinner shows, matching how loadProperties
		// reads 0 as disabled.
		viewDisplaySettings.setFilterDaysBackward(cbStarting.isSelected() ? daysBackward : 0);
		int daysInFuture= ((Integer) spnDaysInTheFuture.getValue()).intValue();
		viewDisplaySettings.setFilterDaysForward(cbThrough.isSelected() ? daysInFuture : 0);
		return result;
	}


	@Override
    public JPanel getRightPanel() {
		// Rows are stacked in one column by incrementing gridy, with insets varying the spacing
		// between sections.
		JPanel result= new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc= new GridBagConstraints();
		gbc.gridx= 0;
		gbc.gridy= 0;
		gbc.insets.bottom= 5;
		gbc.anchor= GridBagConstraints.FIRST_LINE_START;
		gbc.fill= GridBagConstraints.HORIZONTAL;
		result.add(createLabelWithSeparator(StringResources.CHOOSE_ITEM_SOURCE_C), gbc);
		gbc.gridy++;
		gbc.insets.bottom= 10;
		result.add(createCheckBoxesPanel(new JCheckBox[][] { { cbReceived, cbPosted }, { cbSent, cbDraft } }), gbc);
		gbc.gridy++;
		gbc.insets.bottom= 5;
		result.add(createLabelWithSeparator(StringResources.CHOOSE_ITEM_TYPE_C), gbc);
		gbc.gridy++;
		gbc.insets.bottom= 10;
		result.add(createCheckBoxesPanel(new JCheckBox[][] { { cbMail, cbReminderNotes },
				{ cbAppointments, cbPhoneMessages },
				{ cbTasks, cbDocuments } }), gbc);
		gbc.gridy++;
		gbc.insets.bottom= 5;
		result.add(createLabelWithSeparator(StringResources.CHOOSE_DATE_RANGE_C), gbc);
		gbc.gridy++;
		gbc.insets.bottom= 0;
		result.add(cbStarting, gbc);
		gbc.gridy++;
		// Spinner rows are indented 20 pixels under their checkbox and followed by a 10-pixel gap.
		gbc.insets= new Insets(0, 20, 10, 0);
		result.add(createSpinnerWithLabel(spnDaysAgo, lblDaysAgo), gbc);
		gbc.gridy++;
		gbc.insets= new Insets(0, 0, 0, 0);
		result.add(cbThrough, gbc);
		gbc.gridy++;
		gbc.insets.left= 20;
		result.add(createSpinnerWithLabel(spnDaysInTheFuture, new OrientableLabel(StringResources.DAYS_IN_THE_FUTURE)), gbc);
		gbc.gridy++;
		gbc.insets= new Insets(10, 0, 0, 0);
		result.add(cbHideItemsNotInTaskList, gbc);
		gbc.gridy++;
		result.add(cbHideTasklistItems, gbc);
		gbc.gridy++;
		gbc.insets= new Insets(0, 20, 0, 0);
		result.add(rbWnenCompleted, gbc);
		gbc.gridy++;
		gbc.insets.top= 0;
		// Only the last row takes the spare width and height, which keeps all rows packed against
		// the top.
		gbc.weightx= 1.0;
		gbc.weighty= 1.0;
		result.add(rbNextDayAfterCompleted, gbc);
		return result;
	}


	/**
	 * With Starting checked, the second checkbox reads as a continuation ("through"); the spinner
	 * label switches to the days-ago text only when both options are checked, otherwise it carries
	 * the longer text covering the future part.
	 */
	private void refreshDateRangeOptionComponents() {
		boolean b= cbStarting.isSelected();
		spnDaysAgo.setEnabled(b);
		cbThrough.setText(b ? StringResources.THROUGH : StringResources.STARTING_TODAY_THROUGH);
		b= cbThrough.isSelected();
		spnDaysInTheFuture.setEnabled(b);
		lblDaysAgo.setText(cbStarting.isSelected() && b ? StringResources.DAYS_AGO : StringResources.DAYS_AGO_THROUGH_THE_FUTURE);
	}


	@Override
    public JPanel getLeftPanel() {
		// Sort controls, grouping and preview options and the summary/columns choice come first;
		// the columns panel fills the remaining space because its row has the weights and BOTH
		// fill.
		JPanel result= new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc= new GridBagConstraints();
		gbc.gridx= 0;
		gbc.gridy= 0;
		gbc.anchor= GridBagConstraints.FIRST_LINE_START;
		gbc.fill= GridBagConstraints.HORIZONTAL;
		result.add(new OrientableLabel(StringResources.SORT_BY_C), gbc);
		gbc.gridy++;
		result.add(cmbSortBy, gbc);
		gbc.gridy++;
		gbc.insets.top= 10;
		result.add(new OrientableLabel(StringResources.SORT_ORDER_C), gbc);
		gbc.gridy++;
		gbc.insets.top= 0;
		result.add(cmbSortOrder, gbc);
		gbc.gridy++;
		gbc.insets.top= 10;
		result.add(cbShowGroupLabels, gbc);
		gbc.gridy++;
		gbc.insets.top= 0;
		result.add(cbMessagePreview, gbc);
		gbc.gridy++;
		gbc.insets.top= 10;
		result.add(rbSummary, gbc);
		gbc.gridy++;
		gbc.insets.top= 0;
		result.add(rbColumns, gbc);
		gbc.gridy++;
		gbc.weightx= 1.0;
		gbc.weighty= 1.0;
		gbc.insets.top= 10;
		gbc.fill= GridBagConstraints.BOTH;
		result.add(createColumnsPanel(), gbc);
		return result;
	}


	/**
	 * Keeps the radio buttons' enabled state tied to the hide checkbox.
	 */
	private class HideItemsNotInTasklistListener implements ItemListener {
		@Override
        public void itemStateChanged(ItemEvent e) {
			refreshHideItemsNotInTasklist();
		}
	}
}
