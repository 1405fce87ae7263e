/*
 * Reopens the criteria of an item search frame in a FilterDialog, prefilled with the filter the
 * frame returns for modifying. The search is restarted with the edited filter only when the dialog
 * ends through its OK action.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.controls.filter.FilterDialog;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionModifyFind extends AppAction {


    public ActionModifyFind(ApplicationFrameActionList actionList) {
        super(actionList, ActionKey.MODIFY_FIND, StringResources.MODIFY_FIND, ImageResources.ICON_MODIFY_FIND);

        setToolTipText(StringResources.MODIFY_FIND);
    }

    @Override
    protected void performAction(ActionEvent actionEvent) {
        // The view must be a FrameItemSearch that is also an ApplicationFrame, otherwise one of
        // the two casts fails.
        FrameItemSearch frameItemSearch = (FrameItemSearch) getActionList().getMVCView();

        FilterDialog filterDialog = new FilterDialog((ApplicationFrame) getActionList().getMVCView(), frameItemSearch.getFilterForModify());
        filterDialog.setVisible(true);

        // When the dialog is cancelled, the search is not restarted.
        if (filterDialog.isOkActionProcessed()) {
            frameItemSearch.startSearch(filterDialog.getFilter());
        }
    }
}
