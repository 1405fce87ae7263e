package com.novell.gw.engine;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * Input stream for retrieving data from an open GroupWise file.
 * 
 */
public class EngineInputStream extends InputStream
{
	
	private native int read(int pStream, byte[] b, int off, int len);
    private native void dispose(int pStream);

	/*
	 * Public constructors
	 */
	/**
	 * 
	 * Constructor that uses the default buffer size of 8192 bytes.
	 * 
	 * @param pStream Engine stream pointer
	 */
	public EngineInputStream(int pStream)
	{
		this(pStream, DEF_BUF_SIZE);
	}
	
	/**
	 * 
	 * Constructor that allows the buffer size to be set.
	 * 
	 * @param pStream Engine stream pointer
	 * @param bufSize Size of the I/O buffer
	 */
	EngineInputStream(int pStream, int bufSize)
	{
		this.pStream	= pStream;
		buffer			= new byte[bufSize];
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#read()
	 */
	public int read() throws IOException 
	{
		// count starts at 0, so the first read always refills. index equal to count means the
		// buffer is used up.
		if (index >= count)
		{
			refill();
		
			// The native read returns -1 at end of stream. That value stays in count, so every
			// later call refills again.
			if (count == -1)
			{
				return -1;
			}
		}
		// The & 255 maps a byte to 0..255, so 0xFF is not returned as -1, the end marker.
		return buffer[index++] & 255;
	}

	/* (non-Javadoc)
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
	public int read(byte[] b, int off, int len) throws IOException
	{
		int tocopy;
		
		if (index >= count)
		{
			// Reached only when the buffer is empty, so no buffered bytes are skipped.
			if (len >= buffer.length)
			{
				// The minimum chunk size for read is a buffer width so no need to
				// shadow copy, just put the data directly into the caller's buffer.
				return read(pStream, b, off, len);
			}
			refill();
			if (count == -1)
			{
				return -1;
			}
		}
		// Returns only what is buffered, possibly fewer than len bytes; callers loop until -1.
		tocopy = Math.min(count - index, len);
		System.arraycopy(buffer, index, b, off, tocopy);
		index += tocopy;
		return tocopy;
	}

	/**
	 * 
	 * Read a full buffer, replacing the current buffer contents.
	 */
	private void refill()
	{
		// Start reading right at beginning of buffer.
		index = 0;
		count = read(pStream, buffer, 0, buffer.length);
	}
	
	/* (non-Javadoc)
	 * @see java.io.InputStream#close()
	 */
	public void close() throws IOException
	{
		dispose();
	}
	

	/**
	 * 
	 * Releases the engine stream and the buffer.
	 */
	private void dispose()
	{
		// pStream 0 marks a released stream, so close and finalize can both run without freeing it
		// twice.
		if (pStream != 0)
		{
		    dispose(pStream);
			buffer  = null;
			pStream = 0;			
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable
	{
		// Make sure everything is closed down.
		close();
		
		super.finalize();
	}
	
	// Engine pointer.
	private int pStream = 0;
	
	// I/O buffer.
	private byte buffer[];

	// Next buffer element to read.
	private int index = 0;
	
	// Number of elements in the buffer.
	private int count = 0;		

	/** Constant for default I/O buffer size. */
	public static final int DEF_BUF_SIZE = 8192;
}
