package com.novell.gw.jclient.application.frames.options.compose.send.signatures;

import com.syreren.components.htmleditor.DirtyStateManager;
import com.syreren.components.htmleditor.HTMLTextEditor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.send.SendOptionsPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Option panel for managing signatures.
 */
public class SignatureOptionsPanel extends AbstractOptionPanel {
	/**
	 * Log output from this panel is filed under the SendOptionsPane logger category.
	 */
	private Logger logger = Logger.getLogger(SendOptionsPane.class);

	private JRadioButton rbDontAddSignature;

	private JRadioButton rbPromptBeforeAdding;

	private JRadioButton rbAutomaticallyAddSignature;

	private JList lstSignatureName;

	private SignatureListModel listModel;

	private JButton btnNew;

	private JButton btnDelete;

	private JButton btnRename;

	private JButton btnDefault;

	private HTMLTextEditor htmlTextEditor;

	/**
	 * Last non-negative lead index seen by the list. A cleared selection leaves it unchanged, so
	 * it can be re-selected after a delete.
	 */
	private int selectedRow = 0;

	/**
	 * Set when the editor gains focus and cleared once the text is written back. Edits count only
	 * after focus is gained.
	 */
	private boolean blnTextEdited = false;

	/**
	 * Signature name captured when the editor gained focus. Text is saved under this name, not
	 * under whatever is selected at save time.
	 */
	private String signature;

	public SignatureOptionsPanel(OptionChangesListener listener,
			MVCController controller) {
		super(listener, controller);
	}

	/** Creates the components; called at the start of build */
	private void init() {
		listModel = new SignatureListModel();
		// The list's selection listener calls updateSelection on every selection change.
		lstSignatureName = new CurrentList(listModel);

		rbAutomaticallyAddSignature = new JRadioButton(
				StringResources.AUTOMATICALLY_ADD_SIGNATURE);
		rbAutomaticallyAddSignature.addItemListener(itemListener);

		rbPromptBeforeAdding = new JRadioButton(
				StringResources.PROMPT_BEFORE_ADDING_SIGNATURE);
		rbPromptBeforeAdding.addItemListener(itemListener);

		rbDontAddSignature = new JRadioButton(
				StringResources.DONT_ADD_SIGNATURE);
		rbDontAddSignature.addItemListener(itemListener);

		ButtonGroup bg = new ButtonGroup();
		bg.add(rbAutomaticallyAddSignature);
		bg.add(rbDontAddSignature);
		bg.add(rbPromptBeforeAdding);
		// create actions for all buttons
		btnDefault = new WideButton(new ActionDefault());
		btnDelete = new WideButton(new ActionDelete());
		btnNew = new WideButton(new ActionNew());
		btnRename = new WideButton(new ActionRename());
		DirtyStateManager dsm = new DirtyStateManager(this.controller);
		htmlTextEditor = new HTMLTextEditor(1, dsm);
		htmlTextEditor.showHeaderPanel(true);
		htmlTextEditor.setEnableShortCuts(true);
		// A tiny preferred size keeps the editor's content from setting the panel's preferred
		// size. Its space comes from the weighty given in build.
		htmlTextEditor.setPreferredSize(new Dimension(1, 20));
		htmlTextEditor.setDragEnabled(true);
		htmlTextEditor.getHTMLTextPane().addFocusListener(
				new HTMLEditorFocusListener());
		lstSignatureName.clearSelection();
	}

	/**
	 * This method set the signature body text to list model. This method is
	 * responsible for saving the signature body on any signature change if the
	 * user has not changed the selected signature then it just returns
	 */
	private void setText() {
		// Writes back only after a focus gain. The name captured then is used, so switching rows
		// saves the old row's text before the editor is reloaded.
		if(blnTextEdited) {
			listModel.setText(signature, htmlTextEditor.getStyledText());
			blnTextEdited = false;
		}
		return;
	}

	/**
	 * Warns, over the given component, that another signature has the name entered.
	 */
	private void showNameExistsWarning(Component parent) {
		JOptionPane.showMessageDialog(parent,
				StringResources.THE_SIGNATURE_NAME_YOU_ENTERED_ALREADY_EXISTS,
				StringResources.SIGNATURE_NAME,
				JOptionPane.WARNING_MESSAGE);
	}

	/**
	 * Updates the editor and buttons according to the current selection.
	 */
	private void updateSelection() {
		// store the edited text in the list model
		setText();

		// enable the default button
		btnDefault.setEnabled(true);

		// update our view based on the selection and set text in the viewer
		boolean hasSelection = !lstSignatureName.isSelectionEmpty();
		// This also runs the pending setText above, which must happen before setStyledText
		// replaces the editor content. An empty model counts as no selection even if the selection
		// model still reports one.
		if (listModel.getSize() == 0) {
			hasSelection = false;
		}

		if (hasSelection) {
			int i = selectedRow;
			// After the last row is deleted, selectedRow points one past the end. For example,
			// with 3 rows and row 2 deleted, the size is 2 and i becomes 1.
			if (i >= listModel.getSize()) {
				i = i - 1;
			}
			// If the index changes, this re-enters updateSelection through the list listener. That
			// nested call finds the index already selected, so no further event fires.
			lstSignatureName.setSelectedIndex(i);

			// display the text for the selected signature
			logger.debug("getting text");
			String text = listModel.getText(i);
			htmlTextEditor.setStyledText(text);
		} else {
			// if we got nothing selected clear the text
			htmlTextEditor.setStyledText("");
		}

		// disable default if the current one is default
		boolean isDefault = false;
		// With no default set (null), the Default button stays enabled whenever something is
		// selected.
		String defaultSig = listModel.getDefaultSignature();
		if (defaultSig != null) {
			isDefault = defaultSig.equals(listModel.getElementAt(selectedRow));
		}

		// Default is disabled both with no selection and when the selected row is already the
		// default.
		btnDefault.setEnabled(hasSelection && !isDefault);
		htmlTextEditor.setEnabled(hasSelection);
		btnDelete.setEnabled(hasSelection);
		btnRename.setEnabled(hasSelection);

		// Reported on every selection update, even one that only moves the selection.
		changesListener.setValueChanged();
	}

	public void collectValues() {
	}

	public void fireOptionsChanged() {
	}

	public void setOptions(AbstractCloneObject options)
			throws IllegalArgumentException {
	}

	/**
	 * build up the panel
	 */
	protected void build() {
		// Must run first, since the create*Panel methods add the components built here.
		init();

		setLayout(new GridBagLayout());
		{
			int m = 10;
			setBorder(BorderFactory.createEmptyBorder(m, m, m, m));
		}

		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1.0;
		gc.anchor = GridBagConstraints.FIRST_LINE_START;
		gc.fill = GridBagConstraints.HORIZONTAL;

		add(createRadioButtonsPanel(), gc);

		gc.gridy++;
		add(createListPanel(), gc);

		gc.gridy++;
		// Only the editor row gets vertical weight. The radio and list rows keep their preferred
		// height.
		gc.weighty = 1.0;
		gc.fill = GridBagConstraints.BOTH;
		add(createViewerPanel(), gc);
	}

	/**
	 * Creates the panel with the radio buttons.
	 * 
	 * @return the radio buttons panel
	 */
	private JPanel createRadioButtonsPanel() {
		OrientablePanel radioButtonsPanel = new OrientablePanel(new GridBagLayout());
		{
			GridBagConstraints gc2 = new GridBagConstraints();
			gc2.gridx = 0;
			gc2.gridy = 0;
			gc2.weightx = 1.0;
			gc2.insets = new Insets(5, 10, 0, 0);
			gc2.anchor = GridBagConstraints.FIRST_LINE_START;
			radioButtonsPanel.add(rbDontAddSignature, gc2);
			gc2.gridy++;
			radioButtonsPanel.add(rbPromptBeforeAdding, gc2);
			gc2.gridy++;
			// The bottom inset is set only for the last button, leaving a 5 pixel gap below the
			// group.
			gc2.insets.bottom = 5;
			radioButtonsPanel.add(rbAutomaticallyAddSignature, gc2);
		}
		return radioButtonsPanel;
	}

	/**
	 * Creates the panel with the signature list and its buttons.
	 * 
	 * @return the list panel
	 */
	private JPanel createListPanel() {
		// A default GridLayout has one row, so topPart takes the left half and the empty
		// bottomPart the right half.
		OrientablePanel listPanel = new OrientablePanel(new GridLayout());
		{
			OrientablePanel topPart = new OrientablePanel(new GridBagLayout());

			int inset = 10;
			{
				GridBagConstraints gc3 = new GridBagConstraints();
				gc3.gridx = 0;
				gc3.gridy = 0;
				gc3.weightx = 1.0;
				gc3.insets = new Insets(inset, inset, 0, 0);
				gc3.anchor = GridBagConstraints.FIRST_LINE_START;

				OrientableLabel jlabel = new OrientableLabel(
						StringResources.SIGNATURE_NAME_C);
				topPart.add(jlabel, gc3);

				gc3.gridy++;
				// The list spans 4 rows, one per button stacked in the next column.
				gc3.gridheight = 4;
				// The top inset is halved from 10 to 5 for rows below the label.
				gc3.insets.top /= 2;
				gc3.fill = GridBagConstraints.BOTH;
				topPart.add(new OrientableScrollPane(lstSignatureName), gc3);

				gc3.gridx++;
				gc3.gridheight = 1;
				// Buttons get no horizontal weight, so extra width goes to the list.
				gc3.weightx = 0;
				gc3.fill = GridBagConstraints.HORIZONTAL;
				topPart.add(btnNew, gc3);

				gc3.gridy++;
				topPart.add(btnDelete, gc3);

				gc3.gridy++;
				topPart.add(btnRename, gc3);

				gc3.gridy++;
				topPart.add(btnDefault, gc3);
			}

			JPanel bottomPart = new JPanel();

			listPanel.add(topPart);
			listPanel.add(bottomPart);
		}

		return listPanel;
	}

	/**
	 * Creates the panel holding the signature editor.
	 * 
	 * @return the viewer panel
	 */
	private JPanel createViewerPanel() {
		OrientablePanel viewerPanel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gc4 = new GridBagConstraints();
		gc4.fill = GridBagConstraints.BOTH;
		gc4.weightx = 1.0;
		gc4.weighty = 1.0;
		gc4.insets.top = 10;
		viewerPanel.add(htmlTextEditor, gc4);
		return viewerPanel;
	}

	/**
	 * Button with wide horizontal margins.
	 */
	private class WideButton extends OrientableButton {
		public WideButton(Action a) {
			super(a);
			// Only the Action constructor widens the margins. The String constructor keeps the
			// default margins.
			setMargin(new Insets(0, 20, 0, 20));
		}

		public WideButton(String a) {
			super(a);
		}
	}

	/**
	 * Creates a new signature.
	 */
	private class ActionNew extends AbstractAction {

		public ActionNew() {
			super(StringResources.NEW);
		}

		public void actionPerformed(ActionEvent e) {
			String sig = (String) JOptionPane.showInputDialog(
					(Component) e.getSource(),
					StringResources.SIGNATURE_NAME_C, StringResources.NEW_SIGNATURE_NAME,
					JOptionPane.PLAIN_MESSAGE, null, null, null);

			// null means the dialog was cancelled.
			if (sig != null) {
				// A duplicate name shows a warning and leaves the model unchanged.
				if (listModel.containsSignature(sig)) {
					showNameExistsWarning((Component) e.getSource());
				} else {
					listModel.addItem(sig);
					// Saves pending edits and refreshes buttons. The selection does not move to
					// the new name.
					updateSelection();
				}
			}
		}
	}

	/**
	 * Deletes the selected signature.
	 */
	private class ActionDelete extends AbstractAction {

		public ActionDelete() {
			super(StringResources.DELETE);
		}

		public void actionPerformed(ActionEvent e) {
			String name = (String) lstSignatureName.getSelectedValue();
			listModel.removeSignature(name);
			// Afterwards the row at selectedRow, or the one before it, gets selected.
			updateSelection();
		}
	}

	/**
	 * Makes the selected signature the default one.
	 */
	private class ActionDefault extends AbstractAction {

		public ActionDefault() {
			super(StringResources.DEFAULT);
		}

		public void actionPerformed(ActionEvent e) {
			String name = (String) lstSignatureName.getSelectedValue();
			// The selection does not change, so updateSelection would not run. The button is
			// disabled directly.
			listModel.setDefaultSignature(name);
			((AbstractButton) e.getSource()).setEnabled(false);
		}
	}

	/**
	 * Renames the selected signature.
	 */
	private class ActionRename extends AbstractAction {

		public ActionRename() {
			super(StringResources.RENAME);
		}

		public void actionPerformed(ActionEvent e) {
			String oldValue = (String) lstSignatureName.getSelectedValue();

			String sig = (String) JOptionPane.showInputDialog(
					(Component) e.getSource(),
					StringResources.RENAME_SIGNATURE_NAME_AS_C,
					StringResources.RENAME_SIGNATURE_NAME, JOptionPane.PLAIN_MESSAGE,
					null, null, oldValue);

			// Cancel (null) or an unchanged name does nothing. As in New, a name another signature
			// has shows a warning and leaves the model unchanged.
			if (sig != null && !sig.equals(oldValue)) {
				if (listModel.containsSignature(sig)) {
					showNameExistsWarning((Component) e.getSource());
				} else {
					listModel.renameSignature(oldValue, sig);
					updateSelection();
				}
			}
		}
	}

	/**
	 * Single selection list that updates the panel on selection changes.
	 */
	private class CurrentList extends OrientableList {

		public CurrentList(ListModel model) {
			super(model);
			// With single selection, the lead index is the selected row.
			setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			getSelectionModel().addListSelectionListener(
					new ListSelectionListener() {

						public void valueChanged(ListSelectionEvent e) {
							ListSelectionModel model = (ListSelectionModel) e
									.getSource();
							int i = model.getLeadSelectionIndex();
							// -1 means the selection was cleared. selectedRow keeps the previous
							// row.
							if (i != -1) {
								selectedRow = i;
							}
							// Runs for every event, including ones with isValueAdjusting set.
							updateSelection();
						}
					});
		}
	}

	/**
	 * The FocusListener for the HTMLTextEditor
	 */
	private class HTMLEditorFocusListener implements FocusListener {
		/**
		 * Invoked when the JTextPane in the HTMLTextEditor gets the focus
		 * 
		 * @param e
		 *            The Focus Event class for this focus event
		 */
		public void focusGained(FocusEvent e) {
			// Marks the text as edited on focus alone, whether or not anything is typed.
			signature = (String) lstSignatureName.getSelectedValue();
			blnTextEdited = true;
		}

		/**
		 * Invoked when the JTextPane in the HTMLTextEditor loses the focus
		 * 
		 * @param e
		 *            The Focus Event class for this focus event
		 */
		public void focusLost(FocusEvent e) {
			// Saves when focus leaves the editor, for example on a click in the list or a button.
			setText();
		}
	}
}
