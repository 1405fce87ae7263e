/*
 * Message tab of the printing options: five check boxes choose which fields are printed for each
 * message (user name, item type, from, to and subject). setOptions only stores the shared
 * PrintingOptions copy. fireOptionsChanged copies its flags into the boxes, and collectValues
 * copies them back. Every user click marks the options changed through one shared listener. The
 * constructor does not run build, so the boxes exist only once build has been called.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

class PrintingMessagePanel extends AbstractOptionPanel {

	//-------------------------------------------------------------------------
	private JCheckBox cbUserName;
	private JCheckBox cbItemType;
	private JCheckBox cbFrom;
	private JCheckBox cbTo;
	private JCheckBox cbSubject;
	private PrintingOptions printingOptions;
	
	//-------------------------------------------------------------------------
	public PrintingMessagePanel(OptionChangesListener changesListener, MVCController controller) {
		super(changesListener, controller);
		setName(StringResources.MESSAGE);		
	}

	//-------------------------------------------------------------------------
	protected void build() {
		// One listener serves all five boxes and fires only on user clicks. setSelected in
		// fireOptionsChanged sends no action event, so loading values does not mark the options
		// dirty.
		CheckClickActionListener clickActionListener = new CheckClickActionListener();
		
		cbUserName = new JMnemonicCheckBox(StringResources.USER_NAME);
		cbItemType = new JMnemonicCheckBox(StringResources.MESSAGE_TYPE);
		cbFrom = new JMnemonicCheckBox(StringResources.FROM);
		cbTo = new JMnemonicCheckBox(StringResources.TO);
		cbSubject = new JMnemonicCheckBox(StringResources.SUBJECT);
		
		cbFrom.addActionListener(clickActionListener);
		cbItemType.addActionListener(clickActionListener);
		cbSubject.addActionListener(clickActionListener);
		cbTo.addActionListener(clickActionListener);
		cbUserName.addActionListener(clickActionListener);
		
		// Unlike the general and address book tabs, this tab uses the plain titled border under
		// every look and feel.
		setBorder(BorderFactory.createTitledBorder(StringResources.FOR_EVERY_MESSAGE_PRINT_C));
		GridBagConstraints gridBagConstraints;
		setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		// The boxes stack in column 0, one per row, at their own size against the start edge.
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(5, 5, 2, 0);
		add(cbUserName, gridBagConstraints);
		add(cbItemType, gridBagConstraints);
		add(cbFrom, gridBagConstraints);
		add(cbTo, gridBagConstraints);
		add(cbSubject, gridBagConstraints);
		
		// A filler below the boxes with weighty 1 takes the spare height, so the boxes stay at the
		// top.
		gridBagConstraints.weighty = 1.0;
		JPanel panel = new JPanel();
		add(panel, gridBagConstraints);
		
		// A second filler in column 1 with weightx 1 takes the spare width, so the boxes stay at
		// the left.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		panel = new JPanel();
		add(panel, gridBagConstraints);

	}
	
	//-------------------------------------------------------------------------
	public void collectValues() {
		// Each box maps to one flag of the shared copy, in the same order that fireOptionsChanged
		// reads them.
		printingOptions.setUserNamePrinted(cbUserName.isSelected());
		printingOptions.setItemTypePrinted(cbItemType.isSelected());
		printingOptions.setFromPrinted(cbFrom.isSelected());
		printingOptions.setToPrinted(cbTo.isSelected());
		printingOptions.setSubjectPrinted(cbSubject.isSelected());
	}
	
	//-------------------------------------------------------------------------
	public void fireOptionsChanged() {
		cbUserName.setSelected(printingOptions.isUserNamePrinted());
		cbItemType.setSelected(printingOptions.isItemTypePrinted());
		cbFrom.setSelected(printingOptions.isFromPrinted());
		cbTo.setSelected(printingOptions.isToPrinted());
		cbSubject.setSelected(printingOptions.isSubjectPrinted());
	}
	
	//-------------------------------------------------------------------------
	public void setOptions(AbstractCloneObject object) throws IllegalArgumentException {
		// Any other option type is rejected with IllegalArgumentException. A matching one is
		// stored without refreshing the boxes.
		if (object instanceof PrintingOptions) {
			printingOptions = (PrintingOptions) object;
		} else {
			throw new IllegalArgumentException();
		}
	}
	
	//-------------------------------------------------------------------------
	private class CheckClickActionListener implements ActionListener {
		
		public void actionPerformed(ActionEvent event) {
			// Marks the options dirty on any click, even when a box is toggled back to its stored
			// value.
			changesListener.setValueChanged();
		}
	}

}
