package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class TaskItem extends AbstractCalendarItem<ITask>
{
	private static Logger logger = Logger.getLogger(TaskItem.class);

	/**
	 * After the base constructor fills the dates, the end date and each non-null start date have
	 * their time-of-day cleared, leaving only the date part.
	 */
	public TaskItem(ITask messageObject)
	{
		super(messageObject);

		if (this.endDate != null)
			GWCalendarUtils.clearTime(this.endDate);
		if (this.startDates != null)
		{
			for (Calendar calendar : this.startDates)
			{
				if (calendar != null)
					GWCalendarUtils.clearTime(calendar);
			}
		}
	}

	/**
	 * Applies the same date truncation when the no-argument base constructor is used.
	 */
	protected TaskItem()
	{
		super();

		if (this.endDate != null)
			GWCalendarUtils.clearTime(this.endDate);
		if (this.startDates != null)
		{
			for (Calendar calendar : this.startDates)
			{
				if (calendar != null)
					GWCalendarUtils.clearTime(calendar);
			}
		}
	}

	/**
	 * Builds the category letter followed by the number, omitting a zero character or zero
	 * priority. For example, 'B' and 12 give "B12", '\0' and 5 give "5", and both zero give "".
	 */
	public String getTaskPriority()
	{
		ITask task = getNativeItem();
		StringBuilder b = new StringBuilder();
		char taskCategory = '\0';

		taskCategory = task.getTaskCategory();
		if (taskCategory != '\0')
			b.append(taskCategory);
		int taskPriority = task.getTaskPriority();
		if (taskPriority != 0)
			b.append(taskPriority);
		return b.toString();
	}

	/**
	 * Note: This is a string of 3 numbers and a character, you need to parse it to get the individual values out
	 * 
	 * @param taskPriority
	 */
	public void setTaskPriority(String taskPriority)
	{
		char taskCategory = 'A';
		int taskNumberVal = 1;

		// With a letter present, only the first letter and the digits after it count. "B12" gives
		// B and 12, "C" gives C and 1, "5B" gives B and 1, and "B1C2" gives B and 1.
		if (taskPriority != null && taskPriority.length() != 0)
		{
			boolean letterFound = false;
			boolean numberFound = false;
			StringBuilder digitString = new StringBuilder();

			char[] chars = taskPriority.toCharArray();
			for (Character c : chars)
			{
				// Picks the first Alphabet letter from the String for category.
				if (Character.isLetter(c) == true)
				{
					if (letterFound == false)
					{
						taskCategory = c;
						letterFound = true;
					}
					// Already found the task priority value, so no need to do the
					// check here.
					if (numberFound == true)
						break;
				}
				// Collects the digits following the category letter for TaskNumberVal.
				if (letterFound == true && Character.isDigit(c) == true)
				{
					numberFound = true;
					digitString.append(c);
				}
				// Already found 4 digits, it means user has entered taskNumberVal > 999.
				// Restricting it to 999.
				if (digitString.length() == 4)
					break;
			}
			if (letterFound == true)
			{
				// If user has changed the numeric field, take it here
				if (numberFound == true)
				{
					// If user has entered more than 3 digits for Priority
					if (digitString.length() == 4)
						taskNumberVal = 999;
					else
						taskNumberVal = Integer.valueOf(digitString.toString());
				}
			} else // No category letter: the first three characters are taken as TaskNumberVal
			{
				// Without any letter, up to the first three characters are parsed as the number:
				// "1234" gives 123 and "12" gives 12. A non-digit among them throws
				// NumberFormatException.
				int length = taskPriority.length();
				int index = length > 3 ? 3 : length;
				String s = taskPriority.substring(0, index);
				taskNumberVal = Integer.valueOf(s);
			}
		}
		ITask task = getNativeItem();
		boolean result;
		boolean resultCat;
		// Priority is written before category. The boolean results are only logged and never
		// reported to the caller.
		result = task.setTaskPriority(taskNumberVal);
		if (logger.isDebugEnabled() == true)
			logger.debug("setTaskPriority(" + taskNumberVal + "): " + result);
		resultCat = task.setTaskCategory(taskCategory);
		if (logger.isDebugEnabled() == true)
			logger.debug("setTaskCategory(" + taskCategory + "): " + resultCat);
	}

	public long getDateTaskAssigned()
	{
		return this.dateTaskAssigned;
	}

	public void setDateTaskAssigned(long dateTaskAssigned)
	{
		this.dateTaskAssigned = dateTaskAssigned;
	}

	/**
	 * In addition to the base options, copies the notify-when-completed setting onto the native
	 * task.
	 */
	public void setComposeItemSendOptions(ComposeItemSendOptions options)
	{
		super.setComposeItemSendOptions(options);

		if (options != null)
		{
			if (this.nativeItem instanceof ITask)
			{
				this.nativeItem.setNotifyWhenCompleted(options.getRNWhenCompleted().getValue());
			}
		}
	}

	/**
	 * Fills notify-when-completed from the native task. A null returned by super is passed back
	 * unchanged.
	 */
	public ComposeItemSendOptions getComposeItemSendOptions(ComposeItemSendOptions options)
	{
		options = super.getComposeItemSendOptions(options);
		if (options != null)
		{
			options.setRNWhenCompleted(getNotification(this.nativeItem.getNotifyWhenCompleted()));
		}
		return options;
	}

	@Override
	public String getType()
	{
		return "Task";
	}

	/**
	 * Kept only on this object and never written to the native item.
	 */
	private long dateTaskAssigned;
}
