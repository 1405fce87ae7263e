/*
 * Toolbar for composing a posted item, built from the modify flag and item type that the
 * constructor is given. getDefaultOptions gives one fixed list for every flag and type.
 * buildDefault puts together a button list that varies with both, stores it in ApplicationOptions
 * under getName(), and only then runs the base buildDefault.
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
 * Tool bar for adding posted item in frame 
 */
public class FrameComposePostedToolBar extends ApplicationFrameToolBar
{
    private static Logger logger = Logger.getLogger(FrameComposePostedToolBar.class);
    private boolean modify = false;
    private String itemType;
    
    public FrameComposePostedToolBar(ApplicationFrameActionList list, boolean modify, String itemType)
    {
        super(list, "Compose posted item");
        // Both fields are assigned before init() and build() run in this constructor.
        this.modify = modify;
        this.itemType = itemType;
        init();
        build();        
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.POST_ITEM));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.CANCEL_FRAME));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.ATTACH_FILE));
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        return options;
    }
    
    protected void buildDefault()
    {
        List newComponents = new ArrayList();
        newComponents.add(getButtonInfo(ActionKey.POST_ITEM));
        newComponents.add(getButtonInfo(ActionKey.CANCEL_FRAME));
        newComponents.add(getButtonInfo(ActionKey.ATTACH_FILE));
        newComponents.add(ButtonInfo.SEPARATOR);

        // With modify set, the next and previous buttons and their own separator follow the first
        // separator.
        if (this.modify)
        {
            newComponents.add(getButtonInfo(ActionKey.NEXT_ITEM));
            newComponents.add(getButtonInfo(ActionKey.PREV_ITEM));
            newComponents.add(ButtonInfo.SEPARATOR);
        }
        
        // itemType must be non-null here, and the match is exact and case-sensitive. Example:
        // modify true and "Task" gives 11 entries: POST, CANCEL, ATTACH, SEP, NEXT, PREV, SEP,
        // COMPLETE, SEP, HTML, PLAIN. modify false and any other type gives 6.
        if (itemType.equals("Task"))
        {
            newComponents.add(getButtonInfo(ActionKey.COMPLETE));
            newComponents.add(ButtonInfo.SEPARATOR);
        }

        newComponents.add(getButtonInfo(ActionKey.HTML_TEXT));
        newComponents.add(getButtonInfo(ActionKey.PLAIN_TEXT));
        // The list is stored before the base buildDefault runs, so that call already finds the
        // full list under getName().
        ApplicationOptions.getInstance().put(getName(), newComponents);
        super.buildDefault();
    }    
}
