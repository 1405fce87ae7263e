package com.novell.gw.directory;

import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;

import javax.naming.CommunicationException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**********************************************************************
**
**	DESCRIPTION:
**						
**		Contains and acts on the GroupWiseID attribute.  The Gwid is
**		changed any time a move or rename of the object is executed.
**								
**********************************************************************/
public class Gwid {
	/**
	 * A stored GroupWiseID has the form "[new,]old{rectype}systemID"; sync() writes it and
	 * parseGwidString() reads it back. With a new name printing as "N", an old name "O", record
	 * type 7 and system ID "S", the string is "N,O{7}S". With no pending change it is "O{7}S".
	 */
	private static final String GWID_RECTYPE_SEP = "{";
	private static final String GWID_ID_SEP = "}";
	private static final String GWID_MOVE_SEP = ",";
	
	private String sGwid;			// The actual Gwid
	private String sSystemID;		// The System ID
	private Dho dhoNew;				// The new name
	private Dho dhoOld;				// The old name
	private Dho dhoJNDI;			// The jndi name
	private int iNewRecType;		// The new record type
	private int iAreaType;			// The area type (for area records only)
	private String objName;
	//***********************************************************************************
	public Gwid(Gwid gwidObj) {

		setGwid(gwidObj);
	}
	//***********************************************************************************
	public Gwid(String strGWID) {
		
		parseGwidString(strGWID);
	}
	//***********************************************************************************
	/**
		Populate the gwid with the string.  If the string is empty, 
		the objName is used as the JNDI name.
	*/
	public Gwid(String strGWID, String objName) {
		
		this.objName = objName;
		parseGwidString(strGWID);
	}
	//***********************************************************************************
	public Gwid(GwDirContext ctx) throws CommunicationException {
	/**
	**	DESCRIPTION:
	**						
	**		Build a GroupWiseID for a gwObj.
	**								
	**	ARGS:	ctx					GwDirContext object
	*/
	
		buildGroupWiseID(ctx);
	}
	//***********************************************************************************
	public boolean containsDho(Dho dho, boolean jndi) {
	/**
	**	DESCRIPTION:
	**						
	**		return TRUE if X contains the given Dho.  else FALSE
	**								
	**	ARGS:	dho					Distinguished Name of object to check for
	**			jndi				TRUE to compare against the JNDI name instead of the old name
	*/
	
		if (!dhoNew.isEmpty() && dhoNew.equals(dho)) {
			// A pending new name is checked before the old or JNDI name. An empty new name never
			// matches, even against an empty Dho.
			return true;
		} else if (jndi) {
			return dhoJNDI.equals(dho) ? true : false;
		} else {
			return dhoOld.equals(dho) ? true : false;
		}
	}
	//***********************************************************************************
	public Dho getDho() {
	/**
	**	DESCRIPTION:
	**						
	**		return the Distinguished Name for the JNDI call.
	*/
	
		return dhoJNDI;
	}
	//***********************************************************************************
	public Dho getNewDho() {
	/**
	**	DESCRIPTION:
	**						
	**		return the new Distinguished Name
	*/
	
		return dhoNew;
	}
	//***********************************************************************************
	public Dho getNewestDho() {
	/**
	**	DESCRIPTION:
	**						
	**		return the newest Distinguished Name for this object.  If the new Dho is 
	**		not set, use the JNDI Dho.
	*/
	
		if (isChanging()) {
			return dhoNew;
		} else {
			return dhoJNDI;
		}
	}
	//***********************************************************************************
	public int getNewRecType() {
	/**
	**	DESCRIPTION:
	**						
	**		return the Record Type found in the Gwid.
	*/
	
		return iNewRecType;
	}
	//***********************************************************************************
	public String getSystemID() {
	/**
	**	DESCRIPTION:
	**						
	**		return the System ID portion of the Gwid.
	*/
	
		return sSystemID;
	}
	//***********************************************************************************
	public static boolean areSameObjects(String gwid1, String gwid2) {
	/**
	**	DESCRIPTION:
	**						
	**		compare 2 GWIDs to see if they represent the same object
	**								
	**	ARGS:	gwid1				first Gwid string
	**			gwid2				second Gwid string
	*/
	
		boolean isSameObject = false;
		
		// Null on either side always gives false.
		if (gwid1 != null && gwid2 != null) {
			/*
			**	they are the same object if the GWIDs are the
			**	same (case-insensitive) 
			*/
			if (gwid1.equalsIgnoreCase(gwid2)) {
				isSameObject = true;
			} else {
				/*
				**	The GWIDs don't match, so the possibilities are:
				**	1.  The source or target has a previous move name.
				**	2.  They are 2 different objects
				**	Check to see if one object is the oldGWID of the other.
				*/
				// parse the gwids for comparison
				Gwid gwid2a = new Gwid(gwid2);
				Gwid gwid1a = new Gwid(gwid1);
				
				// This check runs in one direction only. It matches when gwid2's JNDI name equals
				// gwid1's newest name, so areSameObjects(a, b) and areSameObjects(b, a) can
				// differ. Record type and system ID must also agree, and the system ID is compared
				// case-sensitively.
				if (gwid1a.getNewRecType() == gwid2a.getNewRecType()
							&& gwid1a.getSystemID().equals(gwid2a.getSystemID())
							&& gwid2a.getDho().toString().equalsIgnoreCase(gwid1a.getNewestDho().toString())) {
					isSameObject = true;
				}
			}	// end else gwids don't match
		} else {
			/*
			**	One or more GWIDs are missing.
			*/
			isSameObject = false;
		}	// end else one or more GWIDs missing
		
		return isSameObject;
	}	// end areSameObjects(String, String)
	//***********************************************************************************
	public boolean isChanging() {
	/**
	**	DESCRIPTION:
	**						
	**		return TRUE if this object is move or rename pending, else FALSE.
	*/
	
		return dhoNew.isEmpty() ? false : true;
	}
	//***********************************************************************************
	public boolean isMovePending(GwDirContext gwObj) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		return TRUE if a move is pending (when the Gwid is changing, and the old name
	**		in the Gwid equals the actual old name passed in) return FALSE if the name has 
	**		been updated with a move to a new location.
	**								
	**	ARGS:	gwObj		the gwObj representing old object 
	*/
		
		/*
		**	First check to see if an object move is about to take place.
		*/
		if (isChanging() && gwObj.buildDHO(false).equals(dhoOld)) {
			return true;		// object move pending
		}
		
		return false;
	}
	//***********************************************************************************
	private void parseGwidString(String strGWID) {
	/**
	**	DESCRIPTION:
	**						
	**		parses the GWID string.
	*/
	
		sGwid = "";
		sSystemID = "";
		
		// The three names are always fresh, empty Dho objects before parsing, so the getters never
		// return null for a parsed Gwid.
		dhoNew = new Dho();
		dhoOld = new Dho();
		dhoJNDI = new Dho();
		
		if (strGWID == null || strGWID.length() ==0) {
			Debug.trace("\n\n*******************************************************");
			Debug.trace("Found ojbect without GWID ... Call Dana; this.objName = " + objName);
			Debug.trace("*******************************************************\n\n");
			// An empty or null string gives no old or new name. Only the JNDI name is filled, from
			// the object name, and the record type is not assigned here.
			dhoJNDI.setDho(objName);
			
		} else {
			
			int posOutSep;		// position of GWID_RECTYPE_SEP in GWID
			int posInSep;		// position of GWID_ID_SEP in GWID
			int posMoveSep;		// position of GWID_MOVE_SEP in Dho portion of GWID
			String tempDho;
			
			sGwid = strGWID;
			iNewRecType = 0;
			
			// locate the separators in the GWID
			posOutSep = strGWID.lastIndexOf(GWID_RECTYPE_SEP);
			// The last '{' is used because the name part may itself contain '{'. The '}' is
			// searched backwards from five characters past it, so the record type may be at most
			// four characters. For "O{148}S" the '{' is at 1 and the '}' at 5, giving record type
			// 148 and system ID "S".
			posInSep = strGWID.lastIndexOf(GWID_ID_SEP, (posOutSep + 5));
			
			if (posOutSep != -1 && posInSep != -1) {
				// parse out the RecType and the SystemID
				sSystemID = strGWID.substring(posInSep + 1);
				try {
					// An unparsable record type is only traced. The record type stays 0 and the
					// system ID already taken is kept.
					iNewRecType = Integer.parseInt(strGWID.substring(posOutSep + 1, posInSep));
				} catch (NumberFormatException e) {
					Debug.trace("Bad rectype in GroupWiseID: "
									+ strGWID.substring(posOutSep + 1, posInSep));
				}
			}
				
			// parse out the Distinguished Names
			tempDho = (posOutSep == -1) ? strGWID : strGWID.substring(0, posOutSep);
			// Only the first comma splits the new name from the old, so a new name cannot contain
			// a comma, while later commas stay in the old name.
			posMoveSep = tempDho.indexOf(GWID_MOVE_SEP);
			if (posMoveSep == -1) {
				// no name change pending
				dhoOld.setDho(tempDho);
			} else {
				int posSyntaxHack;
				// name change
					// check to see if location was written as move, but never
					// changed to rename
				posSyntaxHack = tempDho.indexOf(GWID_RECTYPE_SEP);
				// If the name part holds a '{', the new name ends at the first '{' instead of at
				// the comma. The old name still starts after the comma.
				dhoNew.setDho(tempDho.substring(0, ((posSyntaxHack == -1) ? posMoveSep : posSyntaxHack)));
				dhoOld.setDho(tempDho.substring(posMoveSep + 1));
			}
	
			// Outside the special record types below, the JNDI name is the old name, so lookups
			// use the name the object still has while a move or rename is pending.
			dhoJNDI.setDho(dhoOld);
		
		}	// end else normal GWID mode
				
		/*
		**	Handle special processing for special objects
		*/
		switch (iNewRecType) {
			case 103:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_TIMEZONE");
				Debug.trace("***************************************************\n");
				// Each system-record case copies the current domain part into the object part
				// before overwriting the domain, so these calls must stay in this order.
				dhoJNDI.setObject(dhoJNDI.getDomain());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{TIME ZONE RECORDS}");
				break;
				
			case 148:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_LDAP_SERVER");
				Debug.trace("***************************************************\n");
				dhoJNDI.setObject(dhoJNDI.getDomain());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{LDAP SERVER RECORDS}");
				break;
				
			case 153:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_SERVICE");
				Debug.trace("***************************************************\n");
				dhoJNDI.setObject(dhoJNDI.getDomain());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{SERVICE RECORDS}");
				break;
				
			case 131:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_ACTION");
				Debug.trace("***************************************************\n");
				dhoJNDI.setObject(dhoJNDI.getDomain());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{ACTION RECORDS}");
				break;
				
			case 130:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_EVENT");
				Debug.trace("***************************************************\n");
				dhoJNDI.setObject(dhoJNDI.getDomain());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{EVENT RECORDS}");
				break;
				
			case 147:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_TRUSTED_APP");
				Debug.trace("***************************************************\n");
				dhoJNDI.setObject(dhoJNDI.getDomain());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{TRUSTED APPLICATION RECORDS}");
				break;
				
			case 146:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_IDOMAIN");
				Debug.trace("***************************************************\n");
				// For this type and 129 the whole name, not just its domain part, becomes the
				// object part.
				dhoJNDI.setObject(dhoJNDI.toString());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{IDOMAIN RECORDS}");
				break;
				
			case 129:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_CUST_ADDR");
				Debug.trace("***************************************************\n");
				dhoJNDI.setObject(dhoJNDI.toString());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("{CUSTOM ADDRESS RECORDS}");
				break;
				
			case 138:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_MTA_PROFILE");
				Debug.trace("***************************************************\n");
				dhoJNDI.setObject(dhoJNDI.getDomain());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				dhoJNDI.setHost("MTAProfileContainerDirContext");
				break;
				
			case 109:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_AREA");
				Debug.trace("***************************************************\n");
				// An area name is reshaped only when its object part is empty. Area type 3 selects
				// the restore container and any other value the software container.
				if (dhoJNDI.getObject().length() == 0) {
					dhoJNDI.setObject(dhoJNDI.getDomain());
					dhoJNDI.setDomain("{SYSTEM RECORDS}");
					if (iAreaType == 3)
						dhoJNDI.setHost("{RESTORE AREA RECORDS}");
					else
						dhoJNDI.setHost("{SOFTWARE AREA RECORDS}");
				}
				break;
				
			case 145:
				Debug.trace("\n***************************************************");
				Debug.trace("Tell Dana Gwid called for OBJ_SYSTEM");
				Debug.trace("***************************************************\n");
				// The whole name becomes the host part, and the object part is left as it was.
				dhoJNDI.setHost(dhoJNDI.toString());
				dhoJNDI.setDomain("{SYSTEM RECORDS}");
				break;

			case 116:
				// This case continues into default, which only breaks.
				dhoJNDI.setHost(objName);
			
			default:
				break;
		}
		
	}	// end parseGwidString(String)
	//***********************************************************************************
	private void setGwid(Gwid objGwid) {
	/**
	**	DESCRIPTION:
	**						
	**		copy the contents of the gwidObj.
	*/
		
		if (objGwid == null) {
			// A null source gives the same empty state as an empty GWID string, except that the
			// object name is left unchanged.
			sGwid = "";
			sSystemID = "";
			dhoNew = new Dho();
			dhoOld = new Dho();
			dhoJNDI = new Dho();
			iNewRecType = 0;
			iAreaType = 0;
		} else {
			sGwid = objGwid.getGwid();
			sSystemID = objGwid.getSystemID();
			dhoNew = new Dho(objGwid.getNewDho());
			dhoOld = new Dho(objGwid.getOldDho());
			dhoJNDI = new Dho(objGwid.getJNDIDho());
			iNewRecType = objGwid.getNewRecType();
			iAreaType = objGwid.getAreaType();
			objName = objGwid.getObjectName();
		}
	}	// end setGwid(Gwid)
	//***********************************************************************************
	private void buildGroupWiseID(GwDirContext ctx) throws CommunicationException {
	/**
	**	DESCRIPTION:
	**						
	**		build the Gwid from the names and attributes of the given object.
	*/
	
		sSystemID = ctx.getSystemGUID();
		
			// get the base object rectype
		iNewRecType = ctx.getNewRecordType();						
			
		// The new name starts empty. It is set only for user, resource and group contexts whose
		// attribute 50169 holds 4; every other object is treated as not changing.
		dhoNew = new Dho();
		
		try{	
			dhoOld = ctx.buildDHO(false);
			dhoJNDI = ctx.buildDHO(true);
			
			// A null old name aborts into the catch below, which empties all three names.
			if (dhoOld == null) {
				throw new NamingException("Missing Naming Attribute");
			}
			
			// check to see if this is a rename/move op, and if so, build what the new name will be.
			if (ctx instanceof UserDirContext || ctx instanceof ResourceDirContext
						|| ctx instanceof GroupDirContext) {
				Attributes attrs = ctx.getAttributes("", new String[] { String.valueOf(FDocConst.ATTR_UNSAFE) });
				Attribute statePending = attrs.get(String.valueOf(FDocConst.ATTR_UNSAFE));
				if (statePending != null
							&& ((Integer)statePending.get()).intValue() == 4) {
					dhoNew = ctx.buildNewDHO();
					if (dhoNew == null) {
						throw new NamingException("Missing Naming Attribute for New Name");
					}
				}
			}
			// sync() must run after all three names are final, because it rebuilds the stored
			// string from them.
			sync();
		} catch (NamingException e) {

			// Failure to init GwObj - Use default initialization
			sGwid = "";
			// On failure the system ID and record type read above are kept. The names and string
			// are emptied, so isChanging() is false and toString() is empty.
			dhoOld = new Dho();
			dhoJNDI = new Dho();
			dhoNew = new Dho();
			
			/*
			**	OBJ_SYSTEM_PROPS obj does not have a name, and hence always has
			**	an empty DHO.
			*/
			if (iNewRecType < 30100) {
				// Record types of 30100 and above are not traced, since those objects always have
				// an empty name and fail here.
				Debug.trace("\nGwid(GwDirContext ctx) failed on object (" + e.getMessage() + "):\n" + "     "+ ctx);
				Debug.traceException(e);
			}
		}
	}	// end buildGroupWiseID(GwDirContext)
	//***********************************************************************************
	private void sync() {
	/**
	**	DESCRIPTION:
	**						
	**		The DHO objects are changed.  Synchronize the string with these objects.
	*/
	
		String strOldName = dhoOld.toString();
		
		// An empty old name makes the whole string empty, even if a new name is set.
		if (strOldName.length() > 0) {
			sGwid = dhoNew.toString();
			// The comma is written only when a new name exists, matching the split in
			// parseGwidString().
			sGwid += (sGwid.length() > 0) ? GWID_MOVE_SEP : "";
			sGwid += strOldName + GWID_RECTYPE_SEP + iNewRecType +
						GWID_ID_SEP + sSystemID;
		} else {
			sGwid = "";
		}
	}	// end sync()
	//*****************************INTERFACE METHODS********************************
	public String getGwid() {
	/**
	**	DESCRIPTION:
	**						
	**		return the GroupWiseID.
	*/

		return sGwid;
	}
	//***********************************************************************************
	public String toString() {
	/**
	**	DESCRIPTION:
	**						
	**		return the Gwid object as a string.
	*/
	
		return sGwid;
	}	// end toString()
	//*****************************INTERNAL METHODS********************************
	private Dho getOldDho() {
	/**
	**	DESCRIPTION:
	**						
	**		return the old Distinguished Name.
	*/
	
		return dhoOld;
	}
	//***********************************************************************************
	private Dho getJNDIDho() {
	/**
	**	DESCRIPTION:
	**						
	**		return the old distinguished name that needs to be used for JNDI queries on
	**		moved/renamed objects.
	*/
	
		return dhoJNDI;
	}
	//***********************************************************************************
	private int getAreaType() {
	/**
	**	DESCRIPTION:
	**						
	**		return the area type.
	*/
	
		return iAreaType;
	}
	//***********************************************************************************
	private String getObjectName() {
	/**
	**	DESCRIPTION:
	**						
	**		return the object name.
	*/
	
		return objName;
	}
	//***********************************************************************************
}	// end class Gwid
