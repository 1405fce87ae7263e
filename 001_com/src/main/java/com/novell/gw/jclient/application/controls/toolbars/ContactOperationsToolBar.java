/*
 * Defines the contact operations toolbar with two actions: delete contact and view contact
 * details. The constructor passes the controller and a name to the superclass, then calls init()
 * and build(). getDefaultOptions appends both actions to the superclass defaults. buildDefault
 * stores the same two buttons under getName() before running the superclass buildDefault.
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
 * Contact operations toolbar implementation
 */
public class ContactOperationsToolBar extends ApplicationFrameToolBar {

    public ContactOperationsToolBar(ActionList co) {
        super(co, "contact operations toolbar");
        init();
        build();
    }

    protected ToolBarOptions getDefaultOptions()
    {
            // Appends to the superclass component list, so these two entries follow any inherited
            // ones.
            ToolBarOptions tbo = super.getDefaultOptions();
            List al = tbo.getComponentInfos();

            al.add( getDefaultComponentInfo( ActionKey.DELETE_CONTACT ) );
            al.add( getDefaultComponentInfo( ActionKey.VIEW_CONTACT_DETAILS ) );
            return tbo;
    }

    protected void buildDefault()
    {
        // The buttons
        ArrayList defaultButtons = new ArrayList();
        // Same keys in the same order as getDefaultOptions; change both together.
        ButtonInfo bi = getButtonInfo( ActionKey.DELETE_CONTACT );
        defaultButtons.add( bi );
        bi = getButtonInfo( ActionKey.VIEW_CONTACT_DETAILS );
        defaultButtons.add( bi );
        // Stored in the shared ApplicationOptions instance before super.buildDefault() is called.
        ApplicationOptions.getInstance().put( getName(),  defaultButtons );
        super.buildDefault();
    }

}
