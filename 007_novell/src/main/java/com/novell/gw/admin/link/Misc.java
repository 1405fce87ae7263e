/*
 * Shared layout constants plus helpers that read and write the TCP port attribute of a directory
 * object, adding link-specific values to the general Misc class.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;

import java.awt.Dimension;

import javax.naming.NamingException;

public class Misc extends com.novell.gw.util.Misc
{
	/**
	 * Field height read from resources, 23 when the resource does not give it.
	 */
	public static final int			FLD_HT					=	Resource.getResourceInt("lrFieldHeight", 23);

	public static final Dimension	VERTICAL_SPACE_5	=	new Dimension(1, 5),
											VERTICAL_SPACE_15	=	new Dimension(1, 15),
											VERTICAL_SPACE_10	=	new Dimension(1, 10);

	/**
	 * Returns -1 for a null object, an absent attribute or a failed read, and a string value is
	 * parsed with -1 as the fallback. The attribute may come back as a String or as an Integer.
	 */
	public static int getTCPPort(ExtendedDirContext obj)
	{
		int	port = -1;

		if (obj == null)
		{
			Debug.trace("Misc.getTCPPort:  NULL object, returning -1");
			return -1;
		}

		try
		{
			//	Get the Port String (attribute id of the TCP port field)
			Object attr_value = obj.getAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT));

			if (attr_value == null)
				return -1;

			if (attr_value instanceof String)
				port = Resource.parseInt((String)attr_value, -1);
			else
				port = ((Integer)attr_value).intValue();
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
			MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
			port = -1;
		}
		return port;
	}

	/**
	 * Returns 0 on success and 1 when the write fails. Association contexts get the port as a
	 * string and other contexts as an Integer, so 1677 becomes "1677" or Integer 1677. Errors are
	 * shown to the user over the main frame.
	 */
	public static int setTCPPort(ExtendedDirContext obj, int port)
	{
		int	rc = 0;
		Object port_obj;

		if (obj instanceof GwAssocContext)
			port_obj = String.valueOf(port);
		else
			port_obj = new Integer(port);

		try
		{
			obj.setAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT), port_obj);
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
			MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
			rc = 1;
		}

		return rc;
	}
}
