/*
 * Shows a date condition for a rule and converts it to and from row data. Its inner panel is
 * rebuilt for each operator: value type 3 shows a single date picker, types 4 and 5 show a number
 * spinner beside a combo of valid values, and other types show nothing. Building is lazy on the
 * first getConditionPane call, and a saved row is loaded right after; every rebuild resets the
 * date to today and clears the combo, so earlier input is dropped when the operator changes.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Filter.FilterData;
import com.novell.gw.engine.Filter.FilterValue;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Calendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;

class DateConditionField extends AbstractConditionField
{
    private JPanel pnlContent = new OrientablePanel(new BorderLayout(5,0));
    private JPanel pnlCondition;
    private JComboBox cbDate = new OrientableComboBox();
    private JSpinner spDate = new OrientableSpinner();


    @SuppressWarnings("unchecked")
    private SingleDateSelector singleDateSelector = new SingleDateSelector();

    public DateConditionField(FilterData data, Filter filter)
    {
        super(data,filter);

        ((JSpinner.DefaultEditor)this.spDate.getEditor()).getTextField().setColumns(3);        
	    this.singleDateSelector.setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);        
    }

    public Container getConditionPane() 
    {
        if (this.pnlCondition == null)
        {
            pnlCondition = new OrientablePanel(new BorderLayout(5,0));
            buildUI();
            if (this.rowInfo != null)
                updateRowInfo();
        }

        return pnlContent;
    }

    protected void updateRowInfo()
    {
        super.updateRowInfo();

        int type = getValidValueType().getType();

        // Type 3 restores a fixed date; every other type restores the offset and the selected
        // combo entry.
        if (type == 3)
        {
            // Today's calendar serves only as a Calendar instance; its time is then overwritten
            // with the saved date.
            Calendar cal  = GWCalendarUtils.getToday();
            cal.setTime(this.rowInfo.getValue().getValue().getDate());
            this.singleDateSelector.setDate(cal);
        }
        else
        {
            this.spDate.setValue(new Integer(this.rowInfo.getValue().getValue().getDateOffset()));
            this.cbDate.setSelectedItem(getSelectedValue());
        }
    }

    private void buildUI()
    {        
        buildPopup();
        rebuildContent(getValidValueType().getType());
        this.pnlContent.add(this.btnCondition, BorderLayout.BEFORE_LINE_BEGINS);
    }

    protected void operatorChanged(FilterData data)
    {
        rebuildContent(getValidValueType().getType());
    }

    private void rebuildContent(int fieldType)
    {
        this.pnlContent.remove(this.pnlCondition);
        this.pnlCondition.removeAll();
        this.cbDate.removeAllItems();
        // Because of this reset, switching operator discards the picked date and the combo items,
        // and updateRowInfo must follow a rebuild to bring saved values back.
        this.singleDateSelector.setDate(GWCalendarUtils.getToday());
        switch ( fieldType )
        {
            case 3:
                        this.pnlCondition.add(this.singleDateSelector, BorderLayout.CENTER);
                        break;
                    // Types 4 and 5 build the same controls and differ only in the spinner's
                    // starting value, 1 versus 0.
                    case 4:
                        this.spDate.setValue(new Integer(1));
                        this.pnlCondition.add(this.spDate, BorderLayout.BEFORE_LINE_BEGINS);
                        this.cbDate.setModel(new DefaultComboBoxModel(getValidValues()));
                        this.pnlCondition.add(this.cbDate, BorderLayout.CENTER);
                        break;
                    case 5:
                        this.spDate.setValue(new Integer(0));
                        this.pnlCondition.add(this.spDate, BorderLayout.BEFORE_LINE_BEGINS);
                        this.cbDate.setModel(new DefaultComboBoxModel(getValidValues()));
                        this.pnlCondition.add(this.cbDate, BorderLayout.CENTER);
                        break;
        }

        this.pnlContent.add(this.pnlCondition,BorderLayout.CENTER);
        this.pnlContent.updateUI();
    }

    public RowPaneInfo getRowInfo()
    {
        RowPaneInfo retVal = super.getRowInfo();
        int type = getValidValueType().getType();
        retVal.setValueType(type);

        FilterValue value = this.filter.new FilterValue();
        if (type == 3)
            value.setDate(this.singleDateSelector.getDate().getTime());
        else
        {
            ValidValueWrapper valueItem = (ValidValueWrapper)this.cbDate.getSelectedItem();
            // The spinner is only ever set with Integer values, so the cast holds; a spinner
            // showing 2 stores a date offset of 2 together with the selected entry's text and id.
            value.setDateOffset(((Integer)this.spDate.getValue()).intValue());
            value.setStringValue(valueItem.toString());
            value.setId(valueItem.getValueId());
        }
        retVal.setValue(value);

        return retVal;
    }
}
