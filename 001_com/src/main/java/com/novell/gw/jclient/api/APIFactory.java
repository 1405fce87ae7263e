package com.novell.gw.jclient.api;

import com.novell.gw.jclient.api.impl.APIUtilsImpl;
import com.novell.gw.jclient.api.impl.EngineImpl;
import com.novell.gw.jclient.api.interfaces.IAPIUtils;
import com.novell.gw.jclient.api.interfaces.IEngine;

/**
 * Entry point of the API layer: hands out the engine and the API utilities.
 */
public class APIFactory
{
	public static IEngine getEngine()
	{
		return EngineImpl.getInstance();
	}

	public static IAPIUtils getAPIUtils()
	{
		return APIUtilsImpl.getInstance();
	}
}
