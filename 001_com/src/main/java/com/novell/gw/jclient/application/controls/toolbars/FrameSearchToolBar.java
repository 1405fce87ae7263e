/*
 * Toolbar for the search frame. It offers item properties, print and save, then stop query and
 * modify find, open, reply, forward and resend, accept, decline and delegate, and complete, in
 * groups split by separators. getDefaultOptions and buildDefault list the same entries in the same
 * order. The first adds them to the base options. The second stores ButtonInfo objects under
 * getName() and then runs the base buildDefault.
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
 * Tool bar for search frame 
 */
public class FrameSearchToolBar extends ApplicationFrameToolBar
{
    private static Logger logger = Logger.getLogger(FrameSearchToolBar.class);
    
    
    public FrameSearchToolBar(ApplicationFrameActionList list)
    {
        super(list, "search toolbar");
        // buildDefault runs after init() and build() here. So the list it stores under getName()
        // is written after both have finished, and no earlier list is overwritten until then.
        init();
        build();
        buildDefault();        
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        // Thirteen action entries and five separators are appended, 18 in all. Separators use the
        // string key "SEPARATOR" here, but the ButtonInfo.SEPARATOR constant in buildDefault.
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.ITEM_PROPERTIES));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.PRINT));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.SAVE_GWITEM));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.STOP_QUERY_FOLDER));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.MODIFY_FIND));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.OPEN_ITEM));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.REPLY));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.FORWARD_FOR_BUTTON));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.RESEND));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.ACCEPT));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.DECLINE));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.DELEGATE));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.COMPLETE));
        return options;
    }
    
    protected void buildDefault()
    {
        // The order matches getDefaultOptions entry for entry, so index 14 is DECLINE in both
        // lists. An entry added to one list should be added at the same place in the other.
        List newComponents = new ArrayList();
        newComponents.add(getButtonInfo(ActionKey.ITEM_PROPERTIES));
        newComponents.add(getButtonInfo(ActionKey.PRINT));
        newComponents.add(getButtonInfo(ActionKey.SAVE_GWITEM));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.STOP_QUERY_FOLDER));
        newComponents.add(getButtonInfo(ActionKey.MODIFY_FIND));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.OPEN_ITEM));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.REPLY));
        newComponents.add(getButtonInfo(ActionKey.FORWARD_FOR_BUTTON));
        newComponents.add(getButtonInfo(ActionKey.RESEND));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.ACCEPT));
        newComponents.add(getButtonInfo(ActionKey.DECLINE));
        newComponents.add(getButtonInfo(ActionKey.DELEGATE));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.COMPLETE));
        // Stored before the base buildDefault runs, so that call already finds all 18 entries
        // under getName().
        ApplicationOptions.getInstance().put(getName(), newComponents);
        super.buildDefault();        
    }
}
