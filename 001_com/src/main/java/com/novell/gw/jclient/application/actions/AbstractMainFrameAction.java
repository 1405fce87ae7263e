/*
 * Base for actions whose action list belongs to the application frame. getFrame returns that
 * list's view cast to ApplicationFrame.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;

import javax.swing.Icon;

public abstract class AbstractMainFrameAction extends AppAction
{

    protected AbstractMainFrameAction( ActionList actionList, ActionKey key, String actionName )
    {
        super( actionList, key, actionName );
    }

    protected AbstractMainFrameAction( ActionList actionList, ActionKey key, String actionName, Icon icon )
    {
        super( actionList, key, actionName, icon );
    }

    protected ApplicationFrame getFrame()
    {
        // Throws ClassCastException if the action list's view is not an ApplicationFrame.
        return ( ApplicationFrame ) getActionList().getMVCView();
    }

}
