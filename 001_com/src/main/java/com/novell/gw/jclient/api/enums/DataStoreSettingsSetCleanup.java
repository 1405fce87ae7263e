package com.novell.gw.jclient.api.enums;

/**
 * Cleanup setting as an int code. getValue gives the code, and getEnum maps it back or throws
 * IllegalArgumentException for any unlisted code.
 */
public enum DataStoreSettingsSetCleanup {
    MANUAL {
    	@Override
    	public int getValue() {
    	  return 0;
    	}
    },
    AUTO_DELETE {
    	@Override
    	public int getValue() {
    	  return 1;
    	}
    },
    AUTO_PURGE {
    	@Override
    	public int getValue() {
    	  return 1;
    	}
    },
	AUTO_ARCHIVE {
		@Override
		public int getValue() {
		  return 2;
		}
	};
    public abstract int getValue();
    public static DataStoreSettingsSetCleanup getEnum (int value) {
    if (value == 0)
      return MANUAL;
    if (value == 1)
      return AUTO_DELETE;
    if (value == 1)
      return AUTO_PURGE;
    if (value == 2)
      return AUTO_ARCHIVE;
    throw new IllegalArgumentException("Illegal value: " + value);
  }
}
