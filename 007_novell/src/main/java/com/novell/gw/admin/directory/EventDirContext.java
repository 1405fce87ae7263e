package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/***
 * <p><b><font color=ff6400> Defines the event entry directory context.</font></b>
 * 
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class EventDirContext extends GwDirContext {
	/** instantiate with initialized attributes.
	 * @throws NamingException
	 */
	public EventDirContext() throws NamingException {
		this(true);
	}
	
	/**
	 * The record type is set only when initAttrs is true. Passing false leaves this class with no
	 * preset attributes.
	 */
	public EventDirContext(boolean initAttrs) throws NamingException {
		if (initAttrs) {
			setAttrValue("Record Type", new Integer(130));
		}
	}
	
	
	/**
	 *  Throws OperationNotSupportedException
	 *  @see javax.naming.directory.DirContext#createSubcontext(Name)
	 */
	public Context createSubcontext(Name name) throws NamingException {
		// Event records are leaves, so all three createSubcontext forms throw
		// OperationNotSupportedException.
		throw new OperationNotSupportedException();
	}


	/**
	 *  Throws OperationNotSupportedException
	 *  @see javax.naming.directory.DirContext#createSubcontext(Name, Attributes)
	 */
	public javax.naming.directory.DirContext createSubcontext(Name name,
			Attributes attrs) throws NamingException {
		throw new OperationNotSupportedException();
	}


	/**
	 *  Throws OperationNotSupportedException
	 *  @see GwDirContext#createSubcontext(ExtendedDirContext)
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext c)
	throws NamingException {
		throw new OperationNotSupportedException();
	}


	/**
	 *  Returns the event entry container relative name.
	 */
	String getName(Attributes attrs) throws NamingException {
		// attrs is neither read nor changed. Every event record gets the same fixed two-part name,
		// so restoreName has nothing to put back.
		NameParser parser = getNameParser("");
		Name name = parser.parse("{SYSTEM RECORDS}");
		name.add("{EVENT RECORDS}");
		return name.toString();
	}


	/** {@inheritDoc}
	 */
	void restoreName() throws NamingException {
		// nothing to do
	}


}
