package com.novell.gw.util;

import com.novell.gw.directory.GwDirContext;

/**
Used to store static data that can be used by classes in this packge.
The data stored here can be shared by various threads.
*/
public class CommonStatic
{
    //store current top level context
    private static GwDirContext ictx = null;

  // mount point, only reported on Linux
  private static String linuxMountPoint = null;
  private static Object mntPntlock = new Object();


    public static final GwDirContext getInitialContext()
    {
        return ictx;
    }

    public static final void setInitialContext(GwDirContext ctx)
    {
        ictx = ctx;
    }
  public static String getLinuxMountPoint(){
    String tmp=null;
    // Off Linux this is always null, even if a value was set.
    if (PlatformCheck.isPlatformLinux()){
      synchronized (mntPntlock) {
        tmp=linuxMountPoint;
      }
    }
    return tmp;
  }

  public static void setLinuxMountPoint(String linuxMountPoint_){
    synchronized (mntPntlock) {
      // Cleared first, so a null argument removes the stored point; other values are stored
      // trimmed.
      linuxMountPoint=null;
      if (linuxMountPoint_!=null){
        linuxMountPoint = linuxMountPoint_.trim();
      }
    }
  }
}
