/*
 * Shows a number condition made of the condition button and a text field, built right in the
 * constructor, so getConditionPane just returns the finished panel.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Filter.FilterData;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

class NumberConditionField extends AbstractConditionField
{
    private JPanel pnlContent = new OrientablePanel(new BorderLayout(5,0));

    public NumberConditionField(FilterData data, Filter filter)
    {
        super(data,filter);
        buildUI();
    }

    public Container getConditionPane()
    {
        return pnlContent;
    }

    private void buildUI()
    {
        buildPopup();

        // preselect the first condition
        AbstractButton mi = (AbstractButton)popupCondition.getComponent(0);
        mi.setSelected(true);
        this.btnCondition.setText(((TextIcon)mi.getIcon()).getText());

        pnlContent.add(this.btnCondition, BorderLayout.BEFORE_LINE_BEGINS);
        pnlContent.add(new JTextField(), BorderLayout.CENTER);    }
    
    protected void updateRowInfo() 
    {}

}
