/*
 * Wraps a native directory-database library (GWADJ1, loaded once per class) whose calls open,
 * query, edit and maintain the database, so almost every method is a direct native call. A caller
 * constructs an instance, which runs native init, and then calls openDB. When openDB succeeds and
 * appInit is false, it also passes the five values of the shared static table to
 * gwSystemDefinition. getObjectInstance and doesObjectExist map a javax.naming Name of domain,
 * second and third components onto getObject or onto key-based index counts. canDeleteObject
 * stores the native verdict in deleteError for a later getDeleteError call.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.admin.directory.util1.Data;
import com.novell.gw.util.EngineResource;

import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class FDoc
{
	/**
	 * Per-instance guard so that finalize calls System.runFinalization only the first time it runs
	 * for this object.
	 */
	private boolean finalizeFlag = false;
	private int ptr;
	/**
	 * Shared by every instance and filled once in the static block; openDB reads indexes 0 to 4,
	 * so whichever source fills it must supply at least five entries.
	 */
	private static int[] data;
    /**
     * Last status from canDelete, where zero means the object may be deleted; it keeps its
     * previous value when canDeleteObject skips the native check.
     */
    private int deleteError = 0;

	static  {
		// The library must be loaded before any native method here runs; if the load fails, class
		// initialization throws and no instance can be created.
		System.loadLibrary("GWADJ1");
		// The util1 Data class is tried first, then util3; a NoClassDefFoundError from both falls
		// through to the built-in five-value table.
		try {
			data = Data.getData();
		} catch (NoClassDefFoundError util1Error) {
			try {
				data = com.novell.gw.admin.directory.util3.Data.getData();
			} catch (NoClassDefFoundError util3Error) {
				data = new int[] {1, 1, 2, 0, 2};
			}
		}
	}

	private native void cleanup();

	private native void init(String path, String loginStringData);

	private native boolean open(String domainName, boolean prductionDomain,
								boolean commonMailBoxes, boolean opendEncrypted );

	private native int turnCallBacksOn(GwCallBack callBack);

	private native void turnCallBacksOff();

	public native int deleteObject(FObj objectToDelete);

    public native int deleteDirStruct(FObj objectToDelete);
	
	private native FObjIterator elements(int iteratorType, int primaryIndex,
										 FKey currentKey);

	private native FObjIterator elements(int iteratorType, int primaryIndex,
										 FFilter filter);

	private native FObjIterator elements(int iteratorType, int primaryIndex,
										 FKey key, FView view,
										 FFilter filter);

	public native FObj getObject(String objectName, String parName,
								 String parParName, int objectType);
	
	public native FObj getObject(int iteratorType, FKey key, FView view,
								 int indexNumber);
	
	public native FObj getObject(int iteratorType, FKey key, FView view,
								 int indexNumber, FFilter filter);

	private native FObj getObject(String edn, int type);

	public native FObj getObjectByDRN(int objectType, int ID);

	public native FObj getEmptyLabelObject();

	public native FKey getKey();

	public native FView getView();
	
	public native FFilter getFilter();

    private native int canDelete(FObj object);

    private native int getIndexCount(int primaryIndex, int secondaryIndex, FKey key);

    public native int getVersion();

    public native boolean getAdminPreference(String preference);

    public native void setAdminPreference(String preference, boolean value);
	
	public native int syncRecord(FObj object);

	public native int sendRestoreTask(String timeStamp,
								  String mergeFlags, String entries);

	public native ChkOpts getChkOpts(String domainName);

    public native String getLanguageString(int index);

	public native String getRestoreAreaPath(int restoreAreaDRN, String restoreAreaName,
	                                        String userName, String restoreReqName);

	public native String getRestoreAreaName(String filePath, String userName, String restoreReqName);

	public native int replaceDomainDB(String doman, String sourcepath);

	public native int validateDB(String domain, int mode);

	public native int recoverDB(String domain, String rebuild, String maxDocSize, int processes);

	public native int rebuildDB(String domain, String ctrlDB, String stripMsgBody);

	public native int reclaimDBSpace(String domain,
		String secondary, String secondaryRoot);

	public native int resetAdminDBIndexes(String domain, String remove, String rebuild);

	public native int syncPrimaryWithSecondary(String domain, String setPrimary);

    public native int mergeSystem(String primary, String secondary, boolean testFlag);

	public native int releaseDomain(String domainDN, String destpath, String returnName);

	public native int changePrimary(String primaryDN, String newPrimaryDN);

	public native int sendSetTimestampTask(String timestamp, String newTimestamp,
			                               String doUsers, int usertype, int option);

	public native String testCustomAddress(String address, String[] values, String[] types);

	public native int requestAllExtSysInfo(String userInfo);

    public native void loadEngResource(String filename);

    public native String loadEngErrStr(int resourceID);

	public native void checkAgentRestart();
		
	public native boolean doesMailIDExist(String name);

	public native FObj getAddressBookView(int objectType, String name);

	public native int putAddressBookView(FObj object, int objectType, String name);

	public native String[] getNdsDsFieldMap();

	private native int gwSystemDefinition(int IDVNameLen,
		int defaultEmailDomain,	int maxNumResponses, 
		int IDVFullNameLen, int IDVAddressLen, boolean bPrimary);

    public native boolean canCreate(int objectType, String parName, String parContainer);

	public native FObj getObjectByEMailAddress(String EMailName);

	public native GWInformation getGWInformation(FObj object);
	
	public static native boolean isNameValid(String name, int objectType);

    public static native String authenticateUser(String user, String password, String serverName);

    public native String getCurrentDomainName();

    public native String getPrimaryDomainName();

	/**
	 * Runs only the native init step; opening a database is a separate openDB call.
	 */
	public FDoc(String path, String loginStringData) 
	{
		init(path, loginStringData);
	}

	/**
	 * Uses the five-argument native elements overload and attaches this instance to the iterator
	 * before returning it; a null iterator would throw NullPointerException at setFDoc.
	 */
	public FObjIterator getElements(int iteratorType, int primaryIndex,
                                       FKey key, FView view, FFilter filter)
	{
		FObjIterator iter =  elements(iteratorType, primaryIndex, key, view, filter);
		iter.setFDoc(this);
		return iter;
	}

	/**
	 * The finally block clears ptr and chains to super.finalize even if native cleanup throws.
	 */
	protected void finalize() throws Throwable {
		if (!finalizeFlag) {
			System.runFinalization();
			finalizeFlag = true;
		}
		try {
			cleanup();
		} finally {
			ptr = 0;
			super.finalize();
		}
	}

	/**
	 * Returns the native open result unchanged; the result of gwSystemDefinition is discarded and
	 * cannot turn a successful open into a failure.
	 */
	public boolean openDB(String path, boolean production, boolean common,
						  boolean appInit, boolean buffer) 
	{
		boolean rv;

		rv = open(path, production, appInit, buffer);
		// Skipped when open fails or when appInit is true; otherwise the common flag becomes the
		// last argument after the five table values.
		if (rv && !appInit)
			gwSystemDefinition(data[0], data[1], data[2], data[3], data[4], common);
		return rv;
	}

	/**
	 * Thin public wrappers over the private native switches; callBacksOn passes the native status
	 * straight back.
	 */
	public int callBacksOn(GwCallBack callBack)
	{
		return turnCallBacksOn(callBack);
	}

	public void callBacksOff()
	{
		turnCallBacksOff();
	}

    /**
     * Object types of 30100 or above are reported as not deletable without calling canDelete, so
     * deleteError still reflects an earlier check. Example: type 30099 with canDelete returning 0
     * gives true, while type 30100 gives false.
     */
    public boolean canDeleteObject(FObj object)
    {
        boolean rv = false;

        if (object.getNewObjectType() < 30100) {
            deleteError = canDelete(object);
            if (deleteError == 0)
                rv = true;
        }
        return rv;
    }

    public int getDeleteError()
    {
        return deleteError;
    }

    /**
     * Names of one to three components are accepted, and others throw NameNotFoundException with
     * the localized count message; missing components are passed as empty strings. Example: a
     * two-component name with class 0 becomes getObject(name.get(0), name.get(1), "", 122).
     */
    public FObj getObjectInstance(Name name, int NOVLDAPClass) throws NamingException
    {
        int entryCount = name.size();

        if (entryCount < 1 || entryCount > 3) {
        	throw new NameNotFoundException(EngineResource.getString("NameComponentCount")+" "+name);
        }

        // Without an explicit class, derive the object type from the number of name components
		if (NOVLDAPClass == 0) {
			switch (entryCount) {
				case 1:
					NOVLDAPClass = 101;
					break;
				case 2:
					NOVLDAPClass = 122;
					break;
				case 3:
					NOVLDAPClass = 106;
					break;
				// Cannot be reached, because the count was already limited to 1 to 3 above.
				default:
					throw new NameNotFoundException();
			}
		}

		return getObject(name.get(0), entryCount > 1 ? name.get(1) : "",
						 entryCount > 2 ? name.get(2) : "", NOVLDAPClass);
    }

	/**
	 * Existence is decided by a native count on a chosen primary and secondary index pair with a
	 * key built from the name; any count above zero means true. Names whose first component is
	 * {SYSTEM RECORDS} address system containers, and all other names are treated as domain-based
	 * paths.
	 */
	public boolean doesObjectExist(Name name) throws NamingException
	{
        int entryCount = name.size();
        FKey key = null;
        int rv = 0;
        // Pair used for a one-component domain name; the branches below replace it for deeper or
        // system names.
        int primaryIndex=201;
        int secondaryIndex=232;

        if (entryCount < 1) {
			throw new NameNotFoundException(EngineResource.getString("NameComponentCount")+" "+name);
		}

        if (name.get(0).equals("{SYSTEM RECORDS}")) {
            String sysCtrName;

            // The {SYSTEM RECORDS} root by itself always counts as existing, with no native query.
            if (name.size() == 1) {
                rv = 1;
            } else {
                key = getKey();
                sysCtrName = name.get(1);

                if (sysCtrName.equals("{TIME ZONE RECORDS}")) {
                    // A recognized container named without a record (exactly two components)
                    // counts as existing without a lookup.
                    if (name.size() == 2) {
                        rv = 1;
                    } else {
                        primaryIndex=103;
                        secondaryIndex=238;
                        key.add(FDocConst.ATTR_TZ_ID, name.get(2));
                        rv = getIndexCount(primaryIndex, secondaryIndex, key);
                    }
                } else if (sysCtrName.equals("{RESTORE AREA RECORDS}") || sysCtrName.equals("{SOFTWARE AREA RECORDS}")) {
                    if (name.size() == 2) {
                        rv = 1;
                    } else {
                        primaryIndex=109;
                        secondaryIndex=293;
                        key.add(FDocConst.ATTR_OBJ_NAME, name.get(2));
                        rv = getIndexCount(primaryIndex, secondaryIndex, key);
                    }
                } else if (sysCtrName.equals("{ACTION RECORDS}")) {
                    if (name.size() == 2) {
                        rv = 1;
                    } else {
                        primaryIndex=131;
                        secondaryIndex=288;
                        key.add(50155, name.get(2));
                        rv = getIndexCount(primaryIndex, secondaryIndex, key);
                    }
                } else if (sysCtrName.equals("{CUSTOM ADDRESS RECORDS}")) {
                    if (name.size() == 2) {
                        rv = 1;
                    } else {
                        primaryIndex=129;
                        secondaryIndex=290;
                        key.add(FDocConst.ATTR_CUST_ADDR_ID, name.get(2));
                        rv = getIndexCount(primaryIndex, secondaryIndex, key);
                    }
                }  else if (sysCtrName.equals("{EVENT RECORDS}")) {
                    if (name.size() == 2) {
                        rv = 1;
                    } else {
                        primaryIndex=130;
                        secondaryIndex=289;
                        key.add(50155, name.get(2));
                        rv = getIndexCount(primaryIndex, secondaryIndex, key);
                    }
                }  else if (sysCtrName.equals("{IDOMAIN RECORDS}")) {
                    if (name.size() == 2) {
                        rv = 1;
                    } else {
                        primaryIndex=146;
                        secondaryIndex=371;
                        // For this container and the MTA profile container, every component after
                        // the first two is joined into one key through getSuffix(2).toString(),
                        // whereas the other containers use only the third component.
                        key.add(50155, name.getSuffix(2).toString());
                        rv = getIndexCount(primaryIndex, secondaryIndex, key);
                    }
                }  else if (sysCtrName.equals("{MTA PROFILE RECORDS}")) {
                    if (name.size() == 2) {
                        rv = 1;
                    } else {
                        primaryIndex=138;
                        secondaryIndex=351;
                        key.add(50155, name.getSuffix(2).toString());
                        rv = getIndexCount(primaryIndex, secondaryIndex, key);
                    }
                } else {
                    // Any unrecognized second component is looked up as a record name on this
                    // pair, and components beyond the second are ignored.
                    primaryIndex=145;
                    secondaryIndex=366;
                    key.add(50155, sysCtrName);
                    rv = getIndexCount(primaryIndex, secondaryIndex, key);
                }
            }
         
                       
        } else {
            // Only the system-record branch accepts more than three components.
            if (entryCount > 3) {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount")+" "+name);
            }

            key = getKey();

            key.add(FDocConst.ATTR_DOM_NAME, name.get(0));

            // Each extra component adds a key segment and moves to a more specific pair: two
            // components use 204/233 and three use 205/231.
            if (entryCount > 1) {
                key.add(FDocConst.ATTR_HOST_NAME, name.get(1));
                primaryIndex=204;
                secondaryIndex=233;
            }
            if (entryCount > 2) {
            	key.add(FDocConst.ATTR_OBJ_NAME, name.get(2));
            	primaryIndex=205;
            	secondaryIndex=231;
            }

            rv = getIndexCount(primaryIndex, secondaryIndex, key);

			// Nothing found: look the name up again with the alternate indexes
			if (rv == 0) {
				// A fresh key is needed because the first one already holds host and object
				// segments. One-component names get no retry, so rv stays 0. Example: a
				// three-component name not found on 205/231 is counted again on 117/239 by domain,
				// second component and app name.
				key = getKey();
				key.add(FDocConst.ATTR_DOM_NAME, name.get(0)); // domain
				if (entryCount == 2) {
					key.add(FDocConst.ATTR_LINK_DEST_DOM_NAME, name.get(1));
					primaryIndex=127;
					secondaryIndex=265;
					rv = getIndexCount(primaryIndex, secondaryIndex, key);
				} else if (entryCount > 2) {
					key.add(FDocConst.ATTR_HOST_NAME, name.get(1)); // post office
					key.add(FDocConst.ATTR_APP_NAME, name.get(2));
					primaryIndex=117;
					secondaryIndex=239;
					rv = getIndexCount(primaryIndex, secondaryIndex, key);
				}
			}
        }
		
		return (rv > 0)?true:false;
	}
}
