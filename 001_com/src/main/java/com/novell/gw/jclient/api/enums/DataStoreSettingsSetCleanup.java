/*
 * Maps each cleanup setting to its int code in DataStoreSettings and back: getValue gives the code
 * for a constant, and getEnum checks the four codes in declaration order and returns the first
 * match.
 */
package com.novell.gw.jclient.api.enums;

import com.novell.gw.engine.DataStoreSettings;

public enum DataStoreSettingsSetCleanup {
    MANUAL {
    	@Override
    	public int getValue() {
    	  return DataStoreSettings.SET_CLEANUP_MANUAL;
    	}
    },
    AUTO_DELETE {
    	@Override
    	public int getValue() {
    	  return DataStoreSettings.SET_CLEANUP_AUTO_DELETE;
    	}
    },
    AUTO_PURGE {
    	@Override
    	public int getValue() {
    	  return DataStoreSettings.SET_CLEANUP_AUTO_PURGE;
    	}
    },
	AUTO_ARCHIVE {
		@Override
		public int getValue() {
		  return DataStoreSettings.SET_CLEANUP_AUTO_ARCHIVE;
		}
	};
    public abstract int getValue();
    /**
     * Any int that equals none of the four codes throws IllegalArgumentException rather than
     * returning null.
     */
    public static DataStoreSettingsSetCleanup getEnum (int value) {
    if (value == DataStoreSettings.SET_CLEANUP_MANUAL)
      return MANUAL;
    if (value == DataStoreSettings.SET_CLEANUP_AUTO_DELETE)
      return AUTO_DELETE;
    if (value == DataStoreSettings.SET_CLEANUP_AUTO_PURGE)
      return AUTO_PURGE;
    if (value == DataStoreSettings.SET_CLEANUP_AUTO_ARCHIVE)
      return AUTO_ARCHIVE;
    throw new IllegalArgumentException("Illegal value: " + value);
  }
}
