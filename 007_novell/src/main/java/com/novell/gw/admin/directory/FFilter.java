/*
 * Keeps an int ptr given at construction and passes attribute/value pairs, int or String and
 * optionally at an index, to native add and set methods.
 */
package com.novell.gw.admin.directory;

//================================================================================
// implements basic filter class...
//================================================================================
public class FFilter {

	FFilter(int ptr) {
		this.ptr = ptr;
	}

  /**
   * The finally block runs even if cleanup throws, so ptr is still zeroed and super.finalize still
   * runs.
   */
  protected void finalize() throws Throwable {
    try {
      cleanup();
    }
    finally {
      ptr = 0;
      super.finalize();
    }   
  }
  
	public native void add(int attr, int val);
	public native void set(int attr, int val);
	public native void add(int attr, int val, int index);
	public native void set(int attr, int val, int index);
	public native void add(int attr, String val);
	public native void add(int attr, String val, int index);
	public native void set(int attr, String val);
	public native void set(int attr, String val, int index);

	private native void cleanup();  
  
	private boolean ownedByBrowser = false;
	private int ptr;
}
