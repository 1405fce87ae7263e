/*
 * Defines the calendar toolbar: address book and properties, printing, new items, reply and
 * forward actions, accept, decline and delegate, and complete. Separators split these into six
 * groups. The constructor passes an ApplicationFrameActionList and a name to the superclass, then
 * calls init() and build(). getDefaultOptions appends the groups to the superclass component list.
 * buildDefault stores a matching button list under getName(), then calls the superclass
 * buildDefault.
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
 * Calendar toolbar.
 */
public class FrameCalendarToolBar extends ApplicationFrameToolBar {
    private static Logger logger = Logger.getLogger(FrameCalendarToolBar.class);


    /**
     * Constructor
     *
     * @param co
     */
    public FrameCalendarToolBar(ApplicationFrameActionList co) {
        super(co, "Calendar toolbar");
        init();
        build();
    }

    protected ToolBarOptions getDefaultOptions()
    {
        // Appends to the inherited component list. The result holds 19 entries after the inherited
        // ones: 14 actions and 5 separators.
        ToolBarOptions tbo = super.getDefaultOptions();
        List al = tbo.getComponentInfos();

        // The buttons
        al.add(getDefaultComponentInfo(ActionKey.VIEW_ADDRESS_BOOK));
        al.add(getDefaultComponentInfo(ActionKey.ITEM_PROPERTIES));

        // Separators are requested here by the literal "SEPARATOR"; buildDefault uses
        // ButtonInfo.SEPARATOR at the same positions.
        al.add(getDefaultComponentInfo("SEPARATOR"));

        al.add(getDefaultComponentInfo(ActionKey.PRINT_CALENDAR));
        al.add(getDefaultComponentInfo(ActionKey.PRINT));

        al.add(getDefaultComponentInfo("SEPARATOR"));
        al.add(getDefaultComponentInfo(ActionKey.NEW_APPOINTMENT));
        al.add(getDefaultComponentInfo(ActionKey.NEW_TASK));
        al.add(getDefaultComponentInfo(ActionKey.NEW_REMINDERNOTE));

        al.add(getDefaultComponentInfo("SEPARATOR"));
        al.add(getDefaultComponentInfo(ActionKey.REPLY));
        al.add(getDefaultComponentInfo(ActionKey.FORWARD_FOR_BUTTON));
        al.add(getDefaultComponentInfo(ActionKey.RESEND));

        al.add(getDefaultComponentInfo("SEPARATOR"));
        al.add(getDefaultComponentInfo(ActionKey.ACCEPT));
        al.add(getDefaultComponentInfo(ActionKey.DECLINE));
        al.add(getDefaultComponentInfo(ActionKey.DELEGATE));

        // The fifth and last separator sets COMPLETE apart as a group of its own.
        al.add(getDefaultComponentInfo("SEPARATOR"));

        al.add(getDefaultComponentInfo(ActionKey.COMPLETE));
        return tbo;
    }

    protected void buildDefault()
    {
        // The buttons
        ArrayList defaultButtons = new ArrayList();

        // Mirrors getDefaultOptions entry for entry, including the five separators. Moving a group
        // means moving it in both methods.
        ButtonInfo bi = getButtonInfo(ActionKey.VIEW_ADDRESS_BOOK);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.ITEM_PROPERTIES);
        defaultButtons.add(bi);

        // The shared ButtonInfo.SEPARATOR constant is added directly instead of being looked up
        // with getButtonInfo.
        defaultButtons.add(ButtonInfo.SEPARATOR);

        bi = getButtonInfo(ActionKey.PRINT_CALENDAR);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.PRINT);
        defaultButtons.add(bi);

        defaultButtons.add(ButtonInfo.SEPARATOR);

        bi = getButtonInfo(ActionKey.NEW_APPOINTMENT);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.NEW_TASK);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.NEW_REMINDERNOTE);
        defaultButtons.add(bi);

        defaultButtons.add(ButtonInfo.SEPARATOR);

        bi = getButtonInfo(ActionKey.REPLY);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.FORWARD_FOR_BUTTON);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.RESEND);
        defaultButtons.add(bi);

        defaultButtons.add(ButtonInfo.SEPARATOR);

        bi = getButtonInfo(ActionKey.ACCEPT);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.DECLINE);
        defaultButtons.add(bi);
        bi = getButtonInfo(ActionKey.DELEGATE);
        defaultButtons.add(bi);

        defaultButtons.add(ButtonInfo.SEPARATOR);

        bi = getButtonInfo(ActionKey.COMPLETE);
        defaultButtons.add(bi);

        // Stored in ApplicationOptions under getName() before super.buildDefault() is called.
        ApplicationOptions.getInstance().put(getName(), defaultButtons);
        super.buildDefault();
    }

}
