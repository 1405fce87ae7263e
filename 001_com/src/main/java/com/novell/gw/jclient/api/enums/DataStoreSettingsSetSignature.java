/*
 * Converts between the three signature settings and the int codes defined in DataStoreSettings,
 * with getValue going to the code and getEnum coming back.
 */
package com.novell.gw.jclient.api.enums;

import com.novell.gw.engine.DataStoreSettings;

public enum DataStoreSettingsSetSignature {
	NO_SIGNATURE {
		@Override
		public int getValue() {
			return DataStoreSettings.SET_SIG_NO_SIGNATURE;
		}
	},
    ALWAYS_ADD {
      	@Override
      	public int getValue() {
      	  return DataStoreSettings.SET_SIG_ALWAYS_ADD;
      	}
    },
    ALWAYS_PROMPT {
        @Override
        public int getValue() {
          return DataStoreSettings.SET_SIG_ALWAYS_PROMPT;
        }
    };
    public abstract int getValue();
    /**
     * Checks run in declaration order, so if two codes were equal the earlier constant would win;
     * an unmatched int throws IllegalArgumentException.
     */
    public static DataStoreSettingsSetSignature getEnum (int value) {
      if (value == DataStoreSettings.SET_SIG_NO_SIGNATURE)
        return NO_SIGNATURE;
      if (value == DataStoreSettings.SET_SIG_ALWAYS_ADD)
        return ALWAYS_ADD;
      if (value == DataStoreSettings.SET_SIG_ALWAYS_PROMPT)
        return ALWAYS_PROMPT;
      throw new IllegalArgumentException("Illegal value: " + value);
    }
}
