package com.novell.gw.admin.link;

import com.novell.gw.util.AttributesWrap;

import javax.naming.directory.Attributes;

/**
 * Attrs wraps around a javax.naming.directory.Attributes set
 *
**/
public class Attrs extends AttributesWrap
{
  /**
   * Adds nothing to AttributesWrap; gives this package its own type for a wrapped attribute set.
   */
  public Attrs( Attributes as )
  {
	  super( as );
 	}
}
