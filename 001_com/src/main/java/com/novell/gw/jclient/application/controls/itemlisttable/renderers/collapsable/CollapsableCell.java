package com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * This class is responsible for rendering and editing table cells that hold a
 * Collapsable, using a CollapsableButton.
 * */
public class CollapsableCell extends AbstractCellEditor implements TableCellEditor, TableCellRenderer {

	private static final Logger logger = Logger.getLogger(CollapsableCell.class);
	
	/** The cached rendering control for not having to create and dispose one for each and every cell. */
	private static final CollapsableButton COLLAPSABLE_BUTTON_RENDERING = new CollapsableButton() {
		public void repaint(long tm, int x, int y, int width, int height) {
			// This has been overidden to do nothing because it is called by setSelected and
			// sometimes grabage will paint to the rendering control.
		}
		public void repaint(Rectangle r) {
			// This has been overidden to do nothing because it is called by setSelected and
			// sometimes grabage will paint to the rendering control.
		}
		public void repaint() {
			// This has been overidden to do nothing because it is called by setSelected and
			// sometimes grabage will paint to the rendering control.
		}
	};

	/*
	 * This returns a new collapsable button whose collapsable has been set to the value
	 * of the collapsable object that is being edited. If the object is not a Collapsable the
	 * button is bound to no collapsable object. 
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Each edit gets its own button. The live editor is then never the shared rendering
		// button, which rebuild rewires for every painted row.
		CollapsableButton result = new CollapsableButton();
		rebuild(result, table, value, row);
		return result;
	}

	/*
	 * This rebuilds the collapsable button by setting it's collapsable object to the value
	 * given (must be a Collapsable) or if not a Collapsable the
	 * button is bound to no collapsable object.
	 */
	private static void rebuild(CollapsableButton btn, JTable table, Object value, int row) {
		// The table background is the default. Only a CollapsableItem gets a per-item, per-row
		// color.
		Color tableCellBackground = table.getBackground();
		if (value instanceof Collapsable) {
			Collapsable collapsable = (Collapsable) value;	
			btn.setCollapsable(collapsable);
			if (collapsable instanceof CollapsableItem) {
				IItem item = ((CollapsableItem) collapsable).getItem();
				tableCellBackground = TableRendererUtils.getCellColor(item, false, false, false, row, table);
			}
		} else {
			btn.setCollapsable(null);
		}
		// The background is applied after both branches, so an unbound button still matches the
		// table.
		btn.setBackground(tableCellBackground);
	}

	/*
	 * This returns the single row rendering collapsable button cache that is used to
	 * render the buttons to all the rows. Its repaint methods do nothing. The
	 * collapsable object is changed to the given value or to nothing if the value
	 * is not a Collapsable.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// This one static button is shared by every CollapsableCell and every table. Its state is
		// overwritten on each call, so nothing from the previous row may be relied on.
		rebuild(COLLAPSABLE_BUTTON_RENDERING, table, value, row);
		return COLLAPSABLE_BUTTON_RENDERING;
	}

	/**
	 * This returns null so no value is passed back.
	 * 
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue() {
		// JTable hands the editor value to setValueAt when editing stops. The model therefore
		// receives null for this column and must ignore it.
		return null;
	}
}
