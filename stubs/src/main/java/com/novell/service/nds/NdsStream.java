// Plain stand-in of the directory service: a stream value (syntax 21); the bytes are read at once, so the source may be closed after.
package com.novell.service.nds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NdsStream extends NdsValue
{
    private final byte[] data;

    public NdsStream(InputStream in) throws IOException
    {
        super(21);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; in != null && (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        data = out.toByteArray();
    }

    Object[] parts() { return new Object[] { data }; }
}
