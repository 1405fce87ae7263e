/*
 * A ValidatingTable tied to an ElementEditorPane that leaves the focus traversal keys to move
 * focus.
 */
package com.novell.gw.admin.xml;

class ElementEditorTable extends ElementEditorPane.ValidatingTable
{
   private final ElementEditorPane owner;
   
   ElementEditorTable(ElementEditorPane owner)
   {
      // ValidatingTable is an inner class, so its constructor needs the enclosing
      // ElementEditorPane instance.
      owner.super();
      this.owner = owner;
   }
   
   
   public boolean isManagingFocus() 
   {
      return false;
   }
}
