package com.novell.gw.util;

/************************************************************************************************/
/*                               NameSpace Class                                                */
/************************************************************************************************/

public class NameSpace
{
	/************************************************************************************************/
	/*                             toNDS function                                                   */
	/************************************************************************************************/

	/*	Returns the DN part of a name, without the tree

	Parameters 

	name -   [in]  Name to convert
	String - [out] DN part of the name


	The name is in the tree/DN format if it does not start with "NDS:\\".  If it starts with them,
	the name is converted from the "NDS:\\" format first.                                          */


	public static String
	toNDS ( String name )
	{	
		// A null name yields an empty string rather than null, as in every other method here
		// except isValid.
		if ( name == null ) return
			new String();

		// The prefix is converted only when it begins the name, so "NDS:\\T\o\cn" first becomes
		// "T/cn.o".
		if ( name.indexOf("NDS:\\\\") == 0 )
			name = toConsoleOne ( name );

		int index = name.indexOf( '/' );

		// With no slash, or a slash as the last character, the name comes back unchanged, so "T/"
		// stays "T/". "T/cn.o" gives "cn.o".
		if ( index == -1 || index + 1 == name.length() ) return
			name;

		else return
			name.substring( index + 1 );


	} // end of toNDS

	/************************************************************************************************/
	/*                             toBean    function                                               */
	/************************************************************************************************/

	/*	Converts a tree and an object DN to the "NDS:\\" name format

	Parameters 

	tree -             [in]  Directory tree part of full name
	object -           [in]  DN part of full name
	String -           [out] "NDS:\\" format name



			*/


	public static String
	toBean ( String tree, String object )
	{

		// Null parts become empty, so the joined name always has its slash. toBean(null, "cn.o")
		// gives "NDS:\\\o\cn", with an empty tree part.
		if ( tree == null )   tree = new String();
		if ( object == null ) object = new String();

		return toBean ( tree + "/" + object );

	} // end of toBean

	

	/************************************************************************************************/
	/*                             toBean    function                                               */
	/************************************************************************************************/

	/*	Converts name space information from ndap format to the "NDS:\\" name format

	Parameters 

	fullName -   [in]  fullName [tree]/[DN]
	String - [out] "NDS:\\" format name

	Function assumes name is in an ndap format 
	
						*/

	public static String
	toBean ( String fullName )
	{
		String name;

		if ( fullName == null ) return
			new String();


		// Example: "T/cn.ou.o" gives "NDS:\\T\o\ou\cn". The tree is copied first, then the dotted
		// parts in reverse order.
		name = new String( "NDS:\\\\" );

		int next = fullName.indexOf( '/' );
		if ( next != -1 ) name += fullName.substring( 0, next );

		int length = fullName.length();
		// The dots are walked from the right and the walk stops at the slash, so dots inside the
		// tree part are never split. length marks the end of the part not yet copied.
		int back = fullName.lastIndexOf( '.' );

		while ( back > next )
		{
			if ( back + 1 <= length )
			{
				name += "\\" + fullName.substring( back + 1, length );
			}
			length = back;
			back = fullName.lastIndexOf( '.', back - 1 );
		}
		// The leftmost part, the object name, is added last, which completes the reversed order.
		if ( next + 1 <= length ) name += "\\" + fullName.substring( next + 1, length );

		return name;
	} // end of toBean

	/************************************************************************************************/
	/*                             toConsoleOne function                                            */
	/************************************************************************************************/

	/*	Combines a tree and an object DN into the tree/DN format

	Parameters 

	tree -             [in]  Directory tree part of full name
	object -           [in]  DN part of full name
	String -           [out] tree/DN format name



			*/


	public static String
	toConsoleOne ( String tree, String object )
	{
		// As in toBean, null parts become empty, so toConsoleOne(null, null) gives "/".
		if ( tree == null )   tree = new String();
		if ( object == null ) object = new String();

		return new String ( tree + "/" + object );

	} // end of toConsoleOne

	

	/************************************************************************************************/
	/*                             toConsoleOne function                                            */
	/************************************************************************************************/

	/*	Converts a name in the "NDS:\\tree\o\ou\cn" format to the tree/DN format

	Parameters 

	fullName -   [in]  name in "NDS:\\" format; the prefix may be left out
	String - [out] tree/DN format name

	The first backslash separated part is the tree, the remaining parts are joined
	in reverse order with dots.
	
						*/

	public static String
	toConsoleOne ( String fullName )
	{
		String name;

		if ( fullName == null ) return
			new String();


		// 6 is the length of the "NDS:\\" prefix, which is skipped. Without the prefix the name
		// starts at the tree.
		int dnIndex = ( fullName.indexOf("NDS:\\\\") == -1 ? 0 : 6 );

		// A bare prefix has no tree and no DN, so it gives an empty string.
		if ( dnIndex == fullName.length())   return
			new String();
		
		// The first backslash after the prefix ends the tree part.
		int slashIndex = fullName.indexOf( '\\', dnIndex );

		if ( slashIndex == -1 ) return
			fullName.substring( dnIndex );

		else name = fullName.substring( dnIndex, slashIndex );

		int length = fullName.length();
		// Parts are read from the right. The first one found is the object name and follows the
		// slash; every later one is appended after a dot. "NDS:\\T\o\ou\cn" gives "T/cn.ou.o".
		int next = fullName.lastIndexOf( '\\' );

		while ( next > slashIndex )
		{
			if ( next + 1 <= length )
			{
				// length still equals the full length only for the rightmost part.
				if ( length == fullName.length() )
				{
					name += "/" + fullName.substring( next + 1, length );
				}

				else
				{
					name += "." + fullName.substring( next + 1, length );
				}
			}

			length = next;
			next = fullName.lastIndexOf( '\\', next - 1 );
		}

		// The part just after the tree is added last. When it is the only part it gets the slash,
		// so "T\cn" gives "T/cn".
		if ( slashIndex + 1 <= length )
		{
			if ( length == fullName.length() )
			{
				name +=  "/" + fullName.substring( slashIndex + 1, length );
			}

			else
			{
				name += "." + fullName.substring( slashIndex + 1, length );
			}
		}

		return name;

	} // end of toConsoleOne


	/************************************************************************************************/
	/*                             getTree   function                                               */
	/************************************************************************************************/

	/*	Get the tree part of a distinguished name in n ndap format

	Parameters 

	fullName -   [in]  fullName [tree]/[DN] or "NDS:\\" format name
	String - [out] directory tree name 

	Function assumes name is in an ndap, unless it begins with "NDS:\\"

						*/

	public static String
	getTree ( String fullName )
	{
		if ( fullName == null ) return new String();

		// As in toNDS, a name starting with the prefix is converted to tree/DN first.
		if ( fullName.indexOf("NDS:\\\\") == 0 )
			fullName = toConsoleOne ( fullName );

		int index = fullName.indexOf( '/' );

		// Only a slash followed by at least one character counts. "T/" and "cn.o" both give an
		// empty tree; "T/cn.o" gives "T".
		if ( index == -1 || index + 1 == fullName.length() ) return 
			new String();
		else return 
			fullName.substring( 0, index );

	} // end of getTree

	/************************************************************************************************/
	/*                             getContainer function                                            */
	/************************************************************************************************/

	/*	Get the container part of a relative distinguished name in n ndap format

	Parameters 

	relativeDN -   [in]  dotted DN without the tree
	String - [out] everything after the first dot, or an empty string
						*/

	public static String
	getContainer ( String relativeDN )
	{
		if ( relativeDN == null ) return new String();

		int index = relativeDN.indexOf( '.' );

		// "cn.ou.o" gives "ou.o". A name with no dot, or one ending in its first dot, gives an
		// empty string.
		if ( index == -1 || index + 1 == relativeDN.length() ) return 
			new String();
		else return 
			relativeDN.substring( index + 1 );

	} // end of getContainer

	/************************************************************************************************/
	/*                             getObject  function                                              */
	/************************************************************************************************/

	/*	Get the object part of a relative distinguished name in an ndap format

	Parameters 

	relativeDN -   [in]  dotted DN without the tree
	String - [out] part before the first dot, or the whole name if it has no dot 

						*/
	public static String
	getObject ( String relativeDN )
	{
		if ( relativeDN == null ) return
			new String();

		int index = relativeDN.indexOf( '.' );

		// "cn.ou.o" gives "cn". A leading dot gives an empty string.
		if ( index == -1 )      return
			relativeDN;
		else return 
			relativeDN.substring( 0, index );

	} // end of getObject

	/************************************************************************************************/
	/*                               isValid   function                                             */
	/************************************************************************************************/

	/*	Checks name value for punctuation problems that would prevent the name from being used 
		in an ndap format

	Parameters 

	name -      [in]  name to validate  
	boolean - [out] validation result 

	A false result means name has a period, plus, or equal sign so the name cannot 
	be part of an ndap distinguished name.

						*/
	public static boolean
	isValid ( String name ) 
	{
		// A null name counts as valid.
		if ( name == null ) return true;

		if ( name.indexOf( '.' ) != -1 ) return
			false;
		if ( name.indexOf( '+' ) != -1 ) return
			false;
		if ( name.indexOf( '=' ) != -1 ) return
			false;

		return true;

	} // end of isValid 

} // end of class NameSpace
