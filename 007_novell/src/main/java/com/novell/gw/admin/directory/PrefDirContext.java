/*
 * Exposes a component's preferences as a single directory entry. Reads that pass an attribute-id
 * list, and every modification, are forwarded to the GwComponentDirContext behind the given
 * GwDirContext. Each other read, naming, attribute-info and subcontext operation throws
 * OperationNotSupportedException. Name arguments are ignored throughout, so any name reaches the
 * same preferences.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.AttrInfo;
import com.novell.gw.ds.BufferedAttrStrategy;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextAdaptor;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class PrefDirContext extends ExtendedDirContextAdaptor {
	public PrefDirContext( GwDirContext dir ) throws NamingException {
	  // The cast requires the wrapped context's implementation to be a GwComponentDirContext; any
	  // other type makes construction throw ClassCastException.
	  impl = (GwComponentDirContext) dir.getImplementation();
	  setAttrStrategy( new BufferedAttrStrategy( this ) );
	}

	/**
	 * Set once in the constructor; every supported read and write goes through this reference.
	 */
	private GwComponentDirContext impl;

	public Context createSubcontext( Name name ) throws NamingException {
	  throw new OperationNotSupportedException();
	}

	public DirContext createSubcontext( Name name, Attributes attrs )
			throws NamingException {
	  throw new OperationNotSupportedException();
	}

	public ExtendedDirContext createSubcontext( ExtendedDirContext subctx )
			throws NamingException {
	  throw new OperationNotSupportedException();
	}

	String getName( Attributes attrs ) throws NamingException {
	  throw new OperationNotSupportedException();
	}

	void restoreName() throws NamingException {
	  throw new OperationNotSupportedException();
	}

	public Attributes getAttributes( java.lang.String s )
			throws NamingException {
	  throw new OperationNotSupportedException();
	}

	public Attributes getAttributes( Name name ) throws NamingException {
	  throw new OperationNotSupportedException();
	}

	/**
	 * The name s is ignored; only the ids in as decide what getPreferences returns.
	 */
	public Attributes getAttributes( java.lang.String s, java.lang.String[] as )
			throws NamingException {
	  return impl.getPreferences( as );
	}

	public Attributes getAttributes( Name name, java.lang.String[] as )
			throws NamingException {
	  return impl.getPreferences( as );
	}

	/**
	 * The operation code i is ignored, so add, replace and remove all hand attrs unchanged to
	 * setPreferences.
	 */
	public void modifyAttributes( java.lang.String s, int i, Attributes attrs )
			throws NamingException {
	  impl.setPreferences( attrs );
	}

	public void modifyAttributes( Name name, int i, Attributes attrs )
			throws NamingException {
	  impl.setPreferences( attrs );
	}

	public void modifyAttributes( java.lang.String s, ModificationItem[] mods )
			throws NamingException {
	  // Each item's operation is dropped and only its attribute kept. If two items share an id,
	  // put replaces the earlier attribute, so the last one wins; an empty array sends empty
	  // attributes.
	  Attributes attrs = new BasicAttributes();
	  for ( int i = 0; i < mods.length; i++ ){
	    attrs.put(mods[ i].getAttribute());
	  }
	  impl.setPreferences( attrs );
	}

	public void modifyAttributes( Name name, ModificationItem[] mods )
			throws NamingException {

	  Attributes attrs = new BasicAttributes();
	  for ( int i = 0; i < mods.length; i++)
	    attrs.put(mods[i].getAttribute());
	  impl.setPreferences( attrs);

	}

	public String getNameInNamespace()
			throws NamingException {
	  throw new OperationNotSupportedException();
	}
	
	public AttrInfo getAttrInfo( String attrName ) throws NamingException {
	  throw new OperationNotSupportedException();
	}
}
