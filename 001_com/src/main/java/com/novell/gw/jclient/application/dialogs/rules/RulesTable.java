/*
 * Shows the current user's mail rules in a three-column Swing table (enabled checkbox, name,
 * event) and lets the surrounding dialog edit, copy, reorder, delete, toggle and run the selected
 * rule. Most actions read the selected row, call the RuleList, fetch a fresh RuleList from
 * GWCommandManager for userGuid, and then reselect a nearby row through updateTable. The inner
 * model reads straight from the ruleList field, so that field must be replaced before the table is
 * told its data changed. Selection changes and the deletion of the last rule are reported as
 * commands to a RulesTableController wrapping the parent controller.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleList;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class RulesTable extends GWTable
							 implements MVCView
{
	private static Logger logger = Logger.getLogger(RulesTable.class);

	private RulesTableController controller;
	private RuleList ruleList;
	private AbstractButton btnEnableRule;
	private AbstractFolder folder;	
	private IItem[] items;
	private String userGuid;

	/**
	 * btnEnableRule is kept so its label can follow the toggled state; folder and items choose the
	 * target for executeRule.
	 */
	public RulesTable(MVCController controller, JButton btnEnableRule, AbstractFolder folder, IItem[] items, String userGuid)
	{
		super();

		this.userGuid = userGuid;

		this.controller = new RulesTableController(this, controller);

		this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();
		this.btnEnableRule = btnEnableRule;
		this.folder = folder;
		this.items = items;

		setModel(new RulesTableModel());

		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		tableHeader.setReorderingAllowed(false);		

		// On macOS the table header gets a fixed height of 22.
		if (OS.isMacOS())
		{
			Dimension headerSize = new Dimension(20, 22);
			
			tableHeader.setSize(headerSize);
			tableHeader.setPreferredSize(headerSize);
			tableHeader.setMinimumSize(headerSize);
		}

		// Each selection change, including one made by code, runs RulesTableListSelectionListener
		// and sends a command to the controller.
		getSelectionModel().addListSelectionListener(new RulesTableListSelectionListener());

		this.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if (OS.isDoubleClick(e))
				{
					editRule();
				}
			}
		});

		// Column 0 holds the enabled checkbox, so it is fixed at 20 px and cannot be resized.
		if (getColumnModel().getColumnCount() > 0)
		{
			getColumnModel().getColumn(0).setPreferredWidth(20);
			getColumnModel().getColumn(0).setMaxWidth(20);
			getColumnModel().getColumn(0).setMinWidth(20);

			getColumnModel().getColumn(0).setResizable(false);
		}
	}

	public void editRule()
	{
		showCreateRuleDialog(getSelectedRule());
	}

	public void copyRule()
	{
		Rule copyOfRule = this.ruleList.copyRule(getSelectedRow());

		showCreateRuleDialog(copyOfRule);
	}

	private void showCreateRuleDialog(Rule rule)
	{
		Window window = ControlsUtils.getWindowForComponent(this);

		// The window holding the table must be a JDialog that is also an MVCView; any other window
		// makes one of these casts throw ClassCastException.
		CreateRuleDialog dialog = new CreateRuleDialog((JDialog)window, ((com.syreren.mvc.MVCView)window).getController(), rule, this.userGuid);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		dialog.dispose();
	}	

	public void refresh()
	{
		// The busy cursor set here stays on until refreshTable turns it off.
		com.novell.gw.jclient.bl.om.items.MessageUtils.showBusyCursor(true);

		this.ruleList.refresh(GWCommandManager.getInstance(this.userGuid).getCurrentDataStore().getNativeDataStore());
	}

	public void moveUp()
	{
		int selectedRow = getSelectedRow();

		// The post-decrement passes the old row first and the row above second: for row 3 this
		// calls moveRule(3, 2), and row 2 is then selected.
		this.ruleList.moveRule(selectedRow--, selectedRow);

		this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();

		updateTable(selectedRow);
	}

	public void refreshTable()
	{
		// Brief pause before reloading the rule list.
		try
		{
			// Blocks the calling thread for 50 ms; an interrupt is swallowed and the reload still
			// happens.
			Thread.sleep(50);
		}
		catch (InterruptedException e) { }

		// Assign the new ruleList, and update the table.
		this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();

		updateTable(0);

		// Reset the cursor to default.
		com.novell.gw.jclient.bl.om.items.MessageUtils.showBusyCursor(false);
	}

	/**
	 * The model is notified first and the row is selected after, because selectNearestRow checks
	 * the row against the size of the new list.
	 */
	private void updateTable(int selectedRow)
	{
		((AbstractTableModel)getModel()).fireTableDataChanged();
		
		selectNearestRow(selectedRow);
	}

	public void moveDown()
	{
		int selectedRow = getSelectedRow();

		// This overload takes the Rule and a target index two past its row: for row 1 it is
		// moveRule(rule, 3), and row 2 is then selected.
		this.ruleList.moveRule(getSelectedRule(), selectedRow + 2);

		this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();

		selectedRow++;

		updateTable(selectedRow);
	}

	private Rule getSelectedRule()
	{
		int row = getSelectedRow();
		
		return this.ruleList.getRuleAt(row);
	}

	/*
	* Selects the given row
	*/	
	public void selectRow(int row)
	{
		// Only an empty list is guarded; a row outside the table's range still reaches
		// setRowSelectionInterval.
		if (this.ruleList.getSize() > 0)
		{
			setRowSelectionInterval(row, row);
		}
	}

	/**
	 * Sets the controller of the RulesTable.
	 */
	public void setController(MVCController controller)
	{
		if (controller instanceof RulesTableController)
			this.controller = (RulesTableController)controller;
	}

	/**
	 * Gets the controller of the RulesTable.
	 */
	public MVCController getController()
	{
		return this.controller;
	}

	/**
	 * No model
	 */
	public void setMVCModel(Object o)
	{
	}

	public void refreshModel()
	{
		int selectedRow = getSelectedRow();

		if (this.ruleList != null)
		{
			// The old list is disabled before the reference is replaced, and the previous row is
			// reselected, clamped by selectNearestRow.
			this.ruleList.disable();
		}

		this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();

		updateTable(selectedRow);
	}

	/**
	 * No model
	 */
	public Object getMVCModel()
	{
		return null;
	}

	public void setSelectedRuleEnabled()
	{
		int selectedRow = getSelectedRow();

		toggleRuleStatus(selectedRow);
	}

	public void deleteSelectedRule()
	{
		int selectedRow = getSelectedRow();

		if (this.ruleList.deleteRule(selectedRow))
		{
			if (this.ruleList != null)
			{
				this.ruleList.disable();
			}

			this.ruleList = GWCommandManager.getInstance(this.userGuid).getRuleList();

			// The same index is reselected, so the rule that moved into the deleted rule's place
			// gets the selection.
			updateTable(selectedRow);
						
			if (this.ruleList.getSize() == 0)
			{
				// No rules are left; notify the controller.
				Command cmd = new Command(Commands.RULE_TABLE_EMPTY);
								
				getController().processCommand(cmd);			
			}

			IDataStore dataStore = GWCommandManager.getInstance(this.userGuid).getCurrentDataStore();

			if (dataStore != null && dataStore.getVacationRuleInfo() == null)
			{
				// No vacation rule remains; send the global command.
				GlobalCommand globalCommand = new GlobalCommand(Commands.VACATION_RULE_NULL);

				getController().processCommand(globalCommand);
			}
		}
	}

	/**
	 * Moves back one row at most: after the last of 5 rules (row 4) is deleted the size is 4, so
	 * row 3 is chosen; with 0 rules left the row becomes -1 and nothing is selected, and an input
	 * of -1 also leaves nothing selected.
	 */
	private void selectNearestRow(int selectedRow)
	{
		if (selectedRow >= this.ruleList.getSize())
		{
			selectedRow--;
		}

		if (selectedRow >= 0)
		{
			setRowSelectionInterval(selectedRow, selectedRow);
		}
	}

	private void setRuleEnabledAt(int selectedRow, boolean enabled)
	{
		Rule rule = this.ruleList.getRuleAt(selectedRow);

		// Toggles only when the state differs, so setting a value the rule already has changes
		// nothing.
		if (rule.isEnabled() != enabled)
		{
			toggleRuleStatus(selectedRow);
		}
	}

	private void toggleRuleStatus(int selectedRow)
	{
		Rule rule = this.ruleList.getRuleAt(selectedRow);

		this.ruleList.toggleRuleStatus(selectedRow);

		repaint();

		// The label is read from the rule after the toggle: a rule that is now enabled offers
		// DISABLE, and one now disabled offers ENABLE.
		String strBtnText = rule.isEnabled() ? StringResources.DISABLE : StringResources.ENABLE;

		btnEnableRule.setText(strBtnText);
	}

	public void executeRule()
	{
		// A folder takes priority over items, and items only count when the array is not empty;
		// with neither, the rule is run without a target.
		if (this.folder != null)
		{
			this.ruleList.executeRule(getSelectedRow(), folder.getNativeFolder().getNativeFolder());
		}
		else if (this.items != null && this.items.length > 0)
		{
			this.ruleList.executeRule(getSelectedRow(), APIWrapperManager.getNativeItemArray(this.items));
		}
		else
		{
			this.ruleList.executeRule(getSelectedRow());
		}
	}

	protected class RulesTableModel extends AbstractTableModel
	{
		private String[] columns = {"", StringResources.RULE_NAME, StringResources.EVENT};

		public int getRowCount()
		{
			return RulesTable.this.ruleList.getSize();
		}

		public int getColumnCount()
		{
			return columns.length;
		}

		public String getColumnName(int column)
		{
			return columns[column];
		}

		public boolean isCellEditable(int row, int col)
		{
			// Only the checkbox column is editable; the edit reaches the rule through setValueAt.
			if (col == 0)
			{
				return true;
			}

			return false;
		}

		public void setValueAt(Object value, int row, int col)
		{
			// Any value other than a Boolean is ignored.
			if (value instanceof Boolean)
			{
				setRuleEnabledAt(row, ((Boolean)value).booleanValue());
			}
		}

		public Class getColumnClass(int columnIndex)
		{
			if (columnIndex == 0)
			{
				// Returning Boolean.class makes JTable draw column 0 as a checkbox.
				return Boolean.class;
			}

			return super.getColumnClass(columnIndex);
		}

		private String getEventType(Rule rule)
		{
			switch (rule.getEventExecutionType())
			{
				case 1:
					return StringResources.STARTUP;
				case 2:
					return StringResources.EXIT;
				case 3:
					return StringResources.CLOSE_FOLDER;
				case 4:
					return StringResources.OPEN_FOLDER;
				case 5:
					return StringResources.NEW_ITEM;
				case 9:
					return StringResources.USER_ACTIVATED;
				case 10:
					return StringResources.FILED_ITEM;
				case 19:
					return StringResources.COMPLETED_ITEM;
			}

			// Codes without a case, such as 6, show an empty event cell.
			return "";
		}

		public Object getValueAt(int rowIndex, int columnIndex)
		{
			switch (columnIndex)
			{
				case 0:
					return Boolean.valueOf(RulesTable.this.ruleList.getRuleAt(rowIndex).isEnabled());
				case 1:
					return RulesTable.this.ruleList.getRuleAt(rowIndex).getName();
				case 2:
					return getEventType(RulesTable.this.ruleList.getRuleAt(rowIndex));
			}

			return "";
		}
	}

	protected class RulesTableListSelectionListener
		implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			int selectedRow = getSelectedRow();

			// A selection of -1 is reported as RULE_TABLE_EMPTY even when rules remain, so
			// clearing the selection looks the same to the controller as an empty list.
			if (selectedRow != -1)
			{
				Command cmd = new Command(Commands.RULE_SELECTION_CHANGED, RulesTable.this.ruleList.getRuleAt(selectedRow));
				getController().processCommand(cmd);
			}
			else
			{
				Command cmd = new Command(Commands.RULE_TABLE_EMPTY);
				getController().processCommand(cmd);
			}
		}
	}
}
