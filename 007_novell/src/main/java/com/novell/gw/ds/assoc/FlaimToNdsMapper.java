/*
 * Converts the first value of a GroupWise attribute into the NDS value class that matches the
 * syntax of a target NDS attribute. setMappingInfo supplies the NDS id and the map, and
 * setAttribute supplies the source. getMappedAttributes gets the syntax from
 * GwAssocMap.getNdsSyntaxId. It then wraps the value as a string, integer, octet string, fax,
 * telephone or time value under that id.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.service.nds.NdsCaseExactString;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.service.nds.NdsFAXNumber;
import com.novell.service.nds.NdsInteger;
import com.novell.service.nds.NdsOctetString;
import com.novell.service.nds.NdsTelephoneNumber;
import com.novell.service.nds.NdsTime;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

public class FlaimToNdsMapper implements AttributeMapper, FDocConst
{
	private String ndsId;
	private Attribute attr;
	private GwAssocMap m;

	public void setAttribute(Attribute attr)
	{
		this.attr = attr;
	}

	/**
		Sets the NDS attribute id and the association map used for the mapping.
	 */
	public void setMappingInfo(String ndsId, Object obj)
	{
		this.ndsId = ndsId;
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
		return mapFlaimToNds();
	}

	/**
	 * Reports the NDS id given to setMappingInfo as the only mapped id.
	 */
	public String[] getMappedIds()
	{
	    String[] rc = new String[1];
	    rc[0] = ndsId;
	    return rc;
	}

	private Attributes mapFlaimToNds()
			throws NamingException
	{
		Attributes distAttrs = new BasicAttributes();
		Object val;
		attr.getID();
		try
		{
			Enumeration valsEnum = attr.getAll();
			// An attribute with no values gives an empty result; only a null first value produces
			// a value-less NDS attribute.
			if(valsEnum == null || !valsEnum.hasMoreElements())
			{
				return distAttrs;
			}
			int syntax = GwAssocMap.getNdsSyntaxId(ndsId);
			// Only the first value is mapped; any further values are ignored.
			val = valsEnum.nextElement();
			if(val == null)
			{
				distAttrs.put(new BasicAttribute(ndsId));
				return distAttrs;
			}
			// Syntax 0 and any syntax without a case add nothing, so the result stays empty.
			switch (syntax)
			{
				case 0: // unknown syntax
				    Debug.trace("\n\n*** mapFlaimToNds>Unknown Syntax");
					break;
				case 2: // case exact string
					if(val instanceof String)
					{
						distAttrs.put(ndsId, new NdsCaseExactString((String) val));
					}
					else
					{
						distAttrs.put(ndsId,
								new NdsCaseExactString(val.toString()));
					}
					break;
				case 3: // case ignore string
					if(val instanceof String)
					{
						distAttrs.put(ndsId, new NdsCaseIgnoreString((String)val));
					}
					else
					{
						distAttrs.put(ndsId, new
								NdsCaseIgnoreString(val.toString()));
					}
					break;
				case 8: // integer
					if(val instanceof Integer)
					{
						distAttrs.put(ndsId,
								new NdsInteger(((Integer) val).longValue()));
					}
					else if(val instanceof String)
					{
						// String integers go through Integer.valueOf. "42" becomes NdsInteger 42,
						// while "abc" or "4000000000", which overflows int, throws a
						// NamingException carrying the OutOfBounds text and the bad value.
						try
						{
							Integer i = Integer.valueOf((String)val);
							distAttrs.put(ndsId, new NdsInteger(i.longValue()));
						}
						catch (NumberFormatException nfe)
						{
							throw new NamingException(EngineResource.
									getString("OutOfBounds") + " " + nfe.getMessage() +
									" " + (String) val);
						}
					}
					else
					{
						throw new NamingException(EngineResource.
								getString("UnknownValueType"));
					}
					break;
				case 9: // octet string
					if(val instanceof String)
					{
						// The octet string holds the platform-default byte encoding of the string.
						byte []bytes = ((String)val).getBytes();
						distAttrs.put(ndsId, new NdsOctetString(bytes));
					}
					else
					{
						throw new
               NamingException(EngineResource.getString("UnknownValueType") +
                " " + val);
					}
					break;
				case 11: // facsimile number
					if(val instanceof String)
					{
						distAttrs.put(ndsId,
                new NdsFAXNumber((String)val, 0L, new byte[1]));
					}
					else
					{
						distAttrs.put(ndsId, new
                NdsFAXNumber(val.toString(), 0L, new byte[1]));

					}
					break;
				case 10: // telephone number
					if(val instanceof String)
					{
						distAttrs.put(ndsId,
                new NdsTelephoneNumber((String) val));
					}
					else
					{
						distAttrs.put(ndsId,
                    new NdsTelephoneNumber(val.toString()));
					}
					break;
				case 24: // time
					if(val instanceof Integer)
					{
						distAttrs.put(ndsId,
                new NdsTime(((Integer) val).longValue()));
					}
					else if(val instanceof String)
					{
						// Times use the same int parse as integers, so values beyond
						// Integer.MAX_VALUE fail here too.
						try
						{
							Integer i = Integer.valueOf((String) val);
							distAttrs.put(ndsId, new
                  NdsTime(i.longValue()));
						}
						catch (NumberFormatException nfe)
						{
							throw new NamingException(EngineResource.
              getString("OutOfBounds") + " " + nfe.getMessage() +	" " + (String) val );
						}
					}
					else
					{
						throw new NamingException(EngineResource.
              getString("UnknownValueType") + " " + val);
					}
					break;
				default:
					//Do Nothing
					break;
			}

		}
		catch (Exception e)
		{
			// Every failure is traced. NamingExceptions propagate, while other exceptions are
			// swallowed and the attributes built so far are returned.
			Debug.traceException(e);
			if (e instanceof NamingException)
				throw (NamingException) e;
		}
		return distAttrs;
	}
}
