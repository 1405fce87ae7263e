/*
 * Wraps a native directory-database library behind a Java object. The static initializer loads one
 * of two shared libraries and picks the version data. The constructor binds the instance to a
 * host, owner and engine directory. Public wrappers such as deleteObj forward to a private native
 * method and then call checkIOStatus, which reads the status the native side reports and turns a
 * 0x82xx code into a CommunicationException. doesObjectExist and getObjectInstance map a JNDI Name
 * of one to three components onto key-based index counts and object fetches, and state shared
 * across calls is the cached system GUID, the last delete error and the two paths fixed at
 * construction.
 */
package com.novell.gw.directory;

import com.novell.gw.directory.util.PathException;
import com.novell.gw.directory.util1.Data;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import javax.naming.CommunicationException;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class FDoc {

    static {
        Object err = null;
        try {
            // Prefers gwadj2 and falls back to gwadj1; if neither loads, the UnsatisfiedLinkError
            // from the first attempt is rethrown, so class initialization fails and FDoc cannot be
            // used.
            System.loadLibrary("gwadj2");
        } catch (UnsatisfiedLinkError e) {
            try {
                System.loadLibrary("gwadj1");
            } catch (UnsatisfiedLinkError ex) {
                throw e;
            }
        }
        // Must run after a library has loaded, because initIDs is itself native and can only be
        // resolved from that library.
        FDoc.initIDs();

        /* Version data passed to gwSystemDefinition() when a database is opened */
        int[] vals;
        try {
            // Takes the version values from util1.Data, or from util3.Data when util1's class is
            // absent at run time, or the literal defaults when neither is present; openDB reads
            // exactly five entries, so any source must supply at least five.
            vals = Data.getData();
        } catch (NoClassDefFoundError thr) {
            try {
                vals = com.novell.gw.directory.util3.Data.getData();
            } catch (NoClassDefFoundError thr1) {
                vals = new int[] {1, 1, 2, 0, 2};
            }
        }
        data = vals;
     }

    private native void init(String host, String owner, String gwEngineDir);
    private native void cleanup();
    /**
     * Assigned only zero from Java, in finalize, so any other value it holds comes from native
     * code.
     */
    private int ptr;

    /**
     * The engine directory goes both to init and to the field later used by getCurrentAdminDate
     * and compareAdminDate; the mount directory is only stored here and later passed to open and
     * deleteDirStruct. Host and owner are not kept in Java.
     */
    FDoc(String host, String owner, String gwEngineDir, String linuxMountDir) {
        this.gwEngineDir = gwEngineDir;
        this.linuxMountDir = linuxMountDir;
        init(host, owner, gwEngineDir);
        Debug.trace("Platform = " + getPlatformStr());
    }

    /**
     * Reads the native I/O status and throws only when the high byte is 0x82, with upper-case hex
     * digits in the message; for example 0x8201 & 0xFF00 gives 0x8200, so it throws with the
     * engine's text followed by "(0x8201)", while 0xDB57 masks to 0xDB00 and returns silently.
     * Other nonzero codes are not reported here, so callers must read them from return values.
     */
    private void checkIOStatus() throws CommunicationException {
        int ioStatus = getIOStatus();

        // status codes in the 0x82xx range abort the call
        if((ioStatus & 0xFF00) == 0x8200) {
            String hs =  Integer.toHexString(ioStatus).toUpperCase();
            String er = loadEngErrStr(ioStatus) + "  (0x" + hs + ")";
            throw new CommunicationException(er);
        }
    }

    private native void checkAgentRestart();

    private native int turnCallBacksOn(GwCallBack callBack);

    private native void turnCallBacksOff();

    private native boolean open(String path, String ownerName, boolean isDirectory, boolean dozen, boolean noSystemCheck) throws PathException;

    private native int canDelete(FObj obj);

    private native int deleteObject(FObj obj);

    private native int deleteDirStruct(FObj obj, String linuxMountDir) throws PathException;

    private native boolean doesMailIDExist(String mailID);

    private native FObj getObject(String domain, String post, String name, int type);

    private native FObjIterator elements(int from, int to, FKey key, FView view, FFilter filter,
        int flags);

    private native FObj getObject(int type, FKey key, FView view, int flags);

    private native FObj getObject(int type, FKey key, FView view, int flags, FFilter filter);

    private native FObj getObjectByDRN(int type, int drn);

    private native FObj getObjectByEMailAddress(String eMail);

    private native GWInformation getGWInformation(FObj obj);

    private native int getIndexCount(int nameSpace, int index, FKey key);

    private native FObj getAddressBookView(int type, String domainName);

    private native int putAddressBookView(FObj obj, int type, String domainName);

    private native int clearCompletedMoveStatus();

    private native int clearSingleCompletedMoveStatus(String domain, String post, String name);

    private native int sendMoveForceComplete(String domain, String post, String name);

    private native int sendMoveRestart(String domain, String post, String name);

    private native int sendMoveRetry(String domain, String post, String name);

    private native int sendMoveInhibit(String domain, String post, String name);

    private native int sendMoveUpdate(String domain, String post, String name);

    private native int sendMovePending(String domain, String post, String name);

    private native int sendRestoreTask(String ndsPath, String domain, String primaryPath);

    private native String getGlobalSignature(String path, String user);

    private native String[] getGlobalSignatures(String path, String user);

    private native String[] getGlobalSignatureList();

    private native int putGlobalSignature(String path, String user, String signature, String decription);

    private native int deleteGlobalSignature(String user);

    private native int syncRecord(FObj object);

    private native int gwSystemDefinition(int major, int minor, int subMinor, int revision,
        int engineMod, boolean force);

    private native int compareCurrentAdminDate(String path, int value);

    private native int compareCurrentAdminVersion(String version);

    public native int checkAdminVersion(String version);

    private native boolean getAdminPreference(String type);

    private native void setAdminPreference(String type, boolean value);

    private native String getSystemGUID();

    public static native String getPlatformStr();

    private native int getIOStatus();

    private native String[] getNdsDsFieldMap();

    public native String authenticateUser(String loginName, String password, String domainPath, String linuxMountDir);

    public native String getCurrentDomainName();

    public native String getCurrentAdminVersion();

    public native int getCurrentAdminDate(String path);

    private native int requestAllExtSysInfo(String domain);

    private native boolean canCreate(int type, String name, String parentDNStr);

    public static native ChkOpts getChkOpts();
    public native ChkOpts getChkOpts(String path);

    public native String getLanguageString(int cultureCode);
    public native String getRestoreAreaPath(int areaIndex, String serverPath, String ndsDsMapString, String domainName);
    public native String getRestoreAreaName(String serverPath, String ndsDsMapString, String domainName);
    public native int replaceDomainDB(String domainPath, String newDBPath);
    public native int validateDB(String newDBPath, int level);
    public native int recoverDB(String domainPath, String postPath, String newDBPath, int level);
    public native int rebuildDB(String domainPath, String postPath, String newDBPath);
    public native int reclaimDBSpace(String domainPath, String postPath, String newDBPath);
    public native int resetAdminDBIndexes(String path, String postPath, String newDBPath);
    public native int syncPrimaryWithSecondary(String domainPath, String sourceDBPath);
    public native int mergeSystem(String domainPath, String mergePath, boolean userLoginPermitted);
    public native int releaseDomain(String domainPath, String releasePath, String linuxMountDir);
    public native String testCustomAddress(String custom, String[] nameMap, String[] email);
    public native int changePrimary(String linuxDomainPath, String ndsPath);
    public native int sendSetTimestampTask(String domainPath, String postPath, String adminName, int dbnum, int days);
    public native String getPrimaryDomainName();

    public static native boolean isNameValid(String name, int type);
    public native boolean isIDomainLocal(String name);
    public native void setAdminName(String newAdmin, String az);

    public native void loadEngResource(String lang);

    public native String loadEngErrStr(int error);

    public native String loadMoveUserStatusStr(int moveStatus);
    private native int sendRefreshViewsTask(String linuxPath, String ndsPath);
    private native String getPOSoftwareAreaName(String p_szClientPath, String p_szServerPath);

    public native FObj getEmptyLabelObject();
    public native int cleanupUnmappedAdminDefFields();
    public native Object getInheritedINetAddressAttr(FObj usrObj, int mtaRecType);
    public native int getDictionaryVersion(final String ndsPath, int recType);

    public native FKey getKey();

    public native FFilter getFilter();

    public native FView getView();

    public native int getVersion();

    public static native boolean isNWFileCacheEnabled();
    public static native boolean isNWFileCommitEnabled();

    private native String[] getTAppArchiveServiceRecs();
    private native String getTAppKey(String domain);

    private static native void initIDs();

    /**
     * Filled once by the static initializer and read positionally by openDB.
     */
    private static final int[] data;

    /**
     * Holds the result of the last canDelete call made through canDeleteObject, where 0 means
     * deletable; it stays unchanged when canDeleteObject skips the native check.
     */
    private int deleteError = 0;
    /**
     * Filled lazily by getTheSystemGUID and cleared in finalize.
     */
    private String systemGUID;
    private final String gwEngineDir;
    private final String linuxMountDir;

    /**
     *   Caches the system GUID to save a lookup each time
     */
    public String getTheSystemGUID() throws CommunicationException {
        // A null or empty cached value triggers a fresh native lookup, so an empty GUID is queried
        // again on every call. The field is assigned before checkIOStatus runs, so even when the
        // status check throws, a non-empty result stays cached for the next call.
        if(systemGUID == null || systemGUID.length() == 0) {
            systemGUID = getSystemGUID();
            checkIOStatus();
        }

        return systemGUID;
     }

    /**
     * Releases the native state through cleanup; the finally block zeroes ptr and drops the cached
     * GUID even when cleanup throws, then lets Object.finalize run.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            cleanup();
        } finally {
            ptr = 0;
            systemGUID = null;
            super.finalize();
        }
    }

    /**
     * Opens the database and, when open returns true and noSystemCheck is false, registers the
     * version data from the static initializer through gwSystemDefinition, with dozen as its force
     * flag. That native result is discarded, so only checkIOStatus can report a failure there; a
     * false from open skips the definition step and is returned as is.
     */
    public boolean openDB(String path, boolean isDirectory, boolean dozen,
                          boolean noSystemCheck, boolean testGWSystemDefinition) throws CommunicationException, PathException {

        int i = 0;

        boolean val = open(path, linuxMountDir, isDirectory, noSystemCheck, testGWSystemDefinition);
        if (val && !noSystemCheck) {
            // Java evaluates arguments left to right, so i++ yields data[0] through data[4] in
            // order; with the defaults {1, 1, 2, 0, 2} that is major 1, minor 1, subMinor 2,
            // revision 0, engineMod 2. A shorter array would throw ArrayIndexOutOfBoundsException.
            gwSystemDefinition(data[i++], data[i++], data[i++], data[i++], data[i++], dozen);
            checkIOStatus();
        }
        return val;
    }

    /**
     * Uses the engine directory given to the constructor as the path, and no status check follows.
     */
    public int getCurrentAdminDate() {
        return getCurrentAdminDate(gwEngineDir);
    }
    public int compareAdminDate(int value) {
        return compareCurrentAdminDate(gwEngineDir, value);
    }

    public int compareAdminVersion(String version) {
        return compareCurrentAdminVersion(version);
    }

    /**
     * Returns the native result unchanged, with no status check.
     */
    public int callBacksOn(GwCallBack callBack) {
        return turnCallBacksOn(callBack);
    }

    public void callBacksOff() {
        turnCallBacksOff();
    }

    /**
     * Returns true only when the object's new type is below 30100, canDelete returns 0 and the
     * status is not 0x82xx. For a type of 30100 or more no native call is made and false comes
     * back, while deleteError keeps whatever the previous check left, so getDeleteError can then
     * report an older code.
     */
    public boolean canDeleteObject(FObj obj) throws CommunicationException
    {
        boolean retVal = false;

        /* only object types below 30100 can be deleted */
        if(obj.getNewObjectType() < 30100) {
            deleteError = canDelete(obj);
            checkIOStatus();
            if(deleteError == 0) {
                retVal = true;
            }
        }
        return(retVal);
    }

    /**
     * Returns the native code unchanged; only a 0x82xx status is turned into an exception, so
     * other failures show only in the returned int.
     */
    public int deleteObj(FObj obj) throws CommunicationException{
        int ret = deleteObject(obj);
        checkIOStatus();
        return ret;
    }
    /**
     * Passes the mount directory stored at construction; a PathException comes straight from the
     * native call, before any status check.
     */
    public int deleteGWDirStruct(FObj obj) throws CommunicationException, PathException{
        int ret = deleteDirStruct(obj, linuxMountDir);
        checkIOStatus();
        return ret;
    }

    /**
     * Reports the code stored by the last canDeleteObject call that reached the native check, or 0
     * before any such call.
     */
    public int getDeleteError() {
        return deleteError;
    }

    /**
     * Takes no arguments, unlike clearGWSingleCompletedMoveStatus, which names one domain, post
     * and name.
     */
    public int clearGWCompletedMoveStatus() throws CommunicationException{
        int ret = clearCompletedMoveStatus();
        checkIOStatus();
        return ret;
    }

    public int clearGWSingleCompletedMoveStatus(String domain, String post, String name) throws CommunicationException {
        int ret = clearSingleCompletedMoveStatus(domain, post, name);
        checkIOStatus();
        return ret;
    }

    /**
     * Runs the native restart check for its effect only; a 0x82xx status is the sole failure the
     * caller sees.
     */
    public void checkSendAgentRestart() throws CommunicationException{
        checkAgentRestart();
        checkIOStatus();
    }

    public boolean doesGWMailIDExist(String mailID) throws CommunicationException {
        boolean ret = doesMailIDExist(mailID);
        checkIOStatus();
        return ret;
    }

    public GWInformation getGWInfo(FObj obj) throws CommunicationException {
        GWInformation ret = getGWInformation(obj);
        checkIOStatus();
        return ret;
    }

    /**
     * The three getGWObject overloads differ only in how the object is identified, by domain, post
     * and name or by type, key, view and flags with an optional filter; each returns the native
     * result after the status check.
     */
    public FObj getGWObject(String domain, String post, String name, int type) throws CommunicationException {
        FObj ret = getObject(domain, post, name, type);
        checkIOStatus();
        return ret;
    }
    public FObj getGWObject(int type, FKey key, FView view, int flags) throws CommunicationException {
        FObj ret = getObject(type, key, view, flags);
        checkIOStatus();
        return ret;
    }
    public FObj getGWObject(int type, FKey key, FView view, int flags, FFilter filter) throws CommunicationException {
        FObj ret = getObject(type, key, view, flags, filter);
        checkIOStatus();
        return ret;
    }

    public FObj getGWObjectByDRN(int type, int drn) throws CommunicationException {
        FObj ret = getObjectByDRN(type, drn);
        checkIOStatus();
        return ret;
    }

    /**
     * Inspects the status only when the lookup returns null, so a non-null result is returned
     * without any status check. A 0x82xx status becomes a CommunicationException built as in
     * checkIOStatus, status 56151 becomes a plain Exception naming the address, and any other
     * status lets null be returned.
     */
    public FObj getGWObjectByEMailAddress(String ema) throws CommunicationException, Exception {
        int ioStatus = 0;
        FObj ret = getObjectByEMailAddress(ema);
        if(ret == null) {
            ioStatus = getIOStatus();
            if((ioStatus & 0xFF00) == 0x8200) {
                String hs =  Integer.toHexString(ioStatus).toUpperCase();
                String er = loadEngErrStr(ioStatus) + "  (0x" + hs + ")";
                throw new CommunicationException(er);
            } else if(ioStatus == 56151) { // 0xDB57
                String hs =  Integer.toHexString(ioStatus).toUpperCase();
                String er = new String ("The email address " + ema + " is ambiguous (0x" + hs + ")");
                throw new Exception(er);
            }
        }
        return ret;
    }

    /**
     * Starts an index walk with flags 0. The iterator is given a reference back to this FDoc
     * before the status check runs. The overload below is identical except that the caller chooses
     * the flags.
     */
    public FObjIterator getElements(int recType, int ndx, FKey key, FView view, FFilter filter) throws CommunicationException {
        FObjIterator ret = elements(recType, ndx, key, view, filter, 0);
        ret.setFDoc(this);
        checkIOStatus();
        return ret;
    }

    public FObjIterator getElements(int recType, int ndx, FKey key, FView view,
        FFilter filter, int flags) throws CommunicationException {
            FObjIterator ret = elements(recType, ndx, key, view, filter, flags);
            ret.setFDoc(this);
            checkIOStatus();
            return ret;
    }

    public FObj getGWAddressBookView(int atrId, String domainName) throws CommunicationException {
        FObj ret = getAddressBookView(atrId, domainName);
        checkIOStatus();
        return ret;
    }

    public int putGWAddressBookView(FObj objPut, int atrID, String path) throws CommunicationException {
        int ret = putAddressBookView(objPut, atrID, path);
        checkIOStatus();
        return ret;
    }

    public String getGWGlobalSignature(String username) throws CommunicationException {
        String tempDirPath = null;
        String ret = null;
        // Picks a working directory for the native call: the java.io.tmpdir property, or user.dir
        // when that property is unset. The chosen path is traced before the lookup.
        tempDirPath = System.getProperty("java.io.tmpdir");
        Debug.trace("FDoc.getGWGlobalSignature");
        if(tempDirPath == null) {
            tempDirPath = System.getProperty("user.dir");
            Debug.trace(" using user.dir");
        }
        Debug.trace(" tempDirPath: " + tempDirPath);
        ret = getGlobalSignature(tempDirPath, username);
        checkIOStatus();
        return ret;
    }

    /**
     * Uses the same directory choice as getGWGlobalSignature, but returns the array of signatures
     * the native side yields for the user.
     */
    public String[] getGWGlobalSignatures(String username) throws CommunicationException {
        String tempDirPath = null;
        String[] ret;
        tempDirPath = System.getProperty("java.io.tmpdir");
        Debug.trace("FDoc.getGWGlobalSignatures");
        if(tempDirPath == null) {
            tempDirPath = System.getProperty("user.dir");
            Debug.trace(" using user.dir");
        }
        Debug.trace(" tempDirPath: " + tempDirPath);
        ret = getGlobalSignatures(tempDirPath, username);
        checkIOStatus();
        return ret;
    }

    /**
     * Needs no working directory and calls the native list function directly.
     */
    public String[] getGWGlobalSignatureList() throws CommunicationException {
        String tempDirPath = null;
        String[] ret = null;
        ret = getGlobalSignatureList();
        checkIOStatus();
        return ret;
    }

    public String getGWPOSoftwareAreaName(String p_szClientPath, String p_szServerPath) throws CommunicationException {
        String tempDirPath = null;
        String ret = null;
        ret = getPOSoftwareAreaName(p_szClientPath, p_szServerPath);
        checkIOStatus();
        return ret;
    }

    public String[] getTAppArchiveServiceList() throws CommunicationException{
        String tempDirPath = null;
        String[] ret = null;
        ret = getTAppArchiveServiceRecs();
        checkIOStatus();
        return ret;
    }

    public String getTrustedAppKey(String p_szDomainDNStr) throws CommunicationException {
        String tempDirPath = null;
        String ret = null;
        ret = getTAppKey(p_szDomainDNStr);
        checkIOStatus();
        return ret;
    }

    /**
     * Uses the same tmpdir-then-user.dir choice as the signature getters, without tracing, and
     * returns the native code after the status check.
     */
    public int putGWGlobalSignature(String p_szUser, String p_newSignature, String p_oldSignature) throws CommunicationException {
        String tempDirPath = null;
        int ret = 0;
        tempDirPath = System.getProperty("java.io.tmpdir");
        if(tempDirPath == null) {
            tempDirPath = System.getProperty("user.dir");
        }
        ret = putGlobalSignature(tempDirPath, p_szUser, p_newSignature, p_oldSignature);
        checkIOStatus();
        return ret;
    }

 public int deleteGWGlobalSignature(String p_szUser) throws CommunicationException {
        int ret;
        ret = deleteGlobalSignature(p_szUser);
        checkIOStatus();
        return ret;
    }

    public boolean getGWAdminPreference(String type) throws CommunicationException {
        boolean ret = getAdminPreference(type);
        checkIOStatus();
        return ret;
    }

   public int requestAllGWExtSysInfo(String domainPath) throws CommunicationException {
        int ret = requestAllExtSysInfo(domainPath);
        checkIOStatus();
        return ret;
    }

    /**
     * Each of the six move-task wrappers passes its three strings through in the same order to its
     * native counterpart and returns the native int after the status check.
     */
    public int sendGWMoveForceComplete(String ndsDN, String postPath, String domain) throws CommunicationException {
        int ret = sendMoveForceComplete(ndsDN, postPath, domain);
        checkIOStatus();
        return ret;
    }

    public int sendGWMoveRestart(String ndsDN, String postPath, String domain) throws CommunicationException {
        int ret = sendMoveRestart(ndsDN, postPath, domain);
        checkIOStatus();
        return ret;
    }

    public int sendGWMoveRetry(String ndsDN, String postPath, String domain) throws CommunicationException {
        int ret = sendMoveRetry(ndsDN, postPath, domain);
        checkIOStatus();
        return ret;
    }

    public int sendGWMoveInhibit(String ndsDN, String postPath, String domain) throws CommunicationException{
        int ret = sendMoveInhibit(ndsDN, postPath, domain);
        checkIOStatus();
        return ret;
    }

    public int sendGWMoveUpdate(String ndsDN, String postPath, String domain) throws CommunicationException {
        int ret = sendMoveUpdate(ndsDN, postPath, domain);
        checkIOStatus();
        return ret;
    }

    public int sendGWMovePending(String ndsDN, String postPath, String domain) throws CommunicationException {
        int ret = sendMovePending(ndsDN, postPath, domain);
        checkIOStatus();
        return ret;
    }

    public int syncGWRecord(FObj obj) throws CommunicationException {
        int ret = syncRecord(obj);
        checkIOStatus();
        return ret;
    }

    public int sendGWRefreshViewsTask(String ndsPath, String postPath) throws CommunicationException {
        int ret = sendRefreshViewsTask(ndsPath, postPath);
        checkIOStatus();
        return ret;
    }

    public int sendGWRestoreTask(String ndsPath, String domain, String primaryPath) throws CommunicationException {
        int ret = sendRestoreTask(ndsPath, domain, primaryPath);
        checkIOStatus();
        return ret;
    }

    /**
     * Has no return value, so a 0x82xx status is the only failure the caller can observe.
     */
    public void setGWAdminPreference(String type, boolean value) throws CommunicationException{
        setAdminPreference(type, value);
        checkIOStatus();
    }

    public String[] getGWNdsDsFieldMap() throws CommunicationException {
        String[] ret = getNdsDsFieldMap();
        checkIOStatus();
        return ret;
    }

    public boolean canGWCreate(int type, String name, String parentDNStr) throws CommunicationException {
         boolean ret = canCreate(type, name, parentDNStr);
         checkIOStatus();
         return ret;
    }

    public int cleanupUnmappedAdminDefinedFields() throws CommunicationException {
        int ret;
        ret = cleanupUnmappedAdminDefFields();
        checkIOStatus();
        return ret;
    }

    /**
     * Rejects names with fewer than one or more than three components with a NameNotFoundException
     * carrying the localized NameComponentCount text and the name. Otherwise it fetches one object
     * and runs the status check.
     */
    public FObj getObjectInstance(Name namedObject, int objectType) throws NamingException
    {
        int size = 0;
        FObj objInstance = null;
        size = namedObject.size();
        /* currently we will handle up thru 3 components */
        if ((size < 1) || (size > 3))
        {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + namedObject);
        }
        else
        {
            // An objectType of 0 asks for a namespace chosen by component count; any nonzero type
            // is passed to getObject unchanged, so a caller can force a namespace whatever the
            // name's length.
            int nameSpace = objectType;
            if (nameSpace == 0)
            {
                switch (size)
                {
                    case 1:
                        nameSpace = 0x00000065;
                        break;
                    case 2:
                        nameSpace = 0x0000007A;
                        break;
                    case 3:
                        nameSpace = 0x0000006A;
                        break;
                    // Cannot be reached, since size is already limited to 1 through 3 above.
                    default:
                        throw new NameNotFoundException();
                }
            }

            // Components beyond the name's size are sent as empty strings; for example a two-part
            // name D/P with objectType 0 becomes getObject("D", "P", "", 0x7A).
            objInstance = getObject(namedObject.get(0), (size > 1) ? namedObject.get(1) : "", (size > 2) ? namedObject.get(2) : "", nameSpace);
            checkIOStatus();
        }
        return objInstance;
    }

    /**
     * Answers existence by counting index entries for a key built from the name's components, and
     * returns true for any count above zero. An empty name throws NameNotFoundException. Names
     * whose first component is {SYSTEM RECORDS} address fixed record categories, and other names
     * are read as domain, then host, then object name. The status check runs once after all
     * lookups, so a 0x82xx status read at that point raises CommunicationException even though a
     * count was obtained.
     */
    public boolean doesObjectExist(Name namedObject) throws NamingException{
        int size = 0;
        boolean retFlag = false;
        int count = 0;

        size = namedObject.size();
        if (size < 1)
        {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + namedObject);
        }
        else if (namedObject.get(0).equals("{SYSTEM RECORDS}"))
        {
            // A bare {SYSTEM RECORDS} name, and any recognised category name of exactly two
            // components below, is reported as existing without a lookup. There is no upper limit
            // on components in this branch; those past the third are ignored except by the IDOMAIN
            // and MTA PROFILE cases.
            if (namedObject.size() == 1)
            {
                count = 1;
            }
            else
            {
                // One key serves whichever category branch runs; each branch adds a single field
                // from the third component and counts on its own fixed namespace and index pair.
                FKey key = this.getKey();
                if (namedObject.get(1).equals("{TIME ZONE RECORDS}"))
                {
                    if (namedObject.size() == 2)
                    {
                        count = 1;
                    }
                    else
                    {
                        key.add(FDocConst.ATTR_TZ_ID, namedObject.get(2));
                        count = getIndexCount(0x00000067, 0x000000EE, key);
                    }
                }
                else if (namedObject.get(1).equals("{RESTORE AREA RECORDS}") || namedObject.get(1).equals("{SOFTWARE AREA RECORDS}"))
                {
                    if (namedObject.size() == 2)
                    {
                        count = 1;
                    }
                    else
                    {
                        key.add(FDocConst.ATTR_OBJ_NAME, namedObject.get(2));
                        count = getIndexCount(0x0000006D, 0x00000125, key);
                    }
                }
                else if (namedObject.get(1).equals("{ACTION RECORDS}"))
                {
                    if (namedObject.size() == 2)
                    {
                        count = 1;
                    }
                    else
                    {
                        key.add(0xC3EB, namedObject.get(2));
                        count = getIndexCount(0x00000083, 0x00000120, key);
                    }
                }
                else if (namedObject.get(1).equals("{CUSTOM ADDRESS RECORDS}"))
                {
                    if (namedObject.size() == 2)
                    {
                        count = 1;
                    }
                    else
                    {
                        key.add(FDocConst.ATTR_CUST_ADDR_ID, namedObject.get(2));
                        count = getIndexCount(0x00000081, 0x00000122, key);
                    }
                }
                else if (namedObject.get(1).equals("{EVENT RECORDS}"))
                {
                    if (namedObject.size() == 2)
                    {
                        count = 1;
                    }
                    else
                    {
                        key.add(0xC3EB, namedObject.get(2));
                        count = getIndexCount(0x00000082, 0x00000121, key);
                    }
                }
                else if (namedObject.get(1).equals("{IDOMAIN RECORDS}"))
                {
                    if (namedObject.size() == 2)
                    {
                        count = 1;
                    }
                    else
                    {
                        // Uses every component from the third onward, in the string form of the
                        // Name suffix, as one key value, so a longer name is matched as a single
                        // string; the MTA PROFILE branch does the same.
                        key.add(0xC3EB, namedObject.getSuffix(2).toString());
                        count = getIndexCount(0x00000092, 0x00000173, key);
                    }
                }
                else if (namedObject.get(1).equals("{MTA PROFILE RECORDS}")) {
                    if (namedObject.size() == 2) {
                        count = 1;
                    } else {
                        key.add(0xC3EB, namedObject.getSuffix(2).toString());
                        count = getIndexCount(0x0000008a, 0x0000015F, key);
                    }
                }
                else if (namedObject.get(1).equals("{TRUSTED APPLICATION RECORDS}")) {
                    if (namedObject.size() == 2) {
                        count = 1;
                    } else {
                        key.add(0xC3EB, namedObject.get(2));
                        count = getIndexCount(0x00000093, 0x0000017C, key);
                    }
                }
                else if (namedObject.get(1).equals("{LDAP SERVER RECORDS}")) {
                    if (namedObject.size() == 2) {
                        count = 1;
                    } else {
                        key.add(0xC3EB, namedObject.get(2));
                        count = getIndexCount(0x00000094, 0x0000017f, key);
                    }
                }
                else if (namedObject.get(1).equals("{SERVICE RECORDS}")) {
                    if (namedObject.size() == 2) {
                        count = 1;
                    } else {
                        key.add(0xC3EB, namedObject.get(2));
                        count = getIndexCount(0x00000099, 0x0000018D, key);
                    }
                }
                else
                {
                    // Any other second component is itself taken as the record name and counted on
                    // one fixed namespace and index pair.
                    key.add(0xC3EB, namedObject.get(1));
                    count = getIndexCount(0x00000091, 0x0000016E, key);
                }
            }
        }
        else
        {
            /* currently we will handle up thru 3 components */
            if (size > 3)
            {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + namedObject);
            }

            // The key grows with the name: domain alone, then host, then object name, and the
            // namespace and index are overwritten at each step so the deepest component decides.
            // For example D/H/O builds a key of all three fields and counts it on 0x6A with index
            // 0xE7.
            FKey key = this.getKey();
            key.add(FDocConst.ATTR_DOM_NAME, namedObject.get(0));
            int nameSpace = 0x65;
            int index = 0xE8;
            if (size > 1)
            {
                key.add(FDocConst.ATTR_HOST_NAME, namedObject.get(1));
                nameSpace = 0x7A;
                index = 0xE9;
            }

            if (size > 2)
            {
                key.add(FDocConst.ATTR_OBJ_NAME, namedObject.get(2));
                nameSpace = 0x6A;
                index = 0xE7;
            }

            count = getIndexCount(nameSpace, index, key);

            /* not found by the primary index; try the alternate indexes */
            if(count == 0) {
                // A fresh key is built because the alternate indexes use other fields: a two-part
                // name is tried with its second part as a link destination domain, and a
                // three-part name is tried as an application under the host and then as an object
                // on a further index. A one-part name has no alternate lookup and keeps its count
                // of 0.
                FKey key1 = this.getKey();
                key1.add(FDocConst.ATTR_DOM_NAME, namedObject.get(0));
                if (size == 2) {
                    key1.add(FDocConst.ATTR_LINK_DEST_DOM_NAME, namedObject.get(1));
                    count = getIndexCount(0x7F, 0x109, key1);
                }
                else if (size > 2) {
                    key1.add(FDocConst.ATTR_HOST_NAME, namedObject.get(1));
                    key1.add(FDocConst.ATTR_APP_NAME, namedObject.get(2));
                    count = getIndexCount(0x75, 0xEF, key1);
                    if (count == 0) {
                        FKey key2 = this.getKey();
                        key2.add(FDocConst.ATTR_DOM_NAME, namedObject.get(0));
                        key2.add(FDocConst.ATTR_HOST_NAME, namedObject.get(1));
                        key2.add(FDocConst.ATTR_OBJ_NAME, namedObject.get(2));
                        count = getIndexCount(0x6D, 0x125, key2);
                    }
                }
            }
        }

        checkIOStatus();
        if (count > 0) {
            retFlag = true;
        }

        return retFlag;
    }
}
