// Plain stand-in of the directory service: a string directory value.
package com.novell.service.schema;

public interface SchemaString extends SchemaValue
{
    String stringValue();
}
