/*
 * Wraps a native browse over directory records, held behind the integer handle ptr, so callers can
 * position it by object, type and name, type and value, or key; step forward or backward; count
 * entries; and compare records or find neighbouring ones by DRN. Each public navigation method
 * calls its native counterpart first and then checkIOStatus, which reads the native I/O status and
 * turns a failing status into a CommunicationException, so the status must be read right after the
 * call it belongs to. close and finalize both release the native side and clear ptr and fDoc.
 * clone asks the native layer for a second browse handle and shares the same FDoc.
 */
package com.novell.gw.directory;

import com.novell.gw.util.Debug;

import javax.naming.CommunicationException;

public
class FObjIterator implements Cloneable
{
    /**
     * Handle given to the constructor; close and finalize reset it to 0.
     */
    private int ptr;
    /**
     * Set through setFDoc and cleared by close, so calling createFkey before setFDoc or after
     * close throws a NullPointerException.
     */
    private FDoc fDoc;

    private native int moveIterTo(FObj object);

    private native int moveIterTo(int type, String strType);

    private native int moveIterTo(int iType, int iTypeVal);

    private native int moveIterTo(FObj object, int type);

    private native int moveIterTo(int type, String strType, int value);

    private native int moveIterTo(FKey iKey_p, int type);

    private native int startIter();

    private native int startIterFromEnd();

    public native int skip(int count);

    private native boolean hasMoreElements();

    private native boolean hasPrevElements();

    private native int getIOStatus();

    private native Object nextElement();

    private native Object prevElement();

    private native int compareIterRecsByDrn(int drn1, int drn2);

    private native int getAdjacentIterDrn(int drn, boolean forward);

    private native int getIndexCount();

    public native int getCurrentDirection();

    public native void setBufferSize(int bytes);

    public native int getBufferSize();

    private native void cleanup();

    private native int cloneFDSBrowse();

    private static native void initIDs();

    static {
        // Runs once when the class loads, before any instance's native methods can be called.
        initIDs();
    }

    FObjIterator(int ptr)
    {
        this.ptr = ptr;
    }
    private void checkIOStatus() throws CommunicationException
    {
        // Only statuses whose second-lowest byte is 0x82 count as errors: 0x8204 masks to 0x8200
        // and throws, while 0x8104 masks to 0x8100 and passes.
        int status = getIOStatus();
        if ((status & 0xFF00) == 0x8200)
        {
                // The message carries the status in upper-case hex; for example 0x8204 gives "
                // (0x8204)".
                String hex = Integer.toHexString(status).toUpperCase();
                String s = "  (0x" + hex + ")";
                throw new CommunicationException(s);
        }
    }

    public void close()
    {
        // cleanup sits inside try so that fDoc and ptr are cleared even if it throws; a second
        // close reaches cleanup again with ptr already 0.
        try {
            cleanup();
        } finally {
            fDoc = null;
            ptr = 0;
        }
    }

    public int getCount() throws CommunicationException
    {
        // getIndexCount reports errors only through the I/O status, so the check must pass before
        // the count is returned.
        int count = getIndexCount();
        checkIOStatus();
        return (count);
    }
    
    public void
    setFDoc(FDoc doc)
    {
        fDoc = doc;
    }

    public FDoc
    getFDoc()
    {
        return fDoc;
    }

    public FKey
    createFkey()
    {
        return fDoc.getKey();
    }

    public Object clone() {
        
        // The copy gets its own native handle from cloneFDSBrowse but the same FDoc object; a
        // failing status is handed to Debug.traceException and the copy is still returned.
        FObjIterator newObj = new FObjIterator(cloneFDSBrowse());
        newObj.setFDoc( fDoc );
        try { 
            checkIOStatus();
        }
        catch (CommunicationException e) {
            Debug.traceException(e);
        }
        return (newObj);
    }

    /**
     * Releases the native browse for an iterator that was never closed; super.finalize runs in
     * finally, so it happens even if cleanup throws.
     */
    protected void finalize() throws Throwable {
        try {
            cleanup();
        } finally {
            fDoc = null;
            ptr = 0;
            super.finalize();
        }
    }

    public int compareRecsByDrn(int drn1, int drn2) throws CommunicationException
    {
        int result = compareIterRecsByDrn(drn1, drn2);
        checkIOStatus();
        return result;
    }

    public int getAdjacentDrn (int drn, boolean up) throws CommunicationException {
        int newDrn = getAdjacentIterDrn( drn, up );
        checkIOStatus();
        return newDrn;
    }

    /**
     * Like every wrapper below, this returns the native result only after checkIOStatus passes, so
     * a failed read surfaces as a CommunicationException rather than as a false end of data.
     */
    public boolean hasMore() throws CommunicationException {
        boolean result = hasMoreElements();
        checkIOStatus();
        return result;
    }

    public boolean hasPrev() throws CommunicationException {
        boolean result = hasPrevElements();
        checkIOStatus();
        return result;
    }

    /**
     * Each moveTo overload forwards its arguments unchanged to the matching native moveIterTo and
     * returns the native int result.
     */
    public int moveTo( FObj obj ) throws CommunicationException {
        int result = moveIterTo( obj );
        checkIOStatus();
        return result;
    }

    public int moveTo( FObj obj, int dir ) throws CommunicationException {
        int result = moveIterTo( obj, dir);
        checkIOStatus();
        return result;
    }

    public int moveTo( int iType, String strType ) throws CommunicationException {
        int result = moveIterTo( iType, strType );
        checkIOStatus();
        return result;
    }

    public int moveTo( int iType, String strType, int dir ) throws CommunicationException {
        int result = moveIterTo( iType, strType, dir );
        checkIOStatus();
        return result;
    }
    public int moveTo( int iType, int iTypeVal ) throws CommunicationException {
        int result = moveIterTo( iType, iTypeVal );
        checkIOStatus();
        return result;
    }

    public int moveTo( FKey iKey, int dir ) throws CommunicationException {
        int result = moveIterTo( iKey, dir );
        checkIOStatus();
        return result;
    }

    public Object next() throws CommunicationException {
        Object result = nextElement();
        checkIOStatus();
        return result;
    }

    public Object prev() throws CommunicationException {
        Object result = prevElement();
        checkIOStatus();
        return result;
    }

    public int	start() throws CommunicationException {
        int result = startIter();
        checkIOStatus();
        return result;
    }

    public int	startFromEnd() throws CommunicationException {
        int result = startIterFromEnd();
        checkIOStatus();
        return result;
    }
}
