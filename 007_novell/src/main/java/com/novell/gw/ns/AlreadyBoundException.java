/*
 * DirectoryException subtype with no state of its own; its type alone tells catch clauses apart.
 */
package com.novell.gw.ns;

public class AlreadyBoundException extends DirectoryException
{
   public AlreadyBoundException(String msg)
   {
      super(msg);
   }
}
