/*
 * Defines the toolbar for reminder notes with six actions: reply to sender, reply to all, accept,
 * decline, forward and alarm. They appear twice, in the same order: as default component infos
 * appended to the inherited ToolBarOptions, and as button infos stored in ApplicationOptions under
 * getName().
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

public class ReminderNoteOperationsToolBar extends ApplicationFrameToolBar {

    public ReminderNoteOperationsToolBar(ActionList actionsList) {
        super(actionsList, "reminder note operations toolbar");
        // The constructor runs init() before build(), so whatever init prepares is in place when
        // build runs.
        init();

        build();
    }

    protected ToolBarOptions getDefaultOptions() {
        ToolBarOptions defOptions = super.getDefaultOptions();
        List elements = defOptions.getComponentInfos();
        elements.add(getDefaultComponentInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
        elements.add(getDefaultComponentInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
        elements.add(getDefaultComponentInfo(ActionKey.ACCEPT));
        elements.add(getDefaultComponentInfo(ActionKey.DECLINE));
        elements.add(getDefaultComponentInfo(ActionKey.FORWARD_FOR_BUTTON));
        elements.add(getDefaultComponentInfo(ActionKey.ALARM));
        return defOptions;
    }


    //default toolbar contents
    protected void buildDefault() {
        List elements = new ArrayList();
        elements.add(getButtonInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
        elements.add(getButtonInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
        elements.add(getButtonInfo(ActionKey.ACCEPT));
        elements.add(getButtonInfo(ActionKey.DECLINE));
        elements.add(getButtonInfo(ActionKey.FORWARD_FOR_BUTTON));
        elements.add(getButtonInfo(ActionKey.ALARM));

        // The list is stored before super.buildDefault() runs. SentItemOperationsToolBar uses the
        // reverse order and calls the superclass first.
        ApplicationOptions.getInstance().put(getName(), elements);

        super.buildDefault();
    }

}
