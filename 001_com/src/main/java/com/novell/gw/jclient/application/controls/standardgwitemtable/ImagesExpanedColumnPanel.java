package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Column content panel for group through a column , which col model index == 0.
 */
public class ImagesExpanedColumnPanel extends ImagesColumnPanel
{
    private static Logger logger = Logger.getLogger(ImagesExpanedColumnPanel.class);
    /**
     * flag whether an expand label should be visible
     */
    protected boolean isExpandVisible;

    /**
     * flag whether an item is expanded
     */
    protected boolean isExpanded;

    /**
     * item list that contains the item of the panel
     */
    protected IItemList itemList;

    /**
     * mouse cursor location in the last call of {@link #fireMouseMove(Point) }
     */
    protected static Point prevMouseMoveLocation;

    /**
     * Constructor
     * @param theFirstIndex first standard row type label index
     * @param theLabelsCount labels count
     * @param theItem displayed item
     * @param theFolder item list of the displayed item
     */
    public ImagesExpanedColumnPanel(int theFirstIndex, int theLabelsCount,
            TableItem theItem, IItemList theFolder)
    {
        // Both flags are read once here; nothing in this class changes them after expand or
        // collapse.
        super(theFirstIndex, theLabelsCount + 1, theItem, theFolder); //we use +1 because we
        //add the expand/collapse label to the labels array too
        isExpandVisible = theFolder.hasChildren(theItem.getNativeObject());
        isExpanded = !theFolder.isCollapsed(theItem.getNativeObject());
        itemList = theFolder;
        initExpandLabel();
        // Must run after itemList is assigned, because getLeftInset reads it.
        leftInset = getLeftInset();
        getCategorylabel().setLeftInset(leftInset);
    }

    /**
     * Computes view margin between left border of panel and category label
     * @return left margin for category label
     */
    protected int getLeftInset()
    {
        int diff = UIUtils.getLeftInsetDiscussionThread(itemList, tableItem
                .getNativeObject());
        // A childless item deeper than level 1 gets a zero-size expand label, so the icon's width
        // is added to the inset instead.
        if (!itemList.hasChildren(tableItem.getNativeObject())
                && itemList.getThreadDepth(tableItem.getNativeObject()) > 1)
        {
            diff += getExpanedLabelPreferedWidth();
        }
        return diff;
    }

    protected void initExpandLabel()
    {
        if (isExpandVisible)
        {
            if (isExpanded)
            {
                getExpanedLabel().setIcon(
                        GWTableCellRendererUtils.getTreeExpandedIcon());
            }
            else
            {
                getExpanedLabel().setIcon(
                        GWTableCellRendererUtils.getTreeCollapsedIcon());
            }
            // Square box sized from the icon height on both axes.
            getExpanedLabel().setPreferredSize(
                    new Dimension(getExpanedLabel().getIcon().getIconHeight(),
                            getExpanedLabel().getIcon().getIconHeight()));
        }
        else
        {
            getExpanedLabel().setPreferredSize(new Dimension(0, 0));
        }
    }

    /**
     * @see com.novell.gw.jclient.application.controls.standardgwitemtable.ImagesColumnPanel#setLabelImage(int,
     *      javax.swing.ImageIcon)
     */
    public void setLabelImage(int theLabelIndex, ImageIcon theImage)
    {
        // The expand label sits at index 1, so caller indices from 1 up are shifted by one. For
        // example, index 1 is stored at 2.
        if (theLabelIndex < getExpanedLabelIndex())
        {
            super.setLabelImage(theLabelIndex, theImage);
        }
        else
        {
            super.setLabelImage(theLabelIndex + 1, theImage);
        }
    }

    public int getCategorylabelIndex()
    {
        return 2; //to prevent overlapping with group for group by column, which has index == 0
    }

    /**
     * @return label, that contain expand/collapse icon and is used to
     *         expand/collapse sub tasks
     */
    public CategoryIconLabelAbstractItem getExpanedLabel()
    {
        return labels[getExpanedLabelIndex()];
    }

    /**
     * @return prefered with of the expand/collapse icon
     */
    public static int getExpanedLabelPreferedWidth()
    {
        // Static, so getLeftInset can use it without a label. It returns the current look and
        // feel's icon width.
        Icon icon = (Icon)UIManager.get("Tree.collapsedIcon");
        return icon.getIconWidth();
    }

    public int getExpanedLabelIndex()
    {
        return 1;
    }

    public boolean fireMouseMove(Point p)
    {
        // Static, so it is shared by every panel and holds the last move seen by any of them.
        prevMouseMoveLocation = p;
        return super.fireMouseMove(p);
    }

    public boolean fireMousePressed(MouseEvent e)
    {
        if (isExpandVisible)
        {
            // The press is tested against the location of e. x is reduced by leftInset before
            // the label bounds test.
            if (getExpanedLabel().getBounds().contains(
                    e.getX() - leftInset, e.getY()))
            {
                if (isExpanded)
                {
                    logger.debug("collapse item : " + tableItem);
                    itemList.collapse(tableItem
                            .getNativeObject());
                }
                else
                {
                    itemList.expand(tableItem
                            .getNativeObject());
                    logger.debug("expand item: " + tableItem);
                }
            }
        }
        // Always delegated, whether or not the item was toggled.
        return super.fireMousePressed(e);
    }

}
