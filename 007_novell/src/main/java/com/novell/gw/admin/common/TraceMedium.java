package com.novell.gw.admin.common;

import java.io.IOException;

/**********************************************************
 * this class implements a medium to which a stream can be directed.
 * Examples of this include the console and system-specific logs,
 * log files, etc.
 * 
 **********************************************************/
public abstract class TraceMedium
{
	// XXX can be id or name field, how about change to one or the other for identity
	protected String identifier;
	
	public TraceMedium (String id)
	{
		// new String(id) throws on null, so every medium always has a non-null id.
		identifier = new String (id);
	}

	public abstract void out (String data) throws IOException;
	
	public String getId ()
	{
		return identifier;
	}
	
	/**
	 * Equality depends only on the id, regardless of the concrete subclass.
	 */
	public boolean equals (Object obj)
	{
		boolean result = false;
		TraceMedium medium = null;
		
		if (obj instanceof TraceMedium)
		{
			medium = (TraceMedium)obj;
			
			if (getId ().equals (medium.getId ()))
			{
				result = true;
			}
		}
		
		return result;
	}
}
