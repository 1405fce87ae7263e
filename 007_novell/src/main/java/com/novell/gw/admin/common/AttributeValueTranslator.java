package com.novell.gw.admin.common;

import com.novell.service.schema.SchemaValue;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * translation interface for objects that are able to translate specific engine object types into specific protocol
 * attribute or value types.
 */

public interface AttributeValueTranslator extends ClassTranslator
{

	/**
	 * translates the given object - assumed to be <u>any</u> non-string attribute treated as string values - to
	 * an equivelant SOAP schema value according to the attributes syntax.
	 *
	 * @param engineAttributeValue the object to translate - part of a (n engine) attributes values list
	 * @return <code>SchemaValue</code> object translation from the given engine attribute value.
	 * @throws UnsupportedSyntaxException if the syntax of the given attribute value is not supported.
	 */


	public SchemaValue translateValue(Object engineAttributeValue)
			 throws UnsupportedSyntaxException;

	/**
	 * translates the given values of the attribute to their equivelant SOAP schema values according to the attributes
	 * syntax.
	 *
	 * @param engineAttr the engine attribute object to translate
	 * @return <code>Attribute</code> object translated from the given engine attributes.
	 * @throws UnsupportedSyntaxException if the syntax of the given attribute is not supported.
	 */

	public Attribute translateValues(Attribute engineAttr)
		throws UnsupportedSyntaxException;

	/**
	 * translates the given attribute values list to their equivelant SOAP <code>Attributes</code> object according to
	 * the various syntaxes associated with the object's class that this <code>AttributeValueTranslator</code> was
	 * constructed to handle.
	 *
	 * @param engineAttr the engine attributes object to translate the attribute values. All
	 *            attribute value objects should be string instances of the specific engine attribute values.
	 * @return <code>Attributes</code> object translated from the given engine attributes.
	 * @throws UnsupportedSyntaxException if a syntax of any given value within the attributes is not supported.
	 */

	public Attributes translateValues(Attributes engineAttr)
		throws UnsupportedSyntaxException;

};
