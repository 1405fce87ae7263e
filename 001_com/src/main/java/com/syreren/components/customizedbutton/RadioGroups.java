/*
 * Makes a set of SameButtonGroup instances act like radio buttons, so that selecting one group
 * deselects all the others.
 */
package com.syreren.components.customizedbutton;

import java.util.Vector;

public class RadioGroups
{
    Vector groups = new Vector();
    SameButtonGroup currectSelection = null;
    
    public void add(SameButtonGroup button)
    {
        groups.add(button);
        selectGroup(button);
        button.setGroup(this);
    }
    
    public void selectGroup(SameButtonGroup group)
    {
        // Each deselected group calls back into this method; the callback returns at once because
        // that group is no longer selected.
        if (group.isGroupSelected() && currectSelection != group)
        {
            currectSelection = group;
            for (int i=0; i<groups.size(); i++)
            {
                SameButtonGroup g = (SameButtonGroup)groups.elementAt(i);
                if (g != currectSelection)
                {
                    g.setSelected(false);
                }
            }
        }
    }
}
