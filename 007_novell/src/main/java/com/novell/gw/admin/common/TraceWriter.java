package com.novell.gw.admin.common;

import java.io.IOException;
import java.io.Writer;

/**********************************************************
 * Implements an output stream writer which just allows notices
 * to be written to the trace stream (console or log file)
 **********************************************************/

// this class is used to wrap one of the utility types in a trace
// stream so that the output can go into the trace file
public class TraceWriter extends Writer
{
	protected String category;
	protected TraceLevel level;
	protected String lineSeparator = System.getProperty ("line.separator");
	protected String empty = "";
	
	public TraceWriter (String traceCategory, TraceLevel level)
	{
		category = new String (traceCategory);
		this.level = level;
	}
	
	/**
	 * The lock is handed to Writer so writes synchronize on the caller's object.
	 */
	public TraceWriter (Object lock, String traceCategory, TraceLevel level)
	{
		super (lock);
		category = new String (traceCategory);
		this.level = level;
	}
	
	public void write (char[] buff, int offset, int length)
	{
		// The level is checked before copying the characters, so disabled output costs no string.
		if (Trace.levelEnabled (category, level))
		{
			String data = new String (buff, offset, length);
			// if the written line is only the line separator, then write an empty line instead
			if (data.equals (lineSeparator))
			{
				Trace.out (category, level, empty);
			}
			else
			{
				Trace.out (category, level, data);
			}
		}
	}
	
	public void flush () throws IOException
	{
		// ignore this, the events are flushed when Trace flushes
	}
	
	public void close () throws IOException
	{
		// ignore this, the stream is effectively closed when Trace closes
	}
}
