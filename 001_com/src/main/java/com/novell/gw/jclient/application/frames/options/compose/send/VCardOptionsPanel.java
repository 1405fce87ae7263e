/*
 * Lets the user choose whether an electronic business card (vCard) is added to sent messages and
 * where it comes from: the system address book, an entry in the personal address book found
 * through a search field, or a vCard file whose path is typed or picked with a folder button.
 * build() creates the controls through init() and lays them out, and an item listener keeps the
 * dependent controls enabled only when they apply. fireOptionsChanged() copies the shared account
 * settings into the controls, and collectValues() writes them back using source codes 1 (file), 2
 * (system) and 3 (personal).
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class VCardOptionsPanel extends AbstractOptionPanel {
	
	/** Add an electronic business card to the message. */
	private JCheckBox cbAddAnElectronicBusinessCard;
	/** Generate from system address book. */
	private JRadioButton rbGenerateFromSystemAddressBox;
	/** Select from personal address book. */
	private JRadioButton rbSelectFromPersonlaAddressBook;
	/** Select a .vCard file. */
	private JRadioButton rbSelectAVCardFile;

	/** Text field for searching address */
	private SearchTextField	tfSearchAddress;
	/** Button for choosing the vCard location */
	private JButton btnSelectFolder;
	/** Path to vCard */
	private JTextField tfPath;
    
    /**
     * Creates the panel.
     * @param listener the listener
     * @param controller the owner's controller
     */
	public VCardOptionsPanel(OptionChangesListener listener, MVCController controller) {
		// No controls are created here; the fields stay null until build() runs init().
		super(listener, controller);
	}

	/**
	 * Initializes components. 
	 */
	private void init() {
		// Each toggle gets two listeners: the inherited itemListener field and this local one,
		// which re-derives the enabled state of the dependent controls.
		CurrentItemListener itemListener = new CurrentItemListener();
		cbAddAnElectronicBusinessCard = new OrientableCheckBox(StringResources.ADD_AN_ELECTRONIC_BUSINESS_CARD);
		cbAddAnElectronicBusinessCard.addItemListener(this.itemListener);
		cbAddAnElectronicBusinessCard.addItemListener(itemListener);
		rbGenerateFromSystemAddressBox = new OrientableRadioButton(StringResources.GENERATE_FROM_SYSTEM_ADDRESS_BOX);
		rbGenerateFromSystemAddressBox.addItemListener(this.itemListener);
		rbGenerateFromSystemAddressBox.addItemListener(itemListener);
		rbSelectAVCardFile = new OrientableRadioButton(StringResources.SELECT_A_VCARD_FILE);
		rbSelectAVCardFile.addItemListener(this.itemListener);
		rbSelectAVCardFile.addItemListener(itemListener);
		rbSelectFromPersonlaAddressBook = new OrientableRadioButton(StringResources.SELECT_FROM_PERSONAL_ADDRESS_BOOK);
		rbSelectFromPersonlaAddressBook.addItemListener(this.itemListener);
		rbSelectFromPersonlaAddressBook.addItemListener(itemListener);
		// The group makes the three sources mutually exclusive, but none is selected at first.
		ButtonGroup group = new ButtonGroup();
		group.add(rbGenerateFromSystemAddressBox);
		group.add(rbSelectAVCardFile);
		group.add(rbSelectFromPersonlaAddressBook);
		tfSearchAddress = new SearchTextField();
		tfSearchAddress.setBorder(BorderFactory.createLoweredBevelBorder());
        // Typing in either text field reports a change through the shared changesListener.
        tfSearchAddress.getDocument().addDocumentListener(new CustomDocumentListener(changesListener));	
		tfPath = new GWTextField();
		tfPath.setBorder(BorderFactory.createLoweredBevelBorder());
		tfPath.getDocument().addDocumentListener(new CustomDocumentListener(changesListener));
		btnSelectFolder = new ToolBarButton(new SelectFolderAction());
	}

	/**
	 * Opacity follows the enabled state, so a disabled field shows the panel background instead of
	 * its own.
	 */
	private void setEnableAdressSelect(boolean enable){
		tfSearchAddress.setEnabled(enable);
		tfSearchAddress.setOpaque(enable);
	}
	
	private void setEnableVCardSelect(boolean enable){
		tfPath.setEnabled(enable);
		tfPath.setOpaque(enable);
		btnSelectFolder.setEnabled(enable);
	}

	/**
	 * On macOS it opens a native file dialog switched to directory mode; on other systems it opens
	 * a GWFileChooser.
	 */
	private class SelectFolderAction extends AbstractAction {

	    public SelectFolderAction() {
	    	super("", ImageResources.ICON_FOLDER);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
        	if (OS.isMacOS()){
        		String title = StringResources.SELECT_DIRECTORY;
        		Frame owner = ControlsUtils.getFrameForComponent(VCardOptionsPanel.this);
        		// Without an owning frame no dialog is shown and the path is left unchanged.
        		if (owner == null) {
        			return;
        		}
        		// This property makes the FileDialog pick directories. It is reset afterwards so
        		// that later dialogs pick files again.
        		System.setProperty("apple.awt.fileDialogForDirectories", "true");
        		GWMacFileChooser fc = new GWMacFileChooser(owner, title, null, FileDialog.LOAD);
                fc.setVisible(true);
                String file = fc.getFile();
                String folder = fc.getDirectory();
                // A cancelled dialog returns a null file. The joined directory and name are
                // written only if they name an existing directory.
                if (file != null) {
                	File chosenDir = new File(folder + file);
                	if (chosenDir.isDirectory()) {
                		tfPath.setText(chosenDir.getPath());	
                	}
                }
                System.setProperty("apple.awt.fileDialogForDirectories", "false");
            } else {
        		// The window ancestor is cast to Dialog, so this branch expects the panel to sit
        		// inside a dialog.
        		GWFileChooser fc = new GWFileChooser(
        				(Dialog) SwingUtilities.getWindowAncestor(VCardOptionsPanel.this),
        				StringResources.OPEN, null, 1, 
        				JFileChooser.OPEN_DIALOG, false);
            	fc.setVisible(true);
        		// A non-null result means the user confirmed a selection.
        		if (fc.getResult() != null) {
        			File selectedFile = fc.getChooser().getSelectedFile();
    				tfPath.setText(selectedFile.getPath());
        		}	
            }
		}
	}
	
	/**
	 * Helper-listener for items.
	 */
	private class CurrentItemListener implements ItemListener {

		/**
		 * @see ItemListener#itemStateChanged(ItemEvent)
		 */
		@Override
		public void itemStateChanged(ItemEvent e) {
			// The checkbox gates all other controls. For example, with the checkbox on and the
			// personal address book chosen, the search field is enabled while the path field and
			// folder button are disabled. With the checkbox off or the system source chosen, both
			// are disabled.
			boolean enabled = cbAddAnElectronicBusinessCard.isSelected();
			rbGenerateFromSystemAddressBox.setEnabled(enabled);
			rbSelectAVCardFile.setEnabled(enabled);
			rbSelectFromPersonlaAddressBook.setEnabled(enabled);
			if (enabled) {
				if (rbGenerateFromSystemAddressBox.isSelected()) {
					setEnableAdressSelect(false);
					setEnableVCardSelect(false);
				} else {
					setEnableAdressSelect(rbSelectFromPersonlaAddressBook.isSelected());
					setEnableVCardSelect(rbSelectAVCardFile.isSelected());
				}
			} else {
				setEnableAdressSelect(false);
				setEnableVCardSelect(false);
			}
		}
    }

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel#build()
	 */
	@Override
	protected void build() {
		// init() must run first because it creates every component added below.
		init();
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();

        // Row 0 holds the checkbox across three columns. Rows 1 to 3 hold the radio buttons,
        // indented 30 pixels.
        gbc.gridx = 0; gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(10, 10, 0, 0);
        add(cbAddAnElectronicBusinessCard, gbc);
        
        gbc.gridy++;
        gbc.insets.left = 30;
        add(rbGenerateFromSystemAddressBox, gbc);
        // Dropping to one column after the first radio button leaves columns 1 and 2 free beside
        // the next two, for the fields.
        gbc.gridwidth = 1;
        gbc.gridy++;
        add(rbSelectFromPersonlaAddressBook, gbc);
        gbc.gridy++;
        add(rbSelectAVCardFile, gbc);
        gbc.gridx++;
        // Going back to row 2 puts the search field beside the personal address book button and
        // the path field beside the file button.
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.insets.left = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(tfSearchAddress, gbc);
        gbc.gridy++;
        add(tfPath, gbc);
        gbc.gridx++;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.left = 0;
        gbc.insets.right = 20;
        // Row 4 then gets an empty panel with weighty 1, which takes the spare height and keeps
        // the controls at the top.
        add(btnSelectFolder, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.gridwidth = 3;
        gbc.weighty = 1;
        add(new JPanel(), gbc);
	}

	/**
	 * The data object is ignored; values come from the account settings in fireOptionsChanged and
	 * collectValues.
	 */
	@Override
	public void setOptions(AbstractCloneObject dataObject) throws IllegalArgumentException {
	}

	@Override
	public void collectValues() {
		AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
		accountSettings.setAddvCard(cbAddAnElectronicBusinessCard.isSelected());
		// If no radio button is selected, no source code is written and the stored one is kept.
		if (rbGenerateFromSystemAddressBox.isSelected())
			accountSettings.setvCardSource(2);
		else if(rbSelectAVCardFile.isSelected())
			accountSettings.setvCardSource(1);
		else if(rbSelectFromPersonlaAddressBook.isSelected())
			accountSettings.setvCardSource(3);
		// Both texts are saved whatever source is chosen, so a value typed for an inactive source
		// is kept too.
		accountSettings.setvCardRecId(tfSearchAddress.getText());
		accountSettings.setvCardFilename(tfPath.getText());
}

@Override
public void fireOptionsChanged() {
	AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
	// Setting the checkbox and a radio button fires the item listeners, which update the enabled
	// state.
	cbAddAnElectronicBusinessCard.setSelected(accountSettings.getAddvCard());
	// A code other than 1, 2 or 3 leaves the radio buttons as they were.
	int getvCardSource = accountSettings.getvCardSource();
	// 1 = vCard file, 3 = personal address book, 2 = system address book
	if( getvCardSource == 1)
		rbSelectAVCardFile.setSelected(true);
	else if( getvCardSource == 3)
		rbSelectFromPersonlaAddressBook.setSelected(true);
	if( getvCardSource == 2)
		rbGenerateFromSystemAddressBox.setSelected(true);
	// These setText calls raise document events, which reach the CustomDocumentListener on each
	// field.
	tfPath.setText(accountSettings.getvCardFilename());
	tfSearchAddress.setText(accountSettings.getvCardRecId());
}
}
