/*
 * An image column panel for an item row that can put a check box in front of the image labels and
 * tie it to the item's completed state. The constructor first styles the box, then setItem shows
 * the item's icons and completion, then initLabels lays out the labels. initLabels adds the box
 * only when isInCheckList is set; otherwise it indents the labels by leftInset. setArmed binds the
 * box to an action that marks the item complete or not when toggled, and the box is reverted if
 * the engine fails.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.OS;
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

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;

import org.apache.log4j.Logger;

public class CheckImagesColumnPanel extends ImagesColumnPanel {
    private static Logger logger = Logger.getLogger(CheckImagesColumnPanel.class);

    /**
     * Check list check box
     */
    protected JCheckBox checkBox = new OrientableCheckBox();
    /**
     * initLabels reads this flag during construction, so it must be assigned before that call.
     */
    private boolean isInCheckList;

    public CheckImagesColumnPanel(int theLabelsCount, boolean isInCheckList, IItemList itemList) {
        this(theLabelsCount, isInCheckList, null, itemList);
    }

    public CheckImagesColumnPanel(int theLabelsCount, boolean isInCheckList, TableItem theItem, IItemList itemList) {
        super(theLabelsCount, theItem, itemList);
        // This is also the label indent initLabels uses when no check box is shown.
        leftInset = 25;
        this.checkBox.setBorder(null);
        this.checkBox.setOpaque(false);
        this.checkBox.setFocusable(false);
        this.checkBox.setRolloverEnabled(false);

        // This assignment must come before initLabels below, which reads it to decide whether to
        // add the box.
        this.isInCheckList = isInCheckList;
        setItem(theItem);
        initLabels(1, theLabelsCount);
    }

    public void setItem(TableItem theItem) {
        // A null item, as passed by the shorter constructor, leaves the icons and the box
        // untouched.
        if (theItem == null) {
            return;
        }
        GWTableCellRendererUtils.setItemIcons(theItem, this);

        // Only AbstractItem rows have a native item with a completed flag. Other TableItems keep
        // the box's current state.
        if (theItem instanceof AbstractItem) {
            checkBox.setSelected(((AbstractItem) theItem).getNativeItem().isCompleted());
        }
    }

    @Override
    protected void initLabels(int theFirstIndex, int theLabelsCount) {
        // The labels default to a top inset of 1, and the check-list branch replaces this.
        super.constraints.insets = new Insets(1, 0, 0, 0);

        if (isInCheckList) {
            super.constraints.insets = new Insets(1, 2, 1, 1);
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.LINE_START;
            constraints.insets = new Insets(1, 3, 1, 1);
            // ipadx adds 7 pixels of internal padding to the box's width in the grid.
            constraints.ipadx = 7;

            this.add(this.checkBox, constraints);
            // With the box present, the labels need no indent, so their insets become (1, 0, 1,
            // 1).
            super.constraints.insets.left = 0;
        } else {
            // Without the box, the labels are indented by leftInset. With the default 25, their
            // insets are (1, 25, 0, 0).
            super.constraints.insets.left = leftInset;
        }

        // weightx 0 and fill NONE keep each label at its preferred size, packed from the line
        // start.
        super.constraints.weightx = 0;
        super.constraints.fill = GridBagConstraints.NONE;
        super.constraints.anchor = GridBagConstraints.LINE_START;
        super.initLabels(theFirstIndex, theLabelsCount);
    }

    @Override
    protected void paintChildren(Graphics g) {
        Component comp;
        // Only on macOS is every check box child moved to y -5 before painting. Other platforms
        // paint the children where the layout put them.
        if (OS.isMacOS()) {
            for (int i = getComponentCount() - 1; i >= 0; i--) {
                comp = getComponent(i);
                if (comp instanceof JCheckBox) {
                    int x = comp.getX();
                    comp.setLocation(x, -5);
                }
            }
        }
        super.paintChildren(g);
    }

    public void setSelected(boolean theSelected) {
        this.checkBox.setSelected(theSelected);
    }

    @Override
    public void setBackground(Color bg) {
        // checkBox is still null if this setter runs while a superclass constructor executes,
        // before field initializers. The colour still reaches the panel itself in that case.
        if (checkBox != null) {
            this.checkBox.setBackground(bg);
        }
        super.setBackground(bg);
    }

    @Override
    public void setForeground(Color fg) {
        if (checkBox != null) {
            this.checkBox.setForeground(fg);
        }
        super.setForeground(fg);
    }

    public void setAction(AbstractAction theActionCheckItem) {
        this.checkBox.setAction(theActionCheckItem);
    }

    public boolean isSelected() {
        return this.checkBox.isSelected();
    }

    /**
     * This replaces any action already on the box, including one set through setAction.
     */
    public void setArmed(AbstractItem theItem) {
        checkBox.setAction(new CheckItemAction(theItem));
    }
    
    private class CheckItemAction extends AbstractAction {

        private AbstractItem item;

        public CheckItemAction(AbstractItem theItem) {
            super();
            this.item = theItem;
            // Through the action, the box is enabled only when the item can be completed.
            setEnabled(item.canComplete());
        }

        /**
         * The toggle has already changed the selection when this fires. On EngineException the box
         * is set back to its previous state and the error is logged.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                boolean b = CheckImagesColumnPanel.this.checkBox.isSelected();

                // The box's new state is the value applied: checked marks the item complete,
                // unchecked clears it.
                item.markComplete(b);
            } catch (EngineException ex) {
                CheckImagesColumnPanel.this.checkBox.setSelected(!CheckImagesColumnPanel.this.checkBox.isSelected());
                // The error is logged as a message, then again at debug level with its stack
                // trace.
                logger.error(ex);
                logger.debug(ex, ex);
            }
        }
    }

    /**
     * This returns the check box's own preferred size, not the panel's.
     */
    public Dimension getCBPrefferedSize() {
        return checkBox.getPreferredSize();
    }
}
