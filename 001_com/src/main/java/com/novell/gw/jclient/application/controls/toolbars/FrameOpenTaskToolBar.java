package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool bar for opened task item in frame 
 */
public class FrameOpenTaskToolBar extends FrameOpenCalendarItemToolBar
{
    public FrameOpenTaskToolBar(ApplicationFrameActionList list)
    {
        super(list, "Open task toolbar");
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        // COMPLETE is placed straight after the reply-to-all entry in the defaults.
        int index = options.indexOf(ActionKey.REPLY_TO_ALL_WITH_MESSAGE);
        toolBarComponents.add(++index, getDefaultComponentInfo(ActionKey.COMPLETE));
        return options;
    }

    protected void buildDefault()
    {
        super.buildDefault();
        List newComponents = new ArrayList(ApplicationOptions.getInstance().getList(getName()));
        // index starts at DECLINE, and the pre-increment puts the separator
        // straight after it. With no match, index is -1 and the first insert goes at 0.
        int index = newComponents.indexOf(getButtonInfo(ActionKey.DECLINE));
        newComponents.add(++index, ButtonInfo.SEPARATOR);
        newComponents.add(++index, getButtonInfo(ActionKey.COMPLETE));
        newComponents.add(++index, getButtonInfo(ActionKey.DELEGATE));
        ApplicationOptions.getInstance().put(getName(), newComponents);
    }    
}
