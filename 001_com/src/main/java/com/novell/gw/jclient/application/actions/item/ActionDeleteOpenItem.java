/*
 * Delete action registered under its own key, using the configured delete key with Alt as its
 * accelerator. It inherits delete behaviour and the rule that drops the custom key when the
 * selection can be emptied.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.InputEvent;

import javax.swing.KeyStroke;

public class ActionDeleteOpenItem extends ActionDeleteItem {

    public ActionDeleteOpenItem(ApplicationFrameActionList actionList) {
        // Uses the four-argument constructor, so no tooltip is set.
        super(actionList, ActionKey.DELETE_OPEN_ITEM, StringResources.ACTION_DELETE, 
            ImageResources.ICON_ACT_DELETE);
    }

    protected KeyStroke getCustomAccelerator() {
        int key = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
        // If the configured key is K, this binds Alt+K, so it does not clash with the plain-key
        // binding of the main delete action.
        return KeyStroke.getKeyStroke(key, InputEvent.ALT_MASK);
    }
}
