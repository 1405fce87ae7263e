/*
 * Modal dialog that lets the user pick an .ics or .vcs file, prefills a calendar name and
 * description read from that file through the current data store, and imports it through the
 * engine manager on OK. The file chooser reports selections to the dialog's controller, which
 * calls back onFileSelected to validate the file and fill the name field. The name field's
 * document listener enables OK only for a non-blank name while a path is entered, and enables the
 * replace/add choice only when a calendar folder of that name already exists. processOkAction
 * reloads name and description if the path differs from the one last loaded, runs the import and
 * disposes the dialog.
 */
package com.novell.gw.jclient.application.dialogs.calendars;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.filechoser.FileChooserPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ImportCalendarDialog extends ApplicationDialog<ImportCalendarDialogController> {
	private static final String CALENDAR_FILE_EXTENSION_ICS = ".ics";

	private static final String CALENDAR_FILE_EXTENSION_VCS = ".vcs";

	/**
	 * Slot 0 of the array returned by getIcalNameAndDescription holds the calendar name and slot 1
	 * holds the description.
	 */
	private static final int CALENDAR_NAME_INDEX = 0;

	private static final int CALENDAR_DESCRIPTION_INDEX = 1;

	private FileChooserPanel fileChooserPanel;

	private OrientableTextField tfCalendarName;

	private OrientableTextArea taCalendarDescription;

	private ButtonGroup radioButtonsGroup;

	/**
	 * Path of the file whose name and description were last loaded. processOkAction compares the
	 * chooser path with it to decide whether to reload, and passes it to importCalendar.
	 */
	private String calendarFilePath;

	private IDataStore dataStore;

	/**
	 * Kept as a field because its selection state is the replace (true) or add (false) flag given
	 * to importCalendar.
	 */
	private JRadioButton rbReplaceExisting;

	public ImportCalendarDialog(ApplicationFrame parent) {
		super(parent, parent.getController(), true);

		initDataStore();
		this.setTitle(StringResources.IMPORT_CALENDAR);
		
		buildUI();
		pack();
		// The minimum size is pinned to the packed preferred size, so the dialog can grow but not
		// shrink below its laid-out contents.
		this.setMinimumSize(this.getPreferredSize());
  		setLocationRelativeTo(getParent());
	}

	/**
	 * Adds the button to radioButtonsGroup, so the group must exist before this is called, as
	 * buildRadioButtonsPanel ensures.
	 */
	private JRadioButton addRadioButton(String label, boolean selected) {
		JRadioButton rb = new OrientableRadioButton(label);
		rb.setSelected(selected);
		radioButtonsGroup.add(rb);
		return rb;
	}

	private JPanel buildButtonsPanel() {
		GridBagLayout gridBag = new GridBagLayout();
		OrientablePanel buttonsPanel = new OrientablePanel(gridBag);
		GridBagAdapter gbAdapter = new GridBagAdapter(buttonsPanel);
		gbAdapter.setColumnCount(2);
		gbAdapter.setRowCount(1);
		
		JButton btnOk = getBtnOk();
		// OK starts disabled; only onCalendarNameTextChanged turns it on.
		btnOk.setEnabled(false);

		// On macOS the order is Cancel then OK; elsewhere it is OK then Cancel.
		if (OS.isMacOS()) {
			gbAdapter.addComponent(getBtnCancel());
			gbAdapter.addComponent(btnOk);
		} else {
			gbAdapter.addComponent(btnOk);
			gbAdapter.addComponent(getBtnCancel());
		}

		JPanel parentPanel = new OrientablePanel(new BorderLayout());
		parentPanel.add(buttonsPanel, BorderLayout.EAST);
		
		return parentPanel;
	}

	/**
	 * A single constraints object is shared by all the buildIn methods. Each call overwrites every
	 * field set here, while the insets set in buildUI carry over to every component.
	 */
	private void buildConstraints(GridBagConstraints gridBagConstraints, int x, int y, int w, int h, int wx, int wy, int fill, int anchor) {
		gridBagConstraints.gridx = x;
		gridBagConstraints.gridy = y;
		gridBagConstraints.gridwidth = w;
		gridBagConstraints.gridheight = h;
		gridBagConstraints.weightx = wx;
		gridBagConstraints.weighty = wy;
		gridBagConstraints.fill = fill;
		gridBagConstraints.anchor = anchor;
	}

	private void buildInButtonsPanel(JPanel contentPanel, GridBagConstraints gbc) {
		JPanel buttonsPanel = buildButtonsPanel();
		// Row 6 is the last row. Horizontal weight 1 with LAST_LINE_END keeps the buttons in the
		// trailing bottom corner as the dialog widens.
		buildConstraints(gbc, 0, 6, 1, 1, 1, 0, GridBagConstraints.NONE, GridBagConstraints.LAST_LINE_END);
		contentPanel.add(buttonsPanel, gbc);
	}

	private void buildInCalendarDescriptionArea(JPanel contentPanel, GridBagConstraints gbc) {
		taCalendarDescription = new OrientableTextArea(4, 1);
		// Disabled so it shows the description read from the file without letting the user edit
		// it. Its text is still passed to importCalendar.
		taCalendarDescription.setEnabled(false);
		// This is the only row with vertical weight 1, so any extra height goes to the description
		// area.
		buildConstraints(gbc, 0, 4, 1, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.FIRST_LINE_START);
		JScrollPane scrollPane = new OrientableScrollPane(taCalendarDescription, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		contentPanel.add(scrollPane, gbc);
	}

	private void buildInCalendarLabel(JPanel contentPanel, GridBagConstraints gbc) {
		JLabel calendarLabel = new OrientableLabel(StringResources.CALENDAR_NAME_C);
		buildConstraints(gbc, 0, 1, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.FIRST_LINE_START);
		contentPanel.add(calendarLabel, gbc);
	}

	private void buildInCalendarTextField(JPanel contentPanel, GridBagConstraints gbc) {
		tfCalendarName = new OrientableTextField();
		// Insert and remove events cover both typing and setText, which replaces the text by a
		// removal and then an insertion. The check therefore runs again on the final text.
		tfCalendarName.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				onCalendarNameTextChanged(tfCalendarName.getText());
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				onCalendarNameTextChanged(tfCalendarName.getText());
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
			}

		});
		buildConstraints(gbc, 0, 2, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.FIRST_LINE_START);
		contentPanel.add(tfCalendarName, gbc);
	}

	private void buildInDescriptionLabel(JPanel contentPanel, GridBagConstraints gbc) {
		JLabel descriptionLabel = new OrientableLabel(StringResources.DESCRIPTION_C);
		buildConstraints(gbc, 0, 3, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.FIRST_LINE_START);
		contentPanel.add(descriptionLabel, gbc);
	}

	private void buildInFileChooser(JPanel contentPanel, GridBagConstraints gbc) {
		fileChooserPanel = new FileChooserPanel(StringResources.FILE_NAME_C, "", JFileChooser.FILES_ONLY);
		// Selections go to the controller, which forwards the chosen file to onFileSelected.
		fileChooserPanel.addFileSelectedListener(getController());

		buildConstraints(gbc, 0, 0, 1, 1, 1, 0, GridBagConstraints.HORIZONTAL, GridBagConstraints.FIRST_LINE_START);
		contentPanel.add(fileChooserPanel, gbc);
	}

	private void buildInRadioButtonsPanel(JPanel contentPanel, GridBagConstraints gbc) {
		JPanel radioButtonsPanel = buildRadioButtonsPanel();
		buildConstraints(gbc, 0, 5, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.FIRST_LINE_START);
		contentPanel.add(radioButtonsPanel, gbc);
	}

	private JPanel buildRadioButtonsPanel() {
		JPanel radioButtonsPanel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		radioButtonsGroup = new ButtonGroup();
		
		rbReplaceExisting = addRadioButton(StringResources.REPLACE_EXISTING_CONTENTS, true);
		// Both choices start disabled; onCalendarNameTextChanged enables them only when the typed
		// name matches an existing calendar folder.
		rbReplaceExisting.setEnabled(false);
		buildConstraints(gbc, 0, 0, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.LINE_START);
		radioButtonsPanel.add(rbReplaceExisting, gbc);

		JRadioButton rbAddToExisting = addRadioButton(StringResources.ADD_TO_EXISTING_CONTENTS, false);
		rbAddToExisting.setEnabled(false);
		buildConstraints(gbc, 0, 1, 1, 1, 0, 0, GridBagConstraints.NONE, GridBagConstraints.LINE_START);
		radioButtonsPanel.add(rbAddToExisting, gbc);

		return radioButtonsPanel;
	}

	private void buildUI() {
		Container contentPane = getContentPane();

		JPanel contentPanel = new OrientablePanel();
		contentPane.add(contentPanel);

		contentPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);

		buildInFileChooser(contentPanel, gbc);
		buildInCalendarLabel(contentPanel, gbc);
		buildInCalendarTextField(contentPanel, gbc);
		buildInDescriptionLabel(contentPanel, gbc);
		buildInCalendarDescriptionArea(contentPanel, gbc);
		buildInRadioButtonsPanel(contentPanel, gbc);
		buildInButtonsPanel(contentPanel, gbc);
	}

	private boolean calendarNameExists(String calendarName) {
		return getDataStore().isCalendarFolderNameAlreadyExist(calendarName);
	}
	
	/**
	 * Returns null when the array is null or has fewer than two entries. For example, a
	 * one-element array yields a name but no description.
	 */
	private String getCalendarDescription(String namesAndDescriptions[]) {
		String calendarDescription  = null;
		
		if (namesAndDescriptions!=null && namesAndDescriptions.length>CALENDAR_DESCRIPTION_INDEX) {
			calendarDescription=namesAndDescriptions[CALENDAR_DESCRIPTION_INDEX];
		}
		
		return calendarDescription;
	}
	
	/**
	 * Returns null when the array is null or empty.
	 */
	private String getCalendarName(String namesAndDescriptions[]) {
		String calendarName  = null;
		
		if (namesAndDescriptions!=null && namesAndDescriptions.length>CALENDAR_NAME_INDEX) {
			calendarName=namesAndDescriptions[CALENDAR_NAME_INDEX];
		}
		
		return calendarName;
	}
	
	private String[] getCalendarNameAndDescriptionFromFile(File file) {
		String namesAndDescriptions[] =null;
		
		if (file!=null) {
			namesAndDescriptions =  getDataStore().getIcalNameAndDescription(file.getPath());			
		}
		
		return namesAndDescriptions;		
	}
	
	/**
	 * Fetched lazily in case the constructor's lookup left it null.
	 */
	private IDataStore getDataStore() {
		if (dataStore == null) {
			initDataStore();
		}
		return dataStore;
	}

	/**
	 * Builds a File from whatever text the chooser holds, without checking that it exists. A null
	 * or empty path yields null.
	 */
	private File getSelectedFileFromFileChooser() {
		File selectedFile=null;
		String selectedFilePath = fileChooserPanel.getText();		
		if (!Utils.isNullOrEmpty(selectedFilePath)) {
			selectedFile = new File(selectedFilePath);
		}
		return selectedFile;
	}

	private void initDataStore() {
		dataStore = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).getCurrentDataStore();
	}

	/**
	 * The extension check is case-sensitive: "work.ics" passes but "work.ICS" does not. Missing
	 * paths and directories also fail.
	 */
	private boolean isCalendarFile(File selectedFile) {
		boolean isCalendar = false;
			if (selectedFile != null && selectedFile.exists() && selectedFile.isFile()) {
			String name = selectedFile.getName();
			isCalendar = name.endsWith(CALENDAR_FILE_EXTENSION_ICS) || name.endsWith(CALENDAR_FILE_EXTENSION_VCS);
		}
		return isCalendar;
	}

	private void onCalendarNameTextChanged(String text) {
		// A whitespace-only name counts as empty. The radio buttons follow whether the name
		// already exists, and OK additionally needs a non-empty chooser path.
		if (! Utils.isNullOrEmpty(text) && (text.trim().length() > 0)) {
			setGroupButtomsEnable(calendarNameExists(text));
			getBtnOk().setEnabled(getSelectedFileFromFileChooser() != null);
		} else {
			getBtnOk().setEnabled(false);
		}
	}
	
	private void setCalendarNameAndDescription(File selectedFile) {
		String namesAndDescriptions[];
		// Recorded before reading so that processOkAction does not reload the same file and
		// overwrite edits to the name.
		calendarFilePath = selectedFile.getPath();		
		namesAndDescriptions = getCalendarNameAndDescriptionFromFile(selectedFile);			
		String calendarName = getCalendarName(namesAndDescriptions);
			
		if (Utils.isNullOrEmpty(calendarName)) {
			// The importer couldn't determine the calendar name from the file. Use
			// the file name as calendar name.					
			String fileName = selectedFile.getName();
			// Strips only the last extension, so "team.holidays.ics" becomes "team.holidays". A
			// name without a dot is used whole.
			int pointIndex = fileName.lastIndexOf(".");
				
			if (pointIndex < 0) {
				tfCalendarName.setText(fileName);
			} else {
				tfCalendarName.setText(fileName.substring(0, pointIndex));
			}
		} else {
			tfCalendarName.setText(calendarName);
		}
		
		String calendarDescription = getCalendarDescription(namesAndDescriptions);

		// Clears any description left over from a previously selected file.
		if (!Utils.isNullOrEmpty(calendarDescription)) {
			taCalendarDescription.setText(calendarDescription);
		} else {
			taCalendarDescription.setText("");
		}
	}

	private void setGroupButtomsEnable(boolean enable) {
		for (Enumeration e = radioButtonsGroup.getElements(); e.hasMoreElements();) {
			AbstractButton item = (AbstractButton) e.nextElement();
			item.setEnabled(enable);
		}
	}

	private void showInvalidCalendarFileMessageDialog(String fileName) {
		JOptionPane.showMessageDialog(this, StringResources.formatString(StringResources.IS_NOT_A_VALID_CALENDAR_FILE_TO_IMPORT, fileName),
													StringResources.IMPORT_CALENDAR, JOptionPane.WARNING_MESSAGE);
	}

	@Override
	protected ImportCalendarDialogController createController(MVCController parentController) {
		return new ImportCalendarDialogController(this, parentController);
	}

	@Override
	protected void processCancelAction(ActionEvent evt) {
		super.processCancelAction(evt);
		dispose();
	}

	@Override
	protected void processCloseAction(WindowEvent evt) {
		super.processCloseAction(evt);
		dispose();
	}
	
	@Override
	protected void processOkAction(ActionEvent evt) {
		File selectedFile = getSelectedFileFromFileChooser();

		if (isCalendarFile(selectedFile)) {
			// Reloads only when the chooser now holds a path different from the one last loaded.
			// For the same path, the user's edits to the name are kept.
			if (!selectedFile.getPath().equals(calendarFilePath)) {
				setCalendarNameAndDescription(selectedFile);			
			}
			super.processOkAction(evt);
			EngineCommandManager engineManager = (EngineCommandManager) EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getController()));
			// With no engine manager the import is skipped, but the dialog is still disposed. A file
			// the engine cannot read gets the same warning as a file that is no calendar file.
			if (engineManager != null && !engineManager.importCalendar(calendarFilePath, tfCalendarName.getText(), taCalendarDescription.getText(), rbReplaceExisting.isSelected())) {
				showInvalidCalendarFileMessageDialog(calendarFilePath);
			}

			dispose();
		} else {
			// With no path entered, the warning is shown with an empty file name.
			showInvalidCalendarFileMessageDialog(selectedFile != null ? selectedFile.getPath() : "");
		}
	}

	public void onFileSelected(File file) {
		if (isCalendarFile(file)) {
			setCalendarNameAndDescription(file);
		} else {
			// Clears the chooser so that the rejected path is not left in place for OK.
			fileChooserPanel.setText(null);
			showInvalidCalendarFileMessageDialog(file.getPath());
		}
	}

	public void setChoosenFile(String path) {
		// This only puts the path in the chooser. processOkAction loads the name and description
		// later, because the path will differ from calendarFilePath.
		fileChooserPanel.setText(path);
	}

}
