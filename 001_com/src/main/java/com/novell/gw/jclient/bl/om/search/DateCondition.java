/*
 * Matches an item's date against a stored millisecond instant under the inherited relation code;
 * only AbstractItem inputs with a non-null date can match.
 */
package com.novell.gw.jclient.bl.om.search;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.Date;

import org.apache.log4j.Logger;

public class DateCondition extends AbstractItemCondition{

	private static Logger logger = Logger.getLogger(DateCondition.class);
	private long searchDate;
	/**
	 * One day in milliseconds; IS matches the half-open span from searchDate up to searchDate +
	 * day, e.g. searchDate 1000 matches times 1000 through 86400999.
	 */
	private final static long day = 86400000;
	
	public DateCondition(int conditionSign, long searchDate){
		super(conditionSign);	
		this.searchDate = searchDate;
	}

	public boolean check(IdentifiedObject item)
	{
		// A zero search date makes every check fail.
		if(searchDate == 0)
			return false;

		if(!(item instanceof AbstractItem))
			return false;

		Date date = ((AbstractItem)item).getDate();
		if(date == null)
			return false;
		long time = date.getTime();

			switch(conditionSign){
			case IS: 
				if(
						time>=searchDate && 
						time<searchDate + day
				) return true;
				break;
			case IS_NOT: 
				if(
						time<searchDate || 
						time>=searchDate + day
				) return true;
				break;
			// Inclusive: a time equal to searchDate counts as before.
			case IS_BEFORE:
				if(searchDate >= time)
					return true;
				break;
			case IS_AFTER: 
				if(searchDate < time)
					return true;
				break;
		}

		return false;
	}	
	
	public Date getDate(){
		return new Date(searchDate);
	}
}
