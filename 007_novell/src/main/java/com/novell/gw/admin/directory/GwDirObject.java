package com.novell.gw.admin.directory;

import javax.naming.CompoundName;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 *  The GwDirObject interface defines operations common to all objects.
 */
public interface GwDirObject 
{
  /**
   * Declaring toString here does not force implementers to override it, because Object already
   * supplies it.
   */
  public String     toString();

  // Returns the email address of the object
  public String     getEmailAddress();

  // Returns the Internet address of the object.
  public String     getINetAddress();

  // Returns the GroupWise provided information for the object.
  public GWInformation getGWInformation();
  
  /**
   * @return the Unique ID that Groupwise requires
   */
  public String getGroupWiseID();

  /**
   *  List the resources owned by the currently active object.
   *  @param resourceRootPath   Absolute path from which resources are enumerated
   *  @return                   NamingEnumeration containing the resources. 
   */
  public NamingEnumeration listOwnedResources(String resourceRootPath) throws NamingException;
  /**
   * GwDirContext's String overload parses the path with its shared parser and casts the result to
   * this CompoundName form.
   */
  public NamingEnumeration listOwnedResources(CompoundName resourceRootPath) throws NamingException;

  /**
   *  Can the object identified by fully qualified distinguished name be deleted?
   */
  public boolean    canDelete(CompoundName dn) throws NamingException;

  /**
   * 
   * @param attribute name of the preference to be retrieved
   * 
   * @return            value of the preference
   */
  public boolean    getAdminPreference(String attribute);
  
  /**
   * 
   * @param attribute name of the preference to be set
   * @param isValid   value of the preference
   */
  public void      setAdminPreference(String attribute, boolean isValid);
  
  // Returns the ChkOpts object matching the dn
  public ChkOpts getChkOpts(String dn);
  
  // Move settings from the object to ChkOpts
  public int moveFObjToCKOPTS(ChkOpts chkOpts) throws NamingException;
    
  // Move settings from ChkOpts to the object
  public int moveCKOPTSToFObj(ChkOpts chkOpts) throws NamingException;
    
  // Turns callbacks on for the given callback object
  public int callBacksOn(GwCallBack callBack);
    
  // Turns callbacks off
  public void callBacksOff();
  
  public int syncRecord();

  /**
   * GwDirContext passes its userDn argument in the third position.
   */
  public int sendRestoreTask(String newRootPath, String domainName, String serverName);

  public String loadEngErrStr(int errorNo);

  public void checkAgentRestart();
  
  public String getLanguageString(int mgrsString);

  /**
   * GwDirContext passes userDn as the last argument here and for the other database tasks named
   * serverName below.
   */
  public String getRestoreAreaName(String rootPath, String domainName, String serverName);

  /**
   * GwDirContext's parameter in the second position is named rootPass.
   */
  public String getRestoreAreaPath(int areaType, String rootPath, String domainName, String serverName);

  public String getCurrentDomainName();
  
  public String getPrimaryDomainName();
  
  public void addNdsDsFieldMapToEnv(); 
  
  public Object getNdsDsFieldMapObject() throws NamingException;

  public Object getLabelsObject(String nativeObjectClass) throws NamingException;
  
  public Object getEmptyLabelObject(String emptyLabelObjectClass) throws NamingException;

  public int replaceDomainDB(String rootPath,String hostName);
  
  public int validateDB(String rootPath,int flags);
  
  public int recoverDB(String rootPath,String domainName,String serverName,int flags);

  public int rebuildDB(String rootPath,String domainName,String serverName);
  
  public int reclaimDBSpace(String rootPath,String domainName,String serverName);
  
  public int resetAdminDBIndexes(String rootPath,String domainName,String serverName);
  
  public int syncPrimaryWithSecondary(String destinationDomain,String domainObjectDN);
  
  /**
   * GwDirContext forwards its arguments dom, gai and what in this order.
   */
  public int mergeSystem(String destSystem,String destRootPath,boolean mergeOverWrite);
  
  /**
   * GwDirContext's parameters combine two roles in one name, for example mergeDn_Rootpath for
   * mergeDomainDN.
   */
  public int releaseDomain(String mergeDomainDN,String newPrimaryDomainName,String userName);
  
  public int changePrimary(String mergeDomainDN,String newPrimaryDomainName);

  public int sendSetTimestampTask(String linkObjectDN,String linkObjectHost,String userDN,int secScanInterval,int scanTime);
 
  public String testCustomAddress(String context, String[] addressID, String[] addressSyntax);

  public int requestAllExtSysInfo(String externalsystemDN);
  
  public boolean doesMailIDExist(String mailID);

  public int[] getViewList(String LDAPAttrID,int OneViewN) throws NamingException;

  /**
   * Same attribute id and view number as getViewList; GwDirContext forwards the array to impl
   * unchanged.
   */
  public int putViewList(String LDAPAttrID,int OneViewN, int[] viewList) throws NamingException;

  public GwSearchResult searchForEMailAddress(String emailAddr) throws NamingException;

}
