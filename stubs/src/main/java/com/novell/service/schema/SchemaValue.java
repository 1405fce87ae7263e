// Plain stand-in of the directory service: a value of some directory syntax.
package com.novell.service.schema;

public interface SchemaValue
{
}
