/*
 * Shows the user's calendar folders in a three-column table (shown flag, color swatch, name) and
 * lets the user reorder, add, delete, rename and recolor them. Every change goes into an in-memory
 * working list, and the server folders change only when OK is pressed. Row 0 is treated as the
 * main calendar: only its color can change, and it cannot be moved, deleted or renamed. Renaming
 * is gated by two flags, the model's isEdited and the name editor's isCellEditable, which only the
 * Edit and New handlers set around editCellAt. On OK, deletions are applied first, then the main
 * calendar's color, then each remaining row in table order, with folders created for new rows.
 */
package com.novell.gw.jclient.application.dialogs.calendars;

import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColorChooserButton;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Replaces the base dialog's content with a table and a button column, and overrides
 * processOkAction to push the working list to the server before the base OK handling runs.
 */
@SuppressWarnings("serial")
public class CalendarsManageDialog extends OkCancelDialog {

	/**
	 * Used only to log a failure to load the main calendar folder during OK.
	 */
	private static Logger logger = Logger.getLogger(CalendarsManageDialog.class);

	/**
	 * The table model reads every cell straight from tableItems, so each change to tableItems must
	 * be followed by a fire* call on the model or the view shows stale rows.
	 */
	private ExtendedGWTable calendarsTable;
	private CalendarFolderTableItems tableItems;

	/**
	 * Enabled and disabled from the selected row by enableDisableActions; the New button has no
	 * field because it is never disabled.
	 */
	private OrientableButton btnMoveUp;
	private OrientableButton btnMoveDown;
	private OrientableButton btnDelete;
	private OrientableButton btnEdit;
	private OrientableButton btnColor;
	private OrientableButton btnNoColor;

	/**
	 * One table row; folder is null for a row created in this dialog and not yet saved, and a null
	 * color means no color.
	 */
	private static class CalendarFolderTableItem {
		public String name;
		public Color color;
		public boolean checked;
		public IFolder folder;
	}

	/**
	 * The working copy the dialog edits, where list index equals table row index; deletedFolders
	 * collects the folder of each removed row until OK applies the deletions.
	 */
	private class CalendarFolderTableItems {
		List<CalendarFolderTableItem> items;
		List<IFolder> deletedFolders;

		/**
		 * Copies name, color and shown flag from each folder, so the array order becomes the row
		 * order and row 0 is the first folder returned.
		 */
		public CalendarFolderTableItems(IFolder[] folders) {
			items = new ArrayList<CalendarFolderTableItem>(folders.length);
			deletedFolders = new ArrayList<IFolder>();

			for (IFolder f: folders) {
				CalendarFolderTableItem item = new CalendarFolderTableItem();
				item.name = f.getName();
				item.color = f.getCalendarColor();
				item.checked = f.isSubCalendarShown();
				item.folder = f;
				items.add(item);
			}
		}

		public int size() {
			return items.size();
		}

		public CalendarFolderTableItem getItem(int i) {
			return items.get(i);
		}

		/**
		 * The i <= 1 guard keeps row 0 fixed and stops row 1 from moving into its slot; for i = 3
		 * the item is removed and reinserted at 2, swapping rows 2 and 3.
		 */
		public void moveItemUp(int i) {
			if (i <= 1) return;

			CalendarFolderTableItem item = items.get(i);
			items.remove(i);
			items.add(i-1, item);
		}

		/**
		 * A no-op for the last row and for row 0; for i = 1 in a four-row list the item is
		 * reinserted at index 2, swapping rows 1 and 2.
		 */
		public void moveItemDown(int i) {
			if (i >= items.size()-1 || i == 0) return;

			CalendarFolderTableItem item = items.get(i);
			items.remove(i);
			items.add(i+1, item);
		}

		/**
		 * Picks the first unused name: the base text, then base(1), base(2) and so on, so if the
		 * base and base(1) already exist the new row gets base(2); the row is appended at the end,
		 * shown, uncolored and without a folder.
		 */
		public void createNewItem() {
			String newFolderName = StringResources.NEW_CALENDAR;
			if (folderExists(newFolderName)) {
				int i = 1;
				while (true) {
					newFolderName = StringResources.NEW_CALENDAR + '(' + i + ')';
					if (folderExists(newFolderName)) {
						i++;
						continue;
					} else {
						break;
					}
				}
			}
			CalendarFolderTableItem item = new CalendarFolderTableItem();
			item.name = newFolderName;
			item.color = null;
			item.checked = true;
			item.folder = null;
			items.add(item);
		}

		/**
		 * Exact, case-sensitive match against the names currently in the working list, so the
		 * names of deleted rows are free to reuse.
		 */
		public boolean folderExists(String val) {
			for (CalendarFolderTableItem folderItem : items) {
				if (folderItem.name.equals(val)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Records the row's folder before removing it; for an unsaved new row this records null,
		 * which processOkAction skips.
		 */
		public void deleteItem(int i) {
			deletedFolders.add(items.get(i).folder);
			items.remove(i);
		}

		/**
		 * Returns the live list, not a copy.
		 */
		public List<IFolder> getDeletedFolders() {
			return deletedFolders;
		}

	}

	public CalendarsManageDialog(JFrame parent) {
		super(parent);

		// Loads the calendar folders of the user tied to the parent frame; tableItems must exist
		// before buildUI, because the table model reads it while the table is built.
		String userGuid = GWDialog.getUserGuidFromParentFrame(this);
		GWCommandManager mgr = EngineCommandManager.getInstance(userGuid);
		IFolder[] folders = mgr.getCurrentDataStore().getCalendarFolders();
		tableItems = new CalendarFolderTableItems(folders);

		buildUI();
	}

	public static void show(Window parent) {
		// The parent must be a JFrame, or the cast throws ClassCastException.
		CalendarsManageDialog calendarsManageDialog = new CalendarsManageDialog((JFrame) parent);
		// pack runs before setLocationRelativeTo so the centering uses the dialog's final size.
		calendarsManageDialog.pack();
		calendarsManageDialog.setLocationRelativeTo(parent);
		calendarsManageDialog.setVisible(true);
	}

	private void buildUI() {
		setTitle(StringResources.MANAGE_CALENDARS);

		JPanel contentPane = (JPanel) getContentPane();
		// Empties the content pane so only the components added below remain, including the OK and
		// Cancel buttons placed by this grid.
		contentPane.removeAll();
		contentPane.setLayout(new GridBagLayout());

		// The table sits in cell (0,0) and takes all extra space; the button column at (1,0) stays
		// at its preferred width and hugs the top.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 1;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		contentPane.add(buildCalendarsPanel(), gridBagConstraints);

		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		contentPane.add(buildButtonPanel(), gridBagConstraints);

		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);

		// Platform button order: on macOS OK goes under the button column and Cancel to its left;
		// elsewhere Cancel goes under the button column and OK to its left.
		if (OS.isMacOS()) {
			contentPane.add(getBtnOk(), gridBagConstraints);
		} else {
			contentPane.add(getBtnCancel(), gridBagConstraints);
		}

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 5, 5, 0);

		if (OS.isMacOS()) {
			contentPane.add(getBtnCancel(), gridBagConstraints);
		} else {
			contentPane.add(getBtnOk(), gridBagConstraints);
		}
	}

	private JPanel buildCalendarsPanel() {
		JPanel containerPanel = new OrientablePanel(new BorderLayout());

		containerPanel.add(new OrientableLabel(StringResources.CALENDARS), BorderLayout.NORTH);

		// With no header, the column classes from the model pick the check box renderer for column
		// 0 and the color renderer and editor for column 1.
		calendarsTable = new ExtendedGWTable(new CalendarsTableModel());
		calendarsTable.setTableHeader(null);
		calendarsTable.setDefaultRenderer(Color.class, new CalendarColorRenderer());
		calendarsTable.setDefaultEditor(Color.class, new CalendarColorEditor());
		calendarsTable.setDefaultRenderer(Boolean.class, new CalendarCheckBoxRenderer());

		TableColumn checkBoxColumn = calendarsTable.getColumnModel().getColumn(0);
		checkBoxColumn.setResizable(false);
		// The check box and color columns are pinned to 16 pixels so only the name column takes
		// width.
		checkBoxColumn.setMaxWidth(16);
		checkBoxColumn.setMinWidth(16);

		TableColumn colorColumn = calendarsTable.getColumnModel().getColumn(1);
		colorColumn.setResizable(false);
		colorColumn.setMaxWidth(16);
		colorColumn.setMinWidth(16);

		calendarsTable.setShowGrid(false);
		calendarsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Borders on the name editor are adjusted for the GTK and Nimbus looks so the text field
		// fits inside a row.
		OrientableTextField tf = new OrientableTextField();
		if (LookAndFeelManager.isGtkLookAndFeel()) {
			tf.setBorder(BorderFactory.createEmptyBorder());
		} else if (OS.isNimbusLAF()) {
			tf.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		}
		calendarsTable.getColumnModel().getColumn(2).setCellEditor(new MyTableCellEditor(tf));
		calendarsTable.addKeyListener(new OKCancelKeyAdapter());

		ListSelectionListener selectionListener = new SelectionListener();
		// The first row is selected before the selection listener is attached, because
		// buildButtonPanel runs after this method and enableDisableActions would hit null buttons
		// if it fired now.
		if (calendarsTable.getModel().getRowCount() > 0) {
			calendarsTable.setRowSelectionInterval(0, 0); // select first row
		}
		calendarsTable.getSelectionModel().addListSelectionListener(selectionListener);

		OrientableScrollPane scrollPane = new ColoredScrollPane(calendarsTable);
		// The width is fixed at 200 pixels and the height matches all current rows of the table.
		scrollPane.setPreferredSize(new Dimension(200, calendarsTable.getPreferredSize().height));

		containerPanel.add(scrollPane, BorderLayout.CENTER);

		return containerPanel;
	}

	/**
	 * Stacks the buttons in a single column by bumping gridy; the empty panels with a minimum
	 * height of 25 act as spacers between groups.
	 */
	private OrientablePanel buildButtonPanel() {
		OrientablePanel buttonPanel = new OrientablePanel(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

		// move up button
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.weightx = 0;
		btnMoveUp = new OrientableButton(StringResources.MOVE_UP);
		btnMoveUp.addActionListener(new MoveUpButtonListener());
		buttonPanel.add(btnMoveUp, gridBagConstraints);

		// move down button
		gridBagConstraints.gridy++;
		btnMoveDown = new OrientableButton(StringResources.MOVE_DOWN);
		btnMoveDown.addActionListener(new MoveDownButtonListener());
		buttonPanel.add(btnMoveDown, gridBagConstraints);

		// Both move buttons start disabled, because the initial selection of row 0 happens before
		// any listener can update them.
		btnMoveUp.setEnabled(false);
		btnMoveDown.setEnabled(false);

		// separator
		gridBagConstraints.gridy++;
		JPanel panel = new JPanel();
		panel.setMinimumSize(new Dimension(0, 25));
		buttonPanel.add(panel, gridBagConstraints);

		// From here on each control gets its gap above instead of below, so the spacer sits
		// between the groups.
		gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);

		// new button
		gridBagConstraints.gridy++;
		OrientableButton btnNew = new OrientableButton(StringResources.NEW);
		btnNew.addActionListener(new NewButtonListener());
		buttonPanel.add(btnNew, gridBagConstraints);

		// delete button
		gridBagConstraints.gridy++;
		btnDelete = new OrientableButton(StringResources.DELETE);
		btnDelete.addActionListener(new DeleteButtonListener());
		buttonPanel.add(btnDelete, gridBagConstraints);

		// separator
		gridBagConstraints.gridy++;
		panel = new JPanel();
		panel.setMinimumSize(new Dimension(0, 25));
		buttonPanel.add(panel, gridBagConstraints);

		// edit button
		gridBagConstraints.gridy++;
		btnEdit = new OrientableButton(StringResources.EDIT_D);
		btnEdit.addActionListener(new EditButtonListener());
		buttonPanel.add(btnEdit, gridBagConstraints);

		// color button
		gridBagConstraints.gridy++;
		btnColor = new OrientableButton(StringResources.COLOR_D);
		btnColor.addActionListener(new ColorButtonListener());
		buttonPanel.add(btnColor, gridBagConstraints);

		// no color button
		gridBagConstraints.gridy++;
		btnNoColor = new OrientableButton(StringResources.NO_COLOR);
		btnNoColor.addActionListener(new NoColorButtonListener());
		buttonPanel.add(btnNoColor, gridBagConstraints);

		return buttonPanel;
	}

	public class SelectionListener implements javax.swing.event.ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent e) {
			enableDisableActions();
		}
	}

	/**
	 * Nothing selected gives -1. Row 0 enables only the color buttons, and rows from 1 on also
	 * enable Delete and Edit. Move Up needs row 2 or later, and Move Down needs a row from 1 to
	 * the second to last; with four rows, row 1 allows only down and row 3 only up.
	 */
	private void enableDisableActions() {
		int selRow = calendarsTable.getSelectedRow();

		if (selRow < 1) {
			btnDelete.setEnabled(false);
			btnEdit.setEnabled(false);
		} else {
			btnDelete.setEnabled(true);
			btnEdit.setEnabled(true);
		}

		if (selRow == -1) {
			btnColor.setEnabled(false);
			btnNoColor.setEnabled(false);
		} else {
			btnColor.setEnabled(true);
			btnNoColor.setEnabled(true);
		}

		// Move up is not available for Calendars and first Subcalendar
		btnMoveUp.setEnabled(selRow != 0 && selRow != 1 && selRow != -1);
		btnMoveDown.setEnabled(selRow != 0 && selRow != calendarsTable.getRowCount() - 1 && selRow != -1);
	}

	private class MoveUpButtonListener extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			int selRow = calendarsTable.getSelectedRow();

			// Row 1 is excluded because moving it would put a subcalendar in the main calendar's
			// slot.
			if (selRow > 1) {
				tableItems.moveItemUp(selRow);
				((CalendarsTableModel) calendarsTable.getModel()).fireTableDataChanged();
				// fireTableDataChanged makes JTable drop its selection, so the moved row is
				// selected again at its new index.
				calendarsTable.setRowSelectionInterval(selRow - 1, selRow - 1);
			}
		}
	}

	private class MoveDownButtonListener extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			int selRow = calendarsTable.getSelectedRow();
			if (selRow < calendarsTable.getRowCount() && selRow != 0) {
				tableItems.moveItemDown(selRow);
				((CalendarsTableModel) calendarsTable.getModel()).fireTableDataChanged();
				calendarsTable.setRowSelectionInterval(selRow + 1, selRow + 1);
			}
		}
	}

	private class NewButtonListener extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			createNewCalendarFolder();
		}
	}

	/**
	 * Appends a row and opens the name editor on it at once. isEdited is true only across the
	 * editCellAt call, because the model is asked about editability only when editing starts; the
	 * editor's own flag is cleared by its listener when this edit stops or is cancelled.
	 */
	public void createNewCalendarFolder() {
		tableItems.createNewItem();
		((CalendarsTableModel) calendarsTable.getModel()).fireTableRowsInserted(calendarsTable.getRowCount(), calendarsTable.getRowCount());

		((CalendarsTableModel) calendarsTable.getModel()).setIsEdited(true);

		MyTableCellEditor tableCellEditor = (MyTableCellEditor) calendarsTable.getColumnModel().getColumn(2).getCellEditor();
		tableCellEditor.setCellEditable(true);
		calendarsTable.editCellAt(calendarsTable.getRowCount() - 1, 2);
		// Focus moves into the text field so typing replaces the preselected default name.
		tableCellEditor.tf.requestFocus();

		((CalendarsTableModel) calendarsTable.getModel()).setIsEdited(false);

		enableDisableActions();
	}

	private class DeleteButtonListener extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			int selRow = calendarsTable.getSelectedRow();
			// Row 0 cannot be deleted; the removed row's folder is kept for deletion on OK.
			if (selRow > 0) {
				tableItems.deleteItem(selRow);
				((CalendarsTableModel) calendarsTable.getModel()).fireTableRowsDeleted(selRow, selRow);
				enableDisableActions();
			}
		}
	}

	private class EditButtonListener extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			int selectedRow = calendarsTable.getSelectedRow();
			// Renaming is started only from here or from New; the model refuses editing of the
			// name column at any other time, so a double-click does not start a rename.
			if (selectedRow > 0) {
				((CalendarsTableModel) calendarsTable.getModel()).setIsEdited(true);

				MyTableCellEditor tableCellEditor = (MyTableCellEditor) calendarsTable.getColumnModel().getColumn(2).getCellEditor();
				tableCellEditor.setCellEditable(true);
				calendarsTable.editCellAt(selectedRow, 2);
				tableCellEditor.tf.requestFocus();

				((CalendarsTableModel) calendarsTable.getModel()).setIsEdited(false);
			}
		}
	}

	/**
	 * Columns are 0 shown flag, 1 color, 2 name. Row 0 allows only its color to be edited. Other
	 * rows allow the flag and color at any time, and the name only while isEdited is true.
	 */
	@SuppressWarnings("serial")
	private class CalendarsTableModel extends AbstractTableModel {

		boolean isEdited = false;

		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex) {
			if (rowIndex != 0) {
				if (columnIndex == 2 && !isEdited) {
					return false;
				}
				return true;
			} else {
				if (columnIndex == 1) {
					return true;
				}
				return false;
			}
		}

		@Override
		public int getRowCount() {
			return tableItems.size();
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
			if (columnIndex == 0) { // "subcalendarShown" flag
				tableItems.getItem(rowIndex).checked = (Boolean) aValue; // update
																		 // model
																		 // to
																		 // reflect
																		 // the
																		 // change
			} else if (columnIndex == 1) { // color
				tableItems.getItem(rowIndex).color = (Color) aValue; // update
																	 // model
																	 // to
																	 // reflect
																	 // the
																	 // change
			} else { // name
				// A new name is kept only if it is non-empty and unchanged or unused by any row.
				// For rows Work and Home, renaming Home to Work or to empty text leaves it as
				// Home.
				String newName = (String) aValue;
				String oldName = tableItems.getItem(rowIndex).name;

				if (newName.equals(oldName) || !tableItems.folderExists(newName)) {
					if (newName.length() != 0) {
						// ... so update the name
						tableItems.getItem(rowIndex).name = newName;
					} else {
						// go back to old name
						tableItems.getItem(rowIndex).name = oldName;
					}
				} else {
					// go back to old name
					tableItems.getItem(rowIndex).name = oldName;
				}
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public Class getColumnClass(int columnIndex) {
			if (columnIndex == 0) {
				return Boolean.class;
			}
			if (columnIndex == 1) {
				return Color.class;
			}
			// Column 2 falls back to AbstractTableModel's Object.class and uses the text editor
			// set on that column instead of a default editor.
			return super.getColumnClass(columnIndex);
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			if (columnIndex == 0) {
				return tableItems.getItem(rowIndex).checked;
			}
			// A row with no color shows the busy color so it still draws a swatch, while the
			// stored value stays null.
			if (columnIndex == 1) {
				Color c = tableItems.getItem(rowIndex).color;

				if (c != null) {
					return c;
				} else {
					return AppointmentAcceptLevel.BUSY.getColor();
				}
			}
			return tableItems.getItem(rowIndex).name;
		}

		public void setIsEdited(boolean val) {
			isEdited = val;
		}
	}

	/**
	 * Paints the whole cell in the row's color and frames it with a 2-pixel top and bottom and
	 * 1-pixel side matte border in the selection or table background, so the swatch looks inset
	 * and row selection stays visible.
	 */
	private static class CalendarColorRenderer extends OrientableTableCellRenderer {
		Border unselectedBorder = null;
		Border selectedBorder = null;

		public CalendarColorRenderer() {
			super();
			this.setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			setBackground((Color) value);
			if (isSelected) {
				// Each border is built on first use and cached, so it keeps the table color seen
				// at that first render.
				if (selectedBorder == null) {
					selectedBorder = BorderFactory.createMatteBorder(2, 1, 2, 1, table.getSelectionBackground());
				}
				setBorder(selectedBorder);
			} else {
				if (unselectedBorder == null) {
					unselectedBorder = BorderFactory.createMatteBorder(2, 1, 2, 1, table.getBackground());
				}
				setBorder(unselectedBorder);
			}
			return this;
		}
	}

	/**
	 * Renders the "shown" flag as a centered checkbox; the first row (the main
	 * calendar) is always drawn checked.
	 */
    private static class CalendarCheckBoxRenderer extends JCheckBox implements TableCellRenderer,
            UIResource {

        /**
         * The 1-pixel empty border matches the focus border's space so the box does not shift when
         * focus moves.
         */
        private final Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

        public CalendarCheckBoxRenderer() {
            this.setHorizontalAlignment(JLabel.CENTER);
            this.setBorderPainted(true);
        }

        // implement TableCellRenderer
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
			if (isSelected) {
                this.setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                this.setForeground(table.getForeground());
                this.setBackground(table.getBackground());
            }

			// Row 0 is also drawn pressed and armed, and its stored flag is ignored;
			// processOkAction never writes a shown flag for row 0.
			if (row == 0) {
				this.getModel().setPressed(true);
				this.getModel().setArmed(true);
				this.getModel().setSelected(true);
			} else {
				this.getModel().setPressed(false);
				this.getModel().setArmed(false);
				this.getModel().setSelected(value == null ? false : ((Boolean) value).booleanValue());
			}

            if (hasFocus) {
                this.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
            } else {
                this.setBorder(noFocusBorder);
            }

            return this;
        }
    }

	/**
	 * The edit component is a borderless button. Its action ends the edit at once, writing back
	 * the row's stored color, and then opens a color popup at the mouse position; a color picked
	 * there is written to the model by the property listener, not through getCellEditorValue.
	 */
	private class CalendarColorEditor extends AbstractCellEditor implements
			TableCellEditor, ActionListener {

		Color currentColor;
		JButton button;
		JDialog dialog;
		/**
		 * The action command the button sets and actionPerformed checks, so other commands are
		 * ignored.
		 */
		protected static final String EDIT = "Edit Calendar Color";

		public CalendarColorEditor() {
			button = new JButton();
			button.setActionCommand(EDIT);
			button.addActionListener(this);
			button.setBorderPainted(false);
		}

		public void actionPerformed(ActionEvent e) {
			if (EDIT.equals(e.getActionCommand())) {
				fireEditingStopped();
				// Without a selected row there is no row to color, so the popup is not shown.
				if (calendarsTable.getSelectedRow() == -1)
					return;
				ColorChooserButton colorChooserButton = new ColorChooserButton(
						tableItems.getItem(calendarsTable.getSelectedRow()).color);
				colorChooserButton
						.addPropertyChangeListener(new PropertyColorChangeAction());
				colorChooserButton.getColorMenu().pack();
				colorChooserButton.getColorMenu()
						.show(calendarsTable,
								(int) calendarsTable.getMousePosition().getX(),
								(int) calendarsTable.getMousePosition().getY());
			}
		}

		public Object getCellEditorValue() {
			return currentColor;
		}

		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			// The stored color, which may be null, not the busy color drawn for an uncolored row, so
			// stopping the edit writes back what the row holds.
			currentColor = tableItems.getItem(row).color;
			return button;
		}

		/**
		 * Stores the picked color in the selected row through the model; a null new value is
		 * stored as light gray, unlike the No Color button, which stores null.
		 */
		private class PropertyColorChangeAction implements
				PropertyChangeListener {
			public void propertyChange(PropertyChangeEvent evt) {
				if (evt.getPropertyName().equals(
						ColorChooserButton.COLOR_CHANGE_PROPERTY_NAME)) {
					currentColor = (Color) evt.getNewValue();
					if (currentColor == null)
						currentColor = Color.lightGray;
					calendarsTable.getModel().setValueAt(currentColor,
							calendarsTable.getSelectedRow(), 1);
					((CalendarsTableModel) calendarsTable.getModel())
							.fireTableDataChanged();
				}
			}
		}

	}

	/**
	 * Opens a modal chooser seeded with the stored color, which may be null; closing it without a
	 * choice returns null and leaves the row unchanged.
	 */
	private class ColorButtonListener extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			if (calendarsTable.getSelectedRow() == -1)
				return;
			Color newColor = JColorChooser.showDialog(CalendarsManageDialog.this, StringResources.COLOR,
					tableItems.getItem(calendarsTable.getSelectedRow()).color);
			if (newColor != null) {
				tableItems.getItem(calendarsTable.getSelectedRow()).color = newColor; // update
																					  // model
																					  // to
																					  // reflect
																					  // the
																					  // change
				((CalendarsTableModel) calendarsTable.getModel())
						.fireTableDataChanged();
			}
		}
	}

	/**
	 * Clearing to null makes the row draw the busy color and saves no color on OK.
	 */
	private class NoColorButtonListener extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			tableItems.getItem(calendarsTable.getSelectedRow()).color = null; // update
																			  // model
																			  // to
																			  // reflect
																			  // the
																			  // change
			((CalendarsTableModel) calendarsTable.getModel()).fireTableDataChanged();
		}
	}

	/**
	 * The name editor. It starts an edit only while its flag is set, and the listener added in the
	 * constructor clears the flag when an edit stops or is cancelled, so each Edit or New call
	 * allows one editing session.
	 */
	@SuppressWarnings("serial")
	private static class MyTableCellEditor extends DefaultCellEditor implements FocusListener {

		JTextField tf;

		private boolean isCellEditable;

		public boolean isCellEditable(EventObject anEvent) {
			return this.isCellEditable;
		}

		public void setCellEditable(boolean isCellEditable) {
			this.isCellEditable = isCellEditable;
		}

		public MyTableCellEditor(JTextField textfield) {
			super(textfield);
			tf = textfield;
			this.tf.setComponentOrientation(UIUtils.getComponentOrientation());
			tf.addFocusListener(this);
			addCellEditorListener(new CellEditorListener() {
				public void editingCanceled(ChangeEvent e) {
					isCellEditable = false;
				}

				public void editingStopped(ChangeEvent e) {
					isCellEditable = false;

				}
			});
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int columns) {
			// The whole name is selected so typing replaces it.
			tf.setText(value.toString());
			tf.setCaretPosition(0);
			tf.selectAll();
			return tf;
		}

		//
		// Implementing FocusListener
		//
		public void focusGained(FocusEvent e) {
			tf.selectAll();
		}

		/**
		 * Losing focus commits the text, so clicking elsewhere saves the name through the model's
		 * setValueAt checks.
		 */
		public void focusLost(FocusEvent e) {
			stopCellEditing();
		}
	}

	/**
	 * While a cell is being edited, Enter commits the edit and Escape cancels it; the event is
	 * consumed so no other handler acts on that key.
	 */
	private class OKCancelKeyAdapter extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			if (calendarsTable.isEditing()) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					calendarsTable.getCellEditor().stopCellEditing();
				} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					e.consume();
					calendarsTable.getCellEditor().cancelCellEditing();
				}
			}
		}
	}

	@Override
	protected void processOkAction(ActionEvent e) {
		// Holds the user's command manager for the lookups, creations and updates below.
		GWCommandManager manager = EngineCommandManager.getInstance(GWDialog.getUserGuidFromParentFrame(this));

		// delete the removed folders first
		List<IFolder> deletedFolders = tableItems.getDeletedFolders();
		// Deletions run before creations, so a new row may reuse the name of a deleted folder.
		// Null entries come from rows created and deleted in the same session and never saved.
		if (deletedFolders != null) {
			for (IFolder f : deletedFolders) {
				if (f != null) {
					EngineCommandManager.deleteFolder(manager.getGWFolder(f), EngineCommandManager.getUserGuid());
				}
			}
		}

		// now let's handle calendar folder
		CalendarFolderTableItem parentItem = tableItems.getItem(0);
		CalendarFolder calendarParent = null;
		try {
			calendarParent = manager.getCalendarFolder();
			calendarParent.getNativeFolder().setCalendarColor(parentItem.color);
		} catch (GWCommandException e1) {
			logger.error(e1, e1);
			ErrorDialog.processGWException(e1);
		}

		// now let's process subcalendar folders
		int size = tableItems.size();
		// Subcalendar rows start at 1; their order in the table is what gets saved.
		for (int i = 1; i < size; i++) {
			CalendarFolderTableItem subItem = tableItems.getItem(i);
			SubCalendarFolder subFolder;

			if (subItem.folder == null) { // new
				// A new row is created as a child of the main calendar folder; if creation returns
				// null, the row is skipped and its settings are lost.
				subFolder = (SubCalendarFolder) manager.createCalendarFolder(subItem.name, calendarParent.getNativeFolder());
				if (subFolder == null) { // something wrong happened during
										 // creation of the folder
					continue;
				}
			} else {
				subFolder = (SubCalendarFolder) manager.getGWFolder(subItem.folder);
			}

			// The sequence number is the row index, so a row moved from index 3 to 2 is saved with
			// 2.
			subFolder.getNativeFolder().setCalendarListSequenceNumber(i);
			subFolder.getNativeFolder().setSubCalendarShown(subItem.checked);
			subFolder.setColor(subItem.color);
			subFolder.getNativeFolder().setName(subItem.name);
		}

		// Asks the application to refresh its folder tree so the new names, order and folders
		// appear before the dialog's base OK handling runs.
		GWClient.getApplication().processCommand(new GlobalCommand(Commands.REFRESH_TREE));

		super.processOkAction(e);
	}
}
