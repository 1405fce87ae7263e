/*
 * Wraps a native junk-mail address list. Before any native call, each index-taking accessor except
 * moveItem's destination runs rangeCheck, which asks native code for the current size and throws
 * IndexOutOfBoundsException outside 0 to size-1. Size, address-type filter, sort and add calls go
 * straight through. Last-used dates arrive in engine time and are converted to Date by
 * EngineUtils. dispose frees the native list once.
 */
package com.novell.gw.engine;

import java.util.Date;

public class JunkMailList
{

    private int pJunkMailList = 0;


    private native int getSize(int pJunkMailList);
    private native int setAddressTypeFilter(int pJunkMailList, int addressTypeFilter);
    private native boolean sort(int pJunkMailList, int sortCol, boolean ascending);
    private native int addItem(int pJunkMailList, String address);
    private native boolean deleteItem(int pjunkMailList, int index);
    private native boolean moveItem(int pJunkMailList, int srcIdx, int destSrcIdx);
    private native String getItemAddress(int pJunkMailList, int index);
    private native int getItemAddressType(int pJunkMailList, int index);
    private native int getItemListType(int pJunkMailList, int index);
    private native int getItemUseCount(int pJunkMailList, int index);
    private native long getItemLastUsedDate(int pJunkMailList, int index);
    private native String getItemLastUsedDateString(int pJunkMailList, int index);
    private native void dispose(int pJunkMailList);

    /**
     * Rejecting 0 here means a new instance always starts with a nonzero native value.
     */
    JunkMailList(int pJunkMailList)
    {
        if (pJunkMailList == 0)
        {
            throw new NullPointerException();
        }

        this.pJunkMailList = pJunkMailList;
    }

    public int getSize()
    {
        return getSize(pJunkMailList);
    }
    
    public int setAddressTypeFilter(int addressTypeFilter)
    {
        return setAddressTypeFilter(pJunkMailList, addressTypeFilter);
    }
    
    public boolean sort(int column, boolean isAscending)
    {
        return sort(pJunkMailList, column, isAscending);
    }
    
   
    /**
     * Not range-checked; returns whatever int the native add produces.
     */
    public int addItem(String address)
    {
        return addItem(pJunkMailList, address);
    }
    
    public boolean deleteItem(int index)
    {
    	rangeCheck(index);
        return deleteItem(pJunkMailList, index);
    }
    
    /**
     * Only srcIdx is checked; destIdx goes to native code unchecked.
     */
    public boolean moveItem(int srcIdx, int destIdx)
    {
    	rangeCheck(srcIdx);
        return moveItem(pJunkMailList, srcIdx, destIdx);
    }
    
    
    public String getItemAddress(int index)
    {
    	rangeCheck(index);
        return getItemAddress(pJunkMailList, index);
    }
    
    public int getItemAddressType(int index)
    {
    	rangeCheck(index);
        return getItemAddressType(pJunkMailList, index);
    }
    
    public int getItemListType(int index)
    {
    	rangeCheck(index);
        return getItemListType(pJunkMailList, index);
    }
    
    public int getItemUseCount(int index)
    {
    	rangeCheck(index);
        return getItemUseCount(pJunkMailList, index);
    }
    
    /**
     * Converts the native engine-time value to a java.util.Date through
     * EngineUtils.flaimTimeToDate.
     */
    public Date getItemLastUsedDate(int index)
    {
    	rangeCheck(index);
        return EngineUtils.flaimTimeToDate(getItemLastUsedDate(pJunkMailList, index));
    }
    
    public String getItemLastUsedDateString(int index)
    {
    	rangeCheck(index);
        return getItemLastUsedDateString(pJunkMailList, index);
    }
    
    /**
     * Size is re-read on every call, so it reflects adds, deletes and a changed address-type
     * filter. Example: with size 3, indexes 0 to 2 pass; 3 or -1 throw "Index: 3, Size: 3" or
     * "Index: -1, Size: 3".
     */
    private void rangeCheck(int index)
    {
        int size = getSize(pJunkMailList);
        if (index < 0 || index >= size)
        {
            throw new IndexOutOfBoundsException("Index: " + index
                    + ", Size: " + size);
        }
    }
    
    /**
     * Sets the value to 0 after freeing, so a second call or finalize does not free it again.
     */
    public void dispose()
    {
        if (pJunkMailList != 0)
        {
        	dispose(pJunkMailList);
            pJunkMailList = 0;
        }
    }

    protected void finalize() throws Throwable
    {
        dispose();
        super.finalize();
    }
}
