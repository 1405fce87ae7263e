package com.novell.gw.directory;

/**
 * This interface is used to set up callbacks for the GroupWise Admin API.
 * 
 * @recommend To implement callbacks, your implementation class must implement the 
 * GwCallBack interface.
 * 
 * @see GwDirObject#callBacksOn
 * @visibility public
 */
public interface GwCallBack
{
    /**
     * This method is executed when a call back is caught. Your class
     * must implement GwCallBack and the callBack method. The table
     * below describes the callBack parameters.
     * 
     * @param callBackId    The callback ID for the GroupWise callback.
     * 
     * @param type          The object type (DHO type, for instance) 
     *                      associated with callback.
     * 
     * @param fdn           The object distinguished name associated with 
     *                      the callback.
     * @return              1 = DO MORE     (keep checking); 
     *                      0 =    SKIP     ($co file for this item only);  
     *                      -1 = FORCE QUIT (one item + skip $co entire pass); 
     *                      -2 =        QUIT (one item + no more $co's). 
     * 
     * 
     * @see GwDirObject#callBacksOn
     * @see GwDirObject#callBacksOff
     * 
     * @visibility public
     */
    public int callBack(int callBackId,
                        int type,
                        String fdn);

}
