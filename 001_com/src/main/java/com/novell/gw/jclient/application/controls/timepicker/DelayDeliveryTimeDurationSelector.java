/*
 * Time-of-day picker for delayed delivery: it is seeded from a Calendar and reads back the chosen
 * hour and minute from the inherited tfTime field.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

public class DelayDeliveryTimeDurationSelector extends TimeDurationSelector
{
	public DelayDeliveryTimeDurationSelector(Calendar val)
	{
		tfTime.setTime(val);
	}

	public void setStartTimeFieldColumns(int columns)
	{
		tfTime.setColumns(columns);
	}

	public void setBevelBorder()
	{
		tfTime.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	}

	public int getHours()
	{
		// HOUR_OF_DAY is 0-23, so 3 PM reads as 15.
		return tfTime.getTime().get(Calendar.HOUR_OF_DAY);
	}

	public int getMinutes()
	{
		return  tfTime.getTime().get(Calendar.MINUTE);
	}
}
