/*
 * Looks up the directory object that a Gwid identifies and derives the rights that apply to it.
 * The constructor turns the user ID into a Gwid, then readObject resolves it to a Dho. It uses the
 * new Dho while the Gwid is changing, fetches the object through the given context, and reads the
 * object's unsafe attribute. getObject records which Dho succeeded. The getters only return what
 * that single pass stored, so they reflect the object's state at construction time.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.Rights;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Gwid;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class GwidManager
{
	private Gwid gwid;
	private Dho foundDho;
	private GwDirContext gwObj;
	/**
	 * Holds the object's unsafe attribute value, and stays 0 when the attribute is absent;
	 * FlaimRights is built from it.
	 */
	private int unsafeState = 0;
	private ExtendedDirContext initialContext;
	private FlaimRights flaimRights;

	private static final String UNSAFE = String.valueOf(FDocConst.ATTR_UNSAFE);

	public GwidManager(ExtendedDirContext context, Object newUserID) throws NamingException
	{
		this(context, newUserID, null);
	}
	public GwidManager(
			ExtendedDirContext anInitialContext,
			Object aNewUserID,
			String aHost) throws NamingException
	{
		this.initialContext = anInitialContext;
		
		if (aNewUserID instanceof Gwid)
		{
			gwid = (com.novell.gw.util.Gwid)aNewUserID;
		}
		else if (aNewUserID != null)
		{
			gwid = new com.novell.gw.util.Gwid(aNewUserID.toString());
		}
		
		readObject(aHost);

	}
	public Dho getDho()
	{
		return this.foundDho;
	}
	
	public Gwid getGwid()
	{
		return this.gwid;
	}

	public GwDirContext getGwDirContext()
	{
		return this.gwObj;
	}

	public Rights getObjectRights()
	{
		return this.flaimRights;
	}

	private void readObject(String aHost) throws NamingException
	{
		boolean changing = gwid.isChanging();
		try
		{
			Dho  dho;
			if (changing)
			{
				dho = gwid.getNewDho();
			}
			else
			{
				dho = gwid.getDho();
			}
			this.gwObj = getObject(dho, aHost);

			Object obj = ((ExtendedDirContextImpl)gwObj).getAttrValue(UNSAFE);
			if (obj != null)
			{
				unsafeState = ((Integer)obj).intValue();
			}
		}
		catch (NameNotFoundException ex)
		{
			// Only a changing Gwid has a fallback; for a stable Gwid a missing object is passed on
			// to the caller.
			if (!changing)
			{
				throw ex;
			}

			// The new name was not found; fall back to the current one.
			this.gwObj = getObject(gwid.getDho(), aHost);
			// On the fallback path the state is set to 4 directly rather than read from the
			// fallback object.
			unsafeState = 4;
		}
		// Determine is the object is using external synchronization.
		boolean externalSync = FlaimUtils.isExternalSync(this.gwObj);
		this.flaimRights = new FlaimRights(this.unsafeState, externalSync);
	}

	private GwDirContext getObject(Dho aDho, String aHost) throws NamingException
	{
		// MTA record type
		if (gwid.getRecType() == 116)
		{
			// For this record type the host given to the constructor is stamped onto the Dho
			// before it becomes a name; with the two-argument constructor that host is null.
			aDho.setHost(aHost);
		}
		String name = aDho.toString();
		// An empty name can't be looked up, so it is raised as NameNotFoundException, which
		// readObject treats like any other missing object.
		if (name.length() > 0)
		{
			GwDirContext gwObject = (GwDirContext)this.initialContext.getObject(name);
			this.foundDho = aDho;
			return (gwObject);
		}
		throw new NameNotFoundException(EngineResource.getString("EmptyNameFromGwid") + " " + gwid.getGwid()); //$NON-NLS-1$
	}
}
