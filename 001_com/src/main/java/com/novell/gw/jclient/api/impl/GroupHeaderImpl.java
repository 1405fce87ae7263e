/*
 * Wraps a native GroupHeader as an API group header, keeping a typed reference beside the base
 * item so that its value lookup can pass the folder's native form.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.GroupHeader;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

public class GroupHeaderImpl extends ItemImpl implements IGroupHeader
{
	GroupHeader groupHeader;
	
	GroupHeaderImpl(GroupHeader gr){
        super(gr);
        this.groupHeader = (GroupHeader)this.item;
	}
	
	public String toString(){
        return groupHeader.toString();
    }
    
    public GroupHeader getNativeGroupHeader() {
        return (GroupHeader)getNativeItem();
    }
    
    /**
     * The folder is unwrapped, so it must be non-null.
     */
    public String getValue(int columnId, IFolder folder){
        return groupHeader.getValue(columnId, folder.getNativeFolder());
    }
}
