/*
 * Shows a rule condition whose value is picked from a fixed list, built lazily on the first
 * getConditionPane call. The combo box is filled from getValidValues, and a saved row, if there is
 * one, selects its stored value right after building.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Filter.FilterData;
import com.novell.gw.engine.Filter.FilterValue;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

class ConstantListConditionField extends AbstractConditionField
{
    private JPanel pnlContent;
    private JComboBox cbData = new OrientableComboBox();

    public ConstantListConditionField(FilterData data, Filter filter)
    {
        super(data,filter);
    }

    public Container getConditionPane()
    {
        // A null panel marks the UI as not yet built, so building and restoring a saved row happen
        // only once.
        if (this.pnlContent == null)
        {
            pnlContent = new OrientablePanel(new BorderLayout(5,0));
            buildUI();
            if (this.rowInfo != null)
                updateRowInfo();
        }
        
        return pnlContent;
    }

    protected void updateRowInfo()
    {
        super.updateRowInfo();

        this.cbData.setSelectedItem(getSelectedValue());
    }

    private void buildUI()
    {
        this.pnlContent.add(this.btnCondition, BorderLayout.BEFORE_LINE_BEGINS);
        this.pnlContent.add(this.cbData, BorderLayout.CENTER);

        // A DefaultComboBoxModel built from a non-empty array preselects its first item, so
        // getRowInfo has a selection to read.
        this.cbData.setModel(new DefaultComboBoxModel(getValidValues()));
        buildPopup();
    }

    public RowPaneInfo getRowInfo()
    {
        RowPaneInfo retVal = super.getRowInfo();
        // The value type is always 1 here, whatever operator is chosen; the selected item's
        // display text and its id are both saved.
        retVal.setValueType(1);

        ValidValueWrapper valueItem = (ValidValueWrapper)this.cbData.getSelectedItem();
        FilterValue value = this.filter.new FilterValue();
        value.setStringValue(valueItem.toString());
        value.setId(valueItem.getValueId());
        retVal.setValue(value);

        return retVal;
    }
}
