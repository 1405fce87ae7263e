/*
 * Base type for turning an integer attribute value into display text.
 */
package com.novell.gw.admin.ui;

public abstract class AttributeMapper
{
	public abstract String	getString( int val );
}
