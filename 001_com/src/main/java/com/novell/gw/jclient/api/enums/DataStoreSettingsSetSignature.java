package com.novell.gw.jclient.api.enums;

/**
 * Signature setting as an int code. The prompt code is 201, not 2, so the codes are not contiguous
 * and getEnum rejects 2.
 */
public enum DataStoreSettingsSetSignature {
	NO_SIGNATURE {
		@Override
		public int getValue() {
			return 0;
		}
	},
    ALWAYS_ADD {
      	@Override
      	public int getValue() {
      	  return 1;
      	}
    },
    ALWAYS_PROMPT {
        @Override
        public int getValue() {
          return 201;
        }
    };
    public abstract int getValue();
    public static DataStoreSettingsSetSignature getEnum (int value) {
      if (value == 0)
        return NO_SIGNATURE;
      if (value == 1)
        return ALWAYS_ADD;
      if (value == 201)
        return ALWAYS_PROMPT;
      throw new IllegalArgumentException("Illegal value: " + value);
    }
}
