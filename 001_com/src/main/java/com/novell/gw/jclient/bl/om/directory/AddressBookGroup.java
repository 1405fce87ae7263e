/*
 * Models an address-book group as three recipient lists (to, cc and blind copy) of nested Entry
 * values, each tagged with this group's ID. The add methods pair emails with names by index and
 * append entries. The getters hand back the live lists, so callers see later additions and can
 * change them. addInfo replaces all three lists with another group's entries and retags those same
 * Entry objects with this ID.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.Addressable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AddressBookGroup extends AddressBookEntry {
    
    private static Logger logger = Logger.getLogger(AddressBookGroup.class);
    
    private List toRecipients = new ArrayList();
    private List ccRecipients = new ArrayList();
    private List bcRecipients = new ArrayList();
    
    /**
     * Create AddressBookGroup
     * @param id - group id
     * @param addressable
     */
    public AddressBookGroup(String id, Addressable addressable) {
        super(id, addressable);
        // Sets the type to GROUP (2), so getType reports a group without callers setting it.
        setType(GROUP);
    }

    /**
     * Converts one recipient by its kind. A String becomes an entry whose email and name are both
     * that string. An AddressBookEntry, groups included, uses its Addressable's email and display
     * name. An existing Entry is added as is. Any other value, null included, is dropped without
     * error.
     */
    private void addEntry(List recipients, Object entry) {
        if (entry instanceof String) {
            String mail = (String)entry;
            recipients.add(createEntry(mail, mail));
        } else if (entry instanceof AddressBookEntry) {
            AddressBookEntry person = (AddressBookEntry)entry;
            recipients.add(createEntry(person.getAddressable().getEmailAddress(), person.getAddressable().getDisplayName()));
        } else if(entry instanceof AddressBookGroup.Entry){
            recipients.add(entry);
        }        
    }

    /**
     * Pairs emails with names by position; missing names become empty strings and extra names are
     * ignored. For example, emails [a, b, c] with names [A] give (a, A), (b, ""), (c, "").
     */
    private void addRecipients(List recipients, List emails, List names) {
        for(int i = 0; i < emails.size(); i++){            
            String name = "";
            if( i < names.size())
                name = (String)names.get(i);
            
            recipients.add(new Entry(this.getID(), (String)emails.get(i), name));
        }
    }
    
    /**
     * Add To Recipients Entries
     * 
     * @param emails
     * @param names
     */
    public void addToRecipients(List emails, List names){
        addRecipients(toRecipients, emails, names);
    }

    /**
     * Add CarbonCopies To Recipients Entries
     * 
     * @see AddressBookGroup#addToRecipients
     * @param emails
     * @param names
     */
    public void addCcRecipients(List emails, List names) {
        addRecipients(ccRecipients, emails, names);
    }

    /**
     * Add BlindCarbonCopies To Recipients Entries
     * 
     * @see AddressBookGroup#addToRecipients
     * @param emails
     * @param names
     */
    public void addBcRecipients(List emails, List names) {
        addRecipients(bcRecipients, emails, names);      
    }

    /**
     * @return the ToRecipeients where each object is an Entry
     */
    public List getToRecipients() {
        return toRecipients;
    }
    
    /**
     * @return the CcRecepients where each object is an Entry
     */
    public List getCcRecipients() {
        return ccRecipients;
    }

    /**
     * @return the BcRecipients where each object is an Entry
     */
    public List getBcRecipients() {
        return bcRecipients;
    }

    private void mergeRecipients(List recipients1, List recipients2){
        // Clearing first makes this a replacement, not an append. The moved Entry objects are the
        // same instances as in the other group, so retagging them also changes that group's
        // entries.
        recipients1.clear();
            for(int i = 0; i < recipients2.size(); i++){
                Entry re = (Entry)recipients2.get(i);
                re.setGroupId(this.getID());
                recipients1.add(re);
        }
    }
    
    /**
     * The casts throw ClassCastException unless entry2 is an AddressBookGroup.
     */
    public void addInfo(AddressBookEntry entry2) {
        super.addInfo(entry2);
        mergeRecipients(this.toRecipients, ((AddressBookGroup)entry2).toRecipients);
        mergeRecipients(this.ccRecipients, ((AddressBookGroup)entry2).ccRecipients);
        mergeRecipients(this.bcRecipients, ((AddressBookGroup)entry2).bcRecipients);
    }
    
    /**
     * Create Entry in the current group
     * 
     * 
     * @param email
     * @param name
     * @return Entry
     */
    public Entry createEntry(String email, String name) {
        return new Entry(this.getID(), email, name);
    }

    
    /**
     * The private constructor means entries are created only through createEntry or addRecipients.
     * toString yields the name given at creation, which may be empty or null.
     */
    public static class Entry {
        
        private String email;
        private String name;
        private String groupId;

        private Entry(String id, String email, String name) {
            this.groupId = id;
            this.email = email;
            this.name = name;
        }

        public String getEmail() {
            return email;
        }
        
        public void setGroupId(String id) {
            this.groupId = id;
        }
        
        public String toString(){
            return name;
        }
    }
}
