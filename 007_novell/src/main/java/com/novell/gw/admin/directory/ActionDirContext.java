package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/***
 * <p><b><font color=ff6400> Defines the action entry directory context.</font></b>
 * 
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class ActionDirContext extends GwDirContext {
	/** instantiate with initialized attributes.
	 * @throws NamingException
	 */
	public ActionDirContext() throws NamingException {
		this(true);
	}
	
	/**
	 * The record type is set only when initAttrs is true. Passing false leaves this class with no
	 * preset attributes.
	 */
	public ActionDirContext(boolean initAttrs) throws NamingException {
		if (initAttrs) {
			setAttrValue("Record Type", new Integer(131));
		}
	}
	
	
	/**
	 *  Throws OperationNotSupportedException
	 *  @see javax.naming.directory.DirContext#createSubcontext(Name)
	 */
	public Context createSubcontext(Name name) throws NamingException {
		// Action records are leaves, so all three createSubcontext forms throw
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
	 *  Returns the action records container relative name.
	 */
	String getName(Attributes attrs) throws NamingException {
		// attrs is neither read nor changed. Every action record gets the same fixed two-part
		// name, which is why restoreName has nothing to put back.
		NameParser parser = getNameParser("");
		Name name = parser.parse("{SYSTEM RECORDS}");
		name.add("{ACTION RECORDS}");
		return name.toString();
	}


	/** {@inheritDoc}
	 */
	void restoreName() throws NamingException {
		// nothing to do
	}
	
	/** Moves this record's data into the given ChkOpts object through the impl object.
	 * @param chkOpts ChkOpts object
	 * @return result of the impl call
	 */
	public int moveFObjToCKOPTS(ChkOpts chkOpts)	throws NamingException {
		// Both transfer methods only delegate to impl and return whatever int impl gives back.
		return impl.moveFObjToCKOPTS(chkOpts);
	}
	
	/** Moves the given ChkOpts object's data into this record through the impl object.
	 * @param chkOpts ChkOpts object
	 * @return result of the impl call
	 */
	public int moveCKOPTSToFObj(ChkOpts chkOpts)	throws NamingException {
		return impl.moveCKOPTSToFObj(chkOpts);
	}


}
