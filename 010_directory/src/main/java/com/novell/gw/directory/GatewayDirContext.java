/*
 * Directory context for a gateway record. The constructor can tag it with Record Type 123.
 * buildDHO reads the domain and host name attributes through getAttributes and combines them into
 * a Dho with a null third name. Any attempt to create a subcontext under it is refused with
 * OperationNotSupportedException.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

public
class GatewayDirContext extends GwDirContext
{
    public GatewayDirContext() throws NamingException {
        this(true);
    }

    public GatewayDirContext(boolean initAttr) throws NamingException {
        super();
        // Passing false skips the Record Type value and leaves that attribute for the caller to
        // set.
        if (initAttr)
            setAttrValue("Record Type", new Integer(123));
    }

    public Dho buildDHO(boolean newDho) throws NamingException {
        Dho dhoCtx = null;
        String[] attrNames = new String[2];

        // field ids of the domain and object names
        attrNames[0] = String.valueOf( FDocConst.ATTR_DOM_NAME ); 
        attrNames[1] = String.valueOf( FDocConst.ATTR_HOST_NAME );

        // Fetch the FObj attributes
        Attributes fObjAttrs = this.getAttributes( "", attrNames );

        Attribute attr;
        String gwDist, gwObj;

        attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
        // Null is returned if either name is missing; the domain is checked first, and the host
        // name is read only when a domain exists.
        if (attr != null) {
            gwDist = (String) attr.get();
            attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
            if (attr != null) {
                gwObj = (String) attr.get();
                dhoCtx = new Dho(gwDist, gwObj, null);
            }
        }
        return dhoCtx;
    }

    public ExtendedDirContext createSubcontext(ExtendedDirContext ctx) throws NamingException {
        throw new OperationNotSupportedException();
    }
}
