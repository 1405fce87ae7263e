/*
 * Defines the checklist toolbar: a new sub-item action followed by six actions that move items to
 * the top or bottom, left or right, and up or down. The constructor passes the controller and a
 * name to the superclass, then calls init() and build(). getDefaultOptions appends these seven
 * actions to the superclass component list. buildDefault builds a matching list of seven
 * ButtonInfo entries and stores it in ApplicationOptions under getName().
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Checklist toolbar.
 */
public class CheckListToolBar extends ApplicationFrameToolBar {
    private static Logger logger = Logger.getLogger(CheckListToolBar.class);


    public CheckListToolBar(ActionList co) {
        super(co, "Checklist toolbar");
        init();
        build();
    }

    protected ToolBarOptions getDefaultOptions()
    {
        // Entries are appended after whatever the superclass options already contain.
        ToolBarOptions tbo = super.getDefaultOptions();
        List al = tbo.getComponentInfos();

        // The buttons
        al.add(getDefaultComponentInfo(ActionKey.NEW_TASKLIST_SUBITEM));

        // The six move actions come in pairs: top/bottom, left/right, up/down. buildDefault
        // repeats the same order.
        al.add(getDefaultComponentInfo(ActionKey.MOVE_CHECKLIST_ITEMS_TOP));
        al.add(getDefaultComponentInfo(ActionKey.MOVE_CHECKLIST_ITEMS_BOTTOM));
        al.add(getDefaultComponentInfo(ActionKey.MOVE_TASK_LEFT));
        al.add(getDefaultComponentInfo(ActionKey.MOVE_TASK_RIGHT));
        al.add(getDefaultComponentInfo(ActionKey.MOVE_CHECKLIST_ITEMS_UP));
        al.add(getDefaultComponentInfo(ActionKey.MOVE_CHECKLIST_ITEMS_DOWN));
        return tbo;
    }


    protected void buildDefault()
    {
        // The buttons
        ArrayList defaultButtons = new ArrayList();

        // Keep this list in step with getDefaultOptions: same seven keys, same order.
        ButtonInfo bi = getButtonInfo(ActionKey.NEW_TASKLIST_SUBITEM);
        defaultButtons.add(bi);

        bi = getButtonInfo(ActionKey.MOVE_CHECKLIST_ITEMS_TOP);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.MOVE_CHECKLIST_ITEMS_BOTTOM);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.MOVE_TASK_LEFT);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.MOVE_TASK_RIGHT);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.MOVE_CHECKLIST_ITEMS_UP);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.MOVE_CHECKLIST_ITEMS_DOWN);
        defaultButtons.add(bi);

        // This override ends after storing the list and does not call super.buildDefault().
        ApplicationOptions.getInstance().put(getName(), defaultButtons);
    }
}
