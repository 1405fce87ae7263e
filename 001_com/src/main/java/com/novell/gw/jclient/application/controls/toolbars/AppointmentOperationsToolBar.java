/*
 * Defines the appointment operations toolbar: reply to sender, reply to all, accept, decline,
 * delegate and alarm. The constructor passes the controller and a name to the superclass, then
 * calls init() and build() in that order. getDefaultOptions appends these actions to the
 * superclass defaults. buildDefault stores the same actions, in the same order, as the default
 * button list under getName(), then runs the superclass buildDefault.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointment operations toolbar implementation
 */
public class AppointmentOperationsToolBar extends ApplicationFrameToolBar {

    public AppointmentOperationsToolBar(ActionList co) {
        super(co, "appointment operations toolbar");
        init();
        build();
    }

    protected ToolBarOptions getDefaultOptions()
    {
            // Starts from the superclass options and appends to their component list, so any
            // entries the superclass supplies come before these.
            ToolBarOptions tbo = super.getDefaultOptions();
            List al = tbo.getComponentInfos();

            al.add( getDefaultComponentInfo( ActionKey.REPLY_TO_SENDER_WITH_MESSAGE ) );
            al.add( getDefaultComponentInfo( ActionKey.REPLY_TO_ALL_WITH_MESSAGE ) );

            al.add( getDefaultComponentInfo( ActionKey.ACCEPT ) );
            al.add( getDefaultComponentInfo( ActionKey.DECLINE ) );
            al.add( getDefaultComponentInfo( ActionKey.DELEGATE ) );

            al.add( getDefaultComponentInfo( ActionKey.ALARM ) );
            return tbo;
    }

    protected void buildDefault()
    {
        // The buttons
        ArrayList defaultButtons = new ArrayList();

        // Keep this list in step with getDefaultOptions: same keys, same order.
        ButtonInfo bi = getButtonInfo( ActionKey.REPLY_TO_SENDER_WITH_MESSAGE );
        defaultButtons.add( bi );
        bi = getButtonInfo( ActionKey.REPLY_TO_ALL_WITH_MESSAGE );
        defaultButtons.add( bi );

        bi = getButtonInfo( ActionKey.ACCEPT );
        defaultButtons.add( bi );
        bi = getButtonInfo( ActionKey.DECLINE );
        defaultButtons.add( bi );
        bi = getButtonInfo( ActionKey.DELEGATE );
        defaultButtons.add( bi );

        bi = getButtonInfo( ActionKey.ALARM );
        defaultButtons.add( bi );

        // The list is stored under getName() in the shared ApplicationOptions instance before
        // super.buildDefault() is called.
        ApplicationOptions.getInstance().put( getName(),  defaultButtons );
        super.buildDefault();
    }

}
