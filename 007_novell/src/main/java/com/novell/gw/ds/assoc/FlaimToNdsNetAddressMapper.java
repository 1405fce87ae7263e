/*
 * Turns one FLAIM address or port attribute into a replacement NDS NetAddress attribute whose id
 * is the ndsId given to setMappingInfo. getMappedAttributes picks an NDS address type from the
 * attribute id: type 1 for TCP, LDAP-server and proxy addresses, and type 0 for IPX. For a TCP or
 * LDAP port it fetches the matching address attribute from the FLAIM object, so the address and
 * its port are always encoded together. The new value is built from the first address string, and
 * existing NDS values of other address types are carried into the result. setMappingInfo must run
 * first, because the port case and the port lookup both read the GwAssocMap.
 */
package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.GWNetAddress;
import com.novell.service.nds.NdsNetAddress;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/** This class maps the FLAIM network address attributes
 *  59005, 59006, 59024, 59030, 63005 and 63137
 *  to an NDS NetAddress attribute.
 */
public class FlaimToNdsNetAddressMapper implements AttributeMapper, FDocConst{

    /**
     * getMappedAttributes replaces this with the address attribute when a port id is mapped, so
     * after that call it no longer holds what setAttribute stored.
     */
    private Attribute attr;
    /**
     * Id of the produced NDS attribute and the only id reported by getMappedIds; it stays null
     * until setMappingInfo runs.
     */
    private String ndsId;
    private GwAssocMap map;

    public void setAttribute(Attribute attr){
        this.attr = attr;
    }

    /**
     * ndsId is stored before the cast, so a non-GwAssocMap argument still sets the id; the
     * ClassCastException is traced and map keeps its earlier value.
     */
    public void setMappingInfo(String str, Object o){
        this.ndsId = str;
        try{
            this.map = (GwAssocMap)o;
        }
        catch(Exception e){
            Debug.traceException(e);
        }
    }

    public Attributes getMappedAttributes() throws NamingException{

        Attributes attrs = new BasicAttributes();
        String attrID = attr.getID();

        Attribute portAttr = null;
        int address_type; // NDS NetAddress type: 0 = raw bytes, 1 = address with port
        // Stays 0 for the proxy address, so no specific port attribute id is chosen for it.
        int portAttrID = 0;

        Object valueObj = "";

        try{
            if (attrID.equals(String.valueOf(ATTR_TCP_ADDRESS))
                || attrID.equals(String.valueOf(ATTR_LDAP_SERVER_ADDRESS))
                || attrID.equals(String.valueOf(ATTR_PROXY_SERVER_ADDRESS))) {

                if (attrID.equals(String.valueOf(ATTR_TCP_ADDRESS))) {
                    portAttrID = 63005;
                } else if (attrID.equals(String.valueOf(ATTR_LDAP_SERVER_ADDRESS))) {
                    portAttrID = 63137;
                }
                address_type = 1;
            } else if (attrID.equals(String.valueOf(ATTR_IPX_ADDRESS))) {
                address_type = 0;
            } else if (attrID.equals(String.valueOf(ATTR_TCP_PORT))
                       || attrID.equals(String.valueOf(ATTR_LDAP_PORT))) {
                // Port ids are mapped through their server address, and this reads the map without
                // a null check.
                ExtendedDirContext flaimObject = map.getFlaimObject();
                portAttr = attr; // PORT is stored with the corresponding server's network address

                address_type = 1;
                if (attrID.equals(String.valueOf(ATTR_TCP_PORT))) {
                    // From here on, attr is the address and portAttr supplies the port; if the
                    // FLAIM object has no such address, the null check below returns an empty set.
                    attr = flaimObject.getAttr(String.valueOf(ATTR_TCP_ADDRESS));
                } else {
                    attr = flaimObject.getAttr(String.valueOf(ATTR_LDAP_SERVER_ADDRESS));
                }
            } else {
                // Any other id has nothing to map and yields an empty Attributes.
                return attrs;
            }

            if (attr == null) {
                return attrs;
            }

            // get valueObj from attr
            if (attr.size() > 0) {
                // Only the first value is used; a null value becomes "", which later adds no new
                // address.
                valueObj = attr.get();
                if (valueObj == null)
                    valueObj = "";
            }

            // get valueObj and convert to a string
            if (valueObj instanceof String) {

                String flaimVal = (String)valueObj;
                byte [] value = null;
                ExtendedDirContext flaimMap = null;
                Attribute oldNdsAttr = null;
                int portNumber = -1;
                int portNumberInt = 0;
                Object portObj = "";

                // get NetAddress attribute from the nds object and
                // search it for a target member
                if (map != null) {
                    flaimMap = map.getFlaimObject();
                    ExtendedDirContext ndsObj = map.getNdsObject();

                    // Existing values are read only for "Network Address"; for any other ndsId the
                    // result holds just the new value.
                    if ("Network Address".equals(ndsId)) {
                        oldNdsAttr = ndsObj.getAttr("Network Address");
                    }
                } else {
                    Debug.trace("f->n mapper " + "map is null (OK for ATTR_PROXY_SERVER_ADDRESS)");
                }

                if (oldNdsAttr == null) {
                    oldNdsAttr = new BasicAttribute(ndsId);
                }
                // copy and add it to the new network address value
                Attribute resultAttr = new BasicAttribute(ndsId);
                // switch on the address type
                switch (address_type) {
                    case 0 :
                    // Type 0 stores the address string's bytes in the platform default charset,
                    // with no port.
                    value = flaimVal.getBytes();
                    break;
                    case 1 :

                    // need to concatenate the corresponding port with the server's network address
                    if (flaimMap != null && portAttr == null) {
                        // The port is looked up only when the port attribute was not already
                        // supplied by a TCP or LDAP port mapping.
                        portAttr = flaimMap.getAttr(String.valueOf(portAttrID));
                    }

                    if (portAttr != null && portAttr.size() > 0) {
                        portObj = portAttr.get();
                    }

                    if (portObj instanceof Integer) {
                        portNumberInt = ((Integer)portObj).intValue();
                    } else if (portObj instanceof String && !portObj.equals("")) {
                        // A non-numeric string throws NumberFormatException, which the
                        // NamingException catch below does not handle.
                        portNumberInt = Integer.parseInt((String)portObj);
                    }

                    // if the port was found set it
                    if (portNumberInt > 0) {
                        // Zero or negative ports leave portNumber at -1, so a stored port of 0 is
                        // passed to GWNetAddress as -1.
                        portNumber = portNumberInt;
                    }
                    GWNetAddress newNdsAttrValue = new GWNetAddress(flaimVal, portNumber);
                    value = newNdsAttrValue.getEncoding();
                    break;
                    default :
                    Debug.trace("f->n mapper " + "Unknown NDS NetAddress type");
                    break;
                }
                // An empty address adds nothing, yet the result is still put. For example, "" with
                // three stored type-1 values and one type-0 value returns only the type-0 value,
                // clearing this type.
                if (!flaimVal.equals("") && value != null){
                    resultAttr.add(new NdsNetAddress(address_type, value));
                }

                // keep the old values of other address types
                for(NamingEnumeration ground = oldNdsAttr.getAll(); ground.hasMore(); ) {
                    Object value2 = ground.next();
                    if (value2 instanceof NdsNetAddress) {
                        // Values of the same type are dropped because the new value replaces them;
                        // values that are not NdsNetAddress are dropped as well.
                        if (address_type != ((NdsNetAddress)value2).getType()) {
                            resultAttr.add(value2);
                        }
                    }
                }
                // Put whenever the FLAIM value is a string, so the caller receives the whole
                // replacement attribute, not just a delta.
                attrs.put(resultAttr);
            } else {
                // Non-string values, such as an Integer, are only traced, and the returned set
                // stays empty.
                Debug.trace("f->n mapper " + "Unkown value type:" + valueObj.getClass().getName());
            }

        }
        catch(NamingException e){
            Debug.traceException(e);
            throw e;
        }
        return attrs;
    }

    public String [] getMappedIds(){
        return new String[] {ndsId};
    }
}
