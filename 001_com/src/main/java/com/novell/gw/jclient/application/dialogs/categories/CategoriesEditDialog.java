/*
 * Runs a Swing dialog for editing mail categories: a table backed by CategoriesTableModel lists
 * them, side buttons set the primary category, rename, delete and recolour the selected rows, and
 * a bottom field adds new names. It opens in one of two ways: with items, where OK writes the
 * edited categories back to the item list and broadcasts a global command, or with a category
 * list, which the static show returns after OK. Each constructor must set the model before
 * buildUI, because the table, renderers and editors all read it. TableSelectionListener decides
 * which buttons are enabled and fills the colour sample. The newCategoryEntered flag and the
 * document listener control the Add button and which button is the default.
 */
package com.novell.gw.jclient.application.dialogs.categories;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ColoredLimitingTableScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColorChooserButton;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

public class CategoriesEditDialog extends ApplicationDialog {

	/**
	 * Placeholder shown in the new-category field while nothing real has been typed; insertUpdate
	 * compares against it so that putting the placeholder back does not count as user input.
	 */
	private static final String TYPE_HERE = "<"+StringResources.TYPE_HERE_TO_ADD_NEW_CATEGORY + ">";

	private JTable table;

	private JTextField tfNewCategory, tfColorSample;

	private JButton addButton, primaryButton, renameButton, deleteButton;

	private ColorChooserButton colorChooserBtn;

	private ColorChooserButton colorBackgroundBtn;

	private IItemList itemList;

	private IItem[] items;

	private CategoriesTableModel model;

	/**
	 * Set in insertUpdate and never cleared, so once the user has typed real text the focus
	 * handlers stop swapping the placeholder in and out.
	 */
	private boolean newCategoryEntered = false;

	/**
	 * Instance initializers run after the superclass constructor returns and before the
	 * constructor bodies below, so the controller is available here and both constructors can pass
	 * this value to the model.
	 */
	private String userGuid = ControlsUtils.getUserGuid(getController());

	/**
	 * Shared by both public constructors; it does not build the UI, so the model must be set
	 * before buildUI is called.
	 */
	private CategoriesEditDialog(JFrame frame, MVCController controller) {
		super(frame, controller);
	}

	/**
	 * Items mode: the model is built from the categories gathered from the items, and a non-null
	 * itemList makes processOkAction write the result back.
	 */
	public CategoriesEditDialog(JFrame frame, MVCController controller, IItemList list, IItem items[]) {
		this(frame, controller);
		this.itemList = list;
		this.items = items;

		model = new CategoriesTableModel(CategoryUtils.getCategories(items),
				userGuid);

		CategoryUtils.printCategories(items);
		buildUI();
	}

	public CategoriesEditDialog(JFrame frame, MVCController controller, ICategoryList list) {
		this(frame, controller);
		// A null list is replaced by one created from the current data store of this user's
		// engine; itemList stays null, so OK writes nothing back to items.
		if (list == null) {
			list = APIWrapperManager.createCategoryList(EngineCommandManager
					.getInstance(userGuid).getCurrentDataStore());
		}
		model = new CategoriesTableModel(list, userGuid);
		buildUI();
	}

	/**
	 * Returns the model's list only if the OK action was processed, and null otherwise. The owner
	 * is cast to JFrame, so passing any other Window throws ClassCastException.
	 */
	public static ICategoryList show(Window owner, MVCController controller, ICategoryList categories) {
		CategoriesEditDialog dialog = new CategoriesEditDialog((JFrame)owner, controller, categories);
		dialog.showMe();
		return dialog.isOkActionProcessed() ? dialog.getCategories() : null;
	}
	public void showMe() {
		// Packing before positioning lets the dialog be centred using its final size.
		pack();
		setLocationRelativeTo(getParent());
		setVisible(true);
	}

	public static void show(Window owner, MVCController controller, IItemList itemList, IItem[] items) {
		new CategoriesEditDialog((JFrame)owner, controller, itemList, items).showMe();
	}

	/**
	 * Builds the grid: row 0 holds the stretching categories panel and the button column, row 1 a
	 * separator spanning both columns, and row 2 the new-category field beside Add.
	 */
	private void buildUI() {
		setTitle(StringResources.EDIT_CATEGORIES);

		JPanel panel = (JPanel) getContentPane();
		panel.removeAll();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(5, 5, 5, 0);
		c.fill = GridBagConstraints.BOTH;
		panel.add(buildCategoriesPanel(), c);

		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0;
		c.weighty = 0;
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.HORIZONTAL;
		panel.add(buildButtonPanel(), c);

		// separator
		c.gridx = 0;
		c.gridy = 1;
		c.weightx = 0;
		c.weighty = 0;
		// The constraints object is reused, so this gridwidth of 2 carries forward until it is
		// reset to 1 for row 2.
		c.gridwidth = 2;
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		panel.add(new JSeparator(), c);

		JPanel newCategoryPanel = new OrientablePanel(
				new BorderLayout());
		newCategoryPanel.add(new OrientableLabel(StringResources.NEW_CATEGORY), BorderLayout.NORTH);
		tfNewCategory = new GWTextField(TYPE_HERE);
		tfNewCategory.setBorder(BorderFactory.createLoweredBevelBorder());
		tfNewCategory.getDocument().addDocumentListener(new AddFieldListener());

		// Clearing the placeholder on focus gain fires removeUpdate with an empty field, which
		// keeps Add disabled; restoring it on focus loss fires insertUpdate, which ignores the
		// placeholder.
		tfNewCategory.addFocusListener(new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				if (!newCategoryEntered)
					tfNewCategory.setText("");
			}

			@Override
			public void focusLost(FocusEvent e) {
				if (!newCategoryEntered)
					tfNewCategory.setText(TYPE_HERE);
			}
		});
		newCategoryPanel.add(tfNewCategory, BorderLayout.CENTER);
		c.gridx = 0;
		c.gridy = 2;
		c.weightx = 1;
		c.weighty = 0;
		c.gridheight = 2;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 0);
		panel.add(newCategoryPanel, c);

		addButton = new OrientableButton(StringResources.ADD);
		// Stays disabled until enableButtonAdd sees newCategoryEntered set.
		addButton.setEnabled(false);
		addButton.addActionListener(new AddButtonListener());

		c.gridx = 1;
		c.gridy = 2;
		c.weightx = 0;
		c.weighty = 0;
		c.gridheight = 2;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.PAGE_END;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 5, 5);
		panel.add(addButton, c);

		// The count comes from CategoryUtils, not from the model. Selecting row 0 fires
		// TableSelectionListener, so the action buttons and the sample are filled in as soon as
		// the dialog opens.
		if (CategoryUtils.getCategoryCount(userGuid) > 0) {
			table.getSelectionModel().setSelectionInterval(0, 0);
		}
	}

	/**
	 * OK and Cancel sit at the top, then a spacer at least 25 pixels high, then Primary, Rename,
	 * Delete and the two colour rows. Rows 4 and 5 are left empty, and GridBagLayout gives them no
	 * height. Every action button starts disabled until a row is selected.
	 */
	private OrientablePanel buildButtonPanel() {
		OrientablePanel buttonPanel = new OrientablePanel(new GridBagLayout());
		GridBagConstraints buttonC = new GridBagConstraints();

		buttonC.anchor = GridBagConstraints.NORTH;
		buttonC.insets = new Insets(0, 0, 5, 0);
		buttonC.fill = GridBagConstraints.HORIZONTAL;
		buttonC.gridx = 0;
		buttonC.gridy = 0;
		buttonC.weighty = 0;
		buttonC.weightx = 0;
		buttonPanel.add(getBtnOk(), buttonC);
		buttonC.gridy = 1;

		buttonPanel.add(getBtnCancel(), buttonC);

		// separator
		buttonC.gridy = 2;
		JPanel empty = new JPanel();
		empty.setMinimumSize(new Dimension(0, 25));

		buttonPanel.add(empty, buttonC);

		buttonC.insets = new Insets(5, 0, 0, 0);
		buttonC.gridy = 3;
		primaryButton = new OrientableButton(StringResources.PRIMARY);

		primaryButton.addActionListener(new PrimaryButtonListener());
		primaryButton.setEnabled(false);
		buttonPanel.add(primaryButton, buttonC);

		buttonC.gridy = 6;
		renameButton = new OrientableButton(StringResources.RENAME);
		renameButton.addActionListener(new RenameButtonListener());
		renameButton.setEnabled(false);
		buttonPanel.add(renameButton, buttonC);

		buttonC.gridy = 7;
		deleteButton = new OrientableButton(StringResources.DELETE);
		deleteButton.addActionListener(new DeleteCategoryListener());
		deleteButton.setEnabled(false);
		buttonPanel.add(deleteButton, buttonC);

		buttonC.gridy = 8;
		OrientablePanel colorPnl = new OrientablePanel(new BorderLayout(5, 0));

		OrientableLabel textLbl = new OrientableLabel(StringResources.TEXT);
		colorChooserBtn = new ColorChooserButton(null);
		colorChooserBtn.addPropertyChangeListener(new TextColorAction());
		colorChooserBtn.setEnabled(false);
		colorPnl.add(textLbl, BorderLayout.LINE_START);
		colorPnl.add(colorChooserBtn, BorderLayout.LINE_END);

		buttonPanel.add(colorPnl, buttonC);

		buttonC.gridy = 9;
		OrientablePanel bgrColorPnl = new OrientablePanel(
				new BorderLayout(5, 0));

		OrientableLabel backgroundLbl = new OrientableLabel(StringResources.BACKGROUND);
		colorBackgroundBtn = new ColorChooserButton(null);
		colorBackgroundBtn.addPropertyChangeListener(new BackgroundColorAction());
		colorBackgroundBtn.setEnabled(false);
		bgrColorPnl.add(colorBackgroundBtn, BorderLayout.LINE_END);
		bgrColorPnl.add(backgroundLbl, BorderLayout.LINE_START);

		buttonPanel.add(bgrColorPnl, buttonC);
		return buttonPanel;
	}

	/**
	 * Creates the table that every listener reads. The renderers and editors for both column
	 * classes get the model's category list. Column 0, the Boolean column, is fixed at 17 pixels
	 * wide.
	 */
	private JPanel buildCategoriesPanel() {
		JPanel categoriesPanel = new OrientablePanel(new BorderLayout());
		categoriesPanel
				.add(new OrientableLabel(StringResources.CATEGORIES), BorderLayout.NORTH);
		table = new ExtendedGWTable(model);
		table.setTableHeader(null);
		table.setShowHorizontalLines(false);
		table.setIntercellSpacing(new Dimension(0, 0));

		table.setDefaultRenderer(String.class, new CategoriesTextCellRenderer(
				model.getCategories()));
		table.setDefaultEditor(String.class, new CategoriesTextCellEditor());

		table.setDefaultRenderer(Boolean.class,
				new CategoriesBooleanCellRenderer(model.getCategories(),
						userGuid));

		table.setDefaultEditor(Boolean.class, new CategoriesBooleanCellEditor(
				model.getCategories()));

		TableColumn column = table.getColumnModel().getColumn(0);
		column.setResizable(false);
		column.setMaxWidth(17);
		column.setMinWidth(17);

		table.setShowGrid(false);
		// Multiple selection is allowed; TableSelectionListener then leaves only Delete enabled.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		table.addKeyListener(new OKCancelKeyAdapter());
		table.getSelectionModel().addListSelectionListener(
				new TableSelectionListener());
		categoriesPanel.add(new ColoredLimitingTableScrollPane(table, 200),
				BorderLayout.CENTER);
		categoriesPanel.add(this.buildSamplePanel(), BorderLayout.PAGE_END);
		return categoriesPanel;
	}

	private OrientablePanel buildSamplePanel() {
		OrientablePanel samplePanel = new OrientablePanel(new BorderLayout());
		samplePanel.add(new OrientableLabel(StringResources.COLOR_SAMPLE),
				BorderLayout.PAGE_START);
		tfColorSample = new GWTextField();
		tfColorSample.setEditable(false);
		tfColorSample.setBorder(null);
		samplePanel.add(tfColorSample);
		return samplePanel;
	}

	/**
	 * Passes every selected row index to the model in one call.
	 */
	private void deleteCategories() {
		int[] selectedRows = table.getSelectedRows();
		model.deleteCategory(selectedRows);

	}

	private class PrimaryButtonListener extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			// getSelectedRow gives the lowest selected index; this button is enabled only when
			// exactly one row is selected.
			model.setPrimary(table.getSelectedRow());
		}

	}

	private class RenameButtonListener extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			// Scrolls using the selected column, but editing always starts in column 1, the name
			// column, whatever column was clicked.
			int rowIndex = table.getSelectedRow();
			int colIndex = table.getSelectedColumn();
			if (rowIndex >= 0) {
				table.scrollRectToVisible(table.getCellRect(rowIndex, colIndex,
						true));
				table.editCellAt(rowIndex, 1);
				table.getEditorComponent().requestFocus();
			}

		}
	}

	private class DeleteCategoryListener extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			// Categories are deleted only when the user answers Yes.
			if (JOptionPane.showConfirmDialog(CategoriesEditDialog.this, StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_CATEGORIES,
					StringResources.CONFIRM_CATEGORY_DELETE, JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE) == JOptionPane.YES_OPTION) {
				deleteCategories();
			}
		}
	}

	private class AddButtonListener extends AbstractAction {

		public void actionPerformed(ActionEvent e) {
			String categoryName = tfNewCategory.getText();
			// Adds the name only when CategoryUtils finds no category with that name. For a
			// duplicate, the text is left in place and focus returns to the field so the user can
			// change it.
			if (CategoryUtils.getCategory(categoryName, userGuid) == null) {
				model.addCategory(categoryName);
				tfNewCategory.setText("");
				// setText("") has already fired removeUpdate and disabled Add; this call is then a
				// no-op, because disableButtonAdd checks isEnabled first.
				disableButtonAdd();
			} else {
				tfNewCategory.requestFocus(true);
			}
		}
	}

	private class TableSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			// Ignoring intermediate events makes the work below run once for each finished
			// selection change.
			if (e.getValueIsAdjusting())
				return;

			ListSelectionModel model = (ListSelectionModel) e.getSource();

			if (!model.isSelectionEmpty()) {
				// Colours are read through CategoryUtils by the lowest selected row index and the
				// user's id, not through the table model.
				Color textColor = CategoryUtils.getCategory(
						table.getSelectedRow(), userGuid).getTextColor();
				Color bgrColor = CategoryUtils.getCategory(
						table.getSelectedRow(), userGuid).getBackgroundColor();

				// The chooser buttons get the raw colours, which may be null; only the sample
				// field falls back to the table defaults below.
				colorChooserBtn.setEnabled(true);
				colorChooserBtn.setColor(textColor);
				colorChooserBtn.repaint();

				colorBackgroundBtn.setEnabled(true);
				colorBackgroundBtn.setColor(bgrColor);
				colorBackgroundBtn.repaint();

				bgrColor = (bgrColor != null) ? bgrColor : TableRendererUtils.ITEM_LIST_TABLE_BACKGROUND;
				textColor = (textColor != null) ? textColor : TableRendererUtils.ITEM_LIST_TABLE_FOREGROUND;

				tfColorSample.setForeground(textColor);
				tfColorSample.setBackground(bgrColor);

				tfColorSample.setText(CategoryUtils.getCategory(
						table.getSelectedRow(), userGuid).getName());

				// For example, selecting rows 0 and 2 shows row 0 in the sample, but only Delete
				// stays enabled, because Primary, Rename and the colour buttons act on one row.
				if (table.getSelectedRowCount() > 1) {
					colorChooserBtn.setEnabled(false);
					colorBackgroundBtn.setEnabled(false);
					primaryButton.setEnabled(false);
					renameButton.setEnabled(false);
				} else {
					colorChooserBtn.setEnabled(true);
					colorBackgroundBtn.setEnabled(true);
					primaryButton.setEnabled(true);
					renameButton.setEnabled(true);
				}
				deleteButton.setEnabled(true);
			} else {
				// With an empty selection every action is disabled and the sample is blanked on
				// white.
				colorChooserBtn.setEnabled(false);
				colorBackgroundBtn.setEnabled(false);
				primaryButton.setEnabled(false);
				renameButton.setEnabled(false);
				deleteButton.setEnabled(false);
				tfColorSample.setText("");
				tfColorSample.setBackground(Color.WHITE);
			}
		}
	}

	private class BackgroundColorAction implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			// Reacts only to the button's colour-change property; other property changes from the
			// button, such as enabled state, are ignored.
			if (evt.getPropertyName().equals(
					ColorChooserButton.COLOR_CHANGE_PROPERTY_NAME)) {
				model.setBackgroundColor(table.getSelectedRow(),
						colorBackgroundBtn.getColor());
			}
		}

	}

	private class TextColorAction implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getPropertyName().equals(
					ColorChooserButton.COLOR_CHANGE_PROPERTY_NAME)) {
				model.setTextColor(table.getSelectedRow(),
						colorChooserBtn.getColor());
			}
		}

	}

	private class OKCancelKeyAdapter extends KeyAdapter {

		public void keyPressed(KeyEvent e) {
			// The Delete key asks for confirmation with OK/Cancel buttons; JOptionPane.OK_OPTION
			// and YES_OPTION share the value 0, so OK confirms the deletion.
			if (e.getKeyCode() == KeyEvent.VK_DELETE) {
				if (JOptionPane.showConfirmDialog(CategoriesEditDialog.this, StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_CATEGORIES,
						StringResources.CONFIRM_CATEGORY_DELETE, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION) {
					deleteCategories();
				}
			}
		}
	}

	private class AddFieldListener implements DocumentListener {

		public void changedUpdate(DocumentEvent e) {

		}

		/**
		 * Inserting the placeholder leaves the flag unset, so enableButtonAdd does nothing until
		 * real text has been typed. setText on a non-empty field fires a remove followed by an
		 * insert.
		 */
		public void insertUpdate(DocumentEvent e) {
			if ((tfNewCategory.getText().length() > 0)
					&& (!tfNewCategory.getText().equals(TYPE_HERE))) {
				newCategoryEntered = true;
			}

			enableButtonAdd();
		}

		public void removeUpdate(DocumentEvent e) {
			// Only a fully emptied field disables Add; deleting some characters leaves it enabled.
			if ((tfNewCategory.getText().length() == 0)) {
				disableButtonAdd();
			}
		}

	}

	/**
	 * Makes Add the default button, so Enter adds the typed category instead of confirming the
	 * dialog.
	 */
	private void enableButtonAdd() {
		if (newCategoryEntered) {
			if (!addButton.isEnabled()) {
				addButton.setEnabled(true);
				setDefaultButton(addButton);
			}
		}
	}

	private void disableButtonAdd() {
		if (addButton.isEnabled()) {
			// Makes OK the default button again before Add is disabled, so Enter keeps working.
			setDefaultButton(getBtnOk());
			addButton.setEnabled(false);
		}
	}

	@Override
	protected MVCController createController(MVCController parentController) {
		return new CategoriesEditDialogController(this, parentController);
	}

	protected void processOkAction(ActionEvent event) {
		// The superclass runs first. Only in items mode are the model's categories and its changed
		// set written to the items, followed by a global command announcing the change.
		super.processOkAction(event);
		if (itemList != null) {
			CategoryUtils.setCategoriesToItemList(itemList,
					model.getCategories(), items, model.getChangedCategories());
			getController().processCommand(new GlobalCommand(Commands.ITEM_CATEGORY_PROPERTIES_CHANGED));
		}
	}

	public void setCategories(ICategoryList list) {
		model.setCategories(list);
	}

	/**
	 * Returns the model's current list, edits included; show uses it after OK.
	 */
	public ICategoryList getCategories() {
		return model.getCategories();
	}
}
