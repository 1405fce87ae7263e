/*
 * Pairs engine modes with fixed int codes that are not contiguous: NONE 0, ONLINE 1, REMOTE 3,
 * CACHING 6.
 */
package com.novell.gw.jclient.api.enums;

public enum EngineMode {
	NONE {
	    @Override
	    public int getValue() {
	      return 0;
	    }
	},
	ONLINE{
        @Override
        public int getValue(){
        	return 1;
        }
	},
    CACHING{
        public int getValue(){
        	return 6;
        }  
    }, 
    REMOTE{
        public int getValue(){
        	return 3;
        }
    };
    public abstract int getValue();
    /**
     * Codes 2, 4 and 5 fall in the gaps, so getEnum(2) throws IllegalArgumentException just like
     * any other unknown value.
     */
    public static EngineMode getEnum (int value) {
      if (value == 0)
        return NONE;
      if (value == 1)
          return ONLINE;
      if (value == 6)
            return CACHING;
      if (value == 3)
                return REMOTE;
      throw new IllegalArgumentException("Illegal value: " + value);
    }
}
