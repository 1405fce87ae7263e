/*
 * A category badge for an AbstractItem. setItem chooses the colour: the item's primary category
 * colour first, else its calendar folder's colour, else white; it then repaints. A press counts
 * only over the badge, for an item that is neither an NNTP nor an IMAP header, and only when the
 * item list allows setting categories on the selection.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Color;
import java.awt.event.MouseEvent;

import org.apache.log4j.Logger;

public class CategoryIconLabelAbstractItem extends CategoryIconLabel {
    private static Logger logger = Logger.getLogger(CategoryIconLabelAbstractItem.class);

    private AbstractItem item;
    private IItemList itemList;

    @Override
    public boolean fireMousePressed(MouseEvent e) {
        // Only item is null-checked here, so itemList must already be set through getItemList
        // before a press on a real item.
        return ((item != null) && !item.getNativeItem().isNNTPHeader() &&
                !item.getNativeItem().isIMAPHeader() && itemList.canSetCategoriesOnSelection() && isUnderMouse);
    }

    @Override
    protected void buildPopupMenu() {
    }

    public void setItem(AbstractItem theItem) {
        item = theItem;

        // The colour is reset first so a previous item's colour never carries over to an item with
        // no category colour.
        rectColor = null;
        if (theItem.getCategories() != null) {
            rectColor = CategoryUtils.getPrimaryTextColor(theItem.getCategories());
        }
        if (rectColor == null) {
            // Using the Color.WHITE constant itself makes paintComponent take its flat,
            // outline-on-hover branch.
            rectColor = Color.WHITE;
            if(theItem.getFolder() != null && theItem.getFolder().isCalendarFolder() && theItem.getFolder().getCalendarColor() != null) rectColor = theItem.getFolder().getCalendarColor();
        }

        repaint();
    }

    public Color getCategoryColor() {
        return rectColor;
    }

    public Object getItem() {
        return item;
    }

    public void getItemList(IItemList itemList) {
        this.itemList = itemList;
    }

}
