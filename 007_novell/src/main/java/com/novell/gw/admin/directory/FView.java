/*
 * Holds an int for native code; finalize calls native cleanup, then zeroes ptr regardless.
 */
package com.novell.gw.admin.directory;

public class FView {
	private int ptr;
	private boolean ownedByBrowser = false;
	
	FView(int ptr) {
		this.ptr = ptr;
	}
	
    protected void finalize() throws Throwable {
    	try {
	        cleanup(); 
    	} finally {
    		ptr = 0;
	        super.finalize();
    	}
    }
    
    native private void cleanup();
	native public void add(int attrDefTag);
	
}
