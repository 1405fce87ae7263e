package com.novell.gw.ds;

import com.novell.gw.util.ContainerEvent;
import com.novell.gw.util.ContainerListener;
import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.EventListenerSupport;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Binding;
import javax.naming.CompoundName;
import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.NotContextException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
In-memory directory node that keeps its named children in a hashtable.
*/

public class LightweightDirectory extends LightweightExDirContext 
	{
    /**
     * Keys are always one-component Names taken with getPrefix(1), and values are the bound
     * objects; Hashtable rejects null values, so binding null throws NullPointerException.
     */
    private Hashtable children = new Hashtable();
    private NameParser nameParser;
    /**
     * This is parsed with nameParser whenever a child's distinguished name is built, so it must be
     * parseable by this node's parser.
     */
    private String myName;  // full distinguished name of this node
    
    /**
    Support for ContainerListener.
    */    
    protected transient EventListenerSupport eventSupport 
    		 = new EventListenerSupport("com.novell.gw.util.ContainerListener");
    /**
    Override readObject() to initialize the eventSupport object because
    we made it transient.
    */
    private void readObject(ObjectInputStream in) 
        throws IOException, ClassNotFoundException
    {
    	// Non-transient fields must be restored first; eventSupport comes back null because it is
    	// transient, so it is rebuilt empty and listeners do not survive serialization.
    	in.defaultReadObject();
    	eventSupport = 
    		new EventListenerSupport("com.novell.gw.util.ContainerListener");
    }

    /** Create an empty LightweightDirectory with no attributes. */
    public LightweightDirectory (String name) 
    	{
    	super();
    	// Without an explicit parser, names are dot-separated compound names; see
    	// IC_DefaultNameParser.
    	setNameParser(new IC_DefaultNameParser());
    	myName = new String(name);
    }

    /** 
    Create an empty LightweightDirectory with a nameParser to be used for 
    processing names.
    */
    public LightweightDirectory (String name, NameParser nameParser) 
    	{
    	super();
    	setNameParser(nameParser);
    	myName = new String(name);
    }

    /**
    Create a LightweightDirectory with a set of attributes to be associated with it. 
    */
    public LightweightDirectory (String name, Attributes assignedAttributes) 
    	{
    	super(assignedAttributes);
    	setNameParser(new IC_DefaultNameParser());
    	myName = new String(name);
   	}
    
    /**
    Create a LightweightDirectory with a set of attributes to be associated with it and a nameParser to be used for processing names.
    */
    public LightweightDirectory (String name, Attributes assignedAttributes, 
    							 NameParser nameParser) 
    	{
    	super(assignedAttributes);
    	setNameParser(nameParser);
    	myName = new String(name);
    }

    /**
    Determine a nameParser to be used on names in this container.
    */
    public void setNameParser(NameParser parser) 
    	{
    	nameParser = parser;
    }

    /**
     * This depth counter is static, so it is shared by every instance during the recursive
     * toString; a node n levels down is prefixed with n dashes, for example "-a" and then "--b"
     * beneath it.
     */
    private static int pad = 1;
    
    /**
    Return a string representation of the container hierarchy.
    */
    public String toString() 
    	{
    	StringBuffer buf = new StringBuffer("");
    	
    	String padString = "-";
    	try {
		    // Errors while listing are traced and the partial text is returned, so toString does
		    // not throw.
		    NamingEnumeration e = listBindings("");
            while(e.hasMore()) {
                Binding b = (Binding)e.next();
                int cnt = 0;
                while (cnt < pad) {
                	buf.append(padString);
                	cnt++;
            	}
            	buf.append(b.getName() + " | " + b.getClassName() + "\n");
            	Object bobj = b.getObject();
            	if (bobj instanceof LightweightDirectory) {
            		// The counter goes up before recursing and back down after, so siblings keep
            		// the same indent.
            		pad++;
	            	buf.append(bobj.toString());
	            	pad--;
	            }
            }
            
            } catch (Exception ex) {
            	Debug.traceException(ex, 
            		"LightweightDirectory.toString() exception:" + ex);
            }
            
		return(buf.toString());
	}

    public void addContainerListener(ContainerListener l) {
    	eventSupport.addListener(l);
    }
    
    public void removeContainerListener(ContainerListener l) {
    	eventSupport.removeListener(l);
    }
    
    public void clearContainerListeners() {
    	eventSupport.clearListeners();
    }
    
    /**
    Reads the attributes associated with a node.
    
    @return  The Attributes associated with the named node.
    
    @param name	The name of the node; empty for this LightweightDirectory.
    
    @throws NamingException		If the name cannot be resolved.
    
    */
    public Attributes getAttributes(Name name) throws NamingException 
    	{
    	// An empty name reads this node's own attributes; any other name is resolved through
    	// lookup.
    	if(name.isEmpty()) {
    		return(super.getAttributes(""));
    	}
    
       	return (getAttributes(name, null));
    }
    
    /**
    Reads the attributes associated with a node.
    
    @return  The Attributes associated with the named node.
    
    @param name	The name of the node; empty for this LightweightDirectory.
    
    @throws NamingException		If the name cannot be resolved.
    
    */
    public Attributes getAttributes(String name) throws NamingException 
    	{
    	if(name.equals("")) {
    		return(super.getAttributes(""));
    	}
    
       	return (getAttributes(nameParser.parse(name)));
    }
    
    /**
    Reads the attributes identified by the passed attrIDs 
    associated with a node.
    
    @return  An Attributes object containing the selected attributes.
    
    @param name  The name of the node; empty for this LightweightDirectory.
    @param attrIDs An array of strings identifying the requested attributes.
    	If null, all attributes are returned.
    
    @throws NamingException		If the name cannot be resolved.
    
    */
    public Attributes getAttributes(Name name, String[] attrIDs) 
    	throws NamingException 
    	{
    	if(name.isEmpty()) {
    		return(super.getAttributes("", attrIDs));
    	}
    
       	// The named object must be a DirContext or the cast fails; an unbound name throws
       	// NameNotFoundException from lookup.
       	return (((DirContext) lookup(name)).getAttributes("", attrIDs));
    }

    /**
    Reads the attributes identified by the passed attrIDs 
    associated with a node.
    
    @return  An Attributes object containing the selected attributes.
    
    @param name  The name of the node; empty for this LightweightDirectory.
    @param attrIDs An array of strings identifying the requested attributes.
    	If null, all attributes are returned.
    
    @throws NamingException		If the name cannot be resolved.
    
    */
    public Attributes getAttributes(String name, String[] attrIDs)
    	throws NamingException 
    	{
    	if(name.equals("")) {
    		return(super.getAttributes("", attrIDs));
    	}
    
       	return (getAttributes(nameParser.parse(name), attrIDs));
    }
    
	//Not supported.
	public ExtendedDirContext createSubcontext(ExtendedDirContext nameCtx) 
		throws NamingException
		{
		throw new OperationNotSupportedException
			(EngineResource.getString("CreateNotSupported"));
	}

	public Context createSubcontext(Name name) throws NamingException 
		{
		if(name.isEmpty()) {
			throw new InvalidNameException
				(EngineResource.getString("EmptyCreateName"));
		}
		
		// The first component picks the child at this level and the rest is delegated; with the
		// default parser "a.b.c" gives prefix "a" and suffix "b.c".
		Name prefix = name.getPrefix(1);
		Name suffix = name.getSuffix(1);
		
		// The child is fetched before branching because both delegation and the duplicate check
		// need it.
		Object child = children.get(prefix);
		
		if ( ! suffix.isEmpty() ) {
			//The suffix is not empty. That means we need to re-direct this call
			//to the next-level down.
			if (child == null) {
				throw new NameNotFoundException
					(EngineResource.getString("ContextNotFound")
					+ "  " + prefix + ".");
			}

			if (child instanceof Context) {
				Context con = (Context)child;
				return(con.createSubcontext(suffix));
			}
			else {
				throw new NotContextException();
			}
		}
		//At this point, we know the suffix is empty and this is the level we
		//need to create the new context at.


		//Each level needs to keep track of its own distinguished
		//name. Since the path names are not assumed to be of any particular
		//format, we use the same nameParser which was used to add the current
		//node to its parent.
		Name dName = nameParser.parse(myName);
		// With the default parser, myName "root" plus prefix "x" gives "root.x" as the new node's
		// name.
		dName.addAll(prefix);

		// The new node uses this node's parser, so its distinguished name parses the same way.
		LightweightDirectory newCon 
			= new LightweightDirectory(dName.toString(), nameParser);

		// Only an unbound name creates a node; any existing binding, context or not, throws
		// NameAlreadyBoundException and newCon is dropped.
		if (child == null) {
			children.put(prefix, newCon);
			
			// Events are built only when someone is listening.
			if (this.eventSupport.getListenerCount() > 0) {
				fireObjectAdded(
					new ContainerEvent
						(this, newCon.getName(), newCon));
			}
		}
		else {
			throw new NameAlreadyBoundException
				(EngineResource.getString("ContextExists")
				+ "  " + name + ".");
		}
		return(newCon);
	}

	public Context createSubcontext(String name) throws NamingException 
		{
		return (createSubcontext(nameParser.parse(name)));
	}

	public DirContext createSubcontext(Name name, Attributes attrs) 
		throws NamingException 
		{
		// The cast relies on the created context being an ExtendedDirContext. Attributes are
		// applied after the child is already bound, so a failing setAttr leaves the child in
		// place.
		ExtendedDirContext lwc = (ExtendedDirContext)this.createSubcontext(name);
		
		NamingEnumeration e = attrs.getAll();
		while (e.hasMore()) {
			lwc.setAttr((Attribute)e.next());
		}
		
		return(lwc);
	}

	public DirContext 
		createSubcontext(String name, Attributes attrs) 
		throws NamingException 
		{
		return(createSubcontext(nameParser.parse(name), attrs));
	}


	public void bind(Name name, Object obj) throws NamingException 
		{
		if (name.isEmpty()) {
			throw new InvalidNameException
				(EngineResource.getString("EmptyBindName"));
		}
		
		Name prefix = name.getPrefix(1);
		Name suffix = name.getSuffix(1);
		
		Object child = children.get(prefix);

		if ( ! suffix.isEmpty() ) {
			//Suffix not empty.  We have to redirect this call to the next
			//node down.
			if (child == null) {
				throw new NameNotFoundException
					(EngineResource.getString("ContextNotFound")
					+ "  " + prefix + ".");
			}
			
			if (child instanceof Context) {
				Context con = (Context)child;
				con.bind(suffix, obj);
				return;
			}
			else {
				throw new NotContextException();
			}
		}

		//At this point, I know that I am the node to bind 
		//the object to.  If child
		//is not null, that means the node already exists.
		if(child == null) {
			//Each level needs to keep track of its own distinguished
			//name. Since the path names are not assumed to be of any particular
			//format, we use the same nameParser which was used to add the 
			//current
			//node to its parent.
			Name dName = nameParser.parse(myName);
			dName.addAll(prefix);
			// The event carries the full distinguished name built from myName, not the relative
			// name.
			children.put(prefix, obj);
			
			if (this.eventSupport.getListenerCount() > 0) {
				fireObjectAdded(
					new ContainerEvent(this, dName.toString(), obj));
			}
		}
		else {
			throw new NameAlreadyBoundException
				(EngineResource.getString("ContextExists")
				+ "  " + name + ".");
		}
	}

	public void bind(String name, Object obj) throws NamingException 
		{
		bind(nameParser.parse(name), obj);
	}
	
	public void bind(Name name, Object obj, Attributes attrs) 
		throws NamingException 
		{
		// The object is bound first and then looked up again, so a plain DirContext can be wrapped
		// to receive setAttr.
		bind(name, obj);
		Object o = lookup(name);
		if ((o instanceof DirContext) 
			&& !(o instanceof ExtendedDirContext)) {
			o = new SimpleExDirContextWrapper((DirContext)o);
		} 
		
		if (o instanceof ExtendedDirContext) {
			NamingEnumeration e = attrs.getAll();
			while (e.hasMore()) {
				((ExtendedDirContext)o).setAttr((Attribute)e.next());
			}
		}
		// Is there a way to toss an exception here?  The caller
		// doesn't know that the attributes were not set.
	}
	
	public void bind(String name, Object obj, Attributes attrs) 
		throws NamingException 
		{
		bind(nameParser.parse(name), obj, attrs);
	}
	
	public void rebind(Name name, Object obj) throws NamingException 
		{
		if (name.isEmpty()) {
			throw new InvalidNameException
				(EngineResource.getString("EmptyRebindName"));
		}
		
		Name prefix = name.getPrefix(1);
		Name suffix = name.getSuffix(1);
		
		Object child = children.get(prefix);

		if ( ! suffix.isEmpty() ) {
			//Suffix not empty.  We have to redirect this call to the next
			//node down.
			if (child == null) {
				throw new NameNotFoundException
					(EngineResource.getString("ContextNotFound")
					+ "  " + prefix + ".");
			}
			
			if (child instanceof Context) {
				Context con = (Context)child;
				con.rebind(suffix, obj);
			}
			else {
				throw new NotContextException();
			}
		}
		else {
			// Suffix is empty and this is the node for which the binding 
			//is created.
			if (child != null) {
				unbind(prefix);
			}
			// An existing binding is removed first. Listeners see a replace as objectRemoved
			// followed by objectAdded.
			this.bind(prefix, obj);
		}
	}

	public void rebind(String name, Object obj) throws NamingException 
		{
		rebind(nameParser.parse(name), obj);
	}
	
	public void rebind(Name name, Object obj, Attributes attrs) 
		throws NamingException 
		{
		rebind(name, obj);
		// Attributes are applied only after the replacement is in place, in the same way as bind.
		Object o = lookup(name);
		if ((o instanceof DirContext) 
			&& !(o instanceof ExtendedDirContext)) {
			o = new SimpleExDirContextWrapper((DirContext)o);
		} 
		
		if (o instanceof ExtendedDirContext) {
			NamingEnumeration e = attrs.getAll();
			while (e.hasMore()) {
				((ExtendedDirContext)o).setAttr((Attribute)e.next());
			}
		}
	}
	
	public void 
		rebind(String name, Object obj, Attributes attrs) 
			throws NamingException 
			{
		rebind(nameParser.parse(name), obj, attrs);
	}
	
	public void rename(Name oldName, Name newName) throws NamingException 
		{
		// Order: lookup throws if oldName is missing, and bind throws NameAlreadyBoundException if
		// newName is taken, both before anything is removed. Listeners receive objectAdded, then
		// objectRemoved, then objectRenamed.
		Object o = lookup(oldName);
		bind(newName, o);
		Name oldDName = nameParser.parse(myName);
		oldDName.addAll(oldName);
		Name newDName = nameParser.parse(myName);
		newDName.addAll(newName);
		
		try {
			unbind(oldName);
			if (this.eventSupport.getListenerCount() > 0) {
				fireObjectRenamed(
					new ContainerEvent(this, newDName.toString(), 
						oldDName.toString(), o));
			}

		} catch (NamingException e) {
			// If removing the old name fails, the new binding is removed so that only the old name
			// stays bound.
			unbind(newName);
			throw e;
		}
	}

	public void rename(String oldName, String newName) throws NamingException 
		{
		Name newoldName = nameParser.parse(oldName);
		Name newnewName = nameParser.parse(newName);
		
		rename(newoldName, newnewName);
	}
	
	
	public void unbind(Name name) throws NamingException 
		{
		if (name.isEmpty()) {
			throw new InvalidNameException
				(EngineResource.getString("EmptyUnbindName"));
		}
		
		Name prefix = name.getPrefix(1);
		Name suffix = name.getSuffix(1);
		// Unlike bind, this resolves through lookup, so an unbound first component throws
		// NameNotFoundException here.
		Object child = lookup(prefix);

		if ( ! suffix.isEmpty() ) {
			//Suffix not empty.  We have to redirect this call to the next
			//node down.
			if (child instanceof Context) {
				Context con = (Context)child;
				con.unbind(suffix);
			} else {
				throw new NotContextException();
			}
		} else {
			//At this point I know the node to do the unbinding
			//is me.
			children.remove(prefix);

			Name dName = nameParser.parse(myName);
			dName.addAll(prefix);
			
			if (this.eventSupport.getListenerCount() > 0) {
				fireObjectRemoved(
					new ContainerEvent
						(this, dName.toString(), child));
			}
		}
	}

	public void unbind(String name) throws NamingException 
		{
		unbind(nameParser.parse(name));
	}
	
	public void destroySubcontext(Name name) 
		throws NamingException 
		{
		if (name.isEmpty()) {
			throw new InvalidNameException
				(EngineResource.getString("EmptyDestroyName"));
		}
		
		Name prefix = name.getPrefix(1);
		Name suffix = name.getSuffix(1);
		
		if (Debug.trace) {
			Debug.separator();
			Debug.trace("LightweightDirectory.destroySubcontext( " 
				+ name.toString() + " )" );
			Debug.trace("prefix = " + prefix.toString());
			Debug.trace("suffix = " + suffix.toString());
			Debug.separator();
		}
		
		Object child = lookup(prefix);
		
		// A prefix that is not a Context throws NotContextException even when the suffix is empty;
		// plain bound objects are removed with unbind instead.
		if ( child instanceof Context ) {
			if ( suffix.isEmpty() ) {
				//This is the level where the subcontext is to be destroyed
				//first check that it is empty
				boolean isEmpty = true;
				try {
					// A context whose list is unsupported counts as empty and is removed.
					NamingEnumeration ne = ((Context)child).list("");
					while (ne.hasMore()) {
						isEmpty=false;
						Object o = ne.next();
					}
				} catch (OperationNotSupportedException e) {}
				
				//Hmm, my belief is that list("") is not really the
				//right process for determining
				//if this node is empty at the data store level.
	
				if ( ! isEmpty ) {
					throw 
						new ContextNotEmptyException
							(EngineResource.getString("ContextNotEmpty")
							+ "  " + name + ".");
				}

				children.remove(prefix);
				Name dName = nameParser.parse(myName);
				dName.addAll(prefix);

				if (this.eventSupport.getListenerCount() > 0) {
					fireObjectRemoved(
						new ContainerEvent(this, dName.toString(), child));
				}
			} else {
				Context 
					tmp = (Context)child;
				// we have to re-direct the call to the next node down
				tmp.destroySubcontext(suffix);
			}
		}	else {
			//The object named in prefix is not a Context object.
			//Throw a NotContextException.
			throw new NotContextException();
		}
	}

	public void destroySubcontext(String name) throws NamingException 
		{
		destroySubcontext(nameParser.parse(name));
	}

	public NamingEnumeration list(Name name) throws NamingException 
		{
		if (name.isEmpty()) {
			SimpleNamingEnumeration sne = new SimpleNamingEnumeration();
	
			// Entries come out in Hashtable order, which is unspecified.
			for (Enumeration e = children.keys(); e.hasMoreElements();) {
				//get the name
				Name node = (Name)e.nextElement();
				//get the bound object
				Object o = children.get(node);
				// add the NameClassPair to the SimpleNamingEnumeration
				sne.addElement(
					new NameClassPair(node.toString(), 
						o.getClass().getName()));
			}
			
			return(sne);
		} 
		else
		{
			// The named object must be a Context or the cast fails.
			return(((Context) lookup(name)).list(""));
		}
	}

	public NamingEnumeration list(String name) throws NamingException 
		{
		return(list(nameParser.parse(name)));
	}

	public NamingEnumeration listBindings(Name name) throws NamingException 
		{
		if (name.isEmpty()) {
			SimpleNamingEnumeration sne = new SimpleNamingEnumeration();
			
			for (Enumeration e = children.keys(); e.hasMoreElements();) {
				//get the name
				Name node = (Name)e.nextElement();
				//get the bound object
				Object o = children.get(node);
				// add the Binding to the SimpleNamingEnumeration
				sne.addElement(new Binding(node.toString(),o));
			}
			
			return(sne);
		} 
		else
		{
		return(((Context) lookup(name)).listBindings(""));
		}
	}

	public NamingEnumeration listBindings(String name) throws NamingException 
		{
		return(listBindings(nameParser.parse(name)));
	}

	public Object lookup(Name name) throws NamingException 
		{
		Object result = null;
		// The suffix starts as the whole name, so an empty name leaves it empty and this node is
		// returned.
		Name   suffix = name; // initialize to entire name passed.
		
		if ( name.isEmpty() ) {
			// Nothing to do here but return this node since an empty name 
			// was passed.
			result = this;
		} 
		else
		{
			// allocate a new Name for the suffix.  It will contain whatever 
			// is left in the name passed that has not yet been used.
			suffix = name.getSuffix(1);
			result = children.get(name.getPrefix(1));
		}
		
		// This is only reached for a non-empty name whose first component is unbound.
		if(result == null) {
			throw new NameNotFoundException
				( EngineResource.getString("ContextNotFound")
				+ "  " + name.getPrefix(1) + ".");
		}
			
		// Intermediate objects are cast to Context, so a non-context in the middle of a path fails
		// with ClassCastException.
		if ( ! suffix.isEmpty() ) {
			// The suffix is not empty so we have to pass the lookup with 
			// the suffix down to the object found for the prefix, which is
			// expected to be a Context object.
			result = ((Context)result).lookup(suffix);
		} //else fall out and return the current value of result.
		
		return(result);
	}

	public Object lookup(String name) throws NamingException 
		{
		return(lookup(nameParser.parse(name)));
	}

	/**
	 * The same parser is returned for every name, although child nodes may parse with a different
	 * one.
	 */
	public NameParser getNameParser(Name name) throws NamingException 
		{
		return(nameParser);
	}

	public NameParser getNameParser(String name) throws NamingException 
		{
		return(nameParser);
	}

	public Name composeName(Name name, Name prefix) throws NamingException 
		{
		// The prefix is cloned so the caller's Name is not changed; composeName("c", "a.b") yields
		// "a.b.c".
		Name result = (Name) prefix.clone();
		result.addAll(name);
		
		return (result);
	}

	public String composeName(String name,
			String prefix) throws NamingException {

		Name prefixName = nameParser.parse(prefix);
		Name nameName = nameParser.parse(name);
		
		prefixName.addAll(nameName);

		return(prefixName.toString());
	}
	
	protected void fireObjectAdded(ContainerEvent ce) {
		eventSupport.fireEvent(ce, "objectAdded");
	}
	
	protected void fireObjectRemoved(ContainerEvent ce) {
		eventSupport.fireEvent(ce, "objectRemoved");
	}
	
	protected void fireObjectRenamed(ContainerEvent ce) {
		eventSupport.fireEvent(ce, "objectRenamed");
	}
	
	public String getName() {
		return(myName);
	}
	
    /**
     * Left-to-right, dot-separated, blank-trimmed, case-insensitive syntax; "Org.Unit" parses to
     * the two components "Org" and "Unit".
     */
    private class IC_DefaultNameParser implements NameParser, Serializable {
    	private Properties mySyntax = new Properties();
    	
    	public IC_DefaultNameParser() {
    		super();
    		mySyntax.put("jndi.syntax.direction",  "left_to_right");
    		mySyntax.put("jndi.syntax.separator", ".");
    		// With ignorecase, CompoundName equality and hashing ignore case, so child keys that
    		// differ only in case refer to the same entry.
    		mySyntax.put("jndi.syntax.ignorecase", "true");
    		mySyntax.put("jndi.syntax.escape", "\\");
    		mySyntax.put("jndi.syntax.beginquote", "\"");
    		mySyntax.put("jndi.syntax.separator.ava", "+");
    		mySyntax.put("jndi.syntax.separator.typeval", "=");
    		mySyntax.put("jndi.syntax.trimblanks", "true");
    		mySyntax.put("jndi.syntax.beginquote2", "[");
    		mySyntax.put("jndi.syntax.endquote2", "]");
        }
    	public Name parse(String name) throws NamingException {
    		return(new CompoundName(name, mySyntax));
    	}
   }
    
}
