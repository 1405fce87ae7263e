/*
 * Opened-mail toolbar that adds a forward button to the default options it inherits, placed right
 * after reply-to-all.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.List;

/**
 * Tool bar for opened mail item in frame 
 */
public class FrameOpenMailToolBar extends FrameOpenToolBar
{
    public FrameOpenMailToolBar(ApplicationFrameActionList list)
    {
        super(list, "Open mail toolbar");
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        // The insert goes one slot past the position that options.indexOf gives. With the parent's
        // order CANCEL, REPLY_SENDER, REPLY_ALL (2), forward goes at 3, before DELETE_OPEN_ITEM.
        int index = options.indexOf(ActionKey.REPLY_TO_ALL_WITH_MESSAGE);
        toolBarComponents.add(++index, getDefaultComponentInfo(ActionKey.FORWARD_FOR_BUTTON));
        return options;
    }
        

}
