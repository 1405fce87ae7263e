/*
 * Builds the filter row editor for priority columns: a combo box of the PriorityType values beside
 * the base panel's popup of PriorityCondition values. Combo selections reach the inherited
 * conditionChangeListener through CmbPrioriryTypeAction, as a ChangeEvent whose source is the
 * combo box.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.event.ChangeEvent;

class PriorityConditionPanel extends AbstractConditionPanel {
	private JComboBox cmbPrioriryType;
	
	
	protected PriorityConditionPanel (String fieldName, QueryRowPanel parent) {
		super(fieldName, parent);
		init();

		buildPopup(PriorityCondition.getConditionList());
	}
	
	protected void init () {
		
		// A JComboBox built from an array selects its first item, so getPriorityType returns the
		// first PriorityType until the user picks another.
		cmbPrioriryType = new JComboBox(PriorityType.getConditionList().toArray());
		cmbPrioriryType.addActionListener(new CmbPrioriryTypeAction(this));
		
		// column 1
		constrain.insets = new Insets(0,5,0,5);
		constrain.gridx = 1;
		constrain.weightx = 1;
		constrain.fill = GridBagConstraints.HORIZONTAL;
		add (cmbPrioriryType, this.constrain);

	}
	
	public AbstractCondition getPriorityType () {
		return (AbstractCondition)cmbPrioriryType.getSelectedItem();
	}
	
	/**
	 * @return Returns the cmbPrioriryType.
	 */
	JComboBox getCmbPrioriryType() {
		return cmbPrioriryType;
	}


	public StringBuffer getConditionAsString () {
		// The phrase is just the selected type's string form.
		return new StringBuffer(getPriorityType().toString());
	}
	static class CmbPrioriryTypeAction extends AbstractAction {
		private final PriorityConditionPanel owner;
		
		
		CmbPrioriryTypeAction(PriorityConditionPanel owner) {
			this.owner = owner;
		}



		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			// Uses the same listener the other condition panels notify, so a priority change is
			// handled like any other condition change.
			owner.conditionChangeListener.stateChanged(new ChangeEvent(this.owner.cmbPrioriryType));
		}

	}

}
