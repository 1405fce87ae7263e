package com.novell.gw.admin.directory.util;

import com.novell.gw.util.Debug;

/**
 * Path.java
 * 
 * <H2>Overview</H2>This class provides conversion between local path and UNC path.
 * 
 * <H2>Limitations/Constraints/Assumptions</H2> This implementation is limited to calling
 * functionality from the GWADJ1 native library.
 */
public class Path
{
    // required for "native" library adventure
    static
    {
        // Runs when the class initialises. If the library cannot be loaded, the first use of Path
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("GWADJ1");
    } // end static initializer

    //*************************************************************************
    // constructor
    public Path(String path)
    {
        // A null path is only traced and is still handed to init.
        if (path == null)
        {
            Debug.trace("\n  *** util.Path constructor: NULL value used *** \n");
        }
        init(path);
    }

    // -- native methods -----
    private native void init(String path);

    /**
     * Called only from finalize.
     */
    private native void cleanup();

    /**
     * Returns the UNC path pointing to this local file path. If there is no UNC match, then a
     * zero-length string is returned.
     * 
     * @return A String UNC , or zero-length string if there is no match.
     */
    public native String getUNCPath();

    //*************************************************************************
    public native String getLocalPath();

    //*************************************************************************
    /**
     * Returns the UNC path pointing to this local file path.
     * If there is no UNC match, then the local path is returned.
     * 
     * @return the UNC path, or the local path if there is no UNC match.
     */
    public String getPathTryUnc()
    {
        String str = getUNCPath();
        // An empty UNC string means there is no match, so the local path is returned instead.
        if (str.length() == 0)
        {
            str = getLocalPath();
        }
        return str;
    }

    //*************************************************************************
    //---------------
    // protected methods
    //---------------
    protected void finalize() throws Throwable
    {
        try
        {
            cleanup();
        }
        finally
        {
            // reset the ptr value before super.finalize() called
            ptr = 0;
            // ptr is zeroed even when cleanup throws, and this happens before the superclass
            // finalizer runs.
            super.finalize();
        }
    }

    //*************************************************************************
    public String toString()
    {
        return new StringBuffer().append(getLocalPath()).append(", ").append(getUNCPath()).toString();
    }

    //*************************************************************************
    //DATA MEMBERS
    private int ptr;

} // end Path
