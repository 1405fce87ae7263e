package com.novell.gw.engine;

/**
 * Login related Parameters used for connecting to the remote Groupwise Server
  */
public class LoginParameters
{
    // C method declarations for class GWLoginParms

    //constructors
    private native int  create();
    
    // get methods
    private native String   getUserId(int pGWParams);
    private native String   getPassword(int pGWParams);
    private native String   getPathToHost(int pGWParams);
    private native String   getPathToCache(int pGWParams);
    private native String   getPathToRemote(int pGWParams);
    private native String   getIpAddress(int pGWParams);
    private native int      getPort(int pGWParams);
    private native boolean  getSafeMode(int pGWParams);
    
    // set methods
    private native void setUserId(int pGWParams, String userId);
    private native void setPassword(int pGWParams, String password);
    private native void setPathToHost(int pGWParams, String hostPath);
    private native void setPathToCache(int pGWParams, String cachePath);
    private native void setPathToRemote(int pGWParams, String remotePath);
    private native void setIpAddress(int pGWParams, String ip);
    private native void setPort(int pGWParams, int port);
    
    // destructor
    private native void dispose(int pGWParams);
    
  
    // Field for Native Pointer
    //  the user should not have to know the address of the GWLoginParms 
    private int pGWParams;
    
    // Field to store the state of the Native GWLoginParms Object so it can
    //   't be deleted twice
    private boolean m_bNeedsDeleting;

    
    // Public java methods
    public LoginParameters(int pGWParms)
    {
        // Wraps a native object owned elsewhere. m_bNeedsDeleting stays false, so dispose() and
        // finalize() never free it.
        this.m_bNeedsDeleting = false;  // this will be used in dispose and finalize
        this.pGWParams = pGWParms;
    }

    public LoginParameters()
    {
        // This instance created the native object and owns it, so dispose() frees it.
        this.m_bNeedsDeleting = true;   // this will be used in dispose and finalize
        this.pGWParams = create();
    }

    /**
     * Returns 0 once an owned object has been disposed.
     */
    public int getPointer()
    {
        return pGWParams;
    }

    public String getUserId()
    {
        // A zero pointer, as after dispose(), yields null here. The int and boolean getters below
        // yield 0 and false in the same case.
        return ((pGWParams != 0) ? getUserId(pGWParams) : null);
    }

    public String getPassword()
    {
        return ((pGWParams != 0) ? getPassword(pGWParams) : null);
    }

    public String getPathToHost()
    {
        return ((pGWParams !=0) ? getPathToHost(pGWParams) : null);
    }

    public String getPathToCache()
    {
        return ((pGWParams !=0) ? getPathToCache(pGWParams) : null);
    }

    public String getPathToRemote()
    {
        return ((pGWParams !=0) ? getPathToRemote(pGWParams) : null);
    }
    
    public String getIpAddress()
    {
        return((pGWParams != 0) ? getIpAddress(pGWParams) : null);
    }
    
    public int getPort()
    {
        return ((pGWParams != 0) ? getPort(pGWParams) : 0 );
    }
    
    public boolean getSafeMode()
    {
        return ((pGWParams != 0) ? getSafeMode(pGWParams) : false );
    }
    
    public void setUserId(String userId)
    {
        // Unlike the getters, the setters pass the pointer through without checking it for zero.
        setUserId(pGWParams, userId);
    }

    public void setPassword(String password)
    {
        setPassword(pGWParams, password);
    }

    public void setPathToHost(String pathToHost)
    {
        setPathToHost(pGWParams, pathToHost);
    }

    public void setPathToCache(String pathToCache)
    {
        setPathToCache(pGWParams, pathToCache);
    }

    public void setPathToRemote(String pathToRemote)
    {
        setPathToRemote(pGWParams, pathToRemote);
    }

    public void setIpAddress(String ipAddress)
    {
        setIpAddress(pGWParams, ipAddress);
    }

    public void setPort(int port)
    {
        setPort(pGWParams, port);
    }
    
    public void dispose()
    {
        // this will allow dispose only once
        if (pGWParams != 0 && m_bNeedsDeleting)
        {
            dispose(pGWParams);
            pGWParams = 0;
        }
    }
    
    protected void finalize() throws Throwable
    {
        // Frees an owned object that was never disposed explicitly. After an explicit dispose()
        // this does nothing.
        dispose();
        super.finalize();
    }
}
