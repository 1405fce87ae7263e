package com.novell.gw.directory.util;

import com.novell.gw.directory.FDocAttrIDs;
import com.novell.gw.directory.FDocConst;
import com.novell.gw.directory.GwDirContext;
import com.novell.gw.directory.Gwid;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.lang.reflect.Field;

import javax.naming.CommunicationException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;

/**
 * <p>Title: FlaimUtils</p>
 * <p>Description: This class contains various functions used by the Flaim 
 * Change Service.</p>
 */
public class FlaimUtils
{
	/**
	 * Read once when the class loads; getDefineNameOfAttr scans these public fields, including
	 * inherited ones.
	 */
	private final static Field[] attrFields = FDocAttrIDs.class.getFields();
	
	/**
	 * The int overloads only turn the ID into its decimal string, e.g. 50161 becomes "50161".
	 */
	public static Object getAttrValueOfObject(ExtendedDirContext edc, Gwid gwid, int whichAttr)
	{
		return getAttrValueOfObject(edc, gwid, String.valueOf(whichAttr));
	}

	public static Object getAttrValueOfObject(ExtendedDirContext edc, String dho, int whichAttr)
	{
		return getAttrValueOfObject(edc, dho, String.valueOf(whichAttr));
	}

	/**
	 * Returns null both when the attribute is absent and when the lookup fails; errors are traced,
	 * never thrown.
	 */
	public static Object getAttrValueOfObject(ExtendedDirContext edc, Gwid gwid, String whichAttr)
	{
		try
		{
			Attribute attr = getAttrOfObject(edc, gwid, whichAttr);
			
			if (attr == null)
			{
				return null;
			}
			else
			{
				return attr.get();
			}//if

		} 
		catch(NamingException ne)
		{
			Debug.trace("FlaimUtils.getAttrValueOfObject: ex= " + ne);
			Debug.traceException(ne);
			
			return null;
		}//try/catch
	}//getAttrValueOfObject

	public static Object getAttrValueOfObject(ExtendedDirContext edc, String dho, String whichAttr)
	{
		try
		{
			Attribute attr = getAttrOfObject(edc, dho, whichAttr);
			
			if (attr == null)
			{
				return null;
			}
			else
			{
				return attr.get();
			}//if

		} 
		catch(NamingException ne)
		{
			Debug.trace("FlaimUtils.getAttrValueOfObject: ex= " + ne);
			Debug.traceException(ne);
			
			return null;
		}//try/catch
	}//getAttrValueOfObject

	public static Attribute getAttrOfObject(ExtendedDirContext edc, Gwid gwid, int whichAttr)
	{
		return getAttrOfObject(edc, gwid, String.valueOf(whichAttr));
	}

	public static Attribute getAttrOfObject(ExtendedDirContext edc, String dho, int whichAttr)
	{
		return getAttrOfObject(edc, dho, String.valueOf(whichAttr));
	}

	public static Attribute getAttrOfObject(ExtendedDirContext edc, Gwid gwid, String whichAttr)
	{
		String dhoStr = null;
		// While the gwid is changing, the object is looked up under its new DHO first.
		if( gwid.isChanging() )
			dhoStr = gwid.getNewDho().toString();
		else
			dhoStr = gwid.getDho().toString();

		String attr[] = {whichAttr};

		try
		{
			// get() yields null when the object exists but lacks the attribute.
			return edc.getAttributes( dhoStr, attr ).get( whichAttr );
		}
		catch( NameNotFoundException nnfe )
		{
			// A changing object missing under the new DHO is retried under its current DHO before
			// giving up.
			if (gwid.isChanging())
			{
				try
				{
					return edc.getAttributes( gwid.getDho().toString(), attr ).get( whichAttr );
				}
				catch(NamingException ne)
				{
					Debug.trace("FlaimUtils.getAttrOfObject: ex= " + ne);
					Debug.traceException(ne);
					
					return null;
				}
			}
			else
			{
				Debug.trace("FlaimUtils.getAttrOfObject: nnfe= " + nnfe);
				Debug.traceException(nnfe);
				
				return null;
			}//if
		}
		catch(NamingException ne)
		{
			Debug.trace("FlaimUtils.getAttrOfObject: ex= " + ne);
			Debug.traceException(ne);
			
			return null;
		}//try/catch
	}
	
	public static Attribute getAttrOfObject(ExtendedDirContext edc, String dho, String whichAttr)
	{		
		String attr[] = {whichAttr};

		try
		{
			return edc.getAttributes( dho, attr ).get( whichAttr );
		}
		catch( NamingException ne )
		{
			Debug.trace("FlaimUtils.getAttrOfObject: ex= " + ne);
			Debug.traceException(ne);
			
			return null;
		}//try/catch
	}
	
	/**
	 * <p>determine if the specified <code>ExtendedDirContext</code> is configured
	 * for external synchronization</p>
	 * @param edc   the <code>ExtendedDirContext</code> to check for external sync configuration
	 * @return      <code>true</code> if the specified <code>ExtendedDirContext</code> 
	 *              is configured for external synchronization - <code>false</code>
	 *              otherwise
	 */
	public static boolean isExternalSync(ExtendedDirContext edc)
	{
		boolean isExternalSync = false;
		final String attrIDString = "63072";
		
		try
		{
			// Only the value 1 means external sync; a missing value or a failed lookup gives
			// false. A non-Integer value throws ClassCastException, which is not caught here.
			Integer isExternalSyncValue = (Integer)edc.getAttrValue(attrIDString);
			
			// Compare the attr value (if found) to -> 1=External Sync
			if (((isExternalSyncValue != null) &&  (isExternalSyncValue.intValue() == 1)))
			{
				isExternalSync = true;
			}//if
		}
		catch(NamingException ne)
		{
			Debug.trace("FlaimUtils.isExternalSync: ex= " + ne);
			Debug.traceException(ne);
		}//try/catch
		
		return isExternalSync;
	}//isExternalSync

	public static final boolean isInSystem( Gwid gwid, ExtendedDirContext edc )
	{
		return isSystem( gwid.getSystemID(), edc );
	}

	public static final boolean isSystem( String checkGuid, ExtendedDirContext edc )
	{
		String mySystemGuid = null;

		try
		{
			// edc must be a GwDirContext or the cast throws. On CommunicationException the GUID
			// stays null, so the comparison gives false; a null checkGuid throws
			// NullPointerException.
			mySystemGuid = ((GwDirContext)edc).getSystemGUID();
		}
		catch(CommunicationException ce)
		{
			Debug.trace("FlaimUtils.isSystem: ex= " + ce);
			Debug.traceException(ce);
		}//try/catch

		return checkGuid.equalsIgnoreCase( mySystemGuid );
	}

	/**
	 * Add a search filter to the specified <code>Attributes</code>
	 *
	 * @param attrs <code>Attributes</code> to use to search
	 * @param searchAttrID search attribute ID
	 * @param searchOpr search operation
	 * @param searchAttrValue search attribute value to use
	 */
	public static final void addSearchFilter(
		Attributes attrs,
		int searchAttrID,
		int searchOpr,
		Object searchAttrValue )
	{
		// Keep track of the current search filter
		Attribute currentSearchFilter = null;

		// See if it has already been initialized
		if ( ( currentSearchFilter = attrs.get( "Search Filter" )) == null )
		{
			// It has not been set
			currentSearchFilter =
				new BasicAttribute( "Search Filter" );
			// Add it to the attributes object
			attrs.put( currentSearchFilter );
		}
		// Attributes to hold the attribute value mapping
		Attributes attrValMapping = new BasicAttributes();
		// Add the search attribute ID to the attributes object
		attrValMapping.put(
			"Search Attribute ID", new Integer( searchAttrID ));
		// Add the search opration to the attributes object
		attrValMapping.put( "Search Operation", new Integer( searchOpr ));
		// Add the search attribute value to the attributes object
		attrValMapping.put( "Search Attribute Value", searchAttrValue );

		// Each call appends one more mapping to the shared "Search Filter" attribute. Since
		// BasicAttribute is unordered by default, a mapping equal to one already there is not
		// added again.
		currentSearchFilter.add( attrValMapping );
	}

	public static String getDefineNameOfAttr(String numStrOfAttr)
	{
		// Names are resolved only while Debug.trace is on; otherwise a fixed message comes back,
		// so the result suits logging only.
		if (!Debug.trace)
		{
			return "FlaimUtils.getDefineNameOfAttr: Debug is NOT on";
		}
		else
		{
			try
			{
				int attrID = Integer.parseInt(numStrOfAttr);
				
				return getDefineNameOfAttr(attrID);
			}
			catch(NumberFormatException nfe)
			{
				return "FlaimUtils.getDefineNameOfAttr: not a valid numStr: " + numStrOfAttr;
			}
		}
	}
	
	public static String getDefineNameOfAttr(int attrID)
	{
		if (!Debug.trace)
		{
			return "FlaimUtils.getDefineNameOfAttr: Debug is NOT on";
		}
		else
		{
			try
			{
				// Only int fields are compared and the first field with a matching value wins. Any
				// reflection failure gives "NOT DEFINED".
				for(int i = 0; i < attrFields.length; i++)
				{
					Field field = attrFields[i];
					
					// is this field an int
					if (field.getType().getName().equals("int"))
					{
						// then check the value
						int attrFieldValue = field.getInt(null);
						
						if (attrFieldValue == attrID)
						{
							return field.getName();
						}//if
					}//if
				}//for
				
				return "NOT DEFINED";
			}
			catch(Exception ex)
			{
				Debug.trace("FlaimUtils.getDefineNameOfAttr: ex= " + ex);
				Debug.traceException(ex);
				
				return "NOT DEFINED";
			}//try/catch
		}//if/else
	}
	
	public static boolean isDomInternal(ExtendedDirContext edc, String domSystemName)
	{
		int domType = 0;
		
		final String domTypeAttrID = String.valueOf(50161);
		
		boolean isDomInternal = false;
		// Types 1 and 2 count as internal. A missing attribute or a failed lookup gives false; a
		// non-Integer value throws ClassCastException.
		Integer domTypeInt = (Integer)getAttrValueOfObject(edc, domSystemName, domTypeAttrID);
		if (domTypeInt != null)
		{
			domType = domTypeInt.intValue();
		
			isDomInternal =  ( (domType == 2) || 
							   (domType == 1) );
		}//if
		
		return isDomInternal;
	}//isDomInternal
	
	public static Attributes getDomSelfAttrs(ExtendedDirContext edc, String[] attrIDs)
	{
		Attributes returnAttrs = null;
		Attributes searchAttrs = new BasicAttributes();
		
		// index by which self objects can be found
		searchAttrs.put("Search Index", new Integer(261));
		
		// look for domain objects
		searchAttrs.put("Search New Record Type", new Integer(101)); 
		
		// domains are self with pseudoObjectID of 1
		searchAttrs.put(String.valueOf(FDocConst.ATTR_DOM_SELF), new Integer(1));  

		try
		{
			// The search starts at this context itself.
			NamingEnumeration fme = edc.search("", searchAttrs, attrIDs);
			
			try
			{
				SearchResult srch_result = null;
				
				// Only the first match is used; a search failure is traced and null is
				// returned.
				if ( (srch_result = (SearchResult)fme.next()) != null)
				{
					returnAttrs = srch_result.getAttributes();
				}//if
			}
			finally
			{
				// Closed even when next() throws.
				fme.close();
				fme = null;
			}
		}
		catch(NamingException ne)
		{
			Debug.trace("FlaimUtils.getDomSelfAttrs: ex= " + ne);
			Debug.traceException(ne);
		}
		
		return returnAttrs;
	}//getDomSelfAttrs
}
