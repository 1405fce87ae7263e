/*
 * Holder for a single readable and writable value, with no listeners.
 */
package com.novell.gw.admin.ui.mvc;

public interface ValueModel
{
	public Object getValue();
	
    public void setValue(Object value);
}
