/*
 * Shows attachments and item references as table rows backed by the live item list of a
 * TableViewModel. Each mutator edits that list directly and then calls fireTableDataChanged so the
 * table re-reads the row count and values. Cells are drawn by a TableViewRenderer created for
 * every request, and selection works on whole rows only. Unlike the list view, setViewMode does
 * nothing and the popup item has no lock, so both setters overwrite it.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableTable;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

/**
 * Table view
 * 
 */
class TableView extends OrientableTable implements ViewContent
{
    /**
     *  Show message item ?
     */
    private boolean viewMessage;

    /**
     * Object at which bounds we show popup
     */
    private Object popupItem;

    /**
     * Is an actual selection of item has enabled ?
     */
    private boolean selectionEnabled = true;

    /**
     * @param viewMessage
     *            show message item
     * @param items
     *            the list of items to display in the view
     */
    public TableView(boolean viewMessage, Object[] items)
    {
        setBackground(Color.WHITE);
        this.viewMessage = viewMessage;
        TableViewModel model = new TableViewModel();
        // The model's own list is filled before setModel, so the table sees every row from the
        // start; a null items array throws here.
        List modelItems = model.getItems();
        for (Object item : items)
        {
            modelItems.add(item);
        }
        setModel(model);
        // Width changes are absorbed by the last column, while the first two columns start at a
        // preferred 50 pixels.
        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        setAutoscrolls(true);
        // Column reordering stays off because the renderer treats view column 0 as the name column
        // that gets the icon.
        getTableHeader().setReorderingAllowed(false);
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getColumnModel().getColumn(0).setPreferredWidth(50);
        getColumnModel().getColumn(1).setPreferredWidth(50);
        setBorder(BorderFactory.createEmptyBorder());
        addFocusListener(new ScrollPaneBorderHighlightFocusListener(this));
        setDragEnabled(true);
        // With column selection off, clicks select whole rows, which getSelectedIndices and
        // getSelectedValues rely on.
        setColumnSelectionAllowed(false);
    }

    /*
     * @see javax.swing.JTable#getCellRenderer(int, int)
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column)
    {
        // JTable asks for a renderer for every painted cell, so this allocates one renderer per
        // cell paint.
        return new TableViewRenderer(viewMessage);
    }

    /**
     * Gets model items
     * @return list of items (attachments/ items) displayed in view
     */
    private List getItems()
    {
        return ((TableViewModel)getModel()).getItems();
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // getItemAtPoint(java.awt.Point)

    public Object getItemAtPoint(Point point)
    {
        // rowAtPoint looks only at the vertical position, so any x within a row's height returns
        // that row's item. A result of -1, below the last row or in an empty table, gives null.
        int row = rowAtPoint(point);
        if (row != -1)
        {
            return getItems().get(row);
        }
        return null;
    }

    //@see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    //setViewMode(int)

    public void setViewMode(int mode)
    {
        // We show table view always
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // removeAllElements()

    public void removeAllElements()
    {
        // Firing after the clear makes the table drop rows it would otherwise still paint.
        getItems().clear();
        ((TableViewModel)getModel()).fireTableDataChanged();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // addElement(java.lang.Object)

    public void addElement(Object item)
    {
        // ArrayList.add always returns true, so every call fires a full data change.
        if (getItems().add(item))
        {
            ((TableViewModel)getModel()).fireTableDataChanged();
        }
    }

    //      @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // getItemsCount()

    public int getItemsCount()
    {
        return getModel().getRowCount();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // getElementAt(int)

    public Object getElementAt(int i)
    {
        return getItems().get(i);
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // addListSelectionListener(javax.swing.event.ListSelectionListener)

    public void addListSelectionListener(ListSelectionListener listener)
    {
        getSelectionModel().addListSelectionListener(listener);
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // removeListSelectionListener(javax.swing.event.ListSelectionListener)

    public void removeListSelectionListener(ListSelectionListener listener)
    {
        getSelectionModel().removeListSelectionListener(listener);
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // removeElement(java.lang.Object)

    public boolean removeElement(Object element)
    {
        // Removes only the first equal element, and nothing fires when the element is absent.
        boolean result = getItems().remove(element);
        if (result)
        {
            ((TableViewModel)getModel()).fireTableDataChanged();
        }
        return result;
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist
    // .ViewContent#getSelectedValues()

    public Object[] getSelectedValues()
    {
        int[] indexes = getSelectedRows();
        List list = new ArrayList(indexes.length);
        List items = getItems();
        for (int idx : indexes)
        {
            // Indexes outside the item list are skipped instead of throwing.
            if (idx >= 0 && idx < items.size())
            {
                list.add(items.get(idx));
            }
        }
        return list.toArray();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist
    // .ViewContent#getElements()

    public Object[] getElements()
    {
        // toArray returns a new array, so later model changes don't alter it.
        return getItems().toArray();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist
    // .ViewContent#selectItems(java.lang.Object[])

    public void selectItems(Object[] items)
    {
        // Example: items found at rows 4 and 1, plus one missing item, give sorted indices -1, 1,
        // 4. The loop skips the -1 and selects rows 1 through 4 as one interval, so rows 2 and 3
        // are selected too. If nothing is found, the selection is only cleared.
        clearSelection();
        int count = items.length;
        int[] indices = new int[count];
        List modelItems = getItems();
        for (int i = 0; i < count; i++)
        {
            indices[i] = modelItems.indexOf(items[i]);
        }
        Arrays.sort(indices);
        int first = 0;
        while (first < indices.length && indices[first] < 0)
        {
            first++;
        }
        if (first < indices.length)
        {
            setRowSelectionInterval(indices[first], indices[indices.length - 1]);
            // Scrolls to the first row of the interval, using a cell rectangle that includes
            // intercell spacing.
            scrollRectToVisible(getCellRect(indices[first], 0, true));
        }
    }

    //  @see com.novell.gw.jclient.application.controls
    // .attachmentlist.ViewContent#getPopupItem()

    public Object getPopupItem()
    {
        return popupItem;
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist
    // .ViewContent#setPopupItem(java.lang.Object, boolean)

    public void setPopupItem(Object attachmentId, boolean locked)
    {
        // The locked flag is ignored here, so later one-argument calls still replace this item.
        popupItem = attachmentId;
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // setPopupItem(java.lang.Object)

    public void setPopupItem(Object item)
    {
        popupItem = item;
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist
    // .ViewContent#setSelectionEnabled(boolean)

    public void setSelectionEnabled(boolean selectionEnabled)
    {
        this.selectionEnabled = selectionEnabled;
        // Repaints so the cells redraw after the flag changes.
        repaint();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist
    // .ViewContent#isSelectionEnabled()

    public boolean isSelectionEnabled()
    {
        return selectionEnabled;
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist
    // .ViewContent#containsObject(java.lang.Object)

    public boolean containsObject(Object object)
    {
        Object[] elements = getElements();
        for (Object element : elements)
        {
            if (element.equals(object))
            {
                return true;
            }
        }
        return false;
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    //setFocused(boolean)

    public void setFocused(boolean value)
    {
        if (value)
        {
            grabFocus();
        }
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    //isFocused()

    public boolean isFocused()
    {
        return isFocusOwner();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    //getSelectedIndices()

    public int[] getSelectedIndices()
    {
        // JTable returns the selected rows in ascending order.
        return getSelectedRows();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    //updateScrollPane()

    public void updateScrollPane()
    {
        // configureEnclosingScrollPane installs the table header as the column header of an
        // enclosing JScrollPane, if there is one. resizeAndRepaint then revalidates and repaints.
        configureEnclosingScrollPane();
        resizeAndRepaint();
    }
}
