/*
 * Toolbar for a help frame, with back, forward and print-help buttons. Unlike the other frame
 * toolbars, it calls the three-argument parent constructor with false, and it runs buildDefault()
 * before init() and build().
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Tool bar for help in frame 
 */
public class FrameHelpToolBar extends ApplicationFrameToolBar
{
    private static Logger logger = Logger.getLogger(FrameHelpToolBar.class);
    
    public FrameHelpToolBar(ApplicationFrameActionList list, String name)
    {
        // Because of that order, the button list is already stored under getName() when init() and
        // build() run.
        super(list, name, false);
        buildDefault();
        init();
        build();
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.WEB_PAGE_GO_BACK));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.WEB_PAGE_GO_FORWARD));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.PRINT_HELP));
        return options;
    }

    protected void buildDefault()
    {
        List newComponents = new ArrayList();
        newComponents.add(getButtonInfo(ActionKey.WEB_PAGE_GO_BACK));
        newComponents.add(getButtonInfo(ActionKey.WEB_PAGE_GO_FORWARD));
        newComponents.add(getButtonInfo(ActionKey.PRINT_HELP));
        // Stored before the base buildDefault runs, so that call sees all three buttons.
        ApplicationOptions.getInstance().put(getName(), newComponents);
        super.buildDefault();
    }
}
