package com.novell.gw.jclient.application.controls.itemlisttable.renderers.checkbox;

import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * One instance is returned for every cell. A value that is not an IMessage gets an unchecked box
 * with the skin background color.
 */
public class ItemListTableCheckBoxCellRenderer extends TaskCheckBox implements TableCellRenderer {
    /**
     * {@inheritDoc}
     */
	public Component getTableCellRendererComponent(
			final JTable table,
			final Object value,
			final boolean isSelected,
			final boolean hasFocus,
			final int row,
			final int column){
		
		/*
		 * Compute and set the correct parameters for this check box.
		 */
		if (value instanceof IMessage) {
			IMessage taskValue = (IMessage) value;
			boolean completed = taskValue.isCompleted();
			final Color color;
			//use the failed color for a task that is not completed
			//and whose date has passed
			if (taskValue instanceof ITask
					&& (!completed
							&& taskValue.getDate() != null
							&& Calendar.getInstance().getTime().after(taskValue.getDate())
						)
					) {
				// Task not completed and past its date: failed color. Everything
				// else uses the skin background.
				color = TableRendererUtils.TASK_FAILED_COLOR;
			} else {
				color = (Color) ComponentPropertyManager.getInstance().
					getSkinPropertyValue(SkinProperty.BACKGROUND_COLOR);
			}
			// The check mark shows the completion state.
			setSelected(completed);
			setTaskColor(color);
			setBackground(TableRendererUtils.getDefaultTableCellBackground(table, row));
		} else {
			setSelected(false);
			setTaskColor((Color) ComponentPropertyManager.getInstance().
				getSkinPropertyValue(SkinProperty.BACKGROUND_COLOR));
			setBackground(TableRendererUtils.getDefaultTableCellBackground(table, row));
		}
		return this;
	}
}
