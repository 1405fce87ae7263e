package com.novell.gw.admin.gwac;

import com.novell.gw.util.Debug;

import java.util.Vector;

/**
 * <p>Information about a service class.</p>
 */
public class ServiceClassInfo {

	private String name;
	private GwacDef gwacDef;
	private int gwType;
	
	/**
	 * These fields are public and are read and changed directly by callers.
	 */
	public boolean accessSettingsUpdated = false;
	public CSmtpObject smtpInObj = null;
	public CSmtpObject smtpOutObj = null;
	public CImapObject imapObj = null;
	public CPopObject  popObj = null;
	public CCmcObject cmcObj = null;
	
	/**
	* a Vector of 'Class Membership List Set' rows for this class; each row is
	* an Object array whose first element is a GroupAssocInfo followed by two
	* Strings
	*/
	public Vector membershipListRowVector;
	
	public boolean membershipRecordsAlreadyReadFromDB = false;
	
	/**
	* a Vector of rows in the same format as membershipListRowVector
	*/
	public Vector deleteListRowVector;
	
	
	/**
	 * <p>Structure to hold information about the service class</p>
	 * 
	 * @param name	assigned name for this service class
	 * @param gd	reference to GwacDef object to get info/attributes
	 * @param gwt	GW gateway type
	 */
	public ServiceClassInfo(String name, GwacDef gd, int gwt) {
		this.name = name;
		this.gwacDef = gd;	
		this.gwType  = gwt;
		
		// fill up objects with acc settings..
	    if (gd != null)
	    	switch(gwt)
	    	{
	    		case 1:
		    		this.smtpInObj = new CSmtpObject(true, gd);
		    		this.smtpOutObj = new CSmtpObject(false, gd);
		    		this.imapObj  = new CImapObject(gd);
				    this.popObj = new CPopObject(gd);
	    			break;
	    		case 2:
	    			this.cmcObj = new CCmcObject(gd);
	    			break;
		}
		
		// Capacity starts at 5 and grows by 5.
		membershipListRowVector = new Vector(5,5);			
		deleteListRowVector = new Vector(5,5);
		
	}
	
	public String getName() {
		// A null name reads as "", so toString never returns null.
		return (name != null) ? name : "";
	}

	public Vector getDeleteListVector() {
		return deleteListRowVector;
	}

	public Vector getMembershipListVector() {
		return membershipListRowVector;
	}
	
	public GwacDef getGwacDef() {
		return gwacDef;
	}
	
	public void removeDeleteListElementAt(int index)
	{
		Debug.trace("removeDeleteListElementAt( " + index + " ) ");
		
		// An index at or past the end is ignored. A negative index passes this check, and
		// removeElementAt throws.
		if ( (deleteListRowVector != null) && (deleteListRowVector.size() > index) )
		{						
			deleteListRowVector.removeElementAt(index); 					
		}			
	}
	
	public void removeMembershipListElementAt(int index)
	{
		Debug.trace("removeMembershipListElementAt( " + index + " ) ");
		
		if ( (membershipListRowVector != null) && (membershipListRowVector.size() > index) )
		{
			membershipListRowVector.removeElementAt(index);								
		}			
	}
		
	public String toString() {
		return this.getName();
	}
	
	/**
	 * Returns the index of the first matching row, or -1 when the list is empty or nothing
	 * matches. The loop stops at the first match.
	 */
	public int indexOfMembershipList(Object[] row)
	{							
		int index = -1;		
		boolean match = false;
		int i = 0, vectorSize=0;
		Debug.trace("indexOfMembershipList()");

		if (membershipListRowVector != null)
		{
			vectorSize = membershipListRowVector.size();
			Debug.trace("  membershipListRowVector.size() = "+vectorSize);
		}
		if (vectorSize > 0)
		{				
			GroupAssocInfo aInfo, bInfo;
			Object[] testRow;
			
			// the first element of the array is a GroupAssocInfo..
			bInfo = (GroupAssocInfo)row[0];			
					
			while ( (i<vectorSize) && (match==false) )
			{
				testRow = (Object[])membershipListRowVector.elementAt(i);
				
				// Null rows are skipped here; indexOfDeleteList does not skip them.
				if (testRow != null)
				{
					aInfo = (GroupAssocInfo)testRow[0];
					if (aInfo.gwacGrpType == bInfo.gwacGrpType)
					{
						// group types 5 and 6 compare the name, then both
						// columns; type 4 compares both columns; type 3 only
						// the last column; other types never match
						switch(aInfo.gwacGrpType)
						{
						case 5:	
						case 6:
								if ( aInfo.name.equals(bInfo.name) == false )
									break;
						case 4:
								// Columns are compared by equals on the stored row. A null in the
								// stored row throws, while a null in the argument row only fails
								// to match.
								if ( ((String)testRow[1]).equals((String)row[1]) == false )
									break;
						case 3:
							if ( ((String)testRow[2]).equals((String)row[2]) == true )
									match = true;
							break;
						}
					}
					if (match == true)
					{
						index = i;
						Debug.trace("  match = true at "+index);
					}
				}
				i++;
			}
		}
		return index;
	}
	
	public int indexOfDeleteList(Object[] row)
	{							
		int i, size, index = -1;		
		boolean match = false;
		Debug.trace("indexOfDeleteList()");
		
		if (deleteListRowVector != null)
		{							
			size = deleteListRowVector.size();
			Debug.trace("  deleteListRowVector.size() = "+size);
			
			i = 0;
			if (size > 0)
			{					
				GroupAssocInfo aInfo, bInfo;
				Object[] testRow;
				
				// the first element of the array is a GroupAssocInfo..
				bInfo = (GroupAssocInfo)row[0];
						
				while ( (i<size) && (match==false) )
				{
					testRow = (Object[])deleteListRowVector.elementAt(i);
					
					// Every stored row must be non-null with a GroupAssocInfo first, or this
					// throws.
					aInfo = (GroupAssocInfo)testRow[0];
					if (aInfo.gwacGrpType == bInfo.gwacGrpType)
					{
						switch(aInfo.gwacGrpType)
						{
						case 5:	
						case 6:
								if ( aInfo.name.equals(bInfo.name) == false )
									break;
						case 4:	
								if ( ((String)testRow[1]).equals((String)row[1]) == false )
									break;
						case 3:
							if ( ((String)testRow[2]).equals((String)row[2]) == true )
									match = true;
							break;
						}
					}
					if (match == true)
					{
						index = i;
						Debug.trace("  match = true at "+index);
					}				
					i++;
				}
			}
		}
		return index;
	}
}
