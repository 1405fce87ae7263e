// Plain stand-in of the directory service: the definition of an attribute in the directory's schema.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.AttributeDefinition;

public class NDSAttributeDefinition extends AttributeDefinition
{
    public NDSAttributeDefinition(String name, NDSSyntax syntax, boolean singleValued) { super(name, syntax, singleValued); }
}
