package com.novell.gw.jclient.api;

/**
 * Marks a member that hands out the engine object behind an API wrapper; for use inside the client only.
 */
public @interface APIInternal
{
}
