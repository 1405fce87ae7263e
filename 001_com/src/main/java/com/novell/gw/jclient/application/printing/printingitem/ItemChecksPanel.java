/*
 * Shows five check boxes that choose which item fields to print (page number, from, to, date and
 * subject) and fills their initial ticks from the shared PrintingOptions that OptionManager
 * returns. ItemPrintManager hands this panel to each print form it builds, and the is...Selected
 * getters report the current ticks. The panel has no model of its own, so its only state is the
 * check boxes.
 */
package com.novell.gw.jclient.application.printing.printingitem;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.printing.printingcalendar.PrintingCalendarPanelController;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;

public class ItemChecksPanel extends OrientablePanel implements MVCView
{
    /**
     * Created by the constructor and replaceable through setController, which keeps only this
     * concrete controller type.
     */
    private PrintingCalendarPanelController controller;

    private JCheckBox cbPageNumber, cbFrom, cbTo, cbDate, cbSubject;

    public ItemChecksPanel(MVCController controller)
    {
        super(new BorderLayout());
        // The parent controller is wrapped in a PrintingCalendarPanelController, with this panel
        // as its view, rather than stored directly.
        this.controller = new PrintingCalendarPanelController(this, controller);
        buildUI();
    }

    private void buildUI()
    {
        // Replaces the BorderLayout given to the super constructor, so every check box is laid out
        // by the grid bag.
        this.setLayout(new GridBagLayout());
        //constraints for checks panel
        GridBagConstraints gbc = new GridBagConstraints();
        // One constraints object is reused for all rows and only gridy changes, so each box gets a
        // 10 pixel top and left gap and sits at the top-left of its cell without stretching.
        gbc.insets = new Insets(10, 10, 0, 0);
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 1.0;

        // Counts rows from 0, giving the five boxes rows 0 to 4 in the order they are added.
        int row = 0;
        //components for checks panel
        PrintingOptions options = OptionManager.getInstance().getPrintingOptions();

        cbPageNumber = new OrientableCheckBox(StringResources.PRINT_PAGE_NUMBER_U);
        cbPageNumber.setSelected(options.isPageNumberPrinted());
        gbc.gridy = row++;
        this.add(cbPageNumber, gbc);

        cbFrom = new OrientableCheckBox(StringResources.PRINT_FROM);
        cbFrom.setSelected(options.isFromPrinted());
        gbc.gridy = row++;
        this.add(cbFrom, gbc);

        cbTo = new OrientableCheckBox(StringResources.PRINT_TO);
        cbTo.setSelected(options.isToPrinted());
        gbc.gridy = row++;
        this.add(cbTo, gbc);

        cbDate = new OrientableCheckBox(StringResources.PRINT_DATE);
        cbDate.setSelected(options.isItemTypePrinted());
        gbc.gridy = row++;
        this.add(cbDate, gbc);

        cbSubject = new OrientableCheckBox(StringResources.PRINT_SUBJECT);
        cbSubject.setSelected(options.isSubjectPrinted());
        gbc.gridy = row++;
        // Only the last row takes spare vertical space, which keeps the boxes packed at the top
        // when the panel is taller than they need.
        gbc.weighty = 1.0;
        this.add(cbSubject, gbc);

    }


    /**
     * Any controller that is not a PrintingCalendarPanelController makes the cast throw a
     * ClassCastException.
     */
    public void setController(MVCController controller)
    {
        this.controller = (PrintingCalendarPanelController) controller;
    }

    public MVCController getController()
    {
        return this.controller;
    }

    /**
     * Ignores its argument because the check boxes hold all of the state.
     */
    public void setMVCModel(Object object)
    {
    }

    public Object getMVCModel()
    {
        return null;
    }

    /**
     * Each getter reads the check box's current selection at call time, so it reflects any change
     * the user made after the options were loaded.
     */
    public boolean isPageNumberSelected()
    {
        return cbPageNumber.isSelected();
    }

    public boolean isFromSelected()
    {
        return cbFrom.isSelected();
    }

    public boolean isToSelected()
    {
        return cbTo.isSelected();
    }

    public boolean isDateSelected()
    {
        return cbDate.isSelected();
    }

    public boolean isSubjectSelected()
    {
        return cbSubject.isSelected();
    }
}
