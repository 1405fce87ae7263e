package com.novell.gw.engine;

/**
 * Junk Mail Settings class for a libgwn user.
 * A default instance of this class has all the junkmail settings
 * unlocked with default enabled false.
 */
public class JunkMailSettings
{
    /**
     * Runs once when the class is loaded, so the native side has resolved its field IDs before any
     * instance is created or handed to it.
     */
    static
    {
        jniInitIDs();
    }
    
    private static native void jniInitIDs();

    // field names are looked up by the native code
    private boolean bBlockListEnabled               = false;
    private boolean bJunkListEnabled                = false;
    private boolean bJunkPABEnabled                 = false;
    private boolean bJunkICalPABEnabled             = false;
    private boolean bFolderAutoRemoveEnabled        = false;
    /**
     * Retention in days, as getFolderRetention() documents. It starts at 0 with auto-remove
     * disabled, and no range is enforced on it anywhere in this class.
     */
    private int     iFolderRetention                = 0;
    
    /**
     * There is one lock flag per setting above. No setter reads them, so a locked value can still
     * be changed through the setters. set() copies them, but equals() ignores them.
     */
    private boolean bBlockListEnabledLocked         = false;
    private boolean bJunkListEnabledLocked          = false;
    private boolean bJunkPABEnabledLocked           = false;
    private boolean bJunkICalPABEnabledLocked       = false;
    private boolean bFolderAutoRemoveEnabledLocked  = false;
    private boolean bFolderRetentionLocked          = false;
    
    /**
     * Returns whether the Junk Email Block List is enabled for this user.
     * @return is the Junk Email Block List enabled.
     */
    public boolean isBlockListEnabled()
    {
        return bBlockListEnabled;
    }

    /**
     * Returns whether the Junk Email Allow List is enabled for this user.
     * @return is the Junk Email Allow List enabled.
     */
    public boolean isJunkListEnabled()
    {
        return bJunkListEnabled;
    }
    
    /**
     * Returns whether Junk Mail Personal Addressbook is enabled for the user.
     * @return is the Junk Mail Personal Addr Book enabled.
     */
    public boolean isJunkPABEnabled()
    {
        return bJunkPABEnabled;
    }
    
    /**
     * Returns whether Junk Mail Personal iCAL Addressbook is enabled for the user.
     * @return is the Junk Mail Personal iCAL Addr Book enabled.
     */    
    public boolean isJunkICalPABEnabled()
    {
        return bJunkICalPABEnabled;
    }   
    
    /**
     * Returns whether autoremoval of junk mail from the Junk Mail folder is enabled.
     * @return true if autoremoval of junk mail is enabled.
     */
    public boolean isFolderAutoRemoveEnabled() 
    {
        return bFolderAutoRemoveEnabled;
    }   

    /**
     * Returns the number of days that junk mail is held in the Junk Mail folder.
     * @return the number of days items are retained in the junk mail folder.
     */
    public int getFolderRetention() 
    {
        return iFolderRetention;
    }
    
    /**
     * Returns whether the Junk Mail BlockList is locked. User will not be able
     *  to change the value.
     * @return is the Junk Mail BlockList locked.
     */
    public boolean isBlockListEnabledLocked()
    {
        return bBlockListEnabledLocked;
    }
    
    /**
     * Returns whether the Junk Mail AllowList is locked. User will not be able
     *  to change the value.
     * @return is the Junk Mail AllowList locked.
     */
    public boolean isJunkListEnabledLocked()
    {
        return bJunkListEnabledLocked;
    }
    
    /**
     * Returns whether the Junk Mail Private Addressbook is locked. User will 
     * not be able to change the value.
     * @return is the Junk Mail Private Addressbook locked.
     */
    public boolean isJunkPABEnabledLocked()
    {
        return bJunkPABEnabledLocked;
    }
    
    /**
     * Returns whether the Junk Mail ICAL Private Addressbook is locked. User will 
     * not be able to change the value.
     * @return is the Junk Mail ICAL Private Addressbook locked.
     */    
    public boolean isJunkICalPABEnabledLocked()
    {
        return bJunkICalPABEnabledLocked;
    }   
    
    /**
     * Returns whether junk mail folder enable is locked. User will 
     * not be able to change the value.
     * @return is the Junk Mail autoremove setting locked.
     */
    public boolean isFolderAutoRemoveEnabledLocked()
    {
        return bFolderAutoRemoveEnabledLocked;
    }
    
    /**
     * Returns whether the Junk Mail Folder retention time is locked. User will 
     * not be able to change the value.
     * @return is the Junk Mail Folder retention time locked.
     */
    public boolean isFolderRetentionLocked()
    {
        return bFolderRetentionLocked;
    }    
    
    /** @exclude
     * Sets the Junk Email BlockList to be Enabled/Disabled.
     * @param bEnabled true if the BlockList is enable.
     */
    public void setBlockListEnabled(boolean bEnabled)
    {
        // Stores the value without consulting bBlockListEnabledLocked. The other setters behave
        // the same way with their own lock flags.
        bBlockListEnabled = bEnabled;
    }
 
    /**
     * Sets the JunkList (allow list) to be Enabled/Disabled.
     * @param bEnabled true if the allow list is enable.
     */
    public void setJunkListEnabled(boolean bEnabled)
    {
        bJunkListEnabled = bEnabled;
    }
    
    /** @exclude
     * Sets the JunkMail Personal Addressbook to be Enabled/Disabled.
     * @param bEnabled true if the Addressbook is enable.
     */
    public void setJunkPABEnabled(boolean bEnabled)
    {
        bJunkPABEnabled = bEnabled;
    }
    
    /** @exclude
     * Sets the JunkMail iCal Personal Addressbook to be Enabled/Disabled.
     * @param bEnabled true if the Addressbook is enable.
     */
    public void setJunkICalPABEnabled(boolean bEnabled)
    {
        bJunkICalPABEnabled = bEnabled;
    }
    
    /**
     * Sets the whether autoremove of items from the junk mail folder is enabled.
     * @param bEnabled true if autoremoval is enable.
     */
    public void setFolderAutoRemoveEnabled(boolean bEnabled) 
    {
        bFolderAutoRemoveEnabled = bEnabled;
    }
    
    /**
     * Sets the Junk Mail folder's data retention time.
     * @param iRetention the number of days items are retained in the junk mail folder.
     */
    public void setFolderRetention(int iRetention) 
    {
        // Stored as given: zero and negative values are kept unchanged.
        iFolderRetention = iRetention;
    }     
    
    /** @exclude
     * Sets this object with the corresponding values from the parameter.
     * @param oJms JunkMailSettings the object from which the values are to be copied to 
     * the current object.
     */
    public void set(JunkMailSettings oJms)
    {
        // Copies every field, settings and locks alike, so afterwards this object matches oJms in
        // full. oJms must not be null, or the first read throws NullPointerException.
        bBlockListEnabled                 = oJms.bBlockListEnabled;
        bJunkListEnabled                  = oJms.bJunkListEnabled;
        bJunkPABEnabled                   = oJms.bJunkPABEnabled;
        bJunkICalPABEnabled               = oJms.bJunkICalPABEnabled;
        bFolderAutoRemoveEnabled          = oJms.bFolderAutoRemoveEnabled;
        iFolderRetention                  = oJms.iFolderRetention;
        
        // Locks are copied here even though equals() does not compare them.
        bBlockListEnabledLocked           = oJms.bBlockListEnabledLocked;
        bJunkListEnabledLocked            = oJms.bJunkListEnabledLocked;
        bJunkPABEnabledLocked             = oJms.bJunkPABEnabledLocked;
        bJunkICalPABEnabledLocked         = oJms.bJunkICalPABEnabledLocked;
        bFolderAutoRemoveEnabledLocked    = oJms.bFolderAutoRemoveEnabledLocked;
        bFolderRetentionLocked            = oJms.bFolderRetentionLocked;
    }    

    /** @exclude
     * Compares this object against the specified object.
     * @param o Object object with which comparison is to be performed.
     * @return boolean true if all the Junkmail settings (not the locks) are equal.
     */
    public boolean equals(Object o)
    {   
        // Only the six settings count. Two instances that differ only in their lock flags compare
        // equal.
        if(this == o) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if(o instanceof JunkMailSettings) 
        {
            JunkMailSettings oJms = (JunkMailSettings)o;
            if((bBlockListEnabled         == oJms.bBlockListEnabled)    &&
               (bJunkListEnabled          == oJms.bJunkListEnabled)     &&
               (bJunkPABEnabled           == oJms.bJunkPABEnabled)      &&
               (bJunkICalPABEnabled       == oJms.bJunkICalPABEnabled)  &&
               (bFolderAutoRemoveEnabled  == oJms.bFolderAutoRemoveEnabled)  &&
               (iFolderRetention          == oJms.iFolderRetention))
               return true;
            else
               return false;
        }
        else 
            return false;
    }
    
}
