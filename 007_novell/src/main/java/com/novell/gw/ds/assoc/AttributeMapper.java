package com.novell.gw.ds.assoc;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
	This interface is provided for mappers that convert one set
	of attributes to another. This is a generic interface.
 */
public interface AttributeMapper
{
	/**
		Sets the attribute to be mapped.
	 */
	public void setAttribute(Attribute attr);
	/**
		setMapping is used to provide	the mapping between the two.
		For example, the ids in ldap and NDS
	 */
	public void setMappingInfo(String ndsAttrID, Object mappingInfo);
	/**
		getmappedAttributes calls the mapper and maps the attributes.
		This is completely dependent on the implemetations.
	 */
	public Attributes getMappedAttributes() throws NamingException;
	/**
	 * Get the attribute/object type names in the mapped attribute set.
	 */
	public String[] getMappedIds();
}
