/*
 * DirectoryException subtype with no state of its own, passing its text upward.
 */
package com.novell.gw.ns;

public class NoSuchObjectException extends DirectoryException
{
   public NoSuchObjectException(String msg)
   {
      super(msg);
   }
}
