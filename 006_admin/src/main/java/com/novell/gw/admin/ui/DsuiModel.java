/*
 * Attribute store shared by views and controllers: values read and written by name, per-attribute
 * read and write rights, and change listeners.
 */
package com.novell.gw.admin.ui;

import java.beans.PropertyChangeListener;

public interface DsuiModel  {

	public Object  getAttrValue(String attrName);
	public void    setAttrValue(String attrName,Object value);
	public boolean canRead(String attrName);
	public boolean canWrite(String attrName);
	public void addPropertyChangeListener( PropertyChangeListener l );

}
