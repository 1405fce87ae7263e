package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class TaskOperationsToolBar extends ApplicationFrameToolBar {

    public TaskOperationsToolBar(ActionList actionsList) {
        super(actionsList, "task operations toolbar");
        init();

        build();
    }

    protected ToolBarOptions getDefaultOptions() {
        ToolBarOptions defOptions = super.getDefaultOptions();
        // The keys are appended in the same order as buildDefault uses, so the two lists describe
        // the same toolbar.
        List elements = defOptions.getComponentInfos();
        elements.add(getDefaultComponentInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
        elements.add(getDefaultComponentInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
        elements.add(getDefaultComponentInfo(ActionKey.ACCEPT));
        elements.add(getDefaultComponentInfo(ActionKey.DECLINE));
        elements.add(getDefaultComponentInfo(ActionKey.DELEGATE));
        elements.add(getDefaultComponentInfo(ActionKey.ALARM));
        elements.add(getDefaultComponentInfo(ActionKey.COMPLETE));
        return defOptions;
    }

    //default toolbar contents
    protected void buildDefault() {
        // A fresh list is built here, so anything stored earlier under this name is replaced
        // rather than extended.
        List elements = new ArrayList();
        elements.add(getButtonInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
        elements.add(getButtonInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
        elements.add(getButtonInfo(ActionKey.ACCEPT));
        elements.add(getButtonInfo(ActionKey.DECLINE));
        elements.add(getButtonInfo(ActionKey.DELEGATE));
        elements.add(getButtonInfo(ActionKey.ALARM));
        elements.add(getButtonInfo(ActionKey.COMPLETE));


        ApplicationOptions.getInstance().put(getName(), elements);
        // This runs only after the put above, so the superclass call comes after the list is
        // stored.
        super.buildDefault()
        ;
    }

}
