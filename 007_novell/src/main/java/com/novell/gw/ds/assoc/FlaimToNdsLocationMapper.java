/*
 * Turns a GroupWise UNC path attribute into the binary NDS "NGW: Location" value. setAttribute and
 * setMappingInfo must come first. getMappedAttributes then picks an object-type code from the kind
 * of FLAIM object in the map and encodes the path with AssocUtils.convertLocationPath.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GatewayDirContext;
import com.novell.gw.admin.directory.PostOfficeDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.service.nds.NdsOctetString;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class FlaimToNdsLocationMapper implements AttributeMapper, FDocConst
{
	private Attribute attr;
	private GwAssocMap m;

	public void setAttribute(Attribute attr)
	{
		this.attr = attr;
	}

	/**
		Sets the association map used for the mapping.
	 */
	public void setMappingInfo(String ndsId, Object obj)
	{
		try
		{
			m = (GwAssocMap) obj;
		}
		catch (Exception e)
		{
			Debug.traceException(e);
		}
	}

	public Attributes getMappedAttributes()
			throws NamingException
	{
		Attributes distAttrs = new BasicAttributes();

		try
		{
			String id = attr.getID();
			Object val = null;

			if(!id.equals(String.valueOf(ATTR_UNC_PATH)))
			{
				return distAttrs;
			}
			// An empty attribute leaves val null, which leads to the branch that puts a
			// null-valued NGW: Location, even when no map is set.
			if(attr.size() > 0)
			{
				val = attr.get();
			}
			if(val instanceof String && m != null)
			{
				int objType = 0;
				String loc = (String) val;
				ExtendedDirContext edc = m.getFlaimObject();
				// Post offices get code 1, gateways 2, and any other object keeps 0.
				if(edc instanceof PostOfficeDirContext)
				{
					objType = 1;
				}
				else if(edc instanceof GatewayDirContext)
				{
					objType = 2;
				}
				byte [] location = AssocUtils.convertLocationPath(objType, loc);
				distAttrs.put("NGW: Location", new NdsOctetString(location));
			}
			else
			{
				if(val == null)
				{
					distAttrs.put("NGW: Location", null);
				}
				else if(m != null)
				{
					Debug.trace("f->n mapper Unkown value type:"
							+ val.getClass().getName());
				}
				else
				{
					Debug.trace("f->n mapper map is null");
				}
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
			throw e;
		}
		return distAttrs;
	}

	/**
	 * Names the single NDS attribute this mapper can produce, whatever the input was.
	 */
	public String[] getMappedIds()
	{
	    String[] rc = new String[1];
	    rc[0] = "NGW: Location";
	    return rc;
	}
}
