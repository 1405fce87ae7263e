/*
 * Debug switches read from JVM system properties on every call. Each returns true when its
 * property is set to any value and false when the property is absent.
 */
package com.novell.gw.jclient.application;

public final class DevModeUtils {

	private static final String PROP_NAME_SHOW_STATUS = "gwclient.debug.SHOWSTATUS";
	private static final String PROP_NAME_TEST_RESOURCES = "gwclient.debug.TESTRESOURCES";
	private static final String PROP_NAME_SOFT_EXIT = "gwclient.debug.SOFTEXIT";
	private static final String PROP_NAME_FEST_RUNNING = "gwclient.debug.FESTRUNNING";
	
	public static final boolean isShowStatus() {
	    return (System.getProperty(PROP_NAME_SHOW_STATUS) != null);
	}
	
	public static final boolean useTestResources() {
		return (System.getProperty(PROP_NAME_TEST_RESOURCES) != null);
	}
	
	public static boolean isSoftExit() {
		return System.getProperty(PROP_NAME_SOFT_EXIT) != null;
	}	
	
	public static boolean isFestRunning() {
		return System.getProperty(PROP_NAME_FEST_RUNNING) != null;
	}
}
