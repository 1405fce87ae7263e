/*
 * Renders one item-table cell for the TableItem that was set beforehand with setTableItem; without
 * one, getTableCellRendererComponent throws IllegalStateException. Colours come from
 * GWTableCellRendererUtils.getCellColors. The content is chosen by the type of value: an icon,
 * text, or a prebuilt ImagesColumnPanel, and anything else goes to setValue. setFontsAndToolTips
 * then applies bold and strikethrough using the imapDeleted flag. The item, focus and deleted
 * flags are instance state, so they must be set for each row before it is painted.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipManager;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.ItemListTableCellRenderer;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

class GWTableCellRenderer extends DefaultTableCellRenderer implements ItemListTableCellRenderer
{
	private static Logger logger = Logger.getLogger(GWTableCellRenderer.class);
	
	/**
	 * Set through setFocused; getCellColors uses it to choose between focused and inactive
	 * selection colours.
	 */
	boolean isFocused = false;
	int selectedRow = -1;
	
	TableItem tableItem = null;
	
	private boolean imapDeleted = false;
	
	protected GWTableCellRenderer()
		{
			setBorder(null);
			setComponentOrientation(UIUtils.getComponentOrientation());
		}
	
	/**
	 * This function renders the table cell based on the property of 
	 * <code>value</code> parameter object. 
	 * <code>value</code> has to be a valid object in order to get rendered in the table cell.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) 
	{
		if(tableItem == null)
			throw new IllegalStateException("tableItem is null");
		AbstractItem abstractItem = null;
		Colors colors = GWTableCellRendererUtils.getCellColors(tableItem, table, isSelected, isFocused, row);
		setBackground(colors.getBackgroundColor());
		setForeground(colors.getForegroundColor());
		
		if(tableItem instanceof AbstractItem) {
			abstractItem = (AbstractItem)tableItem;
			// Items still being processed are drawn grey, which overrides the foreground just
			// computed.
			if ( abstractItem.isProcessing()) setForeground(Color.GRAY);
		}
		
		if (value instanceof ImageIcon) {
			// Text is cleared because this one label also renders text cells, so a string from an
			// earlier cell would otherwise stay visible next to the icon.
			setText(null);
			setIcon((ImageIcon) value);
		}
		else if (value instanceof String) {
			String text =  value.toString();
			// Clears an icon left over from an earlier icon cell.
			setIcon(null);
			// The column is matched by its model name. An item that conceals its subject shows a
			// single space, and appointments show their subject with the time zone.
			if (StringResources.SUBJECT.equals(table.getModel().getColumnName(column))) {
				if(abstractItem != null && abstractItem.getSendOptionConcealSubject())
					text = " ";
				else if(tableItem instanceof AppointmentItem) {
					AppointmentItem appointment = (AppointmentItem)tableItem;
					text = appointment.getSubjectWithTimeZone();
				}
			}
			setText(text);
		}
		else if(value instanceof ImagesColumnPanel)
		{
			((ImagesColumnPanel)value).setBackground(table.getBackground());
			((ImagesColumnPanel)value).setForeground(table.getForeground());
			
			// The panel itself is returned with the plain table colours, so selection colours,
			// fonts and the bold step below are not applied to it.
			return (ImagesColumnPanel)value;
		}
		else
			setValue(value);
		
		// Runs after setText because on older Java it may rewrite the label text into HTML
		// strikethrough.
		GWTableCellRendererUtils.setFontsAndToolTips(tableItem, table, imapDeleted, this);
		
		// Applied last, so a plain font chosen by setFontsAndToolTips cannot undo the bold.
		if(tableItem instanceof AddToCheckListTableItem)
			setFont(getFont().deriveFont(Font.BOLD));
			
		return this;
	}
	

	

	public TableItem getTableItem()
    {
        return tableItem;
    }
	
	public boolean isIMAPDeleted()
    {
        return imapDeleted;
    }
	
	public void setIMAPDeleted(boolean hasDeleted)
    {
        this.imapDeleted = hasDeleted;
    }
	
	public void setTableItem(TableItem item)
    {
        tableItem = item;
    }
	
	/**
	 * Tooltips go through GWToolTipManager instead of the inherited JComponent handling.
	 */
	public void setToolTipText(String text)
    {
        GWToolTipManager.setToolTipText(this, text);
    }
	
	public void setFocused(boolean focused)
    {
        isFocused = focused;
    }

}
