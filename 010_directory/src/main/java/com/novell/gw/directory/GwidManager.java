package com.novell.gw.directory;

import com.novell.gw.directory.util.FlaimUtils;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.Rights;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**********************************************************************
**
**	DESCRIPTION:
**						
**		This is a helper class that manages searches for an object 
**		by gwid.  The distinquished name for an object may change 
**		without notice, and even while transactions are in progress 
**		by the caller.
**								
**********************************************************************/
public class GwidManager {
	
	private static final String UNSAFE = String.valueOf(FDocConst.ATTR_UNSAFE);
	private static final String MOVE_STATUS = String.valueOf(FDocConst.ATTR_MUST_LAST_ACTION);
	
	// fields
	private FlaimRights flaimRights;			// base rights for this object
	private Gwid gwid;
	private ExtendedDirContext initialContext;
	private Dho foundDho;
	private GwDirContext gwObj;
	// constructors
	public GwidManager(ExtendedDirContext initialContext, Object objgwid) throws NamingException {
		this(initialContext, objgwid, null);
	}
	public GwidManager(ExtendedDirContext initialContext, Object objgwid, String objName) throws NamingException {
		
		this.initialContext = initialContext;
		// A Gwid argument is used as given and shared with the caller. Anything else that is
		// non-null is parsed from its toString() value, with objName as the JNDI name for an empty
		// string.
		if (objgwid instanceof Gwid) {
			// already parsed
			gwid = (Gwid)objgwid;
		} else {
			if (objgwid != null) {
				gwid = new Gwid(objgwid.toString(), objName);
			}
		}
		
		readObject();
	}
	// methods
	public Dho getDho() {
	/**
	**	DESCRIPTION:
	**						
	**		return the Distinguished Name of this object.
	*/
	
		return foundDho;
	}	// end getDho()
	//*****************************************************
	public Gwid getGwid() {
	/**
	**	DESCRIPTION:
	**						
	**		return the GroupWiseID of this object.
	*/
	
		return gwid;
	}	// end getGwid()
	//*****************************************************
	public GwDirContext getGwDirContext() {
	/**
	**	DESCRIPTION:
	**						
	**		return the GwDirContext of this object.
	*/
	
		return gwObj;
	}	// end getGwDirContext()
	//*****************************************************
	public Rights getObjectRights() {
	/**
	**	DESCRIPTION:
	**						
	**		return the current rights the user has to this object.
	*/
	
		return flaimRights;
	}	// end getObjectRights()
	//*****************************************************
	private void readObject() throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		build the flaimRigths for the object.
	*/
	
		// get the unsafe attribute and object status flags for the object
		boolean isMovePending = gwid.isChanging();
		int unsafe = 0;
		int objectStatus = 0;
		boolean isExternalSync = false;
		
		try {
			// The newest name is tried first, so an object with a pending move or rename is looked
			// up under its new name.
			gwObj = getObject(gwid.getNewestDho());
			Object unsafeT = gwObj.getAttrValue(UNSAFE);
			if (unsafeT != null) {
				unsafe = ((Integer)unsafeT).intValue();
			}
		} catch (NameNotFoundException e) {
			// If the new name is not found yet, the object is read under its JNDI name and unsafe
			// is forced to 4, the value Gwid treats as pending in attribute 50169. Without a
			// pending change the exception propagates.
			if (isMovePending) {
				// move is pending, fake out rights
				gwObj = getObject(gwid.getDho());
				unsafe = 4;
			} else {
				// valid exception
				throw e;
			}
		}
		
		// get the move status attribute for the object
		Object objectStatusT = gwObj.getAttrValue(MOVE_STATUS);
		// A missing move status attribute counts as 0.
		if (objectStatusT != null) {
			objectStatus = ((Integer)objectStatusT).intValue();
		}
		// determine if object is externally syncd
		isExternalSync = FlaimUtils.isExternalSync(gwObj);

		flaimRights = new FlaimRights(unsafe, objectStatus, isExternalSync);
	}	// end readObject()
	//*****************************************************
	private GwDirContext getObject(Dho dho) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		get the object represented by the dho.
	*/
	
		GwDirContext newObj;
		String objKey = dho.toString();

		// An empty name throws NameNotFoundException, which readObject() handles like any name
		// that is not found.
		if (objKey.length() > 0) {
			
			newObj = (GwDirContext)initialContext.getObject(objKey);
			// foundDho is set only after the lookup returns, so it always names the Dho that found
			// the object.
			foundDho = dho;			// save the dho that found the object
			return newObj;
		} else {
			// missing naming attribute
			throw new NameNotFoundException(EngineResource.getString("EmptyNameFromGwid")
						+ " " + gwid.getGwid());
		}
		
	
	}	// end getObject()
	//*****************************************************
}	// end class GwidManager
