package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.folder.NntpFolder;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.folder.INntpFolder;

/**
 * <p> 
 * Title: NntpFolderImpl                                 <br>
 * Description:  Represents a Nntp Folder                <br>
 * <p>
 */
public class NntpFolderImpl extends FolderImpl implements INntpFolder
{
	protected NntpFolder nntpFolder;
	
    protected NntpFolderImpl(NntpFolder folder) {
    	super(folder);
    	// Narrows the reference set up by FolderImpl rather than the argument, so both fields hold
    	// the one object the superclass stored.
    	this.nntpFolder = (NntpFolder) this.folder;
	}
    
    /**
     * Return the native folder item for this IFolder
     */
    public NntpFolder getNativeFolder(){
    	// Overrides with the narrower NntpFolder return type. Callers going through IFolder still
    	// get a Folder.
    	return this.nntpFolder;
    }

    /**
     * @return true if the override Headers Only property is present and set to true
     */
    public boolean getAccountOverrideHeadersOnly(){
        return nntpFolder.getAccountOverrideHeadersOnly();
    }
        
    /**
     * @return the oldest account override message days to keep
     *         -1 if the property is not defined
     */
    public int getAccountOverrideMaxDaysOldMessages(){
        // Returns -1 when the property is not defined, so callers must test for it before treating
        // the value as a number of days.
        return nntpFolder.getAccountOverrideMaxDaysOldMessages();
    }
        
    /**
     * @return true if the account overrides the view new only property.
     */
    public boolean getAccountOverrideViewNewOnly(){
        return nntpFolder.getAccountOverrideViewNewOnly();
    }
    
    /**
     * @return true if the account overrides the showing deleted items property.
     */
    public boolean getAccountOverrideShowingDeletedItems(){
        return nntpFolder.getAccountOverrideShowingDeletedItems();
    }   
    
    /**
     * @return true if no default properties are set on the folder
     */
    public boolean getAccountOverrideUseAccountSettings(){
        return nntpFolder.getAccountOverrideUseAccountSettings();
    }
    
    /**
     * Reset the NNTP Folder Overide properties to an intial state.
     * 
     * @param bSetToAccount boolean, if true and setToAccount true,  set the folder 
     *                settings to the ones as specified in the account, but keep the folder 
     *                marked as account managed (usesNNTPAcctProperties() returns true).  
     *                Will set fastSyncSequence as well as all of the properties.
     *                If false, set all properties to empty (key not present)
     */
    public void reset(boolean bSetToAccount)
    {
    	// true copies the account's settings but keeps the folder account managed. false clears
    	// every property.
    	nntpFolder.reset(bSetToAccount);
    }
    
    /**
     * Set the NntpFolderOverrides
     * 
     * @param bAccountOverrideUseAccountSettings true if no default properties are set on the folder
     * @param iAccountOverrideMaxDaysOldMessages the oldest account override message days to keep
     * @param bAccountOverrideHeadersOnly true if overriding headers only
     * @param bAccountOverrideViewNewOnly true if this account is overriding view new only
     * @param bAccountOverrideShowingDeletedItems boolean override for showing deleted items
     */
    public void setAccountOverrides(boolean bAccountOverrideUseAccountSettings,
            int iAccountOverrideMaxDaysOldMessages,
            boolean bAccountOverrideHeadersOnly,
            boolean bAccountOverrideViewNewOnly,
            boolean bAccountOverrideShowingDeletedItems)
    {
    	// The arguments keep their declared order. The three booleans after the int share one
    	// type, so swapping them still compiles and silently changes meaning.
    	nntpFolder.setAccountOverrides(bAccountOverrideUseAccountSettings, 
    			iAccountOverrideMaxDaysOldMessages, 
    			bAccountOverrideHeadersOnly, 
    			bAccountOverrideViewNewOnly, 
    			bAccountOverrideShowingDeletedItems);
    } 
    
    /**
     * Find a folder inside this folder that matches the filter
     * 
     * @param filter the filter that describes the desired item
     * @return the folder found, or null if not found
     */
    public IFolder find(ItemListFilter filter){
    	// The match is wrapped as an IFolder. The doc promises null when nothing matches.
    	return APIFolderWrapperManager.getFolder(this.nntpFolder.find(filter));
    }
    
    /**
     * Find a folder inside this folder that matches the property/value
     * 
     * @param property the property to search on
     * @param value the property value
     * @return the folder found, or null if not found
     */
    public IFolder find(String property, String value){
    	// property and value are passed to the native lookup as plain strings and wrapped as
    	// above.
    	return APIFolderWrapperManager.getFolder(this.nntpFolder.find(property, value));
    }
}
