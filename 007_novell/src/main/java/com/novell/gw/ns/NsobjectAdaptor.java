/*
 * Presents one directory object, held as an NSObject in an NDS namespace, through the JNDI
 * DirContext interface, and only the empty name is accepted for reads and writes. Reads turn each
 * ObjectAttribute's value components into Nds* value objects chosen by the attribute's syntax id.
 * Writes go the other way: they build a temporary NDSObjectAttribute and merge it into the live
 * object, which commit then pushes to the namespace with update. Membership changes under
 * ngwRuntimeDLMembership are held in groupMods until commit, which then edits each named member
 * object through a fresh adaptor. The adaptor also listens for property changes on the object and
 * its attributes, re-fires them as JNDI Attribute values, and caches object and per-attribute
 * rights.
 */
package com.novell.gw.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.ReplicaPointerFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.ds.AttrInfo;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextAdaptor;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.NoAccessRights;
import com.novell.gw.ds.Rights;
import com.novell.gw.ds.WriteThroughAttrStrategy;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.java.io.NInputStream;
import com.novell.service.nds.NdsBackLink;
import com.novell.service.nds.NdsBoolean;
import com.novell.service.nds.NdsCaseExactString;
import com.novell.service.nds.NdsCaseIgnoreList;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsClassName;
import com.novell.service.nds.NdsCounter;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.service.nds.NdsEMailAddress;
import com.novell.service.nds.NdsFAXNumber;
import com.novell.service.nds.NdsHold;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsInterval;
import com.novell.service.nds.NdsNetAddress;
import com.novell.service.nds.NdsNumericString;
import com.novell.service.nds.NdsObjectACL;
import com.novell.service.nds.NdsOctetList;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsPath;
import com.novell.service.nds.NdsPostalAddress;
import com.novell.service.nds.NdsPrintableString;
import com.novell.service.nds.NdsReplicaPointer;
import com.novell.service.nds.NdsStream;
import com.novell.service.nds.NdsTelephoneNumber;
import com.novell.service.nds.NdsTime;
import com.novell.service.nds.NdsTimestamp;
import com.novell.service.nds.NdsTypedName;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class NsobjectAdaptor extends ExtendedDirContextAdaptor
			implements PropertyChangeListener 
{

	/**
	 * Holds ModificationItems for ngwRuntimeDLMembership in arrival order. It stays null until the
	 * first such item, and it is reset to null once commit gets past its update step, whether the
	 * membership work then succeeds or fails.
	 */
	private Vector groupMods; //if we see group modifications save them until commit

	/**
	 * nsobject and nsNDS stay null when the constructor gets a null argument. Apart from
	 * getObjectEntry, the methods below expect both to be set.
	 */
	private NSObject nsobject;
	private NDSNamespace nsNDS;
	/**
	 * thisOE and trusteeOE are filled together by the first getAttrRights call and reused for
	 * every later attribute name.
	 */
	private ObjectEntry thisOE;
	private ObjectEntry trusteeOE;
	/**
	 * Built lazily by getObjectRights and kept for the life of the adaptor, so it is never
	 * recomputed.
	 */
	private Rights ndsRights;  //Cache rights at the top level only
	/**
	 * Keyed by the attribute name exactly as passed, so names that differ only in case are cached
	 * separately. Failed lookups are not stored, so they are tried again on the next call.
	 */
	private Hashtable attrRightsHash = new Hashtable();  //Hash for caching attrRights

	private static final int ATTRIBUTE_SET_CONVERT = 1;
	private static final int INCOMPATIBLE_COMPONENT = 2;
	private static final int COMPONENT_CREATION = 3;
	private static final int READ_STREAM = 4;
	private static final int INVALID_NAME_FORMATION = 5;

	/**
	* Creates an adaptor between a directory context and the given NSObject.
	* Nothing is set up if either argument is null.
	*/

	public NsobjectAdaptor( NSObject nsobject, NDSNamespace nsNDS ) {
		super();
		// If either argument is null, the adaptor is left with no backing object, no attribute
		// strategy and no listeners.
		if ( nsobject != null && nsNDS != null ) {
			this.nsobject = nsobject;
			this.nsNDS = nsNDS;

			// Set WriteThroughAttrStrategy so changes are immediately flushed to the backend
			setAttrStrategy(new WriteThroughAttrStrategy(this));

			// Get all attributes and add a propertyChange listener
			String [] attList = nsobject.getAttributes();
			// Each attribute present now gets this adaptor as a listener, so its value changes
			// reach propertyChange. Attributes added later are hooked from propertyChange instead.
			for (int count=0;count < attList.length;count++) {
				// The attribute may be missing from the object
				ObjectAttribute thisAttr = nsobject.getAttribute(attList[count]);
				if (thisAttr != null) {
					thisAttr.addPropertyChangeListener(this);
				}
			}
			
			// Add a property change listener to the top level object to listen for
			// added and removed attributes
			nsobject.addPropertyChangeListener(this);
		}
	}

	/**
	* Retrieves the named object.
	* @param name
	*    the name of the object you are interested in
	* @return
	*    the attributes requested
	*/
	
	public Attributes getAttributes( Name name ) throws NamingException {
		// The Name is turned to text so that the empty-name check and the full attribute list come
		// from the String overload. A Name with any component yields non-empty text and is
		// rejected.
		String n = name.toString();
		if (n.equals("") == true) {
			return getAttributes(n);
		} else {
			throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
		}
	}

	/**
	* Retrieves the named object.
	* @param name
	*    the name of the object you are interested in
	* @return
	*    the attributes requested
	*/
	
	public Attributes getAttributes( String name ) throws NamingException {
		// We only implement getAttributes() for the empty name
		if (name.equals("") == true) {
			// Passes every attribute name the object reports, so the result holds one JNDI
			// attribute for each of those names that getAttribute still finds.
			return getAttributes(name, nsobject.getAttributes());
		} else {
			throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
		}
	}

	/**
	* Retrieves the named object containing just the specified attributes
	* @param name
	*    the distinguished name of the object you are interested in
	* @param attrIDs
	* 	  array containing attribute names to get
	* @return
	*    the attributes requested
	*/

	public Attributes getAttributes( Name name, String[] attrIDs ) throws NamingException {
		// The Name is flattened to text, and the String overload then enforces the empty-name
		// rule.
		return(getAttributes(name.toString(), attrIDs));
	}

	/**
	* Retrieves the named object containing just the specified attributes
	* @param name
	*    the distinguished name of the object you are interested in
	* @param attrIDs
	* 	  array containing attribute names to get
	* @return
	*    the attributes requested
	*/	

	public Attributes getAttributes( String name, String[] attrIDs ) throws NamingException {
		// Any non-empty name is rejected before nsobject is touched.
		if (name.equals("") == false) {
			throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
		}
		ObjectAttribute attr = null;
		Attributes atts = new BasicAttributes();

		// Names the object lacks are skipped without error, so asking for one present and one
		// absent name yields a single attribute. A name repeated in attrIDs puts the same ID
		// twice, and BasicAttributes keeps the later one.
		for( int i = 0; i < attrIDs.length; i++ ) {
			attr = nsobject.getAttribute(attrIDs[i]);
			if( attr != null ) {
				atts.put( convertToJndiAttribute( attr ));
			}
		}

		return atts;
	}

	/**
	* Modifies the specified attributes.
	* @param name
	*    the distinguished name of the object you are interested in
	* @param mod_op
	*    the integer constant identifying the operation to perform
	*    (DirContext.ADD_ATTRIBUTE, DirContext.REMOVE_ATTRIBUTE or 
	*     DirContext.REPLACE_ATTRIBUTE)
	* @param attrs
	*     the attributes to apply to the supplied object
	*/
	
	public void modifyAttributes( Name name, int mod_op, Attributes attrs )
		throws NamingException 
	{
		modifyAttributes( name.toString(), mod_op, attrs );
	}

	/**
	* Modifies the specified attributes.
	* @param name
	*    the distinguished name of the object you are interested in
	* @param mod_op
	*    the integer constant identifying the operation to perform
	*    (DirContext.ADD_ATTRIBUTE, DirContext.REMOVE_ATTRIBUTE or 
	*     DirContext.REPLACE_ATTRIBUTE)
	* @param attrs
	*     the attributes to apply to the supplied object
	*/

	public void modifyAttributes( String name, int mod_op, Attributes attrs )
		throws NamingException 
	{
		// Wraps every attribute in a ModificationItem with the same operation. For example,
		// attributes A and B with REPLACE_ATTRIBUTE become two REPLACE items, applied in the order
		// the enumeration returns them.
		ModificationItem[] mods = new ModificationItem[attrs.size()];
		NamingEnumeration attEnum = attrs.getAll();
		Attribute attr;
		int i=0;

		while( attEnum.hasMore() ) {
			attr = (Attribute) attEnum.next();
			mods[i++] = new ModificationItem(mod_op, attr);
		}
    		// The array form does the name check, the membership deferral and the conversions.
    		modifyAttributes( name, mods );
	}
	
	/**
	* Modifies the specified attributes.
	* @param name
	*    the distinguished name of the object you are interested in
	* @param mods
	*    an array of modifications to perform 
	*/

	public void modifyAttributes( Name name, ModificationItem[] mods )
 		throws NamingException 
	{
		modifyAttributes( name.toString(), mods );
	}
	
	/**
	* Modifies the specified attributes.
	* @param name
	*    the distinguished name of the object you are interested in
	* @param mods
	*    an array of modifications to perform 
	*/

	public void modifyAttributes( String name, ModificationItem[] mods )
 		throws NamingException
	{
		// Only the empty name is accepted; the target is always the wrapped object.
		if (name.equals("") == false) {
			throw new InvalidNameException(EngineResource.getString("BlankNameRequired"));
		}

		// The object entry is used to look up each attribute's definition, and in the failure
		// trace below.
		ObjectEntry oe = nsobject.getObjectEntry();
		String attrName = null;
		ObjectAttribute tmpObjectAttribute = null;
		try {
			// Items are applied to nsobject one by one in array order. A failure partway through
			// leaves the earlier items applied and skips the later ones.
			for ( int x = 0; x < mods.length; x++ ) {
				ModificationItem item = mods[x];
				int mod_op = item.getModificationOp();
				Attribute attr = item.getAttribute();

				attrName = attr.getID();
				// Membership items are not applied to this object. They are saved for commit,
				// which writes them to the member objects instead. The name match ignores case.
				if( attrName.equalsIgnoreCase("ngwRuntimeDLMembership") ) {
					if (groupMods == null) groupMods = new Vector();
					groupMods.addElement(item);	
					continue;
				}

				/*
				* An empty string value counts as no value at all; replacing
				* an attribute with no value removes it.
				*/

				int size = attr.size();
				// Only the first value is tested. A blank counts as missing only when it comes
				// first: a REPLACE whose single value is "" ends with size 0 and turns into a
				// remove, while values "" and "x" leave size 1 and are converted.
				if ( size > 0 ) {
					Object valiter = attr.get();
					String str = null;
					if ( valiter instanceof String) {
						str = (String)valiter;
					} else if (valiter instanceof NdsCaseIgnoreString) {
						str = ((NdsCaseIgnoreString)valiter).getCaseIgnoreString();
					}
					if ( str != null && str.length() == 0 ) {
						valiter = null;
						size--;
					}
				}
				// A REPLACE with no usable value skips conversion entirely. The remove branch
				// below then clears the attribute without reading tmpObjectAttribute.
				if ( size == 0 && mod_op == DirContext.REPLACE_ATTRIBUTE ) {
					mod_op = DirContext.REMOVE_ATTRIBUTE;
				} else {
					// The attribute definition looked up for this object's entry supplies the
					// syntax that drives the conversion. The result is null when a single-valued
					// attribute was given a blank value; in that case the converter has already
					// removed the attribute.
					tmpObjectAttribute = convertAttributeToNDSObjectAttribute(attr,
						(NDSAttributeDefinition)((AdminNamespace)nsNDS).getAttributeDefinition(oe, attrName));
				}

				// Read after the conversion, because the blank single-valued path above may
				// already have removed the attribute from the object.
				ObjectAttribute nsAttr = nsobject.getAttribute( attrName );

				switch ( mod_op ) {
					case DirContext.ADD_ATTRIBUTE:
						// Adding to an existing attribute appends each converted component in
						// turn. A missing attribute is instead added whole. A null conversion adds
						// nothing.
						if (tmpObjectAttribute != null ) {
							if (nsAttr != null) {
								Enumeration valueEnum = tmpObjectAttribute.getValueComponents();
								while (valueEnum.hasMoreElements()) {
									nsAttr.addComponent((ValueComponent)valueEnum.nextElement());
								}
							} else {
								nsobject.addAttribute( tmpObjectAttribute );
							}
						}
						break;
					case DirContext.REPLACE_ATTRIBUTE:
						// An existing attribute is replaced through modifyMachAttribute, which
						// swaps a lone old value in place when both sides hold exactly one value.
						// Otherwise the converted attribute is added as new.
						if (tmpObjectAttribute != null) {
							if (nsAttr != null) {
								modifyMachAttribute(nsAttr, tmpObjectAttribute);
							} else {
								nsobject.addAttribute( tmpObjectAttribute );
							}
						}
						break;
					case DirContext.REMOVE_ATTRIBUTE:
						// Any failure while removing is traced and swallowed here, so it neither
						// aborts the remaining items nor reaches the caller.
						try {
							if (nsAttr != null) {
								//get rid of all values of attr, or
								//just the specified ones
								if ( size == 0 ) {
									// With no values given, every value is cleared. For example, a
									// REMOVE of an attribute with no values, or a REPLACE with
									// only "", empties it completely.
									nsAttr.removeAllComponents();
								} else {	
									Enumeration valueEnum = tmpObjectAttribute.getValueComponents();
									while (valueEnum.hasMoreElements()) {
										nsAttr.removeComponent((ValueComponent)valueEnum.nextElement());
									}
								}
							} // end if nsAttr != null
						} catch (Exception e2) {
							Debug.traceException(e2, "NsobjectAdaptor remove2 exception caught");
						}
						break;
				} // end switch
			}
		} catch (NamingException nex) {
			Debug.traceException(nex);
			Debug.trace("\n\n NsobjectAdaptor.modifyAttributes:  NamingException - "
				+ "re-throwing\n");
			// NamingExceptions, such as UnknownValueType from the conversion, pass through
			// unchanged; every other exception is wrapped below.
			throw nex;
		} catch (Exception ex) {
			// The message is the localized ModifyAttr text, followed on a new line by the cause's
			// message when the cause has one.
			String s = ex.getMessage();
			if ( s == null ) {
				s = EngineResource.getString("ModifyAttr");
			} else {
				s = EngineResource.getString("ModifyAttr") + "\n" + s;
			}
			// The object, type, namespace reason and attribute details are only gathered when the
			// Debug.trace flag is set.
			if (Debug.trace) {
			        Debug.traceException(ex);

				Debug.trace("\n oe= " + oe.getFullName());
				Debug.trace("type= " + oe.getObjectType().getName());

				if( ex instanceof NamespaceException) {
					Debug.trace("NamespaceException Reason: " + NdsUtils.getReasonOnNamespaceException((NamespaceException)ex));
				}
				Debug.trace("NsobjectAdaptor.modifyAttributes:  exception= "
					+ ex + "\n" + s
					+ "\n attr= " + attrName
					+ ", value= " + tmpObjectAttribute);
				Debug.trace("");
			}
			// Only the cause's message survives, because the new NamingException does not carry
			// the original exception.
			throw new NamingException( s );
		}
	}

	/**
	* Returns the syntax information of the named attribute.
	* @param attrName
	*    the name of the attribute
	* @return
	*    the attribute info, or null if the definition cannot be read
	*/
	
	public AttrInfo getAttrInfo( String attrName ) {
		// Any failure in the lookup or the syntax read gives null rather than an exception, so
		// callers must test the result.
		AttrInfo info;
		try 
		{
			ObjectEntry oe = nsobject.getObjectEntry();
			com.novell.admin.ns.AttributeDefinition def = (NDSAttributeDefinition)
				((AdminNamespace)nsNDS).getAttributeDefinition(oe,attrName);
			// Only the syntax is carried; the second AttrInfo argument is passed as null.
			info = new AttrInfo(def.getSyntax(),null);
		} catch (Exception e) {
			info = null;
		}
		return(info);
	}

	/**
	 * Returns null when the adaptor was built without an object; otherwise returns the object's
	 * current entry.
	 */
	public ObjectEntry getObjectEntry()
	{
		if (nsobject == null) {
			return null;
		}
		return nsobject.getObjectEntry();
	}

	/**
	 * Computed from the object on the first call; later calls return the same instance.
	 */
	public Rights getObjectRights() {
		if (ndsRights == null) {
			ndsRights = new NsobjectRights(nsobject);
		}
		return ndsRights;
	}

	/**
	 * Looks in the cache first. On a miss it asks the namespace for the effective rights the
	 * authenticated identity holds on this one attribute of this object, wraps them in
	 * NsAttrRights, and caches the result under the given name.
	 */
	public Rights getAttrRights(String attrName) {
		Rights rights = (Rights) attrRightsHash.get(attrName);
		if (rights == null) {
			try {
				String[] ndsAttrArray = new String[1];

				// trusteeOE being null marks the first lookup. thisOE is set in the same step, and
				// the pair is reused for every later name.
				if (trusteeOE == null) {
					// Resolve the authenticated identity on first use
					thisOE = nsobject.getObjectEntry();
					trusteeOE = ((AuthenticationNamespace)nsNDS).getAuthenticatedIdentity(thisOE);
				}
				
				// The namespace call takes an array of names, so one name is passed and only the
				// first result is read.
				ndsAttrArray[0] = new String(attrName);
				rights = new NsAttrRights(
					((AdminNamespace)nsNDS).getPropertyEffectiveRights(thisOE,trusteeOE,ndsAttrArray)[0]);
				attrRightsHash.put(attrName,rights);
			} catch (SPIException e) {		
				//if something goes wrong assume rights are nothing
				Debug.trace("NsobjectAdaptor.getAttrRights SPIException: returning no rights for NDS");
				// A failure yields NoAccessRights, which is not cached, so the next call for the
				// same name asks the namespace again.
				rights = new NoAccessRights();
			} catch (Exception e2) {
				//if something goes wrong assume rights are nothing
				Debug.trace("NsobjectAdaptor.getAttrRights Exception: returning no rights for NDS");
				rights = new NoAccessRights();
			}
		}
 		return rights;
	}

	/**
	* Create a subcontext.
	* @param name
	*    the name to atach the subcontext under
	* @return
	*    the new subcontext
	*/
	
	public ExtendedDirContext createSubcontext ( ExtendedDirContext name ) 
		throws NamingException 
	{
		// No subcontext is ever created; every call throws.
		throw new OperationNotSupportedException();
	}
	
	/**
	 * Uses the first class definition the object lists as its class name.
	 */
	public String getClassName() {
		return nsobject.getClassDefinitions()[0].getName();
	}

	public NSObject getNsobject() {
		return nsobject;
	}

	/* DirContext Extensions */

	/**
	* Saves (commits) all updates to the underlying directory holding this object,
	* then applies any saved group membership changes to the member objects.
	*/
	public void commit() throws NamingException
	{ 
		// update writes this object first. If it fails, commitError wraps the exception and the
		// saved membership items stay in place, because the block that clears them has not been
		// entered.
		try {
			((AdminNamespace)nsNDS).update(nsobject);
		} catch (Exception ex) {
			throw commitError(ex);
		}
		// Membership failures are traced and thrown as a NamingException. The finally clears
		// groupMods either way, so a failed membership change is dropped rather than retried.
		try {
			/* Deal with group membership, if any */
			if (groupMods != null) {
				// Each saved item's values are themselves Attributes. Each one names one member
				// object and carries the member attribute ID to fall back on.
				int size = groupMods.size();
				ModificationItem m;

				ObjectEntry oe = nsobject.getObjectEntry();
				// This object's unrooted name is the value written into every member's attributes.
				String name = nsNDS.getUnrootedName(oe);
				ObjectEntry treeRoot = oe.getRoot();
				for (int x = 0; x < size; x++) {
					m = (ModificationItem)groupMods.elementAt(x);
					Attribute a = m.getAttribute();
					int op = m.getModificationOp();

					NamingEnumeration a_enum = a.getAll();
					while (a_enum.hasMore()) {
						// Builds two modifications for each member: its membership attribute and
						// Equivalent To Me. Both hold this object's name and use the saved item's
						// operation, so an ADD adds both and a REMOVE removes both.
						ModificationItem[] mods = new ModificationItem[2];
						Attribute nxtAtt = (Attribute) a_enum.next();
						// mem_attr starts as the inner attribute's ID and is overwritten only for
						// the two classes matched below.
						String mem_attr = nxtAtt.getID();
						// get the dn
						String mem_name = (String)nxtAtt.get();
						// The member is found from the tree root by its name, loaded fresh from
						// the namespace, and wrapped in its own adaptor.
						ObjectEntry memberOE = NdsUtils.getObjectEntry(treeRoot, mem_name);
						NSObject memberObject = ((AdminNamespace)nsNDS).getDetails(memberOE);
						NsobjectAdaptor adaptor = new NsobjectAdaptor(memberObject, nsNDS);
						String cn = adaptor.getClassName();
						// For a Group the name goes into Member, and for an Organizational Role
						// into Role Occupant. Any other class keeps the inner attribute's ID. The
						// class match ignores case.
						if (cn.equalsIgnoreCase("Group")) {
							mem_attr = "Member";
						} else if (cn.equalsIgnoreCase("Organizational Role")) {
							mem_attr = "Role Occupant";
						}
						BasicAttribute mem = new BasicAttribute(mem_attr,
							new NdsDistinguishedName(name));
						BasicAttribute equiv_to_me = new BasicAttribute("Equivalent To Me",
							new NdsDistinguishedName(name));

						mods[0] = new ModificationItem(op, mem);
						mods[1] = new ModificationItem(op, equiv_to_me);

						// Each member is modified and committed on its own, so three members mean
						// three separate updates. If the second fails, the first stays committed
						// and the rest are dropped.
						adaptor.modifyAttributes("", mods);
						adaptor.commit();
					}
				} 
			}
		} catch (Exception e) {
			Debug.trace("Exception updating NDS Distribution Membership: " + e.toString());
			e.printStackTrace();
			throw commitError(e);
		} finally {
			// Runs whether the membership step succeeds or fails, so saved membership items are
			// never retried.
			groupMods = null; 
		}
	}

	/** The NamingException that commit throws for a failure of either of its two steps. */
	private static NamingException commitError(Exception e) {
		// The localized CommitError text is followed by a space and the cause's message, using the
		// localized form for SPIException and the plain form otherwise.
		return new NamingException(
			EngineResource.getString("CommitError") + " " +
				(e instanceof SPIException ? e.getLocalizedMessage() : e.getMessage()));
	}

	// Implementation of PropertyChangeListener
	public void propertyChange(PropertyChangeEvent pe) {
		// When the source is an attribute, the property name from the event is replaced below by
		// the attribute's own name.
		String name = pe.getPropertyName();
		Object oldVal = pe.getOldValue();
		Object newVal = pe.getNewValue();
		Object synType = pe.getSource();
		ObjectAttribute ndsAttr = null;

		try {

			// An attribute event carries single value components. Each non-null side is converted
			// with the attribute's syntax, wrapped in a one-value BasicAttribute, and re-fired to
			// this adaptor's own listeners.
			if (synType instanceof ObjectAttribute) {	
				Attribute oldAttr = null;
				Attribute newAttr = null;
				Object propObj = null;
				BasicAttribute ba = null;
	
				ndsAttr = (ObjectAttribute)pe.getSource();
				name = ndsAttr.getName();
				// getAttrSyntax is inherited; its result is cast to Syntax so that its id can
				// select the conversion.
				Syntax syn = (Syntax)getAttrSyntax(name);
				int synId = syn.getId();

				if (oldVal != null) {
					propObj = convertToJndiValue((ValueComponent)oldVal, synId);
					ba = new BasicAttribute(name, propObj);
					oldAttr = (Attribute)ba;
				}
				if (newVal != null) {
					propObj = convertToJndiValue((ValueComponent)newVal, synId);
					ba = new BasicAttribute(name, propObj);
					newAttr = (Attribute)ba;
				}

				// A side that was null in the incoming event stays null in the fired one; for
				// example, a newly added value fires with a null old attribute.
				propSupport.firePropertyChange(name, oldAttr, newAttr);
				
			} else if (synType instanceof NSObject) {
				// An attribute of the object was added (oldVal is null) or
				// removed (newVal is null); pass the change on.
				ObjectAttribute thisAttr = nsobject.getAttribute(name);
				// On an add, the new attribute is fired as read through getAttr, and this adaptor
				// then subscribes to it, so later value changes on it also arrive here. On a
				// remove, an empty attribute of that name is fired as the old value.
				if ((oldVal == null) && (newVal != null)) {
					// The attribute has been added.  Fire the event
					propSupport.firePropertyChange(name, null, getAttr(name));
					// Add a listener to the new attribute 
					thisAttr.addPropertyChangeListener(this);
				} else if ((oldVal != null) && (newVal == null)) {
					// The attribute has been removed.  Fire the event 
					propSupport.firePropertyChange(name, new BasicAttribute(name),null);
				}
			}
		} catch (Exception e) {
			// Every failure in this method is traced and swallowed, so a conversion error never
			// propagates back to the object that fired the event.
			Debug.traceException(e, "NsobjectAdaptor.propertyChange exception");
		}
	}

	/**
	* Convert an NDS object attribute into a JNDI attribute with the
	* corresponding values.
	* @param attr
	* 	  NDS object attribute to convert
	* @return
	*    the JNDI attribute
	*/
	
	private Attribute convertToJndiAttribute( ObjectAttribute attr )
	{
		Attribute ndsAttr = null;
		try {

			// The JNDI attribute takes the definition's name, not the name the caller used to
			// fetch it.
			String attrName = attr.getAttributeDefinition().getName();
	
			ndsAttr = new BasicAttribute(attrName);
	
			// CN is not read from the attribute's values. Its single value is the object entry's
			// name, as a case-ignore string. The CN test ignores case.
			if ( ! attrName.equalsIgnoreCase("CN")) {
				int id = attr.getAttributeDefinition().getSyntax().getId();
				Enumeration valueEnum = attr.getValueComponents();
				while (valueEnum.hasMoreElements()) {
					Object value = convertToJndiValue(
						(ValueComponent)valueEnum.nextElement(), id);
					// Components of a syntax that convertToJndiValue does not handle come back
					// null and are left out, so such an attribute yields an ID with no values.
					if (value != null) {
						ndsAttr.add(value);
					}
				}
			} else {
				// CN is taken from the name of the object entry
				String name = nsobject.getObjectEntry().getName();
				ndsAttr.add(new NdsCaseIgnoreString(name));
				}
		} catch (Exception e) {
			// On failure, whatever was built so far is returned: an attribute holding only some of
			// its values, or null if the failure came before it was created.
			Debug.traceException(e, "NSObjectAdaptor:convertToJndiAttribute exception");		
		}
		return(ndsAttr);
	}

	/**
	* Convert a JNDI attribute into an NDS object attribute, using the
	* syntax of the given attribute definition.
	* @param attribute
	* 		JNDI attribute whose values are converted
	* @param def
	*     the NDS attribute definition to use during the conversion
	* @return
	*    the NDS attribute containing all the values, or null if a single
	*    valued attribute was given a blank value
	*/
	
	private NDSObjectAttribute convertAttributeToNDSObjectAttribute( Attribute attribute,
			NDSAttributeDefinition def) throws NamingException
	{
		java.util.Enumeration values = null;
		Object oValue = null;  //passes either a string or a NdsDistinguishedName

		// Converted components are collected here first, so the single-valued blank check can
		// inspect the first one before anything is added to the result.
		Vector  jndiValues = new Vector();  //use local storage

		// The result starts empty with the given definition and stays empty when no value
		// converts.
		NDSObjectAttribute dnsAttr = new NDSObjectAttribute(def);
		try {

			// Every path through the body ends in a break or a throw, so the loop runs exactly
			// once. The break inside the blank check leaves by the same exit.
			for (values = attribute.getAll(); (null != values); ) {

				// The definition's syntax id selects the conversion. Each case checks every
				// value's type and throws UnknownValueType on the first one it cannot take.
				int syntaxId = ((AttributeDefinition)def).getSyntax().getId();
				switch (syntaxId) {
					// For an unknown syntax, each value is passed as it is to the unknown syntax's
					// factory.
					case NDSSyntax.UNKNOWN_ID:
						Debug.traceDlg("NsobjectAdaptor.convertAttributeToNDSObjectAttribute: "
							+ "UNKNOWN_ID ");

						while (values.hasMoreElements()) {
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_UNKNOWN).createValueComponent(values.nextElement()));
						}
						break;
					// A distinguished name accepts an NdsDistinguishedName or a plain String. A
					// String is wrapped first, and the wrapper's text is what reaches the factory.
					case NDSSyntax.SYN_DIST_NAME_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsDistinguishedName) {
								oValue = (NdsDistinguishedName)nextObj;
							} else if (nextObj instanceof String) {
								oValue = new NdsDistinguishedName((String)nextObj);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_DIST_NAME).createValueComponent(
								((NdsDistinguishedName)oValue).getDistinguishedName()));
						}
						break;
					// The string syntaxes below share one pattern: accept the matching Nds*
					// wrapper or a plain String, then pass the wrapper's text to that syntax's
					// factory.
					case NDSSyntax.SYN_CE_STRING_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsCaseExactString) {
								oValue = (NdsCaseExactString)nextObj;
							} else if (nextObj instanceof String) {
								oValue = new NdsCaseExactString((String)nextObj);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_CE_STRING).createValueComponent(
								((NdsCaseExactString)oValue).getCaseExactString()));
						}
						break;
					case NDSSyntax.SYN_CI_STRING_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsCaseIgnoreString) {
								oValue = (NdsCaseIgnoreString)nextObj;
							} else if (nextObj instanceof String) {
								oValue = new NdsCaseIgnoreString((String)nextObj);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(
								((NdsCaseIgnoreString)oValue).getCaseIgnoreString()));
						}
						break;	
					case NDSSyntax.SYN_PR_STRING_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsPrintableString) {
								oValue = (NdsPrintableString)nextObj;
							} else if (nextObj instanceof String) {
								oValue = new NdsPrintableString((String)nextObj);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_PR_STRING).createValueComponent(
								((NdsPrintableString)oValue).getPrintableString()));
						}
						break;
					case NDSSyntax.SYN_NU_STRING_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsNumericString) {
								oValue = (NdsNumericString)nextObj;
							} else if (nextObj instanceof String) {
								oValue = new NdsNumericString((String)nextObj);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_NU_STRING).createValueComponent(
								((NdsNumericString)oValue).getNumericString()));
						}
						break;
					// Case-ignore lists, like the structured syntaxes further down, accept only
					// their own Nds* type and are rebuilt through the matching facade's
					// createValueList.
					case NDSSyntax.SYN_CI_LIST_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsCaseIgnoreList) {
								oValue = (NdsCaseIgnoreList)nextObj;
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								CaseIgnoreListFacade.createValueList(
								((NdsCaseIgnoreList)oValue).getCaseIgnoreList()));
						}
						break;
					// Only NdsBoolean is accepted, so a plain Boolean or String value fails with
					// UnknownValueType.
					case NDSSyntax.SYN_BOOLEAN_ID:
						oValue = null;
						Boolean bValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
							if ( !(nextObj instanceof NdsBoolean)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							bValue = new Boolean(((NdsBoolean)nextObj).getBoolean());
							jndiValues.addElement(((Syntax)NDSSyntax.SYN_BOOLEAN).createValueComponent(bValue));
						}
						break;
					case NDSSyntax.SYN_INTEGER_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
				     		 
							// NdsInteger is widened to Long, while String and Integer values are
							// handed to the factory unchanged.
							if (nextObj instanceof NdsInteger) {
								oValue = new Long(((NdsInteger)nextObj).getInteger());
							} else if ((nextObj instanceof String) || 
									(nextObj instanceof Integer)) {
								oValue = nextObj; //leave it alone until it is set
							} else {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(((Syntax)NDSSyntax.SYN_INTEGER).createValueComponent(oValue));
						}
						break;
					// Only the raw bytes of each NdsOctetString are passed to the factory.
					case NDSSyntax.SYN_OCTET_STRING_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
							if ( !(nextObj instanceof NdsOctetString)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = ((NdsOctetString)nextObj).getOctetString();
							jndiValues.addElement(((Syntax)NDSSyntax.SYN_OCTET_STRING).createValueComponent(oValue));
						}
						break;
					case NDSSyntax.SYN_TEL_NUMBER_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsTelephoneNumber) {
								oValue = (NdsTelephoneNumber)nextObj;
							} else if (nextObj instanceof String) {
								oValue = new NdsTelephoneNumber((String)nextObj);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_TEL_NUMBER).createValueComponent(
								((NdsTelephoneNumber)oValue).getTelephoneNumber()));
						}
						break;
					// Only the bit count and the telephone number are carried into the fax value
					// list.
					case NDSSyntax.SYN_FAX_NUMBER_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsFAXNumber)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsFAXNumber)nextObj;
							jndiValues.addElement(
								FaxNumberFacade.createValueList(
								((NdsFAXNumber)oValue).getBitCount(),
								((NdsFAXNumber)oValue).getTelephoneNumber()));
						}
						break;
					case NDSSyntax.SYN_NET_ADDRESS_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
								if ( !(nextObj instanceof NdsNetAddress)) {
										throw new NamingException(EngineResource.getString("UnknownValueType"));
								}
							oValue = (NdsNetAddress)nextObj;
							jndiValues.addElement(
								NetAddressFacade.createValueList(
								((NdsNetAddress)oValue).getType(),
								((NdsNetAddress)oValue).getAddress()));
						}
						break;
					case NDSSyntax.SYN_OCTET_LIST_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsOctetList)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								OctetListFacade.createValueList(
								((NdsOctetList)nextObj).getOctetList()));
						}
						break;
					case NDSSyntax.SYN_EMAIL_ADD_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsEMailAddress)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsEMailAddress)nextObj;
							jndiValues.addElement(
								EmailAddressFacade.createValueList(
								((NdsEMailAddress)oValue).getType(),
								((NdsEMailAddress)oValue).getAddress()));
						}
						break;
					case NDSSyntax.SYN_PATH_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsPath)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsPath)nextObj;
							jndiValues.addElement(
								PathFacade.createValueList(
								((NdsPath)oValue).getNameSpaceType(),
								((NdsPath)oValue).getVolumeName(),
								((NdsPath)oValue).getPath()));
						}
						break;
					case NDSSyntax.SYN_REPLICA_POINTER_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
							if ( !(nextObj instanceof NdsReplicaPointer)) {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
	
							// Every address hint is converted, but only the first one goes into
							// the replica pointer value. A pointer with no hints therefore fails
							// here.
							NdsReplicaPointer repPointer = (NdsReplicaPointer)nextObj;
							NdsNetAddress[] ndsAddress = repPointer.getReplicaAddressHint();
							ValueList[] tmpList = new ValueList[ndsAddress.length];
							for (int x=0; x<ndsAddress.length; x++) {
								tmpList[x] = NetAddressFacade.createValueList(
									ndsAddress[x].getType(),
									ndsAddress[x].getAddress());
							}
							NetAddressFacade netAddressHint = new NetAddressFacade(tmpList[0]);
							oValue = ReplicaPointerFacade.createValueList(
								repPointer.getServerName(),
								repPointer.getReplicaType(),
								repPointer.getReplicaNumber(),
								repPointer.getCount(),
								netAddressHint);
							// The facade's value list is added directly, without going through a
							// syntax factory.
							jndiValues.addElement(oValue);
						}
						break;
					case NDSSyntax.SYN_ACL_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsObjectACL)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsObjectACL)nextObj;
							jndiValues.addElement(
								ObjectACLFacade.createValueList(
								((NdsObjectACL)oValue).getProtectedAttrName(),
								((NdsObjectACL)oValue).getSubjectName(),
								((NdsObjectACL)oValue).getPrivileges()));
						}
						break;
					case NDSSyntax.SYN_POSTAL_ADDRESS_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsPostalAddress)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								PostalAddressFacade.createValueList(
								((NdsPostalAddress)nextObj).getPostalAddress()));
						}
						break;
					case NDSSyntax.SYN_TIMESTAMP_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsTimestamp)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsTimestamp)nextObj;
							jndiValues.addElement(
								TimeStampFacade.createValueList(
								((NdsTimestamp)oValue).getWholeSeconds(),
								((NdsTimestamp)oValue).getReplicaNumber(),
								((NdsTimestamp)oValue).getEventId()));
						}
						break;
					case NDSSyntax.SYN_CLASS_NAME_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if (nextObj instanceof NdsClassName) {
								oValue = (NdsClassName)nextObj;
							} else if (nextObj instanceof String) {
								oValue = new NdsClassName((String)nextObj);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(
								((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent(
								((NdsClassName)oValue).getClassName()));
						}
						break;
					// Writing a stream value always fails, with the numeric syntax id appended to
					// the message.
					case NDSSyntax.SYN_STREAM_ID:
						// stream values cannot be written
						throw new NamingException(EngineResource.getString("SyntaxNotSupported")
							+ " " + syntaxId);
					case NDSSyntax.SYN_COUNTER_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
							if ( !(nextObj instanceof NdsCounter)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							// Each counter is widened to Long before it reaches the factory.
							Long longIntValue = new Long(((NdsCounter)nextObj).getCounter());
							jndiValues.addElement(((Syntax)NDSSyntax.SYN_COUNTER).createValueComponent(longIntValue));
						}
						break;
					case NDSSyntax.SYN_BACKLINK_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsBackLink)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsBackLink)nextObj;
							jndiValues.addElement(
								BackLinkFacade.createValueList(
								((NdsBackLink)oValue).getObjectName(),
								((NdsBackLink)oValue).getRemoteId()));
						}
						break;
					case NDSSyntax.SYN_TIME_ID:
						oValue = null;
						long longValue = 0;
						Date date = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
							// Accepts an NdsTime's Date, or an Integer count of seconds scaled to
							// milliseconds; for example, Integer 60 becomes new Date(60000), one
							// minute after the epoch.
							if (nextObj instanceof NdsTime) {
								date = ((NdsTime)nextObj).getDate();
							} else if (nextObj instanceof Integer) {
								Integer intValue = (Integer)nextObj;
								date = new Date(intValue.longValue() * 1000);
							} else {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							jndiValues.addElement(((Syntax)NDSSyntax.SYN_TIME).createValueComponent(date));
						}
						break;
					case NDSSyntax.SYN_TYPED_NAME_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsTypedName)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsTypedName)nextObj;
							jndiValues.addElement(
								TypedNameFacade.createValueList(
								((NdsTypedName)oValue).getObjectName(),
								((NdsTypedName)oValue).getLevel(),
								((NdsTypedName)oValue).getInterval()));
						}
						break;
					case NDSSyntax.SYN_HOLD_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
	
							if ( !(nextObj instanceof NdsHold)) {
									throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							oValue = (NdsHold)nextObj;
							jndiValues.addElement(
								HoldFacade.createValueList(
								((NdsHold)oValue).getObjectName(),
								((NdsHold)oValue).getAmount()));
						}
						break;
					case NDSSyntax.SYN_INTERVAL_ID:
						oValue = null;
						while (values.hasMoreElements()) {
							Object nextObj = values.nextElement();
							if ( !(nextObj instanceof NdsInterval)) {
								throw new NamingException(EngineResource.getString("UnknownValueType"));
							}
							// The interval is boxed as a Long for the factory.
							longValue = ((NdsInterval)nextObj).getInterval();
							oValue = new Long(longValue);
						
							jndiValues.addElement(((Syntax)NDSSyntax.SYN_INTERVAL).createValueComponent(oValue));
						}
						break;
					case 28:
						// no values are converted for this syntax
						break;
					// Any other syntax id is only traced, so the result has no values.
					default:
						Debug.traceDlg("NsobjectAdaptor.convertAttributeToNDSObjectAttribute: "
							+ "INVALID syntaxId= " + syntaxId);
						break;
				}
				// The checks below run only when at least one value was converted; otherwise the
				// empty attribute is returned as created.
				if ( jndiValues.size() > 0) {
					// If the definition is single-valued and the first converted value prints as
					// empty, the attribute is removed from the object and null is returned. A
					// failure of that removal is ignored. For example, adding "" to a
					// single-valued attribute removes it.
					Object obj = jndiValues.firstElement();
					//take care of blanks for single valued objects here so that
					//anything which could call setValue won't cause exceptions
					if ( dnsAttr.getAttributeDefinition().isSingleValued()
						&& (((ValueComponent)obj).toString().equals(""))) {
						try {
							dnsAttr = null;
							removeAttr(attribute.getID());
						} catch (Exception ex) {}
						break;
					}

					// Components that print as empty are skipped with a trace, so values "a", "",
					// "b" add two components.
					Enumeration valueEnum = jndiValues.elements();
					while( valueEnum.hasMoreElements() ) {
						obj = valueEnum.nextElement();
						if( ((ValueComponent)obj).toString().length() > 0 ) {
							dnsAttr.addComponent((ValueComponent)obj);
						} else {
							Debug.trace("NsobjectAdaptor: SKIPPING class= " +
								obj.getClass().getName());
						}
					}
				}
				break;  //drop down to return
			}
		} catch (NamingException nex) {
			// NamingExceptions, including UnknownValueType and the stream refusal, are re-thrown
			// as they are. Any other failure is wrapped with the ConvertAttrToNDS text.
			Debug.trace("\n\nNsobjectAdaptor.convertAttributeToNDSObjectAttribute: NamingException caught - re-throwing");
			throw nex;			
		} catch (Exception e) {
			Debug.traceException(e);
			Debug.traceDlg("DEBUG:NSObjectAdaptor:convertAttributeToNDSObjectAttribute error:"+e.toString());
			throw new NamingException(EngineResource.getString("ConvertAttrToNDS") + " " +
				(e instanceof SPIException ? e.getLocalizedMessage() : e.getMessage()));
		}
 		return(dnsAttr);
	}

	
	/**
	 * Convert an NDS value component to its corresponding JNDI value, based on
	 * the given syntax id.
	 * @param component a ValueComponent to be converted
	 * @param syntaxId the NDS syntax id of the component
	 * @return the JNDI value, or null for an unknown syntax
	 */

	private Object convertToJndiValue(ValueComponent component, int syntaxId)
		throws Exception
	{
		Object jndiValue = null;

		// Each case casts the component to the type its syntax stores: StringValue for strings,
		// LongValue for numbers, and a ValueList read through a facade for structured values. A
		// component of another type makes the cast throw to the caller.
		switch (syntaxId){

			case NDSSyntax.SYN_ACL_ID:
				ObjectACLFacade facade = new ObjectACLFacade((ValueList)component);
				jndiValue = new NdsObjectACL(facade.getProtectedAttrName(),facade.getSubjectName(),
									facade.getPrivileges());
				break;
			case NDSSyntax.SYN_BACKLINK_ID:
				BackLinkFacade backLinkFacade = new BackLinkFacade((ValueList)component);
				// NdsBackLink takes the remote id before the object name, the reverse of the
				// argument order used with the facade on writes.
				jndiValue = new NdsBackLink(backLinkFacade.getRemoteId(), backLinkFacade.getObjectName());
				break;
			case NDSSyntax.SYN_BOOLEAN_ID:
				boolean boolVal = ((BooleanValue)component).getValue();
				jndiValue = new NdsBoolean(boolVal);
				break;
			case NDSSyntax.SYN_CE_STRING_ID:
				String caseExactStr = ((StringValue)component).getValue();
				jndiValue = new NdsCaseExactString(caseExactStr);
				break;
			case NDSSyntax.SYN_CI_LIST_ID:
				CaseIgnoreListFacade  ciFacade = new CaseIgnoreListFacade((ValueList)component);
				jndiValue = new NdsCaseIgnoreList(ciFacade.getStrings());
				break;
			case NDSSyntax.SYN_CI_STRING_ID:
				String caseIgnoreStr = ((StringValue)component).getValue();
				jndiValue = new NdsCaseIgnoreString(caseIgnoreStr);
				break;
			case NDSSyntax.SYN_CLASS_NAME_ID:
				String className = ((StringValue)component).getValue();
				jndiValue = new NdsClassName(className);
				break;
			case NDSSyntax.SYN_COUNTER_ID:
				// the counter value is narrowed to int
				long counter = ((LongValue)component).getValue();
				// Values outside the int range wrap around; for example, 4294967297 becomes 1.
				jndiValue = new NdsCounter((int)counter);
				break;
			case NDSSyntax.SYN_DIST_NAME_ID:
				String distNameStr = ((StringValue)component).getValue();
				jndiValue = new NdsDistinguishedName(distNameStr);
				break;
			case NDSSyntax.SYN_EMAIL_ADD_ID:
				EmailAddressFacade emailFacade = new EmailAddressFacade((ValueList)component);
				jndiValue = new NdsEMailAddress(emailFacade.getType(), emailFacade.getAddress());
				break;
			case NDSSyntax.SYN_FAX_NUMBER_ID:
				// The fax value is given a one-element byte array holding zero as its third
				// argument. Only the number and the bit count come from the component.
				byte[] bytes = new byte[1];
				bytes[0] = (byte)0x00;
				FaxNumberFacade  faxFacade = new FaxNumberFacade((ValueList)component);
				jndiValue = new NdsFAXNumber(faxFacade.getTeleNumber(), faxFacade.getBits(), bytes);
				break;
			case NDSSyntax.SYN_HOLD_ID:
				HoldFacade holdFacade = new HoldFacade((ValueList)component);
				jndiValue = new NdsHold(holdFacade.getSubject(), holdFacade.getAmount());
				break;
			case NDSSyntax.SYN_INTEGER_ID:
				long intVal = ((LongValue)component).getValue();
				jndiValue = new NdsInteger(intVal);
				break;
			case NDSSyntax.SYN_INTERVAL_ID:
				long intervalValue = ((LongValue)component).getValue();
				jndiValue = new NdsInterval(intervalValue);
				break;
			case NDSSyntax.SYN_NET_ADDRESS_ID:
				NetAddressFacade netFacade = new NetAddressFacade((ValueList)component);
				jndiValue = new NdsNetAddress(netFacade.getAddressType(), netFacade.getAddress());
				break;
			case NDSSyntax.SYN_NU_STRING_ID:
				String numericStr = ((StringValue)component).getValue();
				jndiValue = new NdsNumericString(numericStr);
				break;
			case NDSSyntax.SYN_OCTET_LIST_ID:
				OctetListFacade octFacade = new OctetListFacade((ValueList)component);
				jndiValue = new NdsOctetList(octFacade.getOctets());
				break;
			case NDSSyntax.SYN_OCTET_STRING_ID:
				byte[] octetStr = ((HexValue)component).getValue();
				jndiValue = new NdsOctetString(octetStr);
				break;
			case NDSSyntax.SYN_PATH_ID:
				PathFacade pathFacade = new PathFacade((ValueList)component);
				jndiValue = new NdsPath(pathFacade.getType(),pathFacade.getVolume(), pathFacade.getPath()); 
				break;
			case NDSSyntax.SYN_POSTAL_ADDRESS_ID:
				PostalAddressFacade poFacade = new PostalAddressFacade((ValueList)component);
				jndiValue = new NdsPostalAddress(poFacade.getLines());
				break;
			case NDSSyntax.SYN_PR_STRING_ID:
				String printStr = ((StringValue)component).getValue();
				jndiValue = new NdsPrintableString(printStr);
				break;
			case NDSSyntax.SYN_REPLICA_POINTER_ID:
				// The result always holds exactly one network address, taken from the pointer's
				// single address hint.
				NdsNetAddress[] serv_list= new NdsNetAddress[1];
				ReplicaPointerFacade repPointer = new ReplicaPointerFacade((ValueList)component);
				serv_list[0] = new NdsNetAddress(repPointer.getNetworkAddressHint().getAddressType(),
								repPointer.getNetworkAddressHint().getAddress());
				jndiValue = new NdsReplicaPointer(repPointer.getServerName(),
							repPointer.getReplicaType(), repPointer.getReplicaNumber(), serv_list);
				break;
			case NDSSyntax.SYN_STREAM_ID:
				// The NdsStream is built around the stream before the close check, so when the
				// source is an NInputStream the returned wrapper holds an already closed stream.
				InputStream  stream = ((StreamValue)component).getValue();
				jndiValue = new NdsStream(stream);
				if (stream instanceof NInputStream) {
					// Only NInputStream sources are closed here
					stream.close();
				}
				break;
			case NDSSyntax.SYN_TEL_NUMBER_ID:
				String phoneStr = ((StringValue)component).getValue();
				jndiValue = new NdsTelephoneNumber(phoneStr);
				break;
			case NDSSyntax.SYN_TIME_ID:
				// A DateValue holds milliseconds and is divided down to whole seconds, dropping
				// any fraction; for example, 90500 ms becomes NdsTime(90). A LongValue is passed
				// to NdsTime unchanged.
				if (component instanceof DateValue) {
					long dateLong = ((DateValue)component).getMillis();
					jndiValue = new NdsTime(dateLong / 1000);
				} else {
					long longVal = ((LongValue)component).getValue();
					jndiValue = new NdsTime(longVal);
				}
				break;
			case NDSSyntax.SYN_TIMESTAMP_ID:
				TimeStampFacade timeFacade = new TimeStampFacade((ValueList)component);
				jndiValue = new NdsTimestamp(timeFacade.getSeconds(), timeFacade.getReplica(),
								timeFacade.getEvent());
				break;
			case NDSSyntax.SYN_TYPED_NAME_ID:
				TypedNameFacade typeFacade = new TypedNameFacade((ValueList)component);
				jndiValue = new NdsTypedName(typeFacade.getObject(), typeFacade.getLevel(),
								typeFacade.getInterval());
				break;
			case NDSSyntax.UNKNOWN_ID:
			// Unknown and unlisted syntaxes return null, which convertToJndiAttribute leaves out
			// of the attribute.
			default:
				break;
		}
 		return(jndiValue);
	}
	

	/**
	 * Makes nsAttr hold exactly the values of tmpObjectAttribute, in the order they are returned.
	 */
	private void modifyMachAttribute(ObjectAttribute nsAttr, ObjectAttribute tmpObjectAttribute)
		throws Exception {

		Enumeration oldVal = nsAttr.getValueComponents();
		Enumeration newVal = tmpObjectAttribute.getValueComponents();

		// Unless both sides hold exactly one value, all old values are removed and the new ones
		// appended. For example, two old values and one new value end as just the new one.
		if ( nsAttr.getComponentCount() != 1 || tmpObjectAttribute.getComponentCount() != 1 ) {
			nsAttr.removeAllComponents();
			while (newVal.hasMoreElements()) {
				nsAttr.addComponent((ValueComponent)newVal.nextElement());
			}
		} else {   //one value on both sides: replace it in place
			nsAttr.replaceComponent((ValueComponent)oldVal.nextElement(),
				(ValueComponent)newVal.nextElement());
		}
	}

	/**
	 * Returns the attribute's syntax id for this object, or 0 when the definition cannot be read.
	 * A definition that itself reports 0 is traced the same way, so callers cannot tell the two
	 * cases apart.
	 */
	public int getNdsAttrSyntax(String attrName) {
		NDSAttributeDefinition attr;
		int result = 0;
		ObjectEntry oe = null;
		try {
			oe = nsobject.getObjectEntry();
			attr = (NDSAttributeDefinition)
				((AdminNamespace)nsNDS).getAttributeDefinition(oe,attrName);
			result = attr.getSyntax().getId();
			if (result == 0) {
				String errOut = "\n*** NsobjectAdaptor.getNdsAttrSyntax: "
				+ "attrId= " + attrName
				+ "\n Unable to read syntax "
				+ "... mapping from Flaim to NDS will not work";
				Debug.trace(errOut);
			}
		} catch (Exception ex) {
			String errOut = "NsobjectAdaptor.getNdsAttrSyntax: "
				+ "attrId= " + attrName
				+ "\n Exception: ex= " + ex;
			Debug.trace(errOut);
			Debug.traceException(ex);
		}
		return result;
	}

}
