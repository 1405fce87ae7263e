package com.novell.gw.ab;

import com.novell.gw.field.FieldList;

import java.util.ArrayList;
import java.util.Enumeration;

// This is an abstract list class that can manage various lists of Addressable objects.
// This entity is abstract because it will be derived for each Addressable entity
// supported.

//~--- classes ----------------------------------------------------------------

/**
 * This abstract class provides methods for accessing and creating various
 * types of lists of items based on the <code>Addressable</code> interface.
 */
public abstract class AddressList {
	/**
	 * Lists built in Java keep 0 here. dispose() treats 0 as "no native list" and does nothing.
	 */
	protected int pDistList = 0;
	protected ArrayList entryList;
	//~--- JNI methods ----------------------------------------------
	protected native int createList();
	protected native void dispose(int pAddrFieldsList);
	protected native void addAddrFields(int pAddrFieldsList, int pAddrFields);
	protected native int getSize(int pAddrFieldsList);
	protected native int getAddrFieldsPtr(int pAddrFieldsList, int index);
	protected native int renderList(int pAddrFieldsList);

	/**
	 * This constructor is used internally by all the derived objects.
	 */
	public AddressList() {
		// Only this constructor creates the list. The pointer constructor leaves it null so that
		// getEntries() fills it.
		entryList = new ArrayList();
	}

	/**
	 * This constructor is used internally and should not be used outside 
	 * of this class.  All derived classes have their own constructors using the same signature.
	 * @exclude
	 * @param pDistList a pointer to the native client engine's representarion of this <code>AddressList</code>.
	 */
	public AddressList(int pDistList) {
		if (pDistList == 0) {
			throw new NullPointerException();
		}

		this.pDistList = pDistList;
		// This is called from the constructor, so a subclass override runs before that subclass's
		// own field initializers.
		getEntries();
	}

	/**
	 * Returns the number of entries in this {@link AddressList}.
	 *
	 * @return The number of entries in this {@link AddressList}.
	 */
	public int getSize() {
		return entryList.size();
	}

	/**
	 * Create a pointer from this AddressList field.
	 * 
	 * @exclude
	 * @return int A pointer to an AddrFieldsList that represents this AddressList. 
	 */
	protected abstract int renderPointer() throws UnresolvedAddressException;

	/**
	 * Null values and empty strings are skipped. Other objects, such as Integer, are added as they
	 * are.
	 */
	protected void checkAddField(FieldList fl, int recordId, Object field) {
		if (field != null) {
			if (field instanceof String) {
				String s = (String) field;
				if (s.length() != 0) {
					fl.addField(recordId, 0, field);
				}
			} else {
				fl.addField(recordId, 0, field);
			}
		}
	}

	/**
	 * Returns a {@link Enumeration} of {@link Addressable} items.
	 *
	 * @return A {@link Enumeration} of {@link Addressable} items.
	 */
	public Enumeration enumeration() {
		return new AddrEnum();
	}

	protected abstract void getEntries();

	/**
	 * Frees resources associated with this native object.  After calling this method,
	 * any reference to this <code>AddressList</code> will be invalid.
	 */
    public void dispose() {
        if (pDistList != 0) {
            dispose(pDistList);
            pDistList = 0;
            // After this, getSize() and enumeration() throw NullPointerException. Lists built in
            // Java never reach this point, because their pointer is 0.
            entryList = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
    	dispose();
    	super.finalize();
    }

    /**
     * Walks entryList by index while it is live, so an entry appended during enumeration is also
     * visited.
     */
    private class AddrEnum implements Enumeration {
        private int index = 0;

        public boolean hasMoreElements() {
            return (index < entryList.size());
        }

        public Object nextElement() {
            return entryList.get(index++);
        }
    }
    
}
