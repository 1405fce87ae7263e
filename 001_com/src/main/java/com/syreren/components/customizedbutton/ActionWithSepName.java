/*
 * Pairs an action with the label shown for it in the popup menu; a null action with "-" stands for
 * a separator.
 */
package com.syreren.components.customizedbutton;

import javax.swing.Action;

public class ActionWithSepName
{

    public ActionWithSepName(Action action, String name)
    {
        this.action = action;
        displayName = name;
    }

    public Action getAction()
    {
        return action;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    private Action action;
    private String displayName;

}
