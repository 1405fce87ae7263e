package com.novell.gw.account;

import com.novell.gw.engine.DataStore;

/**
 * A CAP account.
 *
 */
public class CapAccount extends Account
{

	// ////////////////////////////////////////////////////////////////////
	// Package Protected Members
	// ////////////////////////////////////////////////////////////////////

	/**
	 * Typical package protected constructor.
	 */
	CapAccount(int pAccount, DataStore dataStore)
	{
		super (pAccount, dataStore);
		// Runs after super(), so it replaces any type the Account constructor set. This class
		// always uses 7.
		super.type = 7;
	}
}
