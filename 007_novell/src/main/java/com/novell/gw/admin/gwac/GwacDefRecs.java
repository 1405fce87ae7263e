package com.novell.gw.admin.gwac;

public class GwacDefRecs
{
/**
 * Only ever 1 or 2 after construction, so every call on one instance goes to the same native
 * family, GWIA or WebAccess.
 */
private int m_gwtype;

	// 2 selects WebAccess; any other value falls back to GWIA (1)
	public GwacDefRecs(int gw_type)
	{
		if( 2 == gw_type )
		{
			m_gwtype = gw_type;
		}
		else
		{
			m_gwtype = 1;
		}
	}

	/**
	* Copy mda/ndl/ncf files
	*/
    public boolean defCopy()
    {
		if( 2 == m_gwtype )
		{
			return defCopyWebAcc();
		}
		else
		{
			return defCopyGWIA();
		}
	}

	/**
	* Free java memory
	*/
    public boolean defFree(GwacDef def)
    {
		// Freeing goes to the family chosen at construction, so pass only a def returned by
		// defGetNext on an instance of the same type.
		if( 2 == m_gwtype )
		{
			return defFreeWebAcc(def);
		}
		else
		{
			return defFreeGWIA(def);
		}
	}

	/**
	* check if the record is end
	*/
    public boolean defGetDone()
    {
		if( 2 == m_gwtype )
		{
			return defGetDoneWebAcc();
		}
		else
		{
			return defGetDoneGWIA();
		}
	}

	
	/**
	* initiate the recod enumeration
	*/
    public boolean defGetInit()
    {
		if( 2 == m_gwtype )
		{
			return defGetInitWebAcc();
		}
		else
		{
			return defGetInitGWIA();
		}
	}

	/**
	* get next record
	* After returning a non mull def the caller is assume to called
	* defFree function with the def.	
	*/
    public GwacDef defGetNext()
    {
		// Dispatches the same way as defGetInit and defGetDone, so all three work on one family's
		// records.
		if( 2 == m_gwtype )
		{
			return defGetNextWebAcc();
		}
		else
		{
			return defGetNextGWIA();
		}
	}

	/**
	* Copy mda/ndl/ncf files
	*/
    public native boolean defCopyGWIA();
    public native boolean defCopyWebAcc();

	/**
	* Free java memory
	*/
    public native boolean defFreeGWIA(GwacDef def);
    public native boolean defFreeWebAcc(GwacDef def);

	/**
	* check if the record is end
	*/
    public native boolean defGetDoneGWIA();
    public native boolean defGetDoneWebAcc();

	
	/**
	* initiate the recod enumeration
	*/
    public native boolean defGetInitGWIA();
    public native boolean defGetInitWebAcc();

	/**
	* get next definition record
	* After returning a non mull def the caller is assume to called
	* defFree function with the def.	
	*/
    public native GwacDef defGetNextGWIA();
    public native GwacDef defGetNextWebAcc();
}
