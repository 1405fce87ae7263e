/*
 * Mutable holder pairing an attribute identifier with its syntax and a value, with plain getters
 * and setters and no validation. The fields are package-visible, so classes in this package can
 * also read and set them directly.
 */
package com.novell.gw.ns;

import com.novell.admin.ns.Syntax;

public class AttrDef
{
   Syntax syntax;
   String id;
   Object value;

   public AttrDef(Syntax syntax, String id, Object value)
   {
      this.syntax = syntax;
      this.id = id;
      this.value = value;
   }

   public Syntax getSyntax()
   {
      return syntax;
   }

   public String getAttrID()
   {
      return id;
   }

   public Object getValue()
   {
      return value;
   }

   public void setSyntax(Syntax syntax)
   {
      this.syntax = syntax;
   }

   public void setAttrID(String id)
   {
      this.id = id;
   }

   public void setValue(Object value)
   {
      this.value = value;
   }
}
