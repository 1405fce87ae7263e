/*
 * Base toolbar for items opened in a frame. Its constructor runs init() and then build().
 * getDefaultOptions appends eleven entries to the base options, and buildDefault stores a
 * twelve-entry button list under getName(). Subclasses read that list back after calling
 * super.buildDefault() and change a copy.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base tool bar for opened items in frame 
 */
public class FrameOpenToolBar extends ApplicationFrameToolBar
{
    public FrameOpenToolBar(ApplicationFrameActionList list, String name)
    {
        super(list, name);
        init();
        build();
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        // Order: CANCEL, REPLY_SENDER, REPLY_ALL, DELETE_OPEN_ITEM, SEP, NEXT, PREV, PRINT, SEP,
        // HTML, PLAIN. The mail subclass inserts FORWARD_FOR_BUTTON at index 3.
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.CANCEL_FRAME));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.DELETE_OPEN_ITEM));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.NEXT_ITEM));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.PREV_ITEM));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.PRINT));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.HTML_TEXT));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.PLAIN_TEXT));
        return options;
    }    

    protected void buildDefault()
    {
        // Unlike the compose toolbars, this calls the base buildDefault first and stores its own
        // list afterwards, so that call runs before this list is under getName().
        super.buildDefault();
        List newComponents = new ArrayList();
        newComponents.add(getButtonInfo(ActionKey.CANCEL_FRAME));
        newComponents.add(getButtonInfo(ActionKey.REPLY_TO_SENDER_WITH_MESSAGE));
        newComponents.add(getButtonInfo(ActionKey.REPLY_TO_ALL_WITH_MESSAGE));
        // The button list includes FORWARD_FOR_BUTTON and uses DELETE_ITEM, while the default
        // options leave out forward and use DELETE_OPEN_ITEM.
        newComponents.add(getButtonInfo(ActionKey.FORWARD_FOR_BUTTON));
        newComponents.add(getButtonInfo(ActionKey.DELETE_ITEM));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.NEXT_ITEM));
        newComponents.add(getButtonInfo(ActionKey.PREV_ITEM));
        newComponents.add(getButtonInfo(ActionKey.PRINT));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.HTML_TEXT));
        newComponents.add(getButtonInfo(ActionKey.PLAIN_TEXT));
        // Subclasses that call super.buildDefault() and then read ApplicationOptions under
        // getName() get this list to insert into.
        ApplicationOptions.getInstance().put(getName(), newComponents);        
    }
}
