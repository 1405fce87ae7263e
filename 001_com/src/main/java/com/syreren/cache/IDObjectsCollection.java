/*
 * Keeps IdentifiedObject entries in insertion order and finds them by ID string with linear scans.
 * Adding rejects null objects and null IDs, but addIDObject does not check for duplicates; only
 * addCollection skips IDs already present. getData and setData expose and replace the backing list
 * itself, so changes made outside show up here.
 */
package com.syreren.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Collection of objects that have unique ids
 * 
 * @deprecated
 */
@Deprecated
public class IDObjectsCollection implements Serializable{
	private static Logger logger = Logger.getLogger(IDObjectsCollection.class);
	/**
	 * Raw list; elements are cast to IdentifiedObject when read.
	 */
	private List data = new ArrayList();
	
	public IDObjectsCollection() {
	}
	
	/**
	 * Copies the element references, so both collections share the same objects.
	 */
	public IDObjectsCollection(IDObjectsCollection pCollection) {
		data.addAll(pCollection.data);
	}

	/**
	 * Out-of-range indexes give null instead of throwing: with size 3, index 3 or -1 returns null.
	 */
	public IdentifiedObject getIDObjectAt(int pIndex) throws IllegalArgumentException {
		return 
			((data.isEmpty()) || (pIndex < 0) || (pIndex >= data.size())) ? 
					null : (IdentifiedObject)data.get(pIndex); 
	}
	
	public int size() {
		return data.size();
	}
	
	/**
	 * Returns the first entry whose ID equals pId; with duplicates, later ones are never found.
	 */
	public IdentifiedObject getIDObject(String pId) {
	    int size = data.size();
	    for(int i = 0; i < size; i++) {
	        IdentifiedObject obj = (IdentifiedObject)data.get(i);
	        if(obj.getID().equals(pId))
	            return obj;
	    }
	    return null;
	}
	
	public boolean removeIDObject(IdentifiedObject pIDObject) {
	    // Removes the first stored entry with the same ID, which may be a different instance from
	    // pIDObject.
	    return data.remove(getIDObject(pIDObject.getID()));
	}
	
	public boolean removeIDObject(String pId) {
        return data.remove(getIDObject(pId));
    }
	
	public void addIDObject(IdentifiedObject pIDObject) throws IllegalArgumentException {
        if(pIDObject == null)
            throw new NullPointerException();
        if(pIDObject.getID() == null)
            throw new IllegalArgumentException("null id object was passed");
        data.add(pIDObject);
    }
	
	public void setIDObject(IdentifiedObject pIDObject, int index) {
        if(pIDObject.getID() == null)
            throw new IllegalArgumentException("null id object was passed");
        data.set(index, pIDObject);
    }
	
	/**
	 * New entries are checked only against this collection, not against each other: two pCol
	 * entries sharing a new ID are both added.
	 */
	public void addCollection(IDObjectsCollection pCol) {
	    IDObjectsCollection colToAdd = new IDObjectsCollection();
	    int size = pCol.size();
	    for(int i = 0; i < size; i++) {
	        IdentifiedObject idObject = pCol.getIDObjectAt(i);
	        if(!contains(idObject))
	            colToAdd.addIDObject(idObject);
	    }
	    data.addAll(colToAdd.data);
	}
	
	public void setIDObjectAt(IdentifiedObject pIdObject, int pIndex) throws IllegalArgumentException {
		// Unlike setIDObject, this variant checks null and bounds itself and throws
		// IllegalArgumentException.
		if((pIdObject == null) || (pIndex < 0) || (pIndex >= size()))
			throw new IllegalArgumentException();
		
		if(pIdObject.getID() == null)
			throw new IllegalArgumentException("null id object was passed");
		
		data.set(pIndex, pIdObject);
	}
	
	public boolean contains(String pId) {
	    int size = data.size();
	    for(int i = 0; i < size; i++) {
	        if(((IdentifiedObject)data.get(i)).getID().equals(pId))
	            return true;
	    }
	    return false;
	}
	
	public boolean contains(IdentifiedObject pIdObject) {
        return contains(pIdObject.getID());
    }

	public List getData() {
		return data;
	}
	
	public void setData(List pData) {
		data = pData;
	}

	/**
	 * IDs in list order; an element whose ID cannot be read is logged and skipped, so the result
	 * can be shorter than size().
	 */
	public ArrayList<String> getKeys()
	{
		int size = data.size();
		ArrayList<String> keys = new ArrayList<String>(size);
		for(int i = 0; i < size; i++) {
			try {
				keys.add(((IdentifiedObject)data.get(i)).getID());
			} catch(Exception e) {
				logger.error(e.getLocalizedMessage());
			}			
		}
		return keys;
	}

	public int indexOf(IdentifiedObject pIdObject)
	{
		return data.indexOf(pIdObject);
	}
	
	public void clearAll() {
		data.clear();
	}

	public Iterator iterator() {
		return data.iterator();
	}
	
	/**
	 * Appends this collection's entries into pIdCollection without a duplicate check, the reverse
	 * direction of the copy constructor.
	 */
	public void copy(IDObjectsCollection pIdCollection) {
		int size = data.size();
		for (int i = 0; i < size; i++)
			pIdCollection.addIDObject((IdentifiedObject)data.get(i));
	}
}
