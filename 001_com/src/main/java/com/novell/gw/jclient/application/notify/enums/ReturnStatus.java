/*
 * Lists the states a returned item can report, each with a localized label from StringResources.
 */
package com.novell.gw.jclient.application.notify.enums;

import com.novell.gw.jclient.application.resources.StringResources;

public enum ReturnStatus
{
	
	OPENED {
    
            public String getLocalizedValue()
            {
                return StringResources.OPENED;
            }
        
	},
			
	ACCEPTED {
    
            public String getLocalizedValue()
            {
                return StringResources.ACCEPTED;
            }
        
	},

	COMPLETED {
        
            public String getLocalizedValue()
            {
                return StringResources.COMPLETED;
            }

	},

	DELETED {
        
            public String getLocalizedValue()
            {
                return StringResources.DELETED;
            }

	},

	UNDELIVERABLE {
        
            public String getLocalizedValue()
            {
                return StringResources.UNDELIVERABLE;
            }
        
	};
	
	public abstract String getLocalizedValue();
	
	/**
	 * Each call returns a new array of four statuses in an order that differs from declaration
	 * order; UNDELIVERABLE is left out.
	 */
	public static ReturnStatus [] getConfigurableReturnStatuses()
	{
		return new ReturnStatus [] { ACCEPTED, COMPLETED, DELETED, OPENED };
	}
	
}
