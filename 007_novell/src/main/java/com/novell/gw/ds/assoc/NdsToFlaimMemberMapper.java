/*
 * Translates an NDS membership attribute (Member, carbon copy, blind copy or Role Occupant) into a
 * FLAIM attribute named flaimId. Each DN is resolved through AssocUtils.getDhoFromDn, starting
 * from the tree root reached from the map's NDS object. DNs that resolve to no Dho, or to one with
 * an empty string, are collected in a separate "Non GroupWise Members" attribute. The map passed
 * to setMappingInfo must be a GwAssocMap whose NDS object is an NsobjectAdaptor.
 */
package com.novell.gw.ds.assoc;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;
import com.novell.service.nds.NdsDistinguishedName;

import java.util.Enumeration;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

public class NdsToFlaimMemberMapper implements AttributeMapper, FDocConst{

    private Attribute attr;
    private String flaimId;
    private GwAssocMap map;

    public void setAttribute(Attribute attr){
        this.attr = attr;
    }

    public void setMappingInfo(String str, Object o){
        this.flaimId = str;
        try{
            this.map = (GwAssocMap)o;
        }
        catch(Exception e){
            Debug.traceException(e);
        }
    }

    /**
     * NamingExceptions are traced but not rethrown. Because the puts happen after the loop, an
     * unknown value type returns an empty set.
     */
    public Attributes getMappedAttributes(){

        Attributes attrs = new BasicAttributes();

        try{
            String ndsId = attr.getID();
            ObjectEntry treeOE = null;

            if ( !ndsId.equalsIgnoreCase("Member")
                && !ndsId.equalsIgnoreCase("NGW: Carbon Copy Member")
                && !ndsId.equalsIgnoreCase("NGW: Blind Copy Member")
                && !ndsId.equalsIgnoreCase("Role Occupant")) {
                // Any other id has nothing to translate, so the result is empty.
                return attrs;
            }

            // get ds tree object entry from map
            if (map != null) {
                // This cast is unchecked: an NDS object that is not an NsobjectAdaptor throws
                // ClassCastException, which is not caught here.
                treeOE = ((NsobjectAdaptor)map.getNdsObject()).getNsobject().getObjectEntry().getRoot();
            } else {
                Debug.trace("n->fmember mapper map is null");
            }

            if (treeOE != null) {
                Attribute nonGWAttr = null;
                Attribute resultAttr = new BasicAttribute(flaimId);
                // stays true while no DN value has been seen
                boolean localMember = true;

                // get NDS attibute value objects
                Enumeration values = attr.getAll();

                while(values.hasMoreElements()) {
                    Object valueObj = values.nextElement();

                    if (valueObj instanceof NdsDistinguishedName)
                        valueObj = ((NdsDistinguishedName)valueObj).getDistinguishedName();

                    if(valueObj instanceof String){
                        // Any DN, even one that fails to resolve, marks the list as having had
                        // values.
                        localMember = false;

                        try{

                            // An SPIException drops just this one DN; the loop then continues with
                            // the rest.
                            Dho dho = AssocUtils.getDhoFromDn(treeOE, (String)valueObj, map.getInitialDirCtx());
                            String mappedFlaimValue = null;

                            if(dho != null){
                                mappedFlaimValue = dho.toString();
                            }

                            // An empty or missing mapped value is treated as a non-GroupWise
                            // member.
                            if(mappedFlaimValue == null || mappedFlaimValue.length() <= 0){
                                // this value is not for a GW object - e.g. a Distribution List
                                if (nonGWAttr == null) {
                                    nonGWAttr = new BasicAttribute("Non GroupWise Members");
                                }
                                nonGWAttr.add(valueObj);
                            } else {
                                resultAttr.add(mappedFlaimValue);
                            }

                        }
                        catch(SPIException e){
                            Debug.traceException(e);
                        }
                    } else {
                        // Null values are skipped, and any other type aborts the whole mapping.
                        if (valueObj != null){
                            throw new NamingException(EngineResource.getString("UnknownValueType")+" "+valueObj.getClass().getName()+"; "+valueObj);
                        }
                    }
                }

                // With no values, localMember stays true and an empty attribute is put, clearing
                // the FLAIM list. If every DN is non-GroupWise, nothing is put for flaimId, so
                // that list is left unchanged.
                if (resultAttr.size() > 0 || localMember) {
                	attrs.put(resultAttr);
                }

                // put non GW member (e.g. distribution list) attribute in result
                if (nonGWAttr != null && nonGWAttr.size() > 0) {
                    Debug.trace("n->fmember: Returning nonGWAttr = " + nonGWAttr);
                    attrs.put(nonGWAttr);
                }
            } else {
                Debug.trace("n->fmember: treeOE is null");
            }

        }
        catch(NamingException e){
            Debug.traceException(e);
        }
        return attrs;
    }

    public String [] getMappedIds(){
        return new String[] {flaimId};
    }

}
