package com.novell.gw.admin.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**********************************************************
 * Utility class for a trace medium holding an open log file
 * 
 **********************************************************/
public class TraceLogFile extends TraceMedium
{
	protected String fileName = null;
	protected FileWriter outStream = null;
	protected File outFile = null;
	protected String lineSeparator = System.getProperty ("line.separator");

	protected long bytesWritten = 0;
	
	/**
	 * FileWriter truncates any existing file of this name. TraceLog therefore only passes names
	 * that do not exist yet.
	 */
	public TraceLogFile (String id, String name) throws IOException
	{
		super (id);
		
		outFile = new File (name);
		fileName = outFile.getAbsolutePath ();
		// XXX probably want a copy of the properties to use here
		outStream = new FileWriter (outFile);
		
	}

	public void out (String msg) throws IOException
	{
		StringBuffer logMsg = new StringBuffer  (msg);
		
		logMsg.append (lineSeparator);
		
		outStream.write (logMsg.toString ());
		// This counts characters, including the separator, not encoded bytes.
		bytesWritten += logMsg.length ();
		// Each message is flushed at once so the file is current even if the process stops.
		outStream.flush ();
	}
	
	public String getFileName ()
	{
		return fileName;
	}
	
	public void close () throws IOException
	{
		outStream.close ();
	}

	/**
	 * Returns the number of bytes which have been recorded to the log file since it
	 * was created.
	 */
	public long getSize ()
	{
		return bytesWritten;
	}
}
