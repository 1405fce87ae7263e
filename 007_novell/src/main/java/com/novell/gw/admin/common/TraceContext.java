package com.novell.gw.admin.common;

/**********************************************************
 * Context which brings together a category and a level of detail at
 * which the category should be reported.
 * 
 **********************************************************/
class TraceContext
{
	public String contextName;
	public TraceLevel traceLevel;
	
	public TraceContext (String contextName, TraceLevel traceLevel)
	{
		this.contextName = contextName;
		this.traceLevel = traceLevel;
	}
	
	/**
	 * A message is reported only when its level is at or below this context's level; with NONE (0)
	 * set, even NORMAL (1) is suppressed.
	 */
	public boolean levelEnabled (TraceLevel level)
	{
		return (level.intValue () <= traceLevel.intValue ());
	}
	
	
	public void out (TraceLevel level, String data)
	{
		if (levelEnabled (level))
		{
			Trace.out (contextName, data);
		}
	}
}
