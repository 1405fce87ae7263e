/*
 * Holds one LDAP profile, loaded by native read() in the constructor. The setters change only the
 * Java fields until update() calls native write(). Field visibility is kept as two parallel
 * arrays, indexed together, that start empty.
 */
package com.novell.gw.admin.gwac;

/**
 * Settings of an LDAP access profile (the public one is "anon"): access, search limits, time-out
 * and which address book fields are visible. Read when built; update() writes them back.
 */
public class CLdapObject
{
	protected String name;
	protected int preventAccess;
	protected int searchLimitEntries;
	protected int searchLimitSeconds;
	protected int timeoutMinutes;
	protected int[] fieldAccessFields = new int[0];
	protected boolean[] fieldAccess = new boolean[0];

	public CLdapObject(String name)
	{
		this.name = name;
		read();
	}

	public int getPreventAccess() { return preventAccess; }
	public void setPreventAccess(int i) { preventAccess = i; }
	public int getSearchLimitEntries() { return searchLimitEntries; }
	public void setSearchLimitEntries(int i) { searchLimitEntries = i; }
	public int getSearchLimitSeconds() { return searchLimitSeconds; }
	public void setSearchLimitSeconds(int i) { searchLimitSeconds = i; }
	public int getTimeoutMinutes() { return timeoutMinutes; }
	public void setTimeoutMinutes(int i) { timeoutMinutes = i; }
	public int[] getFieldAccessFields() { return fieldAccessFields; }

	/**
	 * Searches the field list in order; a field never set or read reports not visible (false).
	 */
	public boolean getFieldAccess(int field)
	{
		for (int i = 0; i < fieldAccessFields.length; i++)
			if (fieldAccessFields[i] == field)
				return fieldAccess[i];
		return false;
	}

	/**
	 * Updates the entry in place when the field is already known. Otherwise it grows both arrays
	 * by one and appends, so each field appears at most once and both arrays keep the same length.
	 * Example: with fields {3, 7}, setting field 9 gives {3, 7, 9}.
	 */
	public void setFieldAccess(int field, boolean visible)
	{
		int n = fieldAccessFields.length;
		for (int i = 0; i < n; i++)
			if (fieldAccessFields[i] == field) { fieldAccess[i] = visible; return; }
		int[] f = new int[n + 1];
		boolean[] a = new boolean[n + 1];
		System.arraycopy(fieldAccessFields, 0, f, 0, n);
		System.arraycopy(fieldAccess, 0, a, 0, n);
		f[n] = field;
		a[n] = visible;
		fieldAccessFields = f;
		fieldAccess = a;
	}

	public void update() { write(); }

	protected native void read();
	protected native void write();
}
