/*
 * Holds a native view handle, taken from domToken, and releases it through cleanup when garbage
 * collected; add and set pass view numbers to native code.
 */
package com.novell.gw.directory;

public
class FView
{
    private int ptr;
    private boolean ownedByBrowser = false;

    FView(int domToken)
    {
        ptr = domToken;
    }
    protected void finalize() throws Throwable {
        try {
            cleanup();
        } finally {
            ptr = 0;
            super.finalize();
        }
    }

    public native void
        add(int iView);
                    
    public native void
        set(int iView);

    private native void
        cleanup();

    private static native void initIDs();

    static {
        initIDs();
    }
}
