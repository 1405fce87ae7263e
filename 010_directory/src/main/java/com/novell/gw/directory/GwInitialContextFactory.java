package com.novell.gw.directory;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Resource;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.naming.AuthenticationException;
import javax.naming.CompoundName;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.naming.spi.InitialContextFactory;

/**
 * Builds the root GwDirContext for a domain from a JNDI environment. PROVIDER_URL and the tree
 * name are required, as is an admin name, with SECURITY_PRINCIPAL as the fallback. Boolean options
 * may be Boolean objects or strings such as "true", except enforceAdminLockout, whose cast throws
 * ClassCastException for anything but a Boolean.
 */
public class GwInitialContextFactory 
	implements InitialContextFactory
{
	/**
	 * Public method to construct a context.  A context is constructed as
	 * follows:
	 * env param must include:
	 *	   domain path:  a URL that is the name of the domain to connect to,
	 *					 example: gwd://localhost/usr/novell/testdom
	 *	   treename:  name of the NDS tree of the system for which name
	 *                 assistance should be performed.
	 *	   admin principal name:  name of admin user for NDS authentication.
	 *	   admin authentication name:  this is an authentication context name.
	 *                                 Example:  cn=gwadmin.ou=users
	 *                                   .o=myorg
	 */
	 public Context getInitialContext(Hashtable env)
		throws NamingException 
	{
    	String      domainPath = null;
    	GwDirContext  startingContext = null;
    	int         DBVersion = 500;

    	// Get the environment Hashtable and look for create db flag
    	Object      obj = null;
    	boolean     bCreateDb = false;
    	NameParser  nameParser = new GwNameParser();
    	boolean uiEnvironment = true;
    	boolean readOnly = false;
    	// With no environment, the system properties are read instead.
    	if (env == null) {
    	    env = System.getProperties();
    	}
    	if ((obj = env.get("com.novell.gw.directory.create")) != null)
    	    bCreateDb = Boolean.valueOf(obj.toString()).booleanValue();

    	// Startup indexes are requested exactly when a new database is created.
    	boolean createStartupIndexes = bCreateDb;

    	if ((obj = env.get("com.novell.gw.directory.readonly")) != null)
    		readOnly = Boolean.valueOf(obj.toString()).booleanValue();

    	// Get domain path from environment
    	if ((domainPath = (String)env.get(javax.naming.Context.PROVIDER_URL)) == null)
    		throw (new ConfigurationException(EngineResource
				.getString("NoDomainPath")));
    	
    	// Get domain administrator distinguished name from environment
    	String  adminName = (String)env.get("com.novell.gw.directory.adminPrincipal");
    	if (adminName == null) {

    		// The stack trace is traced so the caller that left out the admin principal can be
    		// found. The bind principal is then used instead.
    		Debug.trace("getInitialContext>FDocConst.ADMIN_PRINCIPAL property missing");
    		Debug.traceException(new Throwable());
    		
    		//  Fall back to the user that was used for authentication.
    		adminName = (String)env.get(
    			javax.naming.Context.SECURITY_PRINCIPAL);		
    		if (adminName == null)
    			throw (new ConfigurationException(EngineResource
    					.getString("NoAdminName")));
    	}
    	
    	// Get domain treename from environment
    	
    	String  treeName = (String)env.get("com.novell.gw.directory.treename");
    	if (treeName == null)
    		throw (new ConfigurationException(EngineResource
    			.getString("NoTreeName")));
    	
    	//  Whether running in a UI environment.
    	if ((obj = env.get("com.novell.gw.directory.uiEnvironment")) != null)
    		uiEnvironment = Boolean.valueOf(obj.toString()).booleanValue();

    	String  engineDirectory = (String)env.get(
    		"com.novell.gw.directory.gwEngineDirectory");
    	String	linuxMountPoint = (String)env.get(
    		"com.novell.gw.directory.linuxMountPoint");
    	Debug.trace("getInitialContext>FDocConst.LINUX_MOUNT_POINT property = " 
    		+ linuxMountPoint);

    	FDoc	rootDoc = new FDoc(treeName, adminName, engineDirectory,
    		linuxMountPoint);

    	/*
    	**    authentication
    	*/
    	String  bindName = (String)env.get(
    	    javax.naming.Context.SECURITY_PRINCIPAL);
    	String  bindPwd = (String)env.get(
    	    javax.naming.Context.SECURITY_CREDENTIALS);
    	// Authentication runs only when both principal and credentials are given, and it runs
    	// before the domain is opened. With either one absent, the domain is opened without
    	// authenticating.
    	if ((bindName != null) && (bindPwd != null))
    	{
    		/*
			The user is attempting to authenticate.
			*/

    		String  authenticate;
    		String  authCtx = (String)env.get(
    			"com.novell.gw.directory.authenticationContext");

    		authenticate = rootDoc.authenticateUser(bindName, bindPwd,
    			authCtx, domainPath);
    		// authenticateUser returns null on success and a failure message otherwise.
    		if (authenticate != null)
    			throw (new javax.naming.AuthenticationException("Authentication to "
    				+ domainPath + " failed. " + authenticate));
    	}

    	// Open domain

    	if (!rootDoc.openDB(domainPath, bCreateDb, createStartupIndexes, readOnly, 
    		uiEnvironment))
    		throw (new ServiceUnavailableException(EngineResource
    			.getString("NoOpenDomain")+" "+domainPath));

    	Integer tempMinDomainVersion = (Integer)(env.get(
    		"com.novell.gw.directory.minDomainVersion"));

    	// With no minimum in the environment, the initial DBVersion of 500 is the minimum, so a
    	// domain reporting 499 is refused.
    	int	minDomainVersion = (tempMinDomainVersion == null) ? DBVersion
    		: tempMinDomainVersion;

    	DBVersion = rootDoc.getVersion();
    	Debug.trace("minDomainVersion = "+minDomainVersion);
    	Debug.trace("domainVersion = "+DBVersion);							   

    	// A domain being created is not held to the minimum version.
    	if (!bCreateDb && DBVersion < minDomainVersion)
    		throw (new ServiceUnavailableException(EngineResource
    			.getString("DatabaseVersion")+" "+DBVersion));

        String langID = getGWLang(Locale.getDefault().toString());
        Debug.trace("langID = "+langID);
        rootDoc.loadEngResource(langID);
        Boolean enforceAdminLockout = (Boolean)(env.get(
            "com.novell.gw.directory.enforceAdminLockout"));
        // Lockout is enforced unless the key holds Boolean.FALSE. Any nonzero code from the admin
        // version check aborts with that code's text.
        if (enforceAdminLockout == null || enforceAdminLockout.booleanValue())
        {
            int errORet = rootDoc.checkAdminVersion(engineDirectory);
            if (errORet != 0)
            {
                throw (new ServiceUnavailableException(rootDoc
                	.loadEngErrStr(errORet)));
            }
        }

    	// The empty name parses to the root, so the returned context starts at the top of the
    	// domain.
    	CompoundName		objName = (CompoundName)nameParser.parse("");
   		GwComponentDirContext  wrapped =
   			new GwComponentDirContext(objName, rootDoc, null, env, DBVersion);

    	// The field map is added only for an existing database.
    	if (!bCreateDb)
    		wrapped.addNdsDsFieldMapToEnv();
    	startingContext = new GwDirContext();
    	startingContext.setImplementation(wrapped);
    	objName = null; 	

    	return (startingContext);
    }

    /**
     * Maps a Java locale string such as "en_US" to a language ID through the directory bundle. The
     * key must match the whole locale string. A null or unmapped locale gives "en".
     */
    private String	getGWLang(String jlang)
    {
    	String		gwLang = null;
    	Resource	mapResource = Resource.getBundle(
    		"com.novell.gw.directory.directory");

    	if (jlang == null)
    		gwLang = "en";
    	else
    	{
    		try
    		{
    			gwLang = mapResource.getString(jlang);
    		}
    		catch (MissingResourceException e)
    		{
    			gwLang = "en";
    		}
    	}
    	return (gwLang);
    }

	/**
	 * Constant false, so getAdminDevFlag always returns false.
	 */
	private static final boolean adminDevFlag = false;
	public static boolean getAdminDevFlag() {
	    return adminDevFlag;	
	}
}
