/*
 * Contract for a named, multi-valued attribute read and changed by position or by value,
 * implemented here by FlaimAttribute.
 */
package com.novell.gw.field;

public interface GwAttribute
{
	public String getName();
	public void add(Object value);
	public void insert(int idx, Object value);
	public Object remove(int idx);
	public boolean remove(Object value);
	public void removeAll();
	public Object get();
	public Object get(int idx);
	public Object[] getAll();
	public Object set(int idx, Object value);
	public int size();
}
