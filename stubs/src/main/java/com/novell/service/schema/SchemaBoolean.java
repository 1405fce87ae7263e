// Plain stand-in of the directory service: a boolean directory value.
package com.novell.service.schema;

public interface SchemaBoolean extends SchemaValue
{
    boolean booleanValue();
}
