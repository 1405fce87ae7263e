package com.novell.gw.jclient.api.enums;

/**
 * Item kinds are single-bit codes (powers of two from 1 to 524288), so they can be ORed into a
 * mask. ANY is 0, the empty mask.
 */
public enum ItemType {
	ANY {
		@Override
		public int getValue() {
			return 0;
		}
	},
    MAIL {
		@Override
		public int getValue() {
			return 1;
		}
	},
    NOTE {
		@Override
		public int getValue() {
			return 2;
		}
	},
    TODO {
		@Override
		public int getValue() {
			return 4;
		}
	},
    APPT {
		@Override
		public int getValue() {
			return 8;
		}
	},
    PHONE {
		@Override
		public int getValue() {
			return 16;
		}
	},
    SEARCH {
		@Override
		public int getValue() {
			return 32;
		}
	},
    RULE {
		@Override
		public int getValue() {
			return 64;
		}
	},
    REM_REQ {
		@Override
		public int getValue() {
			return 128;
		}
	},
    REM_RESP {
		@Override
		public int getValue() {
			return 256;
		}
	},
    FOLDER {
		@Override
		public int getValue() {
			return 512;
		}
	},
    GROUP {
		@Override
		public int getValue() {
			return 1024;
		}
	},
    ACCESS {
		@Override
		public int getValue() {
			return 2048;
		}
	},
    SETTING {
		@Override
		public int getValue() {
			return 4096;
		}
	},
    REFERENCE {
		@Override
		public int getValue() {
			return 8192;
		}
	},
    PROFILE {
		@Override
		public int getValue() {
			return 16384;
		}
	},
    ODMA_REFERENCE {
		@Override
		public int getValue() {
			return 32768;
		}
	},
    ISV_OBJECT {
		@Override
		public int getValue() {
			return 65536;
		}
	},
    WORK_FLOW {
		@Override
		public int getValue() {
			return 131072;
		}
	},
    SF_NOTIFICATION{
		@Override
		public int getValue() {
			return 262144;
		}
	},
    APPT_INVITE {
		@Override
		public int getValue() {
			return 524288;
		}
	},
    CALENDAR {
		@Override
		public int getValue() {
			return 14;
		}
	};
	
public abstract int getValue();
 /**
  * Only exact listed codes are accepted: a single bit, 0 or 14. Any other combined mask, such as 3
  * (MAIL|NOTE), throws IllegalArgumentException, so split masks into single bits before calling.
  */
 public static ItemType getEnum (int value) {
    if (value == 0)
      return ANY;
    if (value == 1)
        return MAIL;
    if (value == 2)
        return NOTE;
    if (value == 4)
            return TODO;
    if (value == 8)
                return APPT;
    if (value == 16)
                    return PHONE;
    if (value == 32)
                        return SEARCH;
    if (value == 64)
                            return RULE;
    if (value == 128)
                                return REM_REQ;
    if (value == 256)
                                    return REM_RESP;
    if (value == 512)
                                        return FOLDER;
    if (value == 1024)
                                            return GROUP;
    if (value == 2048)
                                                return ACCESS;
    if (value == 4096)
                                                    return SETTING;
    if (value == 8192)
                                                        return REFERENCE;
    if (value == 16384)
                                                            return PROFILE;
    if (value == 32768)
                                                                return ODMA_REFERENCE;
    if (value == 65536)
                                                                    return ISV_OBJECT;
    if (value == 131072)
                                                                        return WORK_FLOW;
    if (value == 262144)
                                                                            return SF_NOTIFICATION;
    if (value == 524288)
                                                                                return APPT_INVITE;
    if (value == 14)
                                                                                    return CALENDAR;
    throw new IllegalArgumentException("Illegal value: " + value);
   }
}
