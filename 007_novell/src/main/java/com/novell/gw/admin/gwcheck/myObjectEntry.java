package com.novell.gw.admin.gwcheck;

import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;

/**
* This class is an entry into the JList for selecting user/resources for 
* agent checking.  The constructor takes in a DHO string and a GW object type.
* Make a vector of these guys if you have a set you want to pass to the
* simple agent check code.
* Note that there are two seperate constructors, one for in-ConsoleOne and the
* other for outside of ConsoleOne.
*/

public class myObjectEntry {

	private CheckApp				ckApp = null;				// the main app
	/**
	 * The type constants are distinct single bits, and getType returns one of them or -1.
	 */
	public static final int	USER_TYPE = 0x0004;	// use for type param
	public static final int	RESOURCE_TYPE = 0x0008;	// use for type param
	public static final int	EXT_ENT_TYPE = 0x0200;	// use for type param
	public static final int	LIB_TYPE = 0x0100;	// use for type param
	public static final int	PO_TYPE = 0x0010;		// use for type param
	private Dho							dho = null;					// DHO stuff with server info
	private int							type = -1;					// User/resource/po/lib - see above

	/*
	* Use this contructor anywhere except in ConsoleOne.
	*/
	public myObjectEntry(CheckApp ca, String typeStr, String DHOStr) {

		ckApp = ca;
		Debug.assrt(!ckApp.inConsoleOne(), 
			"Don't use this thing outside of ConsoleOne");
		init(new Dho(DHOStr), typeStr);
	}

	/*
	* Use this contructor only inside of ConsoleOne.  The dho and the
	* object type name are taken from the association context.
	*/
	public myObjectEntry(CheckApp ca, GwAssocContext gta) {

		ckApp = ca;
		Debug.assrt(ckApp.inConsoleOne(),
			"myObjectEntry: Cannot use this constructor outside of ConsoleOne");
		// This is the object type name, which init matches against the display names it accepts.
		String str = gta.getObjectEntry().getObjectType().getName();
		init(gta.getDho(), str);
	}

	/** Gets called from contructors to setup dho info */
	private void init(Dho d, String typeStr) {

		dho = d;
		// A null dho is reported but not thrown, and every getter dereferences dho.
		if (dho == null) {
			Debug.traceDlg("myObjectEntry.init: NULL dho - This should never happen.");
			(new Throwable()).printStackTrace();
		}
		// A null type string leaves type at -1.
		if (typeStr == null) {
			Debug.trace("myObjectEntry.init: NULL typeStr - return");
			return;
		}
		// Display names match without regard to case, but class names such as UserDirContext must
		// match exactly.
		if (typeStr.equalsIgnoreCase("User") || 
			typeStr.equals("UserDirContext")) {
			type = USER_TYPE;
		} else if (typeStr.equalsIgnoreCase("GroupWise Resource") ||
			typeStr.equals("ResourceDirContext")) {
			type = RESOURCE_TYPE;
		} else if (typeStr.equalsIgnoreCase("GroupWise Post Office") ||
			typeStr.equals("PostOfficeDirContext")) {
			type = PO_TYPE;
		} else if (typeStr.equalsIgnoreCase("GroupWise Library") ||
			typeStr.equals("LibraryDirContext")) {
			type = LIB_TYPE;
		} else if (typeStr.equalsIgnoreCase("GroupWise External Entity") ||
			typeStr.equals("EntityDirContext")) {
			type = EXT_ENT_TYPE;
		} else {
			// An unrecognized type leaves type at -1 and returns before tracing, so the renderer
			// shows such an entry with no type-specific icon.
			type = -1;
			return;
		}
		Debug.trace("myObjectEntry.init: DHOStr = [" + getDHOStr() + "], typeStr=" +
			typeStr);

		Debug.trace("              domain:     [" + getDomain() + "]");
		Debug.trace("              po:         [" + getHost() + "]");
		Debug.trace("              objName:    [" + getObjectName() + "]");
		Debug.trace("              displayStr: [" + getDisplayString() + "]");
	}

	/** 
	* Return a String representation of this guy.  For a PO the string
	* will just be the DHOStr.
	*/
	public String getDisplayString() {

		if (type == PO_TYPE)
			return getDHOStr();
		else
			return (getObjectName()+"@"+getDomain()+"."+getHost());
	}

	/** Return the GroupWise domain */
	public String getDomain() {

		return dho.getDomain();
	}

	/** Return the GroupWise host */
	public String getHost() {

		return dho.getHost();
	}

	/** Get the dho String */
	public String getDHOStr() {

		return dho.toString();
	}

	/** Get the underlying objectName of the User or resource */
	public String getObjectName() {

		return dho.getObject();
	}

	/** Return the type as one of the above defined types */
	public int getType() {
		return type;
	}

	/**
	* @return the dho string of this entry.
	*/
	public String toString()
	{
		return dho.toString();
	}

}
