package com.novell.gw.jclient.application.controls.gwtooltips;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SwingConstants;

/**
 * This is class used for build string value for GWToolTipSet class.
 */
public class GWToolTip implements SwingConstants {
	private static String KEY_DELIMETER = "%@;";
	private static String VALUE_DELIMETER = "%@&";

	/**
	 * The parser uses this one length to skip both delimiters, so the two delimiters must stay the
	 * same length.
	 */
	private static int DELIMETER_SIZE = KEY_DELIMETER.length();

	public String key = "";

	public String value = "";

	/**
	 * This method converts AbstractItem object to String
	 * @param item AbstractItem provides all information that we need for building tooltips string
	 * @return String
	 */
	public static String getString (AbstractItem item) {
		ArrayList toolTipSets = new ArrayList();
		// 1. Subject
		if (!item.getSendOptionConcealSubject()){ // check if we hide details for scheduling
			// A concealed subject is left out entirely rather than shown empty.
			toolTipSets.add(new GWToolTipSet(StringResources.SUBJECT_C + ' ', GWToolTip.getValue(item.getSubject())));
		}
		//2. From
		toolTipSets.add(new GWToolTipSet(StringResources.FROM_C + ' ',GWToolTip.getValue(item.getSender().getDisplayText())));
		//3. To
		toolTipSets.add(new GWToolTipSet(StringResources.TO_C + ' ',GWToolTip.getValue(item.getTo())));
		//4. cc
		toolTipSets.add(new GWToolTipSet(StringResources.CC_C + ' ',GWToolTip.getValue(item.getCc())));

		if (item instanceof ReminderNote){
			//ReminderNote
			//5. Start Date
			toolTipSets.add(new GWToolTipSet(StringResources.START_DATE_C + ' ',
					OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(
							((AbstractCalendarItem)item).getStartDate())));
		}
		else
			if (item instanceof TaskItem){
				//TaskItem
				// 5.start date
				Date startDate = new Date (((TaskItem)item).getDateTaskAssigned());
				toolTipSets.add(new GWToolTipSet(StringResources.START_DATE_C + ' ',
						OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(startDate)));
				// 6.due date
				toolTipSets.add(new GWToolTipSet(StringResources.DUE_DATE_C + ' ',
						OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(
								((AbstractCalendarItem)item).getEndDate())));
				// 7.task priority
				String priority = ((TaskItem)item).getTaskPriority();
				// A null priority becomes empty, matching getValue for the other fields.
				if (priority == null)
					priority = "";
				toolTipSets.add(new GWToolTipSet(StringResources.PRIORITY_C + ' ',priority));
			}
			else
			if (item instanceof AppointmentItem){
				//AppointmentItem
				//5.time
				toolTipSets.add(new GWToolTipSet(StringResources.TIME_C + ' ', buildTimeString((AppointmentItem)item)));
				//6.place
				toolTipSets.add(new GWToolTipSet(StringResources.PLACE_C + ' ',
						GWToolTip.getValue(((AppointmentItem)item).getLocation())));
				//7.start date
				//8.end date
				if (!((AppointmentItem)item).isAllDayEvent()){
					// Start and end dates are added only for timed appointments, because the time
					// row of an all-day event already shows its dates.
					toolTipSets.add(new GWToolTipSet(StringResources.START_DATE_C + ' ',
							OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(
									((AbstractCalendarItem)item).getStartDate())));
					toolTipSets.add(new GWToolTipSet(StringResources.END_DATE_C + ' ',
							OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(
									((AbstractCalendarItem)item).getEndDate())));
				}
			}
			else
				if (item instanceof PhoneItem){
					//PhoneItem
					//5.Caller
					toolTipSets.add(new GWToolTipSet(StringResources.CALLER_C + ' ',
							GWToolTip.getValue(((PhoneItem)item).getCaller())));
					//6.Company
					toolTipSets.add(new GWToolTipSet(StringResources.COMPANY_C + ' ',
							GWToolTip.getValue(((PhoneItem)item).getCompany())));
					//7.Phone
					toolTipSets.add(new GWToolTipSet(StringResources.PHONE_C + ' ',
							GWToolTip.getValue(((PhoneItem)item).getPhone())));
				}
		// Date sent
		toolTipSets.add(new GWToolTipSet(StringResources.DATE_SENT_C + ' ',
				OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(item.getDate())));
		// The entries are serialized in the order added, which is the order parsing returns them.
		return GWToolTip.getString(toolTipSets);
	}
	/**
	 * This method is made for checking on null value
	 * @param value String
	 * @return String
	 */
	private static String getValue(String value){
		if (value == null)
			return "";
		return value;
	}
	/**
	 * This method is made for building string.
	 * @param toolTipSets List
	 * @return String
	 */
	public static String getString(List toolTipSets) {
		String result = "";
		int setsCount = toolTipSets.size();
		for (int i = 0; i < setsCount; i++) {
			GWToolTipSet tooltipSet = (GWToolTipSet) toolTipSets.get(i);
			// Each set is written as key delimiter, key, value delimiter, value. For example, key
			// "Subject: " and value "Hi" give "%@;Subject: %@&Hi". An empty list gives "".
			result += (GWToolTip.KEY_DELIMETER + tooltipSet.getKey() + GWToolTip.VALUE_DELIMETER + tooltipSet.getValue());
		}
		return result;
	}
	/**
	 * This method is made for reading string data and converting.
	 * @param value String
	 * @return ArrayList
	 */
	public static ArrayList getArrayList(String value) {
		// Check for null value !!!
		if (value == null)
			value = "";

		ArrayList result = new ArrayList();
		// Null or empty input gives an empty list.
		while (value.length() > 0) {
			// 1. Parse first entry
			// 1.1 Find index of first key
			int index1 = value.indexOf(GWToolTip.KEY_DELIMETER);
			// Check for Invalid value !!!
			if (index1 < 0)
				break;

			// Any text before the first key delimiter is dropped.
			String value1 = value.substring(index1);

			// 1.2 Form key of first
			int index2 = value1.indexOf(GWToolTip.VALUE_DELIMETER);
			// Each key delimiter must be followed by a value delimiter, as getString(List) writes
			// them. The key is the text between the two delimiters.
			String key = value1.substring(GWToolTip.DELIMETER_SIZE, index2);

			String value2 = value1.substring(index2);
			// 1.3. Form value of first
			int index3 = value2.indexOf(GWToolTip.KEY_DELIMETER);
			// The last entry takes the rest of the string as its value. A value containing the key
			// delimiter would therefore be split into a further entry.
			if (index3 < 0) {
				value = value2.substring(GWToolTip.DELIMETER_SIZE);
				result.add(new GWToolTipSet(key, value));
				break;
			}
			// If it's not last
			else {
				value = value2.substring(GWToolTip.DELIMETER_SIZE, index3);
				result.add(new GWToolTipSet(key, value));
				// The remainder starts at the next key delimiter, so the loop parses the next
				// entry.
				value = value2.substring(index3);
			}
		}
		return result;
	}

	private static String buildTimeString(AppointmentItem appt) {
		DateTimeOptions dateTimeOptions = OptionManager.getInstance().getDateTimeOptions();
		// ATTN All-day event:
		String format = null;
		// A one-day all-day event shows a single date. Longer all-day events show a date range,
		// and timed appointments show a time range.
		if (appt.isAllDayEvent()) {
			format = dateTimeOptions.getDateFormat();
			if (appt.getDurationInDays() == 1)
				return DateAndTimeFormattingUtils.formatDate(appt.getStartDate(), format);
		} else
			format = dateTimeOptions.getTimeFormat();
		// perform formation of date
		String startDate = DateAndTimeFormattingUtils
				.formatDate(appt.getStartDate(), format);
		String endDate = DateAndTimeFormattingUtils.formatDate(appt.getEndDate(), format);
		return StringResources.formatString(StringResources.TWO_DATES, startDate, endDate);
	}

}
