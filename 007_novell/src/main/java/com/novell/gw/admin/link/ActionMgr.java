/*
 * Keeps one shared instance of each of the 19 link actions in static fields, hands them out
 * through getters, and recalculates all their enabled states in stateChanged. Most actions call
 * stateChanged after their own work, so a user action refreshes the whole set. Each updateEnable
 * looks at the focused internal frame or at the domain selected in the toolbar.
 */
package com.novell.gw.admin.link;

/**
 * Holds on to the link actions so they can be easily referenced statically,
 * and refreshes their enabled state.
 */
public class ActionMgr
{
    /**
     * Created once at class initialisation and never reassigned, so each getter always returns the
     * same object. These fields must stay declared above actionA, because static initialisers run
     * in textual order and an array declared earlier would be filled with nulls.
     */
    private static LinkAction actionEditDefaultLinks = new ActionEditDefaultLinks();
    private static LinkAction actionEditLink = new ActionEditLink();
    private static LinkAction actionEditMultiple = new ActionEditMultiple();
    private static LinkAction actionEditSave = new ActionEditSave();
    private static LinkAction actionEditSync = new ActionEditSync();
    private static LinkAction actionEditUndo = new ActionEditUndo();
    private static LinkAction actionFileOpen = new ActionFileOpen();
    private static LinkAction actionHelpContents = new ActionHelpContents();
    private static LinkAction actionSearchFind = new ActionSearchFind();
    private static LinkAction actionViewDomainLinks = new ActionViewDomainLinks();
    private static LinkAction actionViewGatewayHop = new ActionViewGatewayHop();
    private static LinkAction actionViewLinkHop = new ActionViewLinkHop();
    private static LinkAction actionViewLinkPath = new ActionViewLinkPath();
    private static LinkAction actionViewPOLinks = new ActionViewPOLinks();
    private static LinkAction actionViewSelectedDom = new ActionViewSelectedDom();
    private static LinkAction actionViewSelectedPO = new ActionViewSelectedPO();
    private static LinkAction actionWindowCascade = new ActionWindowCascade();
    private static LinkAction actionWindowCloseAll = new ActionWindowCloseAll();
    private static LinkAction actionWindowTile = new ActionWindowTile();

    /**
     * List of "All" actions, used to refresh their enabled state.
     */
    private static LinkAction[] actionA =
    {
        actionEditDefaultLinks,
        actionEditLink,
        actionEditMultiple,
        actionEditSave,
        actionEditSync,
        actionEditUndo,
        actionFileOpen,
        actionHelpContents,
        actionSearchFind,
        actionViewDomainLinks,
        actionViewGatewayHop,
        actionViewLinkHop,
        actionViewLinkPath,
        actionViewPOLinks,
        actionViewSelectedDom,
        actionViewSelectedPO,
        actionWindowCascade,
        actionWindowCloseAll,
        actionWindowTile
    };

    /**
     * Updates the enabled state of every action.
     */
    public static void stateChanged()
    {
        // Calls updateEnable on each action in array order. A new action needs an entry in actionA
        // as well as a field, or it will never be refreshed. ActionEditSave and ActionEditUndo are
        // updated too, although their isEnabled overrides answer false.
        for (int i = 0; i < actionA.length; i++)
            actionA[i].updateEnable();
    }

    /*
     * List of getAction<name> methods.
     */

    public static LinkAction getActionEditDefaultLinks()
    {
        // Each getter returns the shared instance instead of a new one, so every holder of an
        // action sees the enabled state that stateChanged sets on it.
        return actionEditDefaultLinks;
    }

    public static LinkAction getActionEditLink()
    {
        return actionEditLink;
    }

    public static LinkAction getActionEditMultiple()
    {
        return actionEditMultiple;
    }

    public static LinkAction getActionEditSave()
    {
        return actionEditSave;
    }

    public static LinkAction getActionEditSync()
    {
        return actionEditSync;
    }

    public static LinkAction getActionEditUndo()
    {
        return actionEditUndo;
    }

    public static LinkAction getActionFileOpen()
    {
        return actionFileOpen;
    }

    public static LinkAction getActionHelpContents()
    {
        return actionHelpContents;
    }

    public static LinkAction getActionSearchFind()
    {
        return actionSearchFind;
    }
    
    public static LinkAction getActionViewDomainLinks()
    {
    	return actionViewDomainLinks;
    }
    
    public static LinkAction getActionViewGatewayHop()
    {
    	return actionViewGatewayHop;
    }

    public static LinkAction getActionViewLinkHop()
    {
        return actionViewLinkHop;
    }

    public static LinkAction getActionViewLinkPath()
    {
        return actionViewLinkPath;
    }

    public static LinkAction getActionViewPOLinks()
    {
        return actionViewPOLinks;
    }

    public static LinkAction getActionViewSelectedDom()
    {
        return actionViewSelectedDom;
    }

    public static LinkAction getActionViewSelectedPO()
    {
        return actionViewSelectedPO;
    }

    public static LinkAction getActionWindowCascade()
    {
        return actionWindowCascade;
    }

    public static LinkAction getActionWindowCloseAll()
    {
        return actionWindowCloseAll;
    }

    public static LinkAction getActionWindowTile()
    {
        return actionWindowTile;
    }
}
