package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TrashFolderToolBar extends ApplicationFrameToolBar {

    private static Logger logger = Logger.getLogger(TrashFolderToolBar.class);

    public TrashFolderToolBar(ActionList actionsList) {
        super(actionsList, "trash folder toolbar");
        init();

        build();
    }

    protected ToolBarOptions getDefaultOptions() {
        ToolBarOptions defOptions = super.getDefaultOptions();
        // Both keys are appended after whatever entries the inherited options already hold.
        List elements = defOptions.getComponentInfos();
        elements.add(getDefaultComponentInfo(ActionKey.EMPTY_TRASH));
        elements.add(getDefaultComponentInfo(ActionKey.UNDELETE_ITEM));
        return defOptions;
    }

    //default toolbar contents
    protected void buildDefault() {
        List elements = new ArrayList();
        elements.add(getButtonInfo(ActionKey.EMPTY_TRASH));
        elements.add(getButtonInfo(ActionKey.UNDELETE_ITEM));

        // The two-button list replaces any earlier entry under this name before
        // super.buildDefault() runs.
        ApplicationOptions.getInstance().put(getName(), elements);
        super.buildDefault();
    }

}
