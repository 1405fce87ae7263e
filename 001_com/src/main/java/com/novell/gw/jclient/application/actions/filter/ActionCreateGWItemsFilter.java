/*
 * Opens the filter dialog for table items. It either edits the filter currently held in
 * FilterableTableModel's static state or builds a new CustomFilter. The dialog's parent is the
 * action list's view, which must be an ApplicationFrame or the cast throws ClassCastException. The
 * action shows up as a bold menu entry and supplies no toolbar component.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.FilterableTableModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.FilterDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionCreateGWItemsFilter extends AppAction {
    private static final Logger logger = Logger.getLogger(ActionCreateGWItemsFilter.class);
    
    public ActionCreateGWItemsFilter(final ActionList actionList) {
        super(actionList, ActionKey.CREATE_GWITEM_FILTER, StringResources.FILTER_D);
    }
    
    protected void performAction(ActionEvent action) {      
        FilterDialog filterDialog;
        // An active CustomFilter reopens for editing. instanceof is false for null or other filter
        // types, so those get a blank filter.
        if (FilterableTableModel.getFilter() instanceof CustomFilter) {
            // The two branches differ only in the filter passed and the last flag, which is true
            // when an existing CustomFilter is handed over.
            filterDialog = new FilterDialog((ApplicationFrame)getActionList().getMVCView(),
                    (CustomFilter)FilterableTableModel.getFilter(), true, false, true);
        } else filterDialog = new FilterDialog((ApplicationFrame)getActionList().getMVCView(), new CustomFilter(), true, false, false);
        filterDialog.setVisible(true);
    }
    
    public JMenuItem getMenuItem() {
        final JMenuItem item = OS.createMenuItem(this);
        // Derive a bold font
        item.setFont(Utils.deriveFont(item.getFont(), Font.BOLD));

        return item;
    }
    
    public JComponent getToolBarComponent() {
        // Returning null means this action contributes nothing to the toolbar.
        return null;
    }
}
