/*
 * Wraps a schedule profile whose fields all live on the native side behind an int handle. The
 * one-argument constructor adopts an existing handle, while the no-argument constructor calls
 * native init() instead. Every getter and setter, covering the name, thresholds, eight queue
 * times, intervals and list index, is a native method. toString decides the display text, so a
 * Swing list holding these objects shows the default profile under a localized name.
 */
package com.novell.gw.admin.gwia;

import com.novell.gw.admin.widgets.RB;
import com.novell.gw.util.Debug;

public class ScheduleProfile {

	// Pointer to the native schedule profile
	public int ptr;
	
	// Display name used for the default profile.
	 private static String defProfileName = RB.getString("lsDefaultProfileName");
	
	/**
	 * Stores the given handle without calling init().
	 */
	public ScheduleProfile(int nsp) {
		ptr = nsp;
		Debug.trace("ScheduleProfile.constructor( int )");
	}
	
	public ScheduleProfile() {
		Debug.trace("ScheduleProfile.constructor()");
		init();
	}
	
	public native void init();
	public native String getName();
	public native String getDescription();
	public native boolean getIsDefault();
	public native int getMessageThreshold();
	public native int getSizeThreshold();
	public native int getTimeThreshold();
	public native int getQueueTime0();
	public native int getQueueTime1();
	public native int getQueueTime2();
	public native int getQueueTime3();
	public native int getQueueTime4();
	public native int getQueueTime5();
	public native int getQueueTime6();
	public native int getQueueTime7();
	public native int getIdleTime();
	public native int getPollingInterval();
	public native int getRedialInterval();
	public native int getIndex();

	public native void setDescription(String desc);
	public native void setName(String name);
	public native void setMessageThreshold(int thr);
	public native void setSizeThreshold(int thr);
	public native void setTimeThreshold(int thr);
	public native void setQueueTime0(int qt);
	public native void setQueueTime1(int qt);
	public native void setQueueTime2(int qt);
	public native void setQueueTime3(int qt);
	public native void setQueueTime4(int qt);
	public native void setQueueTime5(int qt);
	public native void setQueueTime6(int qt);
	public native void setQueueTime7(int qt);
	public native void setIdleTime(int it);
	public native void setPollingInterval(int pi);
	public native void setRedialInterval(int ri);
	public native void setIndex(int idx);

 	/**
 	 * A default profile always shows the resource string, never its native name.
 	 */
 	public String toString() {
		Debug.trace("ScheduleProfile.toString()");
		Debug.trace("  name = " + getName());
		return (getIsDefault()) ? defProfileName:getName();
	}
	
}
