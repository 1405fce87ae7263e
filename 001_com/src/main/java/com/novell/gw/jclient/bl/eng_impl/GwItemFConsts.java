/*
 * Holds fixed int codes that identify item fields. The class has no behaviour, and each constant
 * is a compile-time value copied into whatever code uses it.
 */
package com.novell.gw.jclient.bl.eng_impl;

public class GwItemFConsts {
    // specially for engine integretion
    //
    public static final int ITEM_DATE_SENT = 45;
    /**
     * The codes are all distinct but follow no order, so none can be derived from another.
     */
    public static final int ITEM_DATE_START = 34;
    public static final int ITEM_DATE_END = 53;
    public static final int ITEM_LOCATION = 95;
    public static final int ITEM_PRIORITY_TASK = 122;
    public static final int ITEM_DATE_TASK_ASSIGNED = 119;
    public static final int ITEM_LIBRARY_ID = 255;
    public static final int ITEM_DOCUMENT_ID = 220;
    public static final int ITEM_DOCUMENT_VERSION = 221;
    public static final int ITEM_DOCUMENT_EXT = 408;
    public static final int ITEM_CHECKLISTDUEDATE = 1436;    // for checklists
}
