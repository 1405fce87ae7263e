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

/**
 * A DirContext implementation for the GroupWise Library component of the
 * Universal DN.
 */

public class LibraryDirContext extends GwDirContext {

    /**
     * Constructs a new <code>LibraryDirContext</code> with its default fields
     * set.
     * 
     * @throws NamingException
     *             if a naming exception is encountered
     */
    public LibraryDirContext() throws NamingException {
        // Delegates with true, so a no-argument instance always starts with Record Type 133.
        this(true);
    }

    /**
     * Constructs a <code>LibraryDirContext</code> and optionally initializes
     * its fields.
     * 
     * @param initContext
     *            if <code>true</code>, internal fields are set to their default
     *            values.
     * 
     * @throws NamingException
     *             if a naming exception is encountered
     */
    public LibraryDirContext(boolean initContext) throws NamingException {
        super();
        // With false, Record Type is left for the caller to set.
        if (initContext)
            setAttrValue("Record Type", new Integer(133));
    }

    /**
     * Builds a Dho from this object's path attributes; returns null if one of
     * them is missing.
     */
    public Dho buildDHO(boolean populate) throws NamingException {
        // Stays null unless all three requested ids come back. A missing earlier id skips the
        // later lookups.
        Dho dhoResult = null;

        String[] paths = { String.valueOf(FDocConst.ATTR_DOM_NAME),
                String.valueOf(FDocConst.ATTR_HOST_NAME),
                String.valueOf(FDocConst.ATTR_OBJ_NAME) };

        // The empty name refers to this entry itself. Only the ids in paths are requested.
        Attributes attrs = getAttributes("", paths);
        Attribute attr;

        attr = attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
        if (attr != null) {
            // attr.get() yields only the first value, and a non-String value fails the cast with
            // ClassCastException.
            String domPath = (String) attr.get();
            attr = attrs.get(String
                    .valueOf(FDocConst.ATTR_HOST_NAME));
            if (attr != null) {
                String poPath = (String) attr.get();
                attr = attrs.get(String
                        .valueOf(FDocConst.ATTR_OBJ_NAME));
                if (attr != null) {
                    String dbLoc = (String) attr.get();
                    // The arguments follow the request order: 50035, 50062, then 50073.
                    dhoResult = new Dho(domPath, poPath, dbLoc);
                }
            }
        }

        return dhoResult;
    }

    /**
     * Not supported by this context.
     * 
     * @throws NamingException
     *             always, as an <code>OperationNotSupportedException</code>
     */

    public Context createSubcontext(Name name) throws NamingException {
        // No subcontext can be created below a library entry; all three overloads throw.
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported by this context.
     * 
     * @throws NamingException
     *             always, as an <code>OperationNotSupportedException</code>
     */

    public DirContext createSubcontext(Name name, Attributes attrs)
            throws NamingException {
        throw new OperationNotSupportedException();
    }

    /**
     * Not supported by this context.
     * 
     * @throws NamingException
     *             always, as an <code>OperationNotSupportedException</code>
     */

    public ExtendedDirContext createSubcontext(ExtendedDirContext ctx)
            throws NamingException {
        throw new OperationNotSupportedException();
    }
}
