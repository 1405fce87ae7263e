/*
 * A ButtonGroup in which every member button shares one selected flag, so selecting or clearing
 * the group applies to all its buttons; a RadioGroups instance can make several such groups
 * exclude each other.
 */
package com.syreren.components.customizedbutton;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;

@Deprecated
public class SameButtonGroup extends ButtonGroup
{
    protected Vector buttons = new Vector();
    private boolean groupSelected;
    private boolean blocked;
    private RadioGroups radioGroups;

    public SameButtonGroup(boolean groupSelected)
    {
        this.groupSelected = groupSelected;
    }

    public void add(AbstractButton b)
    {
        if (b == null)
        {
            return;
        }
        buttons.addElement(b);
        b.getModel().setGroup(this);
        // A newly added button takes on the group's current state.
        b.setSelected(groupSelected);
    }

    public void remove(AbstractButton b)
    {
        if (b == null)
        {
            return;
        }
        buttons.removeElement(b);
        b.getModel().setGroup(null);
    }

    public Enumeration getElements()
    {
        return buttons.elements();
    }

    public ButtonModel getSelection()
    {
        return null;
    }

    /**
     * The requested value b is ignored and the group's own flag is applied again; together with
     * isSelected, this keeps a member's model from diverging from the group.
     */
    public void setSelected(ButtonModel m, boolean b)
    {
        if (m != null)
        {
            setSelected(groupSelected);
        }
    }

    public boolean isSelected(ButtonModel m)
    {
        return groupSelected;
    }

    public int getButtonCount()
    {
        if (buttons == null)
        {
            return 0;
        } else
        {
            return buttons.size();
        }
    }

    public void setSelected(boolean b)
    {
        if (!blocked)
        {
            // The blocked flag stops re-entry, because each btn.setSelected can call back into
            // this group through setSelected(ButtonModel, boolean). Once the loop ends, the
            // RadioGroups instance is told so that it can clear the other groups.
            blocked = true;
            groupSelected = b;
            int size = buttons.size();
            for (int i = 0; i < size; i++)
            {
                AbstractButton btn = (AbstractButton)buttons.elementAt(i);
                btn.setSelected(groupSelected);
            }
            blocked = false;
            if (radioGroups != null)
            {
                radioGroups.selectGroup(this);
            }
        }
    } 
    public boolean isGroupSelected()
    {
        return groupSelected;
    }

    public void setGroup(RadioGroups radioGroups)
    {
        this.radioGroups = radioGroups;
    }
}
