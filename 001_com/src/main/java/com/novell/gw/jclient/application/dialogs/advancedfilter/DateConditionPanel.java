/*
 * Builds the filter row editor for date columns: a spinner holding a signed interval count and a
 * combo box of DateIntervalType values. The DateCondition values go to the base panel's popup.
 * Both controls report to the inherited conditionChangeListener, the spinner directly and the
 * combo box through CmbIntervalTypeAction. getConditionAsString turns their current values into a
 * readable phrase.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;

class DateConditionPanel extends AbstractConditionPanel {
	private JComboBox cmbIntervalsType;
	private JSpinner spnDays;
	private SpinnerNumberModel spinnerNumberModel;
	
	
	DateConditionPanel (String columnName, QueryRowPanel parent) {
		super(columnName, parent);
		init();

		buildPopup(DateCondition.getConditionList());
	}
	
	protected void init () {
		
		cmbIntervalsType = new JComboBox(DateIntervalType.getConditionList().toArray());
		cmbIntervalsType.addActionListener(new CmbIntervalTypeAction(this));
		
		// Starts at 0 and steps by whole numbers from -1000 to 1000. The sign selects the L_BEFORE
		// or L_AFTER wording in getConditionAsString, and zero means no offset.
		this.spinnerNumberModel = new SpinnerNumberModel(0, -1000, 1000, 1);
		spnDays = new JSpinner(spinnerNumberModel);
		spnDays.setMinimumSize(new Dimension(50, 21));
		spnDays.setPreferredSize(new Dimension(50, 21));
		spnDays.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		spnDays.addChangeListener(conditionChangeListener);
		// The editor is disabled, which leaves the arrow buttons as the way to change the count.
		spnDays.getEditor().setEnabled(false);
		
		// column 1
		constrain.insets = new Insets(0,5,0,5);
		constrain.gridx = 1;
		add (spnDays, this.constrain);
		
		// column 2
		constrain.gridx = 2;
		// constrain is shared and never reset, so the insets set for column 1 also apply here, and
		// weightx and fill stay set after this call.
		constrain.weightx = 1;
		constrain.fill = GridBagConstraints.HORIZONTAL;
		add (cmbIntervalsType, this.constrain);

	}
	
	public int getIntervals () {
		return this.spinnerNumberModel.getNumber().intValue();
	}
	
	public AbstractCondition getIntervalsType () {
		return (AbstractCondition)cmbIntervalsType.getSelectedItem();
	}
	
	public StringBuffer getConditionAsString () {
		StringBuffer conditionString = new StringBuffer();
		int intervals = getIntervals();
		
		// For example, 2 with TOMORROW gives 2, DAY, L_AFTER and the type's text, each separated
		// by a space. -3 with WEEK gives 3, the type's text, L_BEFORE and the type's text again. 0
		// gives only the type's text.
		if (intervals != 0) {
			conditionString.append(Math.abs(intervals));
			conditionString.append (" ");
			
			// The identity checks work because the combo box holds the shared DateIntervalType
			// constants. The three single-day types are counted in days.
			if (getIntervalsType() == DateIntervalType.TODAY || getIntervalsType() == DateIntervalType.YESTERDAY || getIntervalsType() == DateIntervalType.TOMORROW) {
				conditionString.append(StringResources.DAY);
			}
			else {
				conditionString.append(getIntervalsType());
			}
			
			conditionString.append(" ");
		}
		
		if (intervals < 0) {
			conditionString.append(StringResources.L_BEFORE);
			conditionString.append(" ");
		}
		else {
			if (intervals > 0) {
				conditionString.append(StringResources.L_AFTER);
				conditionString.append(" ");
			}
		}
		
		conditionString.append(getIntervalsType());
		
		return conditionString;
	}

	/**
	 * @return Returns the spnDays.
	 */
	JSpinner getSpnDays() {
		return spnDays;
	}
	/**
	 * @return Returns the cmbIntervalsType.
	 */
	JComboBox getCmbIntervalsType() {
		return cmbIntervalsType;
	}
	
	static class CmbIntervalTypeAction extends AbstractAction {
		private final DateConditionPanel owner;
		
		
		CmbIntervalTypeAction(DateConditionPanel owner) {
			this.owner = owner;
		}



		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// Wraps the combo box in a ChangeEvent, so the listener that receives spinner changes
			// also handles interval type changes.
			owner.conditionChangeListener.stateChanged(new ChangeEvent(this.owner.cmbIntervalsType));
		}

	}

}
