package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.syreren.ButtonInfo;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool bar for opening calendar item in frame 
 */
public class FrameOpenCalendarItemToolBar extends FrameOpenToolBar
{
    public FrameOpenCalendarItemToolBar(ApplicationFrameActionList list, String name)
    {
        super(list, name);        
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        // ACCEPT and DECLINE go at the very front, ahead of the inherited CANCEL_FRAME.
        int index = 0;
        toolBarComponents.add(index++, getDefaultComponentInfo(ActionKey.ACCEPT));
        toolBarComponents.add(index++, getDefaultComponentInfo(ActionKey.DECLINE));
        // Separator, ALARM and DELEGATE follow PRINT in that order, with each ++index placing the
        // next entry after the previous. If PRINT is absent, -1 becomes 0.
        index = toolBarComponents.indexOf(getDefaultComponentInfo(ActionKey.PRINT));
        toolBarComponents.add(++index, getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(++index, getDefaultComponentInfo(ActionKey.ALARM));
        toolBarComponents.add(++index, getDefaultComponentInfo(ActionKey.DELEGATE));        
        return options;
    }
    
    protected void buildDefault()
    {
        super.buildDefault();
        List newComponents = new ArrayList(ApplicationOptions.getInstance().getList(getName()));
        // The separator, ACCEPT and DECLINE go after the first element equal to the RESEND button
        // info. With no match they become the first three entries.
        int index = newComponents.indexOf(getButtonInfo(ActionKey.RESEND));
        newComponents.add(++index, ButtonInfo.SEPARATOR);
        newComponents.add(++index, getButtonInfo(ActionKey.ACCEPT));
        newComponents.add(++index, getButtonInfo(ActionKey.DECLINE));
        ApplicationOptions.getInstance().put(getName(), newComponents);
        
    }    
}
