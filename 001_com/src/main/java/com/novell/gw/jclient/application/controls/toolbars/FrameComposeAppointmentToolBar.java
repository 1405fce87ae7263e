/*
 * Adds a busy-search button to the compose toolbar. Both overrides start from the parent's result:
 * getDefaultOptions inserts into the parent's options list, and buildDefault reads back the stored
 * list, appends to a copy and stores the copy in its place.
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
 * Tool bar for adding appointment item in frame
 */
public class FrameComposeAppointmentToolBar extends FrameComposeToolBar
{
    private static Logger logger = Logger.getLogger(FrameComposeAppointmentToolBar.class);
    
    public FrameComposeAppointmentToolBar(ApplicationFrameActionList list)
    {
        super(list, "Compose appointment toolbar");
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        // The pre-increment puts busy search right after the first entry equal to ATTACH_FILE. In
        // the parent's order SEND, CANCEL, ADDRESS, ATTACH (index 3), it lands at 4, before
        // SAVE_DRAFT; with no match, -1 becomes 0.
        int index = toolBarComponents.indexOf(getDefaultComponentInfo(ActionKey.ATTACH_FILE));
        toolBarComponents.add(++index, getDefaultComponentInfo(ActionKey.BUSYSEARCH_COMPOSE));        
        return options;
    }
    
    protected void buildDefault()
    {
        // The parent stores its list and runs the base buildDefault before anything is appended
        // here.
        super.buildDefault();
        List newComponents = new ArrayList(ApplicationOptions.getInstance().getList(getName()));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.BUSYSEARCH_COMPOSE));
        ApplicationOptions.getInstance().put(getName(), newComponents);
    }   
}
