/*
 * Tells the user how many auto-saved messages the current user's data store holds and lets them
 * retrieve all of them, delete all of them, or be asked again later. The constructor finds the
 * data store through the command manager for the current user guid, then builds the label, radio
 * button and OK button layout. When OK is pressed, the listener clears or restores the saved
 * messages depending on the selected button, and opens each restored message. The action list is
 * used only to look up the user guid when opening those messages.
 */
package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AutoSaveDialog extends GWDialog {
	
	private static Logger logger = Logger.getLogger(AutoSaveDialog.class);
	
	private OrientableRadioButton rbRetrieve;
	
	private OrientableRadioButton rbDelete;
	
	/**
	 * Fetched once in the constructor; both the count shown in the label and the OK action use
	 * this same store.
	 */
	private IDataStore dataStore;
	
	private GWMainAppFrameActionList actionList;
	
	/**
	 *	Constructor 
	 */
	public AutoSaveDialog (GWMainAppFrameActionList actionList) {
		super();
		this.actionList = actionList;
		dataStore = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
		buildUI();
	}
	
	/**
	 *	Build UI. 
	 */
	private void buildUI() {
		// Set dialog title
		setTitle(StringResources.GROUPWISE_AUTO_SAVE);
		
		// Create main dialog panel
		JPanel contentPanel = (JPanel)getContentPane();
		// Any existing content in the base class's content pane is removed before the GridBag
		// layout is installed.
		contentPanel.removeAll();
		contentPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		// Top label
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(5, 5, 5, 0);
		gbc.fill = GridBagConstraints.BOTH;
		// The message count is converted to a string and inserted into the localized sentence.
		String topLabelText = StringResources.formatString(StringResources.GROUPWISE_HAS_FOUND_SAVED_MESSAGES,
			String.valueOf(dataStore.getAutoSavedMessagesCount()));
		contentPanel.add(new OrientableLabel(topLabelText), gbc);
		
		// Question label
		gbc.gridy = 1;
		contentPanel.add(new OrientableLabel(StringResources.WHAT_WOULD_YOU_LIKE_TO_DO), gbc);
	
		// A 20-pixel left inset indents the three choices under the question.
		gbc.insets = new Insets(5, 20, 0, 0);
		// Retrieve radio button
		gbc.gridy = 2;
		rbRetrieve = new OrientableRadioButton(StringResources.RETRIEVE_ALL_SAVED_MESSAGES);
		contentPanel.add(rbRetrieve, gbc);

		// Delete radio button
		gbc.gridy = 3;
		rbDelete = new OrientableRadioButton(StringResources.DELETE_ALL_SAVED_MESSAGES);
		contentPanel.add(rbDelete, gbc);
		
		// Ask again radio button
		gbc.gridy = 4;
		// Kept as a local variable because no branch checks it: choosing "ask again" makes the OK
		// listener do nothing, so the saved messages stay in the store.
		OrientableRadioButton rbAskAgain = new OrientableRadioButton(StringResources.ASK_AGAIN_NEXT_TIME);
		contentPanel.add(rbAskAgain, gbc);
		
		// Button group
		ButtonGroup bg = new ButtonGroup();
		bg.add(rbRetrieve);
		bg.add(rbDelete);
		bg.add(rbAskAgain);
		
		// Retrieve as default
		rbRetrieve.setSelected(true);
		
		// OK button
		gbc.insets = new Insets(15, 0, 5, 0);
		gbc.gridy = 5;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		btnOK.addActionListener(new OKListener());
		contentPanel.add(btnOK, gbc);
	}
	
	/**
	 * ActionListener for the OK button.
	 */
	private class OKListener implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
			//
			// Do action depending on user's choice
			//
			if (rbDelete.isSelected()) {
				dataStore.clearAllAutoSavedMessages();
			} else if (rbRetrieve.isSelected()) {
				// Each restored message is converted to an item and opened in turn.
				List savedItemList = Arrays.asList(dataStore.restoreAllAutoSavedMessages());
				Iterator it = savedItemList.iterator();
				while ( it.hasNext() ) {
					IMessage msg = (IMessage)it.next();
					try {
						AbstractItem item = GWItemFactory.gwObjectToItem(msg);
						MessageUtils.doOpenItem(null,item, true, ControlsUtils.getUserGuid(actionList));
					} catch (GWCommandException e) {
						logger.error("Could not open saved item: not a Message!");
					}
				}
			}
		}
	}
}
