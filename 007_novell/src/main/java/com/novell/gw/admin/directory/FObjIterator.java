/*
 * Wraps a native browse as a java.util.Enumeration that can also move backward, jump to positions
 * and skip entries, all through native methods. The Java side only holds an int value for the
 * native code and an optional FDoc reference. clone and finalize keep those two fields and the
 * native state in step.
 */
package com.novell.gw.admin.directory;

public class FObjIterator implements java.util.Enumeration, Cloneable {
	/**
	 * Set by the constructor, taken from cloneFDSBrowse for clones, and reset to 0 once finalize
	 * has run.
	 */
	private int ptr;
	private com.novell.gw.admin.directory.FDoc fDoc;
	
	native public int getCount();
    native public void setBufferSize(int size);
    native public int getBufferSize();
    native public int moveTo(com.novell.gw.admin.directory.FObj fobj);
    native public int moveTo(com.novell.gw.admin.directory.FObj fobj, int tag);
    native public int moveTo(int attrDefTag, String uniqueValue);
    native public int moveTo(int uniqueAttrDefTag, String uniqueValue, int drn);
    native public int moveTo(int attrDefTag, int uniqueIntValue);
    native public int moveTo(com.novell.gw.admin.directory.FKey fkey, int tag);
    native public int start();
    native public int startFromEnd();
    native public int skip(int nSkip);
    native public boolean hasMoreElements();
    native public boolean hasPrevElements();
    native public java.lang.Object nextElement();
    native public java.lang.Object prevElement();
    native public int compareRecsByDrn(int drn1, int drn2);
    native public int getAdjacentDrn(int currDrn, boolean bNext);
    native private void cleanup();
    native private int cloneFDSBrowse();
    
	FObjIterator(int ptr) {
		this.ptr = ptr;
	}
	
	public void setFDoc(FDoc doc) {
		fDoc = doc;
	}
	
	public com.novell.gw.admin.directory.FDoc getFDoc() {
		return fDoc;
	}
    
    public Object clone() {
    	// The clone gets a fresh value from cloneFDSBrowse rather than a copy of ptr, so the two
    	// iterators do not share one value; fDoc is passed on as the same reference.
    	FObjIterator iter = new FObjIterator(cloneFDSBrowse());
    	iter.setFDoc(fDoc);
    	return iter;    
    }

    protected void finalize() throws Throwable {
    	try {
    		// The finally block clears ptr and calls super.finalize even if cleanup throws.
    		cleanup(); 
    		fDoc = null;
    	} finally {
    		ptr = 0;
	        super.finalize();
    	}
    }
}
