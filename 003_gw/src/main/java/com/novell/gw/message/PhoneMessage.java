package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.folder.Folder;

/** The PhoneMessage message class encapsulates the GroupWise Phone Message item.
 */
public class PhoneMessage extends Mail {
    
    /** Native method used to create a new PhoneMessage. */
    private native static int createItem(int pStore, int pFolder) throws EngineException;

    /** Native methods used to get/set the PhoneMessage data elements. */
    private native String getCaller(int pItem);
    /**
     * Each native getter and setter takes the engine item pointer pGWItem. Setters return false
     * when the engine does not store the value.
     */
    private native boolean setCaller(int pItem, String caller);
    
    private native String getCompany(int pItem);
    private native boolean setCompany(int pItem, String company);
    
    private native String getPhoneNumber(int pItem);
    private native boolean setPhoneNumber(int pItem, String phoneNumber);
    
    /**
     * Each of the following pairs maps one option of the phone message to a single boolean. Each
     * option is read and written on its own.
     */
    private native boolean getCalled(int pItem);
    private native boolean setCalled(int pItem, boolean called);
    
    private native boolean getPleaseCall(int pItem);
    private native boolean setPleaseCall(int pItem, boolean pleaseCall);
    
    private native boolean getWillCall(int pItem);
    private native boolean setWillCall(int pItem, boolean willCall);
    
    private native boolean getReturnedYourCall(int pItem);
    private native boolean setReturnedYourCall(int pItem, boolean returnedYourCall);
    
    private native boolean getWantsToSeeYou(int pItem);
    private native boolean setWantsToSeeYou(int pItem, boolean wantsToSeeYou);

    private native boolean getCameToSeeYou(int pItem);
    private native boolean setCameToSeeYou(int pItem, boolean cameToSeeYou);

    private native boolean getUrgent(int pItem);
    /**
     * Returns the engine result directly, so the caller must check it to know whether the flag was
     * stored.
     */
    private native boolean setUrgent(int pItem, boolean urgent);
    
    /** Default constructor for a PhoneMessage.
     */
    public PhoneMessage() {}
    
    /** Package private constructor to be called by Item.createItem
     * to make a PhoneMessage from an existing engine item.
     * @param pItem C memory pointer for the PhoneMessage in the engine.
     */
    PhoneMessage(int pItem) {
        // This wraps an existing engine item and does not create a new one.
        super(pItem);
    }

    /** Constructor to create a PhoneMessage in the root or default folder of a DataStore.
     * @param store The DataStore in which the PhoneMessage will be created.
     * @throws EngineException
     */
    public PhoneMessage(DataStore store) throws EngineException {
        // This delegates with a null folder, which becomes pointer 0 and therefore the default
        // folder.
        this(store, null);
    }
    
    /** Constructor to create a PhoneMessage in the specified folder.
     * @param store The DataStore in which the PhoneMessage will be created.
     * @param folder The folder in the DataStore where the PhoneMessage will be added.  If no folder is
     * specified then the store will use the default folder.
     * @throws EngineException
     */
    public PhoneMessage(DataStore store, Folder folder) throws EngineException {
        // A null folder is passed as pointer 0, so the engine picks the default folder.
        this(createItem(store.getPointer(), folder == null ? 0 : folder.getPointer()));
    }

    /** Get the name of the PhoneMessage caller.
     * @return The name of the caller.
     */
    public String getCaller() {
        // The value is read from the engine on every call and is not cached in Java.
        return getCaller(pGWItem);
    }
    
    /** Set the name of the caller for the PhoneMessage.
     * @param caller The name of the PhoneMessage caller.
     * @return True if the caller was successfully set.
     */
    public boolean setCaller(String caller) {
        // The result is whatever the engine reports; the value is not checked or trimmed here.
        return setCaller(pGWItem, caller);
    }

    /** Get the company of the PhoneMessage caller.
     * @return The company name of the caller.
     */
    public String getCompany() {
        return getCompany(pGWItem);
    }
    
    /** Set the company of the caller for the PhoneMessage.
     * @param company The company of the PhoneMessage caller.
     * @return True if the company was successfully set.
     */
    public boolean setCompany(String company) {
        return setCompany(pGWItem, company);
    }
  
    /** Get the phone number of the PhoneMessage caller.
     * @return The phone number of the caller.
     */
    public String getPhoneNumber() {
        return getPhoneNumber(pGWItem);
    }
    
    /** Set the phone number of the caller for the PhoneMessage.
     * @param phoneNumber The phone number of the PhoneMessage caller.
     * @return True if the phone number was successfully set.
     */
    public boolean setPhoneNumber(String phoneNumber) {
        return setPhoneNumber(pGWItem, phoneNumber);
    }
  
    /** Determine if the option <i>Called</i> was selected in the PhoneMessage.
     * @return True if <i>Called</i> was selected.
     */
    public boolean getCalled() {
        return getCalled(pGWItem);
    }
    
    /** Choose the <i>Called</i> option in the PhoneMessage.
     * @param called Set to true to choose this option.
     * @return True if the option was successfully chosen.
     */
    public boolean setCalled(boolean called) {
        return setCalled(pGWItem, called);
    }

    /** Determine if the option <i>Please Call</i> was selected in the PhoneMessage.
     * @return True if <i>Please Call</i> was selected.
     */
    public boolean getPleaseCall() {
        return getPleaseCall(pGWItem);
    }
    
    /** Choose the <i>Please Call</i> option in the PhoneMessage.
     * @param pleaseCall Set to true to choose this option.
     * @return True if the option was successfully chosen.
     */
    public boolean setPleaseCall(boolean pleaseCall) {
        return setPleaseCall(pGWItem, pleaseCall);
    }
  
    /** Determine if the option <i>Will Call</i> was selected in the PhoneMessage.
     * @return True if <i>Will Call</i> was selected.
     */
    public boolean getWillCall() {
        return getWillCall(pGWItem);
    }
    
    /** Choose the <i>Will Call</i> option in the PhoneMessage.
     * @param willCall Set to true to choose this option.
     * @return True if the option was successfully chosen.
     */
    public boolean setWillCall(boolean willCall) {
        return setWillCall(pGWItem, willCall);
    }

    /** Determine if the option <i>Returned Your Call</i> was selected in the PhoneMessage.
     * @return True if <i>Returned Your Call</i> was selected.
     */
    public boolean getReturnedYourCall() {
        return getReturnedYourCall(pGWItem);
    }
    
    /** Choose the <i>Returned Your Call</i> option in the PhoneMessage.
     * @param returnedYourCall Set to true to choose this option.
     * @return True if the option was successfully chosen.
     */
    public boolean setReturnedYourCall(boolean returnedYourCall) {
        return setReturnedYourCall(pGWItem, returnedYourCall);
    }
      
    /** Determine if the option <i>Wants to See You</i> was selected in the PhoneMessage.
     * @return True if <i>Wants to See You</i> was selected.
     */
    public boolean getWantsToSeeYou() {
        return getWantsToSeeYou(pGWItem);
    }
    
    /** Choose the <i>Wants to See You</i> option in the PhoneMessage.
     * @param wantsToSeeYou Set to true to choose this option.
     * @return True if the option was successfully chosen.
     */
    public boolean setWantsToSeeYou(boolean wantsToSeeYou) {
        return setWantsToSeeYou(pGWItem, wantsToSeeYou);
    }

    /** Determine if the option <i>Came to See You</i> was selected in the PhoneMessage.
     * @return True if <i>Came to See You</i> was selected.
     */
    public boolean getCameToSeeYou() {
        return getCameToSeeYou(pGWItem);
    }
    
    /** Choose the <i>Came to See You</i> option in the PhoneMessage.
     * @param cameToSeeYou Set to true to choose this option.
     * @return True if the option was successfully chosen.
     */
    public boolean setCameToSeeYou(boolean cameToSeeYou) {
        return setCameToSeeYou(pGWItem, cameToSeeYou);
    }

    /** Determine if the option <i>Urgent</i> was selected in the PhoneMessage.
     * @return True if <i>Urgent</i> was selected.
     */
    public boolean getUrgent() {
        return getUrgent(pGWItem);
    }
    
    /** Choose the <i>Urgent</i> option in the PhoneMessage.
     * @param urgent Set to true to choose this option.
     * @return True if the option was successfully chosen.
     */
    public boolean setUrgent(boolean urgent) {
        return setUrgent(pGWItem, urgent);
    }
}
