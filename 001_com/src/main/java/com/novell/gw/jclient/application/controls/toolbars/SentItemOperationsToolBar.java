package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class SentItemOperationsToolBar extends ApplicationFrameToolBar {

    public SentItemOperationsToolBar(ActionList actionsList) {
        // Delegates with a fixed default name. The two-argument constructor lets a caller pick a
        // different key.
        this(actionsList, "sent items operations toolbar");
    }


    public SentItemOperationsToolBar(ActionList actionsList, String name) {
        super(actionsList, name);
        init();

        build();
    }

    protected ToolBarOptions getDefaultOptions() {
        ToolBarOptions defOptions = super.getDefaultOptions();
        List elements = defOptions.getComponentInfos();
        elements.add(getDefaultComponentInfo(ActionKey.DELETE_SENT_ITEM));
        elements.add(getDefaultComponentInfo(ActionKey.RETRACT));
        elements.add(getDefaultComponentInfo(ActionKey.RETRACT_AND_DELETE));
        elements.add(getDefaultComponentInfo(ActionKey.RESEND));
        return defOptions;
    }

    //default toolbar contents
    protected void buildDefault() {
        // The superclass must run first so the next line reads the list it left under getName().
        // Moving this call would change what the four buttons are appended to.
        super.buildDefault();

        // The stored list is copied into a new ArrayList, extended and then replaced with put,
        // rather than being appended to directly.
        List elements = new ArrayList(ApplicationOptions.getInstance().getList(getName()));
        elements.add(getButtonInfo(ActionKey.DELETE_SENT_ITEM));
        elements.add(getButtonInfo(ActionKey.RETRACT));
        elements.add(getButtonInfo(ActionKey.RETRACT_AND_DELETE));
        elements.add(getButtonInfo(ActionKey.RESEND));

        ApplicationOptions.getInstance().put(getName(), elements);
    }
}
