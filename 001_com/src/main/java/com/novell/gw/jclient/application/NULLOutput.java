/*
 * An output stream that discards every byte written to it.
 */
package com.novell.gw.jclient.application;

public class NULLOutput extends java.io.OutputStream
{
    public void write(int b) throws java.io.IOException
    {
        return;
    }
}
