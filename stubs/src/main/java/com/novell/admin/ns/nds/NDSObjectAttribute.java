// Plain stand-in of the directory service: one attribute of a directory object.
package com.novell.admin.ns.nds;

import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;

public class NDSObjectAttribute extends ObjectAttribute
{
    public NDSObjectAttribute(NDSAttributeDefinition definition) { super(definition); }

    public NDSObjectAttribute(NDSAttributeDefinition definition, ValueComponent[] values) { super(definition, values); }

    public NDSAttributeDefinition getAttributeDefinition() { return (NDSAttributeDefinition)super.getAttributeDefinition(); }
}
