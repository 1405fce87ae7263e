/*
 * Splits one directory attribute that holds network addresses into separate address, port and
 * host-name attributes, each keyed by the string form of an FDocConst constant. A caller must
 * first call setAttribute and setMappingInfo. getMappedAttributes then reads the stored
 * attribute's values. getMappedIds reports which target ids belong to the stored mapping id.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.util.Debug;
import com.novell.gw.util.GWNetAddress;
import com.novell.service.nds.NdsNetAddress;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

public class NdsToFlaimNetAddressMapper implements AttributeMapper, FDocConst {

	private Attribute attr;
	private String flaimId;

	public NdsToFlaimNetAddressMapper() {
	}

	public void setAttribute(Attribute attr) {
		this.attr = attr;
	}

	public void setMappingInfo(String flaimId, Object info) {
		// The info argument is ignored; only the target id is kept, and getMappedIds needs it to
		// be non-null.
		this.flaimId = flaimId;
	}

	public Attributes getMappedAttributes() throws NamingException {
		Attributes attrs = new BasicAttributes();
		Attribute ipAddressAttr = null;
		Attribute portAttr = null;
		Attribute hostNameAttr = null;

		String id = attr.getID();

		// Any other source id yields an empty Attributes rather than an error.
		if ( id.equalsIgnoreCase("Network Address")
				|| id.equalsIgnoreCase("ngwLDAPServerAddress")
				|| id.equalsIgnoreCase("ngwProxyServerAddress") ) {

			try {
				if ( id.equalsIgnoreCase("Network Address") ) {
					ipAddressAttr = new BasicAttribute(String.valueOf(ATTR_TCP_ADDRESS));
					portAttr = new BasicAttribute(String.valueOf(ATTR_TCP_PORT));
					hostNameAttr = new BasicAttribute(String.valueOf(ATTR_IPX_ADDRESS));
					
					attrs.put(ipAddressAttr);
					attrs.put(portAttr);
					attrs.put(hostNameAttr);
				}
				else if ( id.equalsIgnoreCase("ngwLDAPServerAddress") ) {
					ipAddressAttr = new BasicAttribute(String.valueOf(ATTR_LDAP_SERVER_ADDRESS));
					portAttr = new BasicAttribute(String.valueOf(ATTR_LDAP_PORT));
					
					attrs.put(ipAddressAttr);
					attrs.put(portAttr);
				}
				else if ( id.equalsIgnoreCase("ngwProxyServerAddress") ) {
					// Proxy addresses get no port or host-name attribute, so those parts are
					// dropped below by the null checks.
					ipAddressAttr = new BasicAttribute(String.valueOf(ATTR_PROXY_SERVER_ADDRESS));
					
					attrs.put(ipAddressAttr);
				}


				NamingEnumeration e = attr.getAll();
				while ( e.hasMore() ) {
					Object val = e.next();

					
					if ( val instanceof NdsNetAddress ) {
						long type = ((NdsNetAddress)val).getType();
						byte[] data = ((NdsNetAddress)val).getAddress();
						// type 0 holds a host name, type 1 an IP address with port
						switch ( (int)type ) {
							case 0:
								// Decoded with the platform default charset; trim strips padding,
								// and a blank result is skipped.
								String addr = new String(data).trim();
								if ( !addr.equals("") && hostNameAttr != null ) {
									hostNameAttr.add(addr);
								}
								break;

							case 1:	
								// The raw bytes are parsed into IP text and port. For example, an
								// LDAP value with port 389 adds the IP to the address attribute
								// and Integer 389 to the port attribute.
								GWNetAddress gwAddr = new GWNetAddress( data );
								String ip = gwAddr.getAddress();
								int port = gwAddr.getPort();

								if ( !ip.equals("") ) 
									ipAddressAttr.add(ip);
								// A port of zero or less is not stored.
								if ( port > 0 && portAttr != null )
									portAttr.add(new Integer(port));
								break;

							default:
								Debug.trace("n->f mapper Unknown NDS NetAddress type");
								break;
						}
					}
					else {
						Debug.trace("n->f mapper Unkown value type:" + val.getClass().getName());
					}
				}
			}
			catch (NamingException ne) {
				Debug.traceException(ne);
				// The exception is traced and then rethrown, so the caller still sees the failure.
				throw ne;
			}
		}
		return attrs;
	}

	public String[] getMappedIds() {
		String ids[];
		// Any id other than the TCP or LDAP address falls through to the single proxy-address id.
		if ( flaimId.equals( String.valueOf(ATTR_TCP_ADDRESS) ) ) {
			ids = new String[3];
			ids[0] = String.valueOf(ATTR_TCP_ADDRESS);
			ids[1] = String.valueOf(ATTR_TCP_PORT);
			ids[2] = String.valueOf(ATTR_IPX_ADDRESS);
		}
		else if ( flaimId.equals( String.valueOf( ATTR_LDAP_SERVER_ADDRESS ) ) ) {
			ids = new String[2];
			ids[0] = String.valueOf(ATTR_LDAP_SERVER_ADDRESS);
			ids[1] = String.valueOf(ATTR_LDAP_PORT);
		}
		else {
			ids = new String[1];
			ids[0] = String.valueOf(ATTR_PROXY_SERVER_ADDRESS);
		}
		return ids;
	}
}
