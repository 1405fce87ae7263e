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
 * An extension of {@link ExtendedDirContextImpl} that provides basic support for search operations (<tt>matches</tt>
 * and <tt>search</tt>), as well as the capability to maintain a set of properties (<tt>addToEnvironment</tt>,
 * <tt>removeFromEnvironment</tt>, and <tt>getEnvironment</tt>). <br>
 * The {@link #matches(String)} method evaluates RFC 1960 search filters against the attributes of this object.
 * This implementation does not implement any scaling strategy for large <tt>DirContext</tt>s; subclasses may
 * reimplement the <tt>search</tt> method as needed. All other context operations throw an
 * <tt>OperationNotSupportedException</tt>.
 */
public abstract class ExtendedDirContextAdaptor extends ExtendedDirContextImpl {

    // setup of the environment Hashtable
    protected Hashtable properties = new Hashtable();

    /**
     * Add a new property to the <tt>Hashtable</tt> associated with the context.
     *
     * @param propName
     *            the name of the property to be added.
     * @param propVal
     *            the value associated with the property.
     * @return the previous value of the specified property.
     * @see #removeFromEnvironment(String)
     * @see #getEnvironment()
     */
    public Object addToEnvironment(String propName, Object propVal) {
        // Hashtable rejects a null key or value with a NullPointerException, so both arguments
        // must be non-null. The previous value, or null if there was none, is read before put
        // overwrites it.
        Object oldprop = properties.get(propName);
        // The key is stored as a new String equal to propName, so later lookups by an equal name
        // still find it.
        properties.put(new String(propName), propVal);
        return oldprop;
    }

    /**
     * Remove an existing property from the <tt>Hashtable</tt> associated with the context.
     *
     * @param propName
     *            the name of the property to be removed.
     * @return the removed value associated with the property.
     * @see #addToEnvironment(String propName, Object propVal)
     * @see #getEnvironment()
     */
    public Object removeFromEnvironment(String propName) {
        // Returns null when propName was not present; removing an absent name changes nothing.
        Object oldprop = properties.get(propName);
        properties.remove(propName);
        return oldprop;
    }

    /**
     * Retrieves the environment in effect for this context as a <tt>Hashtable</tt>.
     *
     * @return a handle to the environment in effect for this context.
     * @see #addToEnvironment(String propName, Object propVal)
     * @see #removeFromEnvironment(String)
     */
    public Hashtable getEnvironment() {
        // The live table is returned rather than a copy, so a caller's changes alter this
        // context's environment directly.
        return properties;
    }

    /**
     * Determine if this object matches the criteria specified in the given String search filter.
     *
     * @see Matchable
     */
    public boolean matches (String filter) {
        // Each filter component is evaluated on its own, and the parser then combines the
        // per-component results. A component is true only if some value of the named attribute is
        // Matchable and accepts the component's operation and operand.
        boolean result = false;
        String searchFilter = filter;
        Rfc1960Parser c = new Rfc1960Parser(searchFilter);
        while (c.hasMoreElements()) {
            SearchStringComponent ssc = c.next();
            boolean ssc_result = false;
            try {
                // A null attribute, meaning none with that id, leaves the component false.
                Attribute a = getAttr(ssc.getAttributeId());
                if (a != null) {
                    NamingEnumeration ae = a.getAll();
                    while (ae.hasMore()) {
                        Object value = ae.next();
                        // There is no break after a hit, so the remaining values are still read,
                        // but once ssc_result is true it stays true.
                        if (value instanceof Matchable && ((Matchable)value).matches(ssc.getOperationType(), ssc.getOperand())) {
                            ssc_result = true;
                       }
                    }
                }
            }
            catch (Exception e) {
                // Any failure while reading the attribute counts as "no match" for this component
                // only, so one bad attribute does not abort the whole filter.
                ssc_result = false;
            }
            // Every component gets a result reported before compared() is asked for the combined
            // outcome.
            c.setCompareResult(ssc, ssc_result);
        }
        result = c.compared();
        return result;
    }

    // ---------------------------------------------------------------------
    // inherited from javax.naming.directory.DirContext
    // ---------------------------------------------------------------------

    public NamingEnumeration search(final Name objName,
								final Attributes atts)
		throws	NamingException {
		// Only search(String, String, SearchControls) has a working body in this class; every
		// other search overload throws.
		throw new OperationNotSupportedException(
			EngineResource.getString("SearchNotSupported")
		);
	}

	public NamingEnumeration search(final String name,
					 final Attributes matchingAttributes)
		throws NamingException {
		throw new OperationNotSupportedException(
			EngineResource.getString("SearchNotSupported")
		);
    }

	public NamingEnumeration search(final Name name,
					 final Attributes matchingAttributes,
					 final String[] attributesToReturn)
		throws NamingException {
		throw new OperationNotSupportedException(
			EngineResource.getString("SearchNotSupported")
		);
    }

	public NamingEnumeration search(final String name,
					 final Attributes matchingAttributes,
					 final String[] attributesToReturn)
		throws NamingException {
		throw new OperationNotSupportedException(
							EngineResource.getString("SearchNotSupported")
							);
    }

	public NamingEnumeration search(final Name name,
					 final String filter,
					 final Object[] filterArgs,
					 final SearchControls cons)
		throws NamingException {
		throw new OperationNotSupportedException(
			EngineResource.getString("SearchNotSupported")
		);
    }

	public NamingEnumeration search(final String name,
			 final String filterExpr,
			 final Object[] filterArgs,
			 final SearchControls cons)
		throws NamingException {
		throw new OperationNotSupportedException(
			EngineResource.getString("SearchNotSupported")
		);
	}

	public NamingEnumeration search(final Name name,
					 final String filterExpr,
					 final SearchControls cons)
		throws NamingException {
			throw new OperationNotSupportedException(
				EngineResource.getString("SearchNotSupported")
			);
	}

	/**
	 * A non-empty name is resolved through lookup, which always throws in this class, so that path
	 * works only in subclasses that override lookup. An empty name searches this object, and cons
	 * must then be non-null.
	 */
	public NamingEnumeration search(final String name,
					 final String filterExpr,
					 final SearchControls cons)
		throws NamingException {
			// empty results to return
			SimpleNamingEnumeration result = new SimpleNamingEnumeration();
			if (!name.equals("")) {
				// start the search with a context or single object
				// other than "this"
				Object startObject = lookup(name);
				// For a context, the scope in cons is handed to that context's own search. For a
				// plain object, the scope is ignored and only that object is tested.
				if (startObject instanceof DirContext) {
					//startObject is a DirContext
					result.addElements(
						hlp_SearchBranch(
							(DirContext)startObject,
							name,
							filterExpr,
							cons
						)
					);
				}
				else {
					// hlp_SearchObject yields null when the object does not match the filter.
					result.addElement(
						hlp_SearchObject(name, startObject, filterExpr)
					);
				}
			} else {
				// start search with "this" object
				switch (cons.getSearchScope()) {
					// Only this object is tested, and its result carries the empty name.
					case SearchControls.OBJECT_SCOPE : {
						result.addElement(
							hlp_SearchObject("", this, filterExpr)
						);
						break;
					}
					// ONELEVEL and SUBTREE share one path; hlp_SearchDown tells them apart by
					// reading the scope again.
					case SearchControls.ONELEVEL_SCOPE :
					case SearchControls.SUBTREE_SCOPE : {
						result.addElements(
							hlp_SearchDown(this, filterExpr, cons)
						);
						break;
					}
					default: {
						// Any scope value other than the three SearchControls constants is
						// rejected.
						throw new OperationNotSupportedException("SearchNotSupported");
					}
				}
			}
			// return search results
			return result;
    	}

	/**
	 * Only a Matchable object that accepts the filter yields a SearchResult; anything else yields
	 * null. A plain DirContext is wrapped so its attributes can be read through getAttrs.
	 */
	private SearchResult hlp_SearchObject(String name, Object object, String filter)
		throws NamingException {

		Attributes attributes = new BasicAttributes();
		SearchResult result = null;
		if (object instanceof Matchable && ((Matchable)object).matches(filter)) {
			// this object matches, now pack it into a SearchResult
			if (object instanceof DirContext
				&& !(object instanceof ExtendedDirContext)
			) {
				// wrap a simple DirContext into an ExtendedDirContext
				object = new SimpleExDirContextWrapper((DirContext)object);
			}
			// Objects that are not contexts keep the empty attribute set created above.
			if (object instanceof ExtendedDirContext) {
				attributes = ((ExtendedDirContext)object).getAttrs();
			}
			// The name is stored exactly as given, relative to the context where the search
			// started.
			result = new SearchResult(name, object, attributes);
		}
		return result;
	}

	/**
	 * SUBTREE tests the start object itself, under the empty name, and then each binding. ONELEVEL
	 * tests each direct binding but never the start object.
	 */
	private Enumeration hlp_SearchDown(Object startObject, String filter, SearchControls controls)
		throws NamingException {

		SimpleNamingEnumeration result = new SimpleNamingEnumeration();

		// start searching with startObject
		int currentScope = 0;
		if (controls.getSearchScope() == SearchControls.SUBTREE_SCOPE) {
			// for subtree searches: collect this object as well
			currentScope = SearchControls.SUBTREE_SCOPE;
			// The start object goes in first, so it precedes all of its bindings in the result.
			result.addElement(hlp_SearchObject("", startObject, filter));
			if (constraintsReached(result, controls)) {
				return result.elements();
			}
		}

		// get the starting object's bindings
		boolean stop = false;

		if (startObject instanceof DirContext) {
			try {
				// When startObject is this object, listBindings throws here. The catch below then
				// leaves SUBTREE with only the start object and ONELEVEL with nothing.
				NamingEnumeration bindings = ((DirContext)startObject).listBindings("");
				Enumeration inner = null;
				while (bindings.hasMore() && !stop) {
					Binding binding = (Binding) bindings.next();
					String name = binding.getName();
					Object object = binding.getObject();
					switch (currentScope) {
						case SearchControls.SUBTREE_SCOPE : {
							// search the object even if it does not admit to be a DirContext
							if (object instanceof DirContext) {
								inner = hlp_SearchBranch(
									(DirContext)object,
									name,
									filter,
									controls
								);
							}
							// The branch search already prefixes each name with the binding's name
							// before merging. If the binding is not a context, or its own search
							// found nothing, the binding object itself is tested instead.
							if (inner == null || !inner.hasMoreElements()) {
								// just search the object on this level
								result.addElement(
									hlp_SearchObject(name, object, filter)
								);
								if (constraintsReached(result, controls)) {
									stop = true;
								}
							} else {
								// merge the inner enumeration into result
								result.addElements(inner);
								if (constraintsReached(result, controls)) {
									stop = true;
								}
							}
							break;
						}
						// currentScope is either 0 or SUBTREE_SCOPE, so every non-subtree search
						// ends up here. Each binding is tested once, with no descent.
						default :
						{
							// least common denominator from
							//    SearchControls.OBJECT_SCOPE and
							//    SearchControls.ONELEVEL_SCOPE
							result.addElement(
								hlp_SearchObject(name, object, filter)
							);
							if (constraintsReached(result, controls)) {
								stop = true;
							}
							break;
						}
					}
				}
			}
			catch (NamingException e) {
				// do nothing. this level will give no result.
			}
		}
		// If listing fails partway, the results gathered before the failure are still returned.
		return result.elements();
	}

	/**
	 * Searches the given context and prefixes the name of each result with the
	 * name of that context.
	 *
	 * <P>Any exception during the search yields the results collected so far.</P>
	 */
	public Enumeration hlp_SearchBranch(DirContext object, String objectAsName, String filter, SearchControls controls) {
		// Each result name is objectAsName followed by the inner result's name, both parsed with
		// the inner context's parser. For example, with a "/"-separated syntax, "sub" plus "x/y"
		// gives "sub/x/y".
		Vector result = new Vector();
		String base = "";

		try {
			// If the parser cannot be obtained, the catch below returns an empty enumeration for
			// this branch.
			NameParser engineNameParser = object.getNameParser(base);
			// now actually do the search
			NamingEnumeration inner = object.search(base, filter, controls);
			try {
				// transfer the search results from inner to result
				boolean stop = false;
				// The inner context applies the same SearchControls, including the scope, to its
				// own subtree.
				while (inner.hasMore() && !stop) {

					SearchResult currentSearchResult = (SearchResult)inner.next();
					Object currentInnerObject = currentSearchResult.getObject();
					Attributes currentInnerAttributes = currentSearchResult.getAttributes();

					/*
					 * now add the name of the starting object
					 */
					Name adjustedName = engineNameParser.parse(objectAsName);
					// adjustedName is parsed afresh for each result because addAll mutates it.
					// Reusing one Name would pile every earlier suffix onto later names.
					adjustedName.addAll(engineNameParser.parse(currentSearchResult.getName()));

					// Only the name is rewritten; the inner object and its attributes pass through
					// unchanged.
					result.addElement(new SearchResult(adjustedName.toString(), currentInnerObject, currentInnerAttributes));

					if (constraintsReached(result, controls)) {
						stop = true;
					}
				}
			}
			finally {
				// The inner enumeration is closed even when the transfer fails midway. Results
				// already copied into the Vector are still returned after the outer catch.
				inner.close();
				inner = null;
			}
		}
		catch (Exception e) {
			// do nothing. this level will give no result.
		}

		return result.elements();
	}

	private boolean constraintsReached (SimpleNamingEnumeration result, SearchControls controls) {
		boolean stop = false;
		return stop;
	}

	private boolean constraintsReached (Vector result, SearchControls controls) {
		boolean stop = false;
		return stop;
	}

    // ---------------------------------------------------------------------
    // inherited from javax.naming.Context
    // ---------------------------------------------------------------------

    /**
     * @see javax.naming.Context
     */
    public void bind(final Name name, final Object obj)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("BindNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void bind(final String name, final Object obj)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("BindNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void close() throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("BindNotSupported")
		);
    }

    public Name composeName(final Name name, final Name prefix)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ComposeNotSupported")
		);
    }

    public String composeName(final String name, final String prefix)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ComposeNotSupported")
		);
    }
    /**
     * @see javax.naming.Context
     */
    public Context createSubcontext(final Name name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("CreateNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public Context createSubcontext(final String name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("CreateNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void destroySubcontext(final Name name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("DestroyNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void destroySubcontext(final String name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("DestroyNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public NameParser getNameParser(final Name name) throws NamingException {
	// hlp_SearchBranch asks inner contexts for a parser. If an inner context is one of these
	// adaptors, that branch contributes nothing.
	throw new OperationNotSupportedException(
			EngineResource.getString("GetParserNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public NameParser getNameParser(final String name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetParserNotSupported")
		);
    }

	/**
	 * @see javax.naming.Context
	 */
	public NamingEnumeration list(final Name name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ListNotSupported")
		);
	}

	/**
	 * @see javax.naming.Context
	 */
    public NamingEnumeration list(final String name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ListNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public NamingEnumeration listBindings(final Name name)
	throws NamingException {
	// hlp_SearchDown and traverse enumerate bindings through this method. While it throws, both
	// see no children.
	throw new OperationNotSupportedException(
			EngineResource.getString("ListBindingsNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public NamingEnumeration listBindings(final String name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ListBindingsNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public Object lookup(final Name name) throws NamingException {
	// getObject(String) and search with a non-empty name both depend on lookup, so both fail
	// unless a subclass overrides it.
	throw new OperationNotSupportedException(
			EngineResource.getString("LookupNotSupported")
		);
   }

    /**
     * @see javax.naming.Context
     */
    public Object lookup(final String name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("LookupNotSupported")
		);
   }

    /**
     * @see javax.naming.Context
     */
    public Object lookupLink(final Name name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("LookupLinkNotSupported")
		);
   }

    /**
     * @see javax.naming.Context
     */
    public Object lookupLink(final String name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("LookupLinkNotSupported")
		);
   }

    /**
     * @see javax.naming.Context
     */
    public void rebind(final Name name, Object obj)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("RebindNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void rebind(final String name, Object obj)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("RebindNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void rename(final Name oldName, final Name newName)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("RenameNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void rename(final String oldName, final String newName)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("RenameNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void unbind(final Name name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("UnbindNotSupported")
		);
    }

    /**
     * @see javax.naming.Context
     */
    public void unbind(final String name) throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("UnbindNotSupported")
		);
    }

    // ---------------------------------------------------------------------
    // inherited from javax.naming.directory.DirContext
    // ---------------------------------------------------------------------

    /**
     * @see javax.naming.directory.DirContext
     */
    public void bind(Name name, Object obj, Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("BindNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void bind(String name, Object obj, Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("BindNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public DirContext createSubcontext(Name name, Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("CreateNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public DirContext createSubcontext(String name, Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("CreateNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public Attributes getAttributes(final Name name)
	throws NamingException {
	// toString reads attributes through getAttributes(""). Because that throws here, toString
	// prints only its prefix and "]" after tracing the exception.
	throw new OperationNotSupportedException(
			EngineResource.getString("GetAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public Attributes getAttributes(final String name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public Attributes getAttributes(final Name name, final String[] attrIds)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public Attributes getAttributes(final String name, final String[] attrIds)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public DirContext getSchema(final Name name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetSchemaNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public DirContext getSchema(final String name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetSchemaNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public DirContext getSchemaClassDefinition(final Name name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetSchemaDefNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public DirContext getSchemaClassDefinition(String name)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("GetSchemaDefNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void modifyAttributes(final Name name,
			  final int mod_op,
			  Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ModAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void modifyAttributes(final String name,
			  final int mod_op,
			  Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ModAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void modifyAttributes(final Name name, final ModificationItem[] mods)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ModAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void modifyAttributes(String name, final ModificationItem[] mods)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("ModAttrsNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void rebind(Name name, Object obj, Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("RebindNotSupported")
		);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void rebind(String name, Object obj, Attributes attrs)
	throws NamingException {
	throw new OperationNotSupportedException(
			EngineResource.getString("RebindNotSupported")
		);
    }
    
    /**
     * @see javax.naming.Context
     */
    public String getNameInNamespace() 
		throws NamingException {
			throw new OperationNotSupportedException(
				EngineResource.getString("getNameInNamespaceNotSupported")
			);
	}
}
