package com.novell.gw.admin.directory;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Resource;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;

import javax.naming.CompoundName;
import javax.naming.ConfigurationException;
import javax.naming.Context;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
This is the initial context factory used to create our directory context.

The environment properties are mostly standard JNDI properties.
However, we define a few of our own:

com.novell.gw.admin.directory.adminPrincipal  -- the name of the user which was used to open the GWDS database

If it is missing, Context.SECURITY_PRINCIPAL is used instead.
*/

public class GwInitialContextFactory implements InitialContextFactory
{
	/**
	 * Construct the Gw initialContextFactory for NOVELL's directory
	 */
	public GwInitialContextFactory()
	{
	}

	/**
	 * Create an InitialContext using the specified environment
	 */
	public Context getInitialContext(Hashtable env) throws NamingException
	{
		// Defaults used when the environment omits a flag: open an existing database, writable,
		// with release set.
		boolean creating = false;
		boolean release = true;
		boolean readOnly = false;

		// Create the parser to use for all our the context return.
		NameParser parser = new GwNameParser();

		// With no environment, the JVM system properties are read for every key below instead.
		if (env == null)
		{
			env = System.getProperties();
		}

		Boolean booleanVal = toBooleanFlag(env.get("com.novell.gw.admin.directory.create"));
		if (booleanVal != null)
		{
			creating = booleanVal.booleanValue();
		}
		// Both create flags passed to openDB come from the single create property.
		boolean creatingFlaim = creating;

		booleanVal = toBooleanFlag(env.get("com.novell.gw.admin.directory.readonly"));
		if (booleanVal != null)
		{
			readOnly = booleanVal.booleanValue();
		}
		
		String filename = (String)env.get(Context.PROVIDER_URL);
		if (filename == null)
		{
			throw new ConfigurationException(EngineResource.getString("NoDomainPath"));
		}
		// The adminPrincipal property is preferred. When it is absent, a stack trace is logged and
		// SECURITY_PRINCIPAL is used; if both are absent, opening fails.
		String adminDN = (String)env.get("com.novell.gw.admin.directory.adminPrincipal");
		if (adminDN == null)
		{
			Debug.trace("getInitialContext>FDocConst.ADMIN_PRINCIPAL property missing"); //$NON-NLS-1$
			Debug.traceException(new Throwable());

			// If the new property is missing, always try the old one
			adminDN = (String)env.get(Context.SECURITY_PRINCIPAL);
			if (adminDN == null)
			{
				throw new ConfigurationException(EngineResource.getString("NoAdminName"));
			}
		}
		String treeName = (String)env.get("com.novell.gw.admin.directory.treename");
		if (treeName == null)
		{
			throw new ConfigurationException(EngineResource.getString("NoTreeName"));
		}

		// By default, we are in the UI.
		booleanVal = toBooleanFlag(env.get("com.novell.gw.admin.directory.uiEnvironment"));
		// The uiEnvironment value becomes the release flag passed to openDB, and stays true when
		// the property is absent.
		if (booleanVal != null)
		{
			release = booleanVal.booleanValue();
		}

		/* Authenticate the credentials before opening the database */
		
		// If Context.SECURITY_PRINCIPAL & CREDENTIALS are not NULL
		String authDn = (String)env.get(Context.SECURITY_PRINCIPAL);
		String authPass = (String)env.get(Context.SECURITY_CREDENTIALS);
		// Credentials are checked only when both principal and password are given; otherwise the
		// database is opened with no authentication step.
		if (authDn != null && authPass != null)
		{		
			// The server context property is optional,  if it's missing use PROVIDER_URL instead
			String authHost = (String)env.get("com.novell.gw.admin.directory.serverContext");
			if (authHost == null)
				authHost = filename;

			// User authentication against the server context
			String authFailure = FDoc.authenticateUser(authDn, authPass, authHost);
			if (authFailure != null)
			{
				throw new ConfigurationException(
						"Authentication to " + authHost + " failed\n" + authFailure);
			}
		}

		String langID = null;

		// Open the database.
		FDoc pDB = new FDoc(treeName, adminDN);
		if (!pDB.openDB(filename, creatingFlaim, creating, readOnly, release))
		{
			throw new ConfigurationException(EngineResource.getString("NoOpenDomain") + " " + filename);
		}
		// The version check is skipped when creating. An existing database reporting a version
		// below 500 is rejected.
		if ( (!creatingFlaim) && (pDB.getVersion() < 500) )
		{
			throw new ConfigurationException(EngineResource.getString("DatabaseVersion") + " " + pDB.getVersion());
		}
		// The engine resources follow the JVM default locale. For example, "en_US" is looked up in
		// the directory bundle, and an unmapped locale loads "us".
		String javaLang = Locale.getDefault().toString();
		langID = getGWLang(javaLang);
		Debug.trace("langID = " + langID); //$NON-NLS-1$
		pDB.loadEngResource(langID);

		GwComponentDirContext compCxt = 
			new GwComponentDirContext((CompoundName)parser.parse(""), pDB, null, env); //$NON-NLS-1$
		if (!creatingFlaim)
		{
			// only add the NDS field map to the Environment if we're NOT creating a new database.
			compCxt.addNdsDsFieldMapToEnv();
		}

		// Callers receive the GwDirContext wrapper, with the component context as its
		// implementation.
		GwDirContext gwDirContext = new GwDirContext();
		gwDirContext.setImplementation(compCxt);
		return (Context)gwDirContext;
	}


	/**
	 * Reads a flag value that may be a Boolean or, from system properties, a String
	 */
	private static Boolean toBooleanFlag(Object val)
	{
		if (val instanceof String)
		{
			return Boolean.valueOf((String)val);
		}
		return (Boolean)val;
	}

	/**
	 * Maps a java locale string to a NOVELL locale string
	 * @param javaLang the java lang string for the locale, or null.  null maps to default locale
	 * @return the GroupWise lang string associated with javaLang
	 */
	public String getGWLang(String javaLang)
	{
		// A null javaLang or a key missing from the bundle both yield "us"; any other value is
		// returned exactly as the bundle maps it.
		String gwLang;
		Resource l = Resource.getBundle("com.novell.gw.admin.directory.directory"); //$NON-NLS-1$
		if (javaLang == null)
		{
			gwLang = "us"; //$NON-NLS-1$
		}
		else
		{
			try
			{
				// the resource bundle contains key/value pairs of java languages/gw languages
				gwLang = l.getString(javaLang);
			}
			catch (MissingResourceException ex)
			{
				gwLang = "us"; //$NON-NLS-1$
			}
		}
		return gwLang;
	}	
}
