package com.novell.gw.directory.util;

/**
 *  This class is a wrapper to manage the Windows path conversion routines
 * from both Java and C.
 */

public class Path
{
	static
	{
		try
		{
			// gwadj2 is tried first, then gwadj1; if both fail, the error from gwadj2 is the one
			// rethrown.
			System.loadLibrary("gwadj2");
		}
		catch( UnsatisfiedLinkError e )
		{
			try
			{
				System.loadLibrary("gwadj1");
			}
			catch( UnsatisfiedLinkError e1 )
			{
				throw e;
			}
		}//try/catch

		// Runs only after a library has loaded, since it is native itself.
		initIDs();
	}//static

	private native void init( String str, String system ) throws PathException;

	private native void cleanup();

	private static native void initIDs();

	/**
	 * Native state set by init; finalize zeroes it after cleanup.
	 */
	private int ptr;

	public native String getLocalPath();

	private native String getUNCPath();

	public native boolean compareTo( Path that );

	public Path( String str, String system )throws PathException
	{
		init( str, system );
	}

	public String getPathTryUnc()
	{
		String p = getUNCPath();
		// Falls back to the local path when there is no UNC form, whether null or empty.
		if( p == null || p.length() == 0 )
			p = getLocalPath();

		return p;
	}

	public boolean equals( Object o )
	{
		if( o instanceof Path )
			return compareTo((Path)o);
		else
			return false;
	}

	protected void finalize() throws Throwable
	{
		try
		{
			cleanup();
		}
		finally
		{
			ptr = 0;
			super.finalize();
		}//try/finally
	}

	public static PathException createPathException( int ec, String s )
	{
		return new PathException( ec, s );
	}

	public static boolean isPathUNC( String s )
	{
		// The literal is two backslash characters, the UNC prefix; a null argument throws
		// NullPointerException.
		return s.startsWith("\\\\");
	}

	/**
	 * Show both the local and UNC paths that this Path represents.
	 *	This is mostly intended for error messages or debugging.
	 */
	public String toString()
	{
		return getLocalPath() + ", " + getUNCPath();
	}
}
