package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * <p>Title: X400DirContext</p>
 * <p>Description: Specific implementation for the X400 provider.  This provider
 * is not currently supported.  Provided as a stub, or to extend for other
 * specific nuances.  The buildDHO method must be overwritten at a minimum</p>
 *
 */
public class X400DirContext extends GwDirContext
{
	//----------------------------------------------------------------
	// Constructors

	public X400DirContext() throws NamingException
	{
		// The no-argument constructor always throws, so an instance can only be made through the
		// boolean constructor with false.
		this(true);
	}

	public X400DirContext(boolean throwEx) throws NamingException
	{
		// Only throwEx == false yields an object; any other value aborts construction with
		// OperationNotSupportedException.
		if (throwEx)
		{
			throw new OperationNotSupportedException();
		}
	}

	//----------------------------------------------------------------
	// Subclass HOOKS, you are required to provide my builder

	// Return a newly created Dho Object, or null if any of the
	// required attributes is missing.
	public Dho buildDHO(boolean DN_form) throws NamingException
	{
		// Must read the installed object dho 
		Dho dhoData = null;
		// An empty name names this context's own object, so the attributes are read from the top
		// object.
		String fullName = "";
		
		// Get the container, object name and domain attributes of the top object
		Attributes top_attrs = getAttributes( fullName, new String[] { 
																		 String.valueOf(FDocConst.ATTR_DOM_NAME),
																		 String.valueOf(FDocConst.ATTR_HOST_NAME),
																		 String.valueOf(FDocConst.ATTR_OBJ_NAME),
																	 });
		
		Attribute x409Container = top_attrs.get(String.valueOf(FDocConst.ATTR_DOM_NAME));
		// The Dho is built only when all three attributes are present; if any is missing, null is
		// returned. Each value is cast to String, so a value of another type throws
		// ClassCastException.
		if ( x409Container != null)
		{
				String x409ContainerValue = (String)(x409Container.get());
				Attribute x409Alias = top_attrs.get(String.valueOf(FDocConst.ATTR_HOST_NAME));
				if ( x409Alias != null)
				{
					String x409AliasValue = (String)(x409Alias.get());
					Attribute x409Domain = top_attrs.get(String.valueOf(FDocConst.ATTR_OBJ_NAME));
					if ( x409Domain != null)
					{
						String x409DomainValue = (String)(x409Domain.get());
						dhoData = new Dho (x409ContainerValue, x409AliasValue, x409DomainValue);
					}			
				}		
		}

		return dhoData;
	} // buildDho

	//======================================================================
	// Provider specific over-rides that must be implemented (return or throw
	// exceptions)
	
	public Context createSubcontext(Name name) throws NamingException
	{
		// This provider creates no subcontexts; every createSubcontext overload throws.
		throw new OperationNotSupportedException();
	}

	public DirContext createSubcontext(Name gwname, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	public ExtendedDirContext createSubcontext(ExtendedDirContext edc) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	String getName(Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	void restoreName() throws NamingException
	{
		throw new OperationNotSupportedException();
	}
	
	public void reInitContext() throws NamingException
	{
		// Strategies are reloaded only after impl.reInitContext() returns; if it throws, the old
		// strategies stay in place.
		impl.reInitContext();
		reloadAttrStrategy();  // Force new conversion strategies
	}

}
