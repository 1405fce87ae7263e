/*
 * Holds the text, category and date criteria a user enters for an item search and turns them into
 * the engine's ItemListFilter. Constructors and setters store the criteria in plain fields. The
 * date setter and the seven-argument constructor then widen the range to whole days.
 * getItemListFilter, getDescription and isEmpty all read those same fields and skip any text that
 * is null or empty. Every instance gets its own generated ID, and equals compares it, so two
 * filters with identical criteria differ unless one is given the other's ID through setId.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.cache.IdentifiedObject;
import com.syreren.utils.IDGenerator;
import com.syreren.utils.Utils;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class CustomFilter extends AbstractFilter implements IdentifiedObject {

    private static Logger logger = Logger.getLogger(CustomFilter.class);
    
    /**
     * Generated once per instance and replaceable through setId. Because equals compares it, it
     * decides identity as much as the criteria do.
     */
    private String ID = IDGenerator.getUIDAsString();

    // Gather pieces of the custom filter
    private String from;
    /**
     * Matched against both the To and the CC recipients, as getDescription words it, and handed to
     * the engine as a single value.
     */
    private String toCC;
    private String subject;
    private String message;
    private ICategoryList categories;
    /**
     * Start and end of the creation date range, used only when both are set. Only the references
     * are kept, so initCorrectTime changes the caller's own Calendar objects.
     */
    private Calendar dateFrom;
    private Calendar dateTo;
    
    // Flag to indicate whether the filter will go on the menu dropdown
    private boolean putOnMenu;
    
    /**
     * Leaves the date range unset, so no whole-day adjustment runs, and putOnMenu keeps its
     * default of false.
     */
    public CustomFilter(String theFrom, String theToCC, String theSubject, String theMessage, ICategoryList theCategories) {
        from = theFrom;
        toCC = theToCC;
        subject = theSubject;
        message = theMessage;
        categories = theCategories;
        dateFrom = null;
        dateTo = null;
        
        logger.debug("from: " + from + ", toCC: " + toCC + ", subject: " + subject + ", message: " + message);
    }
    
    /**
     * Stores the caller's Calendar objects and then truncates them to whole days, so the caller
     * sees its own instances changed.
     */
    public CustomFilter(String theFrom, String theToCC, String theSubject, String theMessage, ICategoryList theCategories, Calendar theDateFrom, Calendar theDateTo) {
        from = theFrom;
        toCC = theToCC;
        subject = theSubject;
        message = theMessage;
        categories = theCategories;
        dateFrom = theDateFrom;
        dateTo = theDateTo;
        // Must come after both dates are assigned, since the adjustment does nothing while either
        // one is null.
        initCorrectTime();
        
        logger.debug("from: " + from + ", toCC: " + toCC + 
                     ", subject: " + subject + ", message: " + message +
                     ", dateTo: " + dateTo + ", dateFrom: " + dateFrom);
    }
        
    /**
     * Empty strings rather than null. Only this constructor sets putOnMenu to true.
     */
    public CustomFilter() {
        from = "";
        toCC = "";
        subject = "";
        message = "";
        putOnMenu = true;
       

        dateFrom = null;
        dateTo = null;
        categories = null;
    }
    
    public void setId(String theId) {
        ID = theId;
    }
    
    public String getID() {
        return ID;
    }  
    
    public boolean isPutOnMenu() {
        return putOnMenu;
    }
    
    public void setPutOnMenu(boolean thePutOnMenu) {
        putOnMenu = thePutOnMenu;
    }
    
    public void setFrom(String theFrom) {
        from = theFrom;
    }
    
    public void setToCC(String theToCC) {
         toCC = theToCC;
    }
    
    public void setSubject(String theSubject) {
        subject = theSubject;
    }
    
    public void setMessage(String theMsg) {
        message = theMsg;
    }
    
    /**
     * Replaces both ends together. Passing null for either one skips the adjustment, and the range
     * is then ignored when filtering and when checking isEmpty.
     */
    public void setUserCreateDate(Calendar theDateFrom, Calendar theDateTo) {
        dateFrom = theDateFrom;
        dateTo = theDateTo;
        initCorrectTime();
    }
    
    public String getFrom() {
        return from;
    }
    
    public String getToCC() {
        return toCC;
    }
    
    public String getSubject() {
        return subject;
    }
    
    public String getMessage() {
        return message;
    }
    
    public ICategoryList getCategories() {
        return categories;
    }
    
    public void setCategories(ICategoryList categories) {
		this.categories = categories;
	}
    
    public Calendar getdateFrom() {
        return dateFrom;
    }
    
    public Calendar getdateTo(){
        return dateTo;
    }

    /**
    * Stretches the date range to whole days: the start date is moved to the beginning
    * of its day and the end date to the last millisecond of its day.
    */
    private void initCorrectTime() {
        // Nothing is adjusted unless both ends are present. AM with HOUR 0 yields 00:00:00.000 and
        // PM with HOUR 11 yields 23:59:59.999, so a start of 14:30 becomes midnight of that day
        // and an end of 09:15 becomes the last millisecond of its day.
        if (dateFrom != null && dateTo != null) {        	
            dateFrom.set(Calendar.AM_PM, Calendar.AM);
            dateFrom.set(Calendar.HOUR, 0);
            dateFrom.set(Calendar.MINUTE, 0);
            dateFrom.set(Calendar.SECOND, 0);
            dateFrom.set(Calendar.MILLISECOND, 0);
            
            dateTo.set(Calendar.AM_PM, Calendar.PM);
            dateTo.set(Calendar.HOUR, 11);
            dateTo.set(Calendar.MINUTE, 59);
            dateTo.set(Calendar.SECOND, 59);
            dateTo.set(Calendar.MILLISECOND, 999);
        }
    }
    
    /**
     * Treats null and the empty string alike; a string of spaces still counts as a criterion.
     */
    private static boolean isStringValid(String theText) {
        if (theText == null || theText.length() == 0) {
            return false;
        }
        
        return true;
    }

    // Compares two values that may both be null
    private static boolean isEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
    
    /** Used to show the user the filter has been set.  Gives a interpretation
     *  of the filter.
     */
    public String getDescription() {
        // Only the four text criteria are described; categories and dates never appear. Each
        // clause ends in a space and later clauses are joined with "and". For example, from "bob"
        // plus subject "hi" gives "From contains 'bob' and Subject contains 'hi' " with a trailing
        // space, and a filter with no text gives an empty string.
        StringBuilder description = new StringBuilder();
        
        // From Filter
        if (isStringValid(from)) {
            description.append("From contains '");
            description.append(from);
            description.append("' ");
        }
        
        // TO/CC Filter
        if (isStringValid(toCC)) {          
            // A non-empty builder means an earlier clause was written, so the joiner is needed;
            // the same test guards the subject and message clauses.
            if (description.length() != 0) {
                description.append("and ");
            }
            description.append("To contains '");
            description.append(toCC);
            description.append("' or CC contains '");
            description.append(toCC);
            description.append("' ");
        }
        
        // Subject Filter
        if (isStringValid(subject)) {
            if (description.length() != 0)
                description.append("and ");
            description.append("Subject contains '");
            description.append(subject);
            description.append("' ");
        }

        // Message Filter
        if (isStringValid(message)) {
            if (description.length() != 0)
                description.append("and ");
            description.append("Message contains '");
            description.append(message);
            description.append("' ");
        }
        
        return description.toString();
    }
    
    /** The equals() method can tell if two filters represent the same search. */
    public boolean equals(Object obj) {
        // Check if both are pointing to the same object
        if (this == obj) {
            return true;
        }
        
        // Check if both are the same type of object
        if (obj != null && this.getClass().equals(obj.getClass())) {
            // all fields must be equal to consider it equal
            return (ID.equals(((CustomFilter)obj).ID) &&
                    isEqual(from, ((CustomFilter)obj).from) &&
                    isEqual(toCC, ((CustomFilter)obj).toCC) &&
                    isEqual(subject, ((CustomFilter)obj).subject) &&
                    isEqual(message, ((CustomFilter)obj).message) &&
                    putOnMenu == ((CustomFilter)obj).putOnMenu &&
                    isEqual(dateFrom, ((CustomFilter)obj).dateFrom) &&
                    isEqual(dateTo, ((CustomFilter)obj).dateTo) &&
                    isEqual(categories, ((CustomFilter)obj).categories));
        }
        
        // Null and objects of any other class, subclasses included, are never equal, because
        // getClass must match exactly.
        return false;
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.controls.standardgwitemtable.filter.AbstractFilter#getItemListFilter()
     */
    public ItemListFilter getItemListFilter() {
        // Each criterion is copied only when present, so unset fields leave the engine filter's
        // defaults untouched. Categories are passed as their native list whenever the list object
        // exists, even if it holds no entries.
        ItemListFilter itemListFilter = new ItemListFilter();
        
        if (from != null && from.length() != 0) {
            itemListFilter.setFromText(from);
        }
        if (subject != null && subject.length() != 0) {
            itemListFilter.setSubject(subject);
        }
        if (toCC != null && toCC.length() != 0) {
            itemListFilter.setToCc(toCC);
        }
        if (message != null && message.length() != 0) {
            itemListFilter.setMessage(message);
        }
        if (categories != null) {
        	itemListFilter.setCategories(categories.getNativeCategoryList());
        }
        
        // The range is sent only when both ends exist; a single date is ignored here, just as
        // isEmpty ignores it.
        if (dateFrom != null && dateTo != null) {
            itemListFilter.setUserCreateDateRange(dateFrom.getTime(), dateTo.getTime());
        }
        
        // Reads the inherited box type through super. Calling this class's getBoxType here would
        // recurse, because that override builds a new engine filter by calling this method.
        itemListFilter.setBoxType(super.getBoxType());
        
        return itemListFilter;
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.controls.standardgwitemtable.filter.AbstractFilter#getBoxType()
     */
    public int getBoxType() {
    	// Builds a complete engine filter only to read back the box type it was given from the
    	// inherited value.
    	return getItemListFilter().getBoxType();
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.controls.standardgwitemtable.filter.AbstractFilter#isEmpty()
     */
    public boolean isEmpty() {
        // Empty means no text criterion, no complete date range and no non-empty category list. A
        // category list with a count of zero counts as empty here, although getItemListFilter
        // still passes it to the engine.
        return Utils.isNullOrEmpty(from) &&
               Utils.isNullOrEmpty(subject) &&
               Utils.isNullOrEmpty(toCC) &&
               Utils.isNullOrEmpty(message) &&
               !(dateFrom != null && dateTo != null) &&
               !(categories != null && categories.getCount() != 0);
    }
}
