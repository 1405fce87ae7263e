/*
 * Holds a native key handle set at construction, filled by add and set overloads taking int or
 * String values with an optional value index. FDoc.doesObjectExist takes fresh instances from
 * getKey and adds name components before each index count; finalize frees the native side through
 * cleanup and then zeroes ptr.
 */
package com.novell.gw.directory;

public class FKey {

    static {
        initIDs();
    }

    private static native void initIDs();

    private boolean ownedByBrowser = false;

    FKey(int ptr) {
        this.ptr = ptr;
    }

    public native void add(int field, int value, int valueIndex);
    public native void add(int field, int value);
    public native void set(int field, int value, int valueIndex);
    public native void set(int field, int value);
    public native void add(int field, String value, int valueIndex);
    public native void add(int field, String value);
    public native void set(int field, String value, int valueIndex);
    public native void set(int field, String value);

    private native void cleanup();

    @Override
    protected void finalize() throws Throwable {
        try {
            cleanup();
        } finally {
            ptr = 0;
            super.finalize();
        }
    }

    private int ptr;
}
