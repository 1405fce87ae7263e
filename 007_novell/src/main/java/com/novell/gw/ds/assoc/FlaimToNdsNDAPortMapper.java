package com.novell.gw.ds.assoc;

import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.util.Debug;
import com.novell.service.nds.NdsCaseIgnoreString;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

/**
 * Maps MTP and HTTP port number values to the NDA Port value.
 */
public class FlaimToNdsNDAPortMapper implements AttributeMapper, FDocConst {

    private Attribute attr;
    private GwAssocMap map;

    public void setAttribute(Attribute attr){
        this.attr = attr;
    }

    public void setMappingInfo(String str, Object o){
        try{
            this.map = (GwAssocMap)o;
        }
        catch(Exception e){
            Debug.traceException(e);
        }
    }

    /**
     * Builds the full new "NDA: Port" value set: the new entry for this attribute's prefix plus
     * every old entry with another prefix. Attribute 63109 takes the "MTP:" prefix and 63128 takes
     * "HTTP:".
     */
    public Attributes getMappedAttributes() throws NamingException{

        Attributes attrs = new BasicAttributes();
        Attribute resultAttr = null;

        try{
            String attrID = attr.getID();
            String prefix = null;
            Object valueObj = "";

            // determine what port is in play and set the sought prefix
            if (attrID.equals(String.valueOf(ATTR_MTP_PORT))) {
                prefix = "MTP:";
            } else if (attrID.equals(String.valueOf(ATTR_HTTP_PORT))) {
                prefix = "HTTP:";
            } else {
                // Any other attribute ID yields an empty result, so "NDA: Port" is left out of the
                // mapping.
                return attrs;
            }

            // get valueObj from the flaim attribute if it has values
            if (attr.size() > 0) {
                // Only the first value is used. With no values, valueObj stays "", so no new entry
                // is added and old entries with this prefix are still dropped.
                valueObj = attr.get();
            }


            // get valueObj and convert to a string
            if ((valueObj instanceof Integer|| valueObj instanceof String) && map != null) {

                // get NDA: Port attribute from the nds object and
                // search it for a target member
                Attribute oldNdsAttr = map.getNdsObject().getAttr("NDA: Port");
                // For example, value 7100 on attribute 63109 becomes the entry "MTP:7100" below.
                String newNdsAttrValue = valueObj.toString();

                if (oldNdsAttr == null)    // if no NDA Port attribute was found
                    oldNdsAttr = new BasicAttribute("NDA: Port"); // create to have a place to look

                // create the new NDA Port attr (resultAttr) and populate it
                // copy portion of the NDA: Port attr not being processed
                resultAttr = new BasicAttribute("NDA: Port");

                // add new value
                    if (!newNdsAttrValue.equals("") && Integer.parseInt(newNdsAttrValue) > 0)
                    	resultAttr.add(new NdsCaseIgnoreString(prefix + valueObj));

                for(NamingEnumeration ground = oldNdsAttr.getAll(); ground.hasMore(); ) {
                	String oldValue = null;
                    Object value = ground.next();
                    if (value instanceof NdsCaseIgnoreString){
                        oldValue = ((NdsCaseIgnoreString)value).getCaseIgnoreString().toLowerCase();
                    } else if(value instanceof String){
                        oldValue = ((String)value).toLowerCase();
                    } else {
                        Debug.trace("f->n mapper " + "Unkown value type (oldNdsAttr):" + value.getClass().getName());
                    }
                    // The prefix match ignores case, so old entries with this prefix are replaced
                    // rather than accumulated. Old values of an unknown type are dropped.
                    if (oldValue != null && !oldValue.startsWith(prefix.toLowerCase())) {
                        resultAttr.add(value);
                    }
                }
                // resultAttr is put even when it holds no values.
                attrs.put(resultAttr);
            } else if (map != null) {
                Debug.trace("f->n mapper " + "Unkown value type:" + valueObj.getClass().getName());
            } else {
                Debug.trace("f->n mapper map is null");
            }
        }
        catch(NamingException e){
            Debug.traceException(e);
            throw e;
        }
        return attrs;
    }

    public String [] getMappedIds(){
        return new String[] {"NDA: Port"};
    }

}
