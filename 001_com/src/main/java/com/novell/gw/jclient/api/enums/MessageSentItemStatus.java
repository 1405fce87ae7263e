/*
 * Maps sent-item delivery states to fixed codes from -1 to 3, with NONE taking -1 as the no-status
 * code.
 */
package com.novell.gw.jclient.api.enums;

public enum MessageSentItemStatus {
	 NONE {
		    @Override
		    public int getValue() {
		      return -1;
		    }
	    },
	    PENDING {
		    @Override
		    public int getValue() {
		      return 3;
		    }
	    },
	    REJECTED {
		    @Override
		    public int getValue() {
		      return 1;
		    }
	    },
	    STATUS {
		    @Override
		    public int getValue() {
		      return 2;
		    }
	    },
	    UNDELIVERABLE {
		    @Override
		    public int getValue() {
		      return 0;
		    }
	    };
	    public abstract int getValue();
	    /**
	     * The literals are distinct, so the order of checks does not matter here; getEnum(-1)
	     * gives NONE and any code outside -1 to 3 throws IllegalArgumentException.
	     */
	    public static MessageSentItemStatus getEnum(int value) {
	        if (value == 3)
	         return PENDING;
	         if ((value == 1))
	        	return REJECTED;
	         if ((value == 2))
	        	return STATUS;
	         if ((value == 0))
	         return UNDELIVERABLE;
	         if ((value == -1))
	         return NONE;
	         throw new IllegalArgumentException("Illegal value: " + value);
    }
}
