/*
 * Caching decorator over another IGroupHeader: value lookups are remembered per column until
 * clearCachedValues, and every other call goes straight through to the wrapped header.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.GroupHeader;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class GroupHeaderImpl_Cached extends ItemImpl_Cached implements IGroupHeader
{
	private static final Logger logger = Logger.getLogger( GroupHeaderImpl_Cached.class );

	private IGroupHeader groupHeader;
	
	GroupHeaderImpl_Cached(IGroupHeader gr){
        super(gr);
        this.groupHeader = (IGroupHeader)this.item;
	}
	
	public void clearCachedValues(){
	    super.clearCachedValues();
	    cacheGetValue.clear();
	}
    private Map<Integer,String> cacheGetValue = new HashMap<Integer, String>();
    public String getValue(int columnId, IFolder folder){
        // The cache key is the column id alone, so a later call with another folder gets the first
        // folder's value; a null value reads as a miss and is fetched again.
        String ret = cacheGetValue.get(columnId);
        if(ret==null){
            ret = groupHeader.getValue(columnId, folder);
            cacheGetValue.put(columnId, ret);
        }
        return ret;
    }
        
	public String toString(){
        return groupHeader.toString();
    }

    public GroupHeader getNativeGroupHeader() {
        return groupHeader.getNativeGroupHeader();
    }
}
