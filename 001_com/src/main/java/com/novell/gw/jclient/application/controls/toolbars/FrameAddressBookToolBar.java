/*
 * Defines the address book toolbar: create contact, view contact details, delete contact and new
 * mail. Unlike some sibling toolbars, it takes an ApplicationFrameActionList as its controller.
 * The constructor passes that controller and a name to the superclass, then calls init() and
 * build() in that order. getDefaultOptions appends the four actions to the superclass defaults.
 * buildDefault stores a matching button list under getName(), then calls the superclass
 * buildDefault.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Address book toolbar.
 */
public class FrameAddressBookToolBar extends ApplicationFrameToolBar {
    private static Logger logger = Logger.getLogger(FrameAddressBookToolBar.class);

    /**
     * Constructor
     *
     * @param co MVC Controller
     */
    public FrameAddressBookToolBar(ApplicationFrameActionList co) {
        super(co, "Address book toolbar");
        init();
        build();
    }

    protected ToolBarOptions getDefaultOptions()
    {
        // Starts from the superclass options and appends, so the inherited entries come first.
        ToolBarOptions tbo = super.getDefaultOptions();
        List al = tbo.getComponentInfos();

        al.add(getDefaultComponentInfo(ActionKey.CREATE_CONTACT));
        al.add(getDefaultComponentInfo(ActionKey.VIEW_CONTACT_DETAILS));
        al.add(getDefaultComponentInfo(ActionKey.DELETE_CONTACT));
        al.add(getDefaultComponentInfo(ActionKey.NEW_MAIL));

        return tbo;
    }


    protected void buildDefault()
    {
        // The buttons
        ArrayList defaultButtons = new ArrayList();

        // Same four keys in the same order as getDefaultOptions; keep both lists aligned.
        ButtonInfo bi = getButtonInfo(ActionKey.CREATE_CONTACT);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.VIEW_CONTACT_DETAILS);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.DELETE_CONTACT);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.NEW_MAIL);
        defaultButtons.add(bi);
        // The list is stored in ApplicationOptions under getName() before super.buildDefault() is
        // called.
        ApplicationOptions.getInstance().put(getName(), defaultButtons);
        super.buildDefault();
    }

}
