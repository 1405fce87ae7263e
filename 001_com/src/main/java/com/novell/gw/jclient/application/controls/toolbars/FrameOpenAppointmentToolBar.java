package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.ApplicationOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Tool bar for opened appointment item in frame 
 */
public class FrameOpenAppointmentToolBar extends FrameOpenCalendarItemToolBar
{
    public FrameOpenAppointmentToolBar(ApplicationFrameActionList list)
    {
        super(list, "Open appointment toolbar");
    }
    
    protected void buildDefault()
    {
        super.buildDefault();
        // This copies the list stored by the calendar item superclass, which exists only after
        // super.buildDefault() returns.
        List newComponents = new ArrayList(ApplicationOptions.getInstance().getList(getName()));
        // DELEGATE goes one slot after the first element equal to the DECLINE button info. With no
        // match, -1 + 1 puts it first.
        newComponents.add(newComponents.indexOf(getButtonInfo(ActionKey.DECLINE))+1, getButtonInfo(ActionKey.DELEGATE));
        ApplicationOptions.getInstance().put(getName(), newComponents);
    }    
}
