/*
 * Pairs a group header and its display label with the item list that holds the group's collapsed
 * state. The collapsed flag is read once, in the constructor. collapse() changes the list but not
 * this flag, so isCollapsed and toString report the state at construction.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItemList;

public class GroupLabel
{
    private boolean isCollapsed = false;
    private IGroupHeader groupHeader;
    private String label;
    private IItemList itemList;
    
    public GroupLabel(IGroupHeader groupHeader, IItemList itemList, String label)
    {
        this.groupHeader = groupHeader;
        this.itemList = itemList;
        this.label = label;
        this.isCollapsed = this.itemList.isCollapsed(groupHeader);
        
    }
    public String getLabel()
    {
        return label;
    }

    public boolean isCollapsed()
    {
        return isCollapsed;
    }

    public IGroupHeader getGroupHeader()
    {
        return groupHeader;
    }

    /**
     * Passing true collapses the group in the item list, and false expands it.
     */
    public void collapse(boolean selected)
    {
        if (selected)
            itemList.collapse(groupHeader);
        else
            itemList.expand(groupHeader);
    }
    
    /**
     * Builds text such as "GroupLabel: Today; collapsed;".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("GroupLabel: ");
        sb.append(label);
        sb.append(";");
        
        if (isCollapsed)
            sb.append(" collapsed;");
        else
            sb.append(" expanded;");
        
        return sb.toString();
    }
}
