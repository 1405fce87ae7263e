package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * This class represents UI for work schedule options data. 
 */

public class WorkScheduleOptionsPanel extends AbstractOptionPanel {

	// The combo box with time zones
	private JComboBox cmbTimeZone;

	// The panel that allow to pick the start and end of the day
	private TimePickerPanel pnlTimePicker;
	
	/**
	 * Day check boxes, keyed by the day's bit in the work days mask
	 */
	private HashMap<Integer,CurrentCheckBox> mapCheckButtons;
	
	// The button that set's set "Always Available" in appropriate places 
	private JButton btnSetAllwaysAvailable;

	/**
	 * Logger
	 */
	private static final Logger logger = Logger.getLogger(WorkScheduleOptionsPanel.class);
	

	/**
	 * Constructor with a listener for notifying that an option has changed
	 * 
	 * @param theChangesListener the listener that is notified when an option has been changed
	 * @param theParentController the parent controller
	 */
	public WorkScheduleOptionsPanel(OptionChangesListener theChangesListener, MVCController theParentController) {
		super(theChangesListener, theParentController);
	}

	

	/**
	 * The implementation of the <code>build</code> method, that creates options UI
	 */
	@Override
	protected void build() {
		// Must run first, because buildUI adds the components created in init.
		init();
		buildUI();
	}

	private void init() {
		mapCheckButtons = new HashMap<Integer, CurrentCheckBox>();
		// Keys must be the seven powers of two from 1 to 64. The mask loops and the layout look
		// boxes up by these values, and any other key returns null.
		mapCheckButtons.put(1, new CurrentCheckBox(StringResources.SUNDAY));
		mapCheckButtons.put(2, new CurrentCheckBox(StringResources.MONDAY));
		mapCheckButtons.put(4, new CurrentCheckBox(StringResources.TUESDAY));
		mapCheckButtons.put(8, new CurrentCheckBox(StringResources.WEDNESDAY));
		mapCheckButtons.put(16, new CurrentCheckBox(StringResources.THURSDAY));
		mapCheckButtons.put(32, new CurrentCheckBox(StringResources.FRIDAY));
		mapCheckButtons.put(64, new CurrentCheckBox(StringResources.SATURDAY));

		cmbTimeZone = new OrientableComboBox(
				OptionManager.getInstance().getDateTimeOptions().getTimeZoneOptions().getTimeZoneNames());
		cmbTimeZone.addItemListener(itemListener);

		pnlTimePicker = new TimePickerPanel(changesListener, controller);
		btnSetAllwaysAvailable = new OrientableButton(new SetAllwaysAvailableAction());
		btnSetAllwaysAvailable.addItemListener(itemListener);
	}

	

	/**
	 * Collects data from UI and update the appropriate options instances 
	 */
	@Override
	public void collectValues() {
		DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
		// Each day adds its bit, from Sunday = 1 up to Saturday = 64. Monday and Friday give 2 +
		// 32 = 34.
		int mask = 0;
		int m = 1;
		for(int i = 0; i < 7; i++){
			if(mapCheckButtons.get(m).isSelected()){
				mask+=m;
			}
			m*=2;
		}
		dataStoreSettings.setCalendarWorkDays(mask);
		dataStoreSettings.setCalendarWorkDayStartTime(pnlTimePicker.getStartTime());
		dataStoreSettings.setCalendarWorkDayEndTime(pnlTimePicker.getEndTime());
	}

	/**
	 * Fulfill UI with data from the appropriate options instance.
	 */
	@Override
	public void fireOptionsChanged() {
		DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
		int mask = (Integer) dataStoreSettings.getCalendarWorkDays().getValue();
		boolean isLocked = dataStoreSettings.getCalendarWorkDays().isLocked();
		// Walk the day bits from Saturday down to Sunday
		int m = 64;
		for(int i = 0; i < 7; i++){
			// Higher bits have already been subtracted, so mask is below 2*m and the quotient is 0
			// or 1. With 34 (Monday and Friday), 64 gives 0, 32 gives 1 and leaves 2, and 2 gives
			// 1. A stored mask above 127 makes the Saturday quotient 2 or more.
			mapCheckButtons.get(m).setSelected((mask/m) == 1);
			mapCheckButtons.get(m).setEnabled(!isLocked);
			if((mask/m) == 1){
				mask-=m;
			}
			m/=2;
		}
		// Measures only the time picker update, which is logged at debug level.
		long time = System.currentTimeMillis();
		pnlTimePicker.setStartTime((Integer) dataStoreSettings.getCalendarWorkDayStartTime().getValue());
		pnlTimePicker.setEndTime((Integer) dataStoreSettings.getCalendarWorkDayEndTime().getValue());
		// The start time's lock decides whether the whole picker, including the end time, can be
		// edited.
		pnlTimePicker.setEnabled(! dataStoreSettings.getCalendarWorkDayStartTime().isLocked());
		time  = System.currentTimeMillis() - time;
		logger.debug("time: " + time);
	}

	/**
	 * The action that occurs when user presses "Set always available" button.
	 */
	private class SetAllwaysAvailableAction extends AbstractAction {

		public SetAllwaysAvailableAction() {
			super(StringResources.SET_ALWAYS_AVAILABLE);
		}

		/**
		 * The action that occurs when user presses "Set always available" button.
		 * Marks every day as a work day and resets the work hours
		 */
		public void actionPerformed(ActionEvent e) {
			setAllwaysAvailable();
		}

	}

	/**
	 * Sets all days checked and works 24/7
	 */
	private void setAllwaysAvailable() {
		// Takes 1, 2, 4, ..., 64 and stops at 128, so every day box is covered.
		for (int i = 1; i < 65; i *= 2) {
			mapCheckButtons.get(i).setSelected(true);
		}
		pnlTimePicker.setEndTime(0);
		pnlTimePicker.setStartTime(0);
	}


	/**
	 * Lays out the panel's components
	 */
	private void buildUI() {
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0f;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(10, 10, 0, 10);
		add(new OrientableLabel(StringResources.YOUR_WORK_SCHEDULE_SHOWS_OTHERS_WHEN_YOU_ARE_AVAILABLE_), constraints);
		
		
		
		constraints.gridy++;

		constraints.insets.top = 20;
		add(createTimePickerPanel(), constraints);
		
		constraints.gridy++;
		// The last row takes the extra vertical space, so the rows above stay at the top.
		constraints.weighty = 1.0f;
		constraints.insets.top = 20;
		add(btnSetAllwaysAvailable, constraints);
	}



	private JPanel createTimePickerPanel() {
		OrientablePanel panel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = new Insets(10, 10, 0, 10);
		panel.add(new OrientableLabel(StringResources.START_TIME_C), constraints);
		constraints.gridy++;
		constraints.insets.top = 2;
		panel.add(new OrientableLabel(StringResources.END_TIME_C), constraints);
		constraints.gridy = 0;
		constraints.gridx++;
		// Spans the start and end label rows, so the picker sits beside both labels.
		constraints.gridheight = 2;
		constraints.insets.top = 10;
		panel.add(pnlTimePicker, constraints);
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridheight =1;
		constraints.insets.top = 10;
		panel.add(new OrientableLabel(StringResources.WORK_DAYS_C), constraints);
		constraints.insets.top = 10;
		constraints.gridx++;
		// Takes 2, 4, 8, 16 and 32, which puts Monday to Friday in rows 2 to 6. Saturday and
		// Sunday are added below as a separate group.
		for (int i = 2; i < 33; i *= 2) {
			panel.add(mapCheckButtons.get(i), constraints);
			constraints.gridy++;
			constraints.insets.top = 0;
		}
		// The larger top gap sets Saturday and Sunday apart from the weekdays.
		constraints.insets.top = 10;
		panel.add(mapCheckButtons.get(64), constraints);
		constraints.gridy++;
		constraints.insets.top = 0;
		panel.add(mapCheckButtons.get(1), constraints);
		return panel;
	}

	
	@Override
	public void setOptions(AbstractCloneObject theAbstractOptions) throws IllegalArgumentException {
	}
	
	
	private class CurrentCheckBox extends OrientableCheckBox{
		
		public CurrentCheckBox(String name){
			super(name);
			// Toggling any day reports through the panel's itemListener.
			addItemListener(WorkScheduleOptionsPanel.this.itemListener);
		}
		
	}
	
}
