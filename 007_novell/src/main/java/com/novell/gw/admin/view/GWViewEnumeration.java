/*
 * Lists the child objects of one type under a context object as a two-way enumeration, wrapping a
 * virtual-list search enumerator obtained from the flat namespace snapin. Construction and refresh
 * close any earlier search, open a new one and push the block size to it. The move methods
 * reposition that enumerator, and nextResult and previousResult read from it. Results become
 * ObjectEntry objects through the namespace and are cached by a qualified name; at the same time a
 * display name is stored under the entry's unrooted name, which getName reads back. With no
 * initial context the search stays null, and many methods then return zero, false, null or -100.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NotAContainerException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwFlatNamespace;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.directory.GwSearchResultEnumerator;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * Enumeration over the GroupWise objects of one type below a context, backed by
 * the virtual-list search result enumerator of the flat namespace.
 */

public class GWViewEnumeration implements Enumeration, Cloneable
{

	/**
	 * Read from resources once and placed between last and given name in last-first display names;
	 * when it is empty a single space is used instead.
	 */
	private static final String lastFirstNameSeprator = GWViewResource.getString("LastFirstFullNameSeparator");
	/**
	 * String key for the FID attribute, read by hashName when userSort is 4.
	 */
	private static final String FID = String.valueOf(FDocConst.ATTR_FID);	

	/**
	 * Set each time a block size is pushed to an open search; previousResult clears it when prev
	 * yields null.
	 */
	private boolean resetEnum = false;
	static final private int DEF_BLOCK_SIZE = 25;
	private int blockSize = DEF_BLOCK_SIZE;

	/**
	 * Only consulted when typeFilter is "UserDirContext": 1 to 4 pick the attribute moveTo matches
	 * and how hashName builds user display names, and 0 keeps the enumerator's name attribute.
	 */
	private int userSort;
	/**
	 * Used by moveTo when userSort is 3; hashName treats 50091 as given-name-first and any other
	 * value as last-name-first.
	 */
	private int userSortAttr;
	private String typeFilter;
	private ObjectEntry contextOE;
	private String[] returnAttrs;
	/**
	 * Null before a search opens, after close, when disconnected, or when the context is not a
	 * container.
	 */
	private GwSearchResultEnumerator searchEnum = null;

	private Shell shell = MainShell.getInstance();
	/**
	 * Looked up once per instance by snapin name, and cast on the assumption that the registered
	 * snapin is a GwFlatNamespace.
	 */
	private GwFlatNamespace ns = (GwFlatNamespace)(shell.getNamespaceSnapin("GroupWise Flat Namespace"));

	/**
	 * Display names keyed by unrooted name, filled by hashName and read by getName; refresh does
	 * not clear it, so names persist across searches.
	 */
	private Hashtable hashDisplayName = new Hashtable(200);
	/**
	 * ObjectEntry cache keyed by result name plus host and domain attribute values, so a repeated
	 * result maps to the same entry; refresh does not clear it either.
	 */
	private Hashtable hashOE = new Hashtable(200);

	public GWViewEnumeration(ObjectEntry contextOE, String typeFilter)
	{
		this(contextOE, typeFilter, 0, null, DEF_BLOCK_SIZE);
	}

	public GWViewEnumeration(ObjectEntry contextOE, String typeFilter, int userSort)
	{
		this(contextOE, typeFilter, userSort, null, DEF_BLOCK_SIZE);
	}

	public GWViewEnumeration(ObjectEntry contextOE,
									 String typeFilter,
									 String[] returnAttrs,
									 int blockSize)
	{
		this(contextOE, typeFilter, 0, returnAttrs, blockSize);
	}

	public GWViewEnumeration(ObjectEntry contextOE,
									 String typeFilter,
									 String[] returnAttrs)
	{
		this(contextOE, typeFilter, 0, returnAttrs, DEF_BLOCK_SIZE);
	}

	public GWViewEnumeration(ObjectEntry contextOE,
									 String typeFilter,
									 int userSort,
									 String[] returnAttrs)
	{
		this(contextOE, typeFilter, userSort, returnAttrs, DEF_BLOCK_SIZE);
	}

	/**
	 * setBlockSize runs while searchEnum is still null, so it only records the size; refresh then
	 * opens the search and setBlockSizeOnEnum applies it. A size of 25 or a non-positive size
	 * leaves the default of 25.
	 */
	public GWViewEnumeration(ObjectEntry contextOE,
									 String typeFilter,
									 int userSort,
									 String[] returnAttrs,
									 int blockSize)
	{

		this.contextOE = contextOE;
		this.typeFilter = typeFilter;
		this.userSort = userSort;
		this.returnAttrs = returnAttrs;
		setBlockSize(blockSize);
		refresh();
	}

	/**
	 * Object.clone copies fields shallowly, so the clone shares contextOE, the namespace and both
	 * hash tables, while returnAttrs gets its own array.
	 */
	public Object clone()
	{

		try 
		{
			GWViewEnumeration gwdcEnum = (GWViewEnumeration)super.clone();
			if (returnAttrs != null)
			{
				gwdcEnum.returnAttrs = returnAttrs.clone();
			}
			// Must be cleared before resetEnumeration, whose close call would otherwise close the
			// enumerator still shared with the original.
			gwdcEnum.searchEnum = null;
			gwdcEnum.resetEnumeration();
			return gwdcEnum;
		}
		catch (CloneNotSupportedException e)
		{
			// This should never happen since we are cloneable
			return null;
		}
	}

	public void setUserSortAttr(int attr)
	{
		userSortAttr = attr;
	}

	/**
	 * Closes first so the old search is released even when no new one can be opened.
	 */
	private void resetEnumeration()
	{

		close();
		if (GWServiceSnapin.getInitialContext() == null)
		{
			return;//disconnected
		}
		try
		{
			// For users the namespace is given the sort order before the search is opened, since
			// getChildrenVirtualList is asked for the list after it.
			if (typeFilter.equals("UserDirContext"))
			{
				ns.setUserSort(userSort);
			}
			searchEnum = ns.getChildrenVirtualList(contextOE, typeFilter, returnAttrs);
			setBlockSizeOnEnum();
		}
		catch (NotAContainerException e)
		{
			// On this exception searchEnum stays null, so the enumeration behaves as empty.
			Debug.traceException(e);
		}
	}

	/**
	 * Moves the enumeration to the beginning of the search results.
	 */
	public int moveFirst()
		  throws SnapinException
	{
		// Returns zero whether or not a search exists.
		if (searchEnum == null)
		{
			return 0;
		}
		searchEnum.start();
		return 0;
	}

	/**
	 * Moves the enumeration to the end of the search results.
	 */
	public int moveLast()
		  throws SnapinException
	{
		if (searchEnum == null)
		{
			return 0;
		}
		searchEnum.startFromEnd();
		return 0;
	}

	public int moveTo(String name)
		  throws SnapinException
	{

		// Passes 2 as the before argument of the two-argument form.
		return (moveTo(name, 2));
	}

	/**
	 * Moves the enumeration to the position at which the object having the
	 * specified name appears; the object can then be obtained using nextElement().
	 * For users the name is matched against the attribute the current user sort uses.
	 * Search errors other than the busy and reset codes are reported in a message box.
	 * @param name the name or partial name used for the search
	 * @return always zero
	 */
	public int moveTo(String name, int before)
	{

		Date timer1 = new Date();
		if (searchEnum == null)
		{
			return 0;
		}
		// Chooses the attribute to match: for users, userSort 1, 2 and 4 use fixed attribute ids
		// and 3 uses userSortAttr; any other sort or type keeps the enumerator's name attribute.
		// For example, userSort 3 after setUserSortAttr(50093) matches on 50093.
		int attrNo = searchEnum.getNameAttr();
		if (typeFilter.equals("UserDirContext"))
		{
			switch (userSort)
			{
				case 1:
					attrNo = 50091;
					break;
					
				case 2:
					attrNo = 50093;
					break;
					
				case 3:
					attrNo = userSortAttr;
					break;
				
				case 4:
					attrNo = 50038;
					break;					
			}
		}
		// Code 55052 returns quietly, and 49158 reopens the search through refresh instead of
		// being reported. Any other nonzero code opens a message box showing it in hex, so 255
		// would appear as "ff".
		int ret = searchEnum.moveTo(attrNo, name, before);
		Date timer2 = new Date();
		if (ret == 55052)
		{
			return 0;
		}
		else if (ret == 49158)
		{
			refresh();
			return 0;
		}
		else if ((ret != 0))
		{
			NMsgBox dlg = new NMsgBox(shell.getShellFrame(),
					GWViewResource.getString("GWViewName"),
					GWViewResource.getString("SearchError") + "  " + Integer.toHexString(ret) + ".",
					3);
			dlg.launch();
		}
		return 0;
	}

	/**
	    Moves the enumeration to the position at which the object having the
	    specified DRN appears.  The enumerated object can then be obtained using
	    nextElement().  Always returns zero.
	*/
	public int moveTo(int DRN, int before)
	{

		Date timer1 = new Date();
		if (searchEnum == null)
		{
			return 0;
		}
		// Result codes are handled the same way as in the name-based moveTo.
		int ret = searchEnum.moveTo(DRN, before);
		Date timer2 = new Date();
		if (ret == 55052)
		{
			return 0;
		}
		else if (ret == 49158)
		{
			refresh();
			return 0;
		}
		else if ((ret != 0))
		{
			NMsgBox dlg = new NMsgBox(shell.getShellFrame(),
					GWViewResource.getString("GWViewName"),
					GWViewResource.getString("SearchError") + "  " + Integer.toHexString(ret) + ".",
					3);
			dlg.launch();
		}
		return 0;
	}

	/**
	 * Closes the current search and starts a new one.
	 */
	public void refresh()
	{

		resetEnumeration();
	}

	/**
	 Sets the number of objects fetched in each block of the enumeration
	 results.  Only a positive size different from the current one is applied.
	 */
	public void setBlockSize(int size)
	{

		// An equal size is skipped, so resetEnum is not set again. For example, setBlockSize(0)
		// keeps the current size, and setBlockSize(50) stores 50 and pushes it if a search is
		// open.
		if ((blockSize == size) || (size <= 0))
		{
			return;
		}
		blockSize = size;
		setBlockSizeOnEnum();
	}

	private void setBlockSizeOnEnum()
	{
		if (searchEnum == null)
		{
			return;
		}
		// Flagged so previousResult can see that the buffer size was changed.
		resetEnum = true;
		searchEnum.setBufferSize(blockSize);
	}

	/**
	 Returns whether the enumeration has elements in the backward direction;
	 false when there is no search.
	 */
	public boolean hasPrevElements()
	{

		if (searchEnum == null)
		{
			return false;
		}
		else
		{
			return searchEnum.hasPrevElements();
		}
	}

	public boolean hasMoreElements()
	{

		if (searchEnum == null)
		{
			return false;
		}
		else
		{
			return searchEnum.hasMoreElements();
		}
	}

	public Object nextElement()
	{
		return nextResult();
	}

	/**
	 * Yields null when there is no search, when prev returns null, or when a NamingException is
	 * traced.
	 */
	public SearchResult previousResult()
	{

		if (searchEnum == null)
		{
			return null;
		}
		SearchResult lc = null;
		try
		{
			lc = (SearchResult)(searchEnum.prev());
			if (lc == null)
			{
				if (resetEnum)
				{
					resetEnum = false;
				}
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return lc;
	}

	/**
	 * Returns the next search result that has a name, or null when there is none.
	 */
	public SearchResult nextResult()
	{

		// Skips results whose name is null and checks hasMore before each further read, returning
		// null when it runs out. A NoSuchElementException on the first read also yields null.
		if (searchEnum == null)
		{
			return null;
		}
		SearchResult lc = null;
		try
		{
			lc = (SearchResult)(searchEnum.next());
			// skip results without a name
			String name = lc.getName();
			while (name == null)
			{
				if (!searchEnum.hasMore())
					return null;
				lc = (SearchResult)(searchEnum.next());				
				name = lc.getName();
			}
		}
		catch (NoSuchElementException e)
		{
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return lc;
	}

	/**
	 * Returns the next object in the result set as an ObjectEntry.
	 */

	public ObjectEntry nextObjectEntry()
	{
		// Goes through searchResultToOe, so a result seen before returns the cached entry.
		SearchResult ret = nextResult();
		if (ret == null)
			return null;
		return searchResultToOe(ret);
	}

	/**
	 * Returns the next object in the result set wrapped with its DRN.
	 */
	public GWObjectInfo nextGWObjectInfo()
	{

		SearchResult ret = nextResult();
		if (ret != null)
		{
			// Assumes results from this enumerator are GwSearchResult instances that carry their
			// DRN.
			int drn = ((GwSearchResult)ret).getObjectDRN();
			ObjectEntry oe = searchResultToOe(ret);
			return new GWObjectInfo(drn, oe);
		}
		return null;
	}

	/**
	 * Looks up the result for the DRN through the enumerator, passing null as the second argument;
	 * a NamingException gives null. The result passes through the same cache as enumerated
	 * entries.
	 */
	public ObjectEntry getObjectEntryForDrn(int drn)
	{

		try
		{
			return searchResultToOe(searchEnum.getSearchResultForDRN(drn, null));
		}
		catch (NamingException e)
		{
			return null;
		}
	}

	/**
	 * Builds the cache key as the result name, then the host-name attribute, then the domain-name
	 * attribute, each after a dot: name "jdoe" with values "h1" and "d1" gives "jdoe.h1.d1". Only
	 * on a cache miss is the entry built by the namespace and hashName called, so each key's
	 * display name is computed once.
	 */
	protected ObjectEntry searchResultToOe(SearchResult sr)
	{

		ObjectEntry ret = null;
		try
		{
			String fullDN = sr.getName();
			Attributes attrs = sr.getAttributes();
			Attribute attrPO = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
			Attribute attrDomain = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
			if (attrDomain != null)
			{
				fullDN += "." + (String)attrDomain.get();
			}
			if (attrPO != null)
			{
				fullDN += "." + (String)attrPO.get();
			}
			ret = (ObjectEntry)(hashOE.get(fullDN));
			if (ret == null)
			{
				ret = ns.searchResultToOE(contextOE, sr, typeFilter);
				hashName(ret, sr);
				hashOE.put(fullDN, ret);
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
		return ret;
	}

	private void hashName(ObjectEntry oe, SearchResult sr)
	{

		Attributes attrs = sr.getAttributes();

		String fullName = null;
		Attribute attrPO = null;
		Attribute attrDomain = null;
		Attribute attrFullName = null;
		Attribute attrLastName = null;
		Attribute attrFID = null;

		// The context level decides how much qualification a display name gets: below 2 adds the
		// host value, and below 1 also adds the domain value.
		int nLevel = GWView.getContextLevel(contextOE);
		if (oe == null)
		{
			return;
		}
		if (GWServiceSnapin.getInitialContext() == null)
		{
			return;
		}

		// Any other object type gets no display name, and getName falls back to the entry's own
		// name.
		if (typeFilter.equals("UserDirContext") || typeFilter.equals("MTADirContext")
				|| typeFilter.equals("POADirContext") || typeFilter.equals("PostOfficeDirContext")
				|| typeFilter.equals("GatewayDirContext") || typeFilter.equals("ResourceDirContext")
				|| typeFilter.equals("LibraryDirContext") || typeFilter.equals("GroupDirContext")
				|| typeFilter.equals("NicknameDirContext"))
		{
		}
		else
		{
			return;
		}
		try
		{
			if (typeFilter.equals("UserDirContext"))
			{
				// With the default sort at level 0, "jdoe" with host "h1" and domain "d1" becomes
				// "jdoe.h1.d1", at level 1 it becomes "jdoe.h1", and at level 2 or above nothing
				// is stored. The domain is appended only when the host attribute exists.
				if (userSort == 0)
				{
					if (nLevel < 2)
					{
						fullName = oe.getName();
						attrDomain = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
						if (attrDomain != null)
						{
							fullName += "." + (String)attrDomain.get();
							if (nLevel < 1)
							{
								attrPO = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
								if (attrPO != null)
								{
									fullName += "." + (String)attrPO.get();
								}
							}
						}
						if ((fullName == null) || (fullName.length() == 0))
						{
							return;
						}
						hashDisplayName.put(GwNamespace.getUnrootedName(oe), fullName);
					}
				}
				else if (userSort == 4)
				{
					// Sort 4 shows the FID value itself, with no context qualification.
					attrFID = attrs.get(FID);
						  if (attrFID != null)
					{
						fullName = (String)attrFID.get();
						hashDisplayName.put(GwNamespace.getUnrootedName(oe), fullName);
					}
				}
				else
				{
					attrFullName = attrs.get(String.valueOf(FDocConst.ATTR_GIVEN_NAME));
					attrLastName = attrs.get(String.valueOf(FDocConst.ATTR_LAST_NAME));

					// take care of attr sorting case
					int iSort = userSort;
					// Sort 3 is folded into one of the two name orders according to userSortAttr.
					if (iSort == 3)
					{
						if (userSortAttr == 50091)
						{
							iSort = 1;
						}
						else
						{
							iSort = 2;
						}
					}
					// Order 1 gives "given last", and the other order gives last, separator,
					// given: given "Ann", last "Lee" and separator ", " give "Lee, Ann". Either
					// part alone is used when the other is missing, and if both are missing
					// nothing is stored.
					if (iSort == 1)
					{
						if (attrFullName != null)
						{
							fullName = (String)attrFullName.get();
							if (attrLastName != null)
							{
								fullName += " " + (String)attrLastName.get();
							}
						}
						else if (attrLastName != null)
						{
							fullName = (String)attrLastName.get();
						}
					}
					else
					{
						if (attrLastName != null)
						{
							fullName = (String)attrLastName.get();
							if (attrFullName != null)
							{
								if (lastFirstNameSeprator.length() > 0)
								{
									fullName += lastFirstNameSeprator.toString();
								}
								else
								{
									fullName += " ";
								}
								fullName += (String)attrFullName.get();
							}
						}
						else if (attrFullName != null)
						{
							fullName = (String)attrFullName.get();
						}
					}
					if ((fullName == null) || (fullName.length() == 0))
					{
						return;
					}
					hashDisplayName.put(GwNamespace.getUnrootedName(oe), fullName);
				}
			}
			else if (typeFilter.equals("ResourceDirContext") || typeFilter.equals("LibraryDirContext")
					  || typeFilter.equals("GroupDirContext") || typeFilter.equals("NicknameDirContext"))
			{
				if (nLevel < 2)
				{
					fullName = oe.getName();
					attrDomain = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
					if (attrDomain != null)
					{
						fullName += "." + (String)attrDomain.get();
						if (nLevel < 1)
						{
							attrPO = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
							if (attrPO != null)
							{
								fullName += "." + (String)attrPO.get();
							}
						}
					}
					if ((fullName == null) || (fullName.length() == 0))
					{
						return;
					}
					hashDisplayName.put(GwNamespace.getUnrootedName(oe), fullName);
				}
			}
			else if (typeFilter.equals("MTADirContext") || typeFilter.equals("POADirContext"))
			{
				// Agents always store a name, even at level 2 or above. A POA adds the host value
				// below level 2, and adds the domain value below level 1 only if that host value
				// was found; an MTA adds the domain value below level 1 regardless of host.
				fullName = oe.getName();
				if (typeFilter.equals("POADirContext"))
				{
					if (nLevel < 2)
					{
						attrDomain = attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
						if (attrDomain != null)
						{
							fullName += "." + (String)attrDomain.get();
						}
					}
				}

				if (nLevel < 1)
				{
					attrPO = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
					if (attrPO != null && (typeFilter.equals("MTADirContext") ||
													 (typeFilter.equals("POADirContext") && (attrDomain != null))))
					{
						fullName += "." + (String)attrPO.get();
					}
				}

				if ((fullName == null) || (fullName.length() == 0))
				{
					return;
				}
				hashDisplayName.put(GwNamespace.getUnrootedName(oe), fullName);
			}
			else if (typeFilter.equals("PostOfficeDirContext") || typeFilter.equals("GatewayDirContext"))
			{
				// Post offices and gateways store a display name only at level 0, as name plus
				// domain value.
				fullName = oe.getName();
				if (nLevel < 1)
				{
					attrPO = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
					if (attrPO != null)
					{
						fullName += "." + (String)attrPO.get();
					}
					if ((fullName == null) || (fullName.length() == 0))
					{
						return;
					}
					hashDisplayName.put(GwNamespace.getUnrootedName(oe), fullName);
				}
			}

		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
	}

	public String getName(ObjectEntry oe)
	{
		// Falls back to the entry's own name when hashName stored nothing for it.
		String name = (String)hashDisplayName.get(GwNamespace.getUnrootedName(oe));
		if (name == null)
		{
			name = oe.getName();
		}
		return name;
	}

	/**
	 * Closes the underlying search enumeration, if any.
	 */
	public void close()
	{
		if (searchEnum != null)
		{
			try
			{
				// searchEnum is nulled afterwards even if close throws, so later calls see no
				// search.
				searchEnum.close();
			}
			catch (NamingException e)
			{
				Debug.traceException(e);
			}
			searchEnum = null;
		}
	}

	/**
	 * Returns the relative ordering of the objects represented by the two DRNs,
	 * or -100 when there is no search.
	 */
	public int compareRecsByDrn(int drn1, int drn2)
	{
		// -100 marks that no search exists; other values come from the enumerator.
		int ret = -100;
		if (searchEnum != null)
		{
			ret = searchEnum.compareRecsByDrn(drn1, drn2);
		}
		return ret;
	}

	/**
	 * returns the prev/next DRN from the current cache
	 * acc. to the dir (if < 0 prev, otherwise next).
	 */
	public int getAdjacentDrn(int drn, int dir)
	{
		// A negative dir reads the previous DRN and zero or above the next, both from the
		// enumerator's current cache.
		if (dir < 0)
		{
			return searchEnum.getPrevAdjacentDrn(drn);
		}
		return searchEnum.getNextAdjacentDrn(drn);
	}
}
