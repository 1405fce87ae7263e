package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.rules.VacationRuleInfo;

import java.util.Date;

public class VacationRuleDialogController extends MVCController
        implements
            IVacationRuleDataProvider {

	/**
	 * A copy of a rule that reports today for an unset date, so the dialog always has dates to
	 * show. Its equality checks still use the raw stored dates, so unset and set stay distinct.
	 */
	private class VacationRuleExtraInfo extends VacationRuleInfo {

		public VacationRuleExtraInfo(VacationRuleInfo info) {
			super(info.getName(), info.getReplySubject(), info.getReplyMessage(), 
					info.isActive(), info.getStartDate(), 
					info.getEndDate(), info.isReplyToExternalUsers());
		}
		
		private boolean endDatesEquals(Date date) {
			// if both dates are not set (contain the same object null),
			// then they are equal
			boolean test = super.getEndDate() == date;
			// if both dates are set, their values are compared
			if (!(date == null || super.getEndDate() == null)) {
				test = getEndDate().equals(date);
			}
			return test;
		}
		
		private boolean startDatesEquals(Date date) {
			// if both dates are not set (contain the same object null),
			// then they are equal
			boolean test = super.getStartDate() == date;
			// if both dates are set, their values are compared
			if (!(date == null || super.getStartDate() == null)) {
				test = getStartDate().equals(date);
			}
			return test;
		}

		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			boolean test = false;
			// Apart from this instance, only an object whose class is exactly VacationRuleInfo can
			// compare equal. The dialog always passes such an object. The non-short-circuit &
			// evaluates every comparison.
			if (obj != null && obj.getClass() == VacationRuleInfo.class) {
				VacationRuleInfo other = (VacationRuleInfo) obj;
				test = getName().equals(other.getName()) & 
					getReplySubject().equals(other.getReplySubject()) &
					getReplyMessage().equals(other.getReplyMessage()) &
					isActive() == other.isActive() & 
					isReplyToExternalUsers() == other.isReplyToExternalUsers() &
					startDatesEquals(other.getStartDate()) &
					endDatesEquals(other.getEndDate());
			}
			return test;
		}

		/**
		 * @return the start date, or today if it is not set
		 */
		public Date getStartDate() {
			// TODAY_DATE is fixed when the class loads, so "today" stays that day for the rest of
			// the session.
			Date date = super.getStartDate();
			if (date == null) {
				date = TODAY_DATE;
			}
			return date;
		}
		
		/**
		 * @return the end date, or today if it is not set
		 */
		public Date getEndDate() {
			Date date = super.getEndDate();
			if (date == null) {
				date = TODAY_DATE;
			}
			return date;
		}
	}

    // Fields
    private static final String EMPTY_STRING = "";
    private static final Date TODAY_DATE = GWCalendarUtils.getTodayWithoutTimeFraction().getTime();
    /**
     * Default when nothing is stored: active, replies to external users, empty subject and
     * message, no dates.
     */
    private static final VacationRuleInfo DEFAULT_VACATION_RULE_INFO = 
    	new VacationRuleInfo(StringResources.VACATION_RULE, EMPTY_STRING, 
    			EMPTY_STRING, true, null, null, true); 
    
    private IDataStore dataStore;    
	private VacationRuleExtraInfo originalVacationRuleInfo;	
	private boolean isDatesSelected = false;

    /**
     * Controller constructor
     * 
     * @param view a view that uses this controller
     * @param parent controller's parent in the hieratchy of controllers
     */
    public VacationRuleDialogController(MVCView view, MVCController parent) {
        super(view, parent);
    }
    
    /**
     * Gets the dataStore object
     * 
     * @return the IDataStore object
     */
	private IDataStore getDataStore() {
		// Resolved on first use from the engine of this controller's user.
		if (dataStore == null) {
			initDataStore();
		}
		return dataStore;
	}

    private VacationRuleInfo getDefaultVacationRuleInfo() {
    	return DEFAULT_VACATION_RULE_INFO;
    }

    /**
     * Lazily loads the stored vacation rule, falling back to the default one
     * when none is stored.
     */
    private VacationRuleExtraInfo getOriginalVacationRuleInfo() {
    	// Loading also sets isDatesSelected, which is true only when the stored rule has both
    	// dates. The rule must be read before isDatesSelected is trusted.
    	if (originalVacationRuleInfo == null) {
    		VacationRuleInfo currentVRI = getDataStore().getVacationRuleInfo();    		
    		if (currentVRI == null) {
    			originalVacationRuleInfo = new VacationRuleExtraInfo(
    					getDefaultVacationRuleInfo());
    			isDatesSelected = false;
    		} else {
        		originalVacationRuleInfo = new VacationRuleExtraInfo(currentVRI);
        		isDatesSelected = (currentVRI.getStartDate() != null) && 
        			(currentVRI.getEndDate() != null);
    		}
    	}
    	return originalVacationRuleInfo;
    }
    
    private void initDataStore() {
        dataStore = EngineCommandManager.getInstance(
        		ControlsUtils.getUserGuid(this)).getCurrentDataStore();
    }
    
    /* 
     * @see com.novell.gw.jclient.application.dialogs.rules.IVacationRuleDataProvider#getVacationRuleInfo()
     */
    public VacationRuleInfo getVacationRuleInfo() {
        return getOriginalVacationRuleInfo();
    }
    
    /* 
     * @see com.novell.gw.jclient.application.dialogs.rules.IVacationRuleDataProvider#setVacationRuleInfo(com.novell.gw.rules.VacationRuleInfo)
     */
    public void setVacationRuleInfo(VacationRuleInfo info) {
	    // Writes only when the dialog's values differ from the loaded rule. Clearing the cache
	    // makes the next read reload from the store.
	    if (info != null && !getOriginalVacationRuleInfo().equals(info)) {
	        getDataStore().modifyVacationRule(info.getName(),
	        		info.getReplySubject(), 
	        		info.getReplyMessage(),
					info.isActive(),
					info.getStartDate(),
					info.getEndDate(),
					info.isReplyToExternalUsers());
	        originalVacationRuleInfo = null;
	        isDatesSelected = false;
		}
	}

	/* 
 	 * @see com.novell.gw.jclient.application.dialogs.rules.IVacationRuleDataProvider#isDatesSelected()
	 */
	public boolean isDatesSelected() {
		return isDatesSelected;
	}

}
