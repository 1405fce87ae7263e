// Plain stand-in of the directory service: a value of one of the directory's numbered syntaxes.
package com.novell.service.nds;

import com.novell.service.schema.SchemaValue;

public interface NdsAttributeValue extends SchemaValue
{
    int getNdsSyntaxId();
}
