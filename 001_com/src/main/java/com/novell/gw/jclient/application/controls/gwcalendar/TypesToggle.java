package com.novell.gw.jclient.application.controls.gwcalendar;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 *
 * <p>Title: TypesToggle.java</p>
 * <p>Description: Holds which item types (appointments, tasks,
 * notes) are shown in the calendar and notifies registered
 * listeners when the selection changes.
 * </p>
 */

public class TypesToggle
{
	/**
	 * These are index constants only. Nothing in this class maps them to the show flags.
	 */
	public static final int APPONITMENTS = 0;
	public static final int NOTES = 1;
	public static final int TASKS = 2;
	public static final int SHOW_ALTERNATE_TIME_ZONE = 3;
	public static final int ALTERNATE_TIME_ZONE_LABEL = 4;
	public static final int WORKSTATION_TIME_ZONE_LABEL = 5;

	private static Logger logger = Logger.getLogger(TypesToggle.class);
	protected String prefix;
	protected boolean showAppointments;
	protected boolean showTasks;
	protected boolean showNotes;
	protected boolean showAlternateTimeZone;
	private ArrayList changelisteners;

	/**
	 * With this constructor every show flag starts false.
	 */
	public TypesToggle(String prefix)
	{
		this.prefix = prefix;
		changelisteners = new ArrayList();
	}

	public TypesToggle(String prefix, boolean showAppointments, boolean showTasks, boolean showNotes)
	{
		this(prefix);
		// All three false is treated as all three true, so a toggle built here never starts with
		// nothing shown. The setters can still clear all three, and the alternate time zone flag
		// is not set by any constructor.
		if(!showAppointments&&!showTasks&&!showNotes)
		{
			showAppointments = true;
			showTasks = true;
			showNotes = true;
		}
		this.showAppointments = showAppointments;
		this.showNotes = showNotes;
		this.showTasks = showTasks;
	}
	
	/**
	 * Getter of the property <tt>showAppointments</tt>
	 * @return Returns the showAppointments.
	 * @uml.property  name="showAppointments"
	 */
	public boolean isShowAppointments()
	{
		return showAppointments;
	}

	/**
	 * Setter of the property <tt>showAppointments</tt>
	 * @param showAppointments  The showAppointments to set.
	 * @uml.property  name="showAppointments"
	 */
	public void setShowAppointments(boolean showAppointments)
	{
		// The setters do not notify listeners; only fireToggleChanged does.
		this.showAppointments = showAppointments;
	}

	/**
	 * Getter of the property <tt>showTasks</tt>
	 * @return Returns the showTasks.
	 * @uml.property  name="showTasks"
	 */
	public boolean isShowTasks()
	{
		return showTasks;
	}
	
	/**
	 * Setter of the property <tt>showTasks</tt>
	 * @param showTasks  The showTasks to set.
	 * @uml.property  name="showTasks"
	 */
	public void setShowTasks(boolean showTasks)
	{
		this.showTasks = showTasks;
	}
	
	/**
	 * Getter of the property <tt>showAlternateTimeZone</tt>
	 * @return Returns the showAlternateTimeZone.
	 * @uml.property  name="showAlternateTimeZone"
	 */
	public boolean isShowAlternateTimeZone()
	{
		return showAlternateTimeZone;
	}
	
	/**
	 * Setter of the property <tt>showAlternateTimeZone</tt>
	 * @param showAlternateTimeZone  The showAlternateTimeZone to set.
	 * @uml.property  name="showAlternateTimeZone"
	 */
	public void setShowAlternateTimeZone(boolean showAlternateTimeZone)
	{
		this.showAlternateTimeZone = showAlternateTimeZone;
	}

	/**
	 * Getter of the property <tt>showNotes</tt>
	 * @return Returns the showNotes.
	 * @uml.property  name="showNotes"
	 */
	public boolean isShowNotes()
	{
		return showNotes;
	}

	/**
	 * Setter of the property <tt>showNotes</tt>
	 * @param showNotes  The showNotes to set.
	 * @uml.property  name="showNotes"
	 */
	public void setShowNotes(boolean showNotes)
	{
		this.showNotes = showNotes;
	}
	
	public void addChangeListener(TypesToggleChangeListener tcl)
	{
		// Duplicates are kept and notified once per registration. remove drops a single
		// occurrence.
		changelisteners.add(tcl);
	}
	
	public void removeChangeListener(TypesToggleChangeListener tcl)
	{
		changelisteners.remove(tcl);
	}
	
	protected void fireToggleChanged(TypesToggleEvent e)
	{
		// The count is read once, so a listener added during notification is skipped, and
		// listeners should not remove themselves while being called. They run in registration
		// order on the calling thread.
		int count = changelisteners.size();
		logger.debug("fire calendar types changed ");
		for(int i = 0;i<count;i++)
		{
			TypesToggleChangeListener t = (TypesToggleChangeListener)changelisteners.get(i);
			t.changed(e);
		}
	}
}
