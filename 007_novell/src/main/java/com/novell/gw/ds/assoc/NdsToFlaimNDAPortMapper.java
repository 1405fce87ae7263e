/*
 * Splits the NDS "NDA: Port" strings of the form "MTP:n" or "HTTP:n" into the FLAIM MTP and HTTP
 * port attributes, matching the prefix case-insensitively. Both FLAIM attributes are always
 * returned for an NDA Port input, so a port with no matching value is cleared. It undoes the
 * prefixing done by FlaimToNdsNDAPortMapper.
 */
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

/** Mapper class for NDA Port value to MTP and HTTP port value. */
public class NdsToFlaimNDAPortMapper implements AttributeMapper, FDocConst{

    private Attribute attr;

    public void setAttribute(Attribute attr){
        this.attr = attr;
    }

    /**
     * No mapping info is needed, because both output ids are fixed constants.
     */
    public void setMappingInfo(String str, Object o){
    }

    public Attributes getMappedAttributes() throws NamingException{

        Attributes attrs = new BasicAttributes();

        // Any other attribute id returns an empty set.
        if (attr.getID().equalsIgnoreCase("NDA: Port")) {

            try{
                Attribute flaimMTPattr = new BasicAttribute(String.valueOf(ATTR_MTP_PORT));
                Attribute flaimHTTPattr = new BasicAttribute(String.valueOf(ATTR_HTTP_PORT));
                // The attributes are put before they are filled; values added later still show up
                // in attrs.
                attrs.put(flaimMTPattr);
                attrs.put(flaimHTTPattr);

                // Prefixes are lowered to match the lowered values, making the match
                // case-insensitive.
                final String MTP = "MTP:".toLowerCase();
                final String HTTP = "HTTP:".toLowerCase();

                for(NamingEnumeration ground = attr.getAll(); ground.hasMore(); ){

                    String tempStr = null;
                    Object tempObj = ground.next();

                    if (tempObj instanceof NdsCaseIgnoreString){
                        tempStr = ((NdsCaseIgnoreString)tempObj).getCaseIgnoreString().toLowerCase();
                    } else if(tempObj instanceof String){
                        tempStr = ((String)tempObj).toLowerCase();

                    } else {
                        Debug.trace("n->f mapper Unkown value type:" + tempObj.getClass().getName());
                    }

                    // the value starts with some one of the prefixes -
                    //  add the value to the corresponding flaim attr,
                    if (tempStr != null) {

                        int cutOutLength = 0;
                        Attribute flaimAttr = null;
                        // For example, "MTP:7100" becomes "mtp:7100" and matches the MTP prefix
                        // with cutOutLength 4.
                        if (tempStr.startsWith(MTP)) {
                            cutOutLength = MTP.length();
                            flaimAttr = flaimMTPattr;
                        }
                        else if (tempStr.startsWith(HTTP)) {
                            cutOutLength = HTTP.length();
                            flaimAttr = flaimHTTPattr;
                        }
                        else {
                            Debug.trace("n->f mapper Unkown value prefix: " + tempStr);
                        }

                        // remove prefix and add the rest to the appropriate flaim attr 
                        if(cutOutLength > 0) {
                        	// The remainder "7100" becomes Integer 7100, while zero or negative
                        	// ports are dropped. A non-numeric remainder throws
                        	// NumberFormatException, which the NamingException catch does not
                        	// handle.
                        	tempStr = tempStr.substring(cutOutLength);
                        	if (!tempStr.equals("") && Integer.parseInt(tempStr) > 0)
                        		flaimAttr.add(Integer.valueOf(tempStr));
                        }
                    }
                }
            }
            catch(NamingException e){
                Debug.traceException(e);
                // The exception is traced, then rethrown unchanged to the caller.
                throw e;
            }
        }
        return attrs;
    }

    public String [] getMappedIds(){
        // Both FLAIM ids are reported, matching the two attributes that getMappedAttributes
        // returns.
        return new String[] {String.valueOf(ATTR_HTTP_PORT), String.valueOf(ATTR_MTP_PORT)};
    }

}
