/*
 * Maps a directory reached through the snapin's initial context onto a tree of console ObjectEntry
 * objects: one root system entry, domains below it, post offices below domains, and leaf objects
 * such as users, groups, resources and agents below those. Each browse call parses the parent's
 * full name and drops its first (system) component. getEnum then picks a search shape from the
 * parent and child type names. searchResultToOE, toRealClass and createObjectEntry turn each
 * SearchResult into an entry, reclassifying records as external types from their DN attribute and
 * their ancestors. Container entries are cached in the caller-supplied oeHash under domain, host
 * or domain.host keys, and static helpers convert entries to NDS entries or set aside the types
 * isFlaimOnly lists.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.NotAContainerException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectNotFoundException;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;

import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;

public class GwNamespace 
	implements FDocConst
{
	/**
	 * String forms of the numeric attribute IDs from FDocConst, used as attribute names when
	 * requesting and reading attributes through JNDI.
	 */
	private static final String DN = String.valueOf(ATTR_DN);
	private static final String EXT_ENTITY = String.valueOf(ATTR_EXT_ENTITY);
	private static final String DOM_TYPE = String.valueOf(ATTR_DOM_TYPE);
	private static final String DIST_LIST_TYPE = String.valueOf(ATTR_DIST_LIST_TYPE);

	/**
	 * Values for mode: in HIER, getChildren loads the parent's child containers before applying
	 * the type filters.
	 */
	public static final int FLAT = 0;
	public static final int HIER = 1;
	/**
	 * Values for userSort; they only change the index and attribute list getUserLevelEnum uses for
	 * user searches.
	 */
	public static final int SORTBYID = 0;
	public static final int SORTBYFIRST = 1;
	public static final int SORTBYLAST = 2;
	public static final int SORTBYUSER = 3;
	public static final int SORTBYFID = 4;
	private static final Resource2 res = Resource2.getInstance();
	private static final String defaultSysName = res.getString("GroupWiseSystem");
	
	/**
	 * Holds exactly one root entry, built in the constructor; every lookup that needs the root
	 * calls getRoot() on its element 0.
	 */
	private ObjectEntry[] oeFlatInitialArray;
	private int		 userSort=SORTBYID;
	private Shell shell;
	private int mode;
	private NamespaceSnapin ns;
	/**
	 * Cache of container entries owned by the caller and passed in; keys are domain names, host
	 * names or "domain.host" strings, filled by getObjectEntry, getContainerObjectEntry and
	 * searchResultToOE.
	 */
	private Hashtable oeHash;
	
	public GwNamespace(Shell shell, int in_mode, Hashtable in_oeHash, NamespaceSnapin ns)
	{
		String sysName = defaultSysName;
		this.shell = shell;
		mode = in_mode;
		this.ns = ns;
		oeHash = in_oeHash;
		
		// The current system name is used only for a hierarchical namespace with a live initial
		// context; otherwise, or if it is null, the resource default stands.
		if(ns instanceof GwHierNamespace && GWServiceSnapin.hasInitialContext())
		{
			sysName = GWServiceSnapin.getCurrentSystemName();
			if (sysName==null)
				sysName = defaultSysName;
		}
		// Dots become commas before the name labels the root entry, e.g. "sys.a" becomes "sys,a".
		sysName = sysName.replace('.', ',');
		oeFlatInitialArray = new ObjectEntry[]{new ObjectEntry(sysName, new 
			ObjectType("SystemRecDirContext", ns, true))};
	}
	
	public ObjectEntry[] getInitialObjectEntries()
	{
		return oeFlatInitialArray;
	}
	
	/**
	 * The oe argument is not consulted; the same twenty types are always returned, and their
	 * container flags agree with isContainer.
	 */
	public ObjectType[] getObjectTypes(ObjectEntry oe)
	{
		return new ObjectType[]{new ObjectType("SystemRecDirContext", ns, true),
			new ObjectType("DomainDirContext", ns, true),
			new ObjectType("PostOfficeDirContext", ns, true),
			new ObjectType("GatewayDirContext", ns, false),
			new ObjectType("MTADirContext", ns, false),
			new ObjectType("POADirContext", ns, false),
			new ObjectType("UserDirContext", ns, false),
			new ObjectType("EntityDirContext", ns, false),
			new ObjectType("ResourceDirContext", ns, false),
			new ObjectType("GroupDirContext", ns, false),
			new ObjectType("LibraryDirContext", ns, false),
			new ObjectType("NicknameDirContext", ns, false),
			new ObjectType("ExternalDomainDirContext", ns, true),
			new ObjectType("ExternalPostOfficeDirContext", ns, true),
			new ObjectType("ExternalMTADirContext", ns, false),
			new ObjectType("ExternalPOADirContext", ns, false),
			new ObjectType("ExternalUserDirContext", ns, false),
			new ObjectType("ExternalResourceDirContext", ns, false),
			new ObjectType("ExternalGroupDirContext", ns, false),
			new ObjectType("ExternalGatewayDirContext", ns, false)
		};
	}

	/**
	 * Returns only container children: domains under the system, post offices under a domain,
	 * external post offices under an external domain. Returns null for a null parent, a parse
	 * failure, or when nothing is found.
	 */
	public ObjectEntryEnumeration getChildContainers
		(ObjectEntry parent, ResultModifier m)
		throws NotAContainerException {
		if(parent == null)
			return null;
		if(!parent.getObjectType().isContainer())
			throw new NotAContainerException();
		Vector v = new Vector();
		Name n = null;
		try
		{
			NameParser np = new GwNameParser();
			n = np.parse(parent.getFullName());
			// The first component is the root system entry's name; the searches below are keyed by
			// the remaining domain and post office parts.
			n.remove(0); 
		}
		catch (NamingException nex){
			Debug.traceException(nex);
			return null;
		}
		try
		{
			String parentType = parent.getObjectType().getName();
			if(parentType.equals("SystemRecDirContext"))
			{
				// Domains are searched with the root name passed as null, and flag true adds no DN
				// filter for internal domains.
				NamingEnumeration ne = getEnum(null, parentType, "DomainDirContext", true);
				loadVectorFromEnum(v, parent, ne, "DomainDirContext");
			}
			else if(parentType.equals("DomainDirContext"))
			{
				// Post offices under an internal domain are searched with flag false, which adds a
				// DN filter only when n is empty; with a domain name in n the domain restriction
				// is used instead.
				NamingEnumeration ne = getEnum(n, parentType, "PostOfficeDirContext", false);
				loadVectorFromEnum(v, parent, ne, "PostOfficeDirContext");
			}
			else if(parentType.equals("ExternalDomainDirContext"))
			{
				NamingEnumeration ne = getEnum(n, parentType, "ExternalPostOfficeDirContext", true);
				loadVectorFromEnum(v, parent, ne, "ExternalPostOfficeDirContext");
			}
		}
		catch (NamingException e) 
		{
			Debug.trace("GwNamespace:getChildContainers: exception"+e.toString());
			Debug.traceException(e);
		}
		if (!v.isEmpty())
		{
			return new DefaultObjectEntryEnumeration(v);
		}
		return null;
	}
	


	/**
	   Returns the children of the given container that match the type filters
	   of the modifier. In HIER mode the child containers are loaded first.
	*/
	public ObjectEntryEnumeration getChildren(ObjectEntry parent, ResultModifier m)
		throws NotAContainerException  {
		if(parent == null)
			return null;
		if(!parent.getObjectType().isContainer())
			throw new NotAContainerException();
		Vector v = new Vector();
		Name n = null;
		try
		{
			NameParser np = new GwNameParser();
			n = np.parse(parent.getFullName());
			n.remove(0); //drop the system name
		}
		catch (NamingException nex){
			Debug.traceException(nex);
			return null;
		}
		try
		{
			String[] filters = getFiltersFromModifier(m);
			if (filters!=null && filters.length!=0)
			{
				// These flags stop the filter loop from repeating a search already made in HIER
				// mode for the container level of this parent.
				boolean domLoaded = false;
				boolean poLoaded = false;
				String parentType = parent.getObjectType().getName();

				if (mode == HIER)
				{
					if(parentType.equals("SystemRecDirContext"))
					{
						domLoaded = true;
						NamingEnumeration ne = getEnum(null, parentType, "DomainDirContext", true);
						loadVectorFromEnum(v, parent, ne, "DomainDirContext");
					}
					else if(parentType.equals("DomainDirContext"))
					{
						poLoaded = true;
						NamingEnumeration ne = getEnum(n, parentType, "PostOfficeDirContext", false);
						// Example: HIER mode, parent DomainDirContext, filters {UserDirContext}:
						// post offices are loaded here, poLoaded becomes true, and the loop below
						// makes no further search for this parent.
						loadVectorFromEnum(v, parent, ne, "PostOfficeDirContext");
					}
					else if(parentType.equals("ExternalDomainDirContext"))
					{
						poLoaded = true;
						NamingEnumeration ne = getEnum(n, parentType, "ExternalPostOfficeDirContext", true);
						loadVectorFromEnum(v, parent, ne, "ExternalPostOfficeDirContext");
					}
				}

				for (int i = 0; i < filters.length; i++)
				{
					String childType = filters[i];

					if(parentType.equals("SystemRecDirContext"))
					{
						if (!domLoaded)
						{
							// In FLAT mode the system parent searches each filter type across the
							// whole system; n is empty here, so no domain or host restriction is
							// applied.
							NamingEnumeration ne = getEnum(n, parentType, childType, true);
							loadVectorFromEnum(v, parent, ne, childType);
						}
					}
					else if(parentType.equals("DomainDirContext")||parentType.equals("ExternalDomainDirContext"))
					{
						if (!poLoaded)
						{
							// flag is true in FLAT mode and false in HIER mode; getEnum's search
							// helpers add a DN filter only when flag is false (or the type is one
							// isFlaimOnly lists).
							NamingEnumeration ne = getEnum(n, parentType, childType, (mode == FLAT)? true: false);
							loadVectorFromEnum(v, parent, ne, childType);
						}
					}
					else if(parentType.equals("PostOfficeDirContext")||parentType.equals("ExternalPostOfficeDirContext"))
					{
						NamingEnumeration ne = getEnum(n, parentType, childType, (mode == FLAT)? true: false);
						loadVectorFromEnum(v, parent, ne, childType);
					}
				}
			}
		}
		catch (Exception e) 
		{
			Debug.trace("GwNamespace:getChildren: exception"+e.toString());
			Debug.traceException(e);
		}
		return new DefaultObjectEntryEnumeration(v);
	}
	
	public NamingEnumeration getChildrenVirtualList(ObjectEntry parent, String vlFilter)
		throws NotAContainerException 
	{
		return getChildrenVirtualList(parent, vlFilter, null);
	}
	
	/**
	 * Searches the given child type (vlFilter) directly under the parent with flag true, appending
	 * extraAttrs to the attributes each result carries; returns null when getEnum has no search
	 * for that parent and child pair or there is no initial context.
	 */
	public NamingEnumeration getChildrenVirtualList
		(ObjectEntry parent, String vlFilter, String[] extraAttrs)
		throws NotAContainerException 
	{
		if(parent == null)
		{
			Debug.trace("getChildren>null parent");
			return null;
		}
		if(!parent.getObjectType().isContainer())
			throw new NotAContainerException();
		Name n = null;
		try
		{
			NameParser np = new GwNameParser();
			n = np.parse(parent.getFullName());
			n.remove(0); //drop the system name
		}
		catch (NamingException nex){
			Debug.traceException(nex);
			return null;
		}
		String parentType = parent.getObjectType().getName();
		return getEnum(n, parentType, vlFilter, true, extraAttrs);
	}
	
	/** getFullName
	 * Builds the full name of the entry from its parent's full name
	 * and its own name.
	 * Returns an empty string on error.
	 */ 

	public String getFullName(ObjectEntry oe) {
		String ret = "";		
		String myName = oe.getName(); 
		if (oe.getParent() == null) //its formatted already
		{
			ret = myName;
		}
		else
		{
			String parentName = oe.getParent().getFullName();
			if (parentName.equals(""))
			{
				ret = myName;
			}
			else
			{
				try
				{
					NameParser np = new GwNameParser();
					Name pName = np.parse(parentName);
					Name cName = np.parse(myName);
					pName.addAll(cName); 
					ret = pName.toString(); 
				}
				catch (NamingException nex){
					Debug.traceException(nex);
				}
			}
		}

		return ret;
	}

	/**
	 * Any exception, including a missing entry, is traced and turned into null, so callers cannot
	 * tell a missing object from a failure.
	 */
	public ObjectEntry getObjectEntry(GwDirContext gwctx)
	{
		try
		{
			return getObjectEntry(gwctx.getNameInNamespace());
		}
		catch (Exception e)
		{ 
			Debug.trace("GwNamespace.getObjectEntry(gwCtx): ex= "+e);
			Debug.traceException(e);
		}
		return null;
	}
	
	/**
	 * Resolves a name one component at a time from the root, each step calling
	 * getObjectEntry(parent, name) under the entry found for the previous component. One-component
	 * names are served from and stored in oeHash. A parse failure returns null, while a missing
	 * component raises ObjectNotFoundException from the per-component lookup.
	 */
	public ObjectEntry getObjectEntry(String fullName) throws ObjectNotFoundException
	{
		ObjectEntry oe = getInitialObjectEntries()[0].getRoot();
		try
		{
			NameParser np = new GwNameParser();
			Name n = np.parse(fullName);
			int m = n.size();
			if (m==1)
			{
				ObjectEntry cont = getOE(n.get(0));
				if (cont != null)
				{
					return cont;
				}
			}
			for(int j = 0; j < m; j++)
			{
				String nextName = n.get(j);
				oe = getObjectEntry(oe, nextName);
			}
			// Only single-component results are cached, matching the single-component cache check
			// above.
			if (m==1 && oe != null)
				putOE(n.get(0), oe);
			return oe;
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return null;
	}

	/**
	 * Returns the root when the parent is null or has an empty full name and the parent itself
	 * when name is empty, and null without an initial context or when the name cannot be parsed.
	 */
	public ObjectEntry getObjectEntry(ObjectEntry parent, String name)
		throws ObjectNotFoundException
	{
		ExtendedDirContext gwctx = GWServiceSnapin.getInitialContext();
		if(gwctx == null)
		{
			return null;
		}
		if(parent == null || parent.getFullName().equals(""))
		{
			return getInitialObjectEntries()[0].getRoot();
		}
		if (name == null || name.equals(""))
		{
			return parent;
		}
		String fqn	= null;
		ObjectEntry oe = null;
		try
		{
			NameParser np = new GwNameParser();
			Name pName = np.parse(parent.getFullName());
			Name cName = np.parse(name);
			pName.addAll(cName); 
			// Dropping the system component gives the path the initial context understands, e.g.
			// root "sys" plus "dom1" becomes "dom1".
			pName.remove(0);
			fqn	= pName.toString(); 
		}
		catch (NamingException nex){
			Debug.traceException(nex);
			return null;
		}

		try
		{
			ExtendedDirContext ctx = (ExtendedDirContext) gwctx.getObject(fqn);

			// the type is the last part of the context's class name
			StringTokenizer st = new StringTokenizer(ctx.getClass().getName(), ".");
			String typeName = null;
			while(st.hasMoreTokens())
				typeName = st.nextToken();
			if (typeName == null)
				return null;

			String[] attrArray;
			// Besides DN, which toRealClass checks for presence, each type asks only for the
			// attribute toRealClass or createObjectEntry reads for it.
			if (typeName.equals("UserDirContext") || typeName.equals("EntityDirContext"))
				attrArray = new String[] {DN, EXT_ENTITY};
			else if (typeName.equals("DomainDirContext"))
				attrArray = new String[] {DN, DOM_TYPE};
			else if (typeName.equals("GroupDirContext"))
				attrArray = new String[] {DN, DIST_LIST_TYPE};
			else
				attrArray = new String[] {DN};
			Attributes attrs = ctx.getAttributes("", attrArray);

			String realType = toRealClass(typeName, parent, attrs);
			boolean isCont = isContainer(realType);
			ObjectType ot = new ObjectType(realType, ns, isCont);
			// createObjectEntry chooses the entry class from the class-derived typeName, while the
			// ObjectType carries the refined type, e.g. a DomainDirContext refined to
			// ExternalDomainDirContext still becomes a DomainObjectEntry.
			return createObjectEntry(typeName, attrs, name, ot, parent);
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
			if(e instanceof NameNotFoundException)
				throw new ObjectNotFoundException();
		}
		return null;
	}

	/**
	 * Running totals in milliseconds for the phases of getContainerObjectEntry, with count the
	 * number of lookups that found a match; they are averaged and printed on each such lookup.
	 */
	long t1b = 0L;
	long t2b = 0L;
	long t3b = 0L;
	long t4b = 0L;
	int count = 0;
	
	/**
	 * Finds a domain (no host) or a post office (host set) by name, caching it under the host name
	 * or the domain name. A post office's parent is resolved first by a recursive call with a Dho
	 * carrying only the domain, so its domain is cached too. Returns null without an initial
	 * context, when the search finds nothing, or on a naming error.
	 */
	public ObjectEntry getContainerObjectEntry(Dho dho)
		throws ObjectNotFoundException
	{
		NamingEnumeration ne;
		ObjectType ot; 
		DirContext gwctx = GWServiceSnapin.getInitialContext();
		if(gwctx == null)
		{
			return null;
		}
		ObjectEntry oe = null;
		ObjectEntry parent = null;
		try
		{
			String hostName = dho.getHost();
			String key;
			// The cache key is also the new entry's name, so a post office entry is named by its
			// host alone.
			if (hostName.length()>0)
				key = hostName;
			else
				key = dho.getDomain();
			oe = getOE(key);
			if (oe != null)
				return oe;
			
			String objType;
			if (hostName.length()>0)
			{
				objType = "PostOfficeDirContext";
				Dho dom = new Dho();
				dom.setDomain(dho.getDomain());
				parent = getContainerObjectEntry(dom);
			}
			else
			{
				objType = "DomainDirContext";
				parent = getInitialObjectEntries()[0].getRoot();
			}

			long startTime = new Date().getTime();

			String[] attrArray = new String[] {DN};

			long attrTime = new Date().getTime();

			Attributes attrs = new BasicAttributes();
			// The post office search restricts by host name, domain name and a name type of 1, the
			// same name type getPOLevelEnum passes for post offices; the domain search restricts
			// by domain name only.
			if (hostName.length()>0)
			{
				attrs.put("Search Index", new Integer(256));
				attrs.put("Search New Record Type", new Integer(122));
				attrs.put(String.valueOf(ATTR_HOST_NAME), dho.getHost());
				attrs.put(String.valueOf(ATTR_DOM_NAME), dho.getDomain());
				attrs.put(String.valueOf(ATTR_NAME_TYPE), 
									new Integer(1));
			}
			else
			{
				attrs.put("Search Index", new Integer(232));
				attrs.put("Search New Record Type", new Integer(101));
				attrs.put(String.valueOf(ATTR_DOM_NAME), dho.getDomain());
			}

			ne = gwctx.search("", attrs, attrArray);

			// Only the first match is used; the parent resolved above is passed to toRealClass, so
			// a post office under an external domain becomes an external post office.
			if (ne.hasMore())
			{
				SearchResult sr = (SearchResult)ne.next(); 
				attrs = sr.getAttributes();

				long searchTime = new Date().getTime();

				String typeName = toRealClass(objType, parent, attrs);
				boolean isCont = isContainer(typeName);
				ot = new ObjectType(typeName, ns, isCont);
				oe = new ObjectEntry(key, ot, parent);
				putOE(key, oe);
			
				long doneTime = new Date().getTime();
				t1b += attrTime - startTime;
				t2b += searchTime - attrTime;
				t3b += doneTime - searchTime;
				count++;
				double time1 = (double)t1b/count;
				double time2 = (double)t2b/count;
				double time3 = (double)t3b/count;
				System.out.println("container time: "+time1+", "+time2+", "+time3);
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return oe;
	}
	
	
	/**
	 * Splits a collection in two: element 0 holds NDS entries converted from the input, element 1
	 * holds the entries isFlaimOnly lists, unconverted. Entries whose conversion returns null are
	 * dropped, and a ConversionException from any entry ends the whole call.
	 */
	public static ObjectEntryCollection[] convertToNDS
		(Shell shell, ObjectEntryCollection oec)
		throws ConversionException
	{
		ObjectEntryCollection[] ret = new ObjectEntryCollection[2];
		DefaultObjectEntryCollection newOec = new DefaultObjectEntryCollection();
		ret[0] = newOec;
		DefaultObjectEntryCollection flaimOnlyOec = new DefaultObjectEntryCollection();
		ret[1] = flaimOnlyOec;
		
		for(ObjectEntryEnumeration en = oec.elements(); en.hasMoreElements();)
		{
			ObjectEntry gwoe = en.next();
			if(GwNamespace.isFlaimOnly(gwoe))
			{
				flaimOnlyOec.addEntry(gwoe, false);
			}
			else
			{
				ObjectEntry ndsoe = convertToNDS(gwoe);
				if(ndsoe != null)
				{
					newOec.addEntry(ndsoe, false);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Reads the tree name from the entry's first unrooted component (its domain) and the DN from
	 * its full unrooted path, logs into that tree through the NDS namespace snapin, then looks up
	 * "treeName/dn". Every missing piece raises a ConversionException with a resource message.
	 */
	public static ObjectEntry convertToNDS(ObjectEntry oe)
		throws ConversionException
	{
		String treeName = null;
		String dn = null;
		Shell shell = MainShell.getInstance();
		try
		{
			NDSNamespace ndsns = null;
			NameParser np = new GwNameParser();
			Name n = np.parse(oe.getFullName());
			n.remove(0); //blow away System object
			ExtendedDirContext gwctx = GWServiceSnapin.getInitialContext();
			if(gwctx == null)
				throw new ConversionException(null, res.getString("InitialContext"));
			// When only the system component was present, the tree attribute is read with an empty
			// name.
			treeName = (String)FlaimUtils.getAttrValueOfObject(gwctx, n.size()>0?n.get(0):"", String.valueOf(ATTR_NDS_TREE));
			if(treeName == null)
				throw new ConversionException(oe, res.getString("NoTree"));
			dn = (String)FlaimUtils.getAttrValueOfObject(gwctx, n.toString(), String.valueOf(ATTR_DN));
			
			if(dn == null)
				throw new ConversionException(oe, res.getString("NoDN"));
			ndsns = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
			if(ndsns == null)
				throw new ConversionException(null, res.getString("NDSNamespace"));
			ObjectEntry treeoe = 
				GWServiceSnapin.getTreeOEWithLogin(ndsns, treeName);
			if(treeoe == null)
				throw new ConversionException(oe, res.getString("NoTreeLogin")+"  "+ treeName+".");
			
			return ndsns.getObjectEntry(treeoe.getName()+"/"+dn);
        }
        catch (UniqueSPIException e)
        {
            /* Put "no nds" message for error code -601 */
            String error = null;
            // Both branches prefix the tree and DN, shown as the Blank resource string when not
            // yet read, so the message reports how far the lookup got.
            if (e.getErrorCode() == -601)
            {
                error = res.getString("TreeLabel") + " " 
                        + (treeName == null ? res.getString("Blank") : treeName)
                        + "  " + res.getString("DNLabel") + " "
                        + (dn == null ? res.getString("Blank") : dn) + ".  "
                        + res.getString("NoNDS");
            }
            else
            {
                error = res.getString("TreeLabel") + " "
                    + (treeName == null ? res.getString("Blank") : treeName)
                + "  " + res.getString("DNLabel") + " "
                + (dn == null ? res.getString("Blank") : dn) + ".  "
                        + e.getLocalizedMessage();
            }
            throw new ConversionException(oe, error);
        }
		catch (SPIException e)
		{
			String exceptionMsg = res.getString("TreeLabel") + " "
						+ (treeName == null ? res.getString("Blank") : treeName) 
						+ "  " + res.getString("DNLabel") + " " 
						+ (dn == null ? res.getString("Blank") : dn) + ".  " 
						+ e.getLocalizedMessage();
			throw new ConversionException(oe, exceptionMsg);
		}
		catch (NamingException e)
		{
			throw new ConversionException(oe, e.getMessage());
		}
		catch (SnapinException e)
		{
			throw new ConversionException(oe, e.getMessage());
		}
	}
	
	/**
	 * True for the nine types listed below: every external type plus nicknames; convertToNDS
	 * routes these into its second collection instead of converting them.
	 */
	public static boolean isFlaimOnly(ObjectEntry oe)
	{
		String type = oe.getTypeName();
		return isFlaimOnly(type);
	}
	
	public static boolean isFlaimOnly(String type)
	{
		if(	type.equals("ExternalDomainDirContext") ||
			type.equals("ExternalPostOfficeDirContext") ||
			type.equals("ExternalMTADirContext") ||
			type.equals("ExternalPOADirContext") ||
			type.equals("ExternalResourceDirContext") ||
			type.equals("ExternalUserDirContext") ||
			type.equals("ExternalGroupDirContext") ||
			type.equals("ExternalGatewayDirContext") ||
			type.equals("NicknameDirContext"))
			return true;
		return false;
	}
	
	/**
	 * NDS entries delegate to their own namespace; other entries lose their first (system)
	 * component, and a parse failure yields an empty string.
	 */
	public static String getUnrootedName(ObjectEntry oe)
	{
		if(oe.getNamespaceUniqueID().equals(NDSNamespace.name))
		{
			return (((NDSNamespace)oe.getNamespace()).getUnrootedName(oe));
		}
		else
		{
			String unrootedName = "";
			NameParser np = new GwNameParser();
			try
			{
				Name n = np.parse(oe.getFullName());
				n.remove(0);
				unrootedName = n.toString();
			}
			catch (NamingException nex){}
			return unrootedName;
		}
	}
	
	/**
	 * Matches the five types that getObjectTypes marks as containers.
	 */
	private static boolean isContainer(String typeName)
	{
		if(typeName.equals("SystemRecDirContext") || 
		   typeName.equals("DomainDirContext") || 
		   typeName.equals("PostOfficeDirContext") || 
		   typeName.equals("ExternalDomainDirContext") || 
		   typeName.equals("ExternalPostOfficeDirContext"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * A null enumeration, which the search helpers return when there is no initial context, no
	 * matching search or a failed search, adds nothing. The loop stops at a null result and closes
	 * the enumeration when it finishes.
	 */
	private void loadVectorFromEnum(Vector v, ObjectEntry parent, NamingEnumeration ne, String childType)
		throws NamingException
	{
		if (ne == null)
			return;
		while(ne.hasMoreElements())
		{
			SearchResult sr = (SearchResult)ne.next();
			if (sr == null)
				break;
			ObjectEntry oe = searchResultToOE(parent, sr, childType);
				v.addElement(oe);
		}
		ne.close();
	}
	long t1 = 0;
	long t2 = 0;
	long t3 = 0;
	long t4 = 0;
	long t5 = 0;

	/**
	 * Builds the entry for one search result. The parent argument is not consulted: the real
	 * parent is looked up from the record's domain and host attributes, falling back to the root
	 * when no domain attribute is present. Conversion errors are traced and give null.
	 */
	public ObjectEntry searchResultToOE(ObjectEntry parent, SearchResult sr, String childType)
		throws NamingException
	{
		ExtendedDirContext gwctx = GWServiceSnapin.getInitialContext();
		if (gwctx == null)
			return null;
		if (sr == null)
			return null;
		
		Attributes attrs = sr.getAttributes();
		
		Attribute domain = attrs.get(String.valueOf(ATTR_DOM_NAME));
		Attribute host = attrs.get(String.valueOf(ATTR_HOST_NAME));
		
		ObjectEntry oe = getInitialObjectEntries()[0].getRoot();
		String recId = sr.getName();
		
		if (domain != null)
		{
			String dom = (String)domain.get();
			if (host != null)
			{
				String hst = (String)host.get();
				// Example: domain "dom1", host "po1", name "user1" gives recId "dom1.po1.user1"
				// for the trace message and container key "dom1.po1".
				recId = dom+"."+hst+"."+sr.getName();
				String containerName = dom+"."+hst;
				oe = getOE(containerName);
				if (oe == null)
				{
					try
					{
						oe = getObjectEntry(containerName);
						if (oe != null)
						{
    						putOE(containerName, oe);
						}
					}
					catch (ObjectNotFoundException e)
					{
						Debug.trace(e.getMessage()+": "+containerName);
					}
				}
			}
			else
			{
				// A domain-level record's container is the domain itself; it is not stored here,
				// but getObjectEntry caches one-component names itself.
				recId = dom+"."+sr.getName();
				String containerName = dom;
				oe = getOE(containerName);
				if (oe == null)
				{
					try
					{
						oe = getObjectEntry(containerName);
					}
					catch (ObjectNotFoundException e)
					{
						Debug.trace(e.getMessage()+": "+containerName);
					}
				}
			}
		}

		ObjectEntry oeChild = null;
		try
		{
			String typeName = toRealClass(childType, oe, attrs);

			boolean isCont = isContainer(typeName);
			ObjectType oot = new ObjectType(typeName, ns, isCont);
			oeChild = createObjectEntry(childType, attrs, sr.getName(), oot, oe);
		}
		catch (Exception ex)
		{
			Debug.trace("Exception retrieving flaimobject "+recId+".  "+ex.toString());
		}

		return oeChild;
	}

	/**
	 * typeName is the type the search asked for, before toRealClass refinement; domains and groups
	 * get subclasses that carry their type attribute, defaulting to 0 for domains and 1 for groups
	 * when the attribute is absent.
	 */
	private ObjectEntry createObjectEntry(String typeName, 
											Attributes attrs, 
											String name, 
											ObjectType ot, ObjectEntry parent)
	{
		if(typeName.equals("DomainDirContext"))
		{
			int domType = 0;
			try
			{
				Attribute typeAttr = attrs.get(DOM_TYPE);
				if (typeAttr != null)
					domType = ((Integer)typeAttr.get()).intValue();
			}
			catch(NamingException e)
			{
				Debug.traceException(e);
			}
			return new DomainObjectEntry(name, ot, parent, domType);
		}
		else if (typeName.equals("GroupDirContext"))
		{
			int groupType = 1;
			try
			{
				Attribute typeAttr = attrs.get(DIST_LIST_TYPE);
				if (typeAttr != null)
					groupType = ((Integer)typeAttr.get()).intValue();
			}
			catch(NamingException e)
			{
				Debug.traceException(e);
			}
			return new GroupObjectEntry(name, ot, parent, groupType);
		}
		else
		{
			return new ObjectEntry(name, ot, parent);
		}
	}
	
	/**
	 * Refines a requested type from the record's attributes and ancestors. Without a DN attribute,
	 * each internal type maps to its external counterpart and other types pass through. With a DN,
	 * a type becomes external when the needed parent or grandparent is missing or the domain above
	 * it is external. Example: UserDirContext with DN under a post office under an internal domain
	 * and EXT_ENTITY 1 becomes EntityDirContext.
	 */
	private String toRealClass(String typeName, ObjectEntry parent, Attributes attrs)
	{
		ObjectEntry grandParent;
		if(attrs.get(DN) != null)
		{
			if (typeName.equals("UserDirContext") || typeName.equals("EntityDirContext"))
			{
				grandParent = null;
				if(parent != null)
					grandParent = parent.getParent();
				// Users and entities sit two levels down, so the grandparent is the domain whose
				// type decides whether they are external.
				if(parent != null && grandParent != null && 
					!grandParent.getTypeName().equals("ExternalDomainDirContext"))
				{
					if(attrs != null)
					{
						Attribute typeAttr = attrs.get(EXT_ENTITY);
						if (typeAttr != null)
						{
							try
							{
								int domtype = ((Integer)typeAttr.get()).intValue();
								if (domtype == 1)
									typeName = "EntityDirContext";
							}
							catch (NamingException e)
							{
								Debug.traceException(e);
							}
						}
					}
				}
				else
					typeName = "ExternalUserDirContext";
			}
			else if(typeName.equals("PostOfficeDirContext"))
			{
				// Post offices, MTAs and gateways sit directly under a domain, so only the parent
				// is checked.
				if(parent == null || parent.getTypeName().equals("ExternalDomainDirContext"))
				{
					typeName = "ExternalPostOfficeDirContext";
				}
			}
			else if(typeName.equals("MTADirContext"))
			{
				if(parent == null || parent.getTypeName().equals("ExternalDomainDirContext"))
				{
					typeName = "ExternalMTADirContext";
				}
			}
			else if(typeName.equals("POADirContext"))
			{
				grandParent = null;
				if(parent != null)
					grandParent = parent.getParent();
				if(parent == null || grandParent == null || grandParent.getTypeName().equals("ExternalDomainDirContext"))
				{
					typeName = "ExternalPOADirContext";
				}
			}
			else if(typeName.equals("ResourceDirContext"))
			{
				grandParent = null;
				if(parent != null)
					grandParent = parent.getParent();
				if(parent == null || grandParent == null || grandParent.getTypeName().equals("ExternalDomainDirContext"))
				{
					typeName = "ExternalResourceDirContext";
				}
			}
			else if(typeName.equals("GroupDirContext"))
			{
				grandParent = null;
				if(parent != null)
					grandParent = parent.getParent();
				if(parent == null || grandParent == null || grandParent.getTypeName().equals("ExternalDomainDirContext"))
				{
					typeName = "ExternalGroupDirContext";
				}
			}
			else if(typeName.equals("GatewayDirContext"))
			{
				if(parent == null || parent.getTypeName().equals("ExternalDomainDirContext"))
				{
					typeName = "ExternalGatewayDirContext";
				}
			}
		}
		else
		{
			if(typeName.equals("DomainDirContext"))
			{
				typeName = "ExternalDomainDirContext";
			}
			else if(typeName.equals("PostOfficeDirContext"))
			{
				typeName = "ExternalPostOfficeDirContext";
			}
			else if(typeName.equals("MTADirContext"))
			{
				typeName = "ExternalMTADirContext";
			}
			else if(typeName.equals("POADirContext"))
			{
				typeName = "ExternalPOADirContext";
			}
			else if(typeName.equals("ResourceDirContext"))
			{
				typeName = "ExternalResourceDirContext";
			}
			else if(typeName.equals("UserDirContext") || typeName.equals("EntityDirContext"))
			{
				typeName = "ExternalUserDirContext";
			}
			else if(typeName.equals("GroupDirContext"))
			{
				typeName = "ExternalGroupDirContext";
			}
			else if(typeName.equals("GatewayDirContext"))
			{
				typeName = "ExternalGatewayDirContext";
			}
		}
		return typeName;
	}

	/**
	 * Dispatches on the parent and child type names: domains under the system, post offices,
	 * gateways and MTAs under a domain or the system, and leaf objects at any parent. Any other
	 * pair gives null, which callers treat as no results.
	 */
	private NamingEnumeration getEnum(Name n, String pType, String cType, boolean flag)
	{
		return getEnum(n, pType, cType, flag, null);
	}
	
	private NamingEnumeration getEnum(Name n, String parentType, String childType, boolean flag, String[] extraAttrArray)
	{
		if((childType.equals("DomainDirContext") || childType.equals("ExternalDomainDirContext")) &&
			parentType.equals("SystemRecDirContext"))
		{
			return getDomainLevelEnum(childType, flag, extraAttrArray);
		}

		if((childType.equals("PostOfficeDirContext") || childType.equals("ExternalPostOfficeDirContext") ||
			childType.equals("GatewayDirContext") || childType.equals("ExternalGatewayDirContext") ||
			childType.equals("MTADirContext") || childType.equals("ExternalMTADirContext")) && 
			 (parentType.equals("DomainDirContext") || parentType.equals("ExternalDomainDirContext") ||
			 parentType.equals("SystemRecDirContext")))
		{
			// The subtype 1, 2 or 3 is passed to getPOLevelEnum as its name type value for post
			// offices and gateways; MTAs search without it.
			int subType = 0;
			
			if (childType.equals("PostOfficeDirContext") || childType.equals("ExternalPostOfficeDirContext"))	
				subType = 1;
			else if (childType.equals("GatewayDirContext") || childType.equals("ExternalGatewayDirContext"))	
				subType = 2;
			else if(childType.equals("MTADirContext") || childType.equals("ExternalMTADirContext"))
				subType = 3;
			
			if (subType != 0)
				return getPOLevelEnum(n, childType, subType, flag, extraAttrArray);
		}

		// This branch does not check the parent type, so leaf objects are searched under any
		// container, narrowed only by the domain and host parts of n.
		if(childType.equals("POADirContext") || childType.equals("ExternalPOADirContext") ||
			childType.equals("UserDirContext") || childType.equals("ExternalUserDirContext") ||
			childType.equals("GroupDirContext") || childType.equals("ExternalGroupDirContext") ||
			childType.equals("NicknameDirContext") ||  
			childType.equals("ResourceDirContext") || childType.equals("ExternalResourceDirContext") ||
			childType.equals("LibraryDirContext"))
		{
			int subType = 0;
			int objType = 0;
			
			if (childType.equals("POADirContext") || childType.equals("ExternalPOADirContext"))
			{
				subType = 2;
				objType = 117;
			}
			else if (childType.equals("UserDirContext") || childType.equals("ExternalUserDirContext"))
			{
				subType = 6;
				objType = 106;
			}
			else if (childType.equals("NicknameDirContext"))
			{
				subType = 3;
				objType = 107;
			}
			else if (childType.equals("GroupDirContext") || childType.equals("ExternalGroupDirContext"))
			{
				subType = 2;
				objType = 110;
			}
			else if (childType.equals("ResourceDirContext") || childType.equals("ExternalResourceDirContext"))
			{
				subType = 5;
				objType = 108;
			}
			else if (childType.equals("LibraryDirContext"))
			{
				subType = 11;
				objType = 133;
			}
			else
			{
				subType = 0;
				objType = 0;
			}
			
			// Each matched type sets both numbers nonzero, so this test only fails for types the
			// branch does not list.
			if (subType != 0 && objType != 0)
				return getUserLevelEnum(n, childType, subType, objType, flag, extraAttrArray);
		}

		return null;
	}
	
	private NamingEnumeration getDomainLevelEnum(String childType, boolean flag)
	{
		return getDomainLevelEnum(childType, flag, null);
	}
	
	/**
	 * Searches all domains of the system, requesting DN and the domain type for createObjectEntry.
	 * Types isFlaimOnly lists get a DN filter with operation 19, internal domains with flag false
	 * get one with operation 18, and internal domains with flag true get none. Errors are traced
	 * and give null.
	 */
	private NamingEnumeration getDomainLevelEnum
		(String childType, boolean flag, String[] extraAttrArray)
	{
		DirContext ctx = GWServiceSnapin.getInitialContext();
		if (ctx == null)
			return null;
		NamingEnumeration ne = null;
		
		Attributes attrs = new BasicAttributes();
		String[] attrArray = new String[] {DN, DOM_TYPE};
		try
		{
			attrs.put("Search Index", new Integer(232));
			attrs.put("Search New Record Type", new Integer(101));
			// optional filter on the DN attribute
			Attributes op = new BasicAttributes();
			if(isFlaimOnly(childType))
			{
				op.put("Search Attribute ID", new Integer(ATTR_DN));
				op.put("Search Attribute Value", "");
				op.put("Search Operation", new Integer(19));
				attrs.put("Search Filter", op);
			}
			else if (!flag)
			{
				op.put("Search Attribute ID", new Integer(ATTR_DN));
				op.put("Search Attribute Value", "");
				op.put("Search Operation", new Integer(18));
				attrs.put("Search Filter", op);
			}

			ne = ctx.search("", attrs, combineAttrs(attrArray, extraAttrArray));
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return ne;
	}

	private NamingEnumeration getPOLevelEnum
		(Name n, String childType, int inN, boolean flag)
	{
		return getPOLevelEnum(n, childType, inN, flag, null);
	}
	
	
	/**
	 * n must be non-null; a non-empty n restricts the search to the domain in its first component
	 * and then no DN filter is added, while an empty n searches all domains and applies the same
	 * DN filter rules as the domain search.
	 */
	private NamingEnumeration getPOLevelEnum
		(Name n, String childType, int inN, boolean flag, String[] extraAttrArray)
	{
		DirContext ctx = GWServiceSnapin.getInitialContext();
		if (ctx == null)
			return null;
		NamingEnumeration ne = null;

		Attributes attrs = new BasicAttributes();
		String attrArray[] = new String[] {String.valueOf(ATTR_DOM_NAME), DN};
		try
		{
			// MTAs use their own index and record type and carry no name type restriction; the
			// other kinds are told apart by the inN name type.
			if (!childType.equals("MTADirContext") && !childType.equals("ExternalMTADirContext"))
			{
				attrs.put("Search Index", new Integer(256));
				attrs.put("Search New Record Type", new Integer(122));
				attrs.put(String.valueOf(ATTR_NAME_TYPE), new Integer(inN));
			}
			else
			{
				attrs.put("Search Index", new Integer(240));
				attrs.put("Search New Record Type", new Integer(116));
			}

			int sz = n.size();
			if (sz > 0)
			{
				attrs.put(String.valueOf(ATTR_DOM_NAME), n.get(0));
			}
			else if(isFlaimOnly(childType))
			{
				Attributes op = new BasicAttributes();
				op.put("Search Attribute ID", new Integer(ATTR_DN));
				op.put("Search Attribute Value", "");
				op.put("Search Operation", new Integer(19));
				attrs.put("Search Filter", op);
			}
			else if (!flag)
			{
				Attributes op = new BasicAttributes();
				op.put("Search Attribute ID", new Integer(ATTR_DN));
				op.put("Search Attribute Value", "");
				op.put("Search Operation", new Integer(18));
				attrs.put("Search Filter", op);
			}
			ne = ctx.search("", attrs, combineAttrs(attrArray, extraAttrArray));
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return ne;
	}
	
	/**
	 * Sets which way users & entities are sorted.
	 * @param in_sort - an int which should be set using the SORTBY constants in GwNamespace.
	 */
	public void setUserSort(int in_sort)
	{
		userSort = in_sort;
	}
	
	
	private NamingEnumeration getUserLevelEnum
		(Name n, String childType, int inN, int objType, boolean flag)
	{
		return getUserLevelEnum(n, childType, inN, objType, flag, null);
	}
	
	/**
	 * Searches leaf objects, restricted by domain (first component of n) and host (second). For
	 * non-POA types the search index is chosen by the depth of n: two or more components, one, or
	 * none. The user sort can then replace the index and the requested attributes. Errors are
	 * traced and give null.
	 */
	private NamingEnumeration getUserLevelEnum
		(Name n, String childType, int inN, 
		int objType, boolean flag, String[] extraAttrArray)
	{
		DirContext ctx = GWServiceSnapin.getInitialContext();
		if (ctx == null)
			return null;
		NamingEnumeration ne = null;
		
		Attributes attrs = new BasicAttributes();
		int searchIndex;
		String attrArray[] = 
			new String[] {	String.valueOf(ATTR_DOM_NAME), 
							String.valueOf(ATTR_HOST_NAME), 
							String.valueOf(ATTR_DN)};
		try
		{
			int sz = n.size();
			if (!childType.equals("POADirContext") && !childType.equals("ExternalPOADirContext"))
			{
				if (sz >= 2)
					searchIndex = 248;
				else if (sz == 1)
					searchIndex = 250;
				else 
					searchIndex = 249;
				
				if (childType.equals("UserDirContext") || childType.equals("ExternalUserDirContext"))
				{
					switch(userSort)
					{
						case SORTBYUSER:
							// Only the SORTBYUSER index depends on the depth of n; SORTBYFID,
							// SORTBYLAST and SORTBYFIRST use one index at any depth, and SORTBYID
							// keeps the depth-based index chosen above.
							if (sz >= 2)
								searchIndex = 235; 
							else if (sz == 1)
								searchIndex = 270;
							else 
								searchIndex = 269;
							attrArray = new String[] {String.valueOf(ATTR_DOM_NAME), 
											String.valueOf(ATTR_HOST_NAME), 
											String.valueOf(ATTR_LAST_NAME),
											String.valueOf(ATTR_GIVEN_NAME),
											String.valueOf(ATTR_DN),
											String.valueOf(ATTR_EXT_ENTITY)};
							break;				
						case SORTBYFID:
							searchIndex = 241;
							attrArray = new String[] {String.valueOf(ATTR_DOM_NAME), 
											String.valueOf(ATTR_HOST_NAME), 
											String.valueOf(ATTR_LAST_NAME),
											String.valueOf(ATTR_GIVEN_NAME),
											String.valueOf(ATTR_FID),
											String.valueOf(ATTR_DN),
											String.valueOf(ATTR_EXT_ENTITY)};
							break;				
						case SORTBYLAST:
							searchIndex = 276;
							attrArray = new String[] {String.valueOf(ATTR_DOM_NAME), 
											String.valueOf(ATTR_HOST_NAME), 
											String.valueOf(ATTR_LAST_NAME),
											String.valueOf(ATTR_GIVEN_NAME),
											String.valueOf(ATTR_DN),
											String.valueOf(ATTR_EXT_ENTITY)};
							break;				
						case SORTBYFIRST:
							searchIndex = 275;
							attrArray = new String[] {String.valueOf(ATTR_DOM_NAME), 
											String.valueOf(ATTR_HOST_NAME), 
											String.valueOf(ATTR_GIVEN_NAME),
											String.valueOf(ATTR_LAST_NAME),
											String.valueOf(ATTR_DN),
											String.valueOf(ATTR_EXT_ENTITY)};
							break;				
						case SORTBYID:
							attrArray = new String[] {String.valueOf(ATTR_DOM_NAME), 
											String.valueOf(ATTR_HOST_NAME), 
											String.valueOf(ATTR_DN),
											String.valueOf(ATTR_EXT_ENTITY)};
							break;				
						default:
							break;
					}
				} 
				else if (childType.equals("GroupDirContext") || childType.equals("ExternalGroupDirContext"))
				{
					// Groups also request the list type so createObjectEntry can set the
					// GroupObjectEntry's type.
					attrArray = new String[] {String.valueOf(ATTR_DOM_NAME), 
							String.valueOf(ATTR_HOST_NAME), 
							String.valueOf(ATTR_DN),
							String.valueOf(DIST_LIST_TYPE)};
				}
				attrs.put("Search Index", new Integer(searchIndex));
				attrs.put("Search New Record Type", new Integer(objType));
				attrs.put(String.valueOf(50075), new Integer(inN));
			}
			else
			{
				searchIndex = 239;
				attrs.put("Search Index", new Integer(searchIndex));
				attrs.put("Search New Record Type", new Integer(objType));

				// POAs are selected by a filter on the host attribute, not by object type
				Attributes op = new BasicAttributes();
				op.put("Search Attribute ID", new Integer(ATTR_HOST_NAME));
				op.put("Search Attribute Value", "");
				op.put("Search Operation", new Integer(18));
				attrs.put("Search Filter", op);
			}
			
			if (sz >= 1)
				attrs.put(String.valueOf(ATTR_DOM_NAME), n.get(0));
			if (sz >= 2)
				attrs.put(String.valueOf(ATTR_HOST_NAME), n.get(1));
 		
			// BasicAttributes.put replaces an attribute with the same ID, so for an external POA,
			// or a POA searched with flag false, this DN filter takes the place of the host filter
			// set above.
			if(isFlaimOnly(childType))
			{
				Attributes op = new BasicAttributes();
				op.put("Search Attribute ID", new Integer(ATTR_DN));
				op.put("Search Attribute Value", "");
				op.put("Search Operation", new Integer(19));
				attrs.put("Search Filter", op);
			}
			else if (!flag)
			{
				Attributes op = new BasicAttributes();
				op.put("Search Attribute ID", new Integer(ATTR_DN));
				op.put("Search Attribute Value", "");
				op.put("Search Operation", new Integer(18));
				attrs.put("Search Filter", op);
			}
			ne = ctx.search("", attrs, combineAttrs(attrArray, extraAttrArray));
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return ne;
	}
	
	/**
	 * Returns attr1 itself when there are no extras; otherwise a new array with attr1 first, e.g.
	 * {a, b} and {c} give {a, b, c}. Duplicates are kept.
	 */
	private String[] combineAttrs(String[] attr1, String[] attr2)
	{
		if(attr2 == null)
			return attr1;
		int len1 = attr1.length;
		int len2 = attr2.length;
		String[] ret = new String[len1+len2];
		System.arraycopy(attr1, 0, ret, 0, len1);
		System.arraycopy(attr2, 0, ret, len1, len2);
		return ret;
	}


	/**
	 * A null result, from a missing modifier or an empty filter list, makes getChildren load
	 * nothing.
	 */
	private String[] getFiltersFromModifier(ResultModifier m)
	{
		if (m == null)
			return null; 

		if (m.getFilters() != null)
		{
			// only the first filter is used
			if (m.getFilters().length != 0)
			{
				return m.getFilters()[0].getTypeFilter();
			}
		}
		return null;
	}
	
	/**
	 * Backed by the shared oeHash; a Hashtable rejects null values, so callers only store entries
	 * they have checked for null.
	 */
	private ObjectEntry getOE(String key)
	{
		return (ObjectEntry)oeHash.get(key);
	}

	private void putOE(String key, ObjectEntry oe)
	{
		oeHash.put(key, oe);
	}


	/**
	 * Looks up a fresh GwDirContext for the entry by its unrooted name.
	 * @param oe - an Object Entry
	 */
	public static GwDirContext getDetails(ObjectEntry oe)
		throws NamingException
	{
		// The returned object is cast to GwDirContext, so a lookup yielding any other type raises
		// ClassCastException.
		String unrootedName = getUnrootedName(oe);
		ExtendedDirContext edc = GWServiceSnapin.getInitialContext();
		Object o = edc.getObject(unrootedName);
		return (GwDirContext)o;
	}
	
}
