/*
 * Wraps a native junk-mail list manager. createList and getList turn native list values into
 * JunkMailList objects, whose constructor throws NullPointerException when the native call returns
 * 0. apply and isDirty forward to native code. dispose frees the manager once; finalize calls
 * dispose as a fallback.
 */
package com.novell.gw.engine;

public class JunkMailListManager
{

    private int pJMListMgr = 0;

    private native void apply(int pJMListMgr);
    private native int createList(int pJMListMgr, int listType, int addressType) throws EngineException;
    private native int getListEx(int pJMListMgr, int listType, int addressType) throws EngineException;
    private native boolean isDirty(int pJMListMgr);
    private native void dispose(int pJMListMgr);

    /**
     * Zero is rejected, so a constructed manager always starts with a nonzero native value.
     */
    JunkMailListManager(int pJMListMgr)
    {
        if (pJMListMgr == 0)
        {
            throw new NullPointerException();
        }

        this.pJMListMgr = pJMListMgr;
    }
    
    
    
    public void apply()
    {
        apply(pJMListMgr);
    }
    
    public JunkMailList createList(int listType, int addrType) throws EngineException
    {
        int pGWJMList = createList(pJMListMgr, listType, addrType);
        return new JunkMailList(pGWJMList);
        
    }
    

    /**
     * Uses the native getListEx, passing addressTypeFilter as its address-type argument.
     */
    public JunkMailList getList(int listType, int addressTypeFilter) throws EngineException
    {
        int pJMList = getListEx(pJMListMgr, listType, addressTypeFilter);
        return new JunkMailList(pJMList);
    }
    
    
    public boolean isDirty()
    {
        return isDirty(pJMListMgr);
    }

    /**
     * Setting the value to 0 after freeing keeps a later dispose or finalize from freeing it
     * twice.
     */
    public void dispose()
    {
        if (pJMListMgr != 0)
        {
        	dispose(pJMListMgr);
            pJMListMgr = 0;
        }
    }

    protected void finalize() throws Throwable
    {
        dispose();
        super.finalize();
    }
}
