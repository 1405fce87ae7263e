package com.novell.gw.jclient.bl.om.directory;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.ab.Addressable;

import java.util.HashMap;

/**
 * Base for directory entries; identity is the ID, and extra attributes live in an untyped map.
 */
public abstract class AddressBookEntry implements IdentifiedObject {

    /**
     * Type codes returned by getType; subclasses set them, as AddressBookGroup does with GROUP.
     */
    public static final int ORGANIZATION    = 4;
    public static final int RESOURSE        = 5;
    public static final int PERSON          = 6;
    public static final int GROUP           = 2;
    public static final int DISTRIBUTION_LIST = 7;
    
    protected boolean isFullInfo = false;
    private String id;
    private String comments = null;
        
    protected int type;
    private HashMap attributes = new HashMap();
    
    protected Addressable addressable;
    
    /**
     * Create AddressBookEntry
     * @param id - entity id
     * @param addressable
     */
    public AddressBookEntry(String id, Addressable addressable) {
        super();
        this.id = id;
        this.addressable = addressable;
    }

    public Addressable getAddressable() {
        return addressable;
    }

    /**
     * Add Attribute in to the Entry
     * 
     * @param element the name of the attribute
     * @param value the value of the attribute
     */
    public void addAttributeValue(String element, Object value) {
        // Replaces any earlier value for the same name rather than appending.
        setAttributeValue(element, value);
    }

    
    /**
     * Set Attribute in to the Entry
     * 
     * @param element the name of the attribute
     * @param value the value of the attribute
     */
    public void setAttributeValue(String element, Object value) {
        attributes.put(element, value);
    }

    public String getAttributeValueAsString(String element) {
        // Returns null when absent; a non-String value throws ClassCastException.
        return (String)attributes.get(element);
    }

    public String getID() {
        return id;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Set the Entry comments
     * @param comment
     */
    public void setComments(String comment) {
        // An empty string clears the comments to null; a null argument throws
        // NullPointerException.
        if (!comment.equals("")) {
            comments = comment;
        } else {
            comments = null;
        }
    }

    public void setFullInfo(boolean isFullInfo) {
        this.isFullInfo = isFullInfo;
    }

    public int getType() {
        return type;
    }

    public String getUserId(){
        return getAddressable().getUserName();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void addInfo(AddressBookEntry entry2) {
        // Marks this entry as fully loaded; existing comments are kept when entry2 has none.
        isFullInfo= true;
        if(entry2.getComments() != null)
            setComments(entry2.getComments());
    }

    public String toString() {
        return getAddressable().getDisplayName();
    }

    public String getName() {
        return addressable.getUserName();
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if ( !(o instanceof AddressBookEntry))
            return false;
        AddressBookEntry ent = (AddressBookEntry)o;
        // Entries are equal when their IDs match.
        return getID().equals(ent.getID());
    }

    public int hashCode() {
        // Consistent with equals: based on the ID.
        String entryId = getID();
        return entryId == null ? 0 : entryId.hashCode();
    }
}
