/*
 * Shows attachments and item references in a JList whose DefaultListModel is filled once from the
 * constructor array and changed later through the add and remove methods. setViewMode switches
 * between the small and large icon renderers and between horizontal and vertical wrapping. Those
 * renderers call back into this view for the popup item and the selection-enabled flag while
 * painting. The two-argument setter can lock the popup item, after which the one-argument setter
 * has no effect until a later two-argument call clears the lock. The mutators cast the model to
 * DefaultListModel, so the model must stay the one installed here.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;

/**
 * List view :
 * 
 */
class ListView extends OrientableList implements ViewContent
{
    /**
     *  Show 1st message item ?
     */
    private boolean viewMessage;

    /**
     * Object at which's bounds we show and select popup
     */
    private Object popupItem;

    /**
     * Do we have locked popup ?
     */
    private boolean locked;

    /**
     * Is an actual selection of item has enabled ?
     */
    private boolean selectionEnabled = true;

    /**
     * Constructs {@link ListView}.
     * 
     * @param viewMessage show message in the list 
     * @param items attachments and w: doc reference items
     */
    public ListView(boolean viewMessage, Object[] items)
    {
        setBackground(Color.WHITE);
        this.viewMessage = viewMessage;
        // A visible row count of zero lets the wrapping layouts fit as many cells per line as the
        // list's width allows, or its height for vertical wrap, instead of a fixed number of rows.
        setVisibleRowCount(0);
        DefaultListModel model = new DefaultListModel();
        int count = items.length;
        // Items are copied in array order, so list indices match array positions; a null array
        // throws here.
        for (int i = 0; i < count; i++)
        {
            model.add(i, items[i]);
        }
        setModel(model);
        setBorder(BorderFactory.createEmptyBorder());
        addFocusListener(new ScrollPaneBorderHighlightFocusListener(this));
        setName("Attachment list view");
        setDragEnabled(true);
    }
 
    /* (non-Javadoc)
   * @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#scrollRectToVisible(java.awt.Rectangle)
   */
    public void scrollRectToVisible(Rectangle rectangle)
    {
        // Clamping the height to the viewport keeps the rectangle's top edge as the scroll target.
        // The caller's Rectangle is changed in place.
        if (rectangle.height > getVisibleRect().height)
        {
            rectangle.height = getVisibleRect().height;
        }
        super.scrollRectToVisible(rectangle);
    }
    
    /**
     * Gets the item at the specified point. 
     * 
     * @param point the point.
     * @return the item at the point
     */
    public Object getItemAtPoint(Point point)
    {
        // locationToIndex returns the nearest cell even for a point in empty space, so the bounds
        // check makes a click outside every cell return null. An empty list gives -1 and also
        // returns null.
        int index = locationToIndex(point);
        Object item = null;
        if (index != -1 && getCellBounds(index, index).contains(point))
        {
            item = getModel().getElementAt(index);
        }
        return item;
    }

    /**
     * Sets view mode
     * @param mode 0 - small icons, 1 - large icons, 2 - list
     */
    public void setViewMode(int mode)
    {
        // Modes 0 and 2 share the small-icon renderer and differ only in wrap direction. Any other
        // mode keeps the current renderer and orientation but still revalidates.
        switch (mode)
        {
            case 0 :
                setCellRenderer(new SmallIconsListRenderer(viewMessage, this));
                setLayoutOrientation(OrientableList.HORIZONTAL_WRAP);
                break;

            case 1 :
                setCellRenderer(new LargeIconsListRenderer(viewMessage, this));
                setLayoutOrientation(OrientableList.HORIZONTAL_WRAP);
                break;

            case 2 :

                setCellRenderer(new SmallIconsListRenderer(viewMessage, this));
                setLayoutOrientation(OrientableList.VERTICAL_WRAP);
                break;
            default :
                // nothing to do
                break;
        }
        // Revalidating makes the list recompute its layout, since cell sizes change with the
        // renderer.
        revalidate();
    }

    /**
     * Removes all elements form list
     */
    public void removeAllElements()
    {
        ((DefaultListModel)getModel()).removeAllElements();
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // addElement(java.lang.Object)

    public void addElement(Object object)
    {
        ((DefaultListModel)getModel()).addElement(object);
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // getElementAt(int)

    public Object getElementAt(int index)
    {
        return getModel().getElementAt(index);
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // getItemsCount()

    public int getItemsCount()
    {
        return getModel().getSize();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // removeElement(java.lang.Object)

    public boolean removeElement(Object attachment)
    {
        // Removes only the first element equal to the argument and returns false when none
        // matches.
        return ((DefaultListModel)getModel()).removeElement(attachment);
    }

    /**
     * Gets item index
     * 
     * @return index or -1
     */
    private int getItemIndex(Object item)
    {
        // Matches by equals and returns the first hit, so duplicates always resolve to the lowest
        // index.
        int count = getModel().getSize();
        for (int i = 0; i < count; i++)
        {
            if (getElementAt(i).equals(item))
            {
                return i;
            }
        }
        return -1;
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // getElements()

    public Object[] getElements()
    {
        int count = getModel().getSize();
        Object[] items = new Object[count];
        for (int i = 0; i < count; i++)
        {
            items[i] = getElementAt(i);
        }
        return items;
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // selectItems(java.lang.Object[])

    public void selectItems(Object[] items)
    {
        // Items not in the list get index -1, and JList's setSelectedIndices ignores out-of-range
        // indices, so only found items end up selected. The scroll target is the first requested
        // item, not the lowest index, and an empty array only clears the selection.
        clearSelection();
        int count = items.length;
        int[] indices = new int[count];
        for (int i = 0; i < count; i++)
        {
            indices[i] = getItemIndex(items[i]);
        }
        if (indices.length > 0)
        {
            int firstSelection = indices[0];
            setSelectedIndices(indices);
            ensureIndexIsVisible(firstSelection);
        }
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // setPopupItem(java.lang.Object, boolean)

    public void setPopupItem(Object item, boolean locked)
    {
        this.locked = locked;
        popupItem = item;
    }

    //@see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // setPopupItem(java.lang.Object)

    public void setPopupItem(Object item)
    {
        // While the lock from the two-argument setter is set, this call leaves the popup item
        // unchanged.
        if (!locked)
        {
            popupItem = item;
        }
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // getPopupItem()

    public Object getPopupItem()
    {
        return popupItem;
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // setSelectionEnabled(boolean)

    public void setSelectionEnabled(boolean selectionEnabled)
    {
        // Renderers read this flag on each paint, and no repaint is triggered here, so the change
        // shows at the next repaint.
        this.selectionEnabled = selectionEnabled;
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    // isSelectionEnabled()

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
            // Equality is by equals, the same test getItemIndex uses.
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
        // Passing false leaves focus where it is.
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
        // JList returns the selected indices in ascending order.
        return super.getSelectedIndices();
    }

    // @see com.novell.gw.jclient.application.controls.attachmentlist.ViewContent#
    //updateScrollPane()

    public void updateScrollPane()
    {
        // do nothing
    }
}
