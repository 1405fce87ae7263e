/*
 * Filter with no criteria but a fixed box type 8, which is used in its constructor, in every
 * ItemListFilter it builds and in getBoxType; isEmpty always reports false.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.engine.ItemListFilter;

public class DraftItemsFilter extends AbstractFilter
{
   public DraftItemsFilter()
   {
      setBoxType(8);
   }

   public ItemListFilter getItemListFilter()
   {
      ItemListFilter itemListFilter = new ItemListFilter();
      itemListFilter.setBoxType(8);
      return itemListFilter;
   }

   public int getBoxType()
   {
      return 8;
   }

   public boolean isEmpty()
   {
      return false;
   }
}
