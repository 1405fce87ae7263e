/*
 * Reports whether the os.name system property starts, ignoring case, with "windows" or "linux".
 * The method caches the property and the supported result in static fields so later calls skip the
 * work. isPlatformLinux tests only the Linux prefix.
 */
package com.novell.gw.util;

public
class
	PlatformCheck
{

public
static
boolean
	isPlatformSupported()
{
boolean
	supported;
	
	if ( platformSupported == null )
	{
		if ( osName == null )
			osName = System.getProperty( "os.name" );
		supported = false;
		if ( osName.toLowerCase().startsWith( "windows" ) ||
			 osName.toLowerCase().startsWith( "linux" ) )
			supported = true;
		else
			Debug.trace( "Unsupported Platform: " + osName );

		// Because of this cache, an unsupported platform is traced only once, on the first call.
		platformSupported = new Boolean( supported );
	}
	return( platformSupported.booleanValue() );

// isPlatformSupported()
}

public
static
boolean
	isPlatformLinux()
{
	boolean
		isLinux;

	isLinux = false;
	if ( osName == null )
		osName = System.getProperty( "os.name" );
	if ( osName.toLowerCase().startsWith( "linux" ) )
		isLinux = true;

	return( isLinux );

// isPlatformLinux()
}

private
static
Boolean
	platformSupported;

private
static
String
	osName;

// class PlatformCheck
}
