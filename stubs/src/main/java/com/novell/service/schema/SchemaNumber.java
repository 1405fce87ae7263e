// Plain stand-in of the directory service: a numeric directory value.
package com.novell.service.schema;

public interface SchemaNumber extends SchemaValue
{
    int intValue();
    long longValue();
}
