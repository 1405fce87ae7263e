package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.components.DigitDocument;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 *	The class ModesPanel is for Local/Remote mode selection and
 *  the count of folder items used in remote mode.
 */

class ModesPanel extends AbstractOptionPanel {
	/**
	 *  pnlConnection - Is the panel, where all fields for modes selecting 
	 *  are placed.
	 *  pnlCount - This panel holds the remote items count field
	 */
	private JPanel pnlConnection, pnlCount;
	
	/**
	 * rbLocal, rbRemote - Is fields for radio button group 
	 *  for mode selection: local or remote mode.
	 * radioGroup - This is the selection group for radio buttons
	 */
	private JRadioButton	rbLocal, rbRemote;
	private ButtonGroup radioGroup;
	
	/**
	 * tfRemote - Is the field for count of folder items in remote mode
	 */
	private JTextField tfRemote;
	
	/**
	 * Here we hold options which we use and change.
	 */
	private GeneralOptions	generalOptions;
	
	/**
	 * lbRemote - Is the label for the count of items field
	 */	
	private JLabel lbRemote;
	
	private static Logger logger = Logger.getLogger(ModesPanel.class);
	
	public ModesPanel(OptionChangesListener changesListener){
		super(changesListener, null);
	}
	
	protected void build() {
		
		// Lay out the components
		setLayout(new BorderLayout());

		//Create panels
		pnlConnection = new JPanel();
		TitledBorder tbPnlConnection = BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(), StringResources.CONNECTION_WILL_BE_APPLIED);
		pnlConnection.setBorder(tbPnlConnection);
		
		
		// Create radio group for mode selection
		rbLocal  = new JRadioButton(StringResources.L_LOCAL_ALL_ITEMS_FROM_EVERY_FOLDER);
		// These listeners also fire on deselection. When switching buttons, the old button's
		// deselect event comes before the new button's select event, so the newly selected
		// button's listener decides the final enabled state.
		rbLocal.addItemListener(new RadioLocalItemListener(changesListener));
		
		rbRemote = new JRadioButton(StringResources.L_REMOTE);
		rbRemote.addItemListener(new RadioRemoteItemListener(changesListener));
				
		radioGroup	= new ButtonGroup();
		radioGroup.add(rbLocal);
		radioGroup.add(rbRemote);			
		
		//Remote items count field
		tfRemote =new JTextField();
		// collectValues parses this text with Integer.valueOf, which throws NumberFormatException
		// for non-numeric text or a value outside int range.
		tfRemote.setDocument(new DigitDocument());
		tfRemote.getDocument().addDocumentListener(
				new FieldRemoteDocumentListener(changesListener));
		tfRemote.setMinimumSize(new Dimension(30,10));
		tfRemote.setPreferredSize(new Dimension(35,19));
		
		lbRemote = new JLabel(StringResources.L_FOLDER_ITEMS);
		
		//Create connection panel using grid constraints
		GridBagConstraints 	gbcConnection = new GridBagConstraints();
		pnlConnection.setLayout(new GridBagLayout());
		gbcConnection.fill = GridBagConstraints.HORIZONTAL;				
	
		//Create local/remote panel
		gbcConnection.gridx = 0;
		gbcConnection.gridy = 0;
		gbcConnection.weightx = 1.0;
		pnlConnection.add(rbLocal, gbcConnection);
	
		gbcConnection.gridx = 0;
		gbcConnection.gridy = 1;		
		pnlConnection.add(rbRemote, gbcConnection);
		
		//Create remoteCount
		pnlCount = new JPanel(new GridBagLayout());
		GridBagConstraints gbcCount = new GridBagConstraints();
		gbcCount.anchor = GridBagConstraints.WEST;
		gbcCount.fill = GridBagConstraints.HORIZONTAL;
		gbcCount.gridx = 0;
		gbcCount.gridy = 0;
		gbcCount.insets = new Insets(0, 0, 0, 0);
		// Weights 0.5 against 14 give the label about 97% of any extra width, so the field stays
		// near its preferred size.
		gbcCount.weightx = .5;
		
		pnlCount.add(tfRemote, gbcCount);
		gbcCount.gridx = 1;
		gbcCount.gridy = 0;
		gbcCount.insets = new Insets(0, 8, 0, 0);
		gbcCount.weightx = 14;
		pnlCount.add(lbRemote, gbcCount);
		
		gbcConnection.gridx = 0;
		gbcConnection.gridy = 2;
		// The 20 pixel left inset indents the count row under the radio buttons.
		gbcConnection.insets = new Insets(0, 20, 0, 0);
		gbcConnection.weightx = 1;
		pnlConnection.add(pnlCount, gbcConnection);
		
		//assemble all together
		add(pnlConnection, BorderLayout.NORTH);
		setNames();
	}
	
	/**
	 * Components are found by these names, so they must stay stable.
	 */
	private void setNames(){
		rbLocal.setName("Local");
		rbRemote.setName("Remote");
		tfRemote.setName("Remote count");
	}
	
	// Disables the items count field when local mode is chosen
	protected class RadioLocalItemListener extends CustomItemListener {
		public RadioLocalItemListener(OptionChangesListener listener) {
			super(listener);
		}
		public void itemStateChanged(ItemEvent ie) {
			super.itemStateChanged(ie);
			tfRemote.setEnabled(false);
			lbRemote.setEnabled(false);
		}
	}

	protected class RadioRemoteItemListener extends CustomItemListener {
		public RadioRemoteItemListener(OptionChangesListener listener) {
			super(listener);
		}
		public void itemStateChanged(ItemEvent ie) {
			super.itemStateChanged(ie);
			tfRemote.setEnabled(true);
			lbRemote.setEnabled(true);
		}
	}
	
	//Listener for the items count field
	protected class FieldRemoteDocumentListener extends CustomDocumentListener {
		public FieldRemoteDocumentListener(OptionChangesListener listener){
			super(listener);
		}
	}

	/**
	 * An empty field keeps the previous count. Otherwise the text is parsed and then rewritten
	 * from the options, so it shows what the setter kept; for example, "007" is stored as 7 and
	 * shown as "7".
	 */
	public void collectValues() {
		//Try and get and set values for way of working
		generalOptions.setLocal(rbLocal.isSelected());
		if (!("".equals(tfRemote.getText()))) {
			generalOptions.setItemsCount(Integer.valueOf(tfRemote.getText()));
			tfRemote.setText(String.valueOf(generalOptions.getItemsCount()));
		} else {
			tfRemote.setText(String.valueOf(generalOptions.getItemsCount()));
		}
	}

	public void fireOptionsChanged() {
		// setup UI states
		rbLocal.setSelected(generalOptions.isLocal());
		rbRemote.setSelected(!generalOptions.isLocal());
		tfRemote.setEnabled(!generalOptions.isLocal());
		lbRemote.setEnabled(!generalOptions.isLocal());
		tfRemote.setText(String.valueOf(generalOptions.getItemsCount()));
		// Replaces the plain label text set in build with a version that includes the minimum item
		// count.
		lbRemote.setText(StringResources.formatString(StringResources.L_FOLDER_ITEMS_MIN_ITEMS,
				new String[] {String.valueOf(GeneralOptions.getMinItemsCount())}));
	}

	public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
		if(!(options instanceof GeneralOptions)) {
			throw new IllegalArgumentException();
		}
		generalOptions = (GeneralOptions)options;
		fireOptionsChanged();
		// Must follow fireOptionsChanged, since setSelected and setText fire listeners that would
		// otherwise flag an unsaved change.
		changesListener.setValueSaved();
	}
}
