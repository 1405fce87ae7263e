/*
 * Renders the image cell of an item table row that has a completion check box beside the
 * expand/collapse and icon labels. The constructor sets up the check box. setItem copies the
 * item's icons and completed state, and initLabels places the check box ahead of the labels, in
 * check-list mode only. setArmed attaches an action that writes the box's state back to the item.
 * fireMousePressed turns presses on the expand label into expand or collapse calls on the item
 * list.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

import org.apache.log4j.Logger;

public class CheckImagesExpanedColumnPanel extends ImagesExpanedColumnPanel
{
    private static Logger logger = Logger.getLogger(CheckImagesColumnPanel.class);

    /**
     * Shared by layout, painting, the completion action and the selection accessors; callers read
     * and drive the item's completed state through it.
     */
    protected JCheckBox checkBox = new OrientableCheckBox();

    private boolean isInCheckList;

    public CheckImagesExpanedColumnPanel(int theLabelsCount, boolean isInCheckList, IItemList theItemList)
    {
        this(theLabelsCount, isInCheckList, null, theItemList);
    }

    public CheckImagesExpanedColumnPanel(int theLabelsCount, boolean isInCheckList, TableItem theItem, IItemList theItemList)
    {
        super(0, theLabelsCount, theItem, theItemList);

        checkBox.setBorder(null);
        checkBox.setOpaque(false);
        checkBox.setFocusable(false);
        checkBox.setRolloverEnabled(false);
        // Must be assigned before initLabels below, because initLabels decides from it whether to
        // add the check box.
        this.isInCheckList = isInCheckList;

        setItem(theItem);
        initLabels(1, theLabelsCount);
    }

    protected int getLeftInset() {
        return 0;
    }

    public void setItem(TableItem theItem) {
        // Nothing to show without an item
        if(theItem == null) {
            return;
        }

        //Icons
        GWTableCellRendererUtils.setItemIcons(theItem, this);

        //Checkbox
        if(theItem instanceof AbstractItem)
        {
            // The box mirrors the native item's completed flag; items that are not AbstractItem
            // leave the box as it was.
            checkBox.setSelected(((AbstractItem)theItem).getNativeItem().isCompleted());
        }
    }

    protected void initLabels(int theFirstIndex, int theLabelsCount) {
        this.constraints.insets = new Insets(1, 0, 0, 0);
        if(isInCheckList)
        {
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.FIRST_LINE_START;
            constraints.weighty = 1;
            // The check box's right gap grows with the current item's thread indentation, so this
            // branch reads both itemList and tableItem. For a leaf at depth 2 with an indentation
            // of 16 and an expand label width of 9, right becomes 25.
            int right = UIUtils.getLeftInsetDiscussionThread(itemList, tableItem.getNativeObject());
            if(itemList.getThreadDepth(tableItem.getNativeObject()) > 1 && !itemList.hasChildren(tableItem.getNativeObject()))
            {
                // leaf items in a thread get the width of the '+-' icon as extra indentation
                // so that their icons line up with those of non-leaf items
                right += ImagesExpanedColumnPanel.getExpanedLabelPreferedWidth();
            }
            // Top 3, left 3, bottom 1 and the computed right gap. The check box uses its own
            // constraints object, so the shared one stays intact for the labels.
            constraints.insets = new Insets(3, 3, 1, right);
            constraints.ipadx = 2;
            add(checkBox, constraints);
            // margin in check list only to the first label
            this.constraints.insets.left = 0;
        }
        else
        {
            // margin for all images columns
            this.constraints.insets.left = leftInset;
        }

        // Set before super.initLabels runs, so any label laid out with the shared constraints
        // object gets a 1-pixel right gap, no stretching and start alignment.
        this.constraints.insets.right = 1;
        this.constraints.weightx = 0;
        this.constraints.fill = GridBagConstraints.NONE;
        this.constraints.anchor = GridBagConstraints.LINE_START;
        super.initLabels(theFirstIndex, theLabelsCount);
    }

	protected void paintChildren(Graphics g) {
		if (OS.isMacOS()) {
			// On macOS each check box child keeps its x but is moved to y = -5 just before
			// painting.
			for (int i = getComponentCount() - 1; i >= 0; i--) {
				Component comp = getComponent(i);
				if (comp instanceof JCheckBox) {
					int x = comp.getX();
					comp.setLocation(x, -5);
				}
			}
		}

		super.paintChildren(g);
	}

	public void setSelected(boolean theSelected)
    {
        checkBox.setSelected(theSelected);
    }

    public void setBackground(Color bg) {
        // checkBox is still null if this override runs from a superclass constructor, before this
        // class's field initializers have run.
        if (checkBox != null) {
            checkBox.setBackground(bg);
        }
        super.setBackground(bg);
    }

    public void setForeground(Color fg) {
        if (checkBox != null) {
            checkBox.setForeground(fg);
        }
        super.setForeground(fg);
    }

    public void setAction(AbstractAction theActionCheckItem)
    {
        checkBox.setAction(theActionCheckItem);
    }

    public boolean isSelected()
    {
        return checkBox.isSelected();
    }

    public void setArmed(AbstractItem theItem)
    {
        // The action is enabled only when the item can be completed, and a button takes its
        // enabled state from its action.
        checkBox.setAction(new CheckItemAction(theItem));
    }

    private class CheckItemAction extends AbstractAction
    {
        private AbstractItem item;

        public CheckItemAction(AbstractItem theItem)
        {
            item = theItem;
            setEnabled(item.canComplete());
        }

        public void actionPerformed(ActionEvent e)
        {
            try
            {
                // The click has already toggled the box when the action fires, so its new state is
                // the completion value to store.
                boolean b = checkBox.isSelected();
                item.markComplete(b);
            }
            catch(EngineException ex)
            {
                // The box is set back to its previous state. Engine errors are logged and not
                // rethrown: the message at error level, the stack trace at debug level.
                checkBox.setSelected(!checkBox.isSelected());
                logger.error(ex);
                logger.debug(ex, ex);
            }
        }
    }

    public Dimension getCBPrefferedSize()
    {
        return checkBox.getPreferredSize();
    }

    public boolean fireMousePressed(MouseEvent e) {
        // The expand toggle hit test uses the location of the press event.
        if (isExpandVisible && getExpanedLabel().getBounds().contains(e.getX(), e.getY())) {
            if (isExpanded) {
                logger.debug("collapse item : " + tableItem);
                itemList.collapse(tableItem.getNativeObject());
            }
            else {
                itemList.expand(tableItem.getNativeObject());
                logger.debug("expand item: " + tableItem);
            }
        }
        return getCategorylabel().fireMousePressed(e);
    }

 }
