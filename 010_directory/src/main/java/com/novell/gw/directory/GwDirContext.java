package com.novell.gw.directory;

import com.novell.gw.ds.AttrInfo;
import com.novell.gw.ds.BufferedAttrStrategy;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.Rights;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;

import java.util.Hashtable;
import java.util.List;

import javax.naming.CommunicationException;
import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
 * A <code>GwDirContext</code> represents a directory context for a GroupWise
 * object.  It provides access to the attributes associated with the object,
 * as well as performing functions like adding children to the object.
 * Name-based operations require compound names (or strings that are parsed
 * into compound names) and are delegated to the underlying component
 * directory context implementation.
 *
 * @see javax.naming.directory.Attributes
 * @see javax.naming.directory.BasicAttributes
 */

public class GwDirContext extends ExtendedDirContextImpl
				implements GwDirObject {

/* Instance Variables */

/** The parser for names relative to this object */
private static final NameParser nameParser = new GwNameParser();
/** The domain name part of the current DN */
protected String domName;
/** The host name part of the current DN */
protected String hostName;
/** The object name part of the current DN */
protected String objName;
/** The underlying component directory context implementation */
protected GwComponentDirContext impl;
/** The environment used while no implementation is set */
private Hashtable environment;
/** The type of record being created */
private Integer recType;

	
/**
 * Constructs a <code>GwDirContext</code> from another context instance.
 *
 * @param ctx A GwDirContext instance
 */

protected GwDirContext(GwDirContext ctx) {
	// The implementation object is shared with the source context, not duplicated. close() on
	// either context closes the implementation that the other still holds.
	impl = ctx.impl;
	domName = ctx.domName;
	hostName = ctx.hostName;
	objName = ctx.objName;
	// The local environment is taken over only when there is no implementation. Otherwise
	// getEnvironment reads the implementation's environment and the local field would not be used.
	if (impl == null) {
		environment = ctx.getEnvironment();
	}
	// The source's strategy object is passed on as it is, unlike the no-argument constructor,
	// which builds a new BufferedAttrStrategy.
	setAttrStrategy(ctx.getAttrStrategy());
}
	
/**
 * Constructs a <code>GwDirContext</code> with a buffered attribute strategy.
 */

protected GwDirContext() {
	// A context built this way has no implementation, so isValid is false until setImplementation
	// is called. Most operations other than getAttributes, getEnvironment, toString and the
	// address getters need an implementation.
	impl = null;
	setAttrStrategy(new BufferedAttrStrategy(this));
}

/**
 * Replaces the attribute strategy with a new buffered one.
 */

public void reloadAttrStrategy () {
	// The new strategy is built from this context alone; the previous strategy is not passed to
	// it.
	setAttrStrategy(new BufferedAttrStrategy(this));
}

/**
 * Returns an indication of whether the context is valid or not.
 *
 * @return true, if the context is a valid object, false - otherwise.
 */

public boolean isValid() {
	// Valid means only that an implementation is set. close() clears it, so a closed context
	// reports false.
	return (getImplementation() != null);
}

/**
 * Returns the implementation for this context.
 *
 * @return a component directory context implementation instance
 */

public GwDirObject getImplementation() {
	return impl;
}

/**
 * Sets the implementation for this context.
 *
 * @param impl a component directory context implementation instance
 *
 * @exception javax.naming.NamingException if impl is null
 */

protected void setImplementation(GwComponentDirContext impl)
		throws NamingException {
	// Null is rejected, so this setter can never clear the implementation; only close() does that.
	if (impl != null) {
		this.impl = impl;
	} else {
		throw new NamingException();
	}
}

/**
 * Builds the object's name from its domain, host and object name attributes.
 * These attributes are removed from the given set and remembered so that
 * restoreName can put them back.
 */

String getName(Attributes a) throws NamingException {
	// The argument is ignored; every name is parsed with the shared static parser.
	NameParser parser = getNameParser("");
	Name no = null;

	// The domain attribute is required and is the first name component. The host and object parts
	// are optional and are appended after it in that order.
	Attribute attr = a.remove(String.valueOf(FDocConst.ATTR_DOM_NAME));
	domName = (String)attr.get();
	no = parser.parse(domName);
	// Each name attribute is removed from the given set, so the set no longer carries it
	// afterwards. restoreName later writes the remembered values back onto the context.
	if ((attr = a.remove(String.valueOf(FDocConst.ATTR_HOST_NAME))) != null) {
		hostName = (String)attr.get();
		no.add(hostName);
	} else {
		// Cleared when absent, so restoreName does not write back a host part left over from an
		// earlier call.
		hostName = null;
	}
	if ((attr = a.remove(String.valueOf(FDocConst.ATTR_OBJ_NAME))) != null) {
		objName = (String)attr.get();
		no.add(objName);
	} else {
		objName = null;
	}
	// Example: domain "D" with host "H" and object "O" gives the parsed domain followed by the
	// components H and O, rendered in the parser's syntax. With neither host nor object it is just
	// the parsed domain.
	return no.toString();
}

/**
 * Puts the name attributes removed by getName back on this context.
 */

void restoreName() throws NamingException {
	// Writes onto this context, not into the attribute set that getName took the values from. The
	// domain is always written; the host and object only if getName found them.
	setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
	if (hostName != null) {
		setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), hostName);
	}
	if (objName != null) {
		setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), objName);
	}
}

/**
 * Building a Dho is not supported by this context.
 *
 * @exception javax.naming.OperationNotSupportedException always
 */

public Dho buildDHO(boolean updateOn) throws NamingException {
	// Always throws; the message is the runtime class name.
	throw new OperationNotSupportedException(getClass().toString());
}

/**
 * Building a new Dho is not supported by this context.
 *
 * @exception javax.naming.OperationNotSupportedException always
 */

public Dho buildNewDHO() throws NamingException {
	throw new OperationNotSupportedException(getClass().toString());
}

/**
 * E-mail addresses are not supported by this context; traces the call
 * when tracing is on.
 *
 * @return An empty string.
 */

public String getEmailAddress()
{
	// Returns an empty string instead of throwing. The exception object is created only so that it
	// can be traced.
	if (Debug.trace) {
		Debug.traceException(new OperationNotSupportedException());
	}
	return "";
}
	
/**
 * Retrieves the GWID associated with this object.
 *
 * @return The GWID associated with this object.
 * @exception javax.naming.CommunicationException Occurs when an unknown error
 * occurs when contacting the server
 */

public String getGroupWiseID()
	throws CommunicationException
{
	// A new Gwid is built from this context on every call.
	return (new Gwid(this)).toString();
}
	
// DirContext methods
	
// Lookup Family

/**
 * Retrieves the named object.  If name is empty, return this context.
 *
 * @return the object bound to name - this if name is ""
 *
 * @param str Must be a CompoundName or a String
 */

public Object lookup(String str) throws NamingException {
	// The empty string returns this context without parsing and without touching the
	// implementation. lookup(Name) with an empty compound name goes to the implementation instead.
	if (str.equals("")) {
		return this;
	} else {
		return lookup(nameParser.parse(str));
	}
}

public Object lookup(Name str) throws NamingException {
	// Only a CompoundName is accepted. A CompositeName or any other Name is rejected with
	// InvalidNameException rather than converted. The same check guards the other Name-based
	// overloads below.
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	return impl.c_lookup((CompoundName)str);
}

// Bind Family

/**
 * Binds the supplied object to the specified name using this context.
 *
 * @param str Must be a CompoundName or a String.
 *
 * @param obj The object to bind
 */

public void bind(String str, Object obj) throws NamingException {
	// The String overloads parse with the shared parser and then go through the Name overload and
	// its check.
	bind(nameParser.parse(str), obj);
}

public void bind(Name str, Object obj) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	impl.c_bind((CompoundName)str, obj);
}

/**
 * Rebinds the supplied object to the specified name using this context.
 *
 * @param str Must be a CompoundName or a String.
 *
 * @param obj The object to bind
 */

public void rebind(String str, Object obj) throws NamingException {
	rebind(nameParser.parse(str), obj);
}

public void rebind(Name str, Object obj) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	impl.c_rebind((CompoundName)str, obj);
}

/**
 * Unbinds the named object.
 *
 * @param str Must be a CompoundName or a String.
 */

public void unbind(String str) throws NamingException {
	unbind(nameParser.parse(str));
}

public void unbind(Name str) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	impl.c_unbind((CompoundName)str);
}

/**
 * Renames the named object.
 *
 * @param oldName Must be a CompoundName or a String.
 * @param newName Must be a CompoundName or a String.
 */

public void rename(String oldName,
                   String newName) throws NamingException {
	rename(nameParser.parse(oldName), nameParser.parse(newName));
}

public void rename(Name oldName,
                   Name newName) throws NamingException {
	// Both names must be compound. The message lists both names so the failing one can be seen.
	if ((oldName instanceof CompoundName)
		&& (newName instanceof CompoundName)) {
		impl.c_rename((CompoundName)oldName, (CompoundName)newName);
	} else {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + oldName.toString() + " " + newName.toString());
	}
}

/**
 * Enumerates the name-class pairs in the named context.
 *
 * @return NamingEnumeration of the name-class pairs
 *
 * @param str Must be a CompoundName or a String.
 */

public NamingEnumeration list(String str) throws NamingException {
	return list(nameParser.parse(str));
}

public NamingEnumeration list(Name str) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	return impl.c_list((CompoundName)str);
}

/**
 * Enumerates the names bound in the named context, along with their objects.
 *
 * @param str Must be a CompoundName or a String.
 *
 * @return NamingEnumeration of the bindings
 */

public NamingEnumeration listBindings(String str) throws NamingException {
	return listBindings(nameParser.parse(str));
}

public NamingEnumeration listBindings(Name str) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	return impl.c_listBindings((CompoundName)str);
}

/**
 * Unbinds the named object and destroys the context which was bound to the
 * name.
 *
 * @param str the name to unbind
 *
 * @exception javax.naming.NamingException if the named object does not exist,
 * or the context cannot be destroyed
 */

public void destroySubcontext(String str) throws NamingException {
	destroySubcontext(nameParser.parse(str));
}

public void destroySubcontext(Name str) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	impl.c_destroySubcontext((CompoundName)str);
}

/**
 * Creates and binds a new context in the directory context.  This method creates
 * a new subcontext with the given name, binds it in the target context -
 * and returns it.
 *
 * @param str is the name of the directory object to create and bind the name
 *
 * @return Context the newly created sub-context bound to the name specified.
 *
 * @exception javax.naming.NamingException if the specified object does not exist
 * or the binding operation could not be performed
 */

public Context createSubcontext(String str) throws NamingException {
	return createSubcontext(nameParser.parse(str));
}

public Context createSubcontext(Name str) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	return impl.c_createSubcontext((CompoundName)str);
}

/**
 * Retrieves the named object.
 * If name names a symbolic link, return the object that the link refers to.
 *
 * @return the object bound to  name.
 *
 * @param str Must be a CompoundName or a String.
 */

public Object lookupLink(String str) throws NamingException {
	return lookupLink(nameParser.parse(str));
}

public Object lookupLink(Name str) throws NamingException {
	if (!(str instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + str.toString());
	}
	return impl.c_lookupLink((CompoundName)str);
}

/**
 * Returns the parser associated with the named context.  The same parser is
 * returned for every name.
 *
 * @return NameParser the name parser associated with the context
 *
 * @param str is the name of a target context
 */

public NameParser getNameParser(String str) {
	// Every target maps to the same static parser, so the argument is never used.
	return nameParser;
}

public NameParser getNameParser(Name str) {
	return nameParser;
}

/**
 * Composing names is not supported by this context.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param prefix A prefix of name
 *
 * @exception javax.naming.OperationNotSupportedException always
 */

public String composeName(String name, String prefix)
		throws NamingException {
	// Both strings are parsed first, so a parse error is reported before the unsupported-operation
	// error. If parsing succeeds, this always throws from the Name overload.
	return composeName(nameParser.parse(name),
			nameParser.parse(prefix)).toString();
}

public Name composeName(Name name, Name prefix)
		throws NamingException {
	throw new OperationNotSupportedException(EngineResource.getString("ComposeNotSupported"));
}

/**
 * Adds or replaces an environment property associated with the directory context.
 *
 * @param propName the name of the property to add or replace
 *
 * @param propValue the property value to add or replace
 *
 * @return returns the previous value of the property
 */

public Object addToEnvironment(String propName, Object propValue) {
	// Goes straight to the implementation, so an implementation must be set. The local environment
	// kept by setEnvironment is neither read nor changed here.
	return impl.addToEnvironment(propName, propValue);
}

/**
 * Removes the specified environment property from the context.
 *
 * @param propName the name of the property to remove
 *
 * @return The previous value of the property
 */

public Object removeFromEnvironment(String propName) {
	return impl.removeFromEnvironment(propName);
}

/**
 * Retrieves the environment in effect for this context: the implementation's
 * environment if there is one, otherwise the locally set environment.
 *
 * @return the environment set for this context.
 *
 * @see #setEnvironment(java.util.Hashtable)
 */

public Hashtable getEnvironment() {
	// While an implementation is set, setEnvironment has no visible effect on what this returns.
	if (impl != null) {
		return impl.getEnvironment();
	} else {
		return environment;
	}
}

/**
 * Sets the local environment for this context.
 *
 * @param newEnv a new environment to set
 *
 * @return the previous local environment
 */

public Hashtable setEnvironment(Hashtable newEnv) {
	// Only the local field changes; the implementation's environment is left untouched.
	Hashtable oldEnv = environment;

	environment = newEnv;
	return oldEnv;
}

/**
 * Retrieves the attributes associated with a named object
 * within the context.
 *
 * @return all of the attributes associated with an object in a directory
 *
 * @param name Must be a CompoundName or a String.
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 */

public Attributes getAttributes(String name) throws NamingException {
	// Passes a null attribute list, which in DirContext terms asks for all attributes.
	return getAttributes(name, null);
}

public Attributes getAttributes(Name name) throws NamingException {
	return getAttributes(name, null);
}

/**
 * Retrieves selected attributes associated with a named object
 * within the context.  The attributes to retrieve are specified by a string
 * array.  Without an implementation, an empty attribute set is returned.
 *
 * @return the selected attributes associated with an object in a directory
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param attrIds specifies the specific attributes to retrieve
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 */

public Attributes getAttributes(String name, String[] attrIds)
	throws NamingException {
	return getAttributes(nameParser.parse(name), attrIds);
}

public Attributes getAttributes(Name name, String[] attrIds)
	throws NamingException {
	Attributes list;

	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	// Without an implementation, an empty set comes back instead of an error. getObjectRights
	// relies on this to fall back to its defaults.
	if (impl == null) {
		list = new BasicAttributes();
	} else {
		list = impl.c_getAttributes((CompoundName)name, attrIds);
	}
	return list;
}

/**
 * Applies modifications to attributes associated with an object within the
 * context.  The given operation (add, replace, or remove) is applied to
 * each of the supplied attributes.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param opCode The operation to perform
 *
 * @param attrs specifies the attributes to modify
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 */

public void modifyAttributes(String name, int opCode,
		Attributes attrs) throws NamingException {
	modifyAttributes(nameParser.parse(name), opCode, attrs);
}

public void modifyAttributes(Name name, int opCode,
		Attributes attrs) throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	impl.c_modifyAttributes((CompoundName)name, opCode, attrs);
}

/**
 * Applies modifications to attributes associated with an object within the
 * context.  The attributes to modify are specified by the modification item
 * array.  Each item specified has an operation (add, replace, or remove)
 * and an Attribute to apply to the modification.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param mods specifies the modification(s) to make
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 */

public void modifyAttributes(String name, ModificationItem[] mods)
	throws NamingException {
	modifyAttributes(nameParser.parse(name), mods);
}

public void modifyAttributes(Name name, ModificationItem[] mods)
	throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	impl.c_modifyAttributes((CompoundName)name, mods);
}

/**
 * Binds a named object and associated attributes into the context.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param obj is the object to bind
 *
 * @param attrs are the attributes to bind.
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 *
 */

public void bind(String name, Object obj, Attributes attrs)
	throws NamingException {
	bind(nameParser.parse(name), obj, attrs);
}

public void bind(Name name, Object obj, Attributes attrs)
	throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	impl.c_bind((CompoundName)name, obj, attrs);
}

/**
 * Rebinds a named object and associated attributes into the context.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param obj is the object to bind
 *
 * @param attrs are the attributes to bind.
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 */

public void rebind(String name, Object obj, Attributes attrs)
	throws NamingException {
	rebind(nameParser.parse(name), obj, attrs);
}

public void rebind(Name name, Object obj, Attributes attrs)
	throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	impl.c_rebind((CompoundName)name, obj, attrs);
}

/**
 * Creates a subcontext with specified attributes.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param attrs the attributes of the object to be created
 *
 * @see DirContext#getAttributes
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 *
 * @return DirContext the newly-created subcontext within this context
 */

public DirContext createSubcontext(String name, Attributes attrs)
	throws NamingException {
	return createSubcontext(nameParser.parse(name), attrs);
}

public DirContext createSubcontext(Name name, Attributes attrs)
	throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	return impl.c_createSubcontext((CompoundName)name, attrs);
}

/**
 * Retrieves the schema associated with the named object.
 *
 * @return DirContext schema source.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 */

public DirContext getSchema(String name) throws NamingException {
	return getSchema(nameParser.parse(name));
}

public DirContext getSchema(Name name) throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	return impl.c_getSchema((CompoundName)name);
}

/**
 * Retrieves the schema class definition of the named object.
 *
 * @return DirContext schema class source.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @exception javax.naming.NamingException if a naming exception is encountered
 */

public DirContext getSchemaClassDefinition(String name)
		throws NamingException {
	return getSchemaClassDefinition(nameParser.parse(name));
}

public DirContext getSchemaClassDefinition(Name name)
		throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	return impl.c_getSchemaClassDefinition((CompoundName)name);
}

/**
 * Performs a search at a context name
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param filter the attributes to match
 *
 * @return NamingEnumeration of the search results.
 *
 * @exception javax.naming.NamingException if a naming error occurs during
 * the search.
 */

public NamingEnumeration search(String name,
                                Attributes filter)
                                throws NamingException {
	// Delegates with no list of attributes to return and scope 0, the value of
	// SearchControls.OBJECT_SCOPE.
	return search(name, filter, null, 0);
}

public NamingEnumeration search(Name name,
                                Attributes filter)
                                throws NamingException {
	return search(name, filter, null, 0);
}

/**
 * Performs a search at a context name
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param matchingAttributes the attributes to match
 *
 * @param attributesToReturn the attributes to return
 *
 * @return NamingEnumeration of the search results.
 *
 * @exception javax.naming.NamingException if a naming error occurs during
 * the search.
 */

public NamingEnumeration search(String name,
                                Attributes matchingAttributes,
                                String[] attributesToReturn)
                                throws NamingException {
	return search(name, matchingAttributes, attributesToReturn,
			0);
}

public NamingEnumeration search(Name name,
                                Attributes matchingAttributes,
                                String[] attributesToReturn)
                                throws NamingException {
	return search(name, matchingAttributes, attributesToReturn,
			0);
}

public NamingEnumeration search(String name,
                                Attributes attrs,
                                String[] attrsToReturn,
                                int          scope)
                                throws NamingException {
	// Unlike the other String overloads, this one casts the parsed name directly instead of going
	// through search(Name, ...). It therefore relies on the parser producing a CompoundName.
	return impl.c_search((CompoundName)nameParser.parse(name), attrs,
			attrsToReturn, scope);
}

public NamingEnumeration search(Name name,
                                Attributes attrs,
                                String[] attrsToReturn,
                                int          scope)
                                throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	return impl.c_search((CompoundName)name, attrs, attrsToReturn, scope);
}

/**
 * Performs a search at a context name using a filter expression.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param filterExpression the filter expression
 *
 * @param cons search controls for the operation
 *
 * @return NamingEnumeration of the search results.
 *
 * @exception javax.naming.NamingException if a naming error occurs during
 * the search.
 */

public NamingEnumeration search(String name,
                                String filterExpression,
                                SearchControls cons)
                                throws NamingException {
	return search(nameParser.parse(name), filterExpression, cons);
}

public NamingEnumeration search(Name name,
                                String filterExpression,
                                SearchControls cons)
                                throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	return impl.c_search((CompoundName)name, filterExpression, cons);
}

/**
 * Performs a search at a context name using a filter with arguments.
 *
 * @param name Must be a CompoundName or a String.
 *
 * @param filter the filter expression
 *
 * @param filterArgs the filter arguments
 *
 * @param cons search controls for the operation
 *
 * @return NamingEnumeration of the search results.
 *
 * @exception javax.naming.NamingException if a naming error occurs during
 * the search.
 */

public NamingEnumeration search(String name,
                                String filter,
                                Object[] filterArgs,
                                SearchControls cons)
			throws NamingException {
	return search(nameParser.parse(name), filter, filterArgs, cons);
}

public NamingEnumeration search(Name name,
                                String filter,
                                Object[] filterArgs,
                                SearchControls cons)
			throws NamingException {
	if (!(name instanceof CompoundName)) {
		throw new InvalidNameException(EngineResource.getString("CompoundName")
			+ " " + name.toString());
	}
	return impl.c_search((CompoundName)name, filter, filterArgs, cons);
}
	
/**
 * Retrieves full path name of this object in its namespace.
 *
 * @return the name of this directory object in its namespace
 */

public String getNameInNamespace() {
	// Needs an implementation; there is no fallback here as there is in toString.
	return impl.c_getNameInNamespace();
}
	
/**
 * Closes this context and releases its implementation.
 */

public void close() {
	// A second call does nothing. After close, isValid is false, toString gives "null object", and
	// getEnvironment returns the local environment field.
	if (impl != null) {
		impl.close();
		impl = null;
	}
}
	
// Implementation specific methods
	
/**
 * Creates a subcontext from a context holding the parent and name
 * information in its attributes.  If creation fails, the record type and
 * name attributes are put back on the given context.
 *
 * @param ctx A GwDirContext instance that contains parent and name info
 * in the context.
 */

public ExtendedDirContext createSubcontext(ExtendedDirContext ctx)
		throws NamingException {
	// ctx must be a GwDirContext. getName removes the domain, host and object attributes from
	// ctx's attribute set and builds the new object's name from them.
	Attributes a = ctx.getAttrs();
	String name = ((GwDirContext)ctx).getName(a);
	// The record type is read, not removed. It is kept in a field of this context so that the
	// catch block can write it back, and it must be an Integer. Calls on the same context
	// overwrite that field.
	Attribute r = a.get("Record Type");

	if (r != null) {
		recType = (Integer)r.get();
	} else {
		recType = null;
	}
	try {
		// Only a NamingException triggers the restore. Any other exception leaves ctx without its
		// name attributes.
		return (ExtendedDirContext)createSubcontext(name, a);
	}
	catch (NamingException e) {
		// Puts ctx back the way the caller passed it so it can be used again after the failure,
		// then rethrows the original exception.
		if (recType != null) {
			ctx.setAttrValue("Record Type", recType);
		}
		// restore name
		((GwDirContext)ctx).restoreName();
		throw e;
	}
}

/**
 * Attribute schema definitions are not available from this context.
 *
 * @param attrKey The key value for the attribute.
 *
 * @exception javax.naming.OperationNotSupportedException always
 */

public AttrInfo getAttrInfo(String attrKey)
	throws NamingException
{
	throw new OperationNotSupportedException();
}

/**
 * Reads the access rights attributes of this object.  Attributes that
 * cannot be read leave their defaults.
 *
 * @return The set of current access rights for this object
 */

public Rights getObjectRights() {
	// These defaults (0, 0 and false) are used when an attribute is missing, when reading fails,
	// or when there is no implementation.
	boolean trusteeRights = false;
	int wdtr = 0;
	int ftr = 0;
	String [] attrs = {
		String.valueOf(FDocConst.ATTR_EXT_SYNC_OBJECT),
		String.valueOf(FDocConst.ATTR_UNSAFE),
		String.valueOf(FDocConst.ATTR_MUST_LAST_ACTION)
	};
	
	try {
		// The empty name refers to this object itself.
		Attributes a = getAttributes("", attrs);
		Attribute f;
		if ((f = a.get(String.valueOf(FDocConst.ATTR_UNSAFE))) != null) {
			// Values must be Integer. Any other type throws ClassCastException, which the catch
			// below does not handle.
			ftr = ((Integer)f.get()).intValue();
		}
		if ((f = a.get(String.valueOf(FDocConst.ATTR_MUST_LAST_ACTION))) != null) {
			wdtr = ((Integer)f.get()).intValue();
		}
		if ((f = a.get(String.valueOf(FDocConst.ATTR_EXT_SYNC_OBJECT))) != null) {
			// Only exactly 1 sets the trustee flag; for example, 2 or -1 gives false.
			trusteeRights = (((Integer)f.get()).intValue() == 1);
		}
	}
	catch (NamingException e) {
		/* ignore exception -- defaults are used */
	}
	// The constructor takes the values of 50169, 50321 and 63072, in that order, which differs
	// from the order of the request array.
	return new FlaimRights(ftr, wdtr, trusteeRights);
}
	
/**
 * Returns the implementation's string form, or "null object" if there is
 * no implementation.
 */

public String toString() {
	// Returns fixed text when there is no implementation, so printing an unset or closed context
	// does not fail.
	if (impl != null) {
		return impl.toString();
	} else {
		return "null object";
	}
}

public String getINetAddress()
	throws CommunicationException
{
	// This getter and the ones below return null instead of throwing when there is no
	// implementation, so callers must handle null.
	if (impl != null) {
		return impl.getINetAddress();
	} else {
		return null;
	}
}

public String[] getINetAddresses(int objType, int userResourceCategory)
		throws CommunicationException
{
	if (impl != null) {
		return impl.getINetAddresses(objType, userResourceCategory);
	} else {
		return null;
	}
}

public String[] getNicknameINetAddresses()
		throws CommunicationException
{
	if (impl != null) {
		return impl.getNicknameINetAddresses();
	} else {
		return null;
	}
}

public String[] getGatewayAliasAddresses()
		throws CommunicationException
{
	if (impl != null) {
		return impl.getGatewayAliasAddresses();
	} else {
		return null;
	}
}

public String getSystemGUID()
	throws CommunicationException
{
	if (impl != null) {
		return impl.getSystemGUID();
	} else {
		return null;
	}
}

public int getNewRecordType() {
	int k = 0;

	// With an implementation, its value is used. Otherwise the buffered "Record Type" attribute is
	// read. A missing attribute gives 0, and any exception, such as a non-Integer value, is traced
	// and also gives 0.
	if (impl != null) {
		k = impl.getNewRecordType();
	} else {
		try {
			Integer v = (Integer)getAttrValue("Record Type");
			k = (v != null) ? v.intValue() : 0;
		}
		catch (Exception e) {
			Debug.traceException(e);
		}
	}
	return k;
}

public GWInformation getGWInformation()
	throws CommunicationException
{
	if (impl != null) {
		return impl.getGWInformation();
	} else {
		return null;
	}
}

// Method related to administering dictionary-based products

/**
 * Comparing administration versions is not supported by this context.
 *
 * @param value The client version string to use in the comparison
 *
 * @exception javax.naming.OperationNotSupportedException always
 */

public int compareAdminVersion(String value)
		throws NamingException {
	throw new OperationNotSupportedException();
}

/**
 * Comparing administration dates is not supported by this context.
 *
 * @param curDate The client date to use in the comparison
 *
 * @exception javax.naming.OperationNotSupportedException always
 */

public int compareAdminDate(int curDate)
		throws NamingException {
	throw new OperationNotSupportedException();
}

/**
 * Lists the resources owned by the named object.
 *
 * @param name A string representing the name of the object to list the
 *             owned resources for.
 *
 * @return A NamingEnumeration with information about the owned resources.
 */

public NamingEnumeration listOwnedResources(String name)
	throws NamingException
{
	// The parsed name is cast to CompoundName without the InvalidNameException check that the
	// DirContext methods apply.
	return listOwnedResources((CompoundName)nameParser.parse(name));
}

public NamingEnumeration listOwnedResources(CompoundName name)
	throws NamingException
{
	// Requires an implementation, as do all the plain pass-through methods from here on.
	return impl.listOwnedResources(name);
}
		
/**
 * Retrieves the resources owned by the named object.
 *
 * @param aDN A string representing the name of the object to get the
 *            owned resources for.
 *
 * @return A List with information about the owned resources.
 */

public List getOwnedResources(String aDN)
	throws NamingException
{
	return impl.getOwnedResources(aDN);
}
		
/**
 * Determines if the named object can be deleted.
 *
 * @param name A string representing the name of the object.
 *
 * @return true if the object can be deleted, false - otherwise.
 */

public boolean canDelete(String name)
	throws NamingException
{
	return canDelete((CompoundName)nameParser.parse(name));
}

public boolean canDelete(CompoundName name)
	throws NamingException
{
	return impl.canDelete(name);
}

// Methods related to dictionary objects

/**
 * Reads the value of an administration preference item.
 *
 * @param key The key of the preference.
 *
 * @return The current setting of the key value (true or false).
 */

public boolean getAdminPreference(String key)
	throws CommunicationException
{
	return impl.getAdminPreference(key);
}

public void setAdminPreference(String key, boolean value)
	throws CommunicationException
{
	impl.setAdminPreference(key, value);
}

/**
 * Reads the value of a global signature.
 *
 * @param key The name of the global signature.
 *
 * @return The value of the global signature.
 */

public String getGWGlobalSignature(String key)
	throws CommunicationException
{
	return impl.getGWGlobalSignature(key);
}

/**
 * Reads the values of global signatures.
 *
 * @return A set of strings containing system global signatures.
 */

public String [] getGWGlobalSignatures(String nameText)
	throws CommunicationException
{
	return impl.getGWGlobalSignatures(nameText);
}

/**
 * Reads the names of the global signatures.
 *
 * @return A set of strings containing the names of the system global signatures.
 */

public String [] getGWGlobalSignatureList()
	throws CommunicationException
{
	return impl.getGWGlobalSignatureList();
}

/**
 * Writes the value for a global signature.
 *
 * @param key The name of the global signature.
 * @param value The value to set.
 */

public int putGWGlobalSignature(String key, String value, String user)
	throws CommunicationException
{
	return impl.putGWGlobalSignature(key, value, user);
}

/**
 * Deletes a global signature.
 *
 * @param key The key (name of global signature) to delete.
 */

public int deleteGWGlobalSignature(String key)
	throws CommunicationException
{
	return impl.deleteGWGlobalSignature(key);
}

public String [] getTAppArchiveServiceList()
	throws CommunicationException
{
	return impl.getTAppArchiveServiceList();
}

public String getTrustedAppKey(String name)
	throws CommunicationException
{
	return impl.getTrustedAppKey(name);
}

public int cleanupUnmappedAdminDefinedFields()
	throws CommunicationException
{
	return impl.cleanupUnmappedAdminDefinedFields();
}

/**
 * Retrieves a dictionary version from the implementation.
 */

public int getDictionaryVersion(String getIt, int rtype)
{
	return impl.getDictionaryVersion(getIt, rtype);
}

// Gateway related methods

/**
 * Looks up the inherited INet address attribute.
 */

public Object getInheritedINetAddressAttr(int attrid)
{
	return impl.getInheritedINetAddressAttr(attrid);
}

public String getGWPOSoftwareAreaName(String dnIn, String gwVer)
	throws CommunicationException
{
	return impl.getGWPOSoftwareAreaName(dnIn, gwVer);
}

/**
 * Retrieves the check options for the named object.
 *
 * @param name name of the object.
 *
 * @return the check options.
 */

public ChkOpts getChkOpts(String name)
{
	return impl.getChkOpts(name);
}

/**
 * Moving check options is not supported by this context.
 *
 * @exception javax.naming.OperationNotSupportedException always
 */

public int moveFObjToCKOPTS(ChkOpts cko)
	throws NamingException
{
	throw new OperationNotSupportedException();
}

public int moveCKOPTSToFObj(ChkOpts cko)
	throws NamingException
{
	throw new OperationNotSupportedException();
}

// Callback methods

/**
 * Turns callbacks on for progress reporting.
 *
 * @param cb the callback to notify
 */

public int callBacksOn(GwCallBack cb)
{
	return impl.callBacksOn(cb);
}

/**
 * Turns callbacks off.
 */

public void callBacksOff()
{
	impl.callBacksOff();
}

/**
 * Synchronizes the record.
 */
	
public int syncRecord()
	throws CommunicationException
{
	return impl.syncRecord();
}

// Task related methods

public int sendRefreshViewsTask(String postOfficeName, String path)
	throws CommunicationException
{
	return impl.sendRefreshViewsTask(postOfficeName, path);
}

/**
 * Initiates a remote restore area task
 *
 * @param postOfficeDn dn of the post office to send the task to.
 * @param postOfficePath path of the post office.
 * @param taskData additional data for the task.
 */

public int sendRestoreTask(String postOfficeDn,
                           String postOfficePath,
                           String taskData)
	throws CommunicationException
{
	return impl.sendRestoreTask(postOfficeDn, postOfficePath, taskData);
}

/**
 * Sends a move force complete request.
 *
 * @param domain Name of the domain in which the operation will be performed
 * @param userName Name of the user
 * @param startOptions String representation of move options for this move.
 */

public int sendMoveForceComplete(String domain,
	String userName, String startOptions)
	throws CommunicationException
{
	// Traces the arguments joined by dots, e.g. "dom.user.opts". The string is built on every call
	// whatever the trace setting, because the concatenation happens before Debug.trace is entered.
	Debug.trace("\n   GwDirContext.sendMoveForceComplete: "
		+ domain + "." + userName + "." + startOptions);
	return impl.sendMoveForceComplete(domain, userName, startOptions);
}

/**
 * Sends a move restart request.
 *
 * @param domain Name of the domain in which the operation will be performed
 * @param userName Name of the user
 * @param startOptions String representation of move options for this move.
 */

public int sendMoveRestart(String domain,
	String userName, String startOptions)
	throws CommunicationException
{
	// Same trace format as sendMoveForceComplete.
	Debug.trace("\n   GwDirContext.sendMoveRestart: "
		+ domain + "." + userName + "." + startOptions);
	return impl.sendMoveRestart(domain, userName, startOptions);
}

/**
 * Sends a move retry request.
 *
 * @param domain Name of the domain in which the operation will be performed
 * @param userName Name of the user
 * @param startOptions String representation of move options for this move.
 */

public int sendMoveRetry(String domain,
	String userName, String startOptions)
	throws CommunicationException
{
	Debug.trace("\n   GwDirContext.sendMoveRetry: "
		+ domain + "." + userName + "." + startOptions);
	return impl.sendMoveRetry(domain, userName, startOptions);
}

/**
 * Sends a move inhibit request.
 *
 * @param domain Name of the domain in which the operation will be performed
 * @param userName Name of the user
 * @param startOptions String representation of move options for this move.
 */

public int sendMoveInhibit(String domain,
	String userName, String startOptions)
	throws CommunicationException
{
	Debug.trace("\n   GwDirContext.sendMoveInhibit: "
		+ domain + "." + userName + "." + startOptions);
	return impl.sendMoveInhibit(domain, userName, startOptions);
}

/**
 * Sends a move update request.
 *
 * @param domain Name of the domain in which the operation will be performed
 * @param userName Name of the user
 * @param startOptions String representation of move options for this move.
 */

public int sendMoveUpdate(String domain,
	String userName, String startOptions)
	throws CommunicationException
{
	Debug.trace("\n   GwDirContext.sendMoveUpdate: "
		+ domain + "." + userName + "." + startOptions);
	return impl.sendMoveUpdate(domain, userName, startOptions);
}

/**
 * Sends a move pending request.
 *
 * @param domain Name of the domain in which the operation will be performed
 * @param userName Name of the user
 * @param startOptions String representation of move options for this move.
 */

public int sendMovePending(String domain,
	String userName, String startOptions)
	throws CommunicationException
{
	Debug.trace("\n   GwDirContext.sendMovePending: "
		+ domain + "." + userName + "." + startOptions);
	return impl.sendMovePending(domain, userName, startOptions);
}

// Language specific methods

/**
 * Loads a specific engine error string.
 *
 * @param errCode An error code whose string is to be loaded
 *
 * @return The loaded string.
 */

public String loadEngErrStr(int errCode)
{
	return impl.loadEngErrStr(errCode);
}

/**
 * Loads a specific move user status string.
 *
 * @param errCode A status code whose string is to be loaded
 *
 * @return The loaded string.
 */

public String loadMoveUserStatusStr(int errCode)
{
	return impl.loadMoveUserStatusStr(errCode);
}

/**
 * Loads a numbered language string.
 *
 * @param stringId Number of the string to load
 *
 * @return String contents of the string.
 */

public String getLanguageString (int stringId)
{
	return impl.getLanguageString(stringId);
}

public String getRestoreAreaPath (int areaAge, String dDirPath,
												String backupDir, String areaName)
{
	return impl.getRestoreAreaPath(areaAge, dDirPath, backupDir, areaName);
}

/**
 * Gets the name of the current domain.
 *
 * @return The name of the current domain.
 */

public String getCurrentDomainName() {
	return impl.getCurrentDomainName();
}

public String getRestoreAreaName(String userName, String objDn, String postOff) {
	return impl.getRestoreAreaName(userName, objDn, postOff);
}

/**
 * Gets the current administration version.
 *
 * @return The current administration version.
 */

public String getCurrentAdminVersion() {
	return impl.getCurrentAdminVersion();
}

/**
 * Retrieves the current administration date.
 *
 * @return The current administration date.
 */

public int getCurrentAdminDate() {
	return impl.getCurrentAdminDate();
}

public String getPrimaryDomainName() {
	return impl.getPrimaryDomainName();
}

public int getDomainVersion() {
	return impl.getDomainVersion();
}

public boolean isIDomainLocal(String name) {
	return impl.isIDomainLocal(name);
}

// Novell file cache

/**
 * Determines if the Novell file cache is enabled or not.
 *
 * @return true if the cache is on, false - otherwise.
 */

public boolean isNWFileCacheEnabled()
{
	return impl.isNWFileCacheEnabled();
}

/**
 * Determines if the Novell file commit operation is enabled or not.
 *
 * @return true if the commit is on, false - otherwise.
 */

public boolean isNWFileCommitEnabled()
{
	return impl.isNWFileCommitEnabled();
}

/**
 * Clears the status of completed moves.
 *
 * @exception javax.naming.CommunicationException Occurs when an unknown error
 * occurs when contacting the server
 */

public int clearCompletedMoveStatus()
	throws CommunicationException
{
	Debug.trace("\n   GwDirContext.clearCompletedMoveStatus");
	return impl.clearCompletedMoveStatus();
}

/**
 * Clears the status of a single completed move.
 *
 * @param domain Name of the domain
 * @param userName Name of the user
 * @param opts Move options
 *
 * @exception javax.naming.CommunicationException Occurs when an unknown error
 * occurs when contacting the server
 */

public int clearSingleCompletedMoveStatus(String domain,
	String userName, String opts)
	throws CommunicationException
{
	// Same dot-joined trace format as the move requests.
	Debug.trace("\n   GwDirContext.clearSingleCompletedMoveStatus: "
		+ domain + "." + userName + "." + opts);
	return impl.clearSingleCompletedMoveStatus(domain, userName, opts);
}

/**
 * Replaces a domain database.
 *
 * @param oldPath The path to the old domain database.
 *
 * @param newPath The path to the new domain database.
 */

public int replaceDomainDB(String oldPath, String newPath)
{
	return impl.replaceDomainDB(oldPath, newPath);	
}

public int validateDB(String dbPath, int fixProblems)
{
	return impl.validateDB(dbPath, fixProblems);
}

public int recoverDB(String dbPath, String opLogPath, String recDir, int fixProb)
{
	return impl.recoverDB(dbPath, opLogPath, recDir, fixProb);
}

public int rebuildDB(String dbPath, String iniPath, String logPath)
{
	return impl.rebuildDB(dbPath, iniPath, logPath);
}

public int reclaimDBSpace(String rootPath, String dbName, String logPath)
{
	return impl.reclaimDBSpace(rootPath, dbName, logPath);
}

public int resetAdminDBIndexes(String rootPath, String dbName, String logPath)
{
	return impl.resetAdminDBIndexes(rootPath, dbName, logPath);
}

public int syncPrimaryWithSecondary(String priPath, String secPath)
{
	return impl.syncPrimaryWithSecondary(priPath, secPath);
}

/**
 * Merges a system into the destination database.
 */

public int mergeSystem(String destDB, String recDir, boolean alert)
{
	return impl.mergeSystem(destDB, recDir, alert);
}

public int releaseDomain(String oldDomain, String newDomain, String newPath)
{
	return impl.releaseDomain(oldDomain, newDomain, newPath);
}

public int changePrimary(String newPrimaryDomain, String newPath)
{
	return impl.changePrimary(newPrimaryDomain, newPath);
}

/**
 * Sends a set timestamp task.
 *
 * @param poFileName Post office file name
 * @param idName ID name to perform the operation with
 * @param idPW Password to perform the operation with
 * @param timebias
 * @param servertime
 */

public int sendSetTimestampTask(String poFileName, String idName, String idPW,
										 int timebias, int servertime)
{
	return impl.sendSetTimestampTask(poFileName, idName, idPW, timebias, servertime);
}

/**
 * Tests a custom address.
 *
 * @param ifName interface to test.
 * @param primaryAddrs primary address list.
 * @param secondaryAddrs secondary addresses list.
 *
 * @return the result of the test.
 */

public String testCustomAddress(String ifName, String [] primaryAddrs,
											 String [] secondaryAddrs)
{
	return impl.testCustomAddress(ifName, primaryAddrs, secondaryAddrs);
}

/**
 * Requests all external system information.
 *
 * @param name Name passed to the implementation
 */

public int requestAllExtSysInfo(String name)
	throws CommunicationException
{
	return impl.requestAllExtSysInfo(name);
}

/**
 * Checks whether an agent restart is needed.
 */

public void checkAgentRestart()
	throws CommunicationException
{
	impl.checkAgentRestart();
}

/**
 * Determines if a mailid exists
 *
 * @param mailid The mailid to look for.
 *
 * @return true if the mailid exists, false - if it does not
 */

public boolean doesMailIDExist(String mailid)
	throws CommunicationException
{
	return impl.doesMailIDExist(mailid);
}

public void addNdsDsFieldMapToEnv()
	throws CommunicationException
{
	impl.addNdsDsFieldMapToEnv();
}

/**
 * Retrieves the field map object from the implementation.
 */

public Object getNdsDsFieldMapObject()
	throws NamingException
{
	return impl.getNdsDsFieldMapObject();
}

/**
 * Retrieves a labels object.
 *
 * @param label The label to retrieve
 */

public Object getLabelsObject(String label)
	throws NamingException
{
	return impl.getLabelsObject(label);
}

/**
 * Retrieves an empty labels object.
 *
 * @param label The label to retrieve
 */

public Object getEmptyLabelObject(String label)
	throws NamingException
{
	return impl.getEmptyLabelObject(label);
}

public int [] getViewList(String user, int vt)
	throws NamingException
{
	return impl.getViewList(user, vt);
}

public int putViewList(String user, int vt, int [] views)
	throws NamingException
{
	return impl.putViewList(user, vt, views);
}

public GwSearchResult searchForEMailAddress(String addr)
	throws CommunicationException, NamingException, Exception
{
	return impl.searchForEMailAddress(addr);
}

public FObj getGWObjectByDrn(int drn, int objType)
	throws CommunicationException
{
	return impl.getGWObjectByDrn(drn, objType);
}

public GwDirContext wrapFObjInDirContext(String name, FObj fobj)
	throws NamingException
{
	return impl.wrapFObjInDirContext(name, fobj);
}

/**
 * Sets the administration name on the implementation.
 */

public void setAdminName(String operation, String url)
{
	impl.setAdminName(operation, url);
}

} /* End of GwDirContext.java */
