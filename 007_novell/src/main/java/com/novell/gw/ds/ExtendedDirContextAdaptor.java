package com.novell.gw.ds;

import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.service.rfc1960.Rfc1960Parser;
import com.novell.service.rfc1960.SearchStringComponent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Binding;
import javax.naming.Context;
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
import javax.naming.directory.SearchResult;

/**
* This is an adaptor class. It provides implimentations of all the methods in
* the Context and DirContext interface that throw javax.naming.OperationNotSupportedException.
* This class is the most generic implimentation of a DirContextExtended possible, thus
* the name of this adaptor class is ExtendedDirContextAdaptor. Subclasses should override
* methods only where they provide a meaningful implimentation, replacing, implimenting, or
* overriding the provided implimentation.
*/
public abstract class ExtendedDirContextAdaptor extends ExtendedDirContextImpl
{

	/**
	 * getEnvironment hands out this table itself, so changes made by callers show up here.
	 * Hashtable rejects null keys and values, so a null name or value throws NullPointerException.
	 */
	protected Hashtable properties = new Hashtable();

	/**
	* Add a new property to this hashtable.
	* @param propName Name of the property being added.
	* @param propVal Value of the property being added.
	* @throws NamingException when a problem occurs.
	*/
	public Object addToEnvironment(String propName, Object propVal) throws NamingException
	{
		// Returns the previous value for the name, or null if there was none.
		Object retObj = properties.get( propName );
		properties.put( new String(propName), propVal );
		return retObj;
	}
	
	/**
	* Remove a property from this hashtable.
	* @param propName Name of the property that should be removed from this hashtable.
	* @throws NamingException when a problem occurs.
	*/
	public Object removeFromEnvironment(String propName) throws NamingException
	{
		Object retObj = properties.get( propName );
		properties.remove( propName );
		return retObj;
	}

	/** 
	* Provides an environment for this object.
	* @return the environment for this object.
	*/
	public Hashtable getEnvironment() throws NamingException
	{
		return properties;
	}

	/**
	* Checks whether this object "matches" the filter.
	* @param filter The filter to check for a match.
	* @return true If this element matches the specified filter.
	*		 false otherwise.
	*/
	public boolean matches( String filter)
	{
		// Each filter component is tested against getAttr for its attribute ID. A component is
		// true when any value is Matchable and matches the component's operation and operand. A
		// missing attribute, values that are not Matchable, or any exception make it false. How
		// the components combine is left to the parser.
		boolean testRet = false;
		Object testObj = null;

		// build the RFCParser
		Rfc1960Parser rfcParser = new Rfc1960Parser( filter );

		// loop through each component testing for a match
		while ( rfcParser.hasMoreElements() )
		{
			// get the next component
			SearchStringComponent comp = rfcParser.next();

			testRet = false;
			try
			{
				// retrieve the attribute
				Attribute attr = getAttr( comp.getAttributeId() );
				if ( attr != null )
				{
					NamingEnumeration ne = attr.getAll();
					while ( ne.hasMore() )
					{
						testObj = ne.next();
						// the component matches if any value matches
						if ( testObj instanceof Matchable
							&& ( (Matchable)testObj).matches( comp.getOperationType(), comp.getOperand() ) )
						{
							// There is no break, so later values are still read, but a true result
							// is never reset for this component.
							testRet = true;
						}
					}
				}
			}
			catch (Exception ex)
			{
				testRet = false;
			}

			// set compare result to rfcParser
			rfcParser.setCompareResult( comp, testRet );
		}

		// return the final result of all the tests
		return rfcParser.compared();
	}

	/**
	* This method is unsupported by this engine implementation.
	* @param name The name of the object to search within.
	* @param matchingAttrs A collection of attributes that must match for the
	*	context object to be returned.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration search(Name name, Attributes matchingAttrs)
		throws NamingException
	{
		// Of the search forms, only search(String, String, SearchControls) is implemented. Every
		// other form always throws.
		throw new OperationNotSupportedException( EngineResource.getString("SearchNotSupported"));
	}

	/**
	* This method is unsupported by this engine implementation.
	* @param name The name of the object to search within.
	* @param matchingAttrs A collection of attributes that must match for the
	*	context object to be returned.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration search(String name, Attributes matchingAttrs)
		throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("SearchNotSupported"));
	}

	/**
	* This method is unsupported by this engine implementation.
	* @param name The name of the object to search within.
	* @param matchingAttrs A collection of attributes that must match for the
	*	context object to be returned.
	* @param attributesToReturn A list of the attributes to be returned for each matching entry.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration search(Name name, Attributes matchingAttrs,
		String[] attributesToReturn) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("SearchNotSupported"));
	}

	/**
	* This method is unsupported by this engine implementation.
	* @param name The name of the object to search within.
	* @param matchingAttrs A collection of attributes that must match for the
	*	context object to be returned.
	* @param attributesToReturn A list of the attributes to be returned for each matching entry.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration search(String name, Attributes matchingAttrs,
		String[] attributesToReturn) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("SearchNotSupported"));
	}

	/**
	* This method is unsupported by this engine implementation.
	* @param name The name of the context or object to search
	* @param filterExpr The filter expression to use to search for the object
	* @param filterArgs An array of objects containing the filter arguments (if any)
	* @param cons The search controls that control the search used to search for the object
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration search(Name name, String filterExpr, Object[] filterArgs, SearchControls cons)
	throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("SearchNotSupported"));
	}

	/**
	* This method is unsupported by this engine implementation.
	* @param name The name of the object to search within.
	* @param filterExpr The filter expression to use to search for the object
	* @param filterArgs An array of objects containing the filter arguments (if any)
	* @param cons The search controls that control the search used to search for the object
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration search(String name, String filterExpr, Object[] filterArgs, SearchControls cons)
	throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("SearchNotSupported"));
	}

	/**
	* This method is unsupported by this engine implementation.
	* @param name The name of the object to search within.
	* @param filter The filter to use to search with.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration search(Name name, String filter, SearchControls cons) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("SearchNotSupported"));
	}

	/**
	* Searches this context or the named object beneath it.
	* @param name The name of the object to search within.
	* @param filter The filter to use to search with.
	* @return the search results.
	* @throws NamingException when a problem occurs.
	*/		
	public NamingEnumeration search(String name, String filter, SearchControls cons)
	throws NamingException
	{
		// Results are gathered into memQueue before anything is returned.
		SimpleNamingEnumeration memQueue = new SimpleNamingEnumeration();

		// a name was given, so search beneath the named object
		if (!name.equals(""))
		{
			// lookup search root
			Object ctxSearchRoot = lookup(name);

			// search leaf context or object
			if ( ctxSearchRoot instanceof DirContext )
				memQueue.addElements( hlp_SearchBranch((DirContext) ctxSearchRoot, name, filter, cons) );
			else
				memQueue.addElement( hlp_SearchObject(name, ctxSearchRoot, filter) );

			return memQueue;
		}

		// search this object
		switch (cons.getSearchScope())
		{
			// search this object
			case SearchControls.OBJECT_SCOPE :
				// Object scope tests this object alone, under the empty name.
				memQueue.addElement( hlp_SearchObject("", this, filter) );
				break;

			case SearchControls.SUBTREE_SCOPE :
			// Subtree and one-level scope both walk the children; hlp_SearchDown tells them apart.
			case SearchControls.ONELEVEL_SCOPE :
				memQueue.addElements( hlp_SearchDown(this, filter, cons) );
				break;
			default :
				// cons must be non-null. Any scope other than the three above is rejected.
				throw new OperationNotSupportedException( "SearchNotSupported" );
		}

		// return search results
		return memQueue;
	}

	/*
	* Provides the search result for a name and object combination
	* if the object matches the search criteria.
	*
	* @param name the name to associate with the object found in the search
	* @param obj the object that was found during the search
	* @param filter the filter the object must match
	*
	* @return SearchResult a search result that matched our filter, or null
	*/
	private SearchResult hlp_SearchObject(String name, Object obj, String filter) throws NamingException
	{
		// Objects that are not Matchable never match. A matching plain DirContext is wrapped so
		// getAttrs can be called, and the result carries the wrapper. A matching object that is
		// not a context gets an empty attribute set.
		Attributes matchingAttrs = new BasicAttributes();
		SearchResult searchResult = null;

		// verify that the entry matches the search criteria
		if ( obj instanceof Matchable && ((Matchable)obj).matches(filter) )
		{		
			// wrap a plain DirContext so that its attributes can be retrieved
			if ( obj instanceof DirContext )
			{
				if ( !(obj instanceof ExtendedDirContext) )
					obj = new SimpleExDirContextWrapper( (DirContext) obj );
			}

			
			// retrieve the attributes
			if (obj instanceof ExtendedDirContext)
			{
				matchingAttrs = ((ExtendedDirContext) obj).getAttrs();
			}

			// build the search result
			searchResult = new SearchResult( name, obj, matchingAttrs );
		}

		return searchResult;
	}

	/**
	* Searches the object being searched and all it's children.
	*
	* @param exDirContext	The object being searched
	* @param filter	The filter to use to search with.
	* @param cons		The search controls that control the search
	* @return the search results
	*/
	private Enumeration hlp_SearchDown(Object exDirContext, String filter, SearchControls cons)
		throws NamingException
	{
		// Subtree scope reports the searched object first, then each child. A child context is
		// searched through hlp_SearchBranch and is tested on its own only when that yields
		// nothing. One-level scope tests each child directly and never the searched object.
		String name;
		SimpleNamingEnumeration memQueue = new SimpleNamingEnumeration();
		boolean limitReached = false;
		boolean excludeThisObject = false;

		// build the initial search result
		if (cons.getSearchScope() == SearchControls.SUBTREE_SCOPE)
		{
			// for SUBTREE scope, search the child contexts recursively as well
			excludeThisObject = true;
			
			// search this object
			// add this search result to the queue
			memQueue.addElement( hlp_SearchObject("", exDirContext, filter) );

			// exit search if constraint limited reached
			if ( constraintsReached(memQueue, cons) )
				return memQueue.elements();
		}

		// search each object in the current Context
		boolean done = false;
		if ( (exDirContext instanceof DirContext) )
		{
			// A NamingException from listing or walking the children ends the walk, and the
			// results gathered so far are still returned. Other exceptions propagate.
			try
			{
				// get a list of objects for the current Context to search
				NamingEnumeration ne = ((DirContext)exDirContext).listBindings("");

				Object obj;
				Enumeration subSearchEnum = null;

				// loop through all objects for the current Contect searching for matches
				while (ne.hasMore() && !done)
				{
					// get the next object form the enumeration
					Binding binding = (Binding) ne.next();
					name = binding.getName();
					obj = binding.getObject();

					// new search result to add to the queue
					if (excludeThisObject)
					{
						if ( obj instanceof DirContext )
							subSearchEnum = hlp_SearchBranch( (DirContext)obj, name, filter, cons);
						// add the returned results to the output queue
						if ( subSearchEnum != null && subSearchEnum.hasMoreElements() )
						{
							memQueue.addElements(subSearchEnum);
							if ( constraintsReached(memQueue, cons) )
								done = true;
						}
						else // otherwise just add the object itself
						{
							memQueue.addElement( hlp_SearchObject(name, obj, filter) );
							if ( constraintsReached(memQueue, cons) )
								done = true;
						}
					}
					else // no exclude
					{
						memQueue.addElement( hlp_SearchObject(name, obj, filter) );
						if ( constraintsReached(memQueue, cons) )
							done = true;
					}
					obj = null;
				} // while ...
			} // try
			catch (NamingException nex)
			{
				// don't do anything here, we'll return what we have in just a sec
			}
		}
		return memQueue.elements();
	}

	/**
	* Searches the containerCtx and the objects its contexts for matches
	* @param containerCtx Container Context whose beneath objects will be searched for matches
	* @param prefix The name prepended to the names of the results
	* @param filter The filter to use to search with.
	* @param cons the search controls that control the search
	* @return memQueue A queue of search results generated by this method from objects bellow the container dir context
	*/
	public Enumeration hlp_SearchBranch(DirContext containerCtx, String prefix, String filter, SearchControls cons)
	{
		// Results come from the container's own search, renamed relative to the caller. Prefix
		// "Sales" and result name "Bob" parse into a name holding "Sales" then "Bob", printed in
		// the container's name syntax.
		Vector memQueue = new Vector();
		boolean done = false;
		// Any exception stops the loop and returns what was gathered. A failing search therefore
		// looks like an empty one, and hlp_SearchDown then tests the child itself.
		try
		{
  			NameParser nameParser = containerCtx.getNameParser("");
			// loop through all the objects for the current Contect searching for matches
			NamingEnumeration ne = containerCtx.search("", filter, cons);
			while (ne.hasMore() && !done)
			{
				// get the next object from the enumeration
				SearchResult nextSearchResult = (SearchResult) ne.next();
				Object obj = nextSearchResult.getObject();
    		    Attributes matchingAttrs = nextSearchResult.getAttributes();
    		    // Add prefix
    		    Name n = nameParser.parse(prefix);
    		    n.addAll(nameParser.parse(nextSearchResult.getName()));
				nextSearchResult = new SearchResult(n.toString(), obj, matchingAttrs);
				memQueue.addElement(nextSearchResult);
				// constraintsReached always returns false, so count and time limits in cons are
				// not applied. The loop ends only when ne is exhausted.
				if (constraintsReached(memQueue, cons))
				{
					done = true;
					break;
				}
				obj = null;
			}
		}
		catch (Exception e)
		{
			// don't do anything here, we'll return what we have when we break out of this thing
		}
		
		return memQueue.elements();
	}
	
	// Search constraints are not enforced.
	private boolean constraintsReached( SimpleNamingEnumeration sne, SearchControls cons )
	{
		return false;
	}
	
	// Search constraints are not enforced.
	private boolean constraintsReached( Vector v, SearchControls cons )
	{
		return false;
	}
	
	/**
	* Binds a name to an object.
	* This method is unsupported by this engine implementation.
	* @param name The name of the object to be bound.
	* @param obj The object to be bound to name.
	* @throws NamingException whenever this method is called.
	*/
	public void bind(Name name, Object obj) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("BindNotSupported") );
	}

	/**
		* Binds a name to an object.
		* This method is unsupported by this engine implementation.
		* @param name The name of the object to be bound.
		* @param obj The object to be bound to name.
		* @throws NamingException whenever this method is called.
	*/
	public void bind(String name, Object obj) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("BindNotSupported") );
	}

	/**
	* Closes this context.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void close() throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("BindNotSupported") );
	}

	/**
	* Composes the name of this context with the name of another context.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Name composeName(Name name, Name prefix) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ComposeNotSupported") );
	}

	/**
	* Composes the name of this context with the name of another.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public String composeName(String name, String prefix) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ComposeNotSupported") );
	}

	/**
	* Creates and binds a new subcontext to this context.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Context createSubcontext(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("CreateNotSupported") );
	}

	/**
	* Creates and binds a new subcontext to this contet.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Context createSubcontext(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("CreateNotSupported") );
	}

	/**
	* Destroys the subcontext specified by this name.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void destroySubcontext(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("DestroyNotSupported") );
	}
	
	/**
	* Destroys the subcontext specified by this name.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void destroySubcontext(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("DestroyNotSupported") );
	}
	
	/**
	* Retrieves the Parser associated with the named context.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public NameParser getNameParser(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetParserNotSupported") );
	}

	/**
	* Retrieves the Parser associated with the named context.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public NameParser getNameParser(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetParserNotSupported") );
	}

	/**
	* Enumerates the names bound in the named context, along with the class names of
	* objects bound to them.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration list(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ListNotSupported") );
	}

	/**
	* Enumerates the names bound in the named context, along with the class names of
	* objects bound to them.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration list(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ListNotSupported") );
	}

	/**
	* Enumerates the names bound in the named context, along with the objects
	* bound to them.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration listBindings(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ListBindingsNotSupported") );
	}
	
	/**
	* Enumerates the names bound in the named context, along with the objects
	* bound to them.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public NamingEnumeration listBindings(String name) throws NamingException
	{
		// hlp_SearchDown lists children through this method. While it throws, a one-level search
		// of this object finds nothing, and a subtree search finds only this object.
		throw new OperationNotSupportedException( EngineResource.getString("ListBindingsNotSupported") );
	}

	/**
	* Retrieves the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Object lookup(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("LookupNotSupported") );
	}

	/**
	* Retrieves the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Object lookup(String name) throws NamingException
	{
		// search(String, String, SearchControls) with a non-empty name goes through this method,
		// so such searches throw unless a subclass overrides it.
		throw new OperationNotSupportedException( EngineResource.getString("LookupNotSupported") );
	}

	/**
	* Retrieves the named object, following links except for the terminal atomic component of the name.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Object lookupLink(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("LookupLinkNotSupported") );
	}

	/**
	* Retrieves the named object, following links except for the terminal atomic
	* component of the name.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Object lookupLink(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("LookupLinkNotSupported") );
	}

	/**
	* Binds a name to an object, overwriting any existing binding.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void rebind(Name name, Object obj) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("RebindNotSupported") );
	}

	/**
	* Binds a name to an object, overwriting any existing binding.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void rebind(String name, Object obj) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("RebindNotSupported") );
	}

	/**
	* Binds a new name to the object bound to an old name, and unbinds the old name.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void rename(Name oldName, Name newName) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("RenameNotSupported") );
	}

	/**
	* Binds a new name to the object bound to an old name, and unbinds the old name.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void rename(String oldName, String newName) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("RenameNotSupported") );
	}

	/**
	* Unbinds the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void unbind(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("UnbindNotSupported") );
	}

	/**
	* Unbinds the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void unbind(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("UnbindNotSupported") );
	}

	/**
	* Binds a name to an object, along with associated attributes.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void bind(Name name, Object obj, Attributes attr) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("BindNotSupported") );
	}

	/**
	* Binds a name to an object, along with associated attributes.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void bind(String name, Object obj, Attributes attr) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("BindNotSupported") );
	}

	/**
	* Creates and binds a new context, along with associated attributes.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("CreateNotSupported") );
	}

	/**
	* Creates and binds a new context, along with associated attributes.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public DirContext createSubcontext(String name, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("CreateNotSupported") );
	}

	/**
	* Retrieves the attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Attributes getAttributes(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetAttrsNotSupported") );
	}

	/**
	* Retrieves the attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Attributes getAttributes(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetAttrsNotSupported") );
	}

	/**
	* Retrieves selected attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Attributes getAttributes(Name name, String[] attrIds) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetAttrsNotSupported") );
	}

	/**
	* Retrieves selected attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public Attributes getAttributes(String name, String[] attrIds) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetAttrsNotSupported") );
	}

	/**
	* Retrieves the schema associated with the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public DirContext getSchema(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetSchemaNotSupported") );
	}

	/**
	* Retrieves the schema associated with the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public DirContext getSchema(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetSchemaNotSupported") );
	}

	/**
	* Retrieves the schema definition associated with the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public DirContext getSchemaClassDefinition(Name name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetSchemaDefNotSupported") );
	}
	
	/**
	* Retrieves the schema definition associated with the named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public DirContext getSchemaClassDefinition(String name) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("GetSchemaDefNotSupported") );
	}

	/**
	* Modifies the attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void modifyAttributes(Name name, int modOp, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ModAttrsNotSupported") );
	}

	/**
	* Modifies the attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void modifyAttributes(String name, int modOp, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ModAttrsNotSupported") );
	}

	/**
	* Modifies the attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void modifyAttributes(Name name, ModificationItem[] mods) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ModAttrsNotSupported") );
	}
	
	/**
	* Modifies the attributes associated with a named object.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void modifyAttributes(String name, ModificationItem[] mods) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("ModAttrsNotSupported") );
	}

	/**
	* Binds a name to an object, along with associated attributes,
	* overwriting any existing binding.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	public void rebind(Name name, Object obj, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("RebindNotSupported") );
	}
	
	/**
	* Binds a name to an object, along with associated attributes,
	* overwriting any existing binding.
	* This method is unsupported by this engine implementation.
	* @throws NamingException whenever this method is called.
	*/
	 public void rebind(String name, Object obj, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException( EngineResource.getString("RebindNotSupported") );
	}

	public String getNameInNamespace() throws NamingException {
		throw new OperationNotSupportedException( EngineResource.getString("getNameInNamespaceNotSupported") );
	}
}
