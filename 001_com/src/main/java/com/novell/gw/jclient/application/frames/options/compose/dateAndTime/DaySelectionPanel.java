/*
 * Shows seven check boxes for the calendar work days and stores them as a bit mask in the engine's
 * data store settings. Each day is keyed by its bit value, from 1 for Sunday, doubling up to 64
 * for Saturday. Every loop walks buttons and titles with this same doubling key.
 * fireOptionsChanged decodes the stored mask into check marks, and collectValues encodes the marks
 * back into the mask.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JCheckBox;

public class DaySelectionPanel extends AbstractOptionPanel {

	/**
	 * Keyed by day bit (1, 2, 4 and so on up to 64); titles uses the same keys.
	 */
	private HashMap<Integer, JCheckBox> buttons;
	private HashMap<Integer, String> titles;

	public DaySelectionPanel(OptionChangesListener changesListener,
			MVCController controller) {
		super(changesListener, controller);
		init();
		buildUI();
	}

	// ----------------------------------------------------------------------
	// UI preparation

	private void init() {
		buttons = new HashMap<Integer, JCheckBox>();
		titles = new HashMap<Integer, String>();
		put(1, StringResources.SUNDAY_SHORTEST);
		put(2, StringResources.MONDAY_SHORTEST);
		put(4, StringResources.TUESDAY_SHORTEST);
		put(8, StringResources.WEDNESDAY_SHORTEST);
		put(16, StringResources.THURSDAY_SHORTEST);
		put(32, StringResources.FRIDAY_SHORTEST);
		put(64, StringResources.SATURDAY_SHORTEST);
	}

	private void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.insets.right = 5;
		add(new JMnemonicLabel(StringResources.WORK_DAYS_C, this), constraints);

		// Starting at 1 and doubling places Sunday through Saturday in columns 1 to 7, with each
		// short title in row 0 above its check box in row 1, next to the work days label.
		int key = 1;
		for (int i = 0; i < 7; i++) {
			constraints.gridx++;
			constraints.gridy = 0;
			OrientableLabel label = new OrientableLabel(titles.get(key));
			add(label, constraints);
			constraints.gridy = 1;
			add(buttons.get(key), constraints);
			key *= 2;
		}
	}

	public void setSelected() {
		int key = 1;
		for (int i = 0; i < 7; i++) {
			buttons.get(key).setSelected(true);
			key *= 2;
		}
	}

	private void put(Integer key, String title) {
		JCheckBox checkBox = new JCheckBox();
		// Registers the inherited itemListener, which is notified each time a box is toggled.
		checkBox.addItemListener(itemListener);
		buttons.put(key, checkBox);
		titles.put(key, title);
	}

	// ----------------------------------------------------------------------
	// abstract AbstractOptionPanel methods realization

	@Override
	protected void build() {
	}

	@Override
	public void collectValues() {
		DataStoreSettings dsSettings = GWCommandManager.getInstance(
				EngineCommandManager.getUserGuid()).getDataStoreSettings();
		// Example: Monday to Friday checked gives 2+4+8+16+32 = 62.
		int calWorkDays = 0;
		int key = 1;
		for (int i = 0; i < 7; i++) {
			JCheckBox checkBox = buttons.get(key);
			if (checkBox.isSelected()) {
				calWorkDays += key;
			}
			key *= 2;
		}
		dsSettings.setCalendarWorkDays(calWorkDays);
	}

	/**
	 * put values into fields
	 * 
	 */
	public void fireOptionsChanged() {
		GWCommandManager commandManager = GWCommandManager
				.getInstance(EngineCommandManager.getUserGuid());
		DataStoreSettings dsSettings = commandManager.getDataStoreSettings();

		// The stored value is unboxed to int, so it must be a non-null Integer.
		int value = (Integer) dsSettings.getCalendarWorkDays().getValue();

		// Decodes from the highest bit down. For 62, key 64 gives quotient 0; key 32 gives 1, so
		// Friday is checked and 30 remains; this continues down to Monday, leaving 0. For inputs 0
		// to 127 the remainder stays below twice the key, so the quotient is 0 or 1.
		int key = 64;

		for (int i = 0; i < 7; i++) {
			if (value / key == 1) {
				value = value - key;
				// Only sets boxes; a box whose bit is clear keeps whatever state it already had.
				buttons.get(key).setSelected(true);
			}
			key /= 2;
		}
	}

	public void setOptions(AbstractCloneObject clone)
			throws IllegalArgumentException {
	}

}
