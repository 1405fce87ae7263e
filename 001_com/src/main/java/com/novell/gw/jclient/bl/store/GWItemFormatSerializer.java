/*
 * Turns an item into labelled header text followed by its body for export. getItemHeader picks a
 * layout from the item's runtime type and builds each labelled line through addTitleValue, which
 * subclasses override to change markup, so one header routine serves every output format.
 * getAdditionalItemHeader adds optional From, To/Cc, Date and Subject lines. The item is fixed at
 * construction; save fills theMessage, and subclasses replace save with their own output.
 */
package com.novell.gw.jclient.bl.store;

import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.util.Date;

public class GWItemFormatSerializer {
	
	
	private static String NEW_LINE = Utils.LINE_SEPARATOR;
	/**
	 * The bold tags appear only through this class's own addTitleValue; subclasses that override
	 * it emit plain text.
	 */
	private static String BOLD_START = "<b>";
	private static String BOLD_END = "</b>";
	

	protected AbstractItem theItem;
	/**
	 * Built by save; the base save only assembles it and writes no file.
	 */
	protected String theMessage;

	
	public GWItemFormatSerializer(AbstractItem item){
		theItem = item;
	}

	
	/**
	 * Method overrided in descendants
	 * @param filename
	 */
	protected void save(String filename)throws GWException{
		// Full header first, then the body; a null message object adds nothing, and a null body
		// text adds an empty string.
		theMessage = getItemHeader(theItem, true);
		
		if(theItem.getMessage() != null)
			theMessage += (theItem.getMessage().getMessage() == null ? "" : theItem.getMessage().getMessage());
	}

	
	/**
	 * Bold title, a space, then the value; in right-to-left orientation the value comes first,
	 * e.g. ("Place:", "Room 1") gives <b>Place:</b> Room 1 left-to-right.
	 */
	protected String addTitleValue(String title, String value){
		StringBuffer buf = new StringBuffer();
		
		if(UIUtils.getComponentOrientation().isLeftToRight()){
			buf.append(BOLD_START);
			buf.append(title);
			buf.append(BOLD_END);
			buf.append(' ');
			buf.append(value);
		}else{
			buf.append(value);
			buf.append(' ');
			buf.append(BOLD_START);
			buf.append(title);
			buf.append(BOLD_END);
		}
		
		return buf.toString();
	}

	
	/**
	 * Returns "[X] " plus the label when the label occurs anywhere in subject as a substring,
	 * otherwise "[ ] " plus the label; subject must not be null.
	 */
	private String parsePhoneItem(String subject, String type){
		if(subject.indexOf(type) > -1)
			return "[X] " + type;
			
		return "[ ] " +  type;
	}
	
	
	/**
	 * Each type branch starts with an item-type line; includeAllFields adds date details only for
	 * appointments, tasks and reminder notes. Items that match no branch get just the final line
	 * break.
	 */
	public String getItemHeader(AbstractItem item, boolean includeAllFields){
		StringBuffer sb = new StringBuffer();
		
		if(item instanceof AppointmentItem){
			AppointmentItem appItem = (AppointmentItem)item;
			sb.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.APPOINTMENT));
			sb.append(NEW_LINE);
			
			if(includeAllFields){				
				String date = appItem.getDate() == null ? "" : 
							OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(appItem.getDate());
				sb.append(addTitleValue(StringResources.START_DATE_C, date));
				
				sb.append(NEW_LINE);
				// Duration is in milliseconds: 5400000 gives 5400000 / 3600000 = 1 hour and
				// (5400000 / 60000) % 60 = 30 minutes, the modulo keeping only minutes beyond
				// whole hours.
				long durationH = appItem.getDuration() / (60 * 60 * 1000);
				long durationM = (appItem.getDuration() / (60 * 1000)) % 60; 
				
				String durationStr = addTitleValue(StringResources.HOUR_S, Long.toString(durationH));
				// The hours pair becomes the title of the minutes pair, so left-to-right it reads
				// hours then minutes, and the whole is then placed under the duration label.
				durationStr = addTitleValue(durationStr, addTitleValue(StringResources.MINUTES, Long.toString(durationM)));
				
				sb.append(addTitleValue(StringResources.DURATION_C, durationStr));
				sb.append(NEW_LINE);	
			}
			
			// Location, like task priority below, is written whether or not includeAllFields is
			// set, and no line break follows it here.
			sb.append(addTitleValue(StringResources.PLACE_C, appItem.getLocation()));
			
		}else if(item instanceof TaskItem){
			TaskItem task = (TaskItem)item;
			sb.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.TASK));
			sb.append(NEW_LINE);
			
			if(includeAllFields){
				// The assigned date is a raw millisecond value with no null case, unlike the end
				// date below, which becomes empty when null.
				Date d = new Date(task.getDateTaskAssigned());
				String date  = OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(d);
				sb.append(addTitleValue(StringResources.START_DATE_C, date));
				sb.append(NEW_LINE);
					
				date = task.getEndDate() == null ? "" : 
				OptionManager.getInstance().getDateTimeOptions().getGeneralDateString(task.getEndDate());
				
				sb.append(addTitleValue(StringResources.DUE_C, date));
				sb.append(NEW_LINE);
			}
			
			sb.append(addTitleValue(StringResources.PRIORITY_C, Integer.toString(task.getPriority())));		
			sb.append(NEW_LINE);
		}else if(item instanceof ReminderNote){
			ReminderNote note = (ReminderNote)item;
			sb.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.REMINDERNOTE));
			sb.append(NEW_LINE);

			if(includeAllFields){
				String date = note.getDate() == null ? "" : 
					OptionManager.getInstance().getDateTimeOptions().
						getGeneralDateString(note.getDate());
			
				sb.append(addTitleValue(StringResources.DATE_C, date));
				sb.append(NEW_LINE);	
			}
						
		}else if(item instanceof PhoneItem){
			// Phone items ignore includeAllFields: caller, company, phone and seven flag lines are
			// always written.
			PhoneItem pInfo = (PhoneItem)item;
			sb.append(addTitleValue(StringResources.ITEM_TYPE_C, StringResources.PHONE));
			sb.append(NEW_LINE);
			
			sb.append(addTitleValue(StringResources.CALLER_C, pInfo.getCaller()));
			sb.append(NEW_LINE);
			sb.append(addTitleValue(StringResources.COMPANY_C, pInfo.getCompany()));
			sb.append(NEW_LINE);
			sb.append(addTitleValue(StringResources.PHONE_C, pInfo.getPhone()));
			sb.append(NEW_LINE);

			// mark each phone message flag whose label appears in the subject
			String subject = (pInfo.getSubject() == null ? "" : pInfo.getSubject());
			sb.append(parsePhoneItem(subject, StringResources.TELEPHONED) + NEW_LINE);
			sb.append(parsePhoneItem(subject, StringResources.WILL_CALL_AGAIN) + NEW_LINE);
			sb.append(parsePhoneItem(subject, StringResources.WANTS_TO_SEE_YOU) + NEW_LINE);
			sb.append(parsePhoneItem(subject, StringResources.URGENT) + NEW_LINE);
			sb.append(parsePhoneItem(subject, StringResources.PLEASE_CALL) + NEW_LINE);
			sb.append(parsePhoneItem(subject, StringResources.RETURNED_YOUR_CALL) + NEW_LINE);
			sb.append(parsePhoneItem(subject, StringResources.CAME_TO_SEE_YOU) + NEW_LINE);
			
		}else if(!(item instanceof MailItem) && item.isPersonal()){
			String postedType = addTitleValue(StringResources.POSTED, item.getType());
			sb.append(addTitleValue(StringResources.ITEM_TYPE_C, postedType));
			sb.append(NEW_LINE); 
		}
		
		// Ends the last line; after branches that already ended with a break, this leaves a blank
		// line before the body.
		sb.append(NEW_LINE);
		
		return sb.toString();
	}

	
    /**
     * 
     * @param item
     * @param includeFrom
     * @param includeTo
     * @param includeDate
     * @param includeSubject
     * @return
     */
    public String getAdditionalItemHeader(AbstractItem item, boolean includeFrom, boolean includeTo, boolean
            includeDate, boolean includeSubject){
        // Lines are appended in fixed order From, To, Cc, Date, Subject, with null texts shown as
        // empty; includeFrom needs an item whose getSender() is non-null, since it is dereferenced
        // directly.
        StringBuffer sb = new StringBuffer();
        
        if(includeFrom)
        {
        	String from = item.getSender().getDisplayText() == null ? "" : item.getSender().getDisplayText();
        	sb.append(addTitleValue(StringResources.FROM_C, from));
        	sb.append(NEW_LINE);
        }
        
        if(includeTo)
        {
        	String to = item.getTo() == null ? "" : item.getTo();
        	sb.append(addTitleValue(StringResources.TO_C, to));
        	sb.append(NEW_LINE);
        	
        	String cc = item.getCc() == null ? "" : item.getCc();
        	// A null or empty Cc omits the line entirely, while an empty To still prints its
        	// title.
        	if(!"".equals(cc))
        	{
        		sb.append(addTitleValue(StringResources.CC_C, cc));
        		sb.append(NEW_LINE);
        	}
        		
        }
        
        if(includeDate)
        {
        	// Dates here use getPropertiesString, whereas getItemHeader uses getGeneralDateString.
        	String date = item.getDate() == null ? "" : OptionManager.getInstance().getDateTimeOptions().getPropertiesString(item.getDate());
        	sb.append(addTitleValue(StringResources.DATE_C, date));
        	sb.append(NEW_LINE);
        }
        
        if(includeSubject)
        {
        	String subject = item.getSubject() == null ? "" : item.getSubject();
        	sb.append(addTitleValue(StringResources.SUBJECT_C, subject));
        	sb.append(NEW_LINE);
        }
        
        
        // The trailing break separates this block from what follows when a caller prepends it, as
        // PdfSerializer does.
        sb.append(NEW_LINE);
        
        return sb.toString();
    }

}
