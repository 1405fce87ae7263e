/*
 * Wraps a native junk-mail object. It reports the master enable switch, fills new JunkMailSettings
 * objects from native code, writes settings back, and hands out a JunkMailListManager built from a
 * native list-manager value. dispose frees the native object once; finalize calls it as a
 * fallback.
 */
package com.novell.gw.engine;

public class JunkMail
{

    public static final int LIST_TYPE_ALL = 0;
    public static final int LIST_TYPE_TRUST = 1;
    public static final int LIST_TYPE_BLOCK = 2;
    public static final int LIST_TYPE_JUNK = 3;
    public final static int ADDRESS_TYPE_NONE = 8;
    public final static int ADDRESS_TYPE_ALL = 0;
    public final static int ADDRESS_TYPE_ADDRESS = 1;
    public final static int ADDRESS_TYPE_DOMAIN = 2;

    private int pJunkMail = 0;

    private native boolean isJunkMailMasterEnabled(int pJunkMail);
    private native int getListManager(int pJunkMail);
    private native void getSettings(int pJunkMail, JunkMailSettings settings);
    private native void setSettings(int pJunkMail, JunkMailSettings settings);
    private native void dispose(int pJunkMail);

    /**
     * Package-private; the given value is stored without a zero check.
     */
    JunkMail(int pJunkMail)
    {
        this.pJunkMail = pJunkMail;
    }

    public boolean isJunkMailMasterEnabled()
    {
        return isJunkMailMasterEnabled(pJunkMail);
    }

    /**
     * Allocates a new settings object on each call, and native getSettings fills in its fields.
     */
    public JunkMailSettings getSettings()
    {
        JunkMailSettings settings = new JunkMailSettings();

        getSettings(pJunkMail, settings);
        return settings;
    }

    /**
     * A null argument is silently ignored and no native call is made.
     */
    public void setSettings(JunkMailSettings settings) throws EngineException
    {
        if (settings != null)
            setSettings(pJunkMail, settings);
    }

    /**
     * The JunkMailListManager constructor throws NullPointerException if the native call returns
     * 0.
     */
    public JunkMailListManager getListManager() throws EngineException
    {
        int pJMListMgr = getListManager(pJunkMail);
        return new JunkMailListManager(pJMListMgr);
    }

    public void dispose()
    {
        if (pJunkMail != 0)
        {
            dispose(pJunkMail);
            pJunkMail = 0;
        }
    }

    protected void finalize() throws Throwable
    {
        dispose();
        super.finalize();
    }
}
