/*
 * Directory context for a group record of Record Type 110 that builds two Dho values from
 * different attribute triples and refuses every createSubcontext form. buildDHO names the group
 * from its own domain, host and object names, while buildNewDHO uses the member domain, member
 * host and member name attributes. Both fetch only the three needed attributes in one
 * getAttributes call on the empty name, meaning this context itself, and return null unless all
 * three are present.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public
class GroupDirContext extends GwDirContext
{
    public GroupDirContext() throws NamingException {
        this(true);
    }

    public GroupDirContext(boolean initAttr) throws NamingException {
        super();
        if (initAttr)
            setAttrValue("Record Type", new Integer(110));
    }

    public Dho buildDHO(boolean newDho) throws NamingException {
        Dho dhoCtx = null;
        // The field ids are turned into strings because getAttributes takes attribute names; the
        // same strings are then used to look up each result.
        String[] attrNames = new String[3];

        // field ids of the domain, object and group names
        attrNames[0] = String.valueOf( FDocConst.ATTR_DOM_NAME );
        attrNames[1] = String.valueOf( FDocConst.ATTR_HOST_NAME );
        attrNames[2] = String.valueOf( FDocConst.ATTR_OBJ_NAME ); 

        // Fetch the FObj attributes
        Attributes fObjAttrs = this.getAttributes( "", attrNames );

        Attribute attr;
        String gwDist, gwObj, gwName;

        attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
        // The nested checks stop at the first missing attribute: a record with a domain and host
        // but no object name yields null, not a Dho with a null name.
        if (attr != null) {
            gwDist = (String) attr.get();
            attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
            if (attr != null) {
                gwObj = (String) attr.get();
                attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_OBJ_NAME));
                if (attr != null) {
                    gwName = (String) attr.get();
                    dhoCtx = new Dho(gwDist, gwObj, gwName);
                }
            }
        }
        return dhoCtx;
    }

    public Dho buildNewDHO() throws NamingException {
        Dho dhoCtx = null;
        String[] attrNames = new String[3];

        // field ids of the home domain, object and software area names
        attrNames[0] = String.valueOf( FDocConst.ATTR_MEMBER_DOM_NAME );
        attrNames[1] = String.valueOf( FDocConst.ATTR_MEMBER_HOST_NAME ); 
        attrNames[2] = String.valueOf( FDocConst.ATTR_MEMBER_NAME );

        // Fetch the FObj attributes
        Attributes fObjAttrs = this.getAttributes( "", attrNames );

        Attribute attr;
        String gwDist, gwObj, gwSoft;

        attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_MEMBER_DOM_NAME));
        if (attr != null) {
            gwDist = (String) attr.get();
            attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_MEMBER_HOST_NAME));
            if (attr != null) {
                gwObj = (String) attr.get();
                attr = fObjAttrs.get(String.valueOf(FDocConst.ATTR_MEMBER_NAME));
                // Same all-or-nothing rule as buildDHO, applied to the member attributes.
                if (attr != null) {
                    gwSoft = (String) attr.get();
                    dhoCtx = new Dho(gwDist, gwObj, gwSoft);
                }
            }
        }
        return dhoCtx;
    }

    /**
     * All three createSubcontext overloads throw, so no child entries can be created beneath a
     * group through this context.
     */
    public Context createSubcontext(Name name) throws NamingException {
        throw new OperationNotSupportedException();
    }

    public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException {
        throw new OperationNotSupportedException();
    }
    public ExtendedDirContext createSubcontext(ExtendedDirContext ctx) throws NamingException {
        throw new OperationNotSupportedException();
    }
}
