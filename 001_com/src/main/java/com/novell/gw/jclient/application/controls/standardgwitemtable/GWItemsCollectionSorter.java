/*
 * Sorts the list held by an IDObjectsCollection in place by an integer field code, choosing one
 * comparator per field, and can then reverse it. The list from getData is sorted, reversed if
 * asked, written back through setData, and the same collection object is returned. Each comparator
 * compares two items of the expected item type and returns 0 for any other pair, so those pairs
 * keep their relative order under the stable Collections.sort.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Sorts gw items collections in memory by a given field.
 */
public class GWItemsCollectionSorter {

	/**
	 * Sorts a given gw items collection for the given field set the direction if needed
	 * @param items gw items colleciton
	 * @param sortField field to be sorted
	 * @param reverse order is reversed if true
	 * @return given, sorted items
	 */
	public static IDObjectsCollection sortGWItemsCollectionBy(IDObjectsCollection items,int sortField, boolean reverse) {
		List data = items.getData();
		// NO_SORT returns before the reverse step, so the reverse flag is ignored for it. A code
		// that matches no branch skips sorting but still reaches the reverse step.
		if(sortField == SortData.NO_SORT)
					return items;
		else if(sortField == SortData.SUBJECT){
			Collections.sort(data,new ItemSubjectComparator());
		}
		else if(sortField == SortData.TO){
			Collections.sort(data,new ItemToComparator());
		}
		else if(sortField == SortData.DATE){
			Collections.sort(data,new ItemSentDateComparator());
		}
		else if(sortField == SortData.FROM){
			Collections.sort(data,new ItemFromComparator());
		}
		else if(sortField == SortData.START_DATE){
			Collections.sort(data,new ItemStartDateComparator());
		}
		else if(sortField == SortData.END_DATE){
			Collections.sort(data,new ItemEndDateComparator());
		}
		else if(sortField == 21){
			Collections.sort(data,new ItemFolderComparator());
		}
		// Reversal runs after an ascending stable sort, so items that compared equal also swap
		// order: ascending A, B1, B2 becomes B2, B1, A.
		if(reverse)
			Collections.reverse(data);
		// The sorted list is stored back so the collection returns it from then on.
		items.setData(data);
		return items;
	}

	 private final static Logger logger = Logger.getLogger(GWItemsCollectionSorter.class);

	/**
	 * Pairs where either object is not an AbstractItem, or either string is null, compare as
	 * equal. Collections.sort is stable, so such pairs keep their relative order.
	 */
	static class ItemSubjectComparator implements Comparator{

		 /**
		  * compareToIgnoreCase makes "apple" and "Apple" equal and sorts "apple" before "Banana".
		  */
		 public int compare(Object o1, Object o2) {
		      if (o1 instanceof AbstractItem && o2 instanceof AbstractItem)
		      {
		    	  String s1 = ((AbstractItem)o1).getSubject();
		    	  String s2 = ((AbstractItem)o2).getSubject(); 
		        if (s1 != null  && s2 != null)
		          return s1.compareToIgnoreCase(s2);
		      }
		      return 0;
		   }
		      
	}
	
	static class ItemToComparator implements Comparator{

		 /**
		  * Compares recipient strings case-insensitively; non-items and null strings compare as
		  * equal.
		  */
		 public int compare(Object o1, Object o2) {
		      if (o1 instanceof AbstractItem && o2 instanceof AbstractItem)
		      {
		    	 String s1 =((AbstractItem)o1).getTo();
		    	 String s2 = ((AbstractItem)o2).getTo();
		    	  if (s1 != null  && s2 != null)
		          return s1.compareToIgnoreCase(s2);
		      }
		      return 0;
		   }
		      
	}
	static class ItemFromComparator implements Comparator{

		 /**
		  * The sender's display text is the sort key, compared case-insensitively; a null display
		  * text on either side makes the pair equal.
		  */
		 public int compare(Object o1, Object o2) {
		      if (o1 instanceof AbstractItem && o2 instanceof AbstractItem)
		      {
		    	  String s1 = ((AbstractItem)o1).getSender().getDisplayText();
		    	  String s2 = ((AbstractItem)o2).getSender().getDisplayText();
		    	  if (s1 != null  && s2 != null)
		          return s1.compareToIgnoreCase(s2);
		      }
		      return 0;
		   }
		      
	}
	static class ItemSentDateComparator implements Comparator{

		 /**
		  * Sorts ascending by the millisecond value of getDate(), so earlier dates come first.
		  * Non-items compare as equal.
		  */
		 public int compare(Object o1, Object o2) {
		      if (o1 instanceof AbstractItem && o2 instanceof AbstractItem)
		      {
		    	  Long l1 = new Long(((AbstractItem)o1).getDate().getTime());
		    	  Long l2 = new Long(((AbstractItem)o2).getDate().getTime());
		          return l1.compareTo(l2);
		      }
		      return 0;
		   }
		      
	}
	
	static class ItemStartDateComparator implements Comparator{

		 /**
		  * Only calendar items are ordered, by start time in milliseconds. A pair involving any
		  * other kind of item compares as equal and keeps its place.
		  */
		 public int compare(Object o1, Object o2) {
		      if (o1 instanceof AbstractCalendarItem && o2 instanceof AbstractCalendarItem)
		      {
		    	  long date1 = ((AbstractCalendarItem)o1).getStartDate().getTime();
		    	  long date2 = ((AbstractCalendarItem)o2).getStartDate().getTime();
		    	  Long l1 = new Long(date1);
		    	  Long l2 = new Long(date2);
		          return l1.compareTo(l2);
		      }
		      return 0;
		   }
		      
	}
	static class ItemEndDateComparator implements Comparator{

		 /**
		  * Same as the start-date comparator but keyed on getEndDate().
		  */
		 public int compare(Object o1, Object o2) {
		      if (o1 instanceof AbstractCalendarItem && o2 instanceof AbstractCalendarItem)
		      {
		    	  long date1 = ((AbstractCalendarItem)o1).getEndDate().getTime();
		    	  long date2 = ((AbstractCalendarItem)o2).getEndDate().getTime();
		    	  Long l1 = new Long(date1);
		    	  Long l2 = new Long(date2);
		          return l1.compareTo(l2);
		      }
		      return 0;
		   }
		      
	}
	static class ItemFolderComparator implements Comparator{

		 /**
		  * Folder names compare case-insensitively; null names or non-items make the pair equal.
		  */
		 public int compare(Object o1, Object o2) {
		      if (o1 instanceof AbstractItem && o2 instanceof AbstractItem)
		      {
		    	  String s1 = ((AbstractItem)o1).getFolderName();
		    	  String s2 = ((AbstractItem)o2).getFolderName();
		    	  if (s1 != null  && s2 != null)
		          return s1.compareToIgnoreCase(s2);
		      }
		      return 0;
		   }
		      
	}
}
