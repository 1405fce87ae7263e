// Small working replacement of the directory client's stream type: the input stream of a stream attribute.
package com.novell.java.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class NInputStream extends FilterInputStream
{
	public NInputStream(InputStream in) { super(in); }
}
