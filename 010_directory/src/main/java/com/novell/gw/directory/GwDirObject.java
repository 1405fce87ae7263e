/*
 * Lists the operations every directory object offers, in groups: address lookups, system
 * information and GUID, owned-resource listing, admin preferences, check options, callbacks,
 * database maintenance, move-status messages, global signatures and assorted queries. The
 * directory read methods declare CommunicationException or NamingException, while many maintenance
 * calls such as validateDB or rebuildDB declare no checked exception and return an int.
 * callBacksOn takes a GwCallBack and is paired with callBacksOff. wrapFObjInDirContext turns a raw
 * FObj back into a GwDirContext.
 */
package com.novell.gw.directory;

import java.util.List;

import javax.naming.CommunicationException;
import javax.naming.CompoundName;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * This interface defines a set of methods that are common to every GroupWise 
 * object that is represented in the GroupWise directory.  It has been defined 
 * mainly to group together the set of methods that are similar across all 
 * objects but that need to be available even if the object types have not 
 * all been designed with each other in mind.
 * 
 * @visibility       public
 */
public interface GwDirObject
{
    /**
     * There MUST be a toString method defined for GroupWise directory 
     * objects so that callers can display their contents as "flat" 
     * strings.
     * 
     * @return    The string of values.
     * 
     * @visibility public
     */
    public String toString();

    /**
     * Address lookups; getINetAddresses narrows its result by typeID and genID, and the array
     * forms return several addresses at once.
     */
    public String           getINetAddress() throws CommunicationException;

    public String[]         getINetAddresses( int typeID, int genID ) throws CommunicationException;
    public String[] getNicknameINetAddresses() throws CommunicationException;
    public String[] getGatewayAliasAddresses() throws CommunicationException;

    /**
     * Returns a GWInformation, whose fields stay at -1 or null for anything that was not filled
     * in.
     */
    public GWInformation getGWInformation() throws CommunicationException;

    public String getSystemGUID() throws CommunicationException;
    public int getNewRecordType();

    /**
     * Owned resources come either as a NamingEnumeration or as a List, from a base path given as a
     * String or a CompoundName, and all three forms declare NamingException.
     */
    public NamingEnumeration listOwnedResources (String basePath)
        throws NamingException;
    public NamingEnumeration listOwnedResources (CompoundName basePath)
        throws NamingException;
    public List getOwnedResources (String basePath)
        throws NamingException;

    public boolean canDelete(CompoundName basePath) throws NamingException;

    public boolean getAdminPreference(String preference)
        throws CommunicationException;

    public void setAdminPreference(String preference, boolean enabled)
        throws CommunicationException;

    /**
     * getChkOpts declares no checked exception, while moveFObjToCKOPTS and moveCKOPTSToFObj both
     * take the same ChkOpts and declare NamingException.
     */
    public ChkOpts getChkOpts(String dN);
    public int moveFObjToCKOPTS (ChkOpts chkOpts) throws NamingException;
    public int moveCKOPTSToFObj (ChkOpts chkOpts) throws NamingException;

    /**
     * The GwCallBack return codes documented there (1 do more, 0 skip, -1 force quit, -2 quit)
     * decide how far checking continues once callBacksOn is active.
     */
    public int callBacksOn(GwCallBack cb);
    public void callBacksOff();

    /*
     * Ask the authority for this record to sync this record.
     */
    public int syncRecord() throws CommunicationException;
    /**
     * In this run only sendRefreshViewsTask, sendRestoreTask and requestAllExtSysInfo declare
     * CommunicationException; the rest return an int or String without a checked exception, so
     * failures must be read from the result.
     */
    public int sendRefreshViewsTask(String standbyFolder, String resourceUnit) throws CommunicationException;
    public int sendRestoreTask(String action, String dataDir, String restoreDir) throws CommunicationException;
    public String getRestoreAreaPath(int fname, String dD, String rD, String message);
    public String getRestoreAreaName(String dD, String rD, String message);
    public int replaceDomainDB(String dD, String rD);
    public int validateDB(String attachUser, int options);
    public int recoverDB(String dD, String rD, String rUser, int options);
    public int rebuildDB(String dD, String rD, String options);
    public int reclaimDBSpace(String dD, String rD, String options);
    public int resetAdminDBIndexes(String dD, String indexes, String attributes);
    public int syncPrimaryWithSecondary(String dD, String secondaryID);
    public int mergeSystem(String secondaryDomain, String foreignDomain, boolean isPrimary);
    public int releaseDomain(String dhoName, String primaryServer, String serverAddr);
    public int changePrimary(String dhoName, String secondaryServer);
    public int	sendSetTimestampTask(String prim1, String sec1, String fid, int poOffset, int count);
    public String	testCustomAddress(String customFileName, String[] errorCount, String[] errorList);
    public int requestAllExtSysInfo(String appName) throws CommunicationException;
    /**
     * These take numeric codes and return Strings, as getLanguageString does further down for a
     * language code.
     */
    public String loadEngErrStr(int errCode);
    public String loadMoveUserStatusStr(int statusCode);
    public void checkAgentRestart() throws CommunicationException;
    public boolean doesMailIDExist(String mailId) throws CommunicationException;
    public void addNdsDsFieldMapToEnv() throws CommunicationException;
    public Object getNdsDsFieldMapObject() throws NamingException;
    public Object getLabelsObject(String userId) throws NamingException;
    public Object getEmptyLabelObject(String userId) throws NamingException;
    /**
     * View tokens travel as int arrays keyed by a DN; putViewList takes the count separately from
     * the array.
     */
    public int [] getViewList(String dn, int index) throws NamingException;
    public int putViewList(String dn, int count, int[] viewToken) throws NamingException;
    public String  getLanguageString(int langCode);
    /**
     * Also declares plain Exception, so callers must catch more than CommunicationException.
     */
    public GwSearchResult searchForEMailAddress(String email) throws CommunicationException, Exception;
    public String getCurrentDomainName();
    public String getCurrentAdminVersion();
    public int getCurrentAdminDate();
    public String getPrimaryDomainName();
    public int getDomainVersion();

    /*
     * wrap some fobj in a new directory object.
     */
    public GwDirContext wrapFObjInDirContext(String dn, FObj fObj)
        throws NamingException;
    public int clearCompletedMoveStatus() throws CommunicationException;
    /**
     * Each move-status request takes source and target DNs plus a second source DN, returns an int
     * and may throw CommunicationException.
     */
    public int clearSingleCompletedMoveStatus(String sourceDN, String targetDN, String sourceDNtoDelete) throws CommunicationException;
    public int sendMoveForceComplete(String sourceDN, String targetDN, String sourceDN2) throws CommunicationException;
    public int sendMoveRestart(String sourceDN, String targetDN, String sourceDN2) throws CommunicationException;
    public int sendMoveRetry(String sourceDN, String targetDN, String sourceDN2) throws CommunicationException;
    public int sendMoveInhibit(String sourceDN, String targetDN, String sourceDN2) throws CommunicationException;
    public int sendMoveUpdate(String sourceDN, String targetDN, String sourceDN2) throws CommunicationException;
    public int sendMovePending(String sourceDN, String targetDN, String sourceDN2) throws CommunicationException;
    public int compareAdminDate(int comparisonDate) throws NamingException;
    public int compareAdminVersion(String comparisonVersion) throws NamingException;
    public void setAdminName(String accountId, String accountPw);
    /**
     * Global signatures can be looked up by name, by user or as a full list; put and delete return
     * int codes.
     */
    public String getGWGlobalSignature(String sigName) throws CommunicationException; 
    public String[] getGWGlobalSignatures(String userName) throws CommunicationException; 
    public String[] getGWGlobalSignatureList() throws CommunicationException;
    public int putGWGlobalSignature(String userName, String sigName, String sigContents) throws CommunicationException;
    public int deleteGWGlobalSignature(String sigName) throws CommunicationException;
    public String getGWPOSoftwareAreaName(String postOfficeName, String gatewayName) throws CommunicationException;
    /**
     * Boolean queries that declare no checked exception.
     */
    public boolean isIDomainLocal(String gwiaName);
    public boolean isNWFileCacheEnabled();
    public boolean isNWFileCommitEnabled();
    public int cleanupUnmappedAdminDefinedFields() throws CommunicationException;
    public int getDictionaryVersion(String dN, int flag);
    public Object getInheritedINetAddressAttr(int snapFieldID);
    public String[] getTAppArchiveServiceList() throws CommunicationException;
    public String getTrustedAppKey(String dN) throws CommunicationException;
    /**
     * Takes two int identifiers and returns a raw FObj, which wrapFObjInDirContext can then wrap
     * as a GwDirContext.
     */
    public FObj getGWObjectByDrn(int gWObject, int sysPoObj) throws CommunicationException;
}
