// Plain stand-in of the directory service: a stream value, read through its factory.
package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;
import java.io.IOException;
import java.io.InputStream;

public class StreamValue extends ValueComponent
{
    private final InputStreamFactory factory;

    public StreamValue(InputStreamFactory factory) { this.factory = factory; }

    public InputStream getValue() throws SPIException, IOException
    {
        InputStream in = factory.getInputStream();
        if (in == null)
            throw new IOException("stream value has no data");
        return in;
    }

    Object content() { return factory; }

    public String toString() { return "stream"; }
}
