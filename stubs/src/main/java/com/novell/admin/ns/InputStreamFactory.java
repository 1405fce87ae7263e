// Plain stand-in of the directory service: the source of a stream value, asked for a fresh stream on each read.
package com.novell.admin.ns;

import java.io.InputStream;

public interface InputStreamFactory
{
    InputStream getInputStream();
}
