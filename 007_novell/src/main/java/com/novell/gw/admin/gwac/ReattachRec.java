package com.novell.gw.admin.gwac;

/*
Class to contain the Reattach data for either the GroupWise Internet Agent
(any gateway type other than 2) or Web Access (gateway type 2).
*/

public class ReattachRec
{

	/**
	 * Fixed at construction. 2 selects the Web Access natives; any other value, including 0,
	 * selects the GWIA ones.
	 */
	private int gatewayType;

	public ReattachRec(int gwType)
	{
		gatewayType = gwType;
	}

	/* Free GWIA Reattach data */
	public native void freeGWIA();

	/* Free WebAcc Reattach data */
	public native void freeWebAcc();

	/**
	 * Each wrapper below uses the same test on gatewayType, so all calls on one record reach the
	 * same native set.
	 */
	public void free()
	{
		if (gatewayType == 2) {
			freeWebAcc();
		} else {
			freeGWIA();
		}
	}

	public native void modifyGWIA();

	public native void modifyWebAcc();

	public void modify()
	{
		if (gatewayType == 2) {
			modifyWebAcc();
		} else {
			modifyGWIA();
		}
	}

	/* Returns the tree string */
	public native String getTreeGWIA();

	/* Returns the tree string */
	public native String getTreeWebAcc();

	public String getTree()
	{
		if (gatewayType == 2) {
			return getTreeWebAcc();
		} else {
			return getTreeGWIA();
		}
	}

	/* Returns the context string */
	public native String getContextGWIA();

	/* Returns the context string */
	public native String getContextWebAcc();

	public String getContext()
	{
		if (gatewayType == 2) {
			return getContextWebAcc();
		} else {
			return getContextGWIA();
		}
	}

	/* Returns the userId string */
	public native String getUserIdGWIA();

	/* Returns the userId string */
	public native String getUserIdWebAcc();

	public String getUserId()
	{
		if (gatewayType == 2) {
			return getUserIdWebAcc();
		} else {
			return getUserIdGWIA();
		}
	}

	/* Returns the password string */
	public native String getPasswordGWIA();

	/* Returns the password string */
	public native String getPasswordWebAcc();

	/**
	 * The value is returned as the native call gives it; ReattachPage.readData stores it without
	 * checking.
	 */
	public String getPassword()
	{
		if (gatewayType == 2) {
			return getPasswordWebAcc();
		} else {
			return getPasswordGWIA();
		}
	}

	/* Set the tree string */
	public native void setTreeGWIA(String tree);

	/* Set the tree string */
	public native void setTreeWebAcc(String tree);

	public void setTree(String tree)
	{
		if (gatewayType == 2) {
			setTreeWebAcc(tree);
		} else {
			setTreeGWIA(tree);
		}
	}

	/* Set the context string */
	public native void setContextGWIA(String context);

	/* Set the context string */
	public native void setContextWebAcc(String context);

	public void setContext(String context)
	{
		if (gatewayType == 2) {
			setContextWebAcc(context);
		} else {
			setContextGWIA(context);
		}
	}

	/* Set the userId string */
	public native void setUserIdGWIA(String userId);

	/* Set the userId string */
	public native void setUserIdWebAcc(String userId);

	public void setUserId(String userId)
	{
		if (gatewayType == 2) {
			setUserIdWebAcc(userId);
		} else {
			setUserIdGWIA(userId);
		}
	}

	/* Set the password string */
	public native void setPasswordGWIA(String password);

	/* Set the password string */
	public native void setPasswordWebAcc(String password);

	public void setPassword(String password)
	{
		if (gatewayType == 2) {
			setPasswordWebAcc(password);
		} else {
			setPasswordGWIA(password);
		}
	}

}
