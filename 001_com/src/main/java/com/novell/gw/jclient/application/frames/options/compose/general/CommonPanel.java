/*
 * Builds an options tab with interface language, smart tool tips, delete confirmation, web
 * browser, archive and caching directories, and default compose and read views. build creates and
 * lays out the controls, so it must run before any other method touches them. setOptions stores a
 * GeneralOptions and calls fireOptionsChanged to copy its values into the controls. collectValues
 * copies them back, except the archive directory, which is read from and written to the per-user
 * GWCommandManager. The caching directory is exposed only through the package-private accessors at
 * the end.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel;
import com.novell.gw.jclient.application.frames.options.compose.country.Language;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * The Common panel in which are chosen common properties of this application.
 */
public class CommonPanel extends AbstractOptionPanel {

	//Test names
	public static final String SHOW_NOTIFICATION = "Show notif"; //$NON-NLS-1$;
	public static final String REFRESH_TIME = "Refresh time"; //$NON-NLS-1$;
	public static final String PREVIEW_AT_STARTUP = "Preview"; //$NON-NLS-1$;
	public static final String DELETE_CONFIRMATION = "Delete confirm"; //$NON-NLS-1$;
	public static final String PREFIX = "Message prefix"; //$NON-NLS-1$;
	public static final String BROWSER = "Browser"; //$NON-NLS-1$;
	public static final String TEMP_DIR = "Temp dir"; //$NON-NLS-1$;
	public static final String BROWSER_BUTTON = "Browser button";
	public static final String TEMP_DIR_BUTTON = "Temp files dir button";
	
	
	/**
	 * check box to show deletion confirmation dialogs when deleting items
	 */
	private JCheckBox	cbShowDeletionConf;

	/**
	 *  check box smart tool tip
	 */
	private JCheckBox	cbSmartToolTip;

	/**
	 * label for combobox with interface languages
	 */
	private JLabel 		lbLanguage;
	
	/**
	 * combobox with interface languages
	 */
	private JComboBox 	cmbLanguage;

	/**
	 * Default Internet browser 
	 */
	private FileChooserPanel webBrowserChooser;

	/**
	 * Directory for archive items
	 */
	private FileChooserPanel archiveDirChooser;

	/**
	 * Directory for caching mailbox
	 */
	private FileChooserPanel cachingDirChooser;

	/**
	 * Here we hold options which we use and change.
	 */
	private GeneralOptions	generalOptions;
	
	private JRadioButton rbPlanTextComposer;
	private JRadioButton rbHTMLComposer;
	private JRadioButton rbPlanTextReader;
	private JRadioButton rbHTMLReader;

	/**
	 * One instance is attached to both check boxes, the language combo box and all four radio
	 * buttons, so each of these controls reports its edits to the same changesListener.
	 */
	private CustomItemListener itemListener;
		
	/**
	 * Constructor
	 * @param changesListener Changes listener
	 */
	public CommonPanel(OptionChangesListener changesListener, MVCController controller) {
		super(changesListener, controller);
		setName(StringResources.GENERAL);
	}

	protected void build() {
		
		itemListener = new CustomItemListener(changesListener);
		
		//setup all the components
		cbSmartToolTip = new JMnemonicCheckBox(StringResources.ENABLE_SMART_TOOL_TIPS_FOR_ITEMS);
		cbSmartToolTip.getModel().addItemListener(itemListener);
		
		cbShowDeletionConf = new JMnemonicCheckBox(StringResources.ITEM_DELETION_CONFIRMATION);
		cbShowDeletionConf.getModel().addItemListener(itemListener);
		
		// selection mode 0 chooses files, 1 chooses directories
		webBrowserChooser = new FileChooserPanel(StringResources.DEFAULT_WEB_BROWSER, "", 0);
		webBrowserChooser.setChangesListener(changesListener);

		archiveDirChooser = new FileChooserPanel(StringResources.ARCHIVE_DIRECTORY, "", 1);
		archiveDirChooser.setChangesListener(changesListener);
		
		cachingDirChooser = new FileChooserPanel(StringResources.CACHING_MAILBOX_DIRECTORY, "", 1);
		cachingDirChooser.setChangesListener(changesListener);

		webBrowserChooser.setDisplayedMnemonic(StringResources.getMnemonic(
				StringResources.DEFAULT_WEB_BROWSER));
		archiveDirChooser.setDisplayedMnemonic(StringResources.getMnemonic(
				StringResources.ARCHIVE_DIRECTORY));
		cachingDirChooser.setDisplayedMnemonic(StringResources.getMnemonic(
				StringResources.CACHING_MAILBOX_DIRECTORY));
		
		/*At last create and setup language ComboBox*/
		cmbLanguage = new OrientableComboBox();
		cmbLanguage.addItemListener(itemListener);

		lbLanguage = new JMnemonicLabel(StringResources.INTERFACE_LANGUAGE_C, cmbLanguage);
		
		// The mode is read once here, so a later mode change does not add or remove the caching
		// row until build runs again.
		EngineMode gwMode = EngineCommandManager.getCurrentMode();
		
		// the caching directory is shown only in online mode
		boolean isOnlineMode = gwMode == EngineMode.ONLINE;  

		// Lay out the components
		int gridy=0;
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor				= GridBagConstraints.LINE_START;
		// RELATIVE places each component to the right of the previous one in its row, which puts
		// the filler panel after the combo box.
		gbc.gridx				= GridBagConstraints.RELATIVE;
		gbc.insets				= new Insets(5,5,5,0);
		gbc.weightx				= 0.0;
		gbc.weighty				= 0.0;
		gbc.fill                = GridBagConstraints.NONE;

		// Rows are taken with gridy++. Offline this gives label 0, combo 1, tool tips 2, deletion
		// 3, browser 4 and archive 5; online the caching chooser also takes row 6.
		gbc.gridy				= gridy++;
		add(lbLanguage, gbc);
		gbc.fill                = GridBagConstraints.HORIZONTAL;
		gbc.gridy				= gridy++;
		add(cmbLanguage, gbc);
		gbc.weightx				= 1.0;
		// This empty panel takes weightx 1.0, so spare width goes to it and the combo box keeps
		// its preferred width.
		add(new JPanel(), gbc);
		
		gbc.gridwidth = 2;
		gbc.gridy = gridy++;
		add(cbSmartToolTip,gbc);

		gbc.gridy = gridy++;

		// REMAINDER stays set for every later add, so the choosers and the default view panel each
		// end their row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		add(cbShowDeletionConf,gbc);

		gbc.gridy = gridy++;
		gbc.weightx				= 1.0;
		add(webBrowserChooser, gbc);
		
		gbc.gridy = gridy++;
		add(archiveDirChooser, gbc);
		
		if(isOnlineMode)
		{
			gbc.gridy = gridy++;
			add(cachingDirChooser, gbc);
		}
		
		JPanel pnlDefaultViewPlace = composeDefaultViewPanel();

		gbc.anchor = GridBagConstraints.LINE_START;

		gbc.gridx = 0;
		// Pre-increment skips one row index. Offline, gridy is 6 here and becomes 7, so the panel
		// lands on row 7; online, it lands on row 8. No component is placed in the skipped row.
		gbc.gridy = ++gridy;
		gbc.weightx = 2;
		// The view panel row has weighty 3 and the filler row below has weighty 1, so extra height
		// is shared 3 to 1 between them.
		gbc.weighty = 3;
		// The 20-pixel top inset separates the view choices from the rows above.
		gbc.insets = new Insets(20, 5, 5, 5);
		
		add(pnlDefaultViewPlace, gbc);
		
		gbc.gridx = 0;
		gbc.gridy = ++gridy;
		gbc.weightx = 0;
		gbc.weighty = 1;
		add(new JPanel(), gbc);
		
		// This runs last, after every listener has been attached, so the saved state matches the
		// freshly built form.
		changesListener.setValueSaved();
	}
	
	
	/**
	 * Each side has its own ButtonGroup, so the compose choice and the read choice are
	 * independent, and within a side only one button is selected at a time. The two titled
	 * sub-panels sit side by side in a 1x2 grid.
	 */
	private JPanel composeDefaultViewPanel(){
		JPanel pnlResult = new OrientablePanel();
		
		JPanel pnlCompose = new OrientablePanel(); 
		pnlCompose.setBorder(new TitledBorder(" "+StringResources.DEFAULT_COMPOSE_VIEW+" "));
		ButtonGroup grCompose = new ButtonGroup();
		rbPlanTextComposer = new OrientableRadioButton(StringResources.PLAIN_TEXT);
		rbPlanTextComposer.getModel().addItemListener(itemListener);
		grCompose.add(rbPlanTextComposer);	
		rbHTMLComposer = new OrientableRadioButton(StringResources.HTML);
		rbHTMLComposer.getModel().addItemListener(itemListener);
		grCompose.add(rbHTMLComposer);	
		pnlCompose.setLayout(new GridLayout(2, 1));
		pnlCompose.add(rbPlanTextComposer);
		pnlCompose.add(rbHTMLComposer);

		JPanel pnlRead = new OrientablePanel();
		pnlRead.setBorder(new TitledBorder(" "+StringResources.DEFAULT_READ_VIEW+" "));
		ButtonGroup grRead = new ButtonGroup();
		rbPlanTextReader = new OrientableRadioButton(StringResources.PLAIN_TEXT);
		rbPlanTextReader.getModel().addItemListener(itemListener);
		grRead.add(rbPlanTextReader);
		rbHTMLReader = new OrientableRadioButton(StringResources.HTML);
		rbHTMLReader.getModel().addItemListener(itemListener);
		grRead.add(rbHTMLReader);
		pnlRead.setLayout(new GridLayout(2, 1));
		pnlRead.add(rbPlanTextReader);
		pnlRead.add(rbHTMLReader);
		
		pnlResult.setLayout(new GridLayout(1, 2));
		pnlResult.add(pnlCompose);
		pnlResult.add(pnlRead);
		
		return pnlResult;
		
	}
	
	/**
	 * generalOptions is null until setOptions has run. The caching path is not stored here;
	 * callers read it through getCashingPath.
	 */
	public void collectValues() {
		generalOptions.setDefaultWebBrowser(webBrowserChooser.getText());
		// The archive directory is the one archiving uses, as on the File Location tab.
		GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).setArchiveLocation(archiveDirChooser.getText());
		generalOptions.setSmartToolTipEnabled(cbSmartToolTip.isSelected());
		generalOptions.setDeletionConfirmation(cbShowDeletionConf.isSelected());
		// The cast holds because fireOptionsChanged fills the combo box model only with Language
		// objects.
		generalOptions.setInterfaceLanguage((Language)cmbLanguage.getSelectedItem());
		// Only the HTML buttons are read: in each ButtonGroup, plain text is the case where HTML
		// is not selected.
		generalOptions.setDefaultViewHTML(rbHTMLReader.isSelected());
		generalOptions.setDefaultComposeHTML(rbHTMLComposer.isSelected());
	}
	
	public void fireOptionsChanged() {
					
		cbSmartToolTip.setSelected(generalOptions.isSmartToolTipEnabled());
		cbShowDeletionConf.setSelected(generalOptions.isDeleteConfirmationAllowed());
		webBrowserChooser.setText(generalOptions.getDefaultWebBrowser());
		archiveDirChooser.setText(GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getArchiveLocation());
		Language[] languages = generalOptions.getAvailableLanguages();
		// Arrays.sort reorders the returned array in place and needs Language elements to be
		// mutually comparable, otherwise it throws ClassCastException.
		Arrays.sort(languages);
		// The model is rebuilt on each call, so repeated calls do not pile up duplicate entries.
		cmbLanguage.setModel(new DefaultComboBoxModel(languages));
		cmbLanguage.setSelectedItem(generalOptions.getInterfaceLanguage());
		
		// Selecting one button in a ButtonGroup clears the other, so only the true choice needs to
		// be set.
		if (generalOptions.isDefaultComposeHTML()){
			rbHTMLComposer.setSelected(true);
		}else{
			rbPlanTextComposer.setSelected(true);
		}

		if (generalOptions.isDefaultViewHTML()){
			rbHTMLReader.setSelected(true);
		}else{
			rbPlanTextReader.setSelected(true);
		}
		
		// Comes after all the setters above, so the item events they fire happen before the state
		// is marked saved.
		changesListener.setValueSaved();
	}

	public void setOptions(AbstractCloneObject options) throws IllegalArgumentException {
		// instanceof is false for null, so a null argument also gets IllegalArgumentException.
		if (!(options instanceof GeneralOptions))
			throw new IllegalArgumentException();
		generalOptions = (GeneralOptions)options;
		prepareForShow(); // the first tab is selected before the pane listens for tab changes
		fireOptionsChanged();
	}
	
	
	void setCashingPath(String cashingPath) {
		// The caching chooser is created in build even when it is not laid out, so this works in
		// both modes once build has run.
		cachingDirChooser.setText(cashingPath);
	}
	
	String getCashingPath() {
		return cachingDirChooser.getText();
	}
	
	
}
