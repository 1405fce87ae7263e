/*
 * A JNDI directory context that hands almost all work to a delegate held in impl. String names go
 * through one shared parser and then into the matching Name overload. That overload passes the
 * call on only when the name is a CompoundName, and throws InvalidNameException otherwise. The
 * delegate must be installed with setImplementation before most calls. A few members answer
 * without it: getAttributes, getEnvironment, toString and the address and ID getters.
 * createSubcontext(ExtendedDirContext) uses getName to turn an object's name attributes into a
 * path, and uses restoreName to put them back when creation fails. The two share the domName,
 * hostName and objName fields. close releases the delegate.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.AttrInfo;
import com.novell.gw.ds.BufferedAttrStrategy;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.Rights;
import com.novell.gw.util.EngineResource;

import java.util.Hashtable;

import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

public class GwDirContext extends ExtendedDirContextImpl implements GwDirObject
{
  /**
   * Shared by every instance and returned by both getNameParser overloads, whatever argument they
   * get. Each String overload parses with it and then relies on the Name overload's CompoundName
   * check to decide whether the call reaches impl.
   */
  private static NameParser nameParser = new GwNameParser();
  /**
   * Delegate for naming, attribute, schema, search and GwDirObject calls. It is null until
   * setImplementation succeeds and again after close. Methods that dereference it unguarded need
   * it to be set first.
   */
  protected GwComponentDirContext impl = null; 
  /**
   * Read by getEnvironment only while impl is null. addToEnvironment and removeFromEnvironment
   * never touch it.
   */
  private Hashtable             environment;
  /**
   * Holds the "Record Type" value taken from the object being created, so it can be written back
   * to that object if creation fails.
   */
  private Integer               recType;
  /**
   * Written by getName and read back by restoreName, so a failed creation can put the name
   * attributes back. hostName and objName stay null when their attribute was absent.
   */
  protected String              domName;
  protected String              hostName;
  protected String              objName;
  
  
  /**
   * Protected, so instances come from subclasses. The attribute strategy is bound to this
   * instance.
   */
  protected GwDirContext()
  {
    super();
    setAttrStrategy(new BufferedAttrStrategy(this));
  }
  
  /**
   * Replaces the current strategy with a new one bound to this instance. Anything the old strategy
   * held is dropped with it.
   */
  public void reloadAttrStrategy()
  {
	    setAttrStrategy(new BufferedAttrStrategy(this));
  }
  /**
   * True from a successful setImplementation until close clears the delegate.
   */
  public boolean isValid()
  {
    return getImplementation() != null;
  }
  public GwDirObject getImplementation()
  {
    return impl;
  }
  /**
   * Accepts the delegate only if it also implements GwDirObject. null fails the instanceof test,
   * so passing null throws NamingException and does not clear impl.
   */
  protected void setImplementation(GwComponentDirContext impl) throws NamingException
  {
    if (impl instanceof GwDirObject)
      this.impl = impl;
    else
      throw new NamingException();
  }

  @Override
  public Object lookup(String name) throws NamingException
  {
    // The empty name returns this context itself without asking the delegate. Any other string is
    // parsed and looked up through the Name overload.
    return (name.equals("")) ? this : lookup(nameParser.parse(name));
  }
  @Override
  public Object lookup(Name name) throws NamingException
  {
    // This is the pattern every Name overload below repeats. A CompoundName is cast and passed to
    // the delegate's c_ method. Any other Name throws, with a message made of the localized
    // "CompoundName" text and the name.
    if (name instanceof CompoundName)
      return impl.c_lookup((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void bind(String name, Object object) throws NamingException
  {
    bind(nameParser.parse(name), object);
  }
  @Override
  public void bind(Name name, Object object) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_bind((CompoundName) name, object);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void rebind(String name, Object object) throws NamingException
  {
    rebind(nameParser.parse(name), object);
  }

  @Override
  public void rebind(Name name, Object object) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_rebind((CompoundName) name, object);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void unbind(String name) throws NamingException
  {
    unbind(nameParser.parse(name));
  }
  @Override
  public void unbind(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_unbind((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void rename(String oldName, String newName) throws NamingException
  {
    rename(nameParser.parse(oldName), nameParser.parse(newName));
  }
  @Override
  public void rename(Name oldName, Name newName) throws NamingException
  {
    // Both names must be CompoundName. The error message lists both of them.
    if (oldName instanceof CompoundName && newName instanceof CompoundName)
      impl.c_rename((CompoundName) oldName, (CompoundName) newName);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + oldName.toString() + " " + newName.toString());
  }

  @Override
  public NamingEnumeration list(String name) throws NamingException
  {
    return list(nameParser.parse(name));
  }
  @Override
  public NamingEnumeration list(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_list((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public NamingEnumeration listBindings(String name) throws NamingException
  {
    return listBindings(nameParser.parse(name));
  }

  @Override
  public NamingEnumeration listBindings(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_listBindings((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void destroySubcontext(String name) throws NamingException
  {
    destroySubcontext(nameParser.parse(name));
  }
  @Override
  public void destroySubcontext(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_destroySubcontext((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public Context createSubcontext(String name) throws NamingException
  {
    return createSubcontext(nameParser.parse(name));
  }
  @Override
  public Context createSubcontext(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_createSubcontext((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public Object lookupLink(String name) throws NamingException
  {
    return lookupLink(nameParser.parse(name));
  }
  @Override
  public Object lookupLink(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_lookupLink((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public NameParser getNameParser(String name) throws NamingException
  {
    return nameParser;
  }
  @Override
  public NameParser getNameParser(Name name) throws NamingException
  {
    return nameParser;
  }

  @Override
  public String composeName(String name, String prefix) throws NamingException
  {
    // Both strings are parsed first, so a parse error surfaces before anything else. The Name
    // overload then always throws, so this method never returns a value.
    return composeName(nameParser.parse(name), nameParser.parse(prefix)).toString();
  }
  @Override
  public Name composeName(Name name, Name prefix) throws NamingException
  {
    throw new OperationNotSupportedException(EngineResource.getString("ComposeNotSupported"));
  }

  @Override
  public Object addToEnvironment(String propName, Object propVal) throws NamingException
  {
    // Changes go to the delegate's environment only; the local environment field is left as it
    // was.
    return impl.addToEnvironment(propName, propVal);
  }
  @Override
  public Object removeFromEnvironment(String propName) throws NamingException
  {
    return impl.removeFromEnvironment(propName);
  }
  @Override
  public Hashtable getEnvironment() throws NamingException
  {
    // Falls back to the table from setEnvironment when there is no delegate. That table is null if
    // setEnvironment was never called.
    return (impl != null) ? impl.getEnvironment() : environment;
  }
  public Hashtable setEnvironment(Hashtable env) throws NamingException
  {
    // Returns the table it replaces. While a delegate is set, getEnvironment does not return the
    // stored table.
    Hashtable old = environment;
    environment = env;
    return old;
  }

  @Override
  public Attributes getAttributes(String name) throws NamingException
  {
    // A null attrIds array asks for all attributes, as in JNDI.
    return getAttributes(name, null);
  }
  @Override
  public Attributes getAttributes(Name name) throws NamingException
  {
    return getAttributes(name, null);
  }
  @Override
  public Attributes getAttributes(String name, String[] attrIds) throws NamingException
  {
    return getAttributes(nameParser.parse(name), attrIds); 
  }
  @Override
  public Attributes getAttributes(Name name, String[] attrIds) throws NamingException
  {
    // With no delegate this returns an empty set instead of failing. For example, getObjectRights
    // on an unset context then falls back to zero rights and inactive.
    if (name instanceof CompoundName)
      return (impl == null) ? new BasicAttributes() : impl.c_getAttributes((CompoundName) name, attrIds);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException
  {
    modifyAttributes(nameParser.parse(name), modOp, attrs);
  }
  @Override
  public void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_modifyAttributes((CompoundName) name, modOp, attrs);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException
  {
    modifyAttributes(nameParser.parse(name), mods);
  }
  @Override
  public void modifyAttributes(javax.naming.Name name, ModificationItem[] mods) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_modifyAttributes((CompoundName) name, mods);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void bind(String name, Object object, Attributes attrs) throws NamingException
  {
    bind(nameParser.parse(name), object, attrs);
  }
  @Override
  public void bind(Name name, Object object, Attributes attrs) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_bind((CompoundName) name, object, attrs);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public void rebind(String name, Object object, Attributes attrs) throws NamingException
  {
    rebind(nameParser.parse(name), object, attrs);
  }
  @Override
  public void rebind(Name name, Object object, Attributes attrs) throws NamingException
  {
    if (name instanceof CompoundName)
      impl.c_rebind((CompoundName) name, object, attrs);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public DirContext createSubcontext(String name, Attributes attrs) throws NamingException
  {
    return createSubcontext(nameParser.parse(name), attrs);
  }
  @Override
  public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_createSubcontext((CompoundName) name, attrs);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public DirContext getSchema(String name) throws NamingException
  {
    return getSchema(nameParser.parse(name));
  }
  @Override
  public DirContext getSchema(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_getSchema((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public DirContext getSchemaClassDefinition(String name) throws NamingException
  {
    return getSchemaClassDefinition(nameParser.parse(name));
  }
  @Override
  public DirContext getSchemaClassDefinition(Name name) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_getSchemaClassDefinition((CompoundName) name);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public NamingEnumeration search(String name, Attributes attributes) throws NamingException
  {
    // A null list of attributes to return means all attributes, following JNDI.
    return search(name, attributes, null);
  }
  @Override
  public NamingEnumeration search(Name name, Attributes attributes) throws NamingException
  {
    return search(name, attributes, null);
  }
  @Override
  public NamingEnumeration search(String name, Attributes attributes, String[] attributesToReturn) throws NamingException
  {
    return search(nameParser.parse(name), attributes, attributesToReturn);
  }
  @Override
  public NamingEnumeration search(Name name, Attributes attributes, String[] attributesToReturn) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_search((CompoundName) name, attributes, attributesToReturn);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public NamingEnumeration search(String name, String filterExpr, SearchControls cons) throws NamingException
  {
    return search(nameParser.parse(name), filterExpr, cons);
  }
  @Override
  public NamingEnumeration search(Name name, String filterExpr, SearchControls cons) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_search((CompoundName) name, filterExpr, cons);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public NamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException
  {
    return search(nameParser.parse(name), filterExpr, filterArgs, cons);
  }
  @Override
  public NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons) throws NamingException
  {
    if (name instanceof CompoundName)
      return impl.c_search((CompoundName) name, filterExpr, filterArgs, cons);
    else
      throw new InvalidNameException(EngineResource.getString("CompoundName") + " " + name.toString());
  }

  @Override
  public String getNameInNamespace() throws NamingException
  {
    // Needs a delegate; there is no null fallback here.
    return impl.c_getNameInNamespace();
  }

  @Override
  public void close() throws NamingException
  {
	  // Dropping impl after closing it makes isValid false and makes a second close do nothing.
	  if(impl != null)
	  {
		  impl.close();	
		  impl = null;
	  }
  }

  /********** Extended interface *******************/
  @Override
  public ExtendedDirContext createSubcontext(ExtendedDirContext obj) throws NamingException
  {
    // obj must be a GwDirContext, because of the casts that follow. getName removes the name
    // attributes from attrs, so those parts reach the delegate as the path rather than as
    // attributes.
    Attributes attrs = obj.getAttrs();
    // getName runs on obj, so the saved name parts live in obj's fields, and restoreName is also
    // called on obj.
    String name = ((GwDirContext) obj).getName(attrs);
    // The cast means a "Record Type" value that is not an Integer throws ClassCastException before
    // anything is created.
    Attribute attr = attrs.get("Record Type");
    if (attr != null)
      recType = (Integer) attr.get();
    else
      recType = null;
    try
    {
      // For example, with a domain "D", host "H" and object "U", the string built from those parts
      // is parsed again by createSubcontext(String, Attributes). The result is cast to
      // ExtendedDirContext.
      return (ExtendedDirContext) createSubcontext(name, attrs);
    }
    catch (NamingException exc)
    {
      // On failure the saved Record Type and name parts are written back to obj with setAttrValue.
      // The original exception is then rethrown unchanged.
      if (recType != null)
        obj.setAttrValue("Record Type", recType);
      ((GwDirContext) obj).restoreName();
      throw exc;
    }
  }

  // Removes the name parts from the attributes and builds the compound name from them
  String getName(Attributes attrs) throws NamingException
  {
    // The domain-name attribute is required: if it is absent, attr is null and attr.get() throws
    // NullPointerException. Host and object names are optional.
    NameParser np = getNameParser("");
    Attribute attr = attrs.remove(String.valueOf(FDocConst.ATTR_DOM_NAME));
    domName = (String) attr.get();
    // The parsed domain comes first. The host and then the object name are each appended as one
    // more component when present. If the host is missing but the object is present, the object
    // follows the domain directly.
    Name name = np.parse(domName);
    attr = attrs.remove(String.valueOf(FDocConst.ATTR_HOST_NAME));
    if (attr != null)
    {
      hostName = (String) attr.get();
      name.add(hostName);
    }
    else
      hostName = null;
    attr = attrs.remove(String.valueOf(FDocConst.ATTR_OBJ_NAME));
    if (attr != null)
    {
      objName = (String) attr.get();
      name.add(objName);
    }
    else
      objName = null;
    // Returns the string form, which the caller parses again through the String overload.
    return name.toString();
  }

  // Puts back the name parts removed by getName
  void restoreName() throws NamingException
  {
    // Uses the values saved by the last getName call on this object. hostName and objName are only
    // written back when they were present.
    setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
    if (hostName != null)
      setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), hostName);
    if (objName != null)
      setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), objName);
  }

  @Override
  public AttrInfo getAttrInfo(String attr) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public Rights getObjectRights()
  {
    // Defaults used when an attribute is missing or the read fails: zero rights bits and inactive.
    int rightsBits = 0;
    boolean active = false;
    String[] attrs = {String.valueOf(FDocConst.ATTR_EXT_SYNC_OBJECT), String.valueOf(FDocConst.ATTR_UNSAFE)};
    try
    {
      // The empty name reads this context's own attributes, asking only for the two ids listed.
      Attributes set = getAttributes("", attrs);
      Attribute attr = set.get(String.valueOf(FDocConst.ATTR_UNSAFE));
      if (attr != null)
        rightsBits = ((Integer) attr.get()).intValue();
      attr = set.get(String.valueOf(FDocConst.ATTR_EXT_SYNC_OBJECT));
      // Active only when the value is exactly 1. A value of 0 or 2 both give false.
      if (attr != null)
        active = ((Integer) attr.get()).intValue() == 1;
    }
    catch (NamingException exc)
    {
      // Any NamingException is swallowed, so callers always get a rights object. After a failure
      // it carries whatever was read before the failure, or the defaults.
      ;
    }
    return new FlaimRights(rightsBits, active);
  }

  /****************** Begin implementations of GwDirObject methods. ********/
  public String toString()
  {
    // Returns the delegate's text, or "null object" when no delegate is set.
    return (impl != null) ? impl.toString() : "null object";
  }

  public String getEmailAddress()
  {
    // These getters, and the next three, return null when no delegate is set. All later
    // GwDirObject methods call impl directly.
    return (impl != null) ? impl.getEmailAddress() : null;
  }

  public String getINetAddress()
  {
    return (impl != null) ? impl.getINetAddress() : null;
  }

  public String getGroupWiseID()
  {
    return (impl != null) ? impl.getGroupWiseID() : null;
  }

  public GWInformation getGWInformation()
  {
    return (impl != null) ? impl.getGWInformation() : null;
  }

  public NamingEnumeration listOwnedResources(String name) throws NamingException
  {
    // The parse result is cast to CompoundName. Any other Name type therefore gives
    // ClassCastException, not the InvalidNameException used by the JNDI overloads.
    return listOwnedResources((CompoundName) nameParser.parse(name));
  }

  public NamingEnumeration listOwnedResources(CompoundName name) throws NamingException
  {
    return impl.listOwnedResources(name);
  }

  public boolean canDelete(String name) throws NamingException
  {
    // Same cast-and-delegate route as listOwnedResources(String).
    return canDelete((CompoundName) nameParser.parse(name));
  }

  public boolean canDelete(CompoundName name) throws NamingException
  {
    return impl.canDelete(name);
  }

  public boolean getAdminPreference(String name)
  {
    return impl.getAdminPreference(name);
  }

  public void setAdminPreference(String name, boolean value)
  {
    impl.setAdminPreference(name, value);
  }

  public ChkOpts getChkOpts(String dn)
  {
    return impl.getChkOpts(dn);
  }

  public int moveFObjToCKOPTS(ChkOpts opt) throws NamingException
  {
    // Not supported here, and not passed to the delegate, as with moveCKOPTSToFObj below.
    throw new OperationNotSupportedException();
  }

  public int moveCKOPTSToFObj(ChkOpts opt) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public int callBacksOn(GwCallBack callBackObject)
  {
    // The status value is the delegate's, returned unchanged.
    return impl.callBacksOn(callBackObject);
  }

  public void callBacksOff()
  {
    impl.callBacksOff();
  }

  public int syncRecord()
  {
    return impl.syncRecord();
  }

  /**
   * This method and the restore, database and domain methods after it pass their arguments to the
   * delegate unchanged. They return its result as is and add no checks of their own.
   */
  public int sendRestoreTask(String rootpath, String domain, String userDn)
  {
    return impl.sendRestoreTask(rootpath, domain, userDn);
  }

  public String loadEngErrStr(int taskid)
  {
    return impl.loadEngErrStr(taskid);
  }

  public String getLanguageString(int index)
  {
    return impl.getLanguageString(index);
  }

  public String getRestoreAreaPath(int area, String rootPass, String domain, String userDn)
  {
    return impl.getRestoreAreaPath(area, rootPass, domain, userDn);
  }

  public String getRestoreAreaName(String rootPath, String domain, String userDn)
  {
    return impl.getRestoreAreaName(rootPath, domain, userDn);
  }

  public String getCurrentDomainName()
  {
    return impl.getCurrentDomainName();
  }

  public String getPrimaryDomainName()
  {
    return impl.getPrimaryDomainName();
  }

  public int replaceDomainDB(String rootPath, String hostLocation)
  {
    return impl.replaceDomainDB(rootPath, hostLocation);
  }

  public int validateDB(String rootPath, int area)
  {
    return impl.validateDB(rootPath, area);
  }

  public int recoverDB(String rootPath, String domain, String userDn, int area)
  {
    return impl.recoverDB(rootPath, domain, userDn, area);
  }

  public int rebuildDB(String rootPath, String domain, String userDn)
  {
    return impl.rebuildDB(rootPath, domain, userDn);
  }

  public int reclaimDBSpace(String rootPath, String domain, String userDn)
  {
    return impl.reclaimDBSpace(rootPath, domain, userDn);
  }

  public int resetAdminDBIndexes(String rootPath, String domain, String userDn)
  {
    return impl.resetAdminDBIndexes(rootPath, domain, userDn);
  }

  public int syncPrimaryWithSecondary(String secondary, String objectDn)
  {
    return impl.syncPrimaryWithSecondary(secondary, objectDn);
  }

  public int mergeSystem(String dom, String gai, boolean what)
  {
    return impl.mergeSystem(dom, gai, what);
  }

  public int releaseDomain(String mergeDn_Rootpath, String newDomainName, String mergeDomainName_userName)
  {
    return impl.releaseDomain(mergeDn_Rootpath, newDomainName, mergeDomainName_userName);
  }

  public int changePrimary(String oldDomain, String newDomain)
  {
    return impl.changePrimary(oldDomain, newDomain);
  }

  public int sendSetTimestampTask(String mergeDn, String mergeHost, String userDn, int timeStamp, int otherTimeStamp)
  {
    return impl.sendSetTimestampTask(mergeDn, mergeHost, userDn, timeStamp, otherTimeStamp);
  }

  public String testCustomAddress(String foreignAddrType, String[] foreignAddress, String[] addrMapTableName)
  {
    return impl.testCustomAddress(foreignAddrType, foreignAddress, addrMapTableName);
  }

  public int requestAllExtSysInfo(String server)
  {
    return impl.requestAllExtSysInfo(server);
  }

  public void checkAgentRestart()
  {
    impl.checkAgentRestart();
  }

  public boolean doesMailIDExist(String mailID)
  {
    return impl.doesMailIDExist(mailID);
  }
  
  public void addNdsDsFieldMapToEnv()
  {
	  // Any effect on the environment happens in the delegate; the local environment field is not
	  // changed.
	  impl.addNdsDsFieldMapToEnv();  
  }
  
  public Object getNdsDsFieldMapObject() throws NamingException
  {
    return impl.getNdsDsFieldMapObject();
  }

  public Object getLabelsObject(String nativeObjectClass) throws NamingException
  {
    return impl.getLabelsObject(nativeObjectClass);
  }

  public Object getEmptyLabelObject(String emptyLabelObjectClass) throws NamingException
  {
    return impl.getEmptyLabelObject(emptyLabelObjectClass);
  }
  
  public int[] getViewList(String LDAPAttrID,int OneViewN) throws NamingException
  {
    // The attribute id and view number are passed straight through, and the delegate's array is
    // returned as is.
    return impl.getViewList(LDAPAttrID, OneViewN);
  }
    
  public int putViewList(String LDAPAttrID,int OneViewN, int[] viewList) throws NamingException
  {
    return impl.putViewList(LDAPAttrID, OneViewN, viewList);
  }
  
  public GwSearchResult searchForEMailAddress(String emailAddr) throws NamingException
  {
    // Returns the delegate's result unchanged. Any NamingException it throws reaches the caller.
    return impl.searchForEMailAddress(emailAddr);
  }
}
