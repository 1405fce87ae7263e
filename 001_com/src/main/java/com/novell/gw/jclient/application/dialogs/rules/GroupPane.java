/*
 * Lays out one group of rule condition rows in a single column inside an etched border. Every
 * group except the first also gets an AND/OR button on top whose popup sets the group's operator.
 * Rows are RowPane components held in pnlRows; the methods insert, delete, split off and locate
 * them by index, and getRowPanesInfo collects their data.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

class GroupPane extends OrientablePanel
{
    /**
     * A GridLayout with zero rows and one column grows to any number of rows, with 10 pixels
     * between them.
     */
    private JPanel pnlRows = new OrientablePanel(new GridLayout(0,1,0,10)); /* RowPane components */
    private JPopupMenu popupAddGroup = new GWPopupMenu();
    private OperatorButton btnAddGroup = new OperatorButton();
    /**
     * Fixed at construction; decides whether the AND/OR button exists.
     */
    private boolean isFirstGroup;

    /**
     * Create an empty GroupPane
     * @param isFirst
     */
    private GroupPane(boolean isFirst)
    {
        super(new BorderLayout(0,5));
        this.pnlRows.setBorder(BorderFactory.createEtchedBorder());
        this.isFirstGroup = isFirst;
        buildUI();
    }

    /**
     * Create a single GroupPane with row infos
     * @param isFirst
     * @param rows A list with RowPane objects
     */
    public GroupPane(boolean isFirst, List rows)
    {
        // Rows are added in list order; each element must be a RowPane or the cast fails.
        this(isFirst);
        int size = rows.size();
        for(int i = 0; i < size; i++)
        {
            this.pnlRows.add((RowPane)rows.get(i));
        }
        this.pnlRows.updateUI();
    }

    public void setGroupOperator(int operator)
    {
        this.btnAddGroup.setOperator(operator);
    }

    public int getGroupOperator()
    {
        return this.btnAddGroup.getOperator();
    }

    private void buildUI()
    {
        /**
         * Create the AND/OR button for every group but the first
         */
        if (!this.isFirstGroup)
        {
            JPanel pnlButton = new OrientablePanel(new FlowLayout(FlowLayout.CENTER));
            ButtonGroup bgAndOr = new ButtonGroup();
            // Both items share a ButtonGroup so only one is checked; AND, operator 0, starts
            // selected to match the button's initial operator.
            JMenuItem mi = MenuItemFactory.createCkeckBoxMenuItem(new AndOrAction(0));
            mi.setText(StringResources.AND);
            this.popupAddGroup.add(mi);
            bgAndOr.add(mi);
            mi.setSelected(true);
            mi = MenuItemFactory.createCkeckBoxMenuItem(new AndOrAction(1));
            mi.setText(StringResources.OR);
            this.popupAddGroup.add(mi);
            bgAndOr.add(mi);
            this.btnAddGroup.setAction(new AbstractAction()
                    {
                        public void actionPerformed(ActionEvent ae)
                        {
                            // The popup opens at the button's top-left corner.
                            GroupPane.this.popupAddGroup.show((JComponent)ae.getSource(),0,0);
                        }
                    });

            this.btnAddGroup.setHorizontalTextPosition(SwingConstants.LEADING);
            this.btnAddGroup.setOperator(0);
            this.btnAddGroup.setIcon(ImageResources.ADV_FILTER_UP_DOWN);
            pnlButton.add(this.btnAddGroup);
            add(pnlButton,BorderLayout.NORTH);
        }
        add(this.pnlRows,BorderLayout.CENTER);
    }

    /**
     * Checks if the group is the first group in the advanced pane
     * @return
     */
    public boolean isFirstGroup()
    {
        return this.isFirstGroup;
    }

    /**
     * Removes the row pane from the group pane
     * @param pane row pane to remove
     */
    public void deleteRow(RowPane pane)
    {
        // Deleting the only remaining row clears the whole group, including the AND/OR button
        // panel, instead of leaving an empty row panel.
        if (this.pnlRows.getComponentCount() == 1)
            removeAll();
        else
            this.pnlRows.remove(pane);
        updateUI();
    }

    /**
     * Inserts a row after the given row pane
     * @param reference row pane used as reference point
     * @param newPane new row pane to add
     */
    public void insertRow(RowPane reference, RowPane newPane)
    {    
        // A reference row not found in this group counts as index 0, so the new row then goes to
        // index 1.
        this.pnlRows.add(newPane,getRowIndex(reference) +1);
        this.pnlRows.updateUI();
    }

    /**
     * Action listener for the add button AND and OR
     */
    private class AndOrAction extends AbstractAction
    {
        int operator;

        public AndOrAction(int operator)
        {
            this.operator = operator;
        }

        public void actionPerformed(ActionEvent ae)
        {
            GroupPane.this.btnAddGroup.setOperator(this.operator);
        }
    }

    public int getRowIndex(RowPane rowPane)
    {
        // Returns 0 both for the first row and for a row that is not in this group; callers cannot
        // tell these apart.
        int retVal = 0;
        int count = this.pnlRows.getComponentCount();

        for(int i = 0; i < count ; i++)
        {
            if (this.pnlRows.getComponent(i).equals(rowPane))
            {
                retVal = i;
                break;
            }
        }

        return retVal;
    }

    public RowPane getLastRowPane()
    {
        // Needs at least one row; with none, getComponent(-1) throws.
        return(RowPane)this.pnlRows.getComponent(getRowCount()-1);
    }

    public int getRowCount()
    {
        return this.pnlRows.getComponentCount();
    }

    public RowPaneInfo[] getRowPanesInfo()
    {
        List retList = new ArrayList();
        RowPaneInfo rpi;
        int i,count = getRowCount();

        for(i = 0; i < count ; i++)
        {
            rpi = ((RowPane)this.pnlRows.getComponent(i)).getRowPaneInfo();

            // Rows that give no info are left out, so the array can be shorter than getRowCount.
            if (rpi != null)
                retList.add(rpi);
        }

        return (RowPaneInfo[])retList.toArray(new RowPaneInfo[0]);
    }

    public RowPane[] removeRowsAfter(RowPane marker)
    {
        int startIndex = getRowIndex(marker) + 1;
        RowPane[] removedRowPanes = new RowPane[this.pnlRows.getComponentCount() - startIndex];

        // Each removal shifts the later rows down, so index startIndex is read every time. With 4
        // rows and the marker at index 1, startIndex is 2, and two panes are removed and returned
        // in their old order; the marker's own row stays.
        for (int i = 0, iLimit = removedRowPanes.length; i < iLimit; i++)
        {
            removedRowPanes[i] = (RowPane)this.pnlRows.getComponent(startIndex);
            this.pnlRows.remove(removedRowPanes[i]);
        }

        updateUI();

        return removedRowPanes;
    }
}
