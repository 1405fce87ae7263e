/*
 * Wraps records of an FDoc database behind the JNDI context operations, one instance per record:
 * it holds the record's full name as a CompoundName, the shared doc handle and the record itself
 * in flaimObj. A relative name is always resolved by appending it to distinguishedName; the
 * component count and any "{...}" container label then choose the keyed query in getObjectInstance
 * or getSysRecObjInstance. c_lookup and c_createSubcontext choose a typed wrapper context from the
 * record type number and attach a fresh instance of this class to it through setImplementation.
 * Plain attributes are numeric field IDs read and written on the FObj, while named association
 * attributes live in separate linked records that the get*Attr and modify*Attr pairs read and
 * rewrite. Errors raised through setError and then fillInException carry the failing full name as
 * their remaining name.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.SizeLimitExceededException;
import javax.naming.directory.Attribute;
import javax.naming.directory.AttributeInUseException;
import javax.naming.directory.AttributeModificationException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidAttributeValueException;
import javax.naming.directory.InvalidAttributesException;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.spi.ResolveResult;

/**
 * Typed wrapper contexts hold an instance of this class as their implementation. The c_ methods do
 * the naming work, and many of the public methods after setPreferences forward straight to doc or
 * flaimObj.
 */
public class GwComponentDirContext implements GwDirObject {

    /**
     * One parser shared by all instances. Besides parsing member names, it turns "" into the empty
     * CompoundName that stands for "this record itself" in calls such as gc.c_modifyAttributes and
     * modifyAssociationRecords.
     */
    private static NameParser nameParser = new GwNameParser();
    /**
     * Private copy of the caller's table, or null when none was given. addToEnvironment creates it
     * on first use, and getEnvironment hands out clones, so outside changes never reach it. Child
     * contexts built here receive it and clone it again in their constructor.
     */
    private Hashtable environment;
    /**
     * Full name of this record from the root. In the keyed queries below, component 0 is used as
     * ATTR_DOM_NAME, component 1 as ATTR_HOST_NAME and component 2 as the object or application
     * name. Under the "{SYSTEM RECORDS}" root, component 1 is a container label instead.
     * c_createSubcontext appends one more component to a new child's copy after commit.
     */
    private CompoundName distinguishedName;
    /**
     * Full name of the last failing operation. setError writes it and fillInException reads it, so
     * each error path must call them in that order. It is instance state shared by all operations
     * on this object.
     */
    private CompoundName remainingName;
    /**
     * Database handle. Every instance created by this one receives the same handle, so keys,
     * views, filters and records all come from one doc.
     */
    private FDoc doc;
    /**
     * Record this context stands for. An empty relative name in c_lookup_pcc, c_destroySubcontext
     * and canDelete means this record, and a null value there is reported as
     * NameNotFoundException. Methods such as getPreferences, setPreferences and moveFObjToCKOPTS
     * require it to be set.
     */
    private FObj flaimObj;

    /**
     * The name is cloned so that a later append to this instance's distinguishedName, as
     * c_createSubcontext does, cannot change the caller's CompoundName. The environment is cloned
     * for the same reason.
     */
    protected GwComponentDirContext(CompoundName distinguishedName, FDoc doc, FObj flaimObj, Hashtable environment) throws NamingException {
        this.distinguishedName = (CompoundName) distinguishedName.clone();
        this.remainingName = null;
        this.doc = doc;
        this.flaimObj = flaimObj;
        this.environment = (environment != null) ? (Hashtable) environment.clone() : null;
    }

    /**
     * Returns a clone, or a fresh empty table when none exists, so callers never get null and
     * never get the live table.
     */
    public Hashtable getEnvironment() throws NamingException {
        return (environment != null) ? (Hashtable) environment.clone() : new Hashtable();
    }

    /**
     * The table is created on first use. The result is the previous value for the key, or null, as
     * Hashtable.put returns.
     */
    public Object addToEnvironment(String propName, Object propVal) throws NamingException {
        if (environment == null) {
            environment = new Hashtable();
        }
        return environment.put(propName, propVal);
    }

    /**
     * With no table there is nothing to remove, so null is returned, just as Hashtable.remove does
     * for a missing key.
     */
    public Object removeFromEnvironment(String propName) throws NamingException {
        if (environment == null) {
            return null;
        }
        return environment.remove(propName);
    }

    /**
     * Plain binding of Java objects is not offered; records come into being only through
     * c_createSubcontext with attributes. setError runs first so the thrown exception names the
     * target.
     */
    protected void c_bind(CompoundName name, Object obj) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    protected Context c_createSubcontext(CompoundName name) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    /**
     * Deletes the named record, or this context's own record when the name is empty, after
     * confirming that it exists and that doc allows deletion. When doc refuses, getDeleteError
     * gives a code that chooses the exception: 0 gives a generic failure, and 56120 gives
     * ContextNotEmptyException. 56073 gives ContextNotEmptyException unless ATTR_EXT_SYNC_OBJECT
     * is nonzero. Every other code gives a NamingException with the engine text and the code in
     * hex.
     */
    protected void c_destroySubcontext(CompoundName name) throws NamingException {
        FObj flaimObj;
        if (name.isEmpty()) {
            flaimObj = this.flaimObj;
            if (flaimObj == null) {
                setError(this, name);
                throw fillInException(new NameNotFoundException());
            }
        } else {
            try {
                // Type 0 asks getObjectInstance for whatever record the name resolves to,
                // including its library area, link, application and MTA fallbacks.
                flaimObj = getObjectInstance(name, 0);
            } catch (NamingException namingexception) {
                setError(this, name);
                throw fillInException(namingexception);
            }
        }
        // The lookup can return a record object whose isObjectValid is false when nothing matched,
        // so existence is checked here before any delete is attempted.
        if (!flaimObj.isObjectValid()) {
            setError(this, name);
            throw fillInException(new NameNotFoundException(EngineResource.getString("ObjectInvalid") + " " + name.toString() + "."));
        }
        int ret = 0;
        // canDeleteObject is asked first. A nonzero result from deleteObject is a separate
        // failure, reported with loadEngErrStr text and the hex code.
        if (doc.canDeleteObject(flaimObj)) {
            if((ret = doc.deleteObject(flaimObj)) != 0){
                    setError(this, name);
                    throw fillInException(new NamingException(EngineResource.getString("DeleteFailed") + " " +
                        loadEngErrStr(ret) + "  (" + Integer.toHexString(ret) + ")"));
            }
            flaimObj.getNewObjectType();
        } else {
            // getDeleteError explains why canDeleteObject refused. Example: delError 56073 on a
            // record whose ATTR_EXT_SYNC_OBJECT holds 1 yields a NamingException ending "(db09)",
            // since Integer.toHexString(56073) is "db09". The same code with the attribute absent
            // or 0 yields ContextNotEmptyException.
            int delError = doc.getDeleteError();
            setError(this, name);
            if (delError == 0) {
                throw fillInException(new NamingException(EngineResource.getString("DeleteFailed") + " " + name.toString() + "."));
            }
            if (delError == 56073) {
                Attribute eAttr = flaimObj.getAttribute(FDocConst.ATTR_EXT_SYNC_OBJECT);
                if (eAttr != null && ((Integer)eAttr.get()).intValue() != 0) {
                    throw fillInException(new NamingException(EngineResource.getString("DeleteFailed") + " " + loadEngErrStr(delError) + "  (" + Integer.toHexString(delError) + ")"));
                } else {
                    throw fillInException(new ContextNotEmptyException(EngineResource.getString("ContextNotEmpty") + " " + name.toString() + "."));
                }
            } else if (delError == 56120) {
                throw fillInException(new ContextNotEmptyException(EngineResource.getString("ContextNotEmpty") + " " + name.toString() + "."));
            } else {
                throw fillInException(new NamingException(EngineResource.getString("DeleteFailed") + " " + loadEngErrStr(delError) + "  (" + Integer.toHexString(delError) + ")"));
            }
        }
    }

    /**
     * The name is ignored; all names in this context share one syntax.
     */
    protected NameParser c_getNameParser(CompoundName name) throws NamingException {
        return nameParser;
    }

    /**
     * Lists the children of the full name formed from distinguishedName plus name, choosing the
     * queries by the number of components. Full names with three or more components match no case,
     * so they return an empty enumeration rather than an error. Each entry's class name is a plain
     * string naming a wrapper context.
     */
    protected NamingEnumeration c_list(CompoundName name) throws NamingException {
        Vector names = new Vector(20, 10);
        CompoundName c = (CompoundName) distinguishedName.clone();
        c.addAll(name);
        int objSize = c.size();
        FKey key;
        FView view;
        Enumeration enumer;
        switch (objSize) {
        // Root level: the synthetic "{SYSTEM RECORDS}" entry comes first. The domains keyed with
        // ATTR_NAME_LEVEL 1 follow, sorted by hierarchy, each classed from its ATTR_NAME_TYPE
        // value.
        case 0:
            names.addElement(new NameClassPair("{SYSTEM RECORDS}", "SysRecContainerDirContext"));
            key = doc.getKey();
            view = doc.getView();
            key.add(FDocConst.ATTR_NAME_LEVEL, 1);
            view.add(FDocConst.ATTR_DOM_NAME);
            view.add(FDocConst.ATTR_NAME_TYPE);
            enumer = doc.getElements(FDocConst.OBJ_DOMAIN, FDocConst.SORT_NAME_BY_HIERARCHY, key, view, null);
            addToCombinedList(names, enumer, FDocConst.ATTR_DOM_NAME, FDocConst.ATTR_NAME_TYPE);
            break;
        case 1:
            // Inside "{SYSTEM RECORDS}": eight fixed container labels come first, each one handled
            // by getSysRecObjInstance. The stored system records follow, named by field 50155.
            if (c.get(0).equals("{SYSTEM RECORDS}")) {
                names.addElement(new NameClassPair("{ACTION RECORDS}", "ActionContainerDirContext"));
                names.addElement(new NameClassPair("{CUSTOM ADDRESS RECORDS}", "CustAddrContainerDirContext"));
                names.addElement(new NameClassPair("{RESTORE AREA RECORDS}", "AreaContainerDirContext"));
                names.addElement(new NameClassPair("{SOFTWARE AREA RECORDS}", "AreaContainerDirContext"));
                names.addElement(new NameClassPair("{EVENT RECORDS}", "EventContainerDirContext"));
                names.addElement(new NameClassPair("{IDOMAIN RECORDS}", "IDomainContainerDirContext"));
                names.addElement(new NameClassPair("{MTA PROFILE RECORDS}", "MTAProfileContainerDirContext"));
                names.addElement(new NameClassPair("{TIME ZONE RECORDS}", "TZContainerDirContext"));
                key = doc.getKey();
                view = doc.getView();
                view.add(50155);
                enumer = doc.getElements(FDocConst.OBJ_SYSTEM, FDocConst.SORT_SYS_BY_NAME, key, view, null);
                addToCombinedList(names, enumer, 50155, "SystemRecDirContext");
            } else {
                key = doc.getKey();
                view = doc.getView();
                key.add(FDocConst.ATTR_DOM_NAME, c.toString());
                view.add(FDocConst.ATTR_HOST_NAME);
                view.add(FDocConst.ATTR_NAME_TYPE);
                enumer = doc.getElements(FDocConst.DS_RECORD_HOST, FDocConst.SORT_HOSTS_BY_DOM, key, view, null);
                addToCombinedList(names, enumer, FDocConst.ATTR_HOST_NAME, FDocConst.ATTR_NAME_TYPE);
                FKey key1 = doc.getKey();
                FView view1 = doc.getView();
                key1.add(FDocConst.ATTR_DOM_NAME, c.toString());
                view1.add(FDocConst.ATTR_DOM_NAME);
                view1.add(FDocConst.ATTR_LINK_DEST_DOM_NAME);
                enumer = doc.getElements(FDocConst.OBJ_LINK, FDocConst.SORT_LINK_BY_SRC, key1, view1, null);
                // Outgoing links are listed under their destination domain name, and incoming
                // links under their source domain name. A domain pair can therefore appear once as
                // LinkSrcDirContext and once as LinkDestDirContext.
                addToCombinedList(names, enumer, FDocConst.ATTR_LINK_DEST_DOM_NAME, "LinkSrcDirContext");
                FKey key2 = doc.getKey();
                FView view2 = doc.getView();
                key2.add(FDocConst.ATTR_LINK_DEST_DOM_NAME, c.toString());
                view2.add(FDocConst.ATTR_LINK_DEST_DOM_NAME);
                view2.add(FDocConst.ATTR_DOM_NAME);
                enumer = doc.getElements(FDocConst.OBJ_LINK, FDocConst.SORT_LINK_BY_DEST, key2, view2, null);
                addToCombinedList(names, enumer, FDocConst.ATTR_DOM_NAME, "LinkDestDirContext");
                FKey key3 = doc.getKey();
                FView view3 = doc.getView();
                key3.add(FDocConst.ATTR_DOM_NAME, c.toString());
                view3.add(FDocConst.ATTR_ADMIN_NAME);
                view3.add(FDocConst.ATTR_APP_NAME);
                view3.add(FDocConst.ATTR_APP_TYPE);
                // MTA records name themselves through ATTR_ADMIN_NAME, so that field is passed as
                // the name field. addAgentsToCombinedList falls back to ATTR_APP_NAME or "MTA".
                addAgentsToCombinedList(names, doc.getElements(FDocConst.OBJ_MTA_CS, FDocConst.SORT_BY_CS, key3, view3, null), FDocConst.ATTR_ADMIN_NAME);
                FKey key4 = doc.getKey();
                FView view4 = doc.getView();
                key4.add(FDocConst.ATTR_DOM_NAME, c.toString());
                view4.add(FDocConst.ATTR_APP_NAME);
                view4.add(FDocConst.ATTR_APP_TYPE);
                // Domain-level applications: ATTR_APP_TYPE must equal 1, and ATTR_HOST_NAME is
                // tested against "" with operation 19. getObjectInstance uses the same two filter
                // entries to find such an application from a two-component name, so listing and
                // lookup agree.
                FFilter filter = doc.getFilter();
                filter.add(FDocConst.ATTR_APP_TYPE, 1);
                filter.add(FDocConst.ATTR_HOST_NAME, "", 19);
                addAgentsToCombinedList(names, doc.getElements(FDocConst.OBJ_POA_APP, FDocConst.SORT_BY_APPS, key4, view4, filter), FDocConst.ATTR_APP_NAME);
            }
            break;
        case 2:
            // Under "{SYSTEM RECORDS}" the second component names which record type to list; any
            // other second component makes this a two-component [domain, host] name.
            if (c.get(1).equals("{ACTION RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                view.add(50155);
                enumer = doc.getElements(FDocConst.OBJ_ACTION, FDocConst.SORT_ACTION_BY_ID, key, view, null);
                addToCombinedList(names, enumer, 50155, "ActionDirContext");
            } else if (c.get(1).equals("{CUSTOM ADDRESS RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                view.add(FDocConst.ATTR_CUST_ADDR_ID);
                enumer = doc.getElements(FDocConst.OBJ_CUST_ADDR, FDocConst.SORT_CUST_ADDR_PRIORITY, key, view, null);
                addToCombinedList(names, enumer, FDocConst.ATTR_CUST_ADDR_ID, "CustomAddrDirContext");
            } else if (c.get(1).equals("{RESTORE AREA RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                // Field 50075 separates area kinds: 3 here for restore areas, 1 for software areas
                // and 2 for library areas under a host. c_lookup and c_createSubcontext map the
                // same three values to RestoreAreaDirContext, SoftwareAreaDirContext and
                // LibAreaDirContext.
                key.add(50075, 3);
                view.add(FDocConst.ATTR_OBJ_NAME);
                enumer = doc.getElements(FDocConst.OBJ_AREA, FDocConst.SORT_AREA_BY_TYPE, key, view, null);
                addToCombinedList(names, enumer, FDocConst.ATTR_OBJ_NAME, "RestoreAreaDirContext");
            } else if (c.get(1).equals("{SOFTWARE AREA RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                key.add(50075, 1);
                view.add(FDocConst.ATTR_OBJ_NAME);
                enumer = doc.getElements(FDocConst.OBJ_AREA, FDocConst.SORT_AREA_BY_TYPE, key, view, null);
                addToCombinedList(names, enumer, FDocConst.ATTR_OBJ_NAME, "SoftwareAreaDirContext");
            } else if (c.get(1).equals("{EVENT RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                view.add(50155);
                enumer = doc.getElements(FDocConst.OBJ_EVENT, FDocConst.SORT_EVENT_BY_ID, key, view, null);
                addToCombinedList(names, enumer, 50155, "EventDirContext");
            } else if (c.get(1).equals("{IDOMAIN RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                view.add(50155);
                enumer = doc.getElements(FDocConst.OBJ_IDOMAIN, FDocConst.SORT_IDOM_BY_NAME, key, view, null);
                addToCombinedList(names, enumer, 50155, "IDomainDirContext");
            } else if (c.get(1).equals("{MTA PROFILE RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                view.add(50155);
                enumer = doc.getElements(FDocConst.OBJ_MTA_PROFILE, FDocConst.SORT_PROFILE_BY_NAME, key, view, null);
                addToCombinedList(names, enumer, 50155, "MTAProfileDirContext");
            } else if (c.get(1).equals("{TIME ZONE RECORDS}")) {
                key = doc.getKey();
                view = doc.getView();
                view.add(FDocConst.ATTR_TZ_ID);
                enumer = doc.getElements(FDocConst.OBJ_TIMEZONE, FDocConst.SORT_TIME_ZONE_BY_ID, key, view, null);
                addToCombinedList(names, enumer, FDocConst.ATTR_TZ_ID, "TimeZoneDirContext");
            } else {
                key = doc.getKey();
                view = doc.getView();
                key.add(50075, 2);
                key.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                key.add(FDocConst.ATTR_HOST_NAME, c.get(1));
                view.add(FDocConst.ATTR_OBJ_NAME);
                enumer = doc.getElements(FDocConst.OBJ_AREA, FDocConst.SORT_AREA_BY_TYPE, key, view, null);
                addToCombinedList(names, enumer, FDocConst.ATTR_OBJ_NAME, "LibAreaDirContext");
                FKey key5 = doc.getKey();
                FView view5 = doc.getView();
                key5.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                key5.add(FDocConst.ATTR_HOST_NAME, c.get(1));
                view5.add(FDocConst.ATTR_APP_NAME);
                view5.add(FDocConst.ATTR_APP_TYPE);
                addAgentsToCombinedList(names, doc.getElements(FDocConst.OBJ_POA_APP, FDocConst.SORT_BY_APPS, key5, view5, null), FDocConst.ATTR_APP_NAME);
                FKey key6 = doc.getKey();
                FView view6 = doc.getView();
                key6.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                key6.add(FDocConst.ATTR_HOST_NAME, c.get(1));
                view6.add(FDocConst.ATTR_OBJ_NAME);
                // 50075 is both the view field that supplies the type and the typeField argument,
                // which selects the user, group, nickname, resource and library mapping in
                // addToCombinedList. ATTR_EXT_ENTITY is viewed so that entities can be told apart
                // from users.
                view6.add(50075);
                view6.add(FDocConst.ATTR_EXT_ENTITY);
                addToCombinedList(names, doc.getElements(FDocConst.DS_RECORD_OBJECT, FDocConst.SORT_OBJ_BY_ID, key6, view6, null), FDocConst.ATTR_OBJ_NAME, 50075);
            }
            break;
        }
        // The listing is fully built in the Vector before it is wrapped and returned, so database
        // changes made after this call are not reflected in it.
        return new GwNameClassEnumerator(names.elements());
    }

    /**
     * Reads each record's name and numeric type through getAll, whose attribute IDs are the
     * decimal strings of the field numbers, then maps the type to a wrapper class name. Each
     * record must carry both fields, or the get on the missing attribute fails with
     * NullPointerException.
     */
    private void addToCombinedList(Vector names, Enumeration enumer, int nameField, int typeField) throws NamingException {
        do {
            if (!enumer.hasMoreElements()) {
                break;
            }
            String objclass = "UNKNOWN_TYPE";
            FObj fobj = (FObj) enumer.nextElement();
            Attributes attrs = fobj.getAll();
            String name = (String) attrs.get(String.valueOf(nameField)).get();
            int type = ((Integer) attrs.get(String.valueOf(typeField)).get()).intValue();
            // Only typeField values 50075 and 50168 have mappings. For any other field, and for
            // unmapped type values such as 4 under 50075, the entry keeps "UNKNOWN_TYPE". Example:
            // typeField 50075 with type 6 and ATTR_EXT_ENTITY 1 gives "EntityDirContext"; with
            // ATTR_EXT_ENTITY absent it gives "UserDirContext".
            switch (typeField) {
            case 50075:
                switch (type) {
                case 2:
                    objclass = "GroupDirContext";
                    break;
                case 3:
                    objclass = "NicknameDirContext";
                    break;
                case 5:
                    objclass = "ResourceDirContext";
                    break;
                case 6:
                    Attribute eAttr = attrs.get(String.valueOf(FDocConst.ATTR_EXT_ENTITY));
                    if (eAttr != null && ((Integer)eAttr.get()).intValue() == 1) {
                        objclass = "EntityDirContext";
                    } else {
                        objclass = "UserDirContext";
                    }
                    break;
                case 11:
                    objclass = "LibraryDirContext";
                    break;
                }
                break;
            case 50168:
                switch (type) {
                case 0:
                    objclass = "DomainDirContext";
                    break;
                case 1:
                    objclass = "PostOfficeDirContext";
                    break;
                case 2:
                    objclass = "GatewayDirContext";
                    break;
                }
                break;
            }
            names.addElement(new NameClassPair(name, objclass));
        } while (true);
    }

    /**
     * Every record gets the same className. The name comes from getAttribute(nameField) rather
     * than getAll, so no type field needs to be in the view.
     */
    private void addToCombinedList(Vector names, Enumeration enumer, int nameField, String className) throws NamingException {
        do {
            if (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                String name = (String) fobj.getAttribute(nameField).get();
                names.addElement(new NameClassPair(name, className));
            } else {
                return;
            }
        } while (true);
    }

    /**
     * Despite its name, typeField is the field that holds the agent's display name. The agent kind
     * comes from ATTR_APP_TYPE: 1 gives ADADirContext, 2 POADirContext and 3 MTADirContext, while
     * anything else leaves "UNKNOWN_TYPE".
     */
    private void addAgentsToCombinedList(Vector names, Enumeration enumer, int typeField) throws NamingException {
        do {
            if (!enumer.hasMoreElements()) {
                break;
            }
            String name="";
            String objclass = "UNKNOWN_TYPE";
            FObj fobj = (FObj) enumer.nextElement();
            Attributes attrs = fobj.getAll();
            Attribute eAttr= attrs.get(String.valueOf(FDocConst.ATTR_APP_TYPE));
            int agentKindVal = 0;
            if (eAttr != null) {
                agentKindVal = ((Integer)eAttr.get()).intValue();
            } else {
                //agent type missing
                if(fobj.getNewObjectType() == 116){
                    // A record of type 116 with no ATTR_APP_TYPE is given kind 3, the same kind an
                    // ATTR_APP_TYPE of 3 gives, so MTA records listed from OBJ_MTA_CS are classed
                    // as MTADirContext.
                    agentKindVal = 3;
                }
            }
            // Names are tried in this order: the requested field, then ATTR_APP_NAME, then the
            // literal "MTA" for kind 3. Example: a type-116 record with no app type and neither
            // name field is listed as ("MTA", "MTADirContext"). A nameless record of any other
            // kind is traced with its record ID and skipped.
            eAttr= attrs.get(String.valueOf(typeField));
            if (eAttr != null) {
                name = (String) eAttr.get();
            } else {
                eAttr= attrs.get(String.valueOf(FDocConst.ATTR_APP_NAME));
                if (eAttr != null) {
                    name = (String) eAttr.get();
                } else {
                    if(agentKindVal == 3){
                        name = "MTA";
                    } else {
                        Debug.trace("*** Agent record has no name; DRN *** = "+fobj.getObjRecordID());
                        // continue in this do-while(true) jumps to the loop test, which is always
                        // true, so the loop goes on with the next record instead of ending.
                        continue;
                    }
                }
            }
            switch (agentKindVal) {
            case 1:
                objclass = "ADADirContext";
                break;
            case 2:
                objclass = "POADirContext";
                break;
            case 3:
                objclass = "MTADirContext";
                break;
            }
            names.addElement(new NameClassPair(name, objclass));
        } while (true);
    }

    /**
     * Bindings are not offered; callers use c_list and then c_lookup each name.
     */
    protected NamingEnumeration c_listBindings(CompoundName name) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    /**
     * Resolves the name with type 0 and requires a valid record. It then picks a wrapper from
     * getNewObjectType and attaches a new implementation whose name is the full name and whose doc
     * is this.doc. The local variable doc holds the wrapper and hides the field, which is why the
     * field is written as this.doc here.
     */
    protected Object c_lookup(CompoundName name) throws NamingException {
        GwDirContext doc = null;
        CompoundName c = (CompoundName) distinguishedName.clone();
        c.addAll(name);
        FObj fobj = null;
        int objType = 0;
        try {
            fobj = getObjectInstance(name, 0);
        } catch (NamingException namingexception) {
            setError(this, name);
            throw fillInException(namingexception);
        }
        // The type is read before the validity check; an invalid record is rejected just below,
        // whatever type it reports.
        objType = fobj.getNewObjectType();
        if (!fobj.isObjectValid()) {
            setError(this, name);
            throw fillInException(new NameNotFoundException(EngineResource.getString("ObjectInvalid") + " " + name.toString() + "."));
        }
        // Through the constructor, the new implementation gets its own clone of c and of the
        // environment, so it shares only doc with this context.
        GwComponentDirContext gc = new GwComponentDirContext(c, this.doc, fobj, environment);
        switch (objType) {
        case 101:
            doc = new DomainDirContext(false);
            break;

        case 103:
            doc = new TimeZoneDirContext(false);
            break;

        case 106:
            // Type 106 splits on ATTR_EXT_ENTITY, the same test addToCombinedList applies to type
            // 6 of field 50075.
            Attribute eAttr = fobj.getAttribute(FDocConst.ATTR_EXT_ENTITY);
            if (eAttr != null && ((Integer)eAttr.get()).intValue() == 1) {
                doc = new EntityDirContext(false);
            } else {
                doc = new UserDirContext(false);
            }
            break;

        case 107:
            doc = new NicknameDirContext(false);
            break;

        case 108:
            doc = new ResourceDirContext(false);
            break;

        case 109:
            Attribute tAttr1 = fobj.getAttribute(50075);
            // These InvalidAttributesException throws skip setError and fillInException, so the
            // exception carries no remaining name, unlike the default branch below.
            if (tAttr1 == null) {
                throw new InvalidAttributesException(
                        EngineResource.getString("NullAttribute") + " " + 50075 + ".");
            }
            int typeVal1 = ((Integer)tAttr1.get()).intValue();
            if (typeVal1 == 3) {
                doc = new RestoreAreaDirContext(false);
            } else if (typeVal1 == 1) {
                doc = new SoftwareAreaDirContext(false);
            } else if (typeVal1 == 2) {
                    doc = new LibAreaDirContext(false);
            } else {
                throw new InvalidAttributesException(
                        EngineResource.getString("UnknownValueType") + " " + typeVal1 + ".");
            }
            break;

        case 110:
            doc = new GroupDirContext(false);
            break;

        case 116:
            doc = new MTADirContext(false);
            break;

        case 117:
            // Application records (117) split on ATTR_APP_TYPE: 2 gives POA, 1 ADA and 3 MTA, the
            // same kinds used in addAgentsToCombinedList. The message quotes 63063 as a literal
            // number.
            Attribute tAttr = fobj.getAttribute(FDocConst.ATTR_APP_TYPE);
            if (tAttr == null) {
                throw new InvalidAttributesException(
                        EngineResource.getString("NullAttribute") + " " + 63063 + ".");
            }
            int typeVal = ((Integer)tAttr.get()).intValue();
            if (typeVal == 2) {
                doc = new POADirContext(false);
            } else if (typeVal == 1) {
                doc = new ADADirContext(false);
            } else if (typeVal == 3) {
                doc = new MTADirContext(false);
            } else {
                throw new InvalidAttributesException(
                                    EngineResource.getString("UnknownValueType") + " " + typeVal + ".");
            }
            break;

        case 122:
            doc = new PostOfficeDirContext(false);
            break;

        case 123:
            doc = new GatewayDirContext(false);
            break;

        case 127:
            doc = new LinkSrcDirContext(false);
            break;

        case 129:
            doc = new CustomAddrDirContext(false);
            break;

        case 130:
            doc = new EventDirContext(false);
            break;

        case 131:
            doc = new ActionDirContext(false);
            break;

        case 133:
            doc = new LibraryDirContext(false);
            break;

        case 138:
            doc = new MTAProfileDirContext(false);
            break;

        case 145:
            doc = new SystemRecDirContext(false);
            break;

        case 146:
            doc = new IDomainDirContext(false);
            break;

        // Types 30101 to 30109 belong to container records, and their wrappers are built with
        // no-argument constructors, while record wrappers get false. 30103 is not listed, so it
        // falls to the default branch.
        case 30101:
            doc = new SysRecContainerDirContext();
            break;

        case 30102:
            doc = new ActionContainerDirContext();
            break;

        case 30104:
            doc = new AreaContainerDirContext();
            break;

        case 30105:
            doc = new CustAddrContainerDirContext();
            break;

        case 30106:
            doc = new EventContainerDirContext();
            break;

        case 30107:
            doc = new IDomainContainerDirContext();
            break;

        case 30108:
            doc = new MTAProfileContainerDirContext();
            break;

        case 30109:
            doc = new TZContainerDirContext();
            break;

        // Any other type ends here with its number in the message, including types such as 120
        // that c_search accepts but that have no wrapper.
        default:
            setError(this, name);
            throw fillInException(new InvalidAttributeValueException(
                    EngineResource.getString("UnknownRecordType") + " " + objType + "."));
        }
        // The wrapper gets its implementation before it is returned; callers receive the wrapper,
        // never this class directly.
        doc.setImplementation(gc);
        return doc;
    }

    /**
     * Links are not followed separately; the c_lookup result is returned as it is.
     */
    protected Object c_lookupLink(CompoundName name) throws NamingException {
        return c_lookup(name);
    }

    /**
     * When the name exists, c_unbind runs first. c_unbind and c_bind both throw
     * OperationNotSupportedException, so every call ends in that exception.
     */
    protected void c_rebind(CompoundName name, Object obj) throws NamingException {
        if (validContext(name)) {
            c_unbind(name);
        }
        c_bind(name, obj);
    }

    protected void c_rename(CompoundName oldname, CompoundName newname) throws NamingException {
        setError(this, oldname);
        throw fillInException(new OperationNotSupportedException());
    }

    protected void c_unbind(CompoundName name) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    protected void c_bind(CompoundName name, Object obj, Attributes attrs) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    /**
     * Creates a record of the type given in the "Record Type" attribute and returns its wrapper.
     * The caller's attrs is changed in place: "Record Type" and "Link Direction" are removed, and
     * so are all association attributes for action, event and area records. The steps run in
     * order: validate the name, pick the wrapper, check limits, fetch a blank record, write fields
     * and commit, refresh, append the committed name, then write associations.
     */
    protected DirContext c_createSubcontext(CompoundName name, Attributes attrs) throws NamingException {
        boolean checkLimit = false;
        GwDirContext gwContext = null;
        CompoundName c = (CompoundName) distinguishedName.clone();
        c.addAll(name);
        int newRecordType = 0;
        try {
            // Any failure while reading the type, including a value that is not an Integer, is
            // wrapped as the root cause of a plain NamingException.
            Attribute typeAttr = attrs.remove("Record Type");
            if (typeAttr == null) {
                throw new InvalidAttributesException(
                        EngineResource.getString("NullAttribute") + " " + "Record Type" + ".");
            }
            newRecordType = ((Integer)typeAttr.get()).intValue();
        } catch (Exception e) {
            NamingException ne = new NamingException();
            setError(this, name);
            ne.setRootCause(e);
            throw fillInException(ne);
        }
        // Actions (131) and events (130) get their names at commit, so their names are not
        // checked. For areas (109) a dummy component "x" is appended, so the parent check below
        // tests the given name itself. Example: name [dom1, po1] for a library area gives cpos
        // [dom1, po1, x], and validPenultimateContext then checks [dom1, po1].
        if ((newRecordType != 131)
                && (newRecordType != 130)) {
            CompoundName cpos = (CompoundName) name.clone();
            if (newRecordType == 109) {
                cpos.add("x");
            } else {
                // Other types must not exist yet. This check uses doesObjectExist, and the fetched
                // record is checked again with isObjectValid further down.
                if (validContext(name)) {
                    setError(this, name);
                    throw fillInException(new NameAlreadyBoundException(
                            EngineResource.getString("ContextExists") + " " + name.toString() + "."));
                }
            }
            // IDomain (146), custom address (129) and system (145) records skip the parent check;
            // every other checked type needs its parent name to exist.
            if ((newRecordType != 146)
                    && (newRecordType != 129)
                    && (newRecordType != 145)
                    && (!validPenultimateContext(cpos))) {
                setError(this, name);
                throw fillInException(new NameNotFoundException(cpos.toString()));
            }
        }
        // checkLimit is set for types 101 and 122 and for non-entity 106 records; only those go
        // through doc.canCreate below.
        switch (newRecordType) {
        case 101:
            gwContext = new DomainDirContext(false);
            checkLimit = true;
            break;

        case 103:
            gwContext = new TimeZoneDirContext(false);
            break;

        case 106:
            // ATTR_EXT_ENTITY is read with get, not remove, so it is still written to the new
            // record along with the other fields.
            Attribute eAttr = attrs.get(String.valueOf(FDocConst.ATTR_EXT_ENTITY));
            if (eAttr != null && ((Integer)eAttr.get()).intValue() == 1) {
                gwContext = new EntityDirContext(false);
            } else {
                gwContext = new UserDirContext(false);
                checkLimit = true;
            }
            break;

        case 107:
            gwContext = new NicknameDirContext(false);
            break;

        case 108:
            gwContext = new ResourceDirContext(false);
            break;

        case 109:
            Attribute tAttr2 = attrs.get(String.valueOf(50075));
            if (tAttr2 == null) {
                throw new InvalidAttributesException(
                        EngineResource.getString("NullAttribute") + " " + 50075 + ".");
            }
            int typeVal2 = ((Integer)tAttr2.get()).intValue();
            if (typeVal2 == 3) {
                gwContext = new RestoreAreaDirContext(false);
            } else if (typeVal2 == 1) {
                gwContext = new SoftwareAreaDirContext(false);
            } else if (typeVal2 == 2) {
                gwContext = new LibAreaDirContext(false);
            } else {
                throw new InvalidAttributesException(
                        EngineResource.getString("InvalidValue") + " " + typeVal2 + ".");
            }
            break;

        case 110:
            gwContext = new GroupDirContext(false);
            break;

        case 116:
            gwContext = new MTADirContext(false);
            break;

        case 117:
            Attribute tAttr = attrs.get(String.valueOf(FDocConst.ATTR_APP_TYPE));
            if (tAttr == null) {
                throw new InvalidAttributesException(
                        EngineResource.getString("NullAttribute") + " " + 63063 + ".");
            }
            int typeVal = ((Integer)tAttr.get()).intValue();
            if (typeVal == 2) {
                gwContext = new POADirContext(false);
            } else if (typeVal == 1) {
                gwContext = new ADADirContext(false);
            } else if (typeVal == 3) {
                gwContext = new MTADirContext(false);
            } else {
                throw new InvalidAttributesException(
                                    EngineResource.getString("UnknownValueType") + " " + typeVal + ".");
            }
            break;

        case 122:
            gwContext = new PostOfficeDirContext(false);
            checkLimit = true;
            break;

        case 123:
            gwContext = new GatewayDirContext(false);
            break;

        case 127:
            // "Link Direction" is removed so it is never written to the record. A value of 1 gives
            // LinkSrcDirContext and 2 gives LinkDestDirContext; any other value is rejected.
            Attribute tAttr1 = attrs.remove("Link Direction");
            if (tAttr1 == null) {
                throw new InvalidAttributesException(
                        EngineResource.getString("NullAttribute") + " " + "Link Direction" + ".");
            }
            int linkDir = ((Integer)tAttr1.get()).intValue();
            if (linkDir == 1) {
                gwContext = new LinkSrcDirContext(false);
            } else if (linkDir == 2) {
                gwContext = new LinkDestDirContext(false);
            } else {
                throw new InvalidAttributesException(
                                    EngineResource.getString("InvalidValue") + " " + linkDir + ".");
            }
            break;

        case 129:
            gwContext = new CustomAddrDirContext(false);
            break;

        case 130:
            gwContext = new EventDirContext(false);
            break;

        case 131:
            gwContext = new ActionDirContext(false);
            break;

        case 133:
            gwContext = new LibraryDirContext(false);
            break;

        case 138:
            gwContext = new MTAProfileDirContext(false);
            break;

        case 145:
            gwContext = new SystemRecDirContext(false);
            break;

        case 146:
            gwContext = new IDomainDirContext(false);
            break;

        default:
            setError(this, name);
            throw fillInException(new InvalidAttributeValueException(
                    EngineResource.getString("UnknownRecordType") + " " + newRecordType + "."));
        }
        // canCreate receives the record type and the first two components of the full name, with
        // "" for any that are missing. Example: creating a post office named [dom1, po1] from a
        // root context passes p1 "dom1" and p2 "po1"; a domain [dom1] passes "dom1" and "".
        if (checkLimit) {
            String p1 = "";
            String p2 = "";
            if (c.size() > 0) {
                p1 = c.get(0);
            }
            if (c.size() > 1) {
                p2 = c.get(1);
            }
            if ( !doc.canCreate(newRecordType, p1, p2) ) {
                throw new SizeLimitExceededException( EngineResource.getR2String("EvalViolationError"));
            }
        }
        FObj fobj = null;
        try {
            // With a nonzero type, the lookup returns a record object to fill in; if that object
            // is already valid, a record with this name exists.
            fobj = getObjectInstance(name, newRecordType);
        } catch (NamingException namingexception) {
            setError(this, name);
            throw fillInException(namingexception);
        }

        if (fobj.isObjectValid()) {
            setError(this, name);
            throw fillInException(new NameAlreadyBoundException(
                    EngineResource.getString("ContextExists") + " " + name.toString() + "."));
        }

        // The new implementation's name is c. For actions, events and areas, c still lacks its
        // final component until that name is appended after commit.
        GwComponentDirContext gc = new GwComponentDirContext(c, doc, fobj, environment);
        gwContext.setImplementation(gc);
        // Action, event and area records only get their full name after commit, so their
        // association attributes are held back and written once that name is known.
        boolean namedAfterCommit = (newRecordType == 131)
                || (newRecordType == 109)
                || (newRecordType == 130);
        // IDs are gathered first and removed in a second loop, so attrs is not changed while its
        // getIDs enumeration is being walked.
        Attributes assocAttrs = new BasicAttributes();
        if (namedAfterCommit) {
            Vector assocIds = new Vector();
            for (NamingEnumeration ids = attrs.getIDs(); ids.hasMore();) {
                String id = (String) ids.next();
                if (isAssociationAttr(id)) {
                    assocIds.addElement(id);
                }
            }
            for (int k = 0; k < assocIds.size(); k++) {
                assocAttrs.put(attrs.remove((String) assocIds.elementAt(k)));
            }
        }
        // Remaining fields are written through the new implementation with the empty name, so
        // c_modifyAttributes works on fobj itself, commits it and refreshes it. For other record
        // types, association attributes are still in attrs here, and that call applies them after
        // its commit succeeds.
        if (attrs.size() > 0) {
            CompoundName cn = (CompoundName) nameParser.parse("");
            gc.c_modifyAttributes(cn, DirContext.REPLACE_ATTRIBUTE, attrs);
        } else {
            // Without fields, the blank record is committed directly. Codes 53506, 56150, 56151
            // and 56152 become AttributeInUseException with engine text and no remaining name. Any
            // other nonzero code becomes a NamingException with the code in hex.
            int retCode = fobj.objectCommit();
            if (retCode != 0) {
                if (retCode == 53506
                        || retCode == 56150
                        || retCode == 56151
                        || retCode == 56152) {
                    throw new AttributeInUseException(loadEngErrStr(retCode));
                }
                setError(this, name);
                throw fillInException(new NamingException(EngineResource.getString("CommitError") + " " + Integer.toHexString(retCode) + "."));
            }
        }
        // Refreshing reloads values that were set during commit, including the name fields read
        // next.
        fobj.refresh();
        if (namedAfterCommit) {
            Attribute eAttr=null;
            // Areas carry their name in ATTR_OBJ_NAME, actions and events in field 50155. Example:
            // an action whose full name before commit is [{SYSTEM RECORDS}, {ACTION RECORDS}]
            // gains its committed name as a third component. modifyEvntActMembersAttr requires
            // those three components before it writes.
            if (newRecordType == 109) {
                eAttr = fobj.getAttribute(FDocConst.ATTR_OBJ_NAME);
            } else {
                eAttr = fobj.getAttribute(50155);
            }
            if (eAttr != null) {
                String b = (String)eAttr.get();
                gc.distinguishedName.add(b);
            }
        }
        // The held-back associations are written through gc with the empty name, so they key on
        // gc's now-complete name, and they run only after the record commit succeeded.
        if (assocAttrs.size() > 0) {
            gc.modifyAssociationRecords((CompoundName) nameParser.parse(""), newRecordType,
                    toModificationItems(DirContext.REPLACE_ATTRIBUTE, assocAttrs));
        }
        return gwContext;
    }

    /**
     * Returns the record's fields plus association attributes. With attrIDs null it returns getAll
     * plus every association attribute that applies to the record type; otherwise it returns only
     * the listed IDs. Each get*Attr helper first checks objType and returns null or an empty set
     * for types it does not handle, so calling every helper adds only attributes that apply.
     */
    protected Attributes c_getAttributes(CompoundName name, String attrIDs[]) throws NamingException {
        FObj fobj = null;
        int objType = 0;
        int membersAttrs = 0;
        // c_lookup_pcc returns this record for an empty name; for any other name it requires a
        // valid named record.
        fobj = c_lookup_pcc(name);
        objType = fobj.getNewObjectType();
        try {
            Attributes attrs;
            Attribute temp;
            if (attrIDs != null) {
                boolean gotAdminAttr = false;
                attrs = new BasicAttributes();
                for (int i = 0; i < attrIDs.length; i++) {
                    temp = null;
                    if (attrIDs[i] == null) {
                        continue;
                    }
                    // The three member lists become bits in membersAttrs: 1 for To, 2 for CC and 4
                    // for BC, matching the participation values in getGroupMembersAttrs. Example:
                    // asking for "Members To" and "Members BC" gives 5, so a single query returns
                    // both lists.
                    if (attrIDs[i].equals("Members To")) {
                        membersAttrs |= 1;
                    } else if (attrIDs[i].equals("Members CC")) {
                        membersAttrs |= 2;
                    } else if (attrIDs[i].equals("Members BC")) {
                        membersAttrs |= 4;
                    } else if (attrIDs[i].equals("Library Members")) {
                        temp = getLibraryMembersAttr(objType, name);
                    } else if (attrIDs[i].equals("Gateway Aliases")) {
                        temp = getAliasesAttr(objType, name);
                    } else if (attrIDs[i].equals("Area Members")) {
                        temp = getAreaMembersAttr(objType, name);
                    } else if (attrIDs[i].equals("Library Areas") ||
                            attrIDs[i].equals("Restore Areas") ||
                            attrIDs[i].equals("Software Areas")) {
                        // all three area attributes come from one lookup
                        if (!gotAdminAttr) {
                            NamingEnumeration ne = null;
                            for (ne = getAreaAttrs(objType, name).getAll(); ne.hasMore();) {
                                attrs.put((Attribute) ne.next());
                            }
                            // gotAdminAttr limits the lookup to once per call. getAreaAttrs
                            // returns every non-empty area kind, so asking for one area list also
                            // returns the other two when they have entries.
                            gotAdminAttr = true;
                        }
                    } else if (attrIDs[i].equals("Groups")) {
                        temp = getGroupsAttr(objType, name);
                    } else if (attrIDs[i].equals("Administrator")) {
                        temp = getAdminAttr(objType, name);
                    } else if (attrIDs[i].equals("EventAction Members")) {
                        temp = getEvntActMembersAttr(objType, name);
                    } else if (attrIDs[i].equals("AppEvent Members")) {
                        temp = getAppEvntMembersAttr(objType, name);
                    } else if (attrIDs[i].equals("EventApp Members")) {
                        temp = getEvntAppMembersAttr(objType, name);
                    } else if (attrIDs[i].equals("Custom Address Links")) {
                        temp = getCAddrLinkAttr(objType, name);
                    } else if (attrIDs[i].equals("Link Profile Blob")) {
                        temp = getLinkBlobAttr(objType, name);
                    } else {
                        // Any other ID must be the decimal number of a record field.
                        // Integer.parseInt throws NumberFormatException for anything else, and the
                        // NamingException handler below does not catch it. When getAttribute gives
                        // null, the ID is simply left out.
                        temp = fobj.getAttribute(Integer.parseInt(attrIDs[i]));
                    }
                    if (temp != null) {
                        attrs.put(temp);
                    }
                }

            } else {
                // Without a list, getAll supplies all fields, and each association helper adds its
                // attribute when it applies and has values. membersAttrs 15 selects all three
                // member lists, since only bits 1, 2 and 4 are ever tested.
                attrs = fobj.getAll();
                temp = getLibraryMembersAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getAliasesAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getAreaMembersAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                NamingEnumeration areaAttrs = getAreaAttrs(objType, name).getAll();
                for(;areaAttrs.hasMore();){
                    attrs.put((Attribute)areaAttrs.next());
                }
                temp = getGroupsAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getAdminAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getEvntActMembersAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getAppEvntMembersAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getEvntAppMembersAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getCAddrLinkAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                temp = getLinkBlobAttr(objType, name);
                if (temp != null) {
                    attrs.put(temp);
                }
                membersAttrs = 15;
            }
            // Member lists are fetched last, in one query, and only when at least one of them was
            // asked for or no list was given.
            if (membersAttrs != 0) {
                NamingEnumeration temp2 = getGroupMembersAttrs(membersAttrs, objType, name).getAll();
                for(;temp2.hasMore();){
                    attrs.put((Attribute)temp2.next());
                }
            }
            return attrs;
        } catch (NamingException namingexception) {
            setError(this, name);
            throw fillInException(namingexception);
        }
    }

    /**
     * Schema is not offered.
     */
    protected DirContext c_getSchema(CompoundName name) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    protected DirContext c_getSchemaClassDefinition(CompoundName name) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    /**
     * Converts the attributes to one item each with the same operation, so both modify forms share
     * one code path.
     */
    protected void c_modifyAttributes(CompoundName name, int modOp, Attributes attrs) throws NamingException {
        c_modifyAttributes(name, toModificationItems(modOp, attrs));
    }

    /**
     * One item per attribute, in the order attrs.getAll() gives them, all with the same operation.
     */
    private static ModificationItem[] toModificationItems(int modOp, Attributes attrs) throws NamingException {
        ModificationItem mods[] = new ModificationItem[attrs.size()];
        NamingEnumeration ne = attrs.getAll();
        int i = 0;
        while (ne.hasMore()) {
            Attribute a = (Attribute) ne.next();
            ModificationItem m = new ModificationItem(modOp, a);
            mods[i++] = m;
        }
        return mods;
    }

    /**
     * Applies field changes to the record and commits once; only after a successful commit does it
     * write association attributes as separate records. Each applied field item is set to null in
     * the caller's mods array, so after the loop only association items and null entries remain.
     */
    protected void c_modifyAttributes(CompoundName name, ModificationItem mods[]) throws NamingException {
        FObj fobj = c_lookup_pcc(name);
        for (int i = 0; i < mods.length; i++) {
            if (mods[i] == null) {
                continue;
            }
            Attribute a = mods[i].getAttribute();
            String id = a.getID();
            // The names of isAssociationAttr must match those handled in modifyAssociationRecords and
            // c_getAttributes. A name missing here is passed to the record as an ordinary
            // attribute. A name missing there is only traced and then dropped.
            if (isAssociationAttr(id)) {
                continue;
            }
            // A failure on one field aborts before the commit, so this call commits none of the
            // changes already applied to the in-memory record.
            try {
                fobj.modifyAttribute(mods[i].getModificationOp(), a);
                mods[i] = null;
            } catch (NamingException nex) {
                setError(this, name);
                throw fillInException(nex);
            }
        }

        int ret = fobj.objectCommit();
        // The record is refreshed after every commit attempt, successful or not.
        fobj.refresh();
        if (ret == 0) {
            // The type passed on decides which association writers apply, for example whether
            // aliases use the 122 form or the three-component form, and which side event-action
            // links key on.
            modifyAssociationRecords(name, fobj.getNewObjectType(), mods);
        } else {
            NamingException namingexception = null;
            String hex = Integer.toHexString(ret);
            Debug.trace("\nGwComponentDirContext.c_modifyAttributes: retHex= 0x" + hex);
            Debug.trace("   loadEngErrStr= " + loadEngErrStr(ret));
            Debug.trace("   name= " + name);
            // Commit codes map to exception classes. 56073 gives ContextNotEmptyException and
            // 56072 gives AttributeModificationException with the "ObjectExists" text. The four
            // in-use codes give AttributeInUseException, 56125 and 33286 give
            // AttributeModificationException, and 56105 gives InvalidNameException. All other
            // codes give AttributeModificationException.
            if (ret == 56073) {
                namingexception = new ContextNotEmptyException(EngineResource.getString("OwnedResources"));
            } else if (ret == 56072) {
                namingexception = new AttributeModificationException(EngineResource.getString("ObjectExists"));
            } else if (ret == 53506 || ret == 56150 || ret == 56151 || ret == 56152) {
                namingexception = new AttributeInUseException(loadEngErrStr(ret) + "  (" + hex + ")");
            } else if (ret == 56125) {
                namingexception = new AttributeModificationException(EngineResource.getString("DBLanguageChanged") + "  " + loadEngErrStr(ret) + "  (" + hex + ")");
            } else if (ret == 56105) {
                namingexception = new InvalidNameException(loadEngErrStr(ret) + "  (" + hex + ")");
            } else if (ret == 33286) {
                namingexception = new AttributeModificationException(loadEngErrStr(ret) + "  (" + hex + ")");
            } else {
                // Only in this generic case is the first still-pending item reported as
                // unexecuted. Because every applied field item was set to null, that item is the
                // first association item, if there is one. Example: mods [field A, "Groups", field
                // B] becomes [null, Groups, null], so Groups is reported.
                namingexception = new AttributeModificationException(EngineResource.getString("ModifyAttr") + "  " + loadEngErrStr(ret) + "  (" + hex + ")");
                if (mods != null) {
                    ModificationItem fail[] = new ModificationItem[1];
                    fail[0] = null;
                    for (int i = 0; i < mods.length; i++) {
                        if (mods[i] != null) {
                            fail[0] = mods[i];
                            break;
                        }
                    }

                    if (fail[0] != null) {
                        ((AttributeModificationException)namingexception).setUnexecutedModifications(fail);
                    }
                }
            }
            setError(this, name);
            throw fillInException(namingexception);
        }
    }

    /**
     * Writes each association item in array order. The ID picks the writer and, for member lists
     * and areas, a fixed number: participation 1, 2 or 4 for To, CC and BC, and area type 2, 3 or
     * 1 for library, restore and software areas. Most writers share one pattern: REPLACE, or
     * REMOVE with no values, first deletes every existing link record. Each value is then added
     * for ADD and REPLACE, or deleted for REMOVE.
     */
    protected void modifyAssociationRecords(CompoundName name, int objType, ModificationItem mods[]) throws NamingException {
        for (int i = 0; i < mods.length; i++) {
            if (mods[i] == null) {
                continue;
            }
            Attribute a = mods[i].getAttribute();
            String id = a.getID();
            int modOp = mods[i].getModificationOp();
            if (id.equals("Groups")) {
                modifyGroupsAttr(name, a, modOp);
            } else if (id.equals("Members To")) {
                modifyMembersAttr(name, 1, a, modOp);
            } else if (id.equals("Members CC")) {
                modifyMembersAttr(name, 2, a, modOp);
            } else if (id.equals("Members BC")) {
                modifyMembersAttr(name, 4, a, modOp);
            } else if (id.equals("Library Members")) {
                modifyLibMembersAttr(name, a, modOp);
            } else if (id.equals("Gateway Aliases")) {
                modifyAliasesAttr(name, objType, a, modOp);
            } else if (id.equals("Area Members")) {
                modifyAreaMembersAttr(name, a, modOp);
            } else if (id.equals("Library Areas")) {
                modifyAreasAttr(name, objType, 2, a, modOp);
            } else if (id.equals("Restore Areas")) {
                modifyAreasAttr(name, objType, 3, a, modOp);
            } else if (id.equals("Software Areas")) {
                modifyAreasAttr(name, objType, 1, a, modOp);
            } else if (id.equals("Administrator")) {
                modifyAdminAttr(name, a, modOp);
            } else if (id.equals("EventAction Members")) {
                modifyEvntActMembersAttr(name, objType, a, modOp);
            } else if (id.equals("AppEvent Members")) {
                modifyAppEvntMembersAttr(name, a, modOp);
            } else if (id.equals("EventApp Members")) {
                modifyEvntAppMembersAttr(name, a, modOp);
            } else if (id.equals("Custom Address Links")) {
                modifyCAddrLinkAttr(name, a, modOp);
            } else if (id.equals("Link Profile Blob")) {
                modifyLinkBlobAttr(name, a, modOp);
            } else {
                Debug.trace("modifyAssociationRecords>Invalid Attribute: " + a);
            }
        }
    }

    /**
     * True for the association attribute names that c_modifyAttributes leaves for
     * modifyAssociationRecords.
     */
    private static boolean isAssociationAttr(String id) {
        // c_createSubcontext also uses this test to choose which attributes to hold back until the
        // new record has its final name.
        return id.equals("Groups") || id.equals("Members To")
                || id.equals("Members CC") || id.equals("Members BC")
                || id.equals("Library Members") || id.equals("Gateway Aliases")
                || id.equals("Area Members") || id.equals("Library Areas")
                || id.equals("Restore Areas") || id.equals("Software Areas")
                || id.equals("Administrator") || id.equals("EventAction Members")
                || id.equals("AppEvent Members") || id.equals("EventApp Members")
                || id.equals("Custom Address Links") || id.equals("Link Profile Blob");
    }

    protected void c_rebind(CompoundName name, Object obj, Attributes attrs) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    /**
     * Runs a keyed database query and consumes matchingAttributes: "Search Filter", "Search Index"
     * and "Search New Record Type" are removed. Every remaining attribute must have a decimal
     * field number as its ID and becomes a key entry. "Search Index" and "Search New Record Type"
     * must be present whenever any attributes are given. With null or empty matchingAttributes
     * nothing is queried, and the enumerator gets record type 0, a null iterator and name field 0.
     */
    protected NamingEnumeration c_search(CompoundName name, Attributes matchingAttributes, String attrsToReturn[]) throws NamingException {
        FObjIterator ie = null;
        int nameField = 0;
        Attribute temp;
        int newRecordType = 0;
        FKey key = null;
        FView view = null;
        FFilter filter=null;
        int itr=0;
        int searchType = 0;
        Object value=null;
        Attributes ms = null;
        NamingEnumeration enumSearchFilters=null;
        if(matchingAttributes != null && matchingAttributes.size() != 0){
            key = doc.getKey();
            filter = doc.getFilter();
            temp = matchingAttributes.remove("Search Filter");
            if(temp != null){
                // Each value of "Search Filter" is an Attributes holding "Search Attribute ID",
                // "Search Attribute Value" and "Search Operation". String and Integer values
                // become filter entries; other value types are passed over.
                enumSearchFilters = temp.getAll();
                while(enumSearchFilters.hasMore()){
                    ms = (Attributes)enumSearchFilters.next();
                    itr = ((Integer)ms.get("Search Attribute ID").get()).intValue();
                    value = ms.get("Search Attribute Value").get();
                    searchType = ((Integer)ms.get("Search Operation").get()).intValue();
                    if(value == null){
                        throw new NullPointerException("Null value for FILTER attribute " + itr + " sent into search()");
                    } else if(value instanceof String){
                        filter.add(itr, (String)value, searchType);
                    } else if(value instanceof Integer){
                        filter.add(itr, ((Integer)value).intValue(), searchType);
                    }
                }
            }
            int searchIndex = ((Integer)matchingAttributes.remove("Search Index").get()).intValue();
            temp = matchingAttributes.remove("Search New Record Type");
            newRecordType = ((Integer)temp.get()).intValue();
            NamingEnumeration enumer = matchingAttributes.getAll();
            while(enumer.hasMore()){
                Attribute a = (Attribute)enumer.next();
                itr = Integer.parseInt(a.getID());
                value = a.get();
                if(value == null){
                    throw new NullPointerException("Null value for KEY attribute " + itr + " sent into search()");
                } else if(value instanceof Integer){
                    // Integer values are keyed as numbers. Any other non-null value is cast to
                    // String, so a value of another type raises ClassCastException.
                    key.add(itr, ((Integer)value).intValue());
                } else {
                    key.add(itr, (String)value);
                }
            }
            // nameField is the field each result is named by. Example: record type 127 with search
            // index 265 names links by ATTR_LINK_DEST_DOM_NAME, while any other index names them
            // by ATTR_DOM_NAME.
            switch (newRecordType) {
            case 101:
                nameField = FDocConst.ATTR_DOM_NAME;
                break;
            case 103:
                nameField = FDocConst.ATTR_TZ_ID;
                break;
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 119:
            case 120:
            case 133:
            case 134:
            case 137:
                nameField = FDocConst.ATTR_OBJ_NAME;
                break;
            case 112:
            case 116:
                nameField = FDocConst.ATTR_ADMIN_NAME;
                break;
            case 113:
            case 138:
                nameField = 50155;
                break;
            case 117:
                nameField = FDocConst.ATTR_APP_NAME;
                break;
            case 122:
            case 123:
                nameField = FDocConst.ATTR_HOST_NAME;
                break;
            case 124:
            case 128:
                nameField = FDocConst.ATTR_GWA_ADDRESS;
                break;
            case 125:
                nameField = FDocConst.ATTR_APP_NAME;
                break;
            case 127:
                if (searchIndex == 265) {
                    nameField = FDocConst.ATTR_LINK_DEST_DOM_NAME;
                } else {
                    nameField = FDocConst.ATTR_DOM_NAME;
                }
                break;
            case 129:
            case 132:
                nameField = FDocConst.ATTR_CUST_ADDR_ID;
                break;
            case 130:
            case 131:
            case 140:
            case 141:
            case 145:
            case 146:
                nameField = 50155;
                break;
            default:
                setError(this, name);
                throw fillInException(new InvalidAttributeValueException(
                        EngineResource.getString("UnknownRecordType") + " " + newRecordType + "."));
            }

            // A view is built only when fields are requested, and each requested entry must be a
            // decimal field number. nameField is always added so results can be named; with
            // attrsToReturn null, the view stays null.
            if(attrsToReturn != null){
                view = doc.getView();
                for(int i=0; i<attrsToReturn.length; i++){
                    view.add(Integer.parseInt(attrsToReturn[i]));
                }
                view.add(nameField);
            }
            ie = doc.getElements(newRecordType, searchIndex, key, view, filter);
        }
        return new GwSearchResultEnumerator(newRecordType, ie, nameField);
    }

    /**
     * Delegates to the four-argument form, which is not offered, so string filters always fail
     * with OperationNotSupportedException.
     */
    protected NamingEnumeration c_search(CompoundName name, String filterExpr, SearchControls cons) throws NamingException {
        return c_search(name, filterExpr, null, cons);
    }

    protected NamingEnumeration c_search(CompoundName name, String filterExpr, Object filterArgs[], SearchControls cons) throws NamingException {
        setError(this, name);
        throw fillInException(new OperationNotSupportedException());
    }

    /**
     * Returns the full name, not a relative one.
     */
    protected String c_getNameInNamespace() throws NamingException {
        return distinguishedName.toString();
    }


    /**
     * Drops the references, so the instance is no longer usable; methods that use
     * distinguishedName or doc fail after this.
     */
    public void close() throws NamingException {
        distinguishedName = null;
        flaimObj = null;
        environment = null;
        doc = null;
    }

    /**
     * An empty name cannot be split into a parent and a last part. Any other name resolves to this
     * context with the whole name still to be processed, so resolution never moves to another
     * context.
     */
    protected ResolveResult c_resolvePenultimate(CompoundName name) throws NamingException {
        if (name.isEmpty()) {
            setError(this, name);
            throw fillInException(new InvalidNameException());
        }
        return new ResolveResult(this, name);
    }

    /**
     * Unlike c_destroySubcontext and canDelete, the empty-name case here does not call
     * isObjectValid on this context's own record; only named lookups are checked.
     */
    protected FObj c_lookup_pcc(CompoundName name) throws NamingException {
        FObj fobj = null;
        if (name.isEmpty()) {
            fobj = flaimObj;
            if (fobj == null) {
                setError(this, name);
                throw fillInException(new NameNotFoundException());
            }
        } else {
            try {
                fobj = getObjectInstance(name, 0);
            } catch (NamingException namingexception) {
                setError(this, name);
                throw fillInException(namingexception);
            }
            if (!fobj.isObjectValid()) {
                setError(this, name);
                throw fillInException(new NameNotFoundException());
            }
        }
        return fobj;
    }

    /**
     * The empty name is this context and counts as existing without a query; any other name is
     * checked with doesObjectExist on the full name.
     */
    protected boolean validContext(CompoundName name) throws NamingException {
        boolean valid = false;
        if (name.isEmpty()) {
            valid = true;
        } else {
            CompoundName c = (CompoundName) distinguishedName.clone();
            c.addAll(name);
            try {
                valid = doc.doesObjectExist(c);
            } catch (NamingException namingexception) {
                setError(this, name);
                throw fillInException(namingexception);
            }
        }
        return valid;
    }

    /**
     * Strips the last component and checks what remains; an empty name has no parent and gives
     * false. Example: [dom1, po1, user1] checks [dom1, po1], while a single-component name checks
     * the empty name, which validContext always accepts.
     */
    protected boolean validPenultimateContext(CompoundName name) throws NamingException {
        if (name.isEmpty()) {
            return false;
        }
        CompoundName c = (CompoundName) name.clone();
        c.remove(c.size() - 1);
        return validContext(c);
    }

    /**
     * Resolves a name to a record and may return an FObj that is not valid, so callers test
     * isObjectValid. objType 0 means look up an existing record of any type, while a nonzero
     * objType requests a record of that type, as c_createSubcontext does. The order of attempts
     * below decides which record wins when several share a name.
     */
    private FObj getObjectInstance(CompoundName name, int objType) throws NamingException {
        FObj fobj = null;
        CompoundName c = (CompoundName) distinguishedName.clone();
        c.addAll(name);
        // Names under the system root never reach the domain queries below.
        if (c.size() > 0 && c.get(0).equals("{SYSTEM RECORDS}")) {
            fobj = getSysRecObjInstance(c, objType);
        } else if (objType == 109) {
            // A new area record is fetched with no key; its name fields come from the attributes
            // written later.
            fobj = doc.getObject(109, null, null, 0);
        } else if (objType == 119) {
            // Type 119 is keyed by the first three components, so the full name must have at least
            // three. getX400DirContext and reInitContext request it with the empty name, so their
            // context's own full name supplies the key.
            FKey key0 = doc.getKey();
            key0.add(FDocConst.ATTR_DOM_NAME, c.get(0));
            key0.add(FDocConst.ATTR_HOST_NAME, c.get(1));
            key0.add(FDocConst.ATTR_OBJ_NAME, c.get(2));
            fobj = doc.getObject(119, key0, null, 272);
        } else {
            boolean valid = false;
            // When the requested type is 127, 116 or 117, doc.getObjectInstance is skipped and
            // only the keyed queries below run.
            if (objType != 127
                    && objType != 116
                    && objType != 117) {
                fobj = doc.getObjectInstance(c, objType);
                valid = fobj.isObjectValid();
            }
            // fall back to a library area record
            if(objType == 0 && !valid && c.size() > 2){
                // When a type-0 lookup of three or more components finds nothing, the first three
                // components are tried as the domain, host and name of a library area, with 50075
                // equal to 2.
                FKey key1 = doc.getKey();
                key1.add(50075, 2);
                key1.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                key1.add(FDocConst.ATTR_HOST_NAME, c.get(1));
                key1.add(FDocConst.ATTR_OBJ_NAME, c.get(2));
                fobj = doc.getObject(109,key1, null, 354);
                valid = fobj.isObjectValid();
            }
            if (!valid && (objType == 0
                    || objType == 127
                    || objType == 116
                    || objType == 117)) {
                // For two components the order is: a link from component 0 to component 1, then a
                // domain-level application named by component 1, then the domain's MTA. Creating a
                // link (127) stops after the first query, and creating an application (117) stops
                // after the second.
                if (c.size() == 2) {
                    FKey key = doc.getKey();
                    key.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                    key.add(FDocConst.ATTR_LINK_DEST_DOM_NAME, c.get(1));
                    fobj = doc.getObject(127, key, null, 265);

                    // The application query uses the same filter as c_list does for domain-level
                    // applications: ATTR_APP_TYPE 1 plus the ATTR_HOST_NAME entry with "" and
                    // operation 19.
                    if ( !fobj.isObjectValid() && (objType != 127)) {
                        FFilter filter = doc.getFilter();
                        FKey key1 = doc.getKey();
                        key1.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                        key1.add(FDocConst.ATTR_APP_NAME, c.get(1));
                        filter.add(FDocConst.ATTR_APP_TYPE, 1);
                        filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                        fobj = doc.getObject(117, key1, null, 239, filter);
                        if ( !fobj.isObjectValid() && (objType != 117)) {
                            // The MTA is keyed by domain only, and its name defaults to "MTA" when
                            // ATTR_ADMIN_NAME is absent. If the stored name differs from component
                            // 1 the lookup fails; when creating type 116, this becomes
                            // NameAlreadyBoundException with the "OneMTA" text and the stored
                            // name. Example: [dom1, MTA] with no link or application match returns
                            // the domain's MTA record when that record has no admin name.
                            String tempName = "MTA";
                            FKey key3 = doc.getKey();
                            key3.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                            fobj = doc.getObject(116, key3, null, 240);
                            if(fobj.isObjectValid()){
                                Attribute eAttr = fobj.getAll().get(String.valueOf(FDocConst.ATTR_ADMIN_NAME));
                                if(eAttr != null){
                                    tempName = (String)eAttr.get();
                                }
                                if(!tempName.equals(c.get(1))){
                                    if(objType == 116){
                                        setError(this, name);
                                        throw fillInException(new NameAlreadyBoundException(
                                                EngineResource.getString("OneMTA") + tempName + "."));
                                    }
                                    setError(this, name);
                                    throw fillInException(new NameNotFoundException(c.toString()));
                                }
                            }
                        }
                    }
                } else if (c.size() == 3) {
                    // For three components, the name is tried as an application at [domain, host,
                    // application name].
                    FKey key = doc.getKey();
                    key.add(FDocConst.ATTR_DOM_NAME, c.get(0));
                    key.add(FDocConst.ATTR_HOST_NAME, c.get(1));
                    key.add(FDocConst.ATTR_APP_NAME, c.get(2));
                    fobj = doc.getObject(117, key, null, 239);
                } else {
                    // Other component counts, such as one or four, cannot name a link or agent, so
                    // they fail here.
                    setError(this, name);
                    throw fillInException(new NameNotFoundException(c.toString()));
                }
            }
        }
        return fobj;
    }

    /**
     * Maps names under "{SYSTEM RECORDS}". A one-component name is the root container, a
     * two-component name is a container picked by its label, and deeper names are keyed records.
     * Container records are built locally as new FObj(0, ...) and never read from doc. The
     * exception is creating an action (131), area (109) or event (130) at the container itself,
     * which fetches a blank record of that type with no key and tag 0.
     */
    private FObj getSysRecObjInstance(CompoundName c, int objType) throws NamingException {
        FObj fobj = null;
        if (c.size() > 0 && c.get(0).equals("{SYSTEM RECORDS}")) {
            if (c.size() == 1) {
                fobj = new FObj(0, FDocConst.OBJ_SYSREC_CONTAINER);
            } else if (c.get(1).equals("{TIME ZONE RECORDS}")) {
                if (c.size() == 2) {
                    fobj = new FObj(0, FDocConst.OBJ_TZ_CONTAINER);
                } else {
                    FKey key = doc.getKey();
                    key.add(FDocConst.ATTR_TZ_ID, c.get(2));
                    fobj = doc.getObject(103, key, null, 238);
                }
            } else if (c.get(1).equals("{ACTION RECORDS}")) {
                if (c.size() == 2 && objType != 131) {
                    fobj = new FObj(0, FDocConst.OBJ_ACTION_CONTAINER);
                } else {
                    FKey key=null;
                    int uFlags=0;
                    if(c.size() > 2 ){
                        key = doc.getKey();
                        key.add(50155, c.get(2));
                        uFlags = 288;
                    }
                    fobj = doc.getObject(131, key, null, uFlags);
                }
            } else if (c.get(1).equals("{CUSTOM ADDRESS RECORDS}")) {
                if (c.size() == 2) {
                    fobj = new FObj(0, FDocConst.OBJ_CUST_ADDR_CONTAINER);
                } else {
                    FKey key = doc.getKey();
                    // Custom address, IDomain and MTA profile IDs are taken as everything after
                    // the container label: getSuffix(2) joins components 2 onward with toString,
                    // so an ID that splits into several components still gives one key.
                    key.add(FDocConst.ATTR_CUST_ADDR_ID, c.getSuffix(2).toString());
                    fobj = doc.getObject(129, key, null, 290);
                }
            } else if (c.get(1).equals("{RESTORE AREA RECORDS}")) {
                if (c.size() == 2 && objType != 109) {
                    fobj = new FObj(0, FDocConst.OBJ_AREA_CONTAINER);
                } else {
                    FKey key = null;
                    int vTag = 0;
                    if(c.size() > 2){
                        key = doc.getKey();
                        key.add(50075, 3);
                        key.add(FDocConst.ATTR_OBJ_NAME, c.get(2));
                        vTag = 354;
                    }
                    fobj = doc.getObject(109,key,null,vTag);
                }
            } else if (c.get(1).equals("{SOFTWARE AREA RECORDS}")) {
                if (c.size() == 2 && objType != 109) {
                    fobj = new FObj(0, FDocConst.OBJ_AREA_CONTAINER);
                } else {
                    FKey key = null;
                    int vTag = 0;
                    if(c.size() > 2){
                        key = doc.getKey();
                        key.add(50075, 1);
                        key.add(FDocConst.ATTR_OBJ_NAME, c.get(2));
                        vTag = 354;
                    }
                    fobj = doc.getObject(109,key,null,vTag);
                }
            } else if (c.get(1).equals("{EVENT RECORDS}")) {
                if (c.size() == 2 && objType != 130) {
                    fobj = new FObj(0, FDocConst.OBJ_EVENT_CONTAINER);
                } else {
                    FKey key = null;
                    int vTag = 0;
                    if(c.size() > 2){
                        key = doc.getKey();
                        key.add(50155, c.get(2));
                        vTag = 289;
                    }
                    fobj = doc.getObject(130,key,null,vTag);
                }
            } else if (c.get(1).equals("{IDOMAIN RECORDS}")) {
                if (c.size() == 2) {
                    fobj = new FObj(0,FDocConst.OBJ_IDOM_CONTAINER);
                } else {
                    FKey key = null;
                    key = doc.getKey();
                    key.add(50155, c.getSuffix(2).toString());
                    fobj = doc.getObject(146,key,null,371);
                }
            } else if (c.get(1).equals("{MTA PROFILE RECORDS}")) {
                if (c.size() == 2) {
                    fobj = new FObj(0,FDocConst.OBJ_MTA_PROFILE_CONTAINER);
                } else {
                    FKey key = null;
                    key = doc.getKey();
                    key.add(50155, c.getSuffix(2).toString());
                    fobj = doc.getObject(138,key,null,351);
                }
            } else {
                // Any other second component means a system record, and its ID is every component
                // after the root. For example, [{SYSTEM RECORDS}, sys1] is keyed on field 50155
                // with "sys1".
                FKey key = doc.getKey();
                key.add(50155, c.getSuffix(1).toString());
                fobj = doc.getObject(145,key,null,366);
            }
        } else {
              // For the remaining name, setError appends a name parsed from " *** " followed by
              // the full name.
              setError(this, (CompoundName) nameParser.parse(" *** " + c.toString()));
              throw fillInException(new NameNotFoundException(
                      EngineResource.getString("NameComponentCount") + " " + c + "."));
        }
        return fobj;
    }

    /**
     * Lists the groups this object belongs to, for types 106, 108 and 110, by querying
     * group-member records whose member fields match this object's three name components. Each
     * value is the whole Attributes of one membership: the group's domain, host and name plus
     * ATTR_MEMBER_PARTICIPATION. Null is returned when there are none.
     */
    private Attribute getGroupsAttr(int objType, CompoundName name) throws NamingException {
        Attribute groupsAttr = null;
        if (objType == 106
                || objType == 108
                || objType == 110) {
            groupsAttr = new BasicAttribute("Groups");
            FKey key = doc.getKey();
            FView view = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 3) {
                key.add(FDocConst.ATTR_MEMBER_NAME, cn.get(2));
                key.add(FDocConst.ATTR_MEMBER_HOST_NAME, cn.get(1));
                key.add(FDocConst.ATTR_MEMBER_DOM_NAME, cn.get(0));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_DOM_NAME);
            view.add(FDocConst.ATTR_HOST_NAME);
            view.add(FDocConst.ATTR_OBJ_NAME);
            view.add(FDocConst.ATTR_MEMBER_PARTICIPATION);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_GROUP_MEMBER, FDocConst.SORT_OG_BY_MEMBER, key, view, null);
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                groupsAttr.add(attrs);
            }
            if (groupsAttr.size() <= 0) {
                groupsAttr = null;
            }
        }
        return groupsAttr;
    }

    private void modifyGroupsAttr(CompoundName name, Attribute a, int modOp) throws NamingException {
        NamingEnumeration enumGroups = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        // The empty branch is the accepted case; any other component count throws before anything
        // is written.
        if (cn.size() == 3) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
        // REPLACE, or REMOVE with no values, first deletes every membership of this object. The
        // query keys on the member fields with tag 243, while the per-value writes below key on
        // both sides with tag 242. modifyMembersAttr pairs the two tags the other way round.
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !enumGroups.hasMore())) {
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_MEMBER_NAME, cn.get(2));
            key.add(FDocConst.ATTR_MEMBER_HOST_NAME, cn.get(1));
            key.add(FDocConst.ATTR_MEMBER_DOM_NAME, cn.get(0));
            removeMultiValueAttr(key, null, 120, 243);
        }
        while (enumGroups.hasMore()) {
            FObj fobj = null;
            // Each value must be an Attributes carrying the group's ATTR_DOM_NAME, ATTR_HOST_NAME
            // and ATTR_OBJ_NAME. For ADD or REPLACE it also needs an Integer
            // ATTR_MEMBER_PARTICIPATION, the same shape that getGroupsAttr returns.
            Attributes userObjMems = (Attributes) enumGroups.next();
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_DOM_NAME, (String)userObjMems.get(String.valueOf(FDocConst.ATTR_DOM_NAME)).get());
            key.add(FDocConst.ATTR_HOST_NAME, (String)userObjMems.get(String.valueOf(FDocConst.ATTR_HOST_NAME)).get());
            key.add(FDocConst.ATTR_OBJ_NAME, (String)userObjMems.get(String.valueOf(FDocConst.ATTR_OBJ_NAME)).get());
            key.add(FDocConst.ATTR_MEMBER_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_MEMBER_HOST_NAME, cn.get(1));
            key.add(FDocConst.ATTR_MEMBER_NAME, cn.get(2));
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(120, key, null, 242);
                fobj.setAttr(FDocConst.ATTR_MEMBER_PARTICIPATION,
                        ((Integer)userObjMems.get(String.valueOf(FDocConst.ATTR_MEMBER_PARTICIPATION)).get()).intValue());
                int retVal = fobj.objectCommit();
                // Commit code 55054 is accepted along with 0. Any other nonzero code stops the
                // loop, and values written earlier stay written.
                if (retVal != 0 && retVal != 55054) {
                    throw new NamingException(EngineResource.getString("GroupMembership") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(key, null, 120, 242);
            }
        }
    }

    /**
     * For groups (110) only: reads all member records of this group and sorts them by
     * participation, 1 into To, 2 into CC and 4 into BC. Any other participation aborts with
     * InvalidAttributeValueException. Empty lists, and lists whose bit is not set in membersAttrs,
     * are left out, so the result may be empty but is never null.
     */
    private Attributes getGroupMembersAttrs(int membersAttrs, int objType, CompoundName name) throws NamingException {
        Attributes retAttr = new BasicAttributes();

        if (objType == 110) {
            Attribute toMembers = new BasicAttribute("Members To");
            Attribute ccMembers = new BasicAttribute("Members CC");
            Attribute bcMembers = new BasicAttribute("Members BC");
            FKey key = doc.getKey();
            FView view = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 3) {
                key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_MEMBER_PARTICIPATION);
            view.add(FDocConst.ATTR_MEMBER_DOM_NAME);
            view.add(FDocConst.ATTR_MEMBER_HOST_NAME);
            view.add(FDocConst.ATTR_MEMBER_NAME);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_GROUP_MEMBER, FDocConst.SORT_OG_BY_GROUP, key, view, null);
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                // Member names are rebuilt as [domain, host, name] CompoundNames and stored as
                // strings in the parser's syntax, which modifyMembersAttr parses back.
                CompoundName memberName = (CompoundName) nameParser.parse((String)attrs.get(String.valueOf(FDocConst.ATTR_MEMBER_DOM_NAME)).get());
                memberName.add((String)attrs.get(String.valueOf(FDocConst.ATTR_MEMBER_HOST_NAME)).get());
                memberName.add((String)attrs.get(String.valueOf(FDocConst.ATTR_MEMBER_NAME)).get());
                int participation = ((Integer)attrs.get(String.valueOf(FDocConst.ATTR_MEMBER_PARTICIPATION)).get()).intValue();
                switch (participation) {
                case 1:
                    toMembers.add(memberName.toString());
                    break;

                case 2:
                    ccMembers.add(memberName.toString());
                    break;

                case 4:
                    bcMembers.add(memberName.toString());
                    break;

                default:
                    throw new InvalidAttributeValueException(EngineResource.getString("InvalidPariticipation") + " " + participation + ".");
                }
            }
            if (toMembers.size() <= 0) {
                toMembers = null;
            }
            if (ccMembers.size() <= 0) {
                ccMembers = null;
            }
            if (bcMembers.size() <= 0) {
                bcMembers = null;
            }
            // Example: membersAttrs 3 with members in all three lists returns To and CC; BC is
            // dropped because 3 & 4 is 0.
            if (toMembers != null && (membersAttrs & 1) != 0) {
                retAttr.put(toMembers);
            }
            if (ccMembers != null && (membersAttrs & 2) != 0) {
                retAttr.put(ccMembers);
            }
            if (bcMembers != null && (membersAttrs & 4) != 0) {
                retAttr.put(bcMembers);
            }
        }
        return retAttr;
    }

    /**
     * Rewrites one member list of a group, with participation taken from the attribute ID by
     * modifyAssociationRecords. Each value is a member name string that must parse into at least
     * three components, [domain, host, name]. The REPLACE clear step is keyed only by the group
     * with tag 242, so it removes every member of the group, not only those of this participation.
     */
    private void modifyMembersAttr(CompoundName name, int participation, Attribute a, int modOp) throws NamingException {
        NamingEnumeration enumMembers = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (cn.size() == 3) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !enumMembers.hasMore())) {
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
            key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            removeMultiValueAttr(key, null, 120, 242);
        }
        while (enumMembers.hasMore()) {
            FObj fobj = null;
            String memberName = (String) enumMembers.next();
            CompoundName groupMember = (CompoundName) nameParser.parse(memberName);
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_MEMBER_NAME, groupMember.get(2));
            key.add(FDocConst.ATTR_MEMBER_HOST_NAME, groupMember.get(1));
            key.add(FDocConst.ATTR_MEMBER_DOM_NAME, groupMember.get(0));
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
            key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(120, key, null, 243);
                fobj.setAttr(FDocConst.ATTR_MEMBER_PARTICIPATION, participation);
                int retVal = fobj.objectCommit();
                // As for groups, commit code 55054 is tolerated.
                if (retVal != 0 && retVal != 55054) {
                    throw new NamingException(EngineResource.getString("GroupCommitError") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(key, null, 120, 243);
            }
        }
    }

    /**
     * For libraries (133) only. Each value is the full Attributes of one access record: member
     * domain, host and name, ATTR_ACCESS_RIGHTS and ATTR_REAL_MEMBER_TYPE. Null is returned when
     * there are none.
     */
    private Attribute getLibraryMembersAttr(int objType, CompoundName name) throws NamingException {
        Attribute libMembers = null;
        if (objType == 133) {
            libMembers = new BasicAttribute("Library Members");
            FKey key = doc.getKey();
            FView view = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 3) {
                key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_MEMBER_DOM_NAME);
            view.add(FDocConst.ATTR_MEMBER_HOST_NAME);
            view.add(FDocConst.ATTR_MEMBER_NAME);
            view.add(FDocConst.ATTR_ACCESS_RIGHTS);
            view.add(FDocConst.ATTR_REAL_MEMBER_TYPE);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_LIB_ACC_RIGHTS, FDocConst.SORT_ACC_BY_LIB, key, view, null);
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                libMembers.add(attrs);
            }
            if (libMembers.size() <= 0) {
                libMembers = null;
            }
        }
        return libMembers;
    }

    /**
     * Same replace and remove pattern as modifyGroupsAttr, over record type 134, with tag 296 to
     * clear the library and 297 per member. Each value needs member domain, host and name strings,
     * plus Integer access rights and real member type for ADD or REPLACE. Any nonzero commit code
     * fails; no code is tolerated.
     */
    private void modifyLibMembersAttr(CompoundName name, Attribute a, int modOp) throws NamingException {
        NamingEnumeration enumLib = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (cn.size() == 3) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !enumLib.hasMore())) {
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
            key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            removeMultiValueAttr(key, null, 134, 296);
        }
        while (enumLib.hasMore()) {
            FObj fobj = null;
            Attributes libMembers = (Attributes) enumLib.next();
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_MEMBER_DOM_NAME, (String)libMembers.get(String.valueOf(FDocConst.ATTR_MEMBER_DOM_NAME)).get());
            key.add(FDocConst.ATTR_MEMBER_HOST_NAME, (String)libMembers.get(String.valueOf(FDocConst.ATTR_MEMBER_HOST_NAME)).get());
            key.add(FDocConst.ATTR_MEMBER_NAME, (String)libMembers.get(String.valueOf(FDocConst.ATTR_MEMBER_NAME)).get());
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
            key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(134, key, null, 297);
                fobj.setAttr(FDocConst.ATTR_ACCESS_RIGHTS,
                        ((Integer)libMembers.get(String.valueOf(FDocConst.ATTR_ACCESS_RIGHTS)).get()).intValue());
                fobj.setAttr(FDocConst.ATTR_REAL_MEMBER_TYPE,
                        ((Integer)libMembers.get(String.valueOf(FDocConst.ATTR_REAL_MEMBER_TYPE)).get()).intValue());
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    throw new NamingException(EngineResource.getString("LibraryAccess") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(key, null, 134, 297);
            }
        }
    }

    /**
     * For areas (109) only: lists the access records of this area. Areas under the system root
     * carry no domain or host, so those two fields are matched through filter entries with "" and
     * operation 19 rather than keyed; a library area under a host is keyed by them. Example:
     * [{SYSTEM RECORDS}, {RESTORE AREA RECORDS}, area1] keys only ATTR_OBJ_NAME "area1".
     */
    private Attribute getAreaMembersAttr(int objType, CompoundName name) throws NamingException {
        Attribute areaMembers = null;
        if (objType == 109) {
            areaMembers = new BasicAttribute("Area Members");
            FKey key = doc.getKey();
            FView view = doc.getView();
            FFilter filter=null;
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 3) {
                if(cn.get(0).equals("{SYSTEM RECORDS}")){
                    filter = doc.getFilter();
                    filter.add(FDocConst.ATTR_DOM_NAME,"",19);
                    filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                } else {
                    key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                    key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                }
                key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_MEMBER_DOM_NAME);
            view.add(FDocConst.ATTR_MEMBER_HOST_NAME);
            view.add(FDocConst.ATTR_MEMBER_NAME);
            view.add(FDocConst.ATTR_REAL_MEMBER_TYPE);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_AREA_ACCESS, FDocConst.SORT_AREA_ACC_BY_AREA, key, view, filter);
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                areaMembers.add(attrs);
            }
            if (areaMembers.size() <= 0) {
                areaMembers = null;
            }
        }
        return areaMembers;
    }

    /**
     * Rewrites the members of one area with the same key rules as getAreaMembersAttr. The area
     * type written to field 50075 on each record comes from the path: 1 for a software area, 3 for
     * any other area under the system root, 2 for an area under a host.
     */
    private void modifyAreaMembersAttr(CompoundName name, Attribute a, int modOp) throws NamingException {
        NamingEnumeration enumArea = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (cn.size() == 3) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !enumArea.hasMore())) {
            FKey key = doc.getKey();
            FFilter filter=null;
                if(cn.get(0).equals("{SYSTEM RECORDS}")){
                    filter = doc.getFilter();
                    filter.add(FDocConst.ATTR_DOM_NAME,"",19);
                    filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                } else {
                    key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                    key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                }
                key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            removeMultiValueAttr(key, filter, 137, 299);
        }
        while (enumArea.hasMore()) {
            FObj fobj = null;
            Attributes areaMembers = (Attributes) enumArea.next();
            Attribute tempAttr = areaMembers.get(String.valueOf(FDocConst.ATTR_MEMBER_NAME));
            FKey key = doc.getKey();
            FFilter filter=null;
            int type=0;
            if(cn.get(0).equals("{SYSTEM RECORDS}")){
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_DOM_NAME,"",19);
                filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                if(cn.get(1).equals("{SOFTWARE AREA RECORDS}")){
                    type = 1;
                } else {
                    type = 3;
                }
            } else {
                key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                type = 2;
            }
            key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            key.add(FDocConst.ATTR_MEMBER_DOM_NAME,(String)areaMembers.get(String.valueOf(FDocConst.ATTR_MEMBER_DOM_NAME)).get());
            key.add(FDocConst.ATTR_MEMBER_HOST_NAME,(String)areaMembers.get(String.valueOf(FDocConst.ATTR_MEMBER_HOST_NAME)).get());
            // A member value without ATTR_MEMBER_NAME matches records whose member name passes the
            // "" test with operation 19, the same test getAreaAttrs applies for type 122.
            if(tempAttr == null){
                if(filter == null)
                    filter = doc.getFilter();
                filter.add(FDocConst.ATTR_MEMBER_NAME,"",19);
            } else {
                key.add(FDocConst.ATTR_MEMBER_NAME, (String)tempAttr.get());
            }
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(137, key, null, 299, filter);
                fobj.setAttr(FDocConst.ATTR_REAL_MEMBER_TYPE,
                        ((Integer)areaMembers.get(String.valueOf(FDocConst.ATTR_REAL_MEMBER_TYPE)).get()).intValue());
                fobj.setAttr(50075, type);
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    throw new NamingException(EngineResource.getString("AreaAccess") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(key, filter, 137, 299);
            }
        }
    }

    /**
     * Lists the areas this object can access, for types 106, 133, 108 and 122, grouped by field
     * 50075: 3 for restore, 1 for software, 2 for library. A record without 50075 counts as a
     * library area, and other values are dropped. Unlike the single-attribute helpers, this
     * returns an empty Attributes rather than null, because callers iterate it directly.
     */
    private Attributes getAreaAttrs(int objType, CompoundName name) throws NamingException {
        Attributes attrs = new BasicAttributes();
        if (objType == 106
                || objType == 133
                || objType == 108
                || objType == 122) {
            Attribute libareas = new BasicAttribute("Library Areas");
            Attribute restoreareas = new BasicAttribute("Restore Areas");
            Attribute softwareareas = new BasicAttribute("Software Areas");
            FKey key = doc.getKey();
            FView view = doc.getView();
            FFilter filter=null;
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() >= 2) {
                key.add(FDocConst.ATTR_MEMBER_DOM_NAME, cn.get(0));
                key.add(FDocConst.ATTR_MEMBER_HOST_NAME, cn.get(1));
                // Type 122 has only two name components, so its access records are found by
                // filtering ATTR_MEMBER_NAME against "" with operation 19. The other types need a
                // third component for the member name, and cn.get(2) fails when it is missing.
                if(objType == 122){
                    filter = doc.getFilter();
                    filter.add(FDocConst.ATTR_MEMBER_NAME,"",19);
                } else {
                    key.add(FDocConst.ATTR_MEMBER_NAME, cn.get(2));
                }
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_DOM_NAME);
            view.add(FDocConst.ATTR_HOST_NAME);
            view.add(FDocConst.ATTR_OBJ_NAME);
            view.add(50075);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_AREA_ACCESS, FDocConst.SORT_AREA_ACC_BY_ACC, key, view, filter);
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrSet = fobj.getAll();
                Attribute attrType = attrSet.get(String.valueOf(50075));
                int areaType;
                if(attrType != null){
                    areaType = ((Integer)attrType.get()).intValue();
                } else {
                    areaType = 2;
                }
                switch (areaType) {
                case 3:
                    restoreareas.add(attrSet);
                    break;

                case 1:
                    softwareareas.add(attrSet);
                    break;

                case 2:
                    libareas.add(attrSet);
                    break;

                default:
                    break;
                }
            }

            if (libareas.size() > 0) {
                attrs.put(libareas);
            }
            if (restoreareas.size() > 0) {
                attrs.put(restoreareas);
            }
            if (softwareareas.size() > 0) {
                attrs.put(softwareareas);
            }
        }
        return attrs;
    }

    /**
     * Rewrites one kind of area access for this object. areaAccess is written as
     * ATTR_REAL_MEMBER_TYPE: 6 for 106, 5 for 108, 1 for 122, 11 for 133, and 0 for any other
     * type. 6, 5 and 11 are the same values that addToCombinedList maps from field 50075 to
     * UserDirContext, ResourceDirContext and LibraryDirContext.
     */
    private void modifyAreasAttr(CompoundName name, int objType, int areaType, Attribute a, int modOp) throws NamingException {
        int areaAccess = 0;
        NamingEnumeration enumAreas = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (cn.size() >= 2) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
         switch(objType){
            case 106: areaAccess = 6;break;
            case 108: areaAccess = 5;break;
            case 122: areaAccess = 1;break;
            case 133: areaAccess = 11;break;
        }
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !enumAreas.hasMore())) {
            FKey key = doc.getKey();
            FFilter filter=null;
            key.add(FDocConst.ATTR_MEMBER_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_MEMBER_HOST_NAME, cn.get(1));
            if(objType == 122){
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_MEMBER_NAME,"",19);
            } else {
                key.add(FDocConst.ATTR_MEMBER_NAME, cn.get(2));
            }
            // The area type is part of the clearing key, so replacing "Library Areas" deletes only
            // library-area access and keeps restore and software access.
            key.add(50075, areaType);
            removeMultiValueAttr(key, filter, 137, 350);
        }
        while (enumAreas.hasMore()) {
            FObj fobj = null;
            Attributes attrSet = (Attributes) enumAreas.next();
            FKey key = doc.getKey();
            FFilter filter=null;
            key.add(FDocConst.ATTR_MEMBER_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_MEMBER_HOST_NAME, cn.get(1));
            if(objType == 122){
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_MEMBER_NAME,"",19);
            } else {
                key.add(FDocConst.ATTR_MEMBER_NAME, cn.get(2));
            }
            key.add(50075, areaType);
            // Library areas (2) are keyed by the domain and host taken from each value. Restore
            // and software areas sit under the system root with no domain or host, so those fields
            // are filtered against "" with operation 19 instead, as in getAreaMembersAttr.
            if(areaType == 2){
                key.add(FDocConst.ATTR_DOM_NAME,
                    (String)(attrSet.get(String.valueOf(FDocConst.ATTR_DOM_NAME)).get()));
                key.add(FDocConst.ATTR_HOST_NAME,
                   (String)(attrSet.get(String.valueOf(FDocConst.ATTR_HOST_NAME)).get()));
            } else {
                if(filter == null)
                    filter = doc.getFilter();
                filter.add(FDocConst.ATTR_DOM_NAME,"",19);
                filter.add(FDocConst.ATTR_HOST_NAME,"",19);
            }
            key.add(FDocConst.ATTR_OBJ_NAME,
                    (String)attrSet.get(String.valueOf(FDocConst.ATTR_OBJ_NAME)).get());
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(137, key, null, 350,filter);
                fobj.setAttr(FDocConst.ATTR_REAL_MEMBER_TYPE, areaAccess);
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    throw new NamingException(EngineResource.getString("AreaRecord") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(key, filter, 137, 350);
            }
        }
    }

    /**
     * Lists gateway aliases for types 106 and 122. A 106 object keys its three name components on
     * record type 124 with tag 253. A 122 object uses record type 128 with tag 267 and filters
     * ATTR_OBJ_NAME against "" with operation 19. Each value is the Attributes of one alias, with
     * ATTR_GW_TYPE and ATTR_GWA_ADDRESS; null is returned when none exist.
     */
    private Attribute getAliasesAttr(int objType, CompoundName name) throws NamingException {
        Attribute aliasesAttr = null;
        int vTag=0;
        int rType=0;
        if (objType == 106 || objType == 122) {
            aliasesAttr = new BasicAttribute("Gateway Aliases");
            FKey key = doc.getKey();
            FView view = doc.getView();
            FFilter filter=null;
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() >= 2) {
                key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                if(objType == 122){
                    filter = doc.getFilter();
                    filter.add(FDocConst.ATTR_OBJ_NAME,"",19);
                    vTag = 267;
                    rType = 128;
                } else {
                    key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
                    vTag = 253;
                    rType = 124;
                }
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_GW_TYPE);
            view.add(FDocConst.ATTR_GWA_ADDRESS);
            Enumeration enumer = doc.getElements(rType, vTag, key, view, filter);
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                aliasesAttr.add(attrs);
            }
            if (aliasesAttr.size() <= 0) {
                aliasesAttr = null;
            }
        }
        return aliasesAttr;
    }

    /**
     * Uses the same type split as getAliasesAttr, and any objType other than 122 takes the 124 and
     * 253 branch. Each alias is also keyed by its String ATTR_GW_TYPE, and for ADD or REPLACE its
     * ATTR_GWA_ADDRESS attribute replaces the stored one before commit.
     */
    private void modifyAliasesAttr(CompoundName name, int objType, Attribute a, int modOp) throws NamingException {
        NamingEnumeration enumAliases = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        int vTag,rType;
        if(objType == 122){
            vTag = 267;
            rType = 128;
        } else {
            vTag = 253;
            rType = 124;
        }
        if (cn.size() >= 2) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !enumAliases.hasMore())) {
            FKey key = doc.getKey();
            FFilter filter=null;
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
            if(objType == 122){
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_OBJ_NAME,"",19);
            } else {
                key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
                vTag = 253;
            }
            removeMultiValueAttr(key, filter, rType, vTag);
        }
        while (enumAliases.hasMore()) {
            FObj fobj = null;
            Attributes aliasesMembers = (Attributes) enumAliases.next();
            FKey key = doc.getKey();
            FFilter filter=null;
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
            if(objType == 122){
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_OBJ_NAME,"",19);
            } else {
                key.add(FDocConst.ATTR_OBJ_NAME, cn.get(2));
            }
            key.add(FDocConst.ATTR_GW_TYPE, (String)aliasesMembers.get(String.valueOf(FDocConst.ATTR_GW_TYPE)).get());
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(rType, key, null, vTag, filter);
                fobj.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, aliasesMembers.get(String.valueOf(FDocConst.ATTR_GWA_ADDRESS)));
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    // Engine text is used first, with a generated message when loadEngErrStr gives
                    // null. The same four in-use codes as elsewhere map to
                    // AttributeInUseException.
                    String s = loadEngErrStr(retVal);
                    if (s == null) {
                        s = "Error " + retVal + " Creating Gateway Alias Record";
                    }
                    if (retVal == 53506
                            || retVal == 56150
                            || retVal == 56151
                            || retVal == 56152) {
                        throw new AttributeInUseException(s);
                    }
                    throw new NamingException(s);
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(key, filter, rType, vTag);
            }
        }
    }

    /**
     * Lists administrator records for types 101 and 123. A one-component name matches records
     * whose ATTR_HOST_NAME passes the "" test with operation 19, a two-component name keys the
     * host, and any other count throws. Each value is an Attributes with the administrator's
     * domain, host, name and ATTR_ADMIN_TYPE.
     */
    private Attribute getAdminAttr(int objType, CompoundName name) throws NamingException {
        Attribute adminAttr = null;
        if (objType == 101
                || objType == 123) {
            adminAttr = new BasicAttribute("Administrator");
            FFilter filter=null;
            FKey key = doc.getKey();
            FView view = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            switch(cn.size()){
                case 2: key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));break;
                case 1: filter = doc.getFilter();
                        filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                        break;
                default:
                        throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_ADMIN_DOM_NAME);
            view.add(FDocConst.ATTR_ADMIN_HOST_NAME);
            view.add(FDocConst.ATTR_ADMIN_NAME);
            view.add(FDocConst.ATTR_ADMIN_TYPE);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_ADMINISTRATOR, FDocConst.SORT_ADM_BY_NAME, key, view, filter);
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                adminAttr.add(attrs);
            }
            if (adminAttr.size() <= 0) {
                adminAttr = null;
            }
        }
        return adminAttr;
    }

    /**
     * Same key rules as getAdminAttr, over record type 112, with tag 247 to clear and 246 per
     * administrator. Each value needs String domain, host and name and an Integer ATTR_ADMIN_TYPE,
     * all of which become key fields. ADD only commits the record returned for that key and sets
     * no other field.
     */
    private void modifyAdminAttr(CompoundName name, Attribute a, int modOp) throws NamingException {
        NamingEnumeration enumAdmin = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !enumAdmin.hasMore())) {
            FFilter filter=null;
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            switch(cn.size()){
                case 2: key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));break;
                case 1: filter = doc.getFilter();
                        filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                        break;
                default:
                        throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            removeMultiValueAttr(key, filter, 112, 247);
        }
        while (enumAdmin.hasMore()) {
            FObj fobj = null;
            FFilter filter=null;
            Attributes adminMembers = (Attributes) enumAdmin.next();
            FKey key = doc.getKey();
            key.add(FDocConst.ATTR_ADMIN_DOM_NAME,
                    (String)adminMembers.get(String.valueOf(FDocConst.ATTR_ADMIN_DOM_NAME)).get());
            key.add(FDocConst.ATTR_ADMIN_HOST_NAME,
                   (String)adminMembers.get(String.valueOf(FDocConst.ATTR_ADMIN_HOST_NAME)).get());
            key.add(FDocConst.ATTR_ADMIN_NAME,
                   (String)adminMembers.get(String.valueOf(FDocConst.ATTR_ADMIN_NAME)).get());
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            if(cn.size() == 1){
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_HOST_NAME,"",19);
            } else if(cn.size() == 2){
                key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            key.add(FDocConst.ATTR_ADMIN_TYPE,
                   ((Integer)adminMembers.get(String.valueOf(FDocConst.ATTR_ADMIN_TYPE)).get()).intValue());
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(112, key, null, 246, filter);
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    throw new NamingException(EngineResource.getString("AdministratorRecord") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(key, filter, 112, 246);
            }
        }
    }

    /**
     * Event and action links are one record type read from either side. An action (131) puts its
     * own name, component 2, in key field 50041 and lists field 50155 values. An event (130) keys
     * 50155 and lists 50041 values, each side with its own sort tag. The attribute is created only
     * when a first record is found, so an empty result is null.
     */
    private Attribute getEvntActMembersAttr(int objType, CompoundName name) throws NamingException {
        Attribute evntActMems = null;
        boolean getIt = false;
        int vTag=0,key=0,view=0;
        if (objType == 131) {
            vTag = 356;
            key = 50041;
            view = 50155;
            getIt = true;
        } else if (objType == 130) {
            vTag = 355;
            key = 50155;
            view = 50041;
            getIt = true;
        }
        if (getIt) {
            FKey keyAttrs = doc.getKey();
            FView viewTags = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 3) {
                keyAttrs.add(key, cn.get(2));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            viewTags.add(view);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_EVENT_ACTION_ASSC,
                    vTag, keyAttrs, viewTags, null);
            if (enumer.hasMoreElements()) {
                evntActMems = new BasicAttribute("EventAction Members");
            }
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                evntActMems.add((String) attrs.get(String.valueOf(
                        view)).get());
            }
        }
        return evntActMems;
    }

    /**
     * Uses the same field mapping as getEvntActMembersAttr, over record type 141, and does nothing
     * for any type other than 131 or 130. Each value is a plain String written into the opposite
     * field.
     */
    private void modifyEvntActMembersAttr(CompoundName name, int objType, Attribute a, int modOp) throws NamingException {
        boolean doIt=false;
        int vTag=0,key=0,view=0;
        if (objType == 131) {
            vTag = 356;
            key = 50041;
            view = 50155;
            doIt = true;
        } else if (objType == 130) {
            vTag = 355;
            key = 50155;
            view = 50041;
            doIt = true;
        }
        if (doIt) {
            NamingEnumeration membersEnum = a.getAll();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 3) {
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                    (modOp == DirContext.REMOVE_ATTRIBUTE && !membersEnum.hasMore())) {
                FKey keyAttrs = doc.getKey();
                keyAttrs.add(key, cn.get(2));
                removeMultiValueAttr(keyAttrs, null, 141, vTag);
            }
            while (membersEnum.hasMore()) {
                FObj fobj = null;
                FKey keyAttrs = doc.getKey();
                keyAttrs.add(key, cn.get(2));
                keyAttrs.add(view, (String) membersEnum.next());
                if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                    fobj = doc.getObject(141,
                            keyAttrs, null, vTag);
                    int retVal = fobj.objectCommit();
                    if (retVal != 0) {
                        throw new NamingException(EngineResource.getString("GroupMembershipRecord") + " " + Integer.toHexString(retVal) + ".");
                    }
                } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                    removeMultiValueAttr(keyAttrs, null, 141, vTag);
                }
            }
        }
    }

    /**
     * For types 117 and 116. A two-component name, [domain, agent], keys the application name as
     * the fixed string "ADS" and filters the host through the "" test with operation 19; a
     * three-component name keys the host and application from the path. Values are the 50155
     * strings of each association. Example: [dom1, MTA] queries domain dom1 with application name
     * "ADS".
     */
    private Attribute getAppEvntMembersAttr(int objType, CompoundName name) throws NamingException {
        Attribute appEvntMems = null;
        if (objType == 117
                || objType == 116) {
            FFilter filter=null;
            FKey key = doc.getKey();
            FView view = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            switch(cn.size()){
                case 2: key.add(FDocConst.ATTR_APP_NAME,"ADS");
                        filter = doc.getFilter();
                        filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                        break;
                case 3: key.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                        key.add(FDocConst.ATTR_APP_NAME, cn.get(2));
                        break;
                default:
                        throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(50155);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_APP_EVENT_ASSC, FDocConst.SORT_APPEV_BY_APP, key, view, filter);
            if (enumer.hasMoreElements()) {
                appEvntMems = new BasicAttribute("AppEvent Members");
            }
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                appEvntMems.add((String) attrs.get(String.valueOf(
                        50155)).get());
            }
        }
        return appEvntMems;
    }

    /**
     * There is no objType check here; the key rules are those of getAppEvntMembersAttr, over
     * record type 140 with tag 358. Each value is a String written as field 50155.
     */
    private void modifyAppEvntMembersAttr(CompoundName name, Attribute a, int modOp) throws NamingException {

            NamingEnumeration membersEnum = a.getAll();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                    (modOp == DirContext.REMOVE_ATTRIBUTE && !membersEnum.hasMore())) {
                FFilter filter=null;
                FKey keyAttrs = doc.getKey();
                keyAttrs.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                switch(cn.size()){
                    case 2: keyAttrs.add(FDocConst.ATTR_APP_NAME,"ADS");
                            filter = doc.getFilter();
                            filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                            break;
                    case 3: keyAttrs.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                            keyAttrs.add(FDocConst.ATTR_APP_NAME, cn.get(2));
                            break;
                    default:
                        throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
                }
                removeMultiValueAttr(keyAttrs, filter, 140, 358);
            }
        while (membersEnum.hasMore()) {
            FObj fobj = null;
            String members = (String) membersEnum.next();
            FFilter filter=null;
            FKey keyAttrs = doc.getKey();
            keyAttrs.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            if(cn.size() == 2){
                keyAttrs.add(FDocConst.ATTR_APP_NAME,"ADS");
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_HOST_NAME,"",19);
            } else if(cn.size() == 3){
                keyAttrs.add(FDocConst.ATTR_HOST_NAME, cn.get(1));
                keyAttrs.add(FDocConst.ATTR_APP_NAME, cn.get(2));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            keyAttrs.add(50155, members);
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(140,
                        keyAttrs, null, 358,filter);
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    throw new NamingException(EngineResource.getString("AppEventRecord") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(keyAttrs, filter, 140, 358);
            }
        }
    }

    /**
     * For events (130): keyed by the event name, component 2, on field 50155. Each value is the
     * Attributes of one application link, with ATTR_DOM_NAME, ATTR_HOST_NAME and ATTR_APP_NAME;
     * null is returned when none exist.
     */
    private Attribute getEvntAppMembersAttr(int objType, CompoundName name) throws NamingException {
        Attribute evntAppMems = null;
        if (objType == 130) {
            FKey key = doc.getKey();
            FView view = doc.getView();
                CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 3) {
                key.add(50155, cn.get(2));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_DOM_NAME);
            view.add(FDocConst.ATTR_HOST_NAME);
            view.add(FDocConst.ATTR_APP_NAME);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_APP_EVENT_ASSC, FDocConst.SORT_APPEV_BY_EVENT, key, view, null);
            if (enumer.hasMoreElements()) {
                evntAppMems = new BasicAttribute("EventApp Members");
            }
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                evntAppMems.add(attrs);
            }
        }
        return evntAppMems;
    }

    /**
     * Writes the event side of the links that getAppEvntMembersAttr reads, over record type 140
     * with tag 359. The full name is read through cn.get(2) without a count check, so it needs at
     * least three components.
     */
    private void modifyEvntAppMembersAttr(CompoundName name, Attribute a, int modOp) throws NamingException {
        NamingEnumeration membersEnum = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !membersEnum.hasMore())) {
            FKey keyAttrs = doc.getKey();
            keyAttrs.add(50155, cn.get(2));
            removeMultiValueAttr(keyAttrs, null, 140, 359);
        }

        while (membersEnum.hasMore()) {
            FObj fobj = null;
            Attributes evntApp = (Attributes) membersEnum.next();
            FKey keyAttrs = doc.getKey();
            FFilter filter=null;
            keyAttrs.add(50155, cn.get(2));
            keyAttrs.add(FDocConst.ATTR_DOM_NAME,
                     (String)evntApp.get(String.valueOf(FDocConst.ATTR_DOM_NAME)).get());
            Attribute tempAttr = evntApp.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
            // A value without a host is keyed the same way as the two-component case in
            // getAppEvntMembersAttr: application name "ADS" plus the host filter.
            if(tempAttr == null){
                filter = doc.getFilter();
                filter.add(FDocConst.ATTR_HOST_NAME,"",19);
                keyAttrs.add(FDocConst.ATTR_APP_NAME, "ADS");
            } else {
                keyAttrs.add(FDocConst.ATTR_HOST_NAME,
                     (String)tempAttr.get());
                keyAttrs.add(FDocConst.ATTR_APP_NAME,
                     (String)evntApp.get(String.valueOf(FDocConst.ATTR_APP_NAME)).get());
            }
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(140,
                        keyAttrs, null, 359,filter);
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    throw new NamingException(EngineResource.getString("AppEventRecord") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(keyAttrs, filter, 140, 359);
            }
        }
    }

    /**
     * For type 101 and one-component names only: returns the custom address IDs linked to this
     * record as String values, or null when none exist.
     */
    private Attribute getCAddrLinkAttr(int objType, CompoundName name) throws NamingException {
        Attribute userCAddrAttrs = null;
        if (objType == 101) {
            FKey key = doc.getKey();
            FView view = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 1) {
                key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_CUST_ADDR_ID);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_CADDR_LINK,
                    FDocConst.SORT_CADDR_LINK_DOMHOST,
                    key, view, null);
            if (enumer.hasMoreElements()) {
                userCAddrAttrs = new BasicAttribute("Custom Address Links");
            }
            while (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                userCAddrAttrs.add((String) attrs.get(String.valueOf(
                        FDocConst.ATTR_CUST_ADDR_ID)).get());
            }
        }
        return userCAddrAttrs;
    }

    /**
     * Same replace and remove pattern, over record type 132 with tag 292. Each value is a custom
     * address ID String added to the domain key.
     */
    private void modifyCAddrLinkAttr(CompoundName name, Attribute a, int modOp) throws NamingException {
        NamingEnumeration membersEnum = a.getAll();
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (cn.size() == 1) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
        if (modOp == DirContext.REPLACE_ATTRIBUTE ||
                (modOp == DirContext.REMOVE_ATTRIBUTE && !membersEnum.hasMore())) {
            FKey keyAttrs = doc.getKey();
            keyAttrs.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            removeMultiValueAttr(keyAttrs, null, 132,
                    292);
        }
        while (membersEnum.hasMore()) {
            FObj fobj = null;
            FKey keyAttrs = doc.getKey();
            keyAttrs.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            keyAttrs.add(FDocConst.ATTR_CUST_ADDR_ID, (String) membersEnum.next());
            if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
                fobj = doc.getObject(132,
                        keyAttrs, null, 292);
                int retVal = fobj.objectCommit();
                if (retVal != 0) {
                    throw new NamingException(EngineResource.getString("CustomAddressLink") + " " + Integer.toHexString(retVal) + ".");
                }
            } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
                removeMultiValueAttr(keyAttrs, null, 132,
                        292);
            }
        }
    }

    /**
     * For links (127) with two components, [source domain, destination domain]. Only the first
     * matching profile record is read, and its ATTR_GENERIC_BLOB value becomes the single value of
     * the attribute.
     */
    private Attribute getLinkBlobAttr(int objType, CompoundName name) throws NamingException {
        Attribute userLinkBlobAttrs = null;
        if (objType == 127) {
            FKey key = doc.getKey();
            FView view = doc.getView();
            CompoundName cn = (CompoundName) distinguishedName.clone();
            cn.addAll(name);
            if (cn.size() == 2) {
                key.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
                key.add(FDocConst.ATTR_LINK_DEST_DOM_NAME, cn.get(1));
            } else {
                throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
            }
            view.add(FDocConst.ATTR_GENERIC_BLOB);
            Enumeration enumer = doc.getElements(FDocConst.OBJ_MTA_PFILE_ASSC, FDocConst.SORT_PFILE_ASSC_BY_LINK, key, view, null);
            if (enumer.hasMoreElements()) {
                FObj fobj = (FObj) enumer.nextElement();
                Attributes attrs = fobj.getAll();
                userLinkBlobAttrs = new BasicAttribute("Link Profile Blob");
                userLinkBlobAttrs.add(attrs.get(String.valueOf(FDocConst.ATTR_GENERIC_BLOB)).get());
            }
        }
        return userLinkBlobAttrs;
    }

    /**
     * Handles one value only: the first value cast to byte[], or null for an empty attribute.
     * REPLACE and REMOVE both first delete every profile record of this link, so REMOVE deletes
     * them whatever values it is given. ADD writes without clearing.
     */
    private void modifyLinkBlobAttr(CompoundName name, Attribute a, int modOp) throws NamingException {
        byte val[] = (a.size() > 0) ? (byte[]) a.get() : null;
        CompoundName cn = (CompoundName) distinguishedName.clone();
        cn.addAll(name);
        if (cn.size() == 2) {
        } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") + " " + cn + ".");
        }
        if (modOp == DirContext.REPLACE_ATTRIBUTE
                 || modOp == DirContext.REMOVE_ATTRIBUTE) {
            FKey keyAttrs = doc.getKey();
            keyAttrs.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
            keyAttrs.add(FDocConst.ATTR_LINK_DEST_DOM_NAME, cn.get(1));
            removeMultiValueAttr(keyAttrs, null, 113, 352);
        }
        FObj fobj = null;
        FKey keyAttrs = doc.getKey();
        keyAttrs.add(FDocConst.ATTR_DOM_NAME, cn.get(0));
        keyAttrs.add(FDocConst.ATTR_LINK_DEST_DOM_NAME, cn.get(1));
        if (modOp == DirContext.ADD_ATTRIBUTE || modOp == DirContext.REPLACE_ATTRIBUTE) {
            BasicAttribute ba = new BasicAttribute(String.valueOf(FDocConst.ATTR_GENERIC_BLOB), val);
            fobj = doc.getObject(113,
                    keyAttrs, null, 352);
            fobj.modifyAttribute(DirContext.REPLACE_ATTRIBUTE, ba);
            int retVal = fobj.objectCommit();
            if (retVal != 0) {
                throw new NamingException(EngineResource.getString("CustomAddressLink") + " " + Integer.toHexString(retVal) + ".");
            }
        } else if (modOp == DirContext.REMOVE_ATTRIBUTE) {
            removeMultiValueAttr(keyAttrs, null, 113, 352);
        }
    }

    /**
     * Deletes every record of type pTag that matches key and filter, using sort tag sTag. The loop
     * stops at the first record doc refuses to delete, with ContextNotEmptyException, or at the
     * first failed delete, with the code in hex. Records deleted before that point stay deleted.
     */
    private void removeMultiValueAttr(FKey key, FFilter filter, int pTag, int sTag) throws NamingException {
        Enumeration enumer = doc.getElements(pTag, sTag, key, null, filter);
        int retVal=0;
        while (enumer.hasMoreElements()) {
            FObj fobj = (FObj) enumer.nextElement();
            if (doc.canDeleteObject(fobj)) {
                retVal=doc.deleteObject(fobj);
                // A successful delete moves on to the next record, so the throw below is reached
                // only by a nonzero delete result.
                if(retVal == 0)
                    continue;
            } else {
                throw new ContextNotEmptyException();
            }
            throw new NamingException(EngineResource.getString("DeleteFailed") + " " + Integer.toHexString(retVal) + ".");
        }

    }

    /**
     * Types 30100 and above, which include the container types c_lookup handles, get an empty
     * result. "Current Lock Level" is always added: 7 for 101, 6 for 122, 5 otherwise, and the
     * same level is passed to the password and advanced readers. prefAttrs must not be null, and
     * each entry must be one of the listed decimal numbers; any other fails with
     * InvalidAttributesException.
     */
    protected Attributes getPreferences(String[] prefAttrs) throws NamingException {
        Attributes result = new BasicAttributes();
        int objType = flaimObj.getNewObjectType();
        if (objType < 30100){
            TPref tpref = null;
            try{
                int clLevel=0;
                switch( objType ){
                    case 101: clLevel=7;
                                               break;
                    case 122: clLevel=6;
                                               break;
                    default:  clLevel=5;
                                               break;
                }
                result.put(new BasicAttribute("Current Lock Level",new Integer( clLevel )));
                tpref = flaimObj.getPreferenceInstance();
                for (int i=0; i < prefAttrs.length; i++)
                {
                    Attributes prefs = null;
                    switch((Integer.parseInt(prefAttrs[i])))
                    {
                        case 39800: prefs = flaimObj.getEnvironmentPreferences(tpref); break;
                        case 39804: prefs = flaimObj.getPasswordPreferences(tpref,clLevel); break;
                        case 39805: prefs = flaimObj.getMailPreferences(tpref); break;
                        case 39806: prefs = flaimObj.getApptMsgPreferences(tpref); break;
                        case 39807: prefs = flaimObj.getToDoPreferences(tpref); break;
                        case 39808: prefs = flaimObj.getNoteMsgPreferences(tpref); break;
                        case 39809: prefs = flaimObj.getAdvancedPreferences(tpref,clLevel); break;
                        case 39810: prefs = flaimObj.getBusyPreferences(tpref); break;
                        case 39814: prefs = flaimObj.getViewsPreferences(tpref); break;
                        case 39815: prefs = flaimObj.getApptViewPreferences(tpref); break;
                        case 39817: prefs = flaimObj.getCalendarPreferences(tpref); break;
                        case 39818: prefs = flaimObj.getDiscardPreferences(tpref); break;
                        case 39820: prefs = flaimObj.getActionPreferences(tpref); break;
                        case 39824: prefs = flaimObj.getNotifyPreferences(tpref); break;
                        case 39835: prefs = flaimObj.getLocationPreferences(tpref); break;
                        default: throw new InvalidAttributesException();
                    }
                    for(NamingEnumeration ne = prefs.getAll(); ne.hasMore();){
                        result.put((Attribute)ne.next());
                    }
                }
            } catch(Throwable e){
                // The preference instance is released on failure as well as on success, and then
                // the same exception is rethrown to the caller.
                if(tpref != null){
                    tpref.delTPreferences();
                    tpref = null;
                }
                throw e;
            }
            if(tpref != null){
                tpref.delTPreferences();
                tpref = null;
            }
        }
        return result;
    }

    /**
     * Passes the whole prefAttrs set to every setter in this fixed order, then commits once. lock
     * is 128 for 101, 64 for 122 and 32 otherwise, which equals 1 shifted left by the level
     * getPreferences reports for the same type; for example, 1 << 7 is 128. The preference
     * instance is released on both paths.
     */
    protected void setPreferences(Attributes prefAttrs) throws NamingException {
        TPref tpref = null;
        try{
            int lock=0;
            switch( flaimObj.getNewObjectType() )
            {
                case 101: lock=128;
                                           break;
                case 122: lock=64;
                                           break;
                default:  lock=32;
                                           break;
            }
            tpref=flaimObj.getPreferenceInstance();
            flaimObj.setPasswordPreferences(tpref,prefAttrs,lock);
            flaimObj.setMailPreferences(tpref,prefAttrs,lock);
            flaimObj.setApptMsgPreferences(tpref,prefAttrs,lock);
            flaimObj.setToDoPreferences(tpref,prefAttrs,lock);
            flaimObj.setNoteMsgPreferences(tpref,prefAttrs,lock);
            flaimObj.setBusyPreferences(tpref,prefAttrs,lock);
            flaimObj.setViewsPreferences(tpref,prefAttrs,lock);
            flaimObj.setActionPreferences(tpref,prefAttrs,lock);
            flaimObj.setApptViewPreferences(tpref,prefAttrs,lock);
            flaimObj.setCalendarPreferences(tpref,prefAttrs,lock);
            flaimObj.setDiscardPreferences(tpref,prefAttrs,lock);
            flaimObj.setNotifyPreferences(tpref,prefAttrs,lock);
            flaimObj.setEnvironmentPreferences(tpref,prefAttrs,lock);
            flaimObj.setAdvancedPreferences(tpref,prefAttrs,lock);
            flaimObj.setLocationPreferences(tpref,prefAttrs,lock);
            tpref.commit();
        } catch(Throwable e){
            if(tpref != null){
                tpref.delTPreferences();
                tpref = null;
            }
            throw e;
        }
        if(tpref != null){
            tpref.delTPreferences();
            tpref = null;
        }
    }

    /**
     * If name cannot be appended, remainingName keeps just this context's full name.
     */
    private void setError(Object obj, CompoundName name) {
        remainingName = (CompoundName) distinguishedName.clone();
        if (name != null) {
            try {
                remainingName.addAll(name);
            } catch (InvalidNameException e) {
            }
        }
    }

    /**
     * Returns the same exception so call sites can write throw fillInException(...). It relies on
     * setError having run first for this failure.
     */
    private NamingException fillInException(NamingException e) {
        e.setRemainingName(remainingName);
        return e;
    }

    /**
     * Returns null when the context has no record.
     */
    public String getEmailAddress(){
        String eMail = null;
        if(flaimObj != null)
            eMail = flaimObj.getObjEmailAddress();
        return eMail;
    }

    public String getINetAddress(){
        String iNetAddr = null;
        if(flaimObj != null)
            iNetAddr = flaimObj.getObjINetAddress();
        return iNetAddr;
    }

    public String getGroupWiseID(){
        String gwid = null;
        if(flaimObj != null){
            gwid = flaimObj.getObjGroupWiseID();
        }
        return gwid;
    }

    /**
     * Unlike the getters above, this passes flaimObj on even when it is null.
     */
    public GWInformation getGWInformation(){
        return doc.getGWInformation(flaimObj);
    }

    /**
     * The String form is not offered; the CompoundName overload does the work.
     */
    public NamingEnumeration listOwnedResources( String ms )throws NamingException{
        throw new OperationNotSupportedException();
    }

    /**
     * For a three-component name [domain, host, owner]: lists the objects in that domain and host
     * whose ATTR_OWNER equals the third component, and every one is classed as
     * "ResourceDirContext".
     */
    public NamingEnumeration listOwnedResources(CompoundName name)
         throws NamingException {

        Vector names = new Vector(20,10);

        FKey key = doc.getKey();
        FView view = doc.getView();
        CompoundName c = (CompoundName)distinguishedName.clone();
        c.addAll(name);
        if(c.size() == 3){
            key.add(FDocConst.ATTR_DOM_NAME, c.get(0));
            key.add(FDocConst.ATTR_HOST_NAME, c.get(1));
            key.add(FDocConst.ATTR_OWNER, c.get(2));
       } else {
            throw new NameNotFoundException(EngineResource.getString("NameComponentCount") +
                                        " " + c + ".");
        }
        view.add(FDocConst.ATTR_OBJ_NAME);
        addToCombinedList(names, doc.getElements(FDocConst.DS_RECORD_OBJECT, FDocConst.SORT_OBJ_BY_OWNER, key, view, null),
                                FDocConst.ATTR_OBJ_NAME,"ResourceDirContext");
        return new GwNameClassEnumerator(names.elements());
    }

    /**
     * Returns true or throws; it never returns false. A missing record gives
     * NameNotFoundException. A refusal from canDeleteObject gives ContextNotEmptyException,
     * without the getDeleteError detail that c_destroySubcontext reports.
     */
    public boolean canDelete(CompoundName name) throws NamingException {
        boolean canDelete=false;

        FObj fobj = null;
        if (name.isEmpty()) {
            fobj = flaimObj;
            if (fobj == null) {
                setError(this, name);
                throw fillInException(new NameNotFoundException());
            }
        } else {
            try {
                fobj = getObjectInstance(name, 0);
            } catch (NamingException namingexception) {
                setError(this, name);
                throw fillInException(namingexception);
            }
        }
        if (!fobj.isObjectValid()) {
            setError(this, name);
            throw fillInException(new NameNotFoundException(EngineResource.getString("ObjectInvalid") + " " + name.toString() + "."));
        }
        if (doc.canDeleteObject(fobj)) {
            canDelete = true;
        } else {
            setError(this, name);
            throw fillInException(new ContextNotEmptyException(EngineResource.getString("ContextNotEmpty") + " " + name.toString() + "."));
        }
        return canDelete;
    }

    public boolean getAdminPreference(String pref){
        return doc.getAdminPreference(pref);
    }

    public void setAdminPreference(String preferencePath, boolean isConst){
        doc.setAdminPreference(preferencePath,isConst);
    }

    public ChkOpts getChkOpts(String dbase){
        return doc.getChkOpts(dbase);
    }

    /**
     * Only action records (131) can be copied to or from a ChkOpts; other types throw
     * OperationNotSupportedException.
     */
    public int moveFObjToCKOPTS(ChkOpts copts) throws NamingException
    {
        int ret=-2;
        if(flaimObj.getNewObjectType() == 131){
            ret = copts.moveFObjToCKOPTS(flaimObj);
        } else {
            throw new OperationNotSupportedException();
        }
        return(ret);
    }

    public int moveCKOPTSToFObj(ChkOpts copts) throws NamingException
    {
        int ret=-2;
        if(flaimObj.getNewObjectType() == 131){
            ret = copts.moveCKOPTSToFObj(flaimObj);
        } else {
            throw new OperationNotSupportedException();
        }
        return(ret);
    }

    /**
     * Returns null when no record has the address. The ID is taken out of the record's attributes,
     * from field 50077 for type 124 and from 50073 for any other type. It therefore appears once,
     * as the result's name, and not again in its attribute set.
     */
    public GwSearchResult searchForEMailAddress(String eMail) throws NamingException{
        FObj fobj = doc.getObjectByEMailAddress(eMail);
        GwSearchResult answer=null;
        int nickType=0;
        if(fobj != null){
            int rType = fobj.getNewObjectType();
            String id=null;
            if(rType == 124){
                nickType = 50077;
            } else {
                nickType = 50073;
            }
            Attributes attrSet = fobj.getAll();
            Attribute tempAttr = attrSet.remove(String.valueOf(nickType));
            if(tempAttr != null){
                id = (String)tempAttr.get();
            }
            answer = new GwSearchResult(id, fobj, attrSet);
        }
        return(answer);
    }

    public int callBacksOn(GwCallBack cb){
        return(doc.callBacksOn(cb));
    }

    public void callBacksOff(){
        doc.callBacksOff();
    }

    public int syncRecord(){
        return(doc.syncRecord(flaimObj));
    }

    public int sendRestoreTask(String poName, String domName, String restorePath){
        return(doc.sendRestoreTask(poName,domName,restorePath));
    }

    public String getLanguageString(int lang){
        return(doc.getLanguageString(lang));
    }

    public String getRestoreAreaPath(int access, String poName, String domName, String areaDN){
        return(doc.getRestoreAreaPath(access, poName, domName,areaDN));
    }

    public String loadEngErrStr(int errID){
        return(doc.loadEngErrStr(errID));
    }

    public String getRestoreAreaName(String path, String poName, String domName){
        return(doc.getRestoreAreaName(path, poName, domName));
    }

    public String getCurrentDomainName(){
        return(doc.getCurrentDomainName());
    }

    public String getPrimaryDomainName(){
        return(doc.getPrimaryDomainName());
    }

    public int replaceDomainDB(String path, String password){
        return(doc.replaceDomainDB(path, password ));
    }

    public int validateDB(String path, int flags){
        return(doc.validateDB(path, flags));
    }

    public int recoverDB(String dbName, String path, String password,int flags){
        return(doc.recoverDB( dbName, path, password, flags ));
    }

    public int rebuildDB(String dbName, String path, String password){
        return(doc.rebuildDB( dbName, path, password));
    }

    public int reclaimDBSpace(String dbName, String path, String password){
        return(doc.reclaimDBSpace( dbName, path, password));
    }

    public int resetAdminDBIndexes(String agentPath, String path, String password){
        return(doc.resetAdminDBIndexes( agentPath, path, password));
    }

    public int syncPrimaryWithSecondary(String path, String password){
        return(doc.syncPrimaryWithSecondary( path, password));
    }

    public int mergeSystem(String downlevelPath, String path, boolean downDirectly){
        return(doc.mergeSystem(downlevelPath, path, downDirectly));
    }

    public int releaseDomain(String path, String poDN, String comment){
        return(doc.releaseDomain( path,  poDN, comment));
    }

    public int changePrimary(String path, String password){
        return(doc.changePrimary( path, password));
    }

    public int sendSetTimestampTask(String domName, String poName, String agentName, int seconds, int wpOpts){
        return(doc.sendSetTimestampTask(domName, poName, agentName, seconds, wpOpts));
    }

    public String testCustomAddress(String caddr,String[] primary,String[] secondary){
        return(doc.testCustomAddress( caddr, primary, secondary));
    }

    public int requestAllExtSysInfo(String gwaPath){
        return(doc.requestAllExtSysInfo( gwaPath));
    }

    public void checkAgentRestart(){
        Debug.trace("                      GwComponentDirContext.checkAgentRestart");
        doc.checkAgentRestart( );
    }

    public boolean doesMailIDExist(String userID){
        return(doc.doesMailIDExist(userID));
    }

    /**
     * addToEnvironment as shown throws nothing, so the empty handler only satisfies the declared
     * exception.
     */
    public void addNdsDsFieldMapToEnv(){
        try{
            addToEnvironment( "com.novell.gw.admin.directory.adminDefinedMap", doc.getNdsDsFieldMap());
        } catch( NamingException e){

        }
    }

    /**
     * The local doc holds the wrapper and hides the field. The implementation gets this.doc, the
     * empty name and the record fetched with tag 400.
     */
    public Object getNdsDsFieldMapObject() throws NamingException
    {
        FObj faObj = doc.getObject("","","",400);
        GwDirContext doc = new NdsDsFieldMapDirContext(false);
        GwComponentDirContext gc = new GwComponentDirContext(
                (CompoundName)nameParser.parse(""), this.doc, faObj, environment);
        doc.setImplementation(gc);
        return(doc);
    }

    /**
     * The implementation's name is parsed from mtaName, so a name containing the separator becomes
     * several components.
     */
    public Object getLabelsObject(String mtaName) throws NamingException
    {
        FObj faObj = doc.getObject(mtaName,"","",5);
        GwDirContext doc = new LabelsDirContext(false);
        GwComponentDirContext gc = new GwComponentDirContext(
                (CompoundName)nameParser.parse(mtaName), this.doc, faObj, environment);
        doc.setImplementation(gc);
        return(doc);
    }

    /**
     * Builds the same wrapper as getLabelsObject, but over a blank label record obtained from doc.
     */
    public Object getEmptyLabelObject(String mtaName) throws NamingException
    {
        FObj faObj = doc.getEmptyLabelObject();
        GwDirContext doc = new LabelsDirContext(false);
        GwComponentDirContext gc = new GwComponentDirContext(
                (CompoundName)nameParser.parse(mtaName), this.doc, faObj, environment);
        doc.setImplementation(gc);
        return(doc);
    }

    /**
     * agentType must be positive. Returns the field IDs of the address book view in index order,
     * one int per field.
     */
    public int[] getViewList(String agentName, int agentType) throws NamingException
    {
        int[] ret = null;
        if(agentType <= 0) throw new InvalidAttributesException();
        FObj viewFobj = doc.getAddressBookView( agentType, agentName);
        int count = viewFobj.getFieldCount();
        ret = new int[count];
        for(int i=0;i<count;i++){
            ret[i] = viewFobj.getIDAtIdx(i);
        }
        return(ret);
    }

    /**
     * The view is flushed and rebuilt from views, so the stored list is replaced, not merged. Each
     * ID is set with the arguments 0 and 10, and the result of putAddressBookView is returned.
     */
    public int putViewList(String agentName, int agentType, int[] views) throws NamingException
    {
        int ret=0;
        FObj viewFobj = doc.getAddressBookView( agentType, agentName);
        viewFobj.flush();
        for(int i=0;i<views.length;i++){
            viewFobj.setAttr( views[i], 0, 10 );
        }
        ret = doc.putAddressBookView( viewFobj, agentType, agentName);
        return(ret);
    }

    /**
     * Only a type-106 context has this view; any other type returns null. The type-119 record is
     * found by this context's own three name components, and the new implementation keeps the same
     * name.
     */
    public X400DirContext getX400DirContext() throws NamingException
    {
        X400DirContext doc = null;
        FObj fobj = null;
        if(flaimObj.getNewObjectType() == 106){
            CompoundName name = (CompoundName)nameParser.parse("");
            try {
                fobj = getObjectInstance(name, 119);
            } catch (NamingException namingexception) {
                setError(this, name);
                throw fillInException(namingexception);
            }
            GwComponentDirContext gc = new GwComponentDirContext(
                            distinguishedName, this.doc, fobj, environment);
            doc = new X400DirContext(false);
            ((GwDirContext) doc).setImplementation(gc);
        }
        return(doc);
    }

    /**
     * For a type-119 record, an existing valid record is deleted first. flaimObj is then replaced
     * by whatever getObjectInstance returns for the same name.
     */
    public void reInitContext() throws NamingException
    {
        if(flaimObj.getNewObjectType() == 119){
            CompoundName name = (CompoundName)nameParser.parse("");
            if(flaimObj.isObjectValid())
                c_destroySubcontext(name);
            try {
                flaimObj = getObjectInstance((CompoundName)nameParser.parse(""),119);
            } catch (NamingException namingexception) {
                setError(this, name);
                throw fillInException(namingexception);
            }
        }
    }

    /**
     * Without tracing, this is just the full name. With tracing it dumps the record ID and every
     * attribute from c_getAttributes; any failure while doing so is logged and left out of the
     * text.
     */
    public String toString()
    {
        String retval = distinguishedName.toString();
        if (Debug.trace)
        {
            retval = "GwComponentDirContext.toString: Object Dump for ["
                    + distinguishedName.toString() + "] ";
            if (flaimObj == null)
            {
                retval += "\n";
                retval += environment;
                retval += "\n";
            }
            else
            {
                retval += "(DRN = " + flaimObj.getObjRecordID() + ")";
                retval += "\n";
                try {
                    CompoundName name = (CompoundName) nameParser.parse("");
                    retval += attrsToString(c_getAttributes(name, null), "");
                }
                catch (Exception e) {
                    Debug.trace("GwComponentDirContext.toString: e= " + e);
                    e.printStackTrace();
                }
            }
        }

        return retval;
    }
    /**
     * Renders one line per value under each attribute ID, and starts multi-valued attributes on a
     * new line. Nested Attributes values are printed one sub-attribute per line, and byte arrays
     * as their length followed by the decimal bytes.
     */
    private String attrsToString(Attributes attrs, String indent)
    {
        String s = indent;

        try {
            for (NamingEnumeration ne = attrs.getAll(); ne.hasMore();)
            {
                Attribute attr = (Attribute) ne.next();
                String id = attr.getID();
                s += id + ":";
                if (id.equals(String.valueOf(FDocConst.ATTR_DEF_PASSWORD)))
                {
                    // attribute 55001 is listed without its value
                    s += "   ";
                    s += "<attribute value suppressed>";
                    s += "\n" + indent;
                    continue;
                }
                // next let's see if more than one value item is there
                int count = 0;
                // This first pass only counts the values, so the layout can be chosen before the
                // second pass prints them.
                for (NamingEnumeration nev = attr.getAll(); nev.hasMore();
                     nev.next()) {
                    count++;
                }
                if (count > 1) {
                    s += "\n" + indent;
                }
                for (NamingEnumeration nev = attr.getAll(); nev.hasMore();)
                {
                    Object oValue = nev.next();
                    if (oValue instanceof Attributes) {
                        NamingEnumeration neq = ((Attributes) oValue).getAll();
                        s += "\n" + indent;
                        for (;neq.hasMore();)
                        {
                            Attribute qattr = (Attribute) neq.next();
                            int qcount = 0;
                            for (NamingEnumeration nev2 = qattr.getAll();
                                 nev2.hasMore();
                                 nev2.next())
                            {
                                qcount++;
                            }
                            s += "   " + qattr.getID() + ":";
                            if (qcount > 1)
                            {
                                s += "\n" + indent;
                            }
                            for (NamingEnumeration nev2 = qattr.getAll();
                                 nev2.hasMore();)
                            {
                                Object ov = nev2.next();

                                s += "      ";
                                s += ov;
                                s += "\n" + indent;

                            }
                        }
                        s += "\n" + indent;
                    }
                    else if (oValue instanceof byte[]) // check for byte array
                    {
                        byte bA[] = (byte[]) oValue;
                        int n = bA.length;
                        s += "   ";
                        s += "byte[].length = " + n;
                        s += "\n" + indent;
                        for(int k=0; k < n; k++)
                        {
                            s += bA[k] + "; ";
                            // The break follows index 0 and then every tenth index, so the first
                            // line holds one byte and later lines hold ten. Example: 12 bytes
                            // print as b0, then b1 to b10, then b11.
                            if ((k % 10) == 0)
                            {
                                s += "\n" + indent;
                            }
                        }
                        s += "\n" + indent;
                    }
                    else
                    {
                        s += "   ";
                        s += oValue;
                        s += "\n" + indent;
                    }
                }
            }
        } catch (Exception e) {
            Debug.trace(
                    "GwComponentDirContext.attrsToString: e= " + e);
            e.printStackTrace();
        }

        // The trailing newline ends the dump even when attrs is empty or an exception stopped the
        // loop.
        s += "\n";

        return s;
    }
}
