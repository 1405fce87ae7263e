package com.novell.gw.admin.common;

import java.util.Properties;

/**
 * interface for access to a data store. 
 */

public interface DataService
{

	/**
	 * accesses the routines in the implementation to support object initialization.
	 * for some implementations this may be setup of communication with the store.
	 */

	public void init(Properties props)
		throws DataServiceException;

	/**
	 * accesses the implementation routines to support shutdown of the object model or shutdown of the
	 * communications to the object model.
	 */

	public void shutdown()
		throws DataServiceException;

	/**
	 * accesses the implementation routines to support logging into the object model - providing any username
	 * and password information that might be needed by the object model for authorization purposes.
	 */

	public void login()
		throws DataServiceException;

	/**
	 * accesses the implementation routines to support logging out of the object model - using any authorization
	 * information that might be used to log out and cleanup the logged in connection.
	 */

	public void logout()
		throws DataServiceException;

}
