package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * A class that simplify usage of GridBag layout.
 */
public class GridBagAdapter {
    private static Logger logger = Logger.getLogger(GridBagAdapter.class);

    private JPanel container;

    private GridBagConstraints constraints;
    private int columnCount;
    private int componentNumber;
    private Insets defaultInsets = new Insets(0, 5, 10, 5);

    /**
     * Constructor for a <code>GridBagAdapter</code>.
     *
     * @param container The <code>JPanel</code>.
     */
    public GridBagAdapter(JPanel container) {
        this.container = container;
        this.constraints = new GridBagConstraints();
        this.componentNumber = 0;

        constraintsToDefault();

        constraints.gridx = 0;
        constraints.gridy = 0;
    }

    /** End current row. */
    public void endRow() {
        constraints.gridx = 0;
        constraints.gridy++;
    }

    /** Add new component into container and increase the gridx value. */
    public void addComponent(Component component) {
        container.add(component, constraints);

        // Advances by the width of the component just added. For example, with 4 columns, gridx 2
        // and gridwidth 2, gridx becomes 4 and wraps to the next row at gridx 0. A width of
        // REMAINDER (0) leaves gridx in place, and RELATIVE (-1) moves it back, so call endRow
        // after either.
        constraints.gridx += constraints.gridwidth;

        // columnCount stays 0 until setColumnCount is called, so until then every component wraps
        // onto its own row.
        if (constraints.gridx >= columnCount) {
            constraints.gridy++;
            constraints.gridx = 0;
        }

        // Per-component settings reset after every add, so set them before each addComponent.
        // gridx and gridy are kept.
        constraintsToDefault();
    }

    /** Removes specified component from container and decrease the gridx value. */
    public void removeComponent(Component component) {
        container.remove(component);
        // Steps back by the current gridwidth, which after a reset is 1, not the width of the
        // removed component. For example, with 4 columns at gridx 0, the position becomes gridx 3
        // on the previous row.
        if (constraints.gridx == 0) {
            // First in the row
            constraints.gridx = columnCount - constraints.gridwidth;
            constraints.gridy--;
        } else {
            // We must remove from x.
            constraints.gridx -= constraints.gridwidth;
        }

        if (constraints.gridx >= columnCount) {
            // Wrap to the next row
            constraints.gridy++;
            constraints.gridx = 0;
        }

        constraintsToDefault();
    }


    /**
     * Defines a resizable column.
     *
     * @param gridx The x position of column.
     */
    public void setResizableColumn(int gridx) {
        // An invisible label with weight 100 in this column, on the current row, makes that column
        // take up the extra width.
        constraints.gridx = gridx;
        constraints.weightx = 100.0;
        container.add(new OrientableLabel(), constraints);
        constraints.gridx = 0;

        constraintsToDefault();
    }

    /**
     * Defines the column count.
     *
     * @param columnCount for the grid layout.
     */
    public void setColumnCount(int columnCount) {
        // Places one empty label per column along the current row, so every column exists even
        // when empty. It also sets the width at which addComponent wraps.
        for (int i = 0; i < columnCount; i++) {
            container.add(new OrientableLabel(), constraints);
            constraints.gridx++;
        }

        this.columnCount = columnCount;
        constraints.gridx = 0;

        constraintsToDefault();
    }

    /**
     * Defines row count.
     */
    public void setRowCount(int rows) {


        // Places empty labels down the current column, then resets only gridy to 0, not gridx.
        for (int i = 0; i < rows; i++) {
            container.add(new OrientableLabel(), constraints);
            constraints.gridy++;
        }

        constraints.gridy = 0;

        constraintsToDefault();
    }

    /**
     * This field specifies the internal padding:
     * how much space to add to the minimum width of the component.
     */
    public void setIpadx(int ipadx) {
        constraints.ipadx = ipadx;
    }

    /**
     * Specifies the cell containing the leading edge of the component's display area,
     * where the first cell in a row has gridx=0.
     */
    public void setGridX(int gridx) {
        constraints.gridx = gridx;
    }

    /**
     * Specifies the cell row at the top of the component's display area,
     * where the first cell in a column has gridy=0.
     */
    public void setGridY(int gridy) {
        constraints.gridy = gridy;
    }

    /**
     * This field specifies the internal padding, that is,
     * how much space to add to the minimum height of the component.
     * Default is 0.
     */
    public void setIpady(int ipady) {
        constraints.ipady = ipady;
    }

    /**
     * Anchor constant to position small components in a larger display area.
     * This is used when the component is smaller than its display area.
     */
    public void setAnchor(int anchor) {
        constraints.anchor = anchor;
    }

    /**
     * Specifies the number of cells in a row for the component's display area. Default is 1.<br>
     * Use GridBagConstraints.REMAINDER to specify that the component's display area will be from
     * gridx to the last cell in the row.<br>
     * Use GridBagConstraints.RELATIVE to specify that the component's display area will be from
     * gridx to the next to the last one in its row.<br>
     */
    public void setGridWidth(int gridwidth) {
        constraints.gridwidth = gridwidth;
    }

    /**
     * Specifies the number of cells in a column for the component's display area. Default is 1.<br>
     * Use GridBagConstraints.REMAINDER to specify that the component's display area will be from
     * gridy to the last cell in the column.<br>
     * Use GridBagConstraints.RELATIVE to specify that the component's display area will be from
     * gridy to the next to the last one in its column.<br>
     */
    public void setGridHeight(int gridheight) {
        constraints.gridheight = gridheight;
    }

    /**
     * This field specifies external padding (the minimum amount of space between the component and
     * the edges of its display area.) The default value is the adapter's default insets.
     */
    public void setInsets(Insets insets) {
        constraints.insets = insets;
    }

    /**
     * Specifies how to distribute extra horizontal space.
     */
    public void setWidthX(int weight) {
        // The int weight is widened to a double.
        this.constraints.weightx = weight;
    }

    /**
     * Specifies how to distribute extra vertical space.
     */
    public void setWidthY(int weight) {
        this.constraints.weighty = weight;
    }

    /**
     * Used when the component's display area is larger than the component's requested size
     * to determine whether to resize the component, and if so, how.<br>
     * Possible values are:<br>
     * GridBagConstraints.NONE<br>
     * GridBagConstraints.HORIZONTAL<br>
     * GridBagConstraints.VERTICAL<br>
     * GridBagConstraints.BOTH<br>
     */
    public void setFill(int fill) {
        this.constraints.fill = fill;
    }

    /**
     * Set all GridBagConstraint values to default.
     */
    private void constraintsToDefault() {
        constraints.fill = GridBagConstraints.BOTH;
        // Every constraint shares the current default Insets object. A later setDefaultInsets
        // applies only from the next reset onward.
        constraints.insets = defaultInsets;
        constraints.ipadx = 0;
        constraints.ipady = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        // Weights are reset so that only the components and filler columns given an explicit
        // weight receive extra space.
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
    }

    /**
     * Get the default insets for each component.
     */
    private Insets getDefaultInsets() {
        return defaultInsets;
    }

    /**
     * Set the default insets for each component.
     */
    public void setDefaultInsets(Insets insets) {
        // This takes effect at the next constraintsToDefault, that is after the next add or
        // remove, not on the constraints already pending.
        defaultInsets = insets;
    }
}
