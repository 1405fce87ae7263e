/*
 * When the item-delete-key option changes, this listener rebinds that key in the input map the
 * controller's view uses while it is an ancestor of the focused component. The new key comes from
 * the general options, and the other of Backspace and Delete is taken as the old key. Each binding
 * on the old key is moved to the new key, keeping its modifiers and action key.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * AppEventListener for ITEM_DELETE_KEY_CHANGED event
 */
public class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener
{
    private final MVCController controller;

    public ITEM_DELETE_KEY_CHANGED_listener(final MVCController controller)
    {
        this.controller = controller;
    }

    @Override
    public void handle(final AppEvent theEvent)
    {
        int newDeleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
        int oldDeleteKey;
        // Only two keys are handled. If the option is Backspace, the old key is Delete, and any
        // other value treats Backspace as the old key. For example, setting the option to Delete
        // moves the Backspace bindings to Delete.
        if (KeyEvent.VK_BACK_SPACE == newDeleteKey)
        {
            oldDeleteKey = KeyEvent.VK_DELETE;
        }   else {
            oldDeleteKey = KeyEvent.VK_BACK_SPACE;
        }

        final JComponent component = (JComponent) controller.getMVCView();
        if (component == null)
        {
            return;
        }

        final InputMap inputMap = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // keys() returns only the bindings defined in this map, not those in its parent maps. The
        // returned array is a separate copy, so removing entries inside the loop is allowed.
        final KeyStroke[] keyStrokes = inputMap.keys();
        for (final KeyStroke keyStroke : keyStrokes)
        {
            if (keyStroke.getKeyCode() == oldDeleteKey)
            {
                final Object o = inputMap.get(keyStroke);
                // remove old key stroke first
                inputMap.remove(keyStroke);
                // using the currently set modifiers for the action
                final KeyStroke newKey = KeyStroke.getKeyStroke(newDeleteKey, keyStroke.getModifiers());
                inputMap.put(newKey, o);
            }
        }
    }
}
