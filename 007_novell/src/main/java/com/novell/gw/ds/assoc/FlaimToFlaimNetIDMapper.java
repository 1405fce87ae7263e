/*
 * Sets a GroupWise object's network ID from its DN, or from the NDS common name unless the admin
 * preference NetIDAsDN is on. The caller must first supply the attribute and the GwAssocMap.
 * getMappedAttributes then writes the value straight into the map's FLAIM object and always
 * returns an empty Attributes, which matches the empty id list from getMappedIds.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.service.nds.NdsCaseIgnoreString;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;

public class FlaimToFlaimNetIDMapper implements AttributeMapper, FDocConst
{
	private Attribute attr;
	private GwAssocMap m;

	/**
		Sets the attribute to be mapped.
	 */
	public void setAttribute(Attribute attr)
	{
		this.attr = attr;
	}
	/**
		Sets the association map used for the mapping.
	 */
	public void setMappingInfo(String consrAttrID, Object obj)
	{
		// A non-GwAssocMap argument is traced and leaves m unchanged; a null argument casts
		// without error and sets m to null.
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
			String netID = "";

			// Only the DN attribute drives this mapping; any other id returns the empty set with
			// no write.
			if(!id.equals(String.valueOf(ATTR_DN)))
			{
				return distAttrs;
			}
			if(attr.size() > 0 && m != null)
			{
				netID = (String) attr.get();
				ExtendedDirContext destination = m.getFlaimObject();
				ExtendedDirContext src = m.getInitialDirCtx();
				// unless the network ID is kept as a DN, use the NDS common name
				if(!((GwDirContext) src).getAdminPreference("NetIDAsDN"))
				{
					Attribute attr = m.getNdsObject().getAttr("CN");
					Object ndsAttr = attr.get();
					// The CN value may be an NDS case-ignore string or a plain String; any other
					// type keeps the DN as the network ID and is only traced.
					if(ndsAttr instanceof NdsCaseIgnoreString)
					{
						netID = ((NdsCaseIgnoreString) ndsAttr).getCaseIgnoreString();
					}
					else if(ndsAttr instanceof String)
					{
						netID = (String) ndsAttr;
					}
					else
					{
						Debug.trace("f->f mapper Unkown value type (cnAttr):" +
								ndsAttr.getClass().getName());
					}
				}
				destination.setAttrValue(String.valueOf(ATTR_NETID), netID);
			}
			else
			{
				if(m != null)
				{
					Debug.trace("f->f mapper attribute value missing");
				}
				else
				{
					Debug.trace("f->f mapper map is null");
				}
			}
		}
		catch (NamingException e)
		{
			// NamingException is traced and rethrown.
			Debug.traceException(e);
			throw e;
		}
		return distAttrs;
	}

	public String[] getMappedIds()
	{
	    return new String[0];
	}
}
