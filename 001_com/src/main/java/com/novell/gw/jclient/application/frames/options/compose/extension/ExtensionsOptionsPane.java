package com.novell.gw.jclient.application.frames.options.compose.extension;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.ExtensionsOptions;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Option pane for editing file extension associations and the default program setting
 */
public class ExtensionsOptionsPane extends ComposeOption {
	private static Logger logger = Logger.getLogger(ExtensionsOptionsPane.class);

	public static final String BUTTON_ADD = "button add";
	public static final String BUTTON_EDIT = "button edit";
	public static final String BUTTON_REMOVE = "button remove";    

	public static final String FIELD_APP = "application";
	public static final String FIELD_EXT = "extension";

	public static final String BUTTON_APP = "b application";

	public static final String BUTTON_OK = "ok";
	public static final String CHECK_CUSTOM = "check";
	public static final String RADIO_CUSTOM = "radio";
	public static final String BUTTON_CUSTOM = "button";
	
    private   JButton   btnAdd;
    private   JButton   btnEdit;
    private   JButton   btnRemove;

	private   OsDefaultProgramPanel   checkedPanel;

	private   AssociationTable tableAssociations;	
	private  ExtensionsOptions extensionsOptions;
	private boolean buttonsEnabled;

	/**
	 * Constructor
	 * @param category <code>category</code> of this option pane
	 */
	public ExtensionsOptionsPane(String category, MVCController controller) {
		super(category, controller);
	}

	/**
	 * Builds the pane and fills it from the stored options.
	 */
	public void prepareForShow() {
		build();
		putOptionValuesIntoFields();
		isPrepared = true;
	}

	/**
	 * This protected method provides a base implementation to lay out the
	 * options pane.
	 */
	protected void build() {
		super.build();
		
	
        // Edit and Remove start disabled and are enabled only while a table row is selected.
        btnAdd = new JMnemonicButton(new BtnAddAction(this));

        btnEdit = new JMnemonicButton(new BtnEditAction(this));
        btnEdit.setEnabled(false);

        btnRemove = new JMnemonicButton(new BtnRemoveAction(this));
        btnRemove.setEnabled(false);

        // The panel and the table share the pane's changesListener, so a change in either marks
        // the pane as changed.
        checkedPanel = new OsDefaultProgramPanel(changesListener);
        
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		//creating new table instance
		tableAssociations = new AssociationTable(changesListener);
        JScrollPane scrollPane = new OrientableScrollPane(tableAssociations);
        scrollPane.getViewport().setBackground(Color.WHITE);
        // Keeps Edit and Remove enabled only while a row is selected.
        tableAssociations.getSelectionModel().addListSelectionListener(new AssociationTableListener());

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.insets = new java.awt.Insets(0, 0, 0, 10);
		gbc.weightx = 1;
		gbc.weighty = 1;
		
		add(scrollPane, gbc);
		// The button actions send their commands to this pane's controller, not the table's; this
		// link ties the table's controller to it.
		tableAssociations.getController().setParenController(this.getController());
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		add(createButtonsPanel(), gbc);

		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 0;
		gbc.weighty = 0;
		gbc.insets = new java.awt.Insets(10, 0, 0, 10);
		gbc.fill = GridBagConstraints.BOTH;
		add(checkedPanel, gbc);
				
		setNames();
		// Must run after the table and panel are created, since it fills both.
		putOptionValuesIntoFields();
	}


	    /**
		     * create the button pane for Add, Edit and Remove buttons
		     */
	    private JComponent createButtonsPanel() {
	        JPanel buttonsPanel = new JPanel(new GridBagLayout());
	        GridBagConstraints gbc = new GridBagConstraints();
	        
	        gbc.fill = GridBagConstraints.HORIZONTAL;
	        gbc.insets = new Insets(0, 0, 5, 0);
	        
	        gbc.gridy = 0;
	        gbc.gridx = 0;
	        buttonsPanel.add(btnAdd, gbc);
	        gbc.insets = new Insets(2, 0, 5, 0);
	        
	        gbc.gridx = 0;
	        gbc.gridy = 1;
	        buttonsPanel.add(btnEdit, gbc);
	        
	        gbc.gridx = 0;
	        gbc.gridy = 2;
	        buttonsPanel.add(btnRemove, gbc);
	        
	        gbc.gridx = 0;
	        gbc.gridy = 3;
	        // This filler panel takes all spare height and keeps the buttons at the top.
	        gbc.weighty = 1.0;
	        gbc.fill = GridBagConstraints.BOTH;
	        buttonsPanel.add(new JPanel(), gbc);
	        return buttonsPanel;
	    }

        private void setNames() {
    		btnAdd.setName(BUTTON_ADD);
            btnEdit.setName(BUTTON_EDIT);
            btnRemove.setName(BUTTON_REMOVE);
        }
	    
		/**
		 * Saves the data on the service options pane to the data model
		 */
		public void save() {
			// Nothing is stored unless the table or panel reported a change.
			if(changesListener.valueHasChanged()){
				collectValues();
				// Stores a clone rather than the pane's working object, which stays in use for
				// further edits.
				OptionManager.getInstance().setExtensionsOptions(((ExtensionsOptions)extensionsOptions.clone()));
				changesListener.setValueSaved();
				logger.debug("associations saved");
			}
		}
	
		/**
		 * Sets the value for the components/controls on the subject pane from the data model.
		 */
		public void putOptionValuesIntoFields() {
			// Edits go to this clone; the stored options change only in save().
			extensionsOptions = (ExtensionsOptions)OptionManager.getInstance().getExtensionsOptions().clone();
			tableAssociations.setExtensionsOptions(extensionsOptions);
			this.checkedPanel.setOptions(extensionsOptions);
		}
	
		public void collectValues() {
			// Only the panel needs collecting; table edits are already applied to
			// extensionsOptions.
			this.checkedPanel.collectValues();
		}


		/**
		 * call when table is changed
		 *
		 */
		private class AssociationTableListener implements ListSelectionListener{
	        /**
			 * Method for ListSelectionModel
			 * makes Edit and Delete buttons enable
			 * @param e selection event of the table
			 */
			public void valueChanged(ListSelectionEvent e) {
				// Cell selected
				if (tableAssociations.getSelectedRow() >= 0) {
					// The flag avoids re-enabling the buttons on every selection event.
					if (!buttonsEnabled) {
						btnEdit.setEnabled(true);
						btnRemove.setEnabled(true);
						buttonsEnabled = true;
					}
				} else {
					// No selection, for example after a model refresh, disables Edit and Remove.
					btnEdit.setEnabled(false);
					btnRemove.setEnabled(false);
					buttonsEnabled = false;                
				}  //selected
	        }
	    }

        /**
         * Add button press action. Sends command 430 
         * to the <code>AssociationTableController</code>
         */
		private static class BtnAddAction extends AbstractAction{
			final private ExtensionsOptionsPane instance;
			
			/**
			 * @param instance pane whose controller receives the command
			 */
			public BtnAddAction(ExtensionsOptionsPane instance) {
				super(StringResources.ADD);
				
				this.instance = instance;
			}
		
			public void actionPerformed(ActionEvent e) {
				// 430, 440 and 450 must match the IDs handled in
				// AssociationTableController.doCommand.
				Command cmd = new Command(430);
				instance.getController().processCommand(cmd);
			}
		
		}

	    /**
		     * Edit button press action. Sends command 440 
		     * to the <code>AssociationTableController</code>
		     */

		private static class BtnEditAction extends AbstractAction{
			final private ExtensionsOptionsPane instance;
			
			/**
			 * @param instance pane whose controller receives the command
			 */
			public BtnEditAction(ExtensionsOptionsPane instance) {
				super(StringResources.EDIT);
				
				this.instance = instance;
			}
		
			public void actionPerformed(ActionEvent e) {
				Command cmd = new Command(440);
				instance.getController().processCommand(cmd);
			}
		
		}

        /**
         * Remove button press action. Sends command 450 
         * to the <code>AssociationTableController</code>
         */

		private static class 	BtnRemoveAction extends AbstractAction {
			final private ExtensionsOptionsPane instance;
			
			/**
			 * @param instance pane whose controller receives the command
			 */
			public BtnRemoveAction(ExtensionsOptionsPane instance) {
				super(StringResources.REMOVE);
				
				this.instance = instance;
			}
		
			public void actionPerformed(ActionEvent e) {
				Command cmd = new Command(450);
				instance.getController().processCommand(cmd);
			}
		}

		public void setMVCModel(Object model) {
			
		}

}
