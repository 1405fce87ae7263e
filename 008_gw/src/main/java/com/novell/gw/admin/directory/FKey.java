/*
 * Stands for a lookup key held on the native side, built up field by field through add and set
 * overloads that take an index segment field with an int or String entry, optionally with a
 * length. The native resource is released in finalize.
 */
package com.novell.gw.admin.directory;

public class FKey
{
	private boolean ownedByBrowser = false;
	private int ptr;

	/**
	 * Only code in this package can create a key from a ptr value.
	 */
	FKey(int ptr)
	{
		this.ptr = ptr;
	}

	/**
	 * ptr is cleared and super.finalize runs even if cleanup throws.
	 */
	protected void finalize() throws Throwable
	{
		try {
			cleanup();
		} finally {
			ptr = 0;
			super.finalize();
		}
	}

	public native void add(int indexSegmentField, int entry);
	public native void set(int indexSegmentField, int entry);

	public native void add(int indexSegmentField, int entry,
						   int stringLength);
	public native void set(int indexSegmentField, int entry,
						   int stringLength);

	public native void add(int indexSegmentField, String entry);

	public native void add(int indexSegmentField, String entry,
							 int stringLength);
	public native void set(int indexSegmentField, String entry);

	public native void set(int indexSegmentField, String entry,
							 int stringLength);
    private native void cleanup();


}
