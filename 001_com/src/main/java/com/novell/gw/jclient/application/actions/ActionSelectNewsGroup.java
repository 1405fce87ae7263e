package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;

/**
 * Action for selecting a newsgroup.
 */
public class ActionSelectNewsGroup extends AppAction {

    /**
     * Constructor
     */
    public ActionSelectNewsGroup(ActionList theAppActionList) {
        // Registered under ActionKey.SELECT_NEWSGROUP; this class adds no behaviour of its own.
        super(theAppActionList, ActionKey.SELECT_NEWSGROUP);
    }
    
}
