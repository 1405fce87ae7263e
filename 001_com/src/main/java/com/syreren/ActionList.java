/*
 * Keeps a per-controller registry of AppActions keyed by ActionKey, on top of MVCController, so
 * menus, toolbars and callers can look actions up and fire them. Actions enter through addAction,
 * which keys each one by its own getActionKey and lets a later action with the same key replace
 * the earlier one. Lookups by key or by the older string name all read the same map.
 * removeAllActions disposes every action and then empties the map.
 */
package com.syreren;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.componentrelated.ComponentRelatedAction;

import java.awt.Component;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

@SuppressWarnings( { "CastToConcreteClass" })
public abstract class ActionList<T extends MVCView> extends MVCController<T> implements IActionList
{
    // Log entries are filed under the GWClient category, not under this class.
    private static Logger logger = Logger.getLogger(GWClient.class);


    /**
     * Mapping between ActionKeys and Actions
     */
    protected Map<ActionKey, AppAction> actions;

    //----------------------------------------------------------------------------------------
    public ActionList(T view, MVCController parentController)
    {
        super(view, parentController);
        actions = new HashMap<ActionKey, AppAction>();
    }

    //----------------------------------------------------------------------------------------
    protected ActionList(T mvcView, MVCController parentController, Class<? extends ComponentRelatedAction> clazz)
    {
        super( mvcView, parentController, clazz );
        actions = new HashMap<ActionKey, AppAction>();
    }

    //----------------------------------------------------------------------------------------
    public Component getOwnerComponent()
    {
        // Assumes the view is an AWT Component; a view that is not one makes this cast throw
        // ClassCastException.
        return (Component)getMVCView();
    }

    //----------------------------------------------------------------------------------------
    public void addAction(AppAction action)
    {
        // A key already present is overwritten; the replaced action is not disposed here, only
        // logged.
        AppAction oldAction = actions.put(action.getActionKey(), action);
        if (oldAction != null)
            logger.warn("Action '" + oldAction + "' was replaced with action '"
                    + action + "' in " + this);
    }

    // Returns the map's live view, not a copy, so later adds and removeAllActions show through it.
    public Collection<AppAction> getActions() {
        return actions.values();
    }

    public Set<ActionKey> getKeys() {
        return actions.keySet();
    }

    //----------------------------------------------------------------------------------------
    public AppAction getAction(ActionKey actionKey)
    {
        // Returns null for an unknown key after a warning, so callers must check the result.
        AppAction action = actions.get(actionKey);
        if (action == null)
            logger.warn("Action '" + actionKey + "' not found in " + this);
        return action;
    }

    //----------------------------------------------------------------------------------------
    public void performAction(ActionKey actionKey)
    {
        // Unlike getAction, an unknown key is a hard error here: a NullPointerException naming the
        // list class and the key.
        if (actions.get(actionKey) == null)
            throw new NullPointerException("Action List \"" + this.getClass().getName() +
                    "\" does not contain the action \"" + actionKey +"\"");
        AppAction action = actions.get(actionKey);
        // A disabled action is skipped silently; an enabled one runs with a null event.
        if (action.isEnabled())
            action.performAction(null);
    }

    /**
     * The action of this list whose key has the given old name (ActionKey.getOldName), for callers
     * that still name actions by string.
     */
    public AppAction getAction(String oldName)
    {
        // An old name matching no key turns into getAction(null), which warns and returns null.
        return getAction(keyForOldName(oldName));
    }

    public void performAction(String oldName)
    {
        // An unmatched old name becomes performAction(null), which throws the NullPointerException
        // above.
        performAction(keyForOldName(oldName));
    }

    /**
     * Old names are not unique, so only this list's own keys are searched.
     */
    private ActionKey keyForOldName(String oldName)
    {
        // Linear scan over this list's keys; if several share an old name, the first met in
        // HashMap order wins. oldName must not be null.
        for (ActionKey key : actions.keySet())
            if (oldName.equals(key.getOldName()))
                return key;
        return null;
    }

    public void removeAllActions() {
        // Disposal and clearing have separate try blocks, so a failing disposeAction still lets
        // the map be cleared, though it ends the loop over the remaining actions.
        try {
            for (AppAction action : getActions()) {
                action.disposeAction();
            }
        } catch (Exception ex) {
            logger.error("Error removing all actions: " + ex.getLocalizedMessage());
        }
        try {
            actions.clear();
        } catch (Exception ex) {
            logger.error("Error clearing action list: " + ex.getLocalizedMessage());
        }
        // On macOS the OPTIONS action of GWClient's global action list is disposed too, whichever
        // list is being emptied.
        if (OS.isMacOS())
        {
            GWClient.getGwClientActionList()
                    .getAction(ActionKey.OPTIONS).disposeAction();
        }
    }
}
