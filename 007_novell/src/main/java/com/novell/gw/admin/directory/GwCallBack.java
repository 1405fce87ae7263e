/*
 * One-method callback taking status, operation and dn, returning int.
 */
package com.novell.gw.admin.directory;

public interface GwCallBack {
	public int callBack(int status, int operation, String dn);
}
