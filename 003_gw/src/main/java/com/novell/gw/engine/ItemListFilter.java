/*
 * Wraps a native filter object held as an int value; each public getter and setter passes that
 * value and its arguments to a matching native method, so the Java object keeps no filter state of
 * its own. Constructors get the native object from create, given a store value (0 from the
 * no-argument constructor), or from create2, given an existing Filter's pointer. Date arguments
 * are turned into engine time through EngineUtils before they reach native code. dispose frees the
 * native object once and sets the value to 0; finalize calls dispose as a fallback.
 */
package com.novell.gw.engine;

import com.novell.gw.folder.Folder;

import java.util.Date;

public class ItemListFilter
{
	protected static final int FILTER_TYPE_BOX = 0;
	protected static final int FILTER_TYPE_SYSTEM_ADDRESS_BOOK = 1;
	protected static final int FILTER_TYPE_PERSONAL_ADDRESS_BOOK = 2;

    /**
     * Every native call receives this value; after dispose it is 0, and the wrappers still pass it
     * on without checking.
     */
    private int	pFilter;

    private static native int create(int pDefaultStore);
    private static native int create2(int pFilter);

    private native void dispose(int pFilter);

    private native String generateDescription(int pFilter);
    private native boolean canShowAsSimple(int pFilter, int pStore);
    private native void save(int pFilter, String name, boolean id, int pStore);
    private native void delete(int pFilter, int pStore);
    private native boolean getShowOnMenu(int pFilter);
    private native boolean setContactType(int pFilter, int contactType);
    private native int getContactType(int pFilter);

    private native void setQuickFilter(int pFilter, String strQuickfilter, boolean notification);
    private native String getQuickFilterText(int pFilter);
    private native String getName(int pFilter);
    private native boolean setSubject(int pFilter, String subject, boolean arg2);
    private native String getSubjectText(int pFilter);
    private native boolean setToCc(int pFilter, String toCc);
    private native String getToCcText(int pFilter);
    private native void setDateValue(int pFilter, int field, long flaimDate, boolean exactDate);
    private native void setDateRange(int pFilter, int field, long flaimDateStart, long flaimDateEnd);
    private native void setUserCreateDateRange(int pFilter, long flaimDateStart, long flaimDateEnd);
    private native int getBoxType(int pFilter);
    private native boolean setBoxType(int pFilter, int boxType);
    private native boolean isUserFilteringBoxType(int pFilter);
    private native String getMessage(int pFilter);
    private native boolean setMessage(int pFilter, String message);
    private native String getFromText(int pFilter);
    private native boolean setFromText(int pFilter, String fromText);
    private native int getItemType(int pFilter);
    private native boolean setItemType(int pFilter, int itemType);
    private native int getCategories(int pFilter, int pStore);
    private native void setCategories(int pFilter, int pCategoryList);
    private native boolean getFilteringAllAttachments(int pFilter);
    private native void setFilteringAllAttachments(int pFilter, boolean bFiltering);
    private native void setCalendarSubfoldersOff(int pFilter, int pStore, int pFolder);
    private native String getDisplayName(int pFilter);
    private native boolean setDisplayName(int pFilter, String displayName);
    private native String getEmailAddress(int pFilter);
    private native boolean setEmailAddress(int pFilter, String emailAddress);
    private native String getLastName(int pFilter);
    private native boolean setLastName(int pFilter, String lastName);
    private native String getFirstName(int pFilter);
    private native boolean setFirstName(int pFilter, String firstName);
    private native String getOrganization(int pFilter);
    private native boolean setOrganization(int pFilter, String organization);
    private native String getDepartment(int pFilter);
    private native boolean setDepartment(int pFilter, String department);


    /**
     * Passes 0 to create, so no data store is supplied to the native filter.
     */
    public ItemListFilter() {
        this(0, create(0));
    }

    /**
     * Calls getPointer on the argument, so a null Filter throws NullPointerException before any
     * native filter is created.
     */
    public ItemListFilter(Filter filter) {
	this(0, create2(filter.getPointer()));
    }

    /**
     * The ignore argument only gives this constructor a signature distinct from the protected
     * int-store constructor; its value is not stored.
     */
    protected ItemListFilter(int ignore, int pFilter)
    {
        this.pFilter = pFilter;
    }

    /**
     * Routes through the two-argument constructor with the native filter created for the given
     * store value.
     */
    protected ItemListFilter(int pStore)
    {
        this(0, create(pStore));
    }

    public int getPointer()
    {
        return this.pFilter;
    }

    public String generateDescription() {
        return generateDescription(pFilter);
    }

    /**
     * store must be non-null because its pointer is read first; the same holds for save, delete
     * and getCategories.
     */
    public boolean canShowAsSimple(DataStore store) {

        int pStore = store.getPointer();
	return canShowAsSimple(pFilter, pStore);

    }

    /**
     * The append flag is passed as the native parameter named id.
     */
    public void save(String filtername, boolean append, DataStore store) {
        int pStore = store.getPointer();
	save(pFilter, filtername, append, pStore);
    }

    public void delete(DataStore store) {
        int pStore = store.getPointer();
	delete(pFilter, pStore);
    }

    public boolean getShowOnMenu()
    {
        return getShowOnMenu(pFilter);
    }

    protected boolean setContactType(int contactType)
    {
        return setContactType(pFilter, contactType);
      }

    protected int getContactType()
    {
        return getContactType(pFilter);
    }

    /**
     * Converts the Date to engine time and delegates to the long overload, so both overloads end
     * in the same native call.
     */
    public void setDateValue(int field, Date date, boolean exactDate) {
        setDateValue(field, EngineUtils.DateToFlaimTime(date), exactDate);
    }

    public void setDateValue(int field, long gwDate, boolean exactDate)
    {
        setDateValue(pFilter, field, gwDate, exactDate);
    }
   
    /**
     * Each end is converted separately and sent as given; no check that the start is before the
     * end is made here.
     */
    public void setDateRange(int field, Date dateStart, Date dateEnd) {
        long gwDateStart = EngineUtils.DateToFlaimTime(dateStart);
        long gwDateEnd = EngineUtils.DateToFlaimTime(dateEnd);
	setDateRange(pFilter, field, gwDateStart, gwDateEnd);
    }

    /**
     * Unlike setDateRange this takes no field argument; the native method decides which date it
     * applies to.
     */
    public void setUserCreateDateRange(Date dateStart, Date dateEnd) {
        long gwDateStart = EngineUtils.DateToFlaimTime(dateStart);
        long gwDateEnd = EngineUtils.DateToFlaimTime(dateEnd);
	setUserCreateDateRange(pFilter, gwDateStart, gwDateEnd);
    }

    public void setQuickFilter(String quickfilterText, boolean notification) {
        setQuickFilter(pFilter, quickfilterText, notification);
    }

    public String getQuickFilterText() {
        return getQuickFilterText(pFilter);
    }

    public String getName()
    {
        return getName(pFilter);
    }

    /**
     * Delegates with false as the second flag.
     */
    public boolean setSubject(String subjectText)
    {
        return setSubject(subjectText, false);
    }

    public boolean setSubject(String subjectText, boolean arg2)
    {
        return setSubject(pFilter, subjectText, arg2);
    }

    public String getSubjectText()
    {
        return getSubjectText(pFilter);
    }

    public boolean setToCc(String toCcText) {
        return setToCc(pFilter, toCcText);
    }

    public String getToCcText() {
        return getToCcText(pFilter);
    }

    public int getBoxType()
    {
        return getBoxType(pFilter);
    }

    public boolean setBoxType(int boxType)
    {
        return setBoxType(pFilter, boxType);
    }

    public boolean isUserFilteringBoxType()
    {
        return isUserFilteringBoxType(pFilter);
    }

    public String getMessage()
    {
        return getMessage(pFilter);
    }

    public boolean setMessage(String message)
    {
        return setMessage(pFilter, message);
    }

    public String getFromText()
    {
        return getFromText(pFilter);
    }

    public boolean setFromText(String fromText)
    {
        return setFromText(pFilter, fromText);
    }

    public int getItemType()
    {
        return getItemType(pFilter);
    }

    public boolean setItemType(int itemType)
    {
        return setItemType(pFilter, itemType);
    }

    /**
     * Reads the native category list for this filter and store, then wraps the returned value with
     * CategoryList.create.
     */
    public CategoryList getCategories(DataStore store)
    {
        int pStore = store.getPointer();
        return CategoryList.create(getCategories(pFilter, pStore));
    }

    /**
     * A null list throws NullPointerException from getPointer before any native call.
     */
    public void setCategories(CategoryList categoryList) {
	setCategories(pFilter, categoryList.getPointer());
    }

    public boolean getFilteringAllAttachments() {
	return getFilteringAllAttachments(pFilter);
    }
	public void setFilteringAllAttachments(boolean bFiltering) {
	setFilteringAllAttachments(pFilter, bFiltering);
    }

    /**
     * A null folder makes this call do nothing; a null store is allowed and is sent as 0.
     */
    public void setCalendarSubfoldersOff(DataStore store, Folder folder)
    {
	if (folder != null)
	{
			int pStore = 0;

			if (store != null)
				pStore = store.getPointer();

			setCalendarSubfoldersOff(pFilter, pStore, folder.getPointer());
	}
    }

    public String getDisplayName() {
        return getDisplayName(pFilter);
    }

    public boolean setDisplayName(String displayName) {
        return setDisplayName(pFilter, displayName);
    }

	public String getEmailAddress() {
        return getEmailAddress(pFilter);
    }

    public boolean setEmailAddress(String emailAddress) {
        return setEmailAddress(pFilter, emailAddress);
    }

    public String getLastName() {
        return getLastName(pFilter);
    }

    public boolean setLastName(String lastName) {
        return setLastName(pFilter, lastName);
    }

    public String getFirstName() {
        return getFirstName(pFilter);
    }

    public boolean setFirstName(String firstName) {
        return setFirstName(pFilter, firstName);
    }

    public String getOrganization() {
        return getOrganization(pFilter);
    }

    public boolean setOrganization(String organization) {
        return setOrganization(pFilter, organization);
    }

    public String getDepartment() {
        return getDepartment(pFilter);
    }

    public boolean setDepartment(String department) {
        return setDepartment(pFilter, department);
    }

    /**
     * Checking for 0 means repeated calls, and the later finalize call, free the native filter
     * only once.
     */
    public void dispose() {
        if (pFilter != 0) {
            dispose(pFilter);
            pFilter = 0;
        }
    }

    /**
     * Fallback release if dispose was never called; an explicit earlier dispose makes this a
     * no-op.
     */
    protected void finalize() throws Throwable {
        dispose();
        super.finalize();
    }
}
