/*
 * Wraps an integer conflict code so it can be shown as text and compared by that code alone; two
 * wrappers holding the same code are equal.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.resources.StringResources;

class AppointmentConflictWrapper
{
	private int appointmentConflictType;

	public AppointmentConflictWrapper ( int appointmentConflictType )
	{
		this.appointmentConflictType = appointmentConflictType;
	}
	
	public String toString ()
	{
		// Codes 0, 1 and 2 map to resource strings; any other code, such as 3 or -1, falls through
		// to the empty string.
		switch ( appointmentConflictType )
		{
			case 0:
				
				return StringResources.APPOINTMENT_CONFLICT_DOES_NOT_MATTER;
				
			case 1:
				
				return StringResources.YES;
				
			case 2:
				
				return StringResources.NO;
		}
		
		return "";
	}
	
	public boolean equals ( Object o )
	{
		if ( this == o )
		{
			return true;
		}
		
		if ( !( o instanceof AppointmentConflictWrapper ) )
		{
			return false;
		}
		
		return ((AppointmentConflictWrapper) o).appointmentConflictType == this.appointmentConflictType;
	}

	public int getAppointmentConflictType ()
	{
		return this.appointmentConflictType;
	}
}
