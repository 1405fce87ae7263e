/*
 * Holds one field's name, a numeric ID and a visibility flag, and only the visibility can change
 * after construction.
 */
package com.novell.gw.admin.gwac;

public class FieldNode
{
   private String   fieldName;
   private boolean  visible;
   private int      fieldID;

   // constructors...
   public FieldNode( String fieldName, boolean visible )
   {
      this.fieldName = fieldName;
      this.visible   = visible;
      // The two-argument form leaves the ID at zero.
      fieldID        = 0;
   }

   public FieldNode( String fieldName, boolean visible, int fieldID )
   {
      this.fieldName = fieldName;
      this.visible   = visible;
      this.fieldID   = fieldID;
   }

   // accessors...
   public int getFieldID()
   {
      return fieldID;
   }

   public String getFieldName()
   {
      return fieldName;
   }

   public boolean isFieldVisible()
   {
      return visible;
   }

   public void setFieldVisible( boolean visible )
   {
      this.visible = visible;
   }
}
