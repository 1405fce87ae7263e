package com.novell.gw.account;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

/**
 * The class used to represent a NNTP account.
 */
public class NntpAccount extends Account 
{
    // types for this account
    private native boolean isDontGetOldMessages( int pAccount );
    /**
     * Each native method takes the account handle first; the public wrappers below always pass the
     * inherited pAccount, never a caller-supplied handle.
     */
    private native boolean isRequiresAuthenticate( int pAccount );
    private native boolean getAutoWatchMyPostings( int pAccount );
    private native boolean getExpandThreads( int pAccount );
    private native int getFolder( int pAccount );
    private native int getMaxDaysOldMessages( int pAccount );
    private native int getNumMessagesPerDownload( int pAccount );
    private native int getAllNNTPFolders( int pAccount );
    private native int getNewNNTPFolders( int pAccount );
    private native int getSubscribedNNTPFolders( int pAccount );
    private native void setAutoWatchMyPostings( int pAccount, boolean flag );
    private native void setDontGetOldMessages( int pAccount, boolean flag );
    private native void setExpandThreads( int pAccount, boolean flag );
    private native void setMaxDaysOldMessages( int pAccount, int days );
    private native void setNumMessagesPerDownload( int pAccount, int nums );
    private native void setRequiresAuthenticate( int pAccount, boolean flag );
    
    // generic account types
    private native boolean getHeadersOnly( int pAccount );
    private native String getIncomingServer( int pAccount );
    private native String getIncomingServerLoginName( int pAccount );
    private native String getIncomingServerPassword( int pAccount );
    private native int getIncomingServerPort( int pAccount );
    private native String getIncomingServerSSLCertId( int pAccount );
    private native boolean getIncomingServerUseSSL( int pAccount );
    private native int getRemoveAfterNumDays( int pAccount );
    private native boolean getRemoveAfterNumDaysState( int pAccount );
    private native int getServerTimeout( int pAccount );
    private native boolean getSyncWhenFolderSelected( int pAccount );
    
    private native void setHeadersOnly( int pAccount, boolean flag );
    private native void setIncomingServer( int pAccount, String server );
    private native void setIncomingServerLoginName( int pAccount, String loginName );
    private native void setIncomingServerPassword( int pAccount, String password );
    private native void setIncomingServerPort( int pAccount, int port );
    private native void setIncomingServerSSLCertId( int pAccount, String certId );
    private native void setIncomingServerUseSSL( int pAccount, boolean flag );
    private native void setRemoveAfterNumDays( int pAccount, int days );
    private native void setRemoveAfterNumDaysState( int pAccount, boolean flag );
    private native void setServerTimeout( int pAccount, int timeout );
    private native void setSyncWhenFolderSelected( int pAccount, boolean flag );
    private native boolean getShowDetailedErrorMessages( int pAccount );
    private native void setShowDetailedErrorMessages( int pAccount, boolean flag );
    
    /**
     * Every public method forwards to a native method with the pAccount handle held by the base
     * class. This class keeps no fields of its own, so all settings live in the native store, and
     * a value set here comes back only through the matching native getter.
     */
    NntpAccount( int nPAccount, DataStore store ) 
    {
        // Java runs the base constructor first; type is assigned afterwards, so 4 replaces
        // whatever value the base constructor left in it.
        super( nPAccount, store );
        // account type code for NNTP
        type = 4;
    }
    
    //--------------------------------------------------------------------------
    //
    // NNTP only type methods
    //
    //--------------------------------------------------------------------------
    
    /**
     * Return true if do not download old messages.
     * @return true if retrieve new messages only, false otherwise
     */
    public boolean isDontGetOldMessages() 
    {
        return isDontGetOldMessages( pAccount );
        
    }
    
    /**
     * Return true if this newsgroup server requires user authentication.
     * @return true if requires user authentication, false otherwise
     */
    public boolean isRequiresAuthenticate() 
    {
        return isRequiresAuthenticate( pAccount );
    }
    
    /**
     * Return true if automatically watch postings created by the user.
     * @return true if automatically watch postings created by the user,
     *          false otherwise.
     */
    public boolean getAutoWatchMyPostings()
    {
        return getAutoWatchMyPostings( pAccount );
    }
    
    /**
     * Return true if expand groupwise conversation threads to newsgroup
     * articles.
     * @return true if expand message thread, false otherwise.
     */
    public boolean getExpandThreads()
    {
        return getExpandThreads( pAccount );
    }
    
    /**
     * Return the folder object associated with the account.
     */
    public Folder getFolder()
    {
        Folder returnVal = null;
        // A zero handle from the native side means the account has no folder.
        int nPFolder = getFolder( pAccount );
        
        // A zero handle is never passed to DataStore; the method returns null instead, so callers
        // must check for null.
        if (( nPFolder ) != 0 ) {
            // Resolved through the static DataStore lookup, not through the store instance passed
            // to the constructor.
            returnVal = DataStore.getFolder( nPFolder );
        }
        return returnVal;
    }
    
    /**
     * Return the maximum number of days old to retrieve new messages.
     * @return maximum number of days old to retrieve new messages.
     */
    public int getMaxDaysOldMessages()
    {
        return getMaxDaysOldMessages( pAccount );
    }
    
    /**
     * Return the number of new messages to download per pass.
     * @return the number of new messages to download per pass.
     */
    public int getNumMessagesPerDownload()
    {
        return getNumMessagesPerDownload( pAccount );
    }
    
    /**
     * Get a list of all newsgroup folders.
     * @return a list of all newsgroup folders.
     */
    public AccountFolderList getAllNNTPFolders()
    {
        // Unlike getFolder, the handle is not checked for zero here. A new AccountFolderList is
        // built on every call, so the result is never null, even when the native side returns 0.
        int nPList = getAllNNTPFolders( pAccount );
        return new AccountFolderList( nPList );
    }
    
    /**
     * Get a list of new newsgroup folders.
     * @return a list of new newsgroup folders.
     */
    public AccountFolderList getNewNNTPFolders()
    {
        // Same pattern as getAllNNTPFolders: a fresh wrapper on each call, with no zero check on
        // the handle.
        int nPList = getNewNNTPFolders( pAccount );
        return new AccountFolderList( nPList );
    }
    
    /**
     * Get a list of subscribed newsgroup folders.
     * @return a list of subscribed newsgroup folders.
     */
    public AccountFolderList getSubscribedNNTPFolders()
    {
        // Same pattern as getAllNNTPFolders: a fresh wrapper on each call, with no zero check on
        // the handle.
        int nPList = getSubscribedNNTPFolders( pAccount );
        return new AccountFolderList( nPList );
    }
    
    /**
     * Set the state of automatically watching postings created by the user.
     * If there is a membership in a conversation thread, automatically watch
     * each posting the user writes to the thread.
     * @param flag the state to set to
     */
    public void setAutoWatchMyPostings(boolean flag)
    {
        setAutoWatchMyPostings( pAccount, flag );
    }
    
    /**
     * Set the state of retrieving old messages.
     * @param flag state to set to
     */
    public void setDontGetOldMessages(boolean flag)
    {
        setDontGetOldMessages( pAccount, flag );
    }
    
    /**
     * Set the state of expanding groupwise conversation threads.
     * @param flag state to set to
     */
    public void setExpandThreads(boolean flag)
    {
        setExpandThreads( pAccount, flag );
    }
    
    /**
     * Set the maximum number of days old of messages to download.
     * @param days number of days to download
     */
    public void setMaxDaysOldMessages(int days)
    {
        // The value is passed through without any range check, so zero or negative day counts
        // reach the native layer unchanged.
        setMaxDaysOldMessages( pAccount, days );
    }
    
    /**
     * Set the maximum number of new messages to download per pass.
     * @param nums number of messages to download
     */
    public void setNumMessagesPerDownload(int nums)
    {
        // No check on nums here; any int, including 0 or a negative count, is forwarded as is.
        setNumMessagesPerDownload( pAccount, nums );
    }
    
    /**
     * Set the authentication state for the news server.
     * @param flag state to set to
     */
    public void setRequiresAuthenticate(boolean flag)
    {
        setRequiresAuthenticate( pAccount, flag );
    }
    
    
    //--------------------------------------------------------------------------
    //
    // Generic account type methods
    //
    //--------------------------------------------------------------------------
    
    /**
     * Return the state of downloading headers only from the incoming
     * server.
     * @return true if downloading headers only, false otherwise.
     */
    public boolean getHeadersOnly()
    {
        return getHeadersOnly( pAccount );
    }
    
    /**
     * Get the incoming server address.
     * @return the incoming server address
     */
    @Override
    public String getIncomingServer()
    {
        // Overrides the base Account method, so code holding an Account reference reads the server
        // from this account's native record.
        return getIncomingServer( pAccount );
    }
    
    /**
     * Get the incoming server login name.
     * @return the incoming server login name
     */
    public String getIncomingServerLoginName()
    {
        return getIncomingServerLoginName( pAccount );
    }
    
    /**
     * Get the incoming server password.
     * @return the incoming server password
     */
    public String getIncomingServerPassword()
    {
        return getIncomingServerPassword( pAccount );
    }
    
    /**
     * Get the incoming server port number.
     * @return the incoming server port number
     */
    public int getIncomingServerPort()
    {
        return getIncomingServerPort( pAccount );
    }
    
    /**
     * Get the incoming server SSL certificate id.
     * @return the incoming server SSL certificate id
     */
    public String getIncomingServerSSLCertId()
    {
        return getIncomingServerSSLCertId( pAccount );
    }
    
    /**
     * Return the state of using SSL for the incoming server.
     * @return true if using SSL for the incoming server, false otherwise
     */
    public boolean getIncomingServerUseSSL()
    {
        return getIncomingServerUseSSL( pAccount );
    }
    
    /**
     * Get the number of days to after which messages will be removed.
     * @return the number of days to after which messages will be removed.
     */
    public int getRemoveAfterNumDays()
    {
        return getRemoveAfterNumDays( pAccount );
    }
    
    /**
     * Return the state of removing messages after the specified number
     * of days.
     * @return true if specifying message removal, false otherwise
     */
    public boolean getRemoveAfterNumDaysState()
    {
        return getRemoveAfterNumDaysState( pAccount );
    }
    
    /**
     * Get the server connection timeout.
     * @return the server timeout.
     */
    public int getServerTimeout()
    {
        return getServerTimeout( pAccount );
    }
    
    /**
     * Get the state of synchronizing of folders when selected.
     * @return true if sync on folder selection, false otherwise
     */
    public boolean getSyncWhenFolderSelected()
    {
        return getSyncWhenFolderSelected( pAccount );
    }
    
    /**
     * Set the state of downloading headers only from the incoming server.
     * @param flag state to set to
     */
    public void setHeadersOnly(boolean flag)
    {
        setHeadersOnly( pAccount, flag );
    }
    
    /**
     * Set the incoming server.
     * @param server the incoming server name to set to
     */
    public void setIncomingServer(String server)
    {
        // A null server string is passed straight to the native method; nothing here rejects it.
        setIncomingServer( pAccount, server );
    }
    
    /**
     * Set the incoming server login name.
     * @param loginName login name to set to
     */
    public void setIncomingServerLoginName(String loginName)
    {
        // A null login name is forwarded unchanged, as with the other string setters.
        setIncomingServerLoginName( pAccount, loginName );
    }
    
    /**
     * Set the incoming server login password.
     * @param password login password to set to
     */
    public void setIncomingServerPassword(String password)
    {
        setIncomingServerPassword( pAccount, password );
    }
    
    /**
     * Set the incoming server port number.
     * @param port port number to set to
     */
    public void setIncomingServerPort(int port)
    {
        // The port is not range-checked here; values outside 0 to 65535 are forwarded unchanged.
        setIncomingServerPort( pAccount, port );
    }
    
    /**
     * Set the incoming server SSL certificate name.
     * @param certId certificate name to set to
     */
    public void setIncomingServerSSLCertId(String certId)
    {
        setIncomingServerSSLCertId( pAccount, certId );
    }
    
    /**
     * Set the state of the incoming server use SSL flag.
     * @param flag state to set to
     */
    public void setIncomingServerUseSSL(boolean flag)
    {
        setIncomingServerUseSSL( pAccount, flag );
    }
    
    /**
     * Set the number of days after which messages will be removed.
     * @param days number of days to set to
     */
    public void setRemoveAfterNumDays(int days)
    {
        setRemoveAfterNumDays( pAccount, days );
    }
    
    /**
     * Set the state of the remove after number of days flag.
     * @param flag state to set to
     */
    public void setRemoveAfterNumDaysState(boolean flag)
    {
        setRemoveAfterNumDaysState( pAccount, flag );
    }
    
    /**
     * Set the server connection timeout.
     * @param timeout the server timeout
     */
    public void setServerTimeout(int timeout)
    {
        // The timeout is forwarded unchanged, in whatever unit the native layer uses; zero or
        // negative values are not rejected here.
        setServerTimeout( pAccount, timeout );
    }
    
    /**
     * Set the state of the synchronize when folder is selected flag.
     * @param flag state to set to
     */
    public void setSyncWhenFolderSelected(boolean flag)
    {
        setSyncWhenFolderSelected( pAccount, flag );
    }
    
    /**
     * Return true if showing detailed error messages.
     * @return true if showing error messages, false otherwise.
     */
    public boolean getShowDetailedErrorMessages()
    {
    	return getShowDetailedErrorMessages( pAccount );
    }
    
    /**
     * Set the state of showing detailed error messages.
     * @param flag the state to set to
     */
    public void setShowDetailedErrorMessages(boolean flag)
    {
    	setShowDetailedErrorMessages( pAccount, flag );
    }
}
