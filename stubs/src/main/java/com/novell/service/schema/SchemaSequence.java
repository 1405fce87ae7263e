// Plain stand-in of the directory service: a directory value made of a sequence of parts.
package com.novell.service.schema;

public interface SchemaSequence extends SchemaValue
{
}
