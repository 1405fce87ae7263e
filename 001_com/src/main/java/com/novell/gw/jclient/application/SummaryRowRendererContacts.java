/*
 * Draws each contact row as a two-line panel: the display name on top and, for user contacts only,
 * a phone-and-e-mail line below, colored from the contact's categories. The name, info and
 * category values are read from the AddressBookTableModel once per row and kept in three caches
 * keyed by row index, so later repaints skip the model. Because the caches know only the row
 * number, clearCache has to be called whenever the rows change, or old values stay on the wrong
 * rows. The same panel instance is returned for every cell, so each call resets text, opacity,
 * colors and border.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTableModel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer for contacts showing the display name and a second line
 * with phone and e-mail, colored by the contact's categories.
 */
public class SummaryRowRendererContacts extends OrientablePanel implements TableCellRenderer
{
    private OrientableLabel lblSubject = new OrientableLabel();
    private OrientableLabel lblInfo = new OrientableLabel();
    /**
     * Per-row caches in which a null lookup means not yet cached, so a row whose value is null is
     * read from the model again on every repaint.
     */
    private ContactsTableCache cacheInfo = new ContactsTableCache();
    private ContactsTableCache cacheName = new ContactsTableCache();
    private ContactsTableCache cacheCategories = new ContactsTableCache();

    public SummaryRowRendererContacts()
    {
        setLayout(new BorderLayout());
        setOpaque(false);
        // Two equal rows with the name label above and the info label below; the empty border adds
        // one pixel above and below.
        JPanel pnlText = new OrientablePanel ( new GridLayout(2,1));
        pnlText.setOpaque(false);
        pnlText.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 0));
        pnlText.add(lblSubject);
        pnlText.add(lblInfo);
        add(pnlText);
    }

    /**
     * Sets the name, info and colors of the row's contact and returns this
     * panel as the renderer component.
     */
    public Component getTableCellRendererComponent(JTable table,
                                                                Object value,
                                                                boolean isSelected,
                                                                boolean hasFocus,
                                                                int row,
                                                                int column)
    {
        AddressBookTableModel model = (AddressBookTableModel) table.getModel();
        // The row index goes straight to the model, and the model must be an AddressBookTableModel
        // or the cast fails.
        IContact tableItem = (IContact) model.getItemAt(row);

        lblSubject.setText(getCachedName(table, row));
        
        // Only users have INFO shown
        if (tableItem instanceof IUserContact)
        {
            lblInfo.setText(getCachedInfo(table, row));
        }
        else
        {
            // Cleared rather than skipped, since this label still holds the previous row's text.
            lblInfo.setText("");
        }

        // Prepaint the selected or unselected rows
        setOpaque(true);
        lblSubject.setOpaque(true);
        lblInfo.setOpaque(true);
        
        ICategoryList c = getCachedCategories(table, row);
        if (isSelected)
        {
            // Selected rows invert the category colors: the category background becomes the text
            // color and the category text color becomes the fill. If either is missing, the
            // table's selection colors are used instead.
            Color f = CategoryUtils.getPrimaryBackgroundColor(c);
            Color b = CategoryUtils.getPrimaryTextColor(c);
            if ( (null == f) || (null == b))
            {
                f = table.getSelectionForeground();
                b = table.getSelectionBackground();
            }
            
            this.setForeground(f);
            this.setBackground(b);
            
            lblInfo.setForeground(f);
            lblInfo.setBackground(b);
            lblSubject.setForeground(f);
            lblSubject.setBackground(b);
            // The darker foreground outlines the selected row; the unselected branch sets the
            // border back to null so the outline doesn't carry over to other cells.
            this.setBorder(BorderFactory.createLineBorder(f.darker()));
        }
        else
        {
            Color f = CategoryUtils.getPrimaryTextColor(c);
            Color b = CategoryUtils.getPrimaryBackgroundColor(c);
            if ( (null == f) || (null == b))
            {
                f = CategoryUtils.DEFAULT_CATEGORY_TEXT_COLOR;
                b = CategoryUtils.DEFAULT_CATEGORY_BACKGROUND_COLOR;
            }
            
            this.setForeground(f);
            this.setBackground(b);
            // When the row is not selected, the info line uses the summary color instead of the
            // category text color.
            lblInfo.setForeground(ItemListTable.DEFAULT_SUMMARY);
            lblInfo.setBackground(b);
            lblSubject.setForeground(f);
            lblSubject.setBackground(b);
            this.setBorder(null);
        }

        return this;
    }
    
    private String getDefaultPhone(JTable table, int row) 
    {
        AddressBookTableModel model = (AddressBookTableModel) table.getModel();
        
        return (((IUserContact) model.getItemAt(row)).getDefaultPhone());
    }

    private String getEmail(JTable table, int row) 
    {
        AddressBookTableModel model = (AddressBookTableModel) table.getModel();
        
        return (((IContact) model.getItemAt(row)).getEmailAddress());
    }

    
    /**
     * Only valid for rows that hold an IUserContact, because getInfo casts to that type through
     * getDefaultPhone; an empty string is cached like any other result.
     */
    public String getCachedInfo (JTable table, int row)
    {
    	String s = (String) cacheInfo.getItem(row);
    	if(s == null) {
    		s = getInfo(table, row);
    		cacheInfo.putItem(s, row);
    	}
    	return s;
    }

    private String getInfo (JTable table, int row)
    {
        // phone (email)
        String phone = getDefaultPhone(table, row);
        String email = getEmail(table, row);
        boolean bPhone = ! phone.equals("");
        boolean bEmail = ! email.equals("");
        if ( bPhone && bEmail) {
            return phone + " (" + email + ")";
        }
        if (bPhone)
        {
            return phone;
        }
        if (bEmail)
        {
            return email;
        }
        return "";
    }

    public String getCachedName (JTable table, int row)
    {
    	String s = (String) cacheName.getItem(row);
    	if(s == null) {
    		s = getName(table, row);
    		cacheName.putItem(s, row);
    	}
    	return s;
    }

    private String getName (JTable table, int row)
    {
        AddressBookTableModel model = (AddressBookTableModel) table.getModel();
        return (( (IContact) model.getItemAt(row)).getDisplayName());
    }

    public ICategoryList getCachedCategories (JTable table, int row)
    {
    	ICategoryList c = (ICategoryList) cacheCategories.getItem(row);
    	if(c == null) {
    		c = getCategories(table, row);
    		cacheCategories.putItem(c, row);
    	}
    	return c;
    }

    private ICategoryList getCategories (JTable table, int row)
    {
        AddressBookTableModel model = (AddressBookTableModel) table.getModel();
        IContact tableItem = (IContact) model.getItemAt(row);
        
        return tableItem.getCategories();
    }

    public void clearCache () {
    	cacheInfo.clear();
    	cacheName.clear();
    	cacheCategories.clear();
    }

	/**
	 * @return the subject label's width.
	 */
	public int getSubjectWidth() {
		// This is the width from the last layout, so it is 0 before the label has been laid out.
		return lblSubject.getWidth();
	}
}
