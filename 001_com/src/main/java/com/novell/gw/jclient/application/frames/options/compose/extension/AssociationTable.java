/*
 * Shows the application-to-extensions pairs of an ExtensionsOptions object in a two-column table
 * and edits them through modal dialogs. Add, edit and delete requests reach the table through its
 * controller. Each one opens a dialog, changes extensionsOptions, and then updateChanges reloads
 * the nested model from getApplicationMap and notifies the changes listener. The model keeps two
 * parallel lists that are rebuilt together on every reload, so row i pairs application i with
 * extensions i. setExtensionsOptions must be called before any command, because every command
 * reads or writes extensionsOptions.
 */
package com.novell.gw.jclient.application.frames.options.compose.extension;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.CenteredDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.ExtensionsOptions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Acts as its own MVC view: the constructor creates the model and controller, and the MVC model
 * accessors are left empty.
 */
class AssociationTable extends GWTable implements MVCView {
	private static Logger logger = Logger.getLogger(AssociationTable.class);

	private MVCController controller;

	/**
	 * width of application column
	 */
	private int firstColWidth = 75;

	/**
	 * width of extension column
	 */
	private int secondColWidth = 400;

	/**
	 * Built lazily by getAssociationDialog and released by disposeAssociationInputDialog after
	 * each add or edit.
	 */
	private AssociationInputDialog associationInputDialog;

	/**
	 * Told through setValueChanged whenever the associations change.
	 */
	private OptionChangesListener changesListener;

	private ExtensionsOptions extensionsOptions;

	/**
	 * Passed as the setAdd flag of getAssociationDialog: true selects adding mode and false
	 * selects editing mode.
	 */
	private final boolean addMode = true;

	private final boolean editMode = false;

	/**
	 * Contructor
	 */
	public AssociationTable(OptionChangesListener changesListener) {
		// The model has to be installed before the column widths below are set, because columns 0
		// and 1 exist only because this model reports two columns.
		setModel(new AssociationTableModel(this));
		setController(new AssociationTableController(this));
		this.changesListener = changesListener;
		getSelectionModel().setValueIsAdjusting(true);
		getTableHeader().setReorderingAllowed(false);
		getColumnModel().getColumn(0).setPreferredWidth(firstColWidth);
		getColumnModel().getColumn(1).setPreferredWidth(secondColWidth);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setDefaultRenderer(Object.class, new OrientableTableCellRenderer());
	}

	/*
	 * this table placed as single component and and something need to return
	 * its controller in this case constructor of this class creates its
	 * controller and this member is part of MVCView interface 
	 */

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#getController()
	 */
	public MVCController getController() {
		return controller;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#getMVCModel()
	 */
	public Object getMVCModel() {
		return null;
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#setController(com.syreren.mvc.MVCController)
	 */
	public void setController(MVCController controller) {
		this.controller = controller;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
	 */
	public void setMVCModel(Object model) {
		//nothing to do
	}

	/**
	 * @param Extensions
	 *            text in extensions field
	 * @param Application
	 *            text in application field
	 * @param setAdd
	 *            true if we want to set adding mode, false for editing mode
	 * @returns real reference to <code>associationInputDialog</code>
	 */
	private AssociationInputDialog getAssociationDialog(
		String Extensions,
		String Application,
		boolean setAdd) {
		// The dialog's owner is the window that contains this table. That window is cast to a
		// JDialog whenever it is not a JFrame.
		if (associationInputDialog == null) {
			Window win = ControlsUtils.getWindowForComponent(this);
			if (win instanceof JFrame) {
				associationInputDialog =
					new AssociationInputDialog((JFrame) win);
			} else {
				associationInputDialog =
					new AssociationInputDialog((JDialog) win);
			}
		}
		if (setAdd) {
			associationInputDialog.setAddingMode();
		} else if (!setAdd) {
			associationInputDialog.setEditingMode();
		}
		// The fields are refilled on every call, so a reused dialog never shows old text. Add
		// passes empty strings and edit passes the selected row.
		associationInputDialog.setExtensions(Extensions);
		associationInputDialog.setAppliaction(Application);
		UIUtils.centerWindow(associationInputDialog, this);
		return associationInputDialog;
	}

	/**
	 * Disposes the input dialog and drops the reference to it
	 */
	private void disposeAssociationInputDialog() {
		if (associationInputDialog != null) {
			associationInputDialog.dispose();
			// Clearing the reference makes the next call build a new dialog with the current owner
			// window.
			associationInputDialog = null;
		}
	}

	/**
	 * Asks for confirmation and removes the association of the selected row.
	 * command from AssociationTableController
	 */

	public void deleteSelectedRow() {
		// Does nothing when no row is selected, because getSelectedRow returns -1 in that case.
		if (getSelectedRow() >= 0) {
			// Column 1 holds the extensions string, and that string is also the key passed to
			// remove below.
			String ext = (String) getModel().getValueAt(getSelectedRow(), 1);
			String label =
				StringResources.formatString(
					StringResources.DELETE_ASSOCIATION_WITH_EXTENSIONS,
					new String[] { ext });

			JTextArea textArea = new OrientableTextArea(label);
			textArea.setEditable(false);
			textArea.setBorder(null);
			textArea.setBackground((Color) UIManager.get("Frame.background"));
			textArea.setWrapStyleWord(true);
			textArea.setLineWrap(true);

			JLabel selectedLabel =
				new JLabel(
					StringResources.formatString(
						StringResources.DELETE_ASSOCIATION_WITH_EXTENSIONS,
						new String[] { ext }));
			selectedLabel.setHorizontalAlignment(SwingConstants.CENTER);

			final JOptionPane opConfirm =
				new JOptionPane(textArea, JOptionPane.WARNING_MESSAGE, 0);
			opConfirm.setComponentOrientation(
				UIUtils.getComponentOrientation());

			selectedLabel.setIcon(opConfirm.getIcon());

			Window win = ControlsUtils.getWindowForComponent(this);
			final JDialog dialog;
			if (win instanceof JFrame) {
				dialog = new CenteredDialog((JFrame) win, true);
			} else {
				dialog = new CenteredDialog((JDialog) win, true);
			}
			dialog.setTitle(StringResources.CONFIRM_ASSOCIATION_DELETION);
			// Closing the window has no effect, so the dialog can only be dismissed through an
			// option button. This guarantees that getValue returns the Integer of that button.
			dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			dialog.setContentPane(opConfirm);
			opConfirm.setPreferredSize(new Dimension(360, 100));
			// When a button sets VALUE_PROPERTY, this listener hides the modal dialog, which lets
			// the blocking setVisible(true) below return.
			opConfirm.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					String prop = e.getPropertyName();
					if (dialog.isVisible()
						&& (e.getSource() == opConfirm)
						&& (prop.equals(JOptionPane.VALUE_PROPERTY)
							|| prop.equals(JOptionPane.INPUT_VALUE_PROPERTY))) {
						dialog.setVisible(false);
					}
				}
			});

			dialog.pack();
			dialog.setVisible(true);
			// Runs only after the listener has hidden the dialog. The pane's value is still
			// available after dispose.
			dialog.dispose();
			Object selectedValue = opConfirm.getValue();

			if (((Integer) selectedValue).intValue()
				== JOptionPane.OK_OPTION) {
				// A choice equal to OK_OPTION removes the association and reloads the table. Any
				// other choice leaves everything unchanged.
				extensionsOptions.remove(ext);
				updateChanges();
			}
		}
	}

	/**
	 * @param extensionOptions <code>extensionOptions</code> from option
	 */

	public void setExtensionsOptions(ExtensionsOptions extensionOptions) {
		// Keeps a reference to the object it is given. Every later add, edit or delete changes
		// this same object.
		this.extensionsOptions = extensionOptions;
		((AssociationTableModel) getModel()).setApplicationsMap(
			this.extensionsOptions.getApplicationMap());
	}

	/**
	 * Adds a new association entered in the input dialog.
	 * command from associationTableController
	 */
	public void addAssociation() {
		// Opens with empty fields in adding mode. show blocks until the modal dialog closes, and
		// then finishedWithOk reports whether the user confirmed.
		AssociationInputDialog dialog =
			getAssociationDialog("", "", addMode);
		dialog.show();
		if (dialog.finishedWithOk()) {
			// The returned map holds extensions that were already associated with an application.
			// It is handed on so the user can decide whether to reassign them.
			Map existedExtensions =
				extensionsOptions.putNewExtensions(
					dialog.getExtensions(),
					dialog.getApplication());
			processExistedExtensions(existedExtensions, dialog.getApplication());
			updateChanges();
		}
		disposeAssociationInputDialog();
		// Selects the last row in the model's order after the reload. The model keeps the
		// iteration order of the application map.
		getSelectionModel().setSelectionInterval(
			getModel().getRowCount() - 1,
			getModel().getRowCount() - 1);
	}

	/**
	 * Edits the association of the selected row in the input dialog.
	 * command from associationTableController
	 */
	public void editSelectedAssociation() {
		// Assumes a row is selected. The options pane enables Edit only while getSelectedRow is
		// zero or more.
		int oldSelectedRow = getSelectedRow();
		String ext = (String) getModel().getValueAt(oldSelectedRow, 1);
		String app = (String) getModel().getValueAt(getSelectedRow(), 0);
		AssociationInputDialog dialog =
			getAssociationDialog(ext, app, editMode);
		dialog.show();
		if (dialog.finishedWithOk()) {
			// The old extensions string identifies the entry to replace with the values from the
			// dialog.
			Map existedExtensions =
				extensionsOptions.change(
					ext,
					dialog.getExtensions(),
					dialog.getApplication());
			processExistedExtensions(existedExtensions, dialog.getApplication());
			updateChanges();
		}
		disposeAssociationInputDialog();
		// The row that was selected before editing is selected again, even if the reload moved the
		// edited entry to another row.
		getSelectionModel().setSelectionInterval(
			oldSelectedRow,
			oldSelectedRow);
	}

	/* GEt changes to option class
	 */
	private void updateChanges() {
		((AssociationTableModel) getModel()).setApplicationsMap(
			extensionsOptions.getApplicationMap());
		// Marks the pane as changed, so its save step writes the options back.
		this.changesListener.setValueChanged();
	}

	/**
	 * Asks whether extensions already associated with another application
	 * should be reassigned to <code>application</code>.
	 * @param map <code>extensionsMap</code> instance of extension map
	 */

	private void processExistedExtensions(Map map, String application) {
		// A null or empty map means there are no conflicts, and no question is asked.
		if (map != null && map.size() != 0) {
			String keys = "";
			String key = "";
			String extensions = "";
			Iterator it = map.keySet().iterator();

			// For the map {txt=viewerA, log=viewerB}, the loop gives extensions "   txt -
			// viewerA\n   log - viewerB\n" and keys "txt, log, ". The order follows the map's
			// iteration.
			while (it.hasNext()) {
				key = (String) it.next();
				extensions =
					extensions + "   " + key + " - " + map.get(key) + '\n';
				keys = keys + key + ", ";
			}
			int response =
				JOptionPane.showConfirmDialog(
					ControlsUtils.getWindowForComponent(this),
					StringResources.formatString(
						StringResources.THE_FOLLOWING_EXTENSION_ALREADY_HAS,
						new String[] { extensions }),
					StringResources.INFO,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE);
			// A Yes answer assigns all listed keys, joined into one string, to the new application
			// in a single put.
			if (response == JOptionPane.OK_OPTION) {
				extensionsOptions.put(keys, application);
			}
		}
	}
	/**
	 * Table Model Subclass
	 */
	public static class AssociationTableModel extends AbstractTableModel {
		/**
		 * Holds the two column titles in display order: the external viewer first, then the
		 * extension.
		 */
		private List columns;
		private List applicationList;
		private List extensionsList;

		private final AssociationTable table;

		/**
		 * Adds column names to the list
		 */
		public AssociationTableModel(AssociationTable table) {
			this.table = table;
			columns = new ArrayList();
			applicationList = new ArrayList();
			extensionsList = new ArrayList();
			columns.add(StringResources.EXTERNAL_VIEWER);
			columns.add(StringResources.EXTENSION);
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount() {
			return (columns.size());
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
		 */
		public String getColumnName(int column) {
			return (String) columns.get(column);
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount() {
			// The row count is the size of the application list, which always has the same length
			// as the extensions list.
			return (applicationList.size());
		}

		/* (non-Javadoc)
		 * @see javax.swing.table.TableModel#getValueAt(int, int)
		 */
		public Object getValueAt(int row, int col) {
			switch (col) {
				case 0 :
					return applicationList.get(row);
				case 1 :
					return extensionsList.get(row);
				default :
					// Only columns 0 and 1 carry data, so any other index returns an empty string.
					return "";
			}
		}

		/**
		 * Clears both lists and refills them from the map. Each key becomes the application cell
		 * and its value becomes the extensions cell. A null map leaves the table empty.
		 */
		void setApplicationsMap(Map appmap) {
			applicationList.clear();
			extensionsList.clear();
			if (appmap != null && appmap.size() >= 0) {
				Iterator it = appmap.keySet().iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					applicationList.add(key);
					extensionsList.add(appmap.get(key));
				}
			}
			// Tells the JTable to reread all rows. Without this call, the view would keep showing
			// the old rows.
			this.fireTableDataChanged();
		}
	}

}
