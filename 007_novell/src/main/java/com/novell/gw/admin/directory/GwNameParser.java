package com.novell.gw.admin.directory;

import java.util.Properties;

import javax.naming.CompoundName;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;

/**
 * Parses GroupWise names: left to right, components separated by dots, case ignored
 * ("Dom.PO.User" gives the components "Dom", "PO" and "User"). The contexts accept only the
 * CompoundName it returns.
 */
public class GwNameParser implements NameParser
{
    private static final Properties syntax = new Properties();

    static
    {
        syntax.put("jndi.syntax.direction", "left_to_right");
        syntax.put("jndi.syntax.separator", ".");
        syntax.put("jndi.syntax.ignorecase", "true");
        syntax.put("jndi.syntax.escape", "\\");
        syntax.put("jndi.syntax.beginquote", "\"");
        syntax.put("jndi.syntax.trimblanks", "true");
    }

    public Name parse(String name) throws NamingException
    {
        return new CompoundName(name, syntax);
    }
}
