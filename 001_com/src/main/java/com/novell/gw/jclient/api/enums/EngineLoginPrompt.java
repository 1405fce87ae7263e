/*
 * Pairs three login prompt modes with the fixed codes 0, 1 and 2, which here match declaration
 * order; getEnum reverses getValue.
 */
package com.novell.gw.jclient.api.enums;

public enum EngineLoginPrompt {
	 IF_NECESSARY {
		    @Override
		    public int getValue() {
		      return 0;
		    }
	   },
	   NEVER {
		    @Override
		    public int getValue() {
		      return 1;
		    }
	  },
      PASSWORD {
	    @Override
	    public int getValue() {
	      return 2;
	    }
  };
  public abstract int getValue();
  /**
   * Values other than 0, 1 or 2, negative ones included, throw IllegalArgumentException.
   */
  public static EngineLoginPrompt getEnum (int value) {
    if (value == 0)
      return IF_NECESSARY;
    if (value == 1)
        return NEVER;
    if (value == 2)
        return PASSWORD;
    throw new IllegalArgumentException("Illegal value: " + value);
  }
}
