// Plain stand-in of the directory service: a directory value made of named parts.
package com.novell.service.schema;

public interface SchemaComposite extends SchemaValue
{
}
