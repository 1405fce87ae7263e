/*
 * Maps GroupWise membership data onto NDS group, role and distribution-list membership attributes.
 * setMappingInfo picks the NDS member id, switching to Member or Role Occupant when the FLAIM
 * object is a group whose NDS class is Group or Organizational Role. getMappedAttributes then
 * walks either an entry's Groups attribute or one of the Members To, CC or BC lists. It keeps only
 * references in the same tree as the source object and collects them into up to three result
 * attributes.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GroupDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;
import com.novell.service.nds.NdsDistinguishedName;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
	Maps GroupWise group and member attributes to the matching
	NDS membership attributes.
 */
public class FlaimToNdsMemberMapper implements AttributeMapper, FDocConst
{
	private String ndsId;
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
		Sets the NDS member attribute id and the association map used
		for the mapping.
	 */
	public void setMappingInfo(String ndsMemberId, Object obj)
	{
		ndsId = ndsMemberId;
		try
		{
			m = (GwAssocMap) obj;
		}
		catch (Exception e)
		{
			Debug.traceException(e);
		}

		if(m != null)
		{
			ExtendedDirContext edc = m.getFlaimObject();
			NsobjectAdaptor ndsObject = (NsobjectAdaptor) m.getNdsObject();

			if(edc instanceof GroupDirContext)
			{
				String cn = ndsObject.getClassName();
				if(cn.equalsIgnoreCase("Group"))
				{
					ndsId = "Member";
				}
				else if(cn.equalsIgnoreCase("Organizational Role"))
				{
					ndsId = "Role Occupant";
				}
			}
		}
	}

	public Attributes getMappedAttributes()
	{
		 Attributes distAttrs = new BasicAttributes();
		 if(m != null)
		 {
			try
			{
				Attribute destAttr = null;
				String flaimId = attr.getID();
				Context dest = m.getFlaimObject();
				NamingEnumeration valsEnum;
				Attribute grpMemAttr = null;
				ExtendedDirContext src = m.getInitialDirCtx();
				Attribute wrongTreeAttr = null;
				// genEmptyAttr stays true only when the attribute had no values. In that case an
				// empty destination attribute is still returned, while values that were all
				// filtered out return nothing.
				boolean genEmptyAttr = true;

				valsEnum = attr.getAll();
				if(flaimId.equalsIgnoreCase(String.valueOf("Groups")))
				{
					grpMemAttr = new BasicAttribute("Group Membership");
					destAttr = new BasicAttribute("ngwRuntimeDLMembership");
					wrongTreeAttr = new BasicAttribute("Not in Same Tree");
					// since groups is optional there
					// could be no groups
					while (valsEnum.hasMore())
					{
						// Each Groups value is itself a set of attributes naming the group by
						// domain, post office and object name, which are joined with dots into the
						// group's Dho string.
						Attributes attrs =
                (Attributes) valsEnum.next();
						String dom = (String)
                attrs.get(String.valueOf(ATTR_DOM_NAME)).get();
						String po = (String)
                attrs.get(String.valueOf(ATTR_HOST_NAME)).get();
						String gw = (String)
                attrs.get(String.valueOf(ATTR_OBJ_NAME)).get();
						int gwType = 1; //Defaulting to Distribution List incase the gwType of this group is damaged
						String guid = dom + "." + po + "." + gw;
						Dho grpDho = new Dho(guid);
						// The entry's own Dho comes from the destination context name, so its tree
						// can be compared with the group's.
						Dho srcDho = new Dho(dest.getNameInNamespace());

						String []grpAttrIds = {
								String.valueOf(ATTR_DIST_LIST_TYPE),
								String.valueOf(ATTR_DN)
							};
						genEmptyAttr = false;
						Attributes gattr = ((DirContext) src).
								getAttributes(guid, grpAttrIds);
						Attribute grpDNAttr = gattr.get(String.valueOf(ATTR_DN));
						String grpDN = grpDNAttr != null ? (String) grpDNAttr.get() : null;

						Attribute grpTypeAttr = gattr.get(String.valueOf(ATTR_DIST_LIST_TYPE));
						if(grpTypeAttr != null)
						{
							Integer grpType = (Integer) grpTypeAttr.get();
							if(grpType != null)
							{
								gwType = grpType.intValue();
							}
							else
							{
								Debug.trace("\n\n\n*** f->nmember mapper>group type is null for:" + guid + "; defaulting to GroupWise Distribution List");
							}
						}
						else
						{
							Debug.trace("\n\n\n*** f->nmember mapper>group type missing for:" + guid + "; defaulting to GroupWise Distribution List");
						}

						// A group is linked only when it has a DN and lives in the same NDS tree
						// as this entry.
						if(grpDN != null &&
                AssocUtils.inSameTree(src, grpDho, srcDho)  )
						{
							String attrId = ndsId;
							// For distribution lists (type 1) the participation value picks the
							// id: 2 gives Carbon Copy Member, 4 gives Blind Copy Member, and
							// anything else or missing keeps ndsId. Type 2 also adds the group DN
							// to Group Membership, and type 3 files it under Role Occupant.
							if(gwType == 1)
							{
								Attribute type = attrs.get(String.valueOf(ATTR_MEMBER_PARTICIPATION));
								if(type != null)
								{
									Integer ccTypeValue = (Integer) type.get();
									if(ccTypeValue != null)
									{
										int ccType = ccTypeValue.intValue();
										if(ccType == 2)
										{
											attrId = "NGW: Carbon Copy Member";
										}
										else if(ccType == 4)
										{
											attrId = "NGW: Blind Copy Member";
										}
									}
								}
							}
							else if(gwType == 2)
							{
								grpMemAttr.add(new NdsDistinguishedName(grpDN));
							}
							else if(gwType == 3)
							{
								attrId = "Role Occupant";
							}
							// Each link is stored as a nested attribute holding the chosen id and
							// the group DN, so ngwRuntimeDLMembership carries a per-group id.
							destAttr.add(new BasicAttribute(attrId, grpDN));
						}
						else
						{
							// Groups of any type other than 1 that are in another tree are removed
							// from the entry's Groups value through the attribute strategy and
							// reported under Not in Same Tree. Distribution lists are simply
							// skipped.
							if(gwType != 1)
							{
								((ExtendedDirContextImpl) dest).
										getAttrStrategy().removeAttr(new
										BasicAttribute("Groups", attrs));
								wrongTreeAttr.add(grpDN);
							}
						}
					}
				}
				else if(flaimId.equalsIgnoreCase("Members To") ||
						flaimId.equalsIgnoreCase("Members CC") ||
						flaimId.equalsIgnoreCase("Members BC"))
				{
					destAttr = new BasicAttribute(ndsId);
			        while(valsEnum.hasMore())
					{
						Object val = valsEnum.nextElement();
						genEmptyAttr = false;
						if(val instanceof String)
						{
							String member = (String) val;

							String grpDN = AssocUtils.getDnFromDho(src, member);

							if(grpDN != null &&
                 AssocUtils.inSameTree(src,
                 new Dho(dest.getNameInNamespace()),
								 new Dho(member)))
							{
								// A member also needs a resolvable NDS entry: getNdsOEFromDho
								// returns null when the tree is unknown or not authenticated, or
								// the DN is missing.
								if(AssocUtils.getNdsOEFromDho(src, member) != null)
								{
									destAttr.add(new NdsDistinguishedName(grpDN));
								}
							}
						}
						else if(val != null)
						{
								// A non-String value stops the loop. The catch below only traces
								// it, and since results are added after the loops, the returned
								// set is empty.
								throw new
                 NamingException(
                   EngineResource.getString("UnknownValueType")
										+ " " + val.getClass().getName()
										+ "; " + val);
						}
					}
				}
				if(destAttr != null && (destAttr.size() > 0 || genEmptyAttr))
				{
					distAttrs.put(destAttr);
				}
				if(grpMemAttr != null && grpMemAttr.size() > 0)
				{
					distAttrs.put(grpMemAttr);
				}
				if(wrongTreeAttr != null && wrongTreeAttr.size() > 0)
				{
					Debug.trace(
            "f->nmember: Returning wrongTtreeAttr = " +	wrongTreeAttr);
					distAttrs.put(wrongTreeAttr);
				}
			}
			catch (NamingException e)
			{
				Debug.traceException(e);
			}
		}
		else
		{
			Debug.trace("f->nmember mapper map is null");
		}
		return distAttrs;
	}
	public String[] getMappedIds()
	{
	    String[] rc = new String[1];
	    rc[0] = ndsId;
	    return rc;
	}
}
