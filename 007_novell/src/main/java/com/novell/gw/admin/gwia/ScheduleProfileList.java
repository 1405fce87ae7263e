package com.novell.gw.admin.gwia;

/**
 * Java view of the natively held list of schedule profiles and the week's time grid. All data
 * lives on the native side, reached through ptr.
 */
public class ScheduleProfileList {

	// Pointer to the native profile list
	public int ptr;

	public ScheduleProfileList() {
		init();
	}

	public native void init();
	public native void cleanup();
	public native void getInit();
	public native ScheduleProfile getNext();
	public native ScheduleProfile createDefaultProfile(String name, String description);
	public native byte[] getTimeGridBlob();
	public native void updateTimeGridBlob(byte[] grid);
	public native void update();
	public native void addProfile(ScheduleProfile sp);
	public native void editProfile(ScheduleProfile sp);
	public native void deleteProfile(ScheduleProfile sp);
}
