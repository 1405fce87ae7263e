/*
 * Adapts any plain JNDI DirContext to the ExtendedDirContext protocol by forwarding every Context
 * and DirContext operation unchanged to one wrapped context. The name, argument and return value
 * of each call pass straight through, and so do any NamingException it throws. The inherited
 * convenience methods, traversal, lookup helpers and toString reach the wrapped context through
 * these forwards, mostly with the empty name, so they act on the wrapped context itself. The class
 * stays abstract because it leaves createSubcontext(ExtendedDirContext) and getAttrInfo
 * unimplemented.
 */
package com.novell.gw.ds;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/** Wrapper class for an arbitrary DirContext, implementing the ExtendedDirContext
 * protocol and exposing all the eD methods as well. */

public abstract class ExtendedDirContextWrapper extends ExtendedDirContextImpl
{
	/**
	 * The single delegate behind every method here; only the constructor assigns it, so one
	 * wrapper always talks to the same directory context.
	 */
	private DirContext	ctx;

	/**
	 * The superclass field initializers, the write-through attribute strategy and the property
	 * change support, run before this body, so both are ready once construction ends. The context
	 * is not checked, and a null one makes every later forwarded call throw NullPointerException.
	 */
	public ExtendedDirContextWrapper( DirContext context )
	{
		ctx = context;
		return;
	}

	/**
	 * Environment changes go to the wrapped context, so the wrapper keeps no environment of its
	 * own.
	 */
	public Object addToEnvironment( String arg1, Object arg2 ) throws NamingException {
		return ctx.addToEnvironment(arg1, arg2);
	}

	public Object removeFromEnvironment( String arg1 ) throws NamingException {
		return ctx.removeFromEnvironment(arg1);
	}

	public Hashtable getEnvironment() throws NamingException {
		return ctx.getEnvironment();
	}

	public void bind( Name arg1, Object arg2 ) throws NamingException {
		ctx.bind(arg1, arg2);
	}

	public void bind( String arg1, Object arg2 ) throws NamingException {
		ctx.bind(arg1, arg2);
	}

	/**
	 * Closes the wrapped context itself, not only this wrapper, so no other method on this wrapper
	 * should be used afterwards.
	 */
	public void close() throws NamingException {
		ctx.close();
	}

	public Name composeName( Name arg1, Name arg2 ) throws NamingException {
		return ctx.composeName(arg1, arg2);
	}

	public String composeName( String arg1, String arg2 ) throws NamingException {
		return ctx.composeName(arg1, arg2);
	}

	/**
	 * The wrapped context's own result is returned as is; it is not turned into an
	 * ExtendedDirContext.
	 */
	public Context createSubcontext( Name arg1 ) throws NamingException {
		return ctx.createSubcontext(arg1);
	}

	public Context createSubcontext( String arg1 ) throws NamingException {
		return ctx.createSubcontext(arg1);
	}

	public void destroySubcontext( Name arg1 ) throws NamingException {
		ctx.destroySubcontext(arg1);
	}

	public void destroySubcontext( String arg1 ) throws NamingException {
		ctx.destroySubcontext(arg1);
	}

	public NameParser getNameParser( Name arg1 ) throws NamingException {
		return ctx.getNameParser(arg1);
	}

	public NameParser getNameParser( String arg1 ) throws NamingException {
		return ctx.getNameParser(arg1);
	}

	public NamingEnumeration list( Name arg1 ) throws NamingException {
		return ctx.list(arg1);
	}

	public NamingEnumeration list( String arg1 ) throws NamingException {
		return ctx.list(arg1);
	}

	public NamingEnumeration listBindings( Name arg1 ) throws NamingException {
		return ctx.listBindings(arg1);
	}

	/**
	 * The inherited traverse lists bindings with the empty name, so traversal walks the wrapped
	 * context's children. Children that are plain DirContexts get wrapped and walked in turn.
	 */
	public NamingEnumeration listBindings( String arg1 ) throws NamingException {
		return ctx.listBindings(arg1);
	}

	public Object lookup( Name arg1 ) throws NamingException {
		return ctx.lookup(arg1);
	}

	/**
	 * The inherited getObject(String) resolves its name through here.
	 */
	public Object lookup( String arg1 ) throws NamingException {
		return ctx.lookup(arg1);
	}

	public Object lookupLink( Name arg1 ) throws NamingException {
		return ctx.lookupLink(arg1);
	}

	public Object lookupLink( String arg1 ) throws NamingException {
		return ctx.lookupLink(arg1);
	}

	public void rebind(Name arg1, Object arg2 ) throws NamingException {
		ctx.rebind(arg1, arg2);
	}

	public void rebind( String arg1, Object arg2 ) throws NamingException {
		ctx.rebind(arg1, arg2);
	}

	public void rename(Name arg1, Name arg2 ) throws NamingException {
		ctx.rename(arg1, arg2);
	}

	public void rename( String arg1, String arg2 ) throws NamingException {
		ctx.rename(arg1, arg2);
	}

	public void unbind(Name arg1 ) throws NamingException {
		ctx.unbind(arg1);
	}

	public void unbind( String arg1 ) throws NamingException {
		ctx.unbind(arg1);
	}

	public void bind( Name arg1, Object arg2, Attributes arg3 ) throws NamingException {
		ctx.bind(arg1, arg2, arg3);
	}

	public void bind( String arg1, Object arg2, Attributes arg3 ) throws NamingException {
		ctx.bind(arg1, arg2, arg3);
	}

	public DirContext createSubcontext( Name arg1, Attributes arg2 ) throws NamingException {
		return ctx.createSubcontext(arg1, arg2);
	}

	public DirContext createSubcontext( String arg1, Attributes arg2 ) throws NamingException {
		return ctx.createSubcontext(arg1, arg2);
	}

	public Attributes getAttributes( Name arg1 ) throws NamingException {
		return ctx.getAttributes(arg1);
	}

	/**
	 * The inherited toString calls this with the empty name, so the text it builds lists the
	 * wrapped context's own attributes and values.
	 */
	public Attributes getAttributes( String arg1 ) throws NamingException {
		return ctx.getAttributes(arg1);
	}

	public Attributes getAttributes( Name arg1, String[] arg2 ) throws NamingException {
		return ctx.getAttributes(arg1, arg2);
	}

	public Attributes getAttributes( String arg1, String[] arg2 ) throws NamingException {
		return ctx.getAttributes(arg1, arg2);
	}

	public DirContext getSchema(Name arg1 ) throws NamingException {
		return ctx.getSchema(arg1);
	}

	public DirContext getSchema( String arg1 ) throws NamingException {
		return ctx.getSchema(arg1);
	}

	public DirContext getSchemaClassDefinition( Name arg1 ) throws NamingException {
		return ctx.getSchemaClassDefinition(arg1);
	}

	public DirContext getSchemaClassDefinition( String arg1 ) throws NamingException {
		return ctx.getSchemaClassDefinition(arg1);
	}

	public void modifyAttributes( Name arg1, int arg2, Attributes arg3 ) throws NamingException {
		ctx.modifyAttributes(arg1, arg2, arg3);
	}

	/**
	 * The inherited modifyAttributes(int, Attributes) passes the empty name, so the change goes to
	 * the directory at once. It bypasses the buffered attribute strategy and fires no property
	 * change event.
	 */
	public void modifyAttributes( String arg1, int arg2, Attributes arg3 ) throws NamingException {
		ctx.modifyAttributes(arg1, arg2, arg3);
	}

	public void modifyAttributes( Name arg1, ModificationItem[] arg2 ) throws NamingException {
		ctx.modifyAttributes(arg1, arg2);
	}

	/**
	 * The inherited modifyAttributes(ModificationItem[]) also arrives with the empty name, so, as
	 * above, the modifications reach the directory at once and notify no listeners.
	 */
	public void modifyAttributes( String arg1, ModificationItem[] arg2 ) throws NamingException {
		ctx.modifyAttributes(arg1, arg2);
	}

	public void rebind( Name arg1, Object arg2, Attributes arg3 ) throws NamingException {
		ctx.rebind(arg1, arg2, arg3);
	}

	public void rebind( String arg1, Object arg2, Attributes arg3 ) throws NamingException {
		ctx.rebind(arg1, arg2, arg3);
	}

	public NamingEnumeration search(Name arg1, Attributes arg2 ) throws NamingException {
		return ctx.search(arg1, arg2);
	}

	public NamingEnumeration search( String arg1, Attributes arg2 ) throws NamingException {
		return ctx.search(arg1, arg2);
	}

	public NamingEnumeration search( Name arg1, Attributes arg2, String[] arg3 ) throws NamingException {
		return ctx.search(arg1, arg2, arg3);
	}

	public NamingEnumeration search( String arg1, Attributes arg2, String[] arg3 ) throws NamingException {
		return ctx.search(arg1, arg2, arg3);
	}

	public NamingEnumeration search( Name arg1, String arg2, Object[] arg3, SearchControls arg4 ) throws NamingException {
		return ctx.search(arg1, arg2, arg3, arg4);
	}

	/**
	 * The inherited search(filter, filterArgs, cons) forwards here with the empty name.
	 * getObject(filter, filterArgs) and getObjects also reach it, with a default SearchControls.
	 * getObject keeps only the first result and closes the enumeration.
	 */
	public NamingEnumeration search( String arg1, String arg2, Object[] arg3, SearchControls arg4 ) throws NamingException {
		return ctx.search(arg1, arg2, arg3, arg4);
	}

	public NamingEnumeration search( Name arg1, String arg2, SearchControls arg3 ) throws NamingException {
		return ctx.search(arg1, arg2, arg3);
	}

	/**
	 * The inherited search(filter, cons) comes here with the empty name, so filters are matched
	 * relative to the wrapped context.
	 */
	public NamingEnumeration search( String arg1, String arg2, SearchControls arg3 ) throws NamingException {
		return ctx.search(arg1, arg2, arg3);
	}

	/**
	 * The name reported is the wrapped context's, since the wrapper adds no name of its own.
	 */
	public String getNameInNamespace() throws NamingException {
		return ctx.getNameInNamespace();
	}
}
