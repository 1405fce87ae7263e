/*
 * Checked exception that keeps its constructor text as the object name returned by getObjectName.
 */
package com.novell.gw.ns;

public class DirectoryException extends Exception
{
   private String dirObjName;

   public DirectoryException(String msg)
   {
      // The text goes only into this field; the Exception superclass constructor is not given it.
      this.dirObjName = msg;
   }

   public String getObjectName()
   {
      return dirObjName;
   }
}
