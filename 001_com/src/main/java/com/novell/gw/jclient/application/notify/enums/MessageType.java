/*
 * Enumerates the item kinds that notification settings can apply to, each giving its own localized
 * singular and plural names from StringResources. PHONE has no plural name and ANY has no singular
 * one; the matching methods return null there. Two static helpers return subsets: the four regular
 * item kinds, and those four plus ANY for configuration.
 */
package com.novell.gw.jclient.application.notify.enums;

import com.novell.gw.jclient.application.resources.StringResources;

/** 
* <p> 
* Defines a message type enumeration type
*
*/ 
public enum MessageType
{
	MAIL_MESSEGE {

            @Override
            public String getLocalizedSingularName()
            {
                return StringResources.MAIL_MESSAGE;
            }
		
            @Override
            public String getLocalizedPluralValue()
            {
                return StringResources.MAIL_MESSAGES;
            }

	},
	APPOINTMENT {

            @Override
            public String getLocalizedSingularName()
            {
                return StringResources.APPOINTMENT;
            }
            
            @Override
            public String getLocalizedPluralValue()
            {
                return StringResources.APPOINTMENTS;
            }
		
	},
	TASK {
        
            @Override
            public String getLocalizedSingularName()
            {
                return StringResources.TASK;
            }

            @Override
            public String getLocalizedPluralValue()
            {
                return StringResources.TASKS;
            }
		
	},
	NOTE {
        
            @Override
            public String getLocalizedSingularName()
            {
                return StringResources.NOTE;
            }

            @Override
            public String getLocalizedPluralValue()
            {
                return StringResources.NOTES;
            }

	},
	/**
	 * Only the singular name is defined here; the plural is null.
	 */
	PHONE {
        
            @Override
            public String getLocalizedSingularName()
            {
                return StringResources.PHONE_MESSAGE;
            }

            @Override
            public String getLocalizedPluralValue()
            {
                return null;
            }

	},
	/**
	 * Stands for all item types: only the plural name is defined, and the singular is null.
	 */
	ANY {

            @Override
            public String getLocalizedSingularName()
            {
                return null;
            }

            @Override
            public String getLocalizedPluralValue()
            {
                return StringResources.ALL_ITEM_TYPES;
            }
            
	};
	
	/**
	 * Each call builds a new array, so callers may change it freely; PHONE and ANY are left out.
	 */
	public static MessageType [] getRegularMessageTypes()
	{
		return new MessageType[] {
				MessageType.MAIL_MESSEGE,				MessageType.APPOINTMENT,				MessageType.TASK,				MessageType.NOTE};
	}

	/**
	 * The same four kinds plus ANY, in declaration order; PHONE is not included.
	 */
	public static MessageType [] getConfigurableMessageTypes()
	{
		return new MessageType[] {
            MessageType.MAIL_MESSEGE,
            MessageType.APPOINTMENT,
            MessageType.TASK,
            MessageType.NOTE,
            MessageType.ANY};
	}
	
	public abstract String getLocalizedSingularName();
	
	public abstract String getLocalizedPluralValue();
	
}
