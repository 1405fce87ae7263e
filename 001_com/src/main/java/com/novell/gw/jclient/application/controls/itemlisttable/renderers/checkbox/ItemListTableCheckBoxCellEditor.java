/*
 * Edits the task completion check box in the item table. For an IMessage the box shows the
 * completed flag. It is tinted with the failed color when the item is an ITask that is not
 * completed and whose date is before now, and with the skin background color otherwise. Any other
 * value gets an unchecked box.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers.checkbox;

import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

public class ItemListTableCheckBoxCellEditor extends DefaultCellEditor {
	/**
	 * The wrapped TaskCheckBox is the component DefaultCellEditor hands back for every edit.
	 */
	public ItemListTableCheckBoxCellEditor() {
		super(new TaskCheckBox());
	}

	public Component getTableCellEditorComponent(
			final JTable table,
			final Object value,
			final boolean isSelected,
			final int row,
			final int column) {
		
		if (value instanceof IMessage) {
			final IMessage taskValue = (IMessage) value;
			final boolean completed = taskValue.isCompleted();
			final Color color;
			
			//use the failed color for a task that is not completed
			//and whose date has passed
			if (taskValue instanceof ITask
					&& (!completed
							&& taskValue.getDate() != null
							&& Calendar.getInstance().getTime().after(taskValue.getDate())
						)
					) {
				
				// A task that is not completed and whose date has passed gets the
				// failed color.
				color = TableRendererUtils.TASK_FAILED_COLOR;
			} else {
				color = (Color) ComponentPropertyManager.getInstance().
					getSkinPropertyValue(SkinProperty.BACKGROUND_COLOR);
			}

			//Return the check box.
			final TaskCheckBox superRenderer = 
					(TaskCheckBox) super.getTableCellEditorComponent(table,
							completed, false, row, column);
			// Set after the superclass call, which loads the completed flag into the box and
			// returns it.
			superRenderer.setTaskColor(color);
			superRenderer.setBackground(TableRendererUtils.
					getDefaultTableCellBackground(
					table, row));
			
			return superRenderer;
		} else {
			// Task color and background are left as set by the previous edit.
			return super.getTableCellEditorComponent(table, false, false, row,
					column);
		}
	}
}
