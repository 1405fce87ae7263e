/*
 * Lets the user pick a panel template from a sorted list and add a new panel built from it to the
 * folder's multi-panel view, at a given column and position. It also opens dialogs to create or
 * edit templates, deletes templates and restores the default set. The constructor builds the list
 * and buttons, fills the list from the current data store and selects an entry. Selection events
 * run handleListSelectionChange, which records selectedTemplate and enables Add, Edit and Delete
 * only while something is selected. Template changes are sent out as global commands, and the
 * controller's listeners answer by calling updateAvailablePanels and, in most cases, setSelection.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelViewModel;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelViewModelManager;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Displays the list of available panels, and allows Creating, Editing, and
 * Deleting these in the form of "panels templates".
 *
 */

public class AddPanelDialog extends ApplicationDialog<AddPanelDialogController> {

	private AbstractFolder folder;

	/**
	 * Column index, and position within that column, where processOkAction inserts the new panel
	 * into model.
	 */
	private int column;

	private int columnPosition;

	/**
	 * Panel view model looked up by the folder's native folder and the user GUID; only
	 * processOkAction writes to it.
	 */
	private MultiPanelViewModel model;

	private DefaultListModel listModel = new DefaultListModel();

	private JList lstAvailableTemplates = new OrientableList(listModel);

	private JButton btnEditPanel;

	private JButton btnDeletePanel;

	private DisplaySettingsPanelNameIgnoreCaseComparator comparator = new DisplaySettingsPanelNameIgnoreCaseComparator();

	/**
	 * Last template seen selected. Only handleListSelectionChange, when the list has a selection,
	 * and setSelection overwrite it, so it survives a rebuild of the list and lets setSelection
	 * find the same template again by id.
	 */
	private IPanelDisplaySettings selectedTemplate;

	public AddPanelDialog(JFrame frame, MVCController controller,
			AbstractFolder folder, int column, int columnPosition) {

		super(frame, controller);
		this.folder = folder;
		model = MultiPanelViewModelManager.getInstance().getModel(
				folder.getNativeFolder(), getUserGuid());
		this.column = column;
		this.columnPosition = columnPosition;

		setTitle(StringResources.ADD_PANEL);

		// Order matters: buildUI creates the Edit and Delete buttons that
		// handleListSelectionChange dereferences. The list is still empty at that point, so the
		// buttons start disabled. setSelection then runs with selectedTemplate still null and
		// selects the first template, and that selection event enables them.
		initTemplatesList();
		buildUI();
		handleListSelectionChange();

		updateAvailablePanels();
		setSelection();
	}

	@Override
	protected AddPanelDialogController createController(MVCController controller) {
		return new AddPanelDialogController(this, controller);
	}

	/**
	 * The user GUID keys both the data store lookup and the panel view model.
	 */
	private String getUserGuid() {
		return ControlsUtils.getUserGuid(getController());
	}

	public AbstractFolder getFolder() {
		return folder;
	}

	/**
	 * Initializes the templates list.
	 */
	private void initTemplatesList() {
		lstAvailableTemplates.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstAvailableTemplates.setCellRenderer(new PanelListCellRenderer());
		lstAvailableTemplates.addListSelectionListener(new TemplateSelectionListener());

	}

	/**
	 * Builds the dialog's UI.
	 */
	private void buildUI() {
		JButton btnDefaults = new OrientableButton(new ActionRestoreDefaults());

		JPanel content = (JPanel)getContentPane();

		// Clears whatever the base dialog put in the content pane before laying it out as a grid:
		// the label in row 0, the list and the button column in row 1, and Restore Defaults in row
		// 2.
		content.removeAll();

		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0f;
		c.weighty = 0.0f;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.LAST_LINE_START;
		c.insets = new Insets(0, 0, 2, 0);
		content.add(new OrientableLabel(StringResources.AVAILABLE_PANELS), c);

		// Buttons
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0f;
		c.weighty = 0.0f;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.PAGE_START;
		c.insets = new Insets(0, 10, 0, 0);
		content.add(createButtonsPanel(), c);

		// Templates
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 1.0f;
		c.weighty = 1.0f;
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.PAGE_START;
		c.insets = new Insets(0, 0, 0, 0);
		OrientableScrollPane scroller = new OrientableScrollPane(lstAvailableTemplates);
		// Keeps the scroll pane's own preferred width but fixes its preferred height at 250
		// pixels.
		scroller.setPreferredSize(new Dimension(scroller.getPreferredSize().width, 250));
		content.add(scroller, c);

		// Defaults
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 0.0f;
		c.weighty = 0.0f;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.LINE_START;
		c.insets = new Insets(10, 0, 0, 0);
		content.add(btnDefaults, c);

	} // End buildUI.

	/**
	 * @return Panel containing the templates list buttons.
	 */
	private JPanel createButtonsPanel() {
		// There are six cells, one for each component added: Add, Cancel, spacer, New, Edit and
		// Delete. GridLayout sizes every cell the same, so the strut ends up as a blank cell of
		// button height rather than a 20-pixel gap.
		JPanel pnlButton = new OrientablePanel(new GridLayout(6, 1, 0, 5));

		pnlButton.add(getBtnOk());
		// The base dialog's OK button is reused as the Add button, so its click reaches
		// processOkAction.
		getBtnOk().setText(StringResources.ADD);
		pnlButton.add(getBtnCancel());

		pnlButton.add(Box.createVerticalStrut(20));

		// Create, Edit and Delete user-settable panel buttons
		JButton btnCreate = new OrientableButton(new ActionCreatePanelTemplate());
		pnlButton.add(btnCreate);

		btnEditPanel = new OrientableButton(new ActionEditPanelTemplate());
		pnlButton.add(btnEditPanel);

		btnDeletePanel = new OrientableButton(new ActionDeletePanel());
		pnlButton.add(btnDeletePanel);
		return pnlButton;
	}

	/**
	 * Updates the the list of available templates.
	 */
	void updateAvailablePanels() {

		IDataStore dataStore = EngineCommandManager.getInstance(getUserGuid()).getCurrentDataStore();

		// Get the existing templates
		IPanelDisplaySettings[] templates = new IPanelDisplaySettings[dataStore
		                                                              .getPanelTemplateSettingsCount()];
		int templatesCount = dataStore.getPanelTemplateSettingsCount();
		for (int i = 0; i < templatesCount; i++) {
			IPanelDisplaySettings setting = dataStore.getPanelTemplateSettings(i);
			templates[i] = setting;
		}

		// Sort them in alphabetical order
		Arrays.sort(templates, comparator);

		// Emptying the model drops the list selection, so the selection listener disables the
		// buttons. selectedTemplate keeps its old value for a following setSelection.
		listModel.removeAllElements();
		for (IPanelDisplaySettings sPanel : templates) {
			listModel.addElement(sPanel);
		}

	}

	/**
	 * Reselects the previously selected template, or the first element if
	 * there is none.
	 */
	void setSelection() {
		int listSize = listModel.getSize();
		if (listSize == 0)
			return;

		// Matches by id rather than by object, because the rebuilt list may hold new settings
		// objects, and the matching element replaces selectedTemplate. Example: if the template
		// with id 7 is now at index 0 after re-sorting, index 0 is selected and scrolled into
		// view.
		if (selectedTemplate != null) {
			int size = listModel.getSize();
			for (int i = 0; i < size; i++) {
				IPanelDisplaySettings displaySettings = (IPanelDisplaySettings)listModel.getElementAt(i);
				if (displaySettings.getId() == selectedTemplate.getId()) {
					selectedTemplate = (IPanelDisplaySettings)listModel.getElementAt(i);
					lstAvailableTemplates.setSelectedValue(selectedTemplate, true);
					break;
				}
			}
		}
		else {
			selectedTemplate = (IPanelDisplaySettings)lstAvailableTemplates.getModel().getElementAt(0);
			lstAvailableTemplates.setSelectedIndex(0);
		}
		// Reached when selectedTemplate's id is no longer in the list, for example after a delete.
		// The first entry is selected instead, and the selection listener then updates
		// selectedTemplate.
		if (lstAvailableTemplates.isSelectionEmpty()) {
			lstAvailableTemplates.setSelectedIndex(0);
		}
	}

	/**
	 * Handles changes in the panel list selection to enable or disable buttons.
	 */
	@SuppressWarnings("unchecked")
	private void handleListSelectionChange() {
		// Add, Edit and Delete are enabled together only when the list is non-empty and has a
		// selection.
		boolean buttonsEnabled = false;
		if (lstAvailableTemplates.getModel().getSize() != 0 && !lstAvailableTemplates.isSelectionEmpty()) {
			buttonsEnabled = true;
			selectedTemplate = (IPanelDisplaySettings)lstAvailableTemplates.getSelectedValue();
		}
		btnDeletePanel.setEnabled(buttonsEnabled);
		btnEditPanel.setEnabled(buttonsEnabled);
		getBtnOk().setEnabled(buttonsEnabled);
	}

	/**
	 * Handles the Add button's action.
	 */
	@Override
	protected void processOkAction(ActionEvent e) {
		// Add is only enabled while there is a selection, so the selected index is valid here. A
		// new settings object is created from the template in the current data store and inserted
		// into model before the base class handles OK.
		IPanelDisplaySettings template = (IPanelDisplaySettings)lstAvailableTemplates.getModel().
		getElementAt(lstAvailableTemplates.getSelectedIndex());
		IPanelDisplaySettings panel = APIWrapperManager.createPanelDisplaySettings(
				EngineCommandManager.getInstance(getUserGuid()).getCurrentDataStore(), template);

		model.insert(panel, column, columnPosition);

		super.processOkAction(e);
	}

	/**
	 * Handler for Create Panel Template button click event.
	 */
	private class ActionCreatePanelTemplate extends AbstractAction {
		public ActionCreatePanelTemplate() {
			super(StringResources.NEW_PANEL_D);
		}

		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			// Call the dialog
			CreatePanelTemplateDialog dlg =
				new CreatePanelTemplateDialog(AddPanelDialog.this, getController(), folder);
			// dispose follows setVisible so the window's resources are released once setVisible
			// returns.
			dlg.pack();
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
			dlg.dispose();
		}
	}

	/**
	 * Handler for Edit Panel Template button click event.
	 */
	private class ActionEditPanelTemplate extends AbstractAction {
		public ActionEditPanelTemplate() {
			super(StringResources.EDIT_PANEL_D);
		}

		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			// Call the dialog
			EditPanelTemplateDialog dlg =
				new EditPanelTemplateDialog(AddPanelDialog.this, getController(), selectedTemplate);
			dlg.pack();
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
			dlg.dispose();
		}
	}

	/**
	 * Handler for Delete Panel Template button click event.
	 */
	@SuppressWarnings("unchecked")
	private class ActionDeletePanel extends AbstractAction {
		public ActionDeletePanel() {
			super(StringResources.DELETE_PANEL);
		}

		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			// Delete the template
			int removeIndex = lstAvailableTemplates.getSelectedIndex();
			// Chooses the index to reselect after deletion: the same index, which the next item
			// moves into, or one less when the last item is removed. Example: with 3 templates,
			// deleting index 1 or index 2 both reselect index 1. With a single template,
			// removeIndex becomes -1 and nothing is reselected.
			if (removeIndex == listModel.getSize()-1)
				removeIndex--;
			// The id is read before deleteSettings so it can still be sent in the
			// PANEL_TEMPLATE_DELETED command. Nothing else happens when deleteSettings returns
			// false.
			int templateId = selectedTemplate.getId();
			if (selectedTemplate.deleteSettings()) {
				// Let the folder display settings know to update their collection of templates (panel template deleted)
				getController().processCommand(new GlobalCommand(Commands.PANEL_TEMPLATE_DELETED, Integer.valueOf(templateId)));
                // Try to reselect the next existing item
				if (removeIndex > -1)
					lstAvailableTemplates.setSelectedIndex(removeIndex);
			}
		}
	}

	/**
	 * Handler for Restore Defaults button click event.
	 */
	private class ActionRestoreDefaults extends AbstractAction {

		public ActionRestoreDefaults() {
			super(StringResources.RESTORE_DEFAULTS);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A fresh settings object from the current data store, found through the parent
			// frame's user GUID, creates the default templates. PANEL_TEMPLATES_CHANGED then makes
			// the controller rebuild the list and restore the selection.
			IPanelDisplaySettings setting = APIWrapperManager.createPanelDisplaySettings(
					EngineCommandManager.getInstance(GWDialog.getUserGuidFromParentFrame(AddPanelDialog.this)).
					getCurrentDataStore());
			setting.createPanelTemplateDisplaySettings();
			// Panel templates changed
			getController().processCommand(new GlobalCommand(Commands.PANEL_TEMPLATES_CHANGED));
		}

	} // End Restore Defaults handler.

	/**
	 * Handles templates list selection.
	 */
	private class TemplateSelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent event) {
			// Skips intermediate events while the selection is still being adjusted, so the
			// buttons and selectedTemplate update once per final change.
			if (event.getValueIsAdjusting()) {
				return;
			}
			handleListSelectionChange();
		}

	} // End TemplateSelectionListener.

} // End AddPanelDialog class.
