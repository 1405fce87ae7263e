/*
 * Wraps the item-type codes from Item in an enum, plus an extra ANY constant whose code is the
 * literal 0 and has no counterpart in Item. getValue turns a constant into its engine code, and
 * getEnum turns a code back into a constant. The two are inverses as long as the Item codes are
 * distinct and none of them is 0.
 */
package com.novell.gw.jclient.api.enums;

import com.novell.gw.engine.Item;

public enum ItemType {
	/**
	 * ANY is the only constant whose code is not taken from Item; its 0 is fixed here.
	 */
	ANY {
		@Override
		public int getValue() {
			return 0;
		}
	},
    /**
     * MAIL and every constant after it return the Item field with the matching ITEM_TYPE_ suffix.
     */
    MAIL {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_MAIL;
		}
	},
    NOTE {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_NOTE;
		}
	},
    TODO {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_TODO;
		}
	},
    APPT {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_APPT;
		}
	},
    PHONE {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_PHONE;
		}
	},
    SEARCH {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_SEARCH;
		}
	},
    RULE {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_RULE;
		}
	},
    REM_REQ {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_REM_REQ;
		}
	},
    REM_RESP {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_REM_RESP;
		}
	},
    FOLDER {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_FOLDER;
		}
	},
    GROUP {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_GROUP;
		}
	},
    ACCESS {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_ACCESS;
		}
	},
    SETTING {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_SETTING;
		}
	},
    REFERENCE {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_REFERENCE;
		}
	},
    PROFILE {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_PROFILE;
		}
	},
    ODMA_REFERENCE {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_ODMA_REFERENCE;
		}
	},
    ISV_OBJECT {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_ISV_OBJECT;
		}
	},
    WORK_FLOW {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_WORK_FLOW;
		}
	},
    SF_NOTIFICATION{
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_SF_NOTIFICATION;
		}
	},
    APPT_INVITE {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_APPT_INVITE;
		}
	},
    CALENDAR {
		@Override
		public int getValue() {
			return Item.ITEM_TYPE_CALENDAR;
		}
	};
	
/**
 * Each of the twenty-two constants overrides this, so adding a constant means writing its override
 * and also adding a branch to getEnum below.
 */
public abstract int getValue();
 /**
  * Runs through the twenty-two codes in declaration order and returns on the first match. Because
  * 0 is tested first, if any Item code were also 0, getEnum would return ANY for it, and
  * getEnum(thatType.getValue()) would not give thatType back.
  */
 public static ItemType getEnum (int value) {
    if (value == 0)
      return ANY;
    if (value == Item.ITEM_TYPE_MAIL)
        return MAIL;
    if (value == Item.ITEM_TYPE_NOTE)
        return NOTE;
    if (value == Item.ITEM_TYPE_TODO)
            return TODO;
    if (value == Item.ITEM_TYPE_APPT)
                return APPT;
    if (value == Item.ITEM_TYPE_PHONE)
                    return PHONE;
    if (value == Item.ITEM_TYPE_SEARCH)
                        return SEARCH;
    if (value == Item.ITEM_TYPE_RULE)
                            return RULE;
    if (value == Item.ITEM_TYPE_REM_REQ)
                                return REM_REQ;
    if (value == Item.ITEM_TYPE_REM_RESP)
                                    return REM_RESP;
    if (value == Item.ITEM_TYPE_FOLDER)
                                        return FOLDER;
    if (value == Item.ITEM_TYPE_GROUP)
                                            return GROUP;
    if (value == Item.ITEM_TYPE_ACCESS)
                                                return ACCESS;
    if (value == Item.ITEM_TYPE_SETTING)
                                                    return SETTING;
    if (value == Item.ITEM_TYPE_REFERENCE)
                                                        return REFERENCE;
    if (value == Item.ITEM_TYPE_PROFILE)
                                                            return PROFILE;
    if (value == Item.ITEM_TYPE_ODMA_REFERENCE)
                                                                return ODMA_REFERENCE;
    if (value == Item.ITEM_TYPE_ISV_OBJECT)
                                                                    return ISV_OBJECT;
    if (value == Item.ITEM_TYPE_WORK_FLOW)
                                                                        return WORK_FLOW;
    if (value == Item.ITEM_TYPE_SF_NOTIFICATION)
                                                                            return SF_NOTIFICATION;
    if (value == Item.ITEM_TYPE_APPT_INVITE)
                                                                                return APPT_INVITE;
    if (value == Item.ITEM_TYPE_CALENDAR)
                                                                                    return CALENDAR;
    // Any code not listed, such as an Item type with no constant here, throws
    // IllegalArgumentException; callers get an exception, never null.
    throw new IllegalArgumentException("Illegal value: " + value);
   }
}
