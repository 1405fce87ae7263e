/*
 * Base toolbar for compose frames, with send, cancel, address selector, attach, save draft, a
 * separator and the HTML and plain text buttons. Its constructor runs init() and then build().
 * getDefaultOptions appends these entries to the base options, and buildDefault stores the
 * matching button list under getName(). Subclasses such as the appointment toolbar add to both.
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
 * Base tool bar for compose frames 
 */
public class FrameComposeToolBar extends ApplicationFrameToolBar
{
    public FrameComposeToolBar(ApplicationFrameActionList list, String name)
    {
        super(list, name);
        init();
        build();    
    }
    
    protected ToolBarOptions getDefaultOptions()
    {
        ToolBarOptions options = super.getDefaultOptions();
        List toolBarComponents = options.getComponentInfos();
        // Appended in order after whatever the base options already hold. A subclass finds an
        // entry's place with indexOf, so reordering these lines moves where inserted entries land.
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.SEND_ITEM));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.CANCEL_FRAME));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.VIEW_ADDRESS_SELECTOR));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.ATTACH_FILE));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.SAVE_DRAFT));
        // Separators here come from the string key "SEPARATOR", while buildDefault uses the
        // ButtonInfo.SEPARATOR constant.
        toolBarComponents.add(getDefaultComponentInfo("SEPARATOR"));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.HTML_TEXT));
        toolBarComponents.add(getDefaultComponentInfo(ActionKey.PLAIN_TEXT));
        return options;
    }
    
    protected void buildDefault()
    {
        List newComponents = new ArrayList();
        newComponents.add(getButtonInfo(ActionKey.SEND_ITEM));
        newComponents.add(getButtonInfo(ActionKey.CANCEL_FRAME));
        newComponents.add(getButtonInfo(ActionKey.VIEW_ADDRESS_SELECTOR));
        newComponents.add(getButtonInfo(ActionKey.ATTACH_FILE));
        newComponents.add(getButtonInfo(ActionKey.SAVE_DRAFT));
        newComponents.add(ButtonInfo.SEPARATOR);
        newComponents.add(getButtonInfo(ActionKey.HTML_TEXT));
        newComponents.add(getButtonInfo(ActionKey.PLAIN_TEXT));
        // Stored before the base buildDefault runs. A subclass that calls this method first and
        // then reads getName() gets this eight-entry list.
        ApplicationOptions.getInstance().put(getName(), newComponents);
        super.buildDefault();
    }    
}
